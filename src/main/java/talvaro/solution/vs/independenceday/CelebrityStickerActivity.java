/*
 * Lets the user pick one sticker image from celebrity categories kept under celebrityRootPath,
 * fetching any missing data as zip archives. onCreate prepares two interstitial ads and binds the
 * horizontal category list and the sticker grid. It then calls initDirectories, which either lists
 * the category folders or first downloads and extracts the category archive. loadCategories then
 * opens Constant.firstCelebrityCategoryName through openCategory, which fetches that category's
 * archive the same way when its folder is missing or empty. A tapped sticker's path goes into
 * Constant.selectedSticker, the result is set to Constant.resultCode and the activity finishes.
 */
package talvaro.solution.vs.independenceday;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Random;

import talvaro.solution.vs.independenceday.adapters.CategoryAdapter;
import talvaro.solution.vs.independenceday.adapters.CelebrityStickerAdapter;
import talvaro.solution.vs.independenceday.utils.FileDownloadTask;
import talvaro.solution.vs.independenceday.utils.ZipExtractor;
import talvaro.solution.vs.independenceday.hlistview.widget.HListView;

public class CelebrityStickerActivity extends AppCompatActivity {

    /**
     * Loaded in onCreate but shown only from the click handlers, and only when isLoaded() reports
     * true.
     */
    private InterstitialAd adMobInterstitial;
    /**
     * Created in onCreate without being loaded; the click handlers call loadAd(), and its
     * onAdLoaded shows it at once.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Both static paths are read from Constant when this class initialises, so Constant's static
     * block and its native library run first.
     */
    public static String celebrityFolderName = Constant.celebrityCategoryFolderName;
    public static String celebrityRootPath = Constant.storagePath + Constant.celebrityName;
    /**
     * Used only to build iconsDir.
     */
    int defaultIndex = 1;

    //UI
    HListView categoryList;
    GridView stickerGrid;
    String selectedCategory;
    File[] categoryFiles;
    File stickersDir, iconsDir, categoryDir, cacheFile;
    /**
     * Empty until onCreate copies celebrityRootPath into it, so initDirectories must run after
     * that assignment.
     */
    String rootPath = "";
    /**
     * One fixed file path shared by every download, so only one archive sits there at a time and
     * deleteCacheFile removes it.
     */
    String downloadPath = Constant.storagePath + Constant.zipPath;
    String iconsPath = Constant.storagePath + Constant.folderPath;

    /**
     * Adapter for the horizontal category list, built from categoryNames.
     */
    CelebrityStickerAdapter categoryAdapter;
    /**
     * Indexed by list position in the category click handler, so it must stay in the same order as
     * the adapter built from it.
     */
    String[] categoryNames;
    /**
     * Indexed by grid position in the sticker click handler; rebuilt each time loadStickers runs.
     */
    String[] stickerPaths;
    /**
     * Adapter for the sticker grid, built from stickerPaths.
     */
    CategoryAdapter stickerAdapter;

    /**
     * A category counts as present once its folder holds files. The folder is made before the
     * download starts, so a download that fails leaves it empty and the next call downloads again.
     */
    private void openCategory(String category) {
        categoryDir = new File(celebrityRootPath + "/" + category);
        // The exists() test comes first, so list() is only called on a folder that is there.
        if (!categoryDir.exists() || categoryDir.list().length == 0) {
            if (isNetworkAvailable()) {
                categoryDir.mkdir();
                downloadCategory(category);
            } else {
                showNetworkError();
            }
        } else {
            loadStickers(category);
        }
    }

    /**
     * The archive URL is celebrityIconsFirstPart + category + celebrityIconsLastPart. Once the
     * task reports the finished file, the callback extracts it into the category folder and then
     * lists the stickers from that folder.
     */
    private void downloadCategory(final String category) {
        FileDownloadTask downloadTask = new FileDownloadTask(downloadPath, this, new FileDownloadTask.DownloadCallback() {
            @Override
            public void onDownloadComplete(File file) {
                ZipExtractor extractor = new ZipExtractor(CelebrityStickerActivity.this, file, celebrityRootPath + "/" + category);
                extractor.extract();
                loadStickers(category);
            }
        });
        downloadTask.execute(Constant.celebrityIconsFirstPart + category + Constant.celebrityIconsLastPart);
    }

