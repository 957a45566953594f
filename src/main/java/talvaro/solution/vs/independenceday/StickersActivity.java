/*
 * Lets the user pick a sticker from category packs that are downloaded as zips on first use and
 * extracted to local storage. The pick is returned through Constant.selectedSticker and
 * Constant.resultCode. onCreate prepares two interstitial ads, binds the strip and grid, and calls
 * setupDirectories, which lists the category root or downloads it first; loadCategoryList then
 * opens Constant.firstStickerCategoryName. openCategory fills the grid from disk or downloads and
 * extracts the category first, and a grid click returns immediately. Every download writes to the
 * one temporary zip at downloadZipPath, which showStickers deletes.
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
import android.util.Log;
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
import talvaro.solution.vs.independenceday.adapters.StickerAdapter;
import talvaro.solution.vs.independenceday.hlistview.widget.HListView;
import talvaro.solution.vs.independenceday.utils.FileDownloadTask;
import talvaro.solution.vs.independenceday.utils.ZipExtractor;

public class StickersActivity extends AppCompatActivity {

    /**
     * The category root is rootPath/stickerFolderName, and rootPath equals stickerBasePath after
     * onCreate; each category's stickers sit beside it at stickerBasePath/category.
     */
    public static String stickerFolderName = Constant.categoryFolderName;
    public static String stickerBasePath = Constant.storagePath + Constant.stickerName;

    File currentCategoryDir;
    HListView categoryList;
    GridView stickerGrid;
    File[] categoryDirs;
    File stickerRootDir;
    File secondaryDir;
    File downloadTempFile;
    /**
     * Feeds the category strip from categoryNames; stickerAdapter, a CategoryAdapter, feeds the
     * grid from stickerPaths. Each array is indexed by the click position in its own view.
     */
    StickerAdapter categoryAdapter;

    String categoryNames[];
    String stickerPaths[];
    int dirIndex = 1;
    String rootPath = "";
    /**
     * A single path for every download's temporary zip.
     */
    String downloadZipPath = Constant.storagePath + Constant.zipPath;
    String cacheDirPath = Constant.storagePath + Constant.folderPath;
    CategoryAdapter stickerAdapter;
    /**
     * Stays null if the device was offline during onCreate; the click handlers only touch it
     * inside try blocks.
     */
    private InterstitialAd interstitialAd;
    /**
     * Created in onCreate without being loaded. loadAd() happens on clicks, and its listener shows
     * the ad as soon as it loads.
     */
    private com.facebook.ads.InterstitialAd firstInterstitialAd;

    /**
     * Has no starting value. The first category comes from Constant.firstStickerCategoryName, and
     * a strip tap sets this field from Constant.categoryName.
     */
    String selectedCategory;


    /**
     * A directory that holds files counts as a downloaded pack. It is created before the download,
     * so a failed download leaves it empty and the next call downloads again.
     */
    private void openCategory(final String category) {
        currentCategoryDir = new File(stickerBasePath + "/" + category);
        // exists() goes first, since list() on a missing path returns null.
        if (!currentCategoryDir.exists() || currentCategoryDir.list().length == 0) {
            if (isOnline()) {
                // Single-level mkdir; stickerBasePath exists once setupDirectories has run mkdirs
                // on its subfolder.
                currentCategoryDir.mkdir();
                downloadCategoryPack(category);
            } else {
                showNetworkErrorDialog();
            }
        } else {
            showStickers(category);
        }
    }

    /**
     * Returns at once, and the callback extracts into stickerBasePath/category and refreshes the
     * grid. The URL is Constant.iconFirstPart, then the category, then
     * Constant.stickerIconsLastPart.
     */
    private void downloadCategoryPack(final String category) {

        FileDownloadTask downloadTask = new FileDownloadTask(downloadZipPath, this, new FileDownloadTask.DownloadCallback() {
            @Override
            public void onDownloadComplete(File result) {
                ZipExtractor extractor = new ZipExtractor(StickersActivity.this, result, stickerBasePath + "/" + category);
                extractor.extract();
                showStickers(category);
            }
        });

        String url = Constant.iconFirstPart + category + Constant.stickerIconsLastPart;
        downloadTask.execute(url);
    }

    /**
     * One grid cell per file in the category folder, in listFiles order, which Java doesn't
     * define. Each string is a full path that a grid click hands back in Constant.selectedSticker.
     * On the download path, the zip is deleted here after extraction has run.
     */
    private void showStickers(String category) {
        File[] stickerFiles = new File(stickerBasePath + "/" + category).listFiles();
        stickerPaths = new String[stickerFiles.length];
        for (int i = 0; i < stickerFiles.length; i++) {
            stickerPaths[i] = String.valueOf(stickerFiles[i]);
        }
        stickerAdapter = new CategoryAdapter(getApplicationContext(), stickerPaths);
        stickerGrid.setAdapter(stickerAdapter);
        deleteTempFile();
    }


    /**
     * Needs rootPath already set to stickerBasePath by onCreate. A missing or empty category root
     * is downloaded when online; offline, the activity can only close.
     */
    private void setupDirectories() {
        stickerRootDir = new File(rootPath + "/" + stickerFolderName);
        secondaryDir = new File(rootPath + "/" + dirIndex);
        if (!stickerRootDir.exists() || stickerRootDir.list().length == 0) {
            if (isOnline()) {
                stickerRootDir.mkdirs();
                File f = new File(cacheDirPath);
                if (!f.exists()) {
                    f.mkdir();
                }
                downloadCategoryList();
            } else
                showNetworkErrorAndExit();
        } else {
            loadCategoryList();
        }
    }

    /**
     * Each entry extracted into the root becomes a strip item named as it is on disk. The first
     * category is then opened, so a first launch chains two downloads.
     */
    private void loadCategoryList() {
        categoryDirs = stickerRootDir.listFiles();
        categoryNames = new String[categoryDirs.length];
        for (int i = 0; i < categoryDirs.length; i++)
            categoryNames[i] = categoryDirs[i].getName();
        categoryAdapter = new StickerAdapter(getApplicationContext(), categoryNames);
        categoryList.setAdapter(categoryAdapter);
        openCategory(Constant.firstStickerCategoryName);
    }

    /**
     * The callback extracts into the category root and continues with loadCategoryList after
     * onCreate has returned.
     */
    private void downloadCategoryList() {
        FileDownloadTask downloadTask = new FileDownloadTask(this.downloadZipPath, this, new FileDownloadTask.DownloadCallback() {
            @Override
            public void onDownloadComplete(File result) {
                ZipExtractor extractor = new ZipExtractor(StickersActivity.this, result, rootPath + "/" + stickerFolderName);
                extractor.extract();
                loadCategoryList();
            }
        });
        downloadTask.execute(Constant.stickersUrl);
    }

    private void deleteTempFile() {
        File f = new File(downloadZipPath);
        if (f.exists())
            f.delete();
    }


    /**
     * Reports only whether the active network is connected; it doesn't test whether the servers
     * answer.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * OK finishes the activity, since without a category list there is nothing to show.
     */
    public void showNetworkErrorAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Please Check Your Internet Connection and Try Again")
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
     * OK only closes the dialog and keeps the current grid.
     */
    public void showNetworkErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Please Check Your Internet Connection and Try Again")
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
        rootPath = stickerBasePath;
        downloadTempFile = new File(downloadZipPath);
        // setupDirectories replaces this with rootPath/stickerFolderName before it is read.
        stickerRootDir = new File(Constant.storagePath);

        //AD
        if (isOnline()) {

            try {
                firstInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id_first));

                firstInterstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        try {
                            firstInterstitialAd.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // Checked again, so a connection change between the two checks can leave only one ad
        // created.
        if (isOnline()) {

            try {
                // The reload in onAdClosed repeats the same builder settings.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("98977BD050FE85396D50B1A733EA7767").build();
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Request a fresh ad for the next time
                        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("98977BD050FE85396D50B1A733EA7767").build());

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Bound before setupDirectories, which may set adapters on them straight away when the
        // folders already have files.
        categoryList = (HListView) findViewById(R.id.hlist_sticker_category);
        stickerGrid = (GridView) findViewById(R.id.grid_stickers);
        setupDirectories();


        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Three draws in [0, stickerPaths.length). With 20 stickers, a position is hit by
                // at least one draw with probability 1 − 0.95³ ≈ 14%. The grid has items whenever
                // it can be clicked, so the bound is positive.
                Random generator = new Random();
                int start = 0;
                int end = stickerPaths.length;
                int random1 = generator.nextInt(end - start) + start;
                int random2 = generator.nextInt(end - start) + start;
                int random3 = generator.nextInt(end - start) + start;
                Log.d("ALEX first:::", "" + random1 + "\n second:::" + random2 + "\nThird:::" + random3);
                // The two branches differ only in the ad attempt; both store the full path and
                // return resultCode.
                if (position == random1 || position == random2 || position == random3) {
                    if (isOnline()) {
                        try {
                            // A match on random1 or random2 starts a Facebook load that shows
                            // itself once loaded; a match on random3 alone shows the AdMob ad if
                            // it is ready.
                            if (position == random1 || position == random2) {
                                firstInterstitialAd.loadAd();
                            } else {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent();
                    Constant.selectedSticker = stickerPaths[position];
                    setResult(Constant.resultCode, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    Constant.selectedSticker = stickerPaths[position];
                    setResult(Constant.resultCode, intent);
                    finish();
                }
            }
        });
        categoryList.setOnItemClickListener(new talvaro.solution.vs.independenceday.hlistview.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(talvaro.solution.vs.independenceday.hlistview.widget.AdapterView<?> parent, View view, int position, long id) {
                // The raw strip name goes through Constant.setCategoryName, and the value that
                // leaves in Constant.categoryName is the folder name openCategory uses.
                Constant.setCategoryName(categoryNames[position]);
                selectedCategory = Constant.categoryName;

                Random generator = new Random();
                int start = 0;
                int end = categoryNames.length;
                // A single draw in [0, categoryNames.length) picks the ad position for this tap.
                int random = generator.nextInt(end - start) + start;
                Log.d("Random", "" + random);
                if (position == random) {
                    if (isOnline()) {
                        try {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                firstInterstitialAd.loadAd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // After the try, so a missing ad object doesn't keep the category shut.
                        openCategory(selectedCategory);
                    } else {
                        // Offline on the ad position, the tap is dropped with a toast and the grid
                        // keeps its previous category. Other positions still open the category, or
                        // show the network dialog.
                        Toast.makeText(getApplicationContext(), "Check your internet connection", Toast.LENGTH_SHORT).show();

                    }
                } else {


                    openCategory(selectedCategory);
                }

            }
        });
    }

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