    private void loadStickers(String category) {
        // listFiles has no set order, so the grid shows stickers in whatever order the file system
        // returns. A folder holding two images gives two full paths.
        File[] files = new File(celebrityRootPath + "/" + category).listFiles();
        stickerPaths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            stickerPaths[i] = String.valueOf(files[i]);
        }
        stickerAdapter = new CategoryAdapter(getApplicationContext(), stickerPaths);
        stickerGrid.setAdapter(stickerAdapter);
        // Removes the archive once the stickers are shown. On the path with no download, the file
        // is usually absent and nothing happens.
        deleteCacheFile();
    }


    /**
     * stickersDir holds one folder per category. mkdirs also creates missing parent folders, and
     * the iconsPath folder is made before the category archive is fetched. With no network there
     * is nothing to show, so the error dialog closes the activity.
     */
    private void initDirectories() {
        //load main directory
        stickersDir = new File(rootPath + "/" + celebrityFolderName);
        iconsDir = new File(rootPath + "/" + defaultIndex);

        if (!stickersDir.exists() || stickersDir.list().length == 0) {
            if (isNetworkAvailable()) {
                stickersDir.mkdirs();
                File tempDir = new File(iconsPath);
                if (!tempDir.exists()) {
                    tempDir.mkdir();
                }
                downloadCategoryList();

            } else {
                showNetworkErrorFinish();
            }
        } else {
            loadCategories();
        }

    }

    /**
     * Folder names serve as list labels and, after setCategoryName strips them, as category folder
     * names. The first category always opens, whatever the list holds.
     */
    private void loadCategories() {
        categoryFiles = stickersDir.listFiles();
        categoryNames = new String[categoryFiles.length];
        for (int i = 0; i < categoryFiles.length; i++) {
            categoryNames[i] = categoryFiles[i].getName();
        }
        categoryAdapter = new CelebrityStickerAdapter(getApplicationContext(), categoryNames);
        categoryList.setAdapter(categoryAdapter);

        openCategory(Constant.firstCelebrityCategoryName);

    }

    /**
     * Fetches the archive at celebrityCategoryIconsPath and extracts it into
     * rootPath/celebrityFolderName, then builds the list from the extracted folders.
     */
    private void downloadCategoryList() {
        FileDownloadTask downloadTask = new FileDownloadTask(downloadPath, this, new FileDownloadTask.DownloadCallback() {
            @Override
            public void onDownloadComplete(File file) {
                ZipExtractor extractor = new ZipExtractor(CelebrityStickerActivity.this, file, rootPath + "/" + celebrityFolderName);
                extractor.extract();
                loadCategories();
            }
        });
        downloadTask.execute(Constant.celebrityCategoryIconsPath);
    }

    private void deleteCacheFile() {
        File file = new File(downloadPath);
        if (file.exists()) {
            file.delete();
        }
    }


    /**
     * True only when an active network exists and reports connected; getActiveNetworkInfo returns
     * null when there is none.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connectionInfo = connectivityManager.getActiveNetworkInfo();
        return (connectionInfo != null && connectionInfo.isConnected());
    }

    /**
     * Used when the category list itself cannot be fetched; OK closes the activity.
     */
    public void showNetworkErrorFinish() {
        new AlertDialog.Builder(this)
                .setMessage("Please Check Your Internet Connection and Try Again")
                .setTitle("Network Error")
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })

                .show();

    }

    /**
     * Used when only one category cannot be fetched; OK just closes the dialog and the screen
     * stays open.
     */
    public void showNetworkError() {
        new AlertDialog.Builder(this)
                .setMessage("Please Check Your Internet Connection and Try Again")
                .setTitle("Network Error")
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })

                .show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);

        // Must precede initDirectories, which builds its folders from rootPath.
        rootPath = celebrityRootPath;

        cacheFile = new File(downloadPath);
        // stickersDir is replaced in initDirectories before anything reads it.
        stickersDir = new File(Constant.storagePath);

        // Without a network at this point interstitialAd stays null; the click handlers check the
        // network again and catch any exception from it.
        if (isNetworkAvailable()) {
            try {
                interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id_first));
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {

                        try {
                            interstitialAd.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the other ad, this one starts loading now. Its listener callbacks do nothing, so
        // it appears only when a click handler finds it loaded.
        if (isNetworkAvailable()) {
            try {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adMobInterstitial = new InterstitialAd(this);
                adMobInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
                adMobInterstitial.loadAd(adRequest);
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        categoryList = (HListView) findViewById(R.id.hlist_sticker_category);
        stickerGrid = (GridView) findViewById(R.id.grid_stickers);

        // Runs before the click listeners are attached, so the list and grid may already have
        // adapters when the listeners are set.
        initDirectories();

        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Three independent draws in [0, length). With 10 stickers a given position misses
                // all three with chance (9/10)^3 = 0.729, so about 27% of taps try an ad.
                Random rand = new Random();
                int random1 = rand.nextInt(stickerPaths.length);
                int random2 = rand.nextInt(stickerPaths.length);
                int random3 = rand.nextInt(stickerPaths.length);

                // Both branches record the same sticker and finish; this branch only adds an ad
                // attempt first.
                if (position == random1 || position == random2 || position == random3) {

                    if (isNetworkAvailable()) {

                        try {
                            // A match on random1 or random2 takes the Facebook path; a match
                            // only on random3 takes the AdMob path.
                            if (position == random1 || position == random2) {

                                interstitialAd.loadAd();
                            } else {
                                if (adMobInterstitial.isLoaded()) {
                                    adMobInterstitial.show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    Intent resultIntent = new Intent();
                    Constant.selectedSticker = stickerPaths[position];
                    setResult(Constant.resultCode, resultIntent);

                    finish();
                } else {

                    Intent resultIntent = new Intent();
                    Constant.selectedSticker = stickerPaths[position];
                    setResult(Constant.resultCode, resultIntent);
                    finish();
                }
            }
        });


        categoryList.setOnItemClickListener(new talvaro.solution.vs.independenceday.hlistview.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(talvaro.solution.vs.independenceday.hlistview.widget.AdapterView<?> parent, View view, int position, long id) {
                // setCategoryName strips the native pattern from the folder name, and the stripped
                // value is the folder openCategory looks for.
                Constant.setCategoryName(categoryNames[position]);
                selectedCategory = Constant.categoryName;

                Random rand = new Random();

                // With 5 categories, one tap in five tries an ad instead of opening the category.
                // selectedCategory is still updated on that tap.
                int random = rand.nextInt(categoryNames.length);

                if (position == random) {

                    if (isNetworkAvailable()) {

                        try {

                            // Prefers an AdMob ad that is already loaded; otherwise it starts the
                            // Facebook load, which shows itself when done.
                            if (adMobInterstitial.isLoaded()) {
                                adMobInterstitial.show();
                            } else {

                                interstitialAd.loadAd();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    openCategory(selectedCategory);
                }
            }
        });

    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
