/*
 * Shows frame categories in a horizontal strip and the chosen category's frames in a grid,
 * downloading each as a zip and extracting it to local storage the first time it is needed.
 * onCreate prepares two interstitial ads and calls setupDirectories, which either lists the
 * category root or downloads it first. loadCategoryList then opens selectedCategory, and
 * openCategory fills the grid from disk or after downloadCategoryPack finishes. A grid click
 * resolves the frame's relative path through Constant and then either returns at once or fetches
 * the large image into Constant.frameBitmap before returning Constant.frameResultCode. Every
 * download writes to the same temporary zip at downloadZipPath.
 */
package talvaro.solution.vs.independenceday;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import talvaro.solution.vs.independenceday.adapters.FrameStickerAdapter;
import talvaro.solution.vs.independenceday.adapters.CategoryAdapter;
import talvaro.solution.vs.independenceday.hlistview.widget.HListView;
import talvaro.solution.vs.independenceday.utils.FileDownloadTask;
import talvaro.solution.vs.independenceday.utils.ZipExtractor;

/**
 * Lets the user pick a frame from category packs that are downloaded as zips and extracted under
 * stickerBasePath. The choice goes back through static fields in Constant and
 * setResult(Constant.frameResultCode).
 */
public class FrameStickerActivity extends AppCompatActivity {

    /**
     * Names the subfolder of rootPath that holds the category list. Because rootPath is set to
     * stickerBasePath, the list lives at stickerBasePath/stickerFolderName, while each category's
     * frames sit beside it at stickerBasePath/category.
     */
    public static String stickerFolderName = Constant.frameFolderName;
    public static String stickerBasePath = Constant.storagePath + Constant.frameName;

    File currentCategoryDir;

    HListView categoryList;
    GridView stickerGrid;
    File[] categoryDirs;
    File stickerRootDir;
    File secondaryDir;
    File downloadTempFile;
    /**
     * Feeds the horizontal category strip from categoryNames; stickerAdapter, a CategoryAdapter,
     * feeds the grid from stickerPaths.
     */
    FrameStickerAdapter categoryAdapter;

    /**
     * The click position in the strip indexes categoryNames and the click position in the grid
     * indexes stickerPaths, so each array must be replaced together with its adapter.
     */
    String categoryNames[];
    String stickerPaths[];
    int dirIndex = 1;
    String rootPath = "";
    /**
     * The fixed location of the downloaded zip, used by the category-list download and by every
     * category-pack download.
     */
    String downloadZipPath = Constant.storagePath + Constant.zipPath;
    /**
     * setupDirectories creates this folder before the first download.
     */
    String cacheDirPath = Constant.storagePath + Constant.folderPath;
    CategoryAdapter stickerAdapter;
    /**
     * AdMob interstitial, loaded in onCreate and shown only while isLoaded() is true. It stays
     * null if the device was offline when the activity was created.
     */
    private InterstitialAd interstitialAd;
    /**
     * Facebook interstitial that onCreate creates but doesn't load; each loadAd() call from a
     * click ends with the listener showing it. It stays null when the activity was created
     * offline.
     */
    private com.facebook.ads.InterstitialAd firstInterstitialAd;


    /**
     * A blocking HTTP request whose body is decoded into a Bitmap, so it must run off the main
     * thread; DownloadImageTask calls it from doInBackground. It returns null on an IOException,
     * and BitmapFactory.decodeStream also yields null for a body that isn't a decodable image;
     * callers treat null as failure.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            URL uri = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) uri.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The category shown first, which loadCategoryList opens. A tap on the strip replaces it with
     * the tapped name without its ".data" part, and setRelativePath receives it, so it has to
     * match the category whose frames are in the grid.
     */
    String selectedCategory = Constant.firstFrameCategoryFolderName;


    /**
     * A category directory that holds files is the only sign that its pack is present. The
     * directory is created before the download starts, so a failed download leaves it empty and
     * the next call downloads again.
     */
    private void openCategory(final String category) {
        currentCategoryDir = new File(stickerBasePath + "/" + category);
        // exists() is tested first because list() returns null for a missing path, and .length
        // would then throw.
        if (!currentCategoryDir.exists() || currentCategoryDir.list().length == 0) {
            if (isOnline()) {
                // mkdir creates only the last level, so it relies on stickerBasePath already
                // existing, which the mkdirs in setupDirectories provides.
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
     * Returns at once. The callback extracts the zip into the category folder and then fills the
     * grid. The URL is Constant.frameIconsFirstPart, then the category name, then
     * Constant.frameIconsLastPart.
     */
    private void downloadCategoryPack(final String category) {

        FileDownloadTask downloadTask = new FileDownloadTask(downloadZipPath, this, new FileDownloadTask.DownloadCallback() {
            @Override
            public void onDownloadComplete(File result) {
                ZipExtractor extractor = new ZipExtractor(FrameStickerActivity.this, result, stickerBasePath + "/" + category);
                extractor.extract();
                showStickers(category);
            }
        });

        String url = Constant.frameIconsFirstPart + category + Constant.frameIconsLastPart;
        downloadTask.execute(url);
    }

    /**
     * Each file in the category folder becomes one grid cell, in listFiles order, which Java
     * doesn't define. The stored strings are full paths (stickerBasePath/category/name), and the
     * grid click passes them to Constant.setRelativePath.
     */
    private void showStickers(String category) {
        File[] stickerFiles = new File(stickerBasePath + "/" + category).listFiles();
        stickerPaths = new String[stickerFiles.length];
        for (int i = 0; i < stickerFiles.length; i++) {
            stickerPaths[i] = String.valueOf(stickerFiles[i]);
        }
        stickerAdapter = new CategoryAdapter(getApplicationContext(), stickerPaths);
        stickerGrid.setAdapter(stickerAdapter);
        // The shared temporary zip is deleted once the grid shows the category, not while a
        // download into it may still be running.
        deleteTempFile();
    }


    /**
     * rootPath must already be set (onCreate sets it to stickerBasePath), because the category
     * root is rootPath/stickerFolderName. If that root is missing or empty while offline, the
     * activity can only close.
     */
    private void setupDirectories() {
        stickerRootDir = new File(rootPath + "/" + stickerFolderName);
        secondaryDir = new File(rootPath + "/" + dirIndex);
        if (!stickerRootDir.exists() || stickerRootDir.list().length == 0) {
            if (isOnline()) {
                // mkdirs also creates stickerBasePath itself, which the single-level mkdir in
                // openCategory depends on.
                stickerRootDir.mkdirs();
                // mkdir creates only the last level of cacheDirPath, so its parent must already
                // exist.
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
     * Each entry extracted into the category root, whether file or directory, becomes one strip
     * item named as it is on disk. The method then opens selectedCategory, so on a first launch
     * the list download is followed directly by the first category's download.
     */
    private void loadCategoryList() {
        categoryDirs = stickerRootDir.listFiles();
        categoryNames = new String[categoryDirs.length];
        for (int i = 0; i < categoryDirs.length; i++)
            categoryNames[i] = categoryDirs[i].getName();
        categoryAdapter = new FrameStickerAdapter(getApplicationContext(), categoryNames);
        categoryList.setAdapter(categoryAdapter);
        openCategory(selectedCategory);
    }

    /**
     * Runs only when the category root is missing or empty. The callback extracts the list zip
     * into rootPath/stickerFolderName and continues with loadCategoryList, so the strip is filled
     * after onCreate has returned.
     */
    private void downloadCategoryList() {
        FileDownloadTask downloadTask = new FileDownloadTask(this.downloadZipPath, this, new FileDownloadTask.DownloadCallback() {
            @Override
            public void onDownloadComplete(File result) {
                ZipExtractor extractor = new ZipExtractor(FrameStickerActivity.this, result, rootPath + "/" + stickerFolderName);
                extractor.extract();
                loadCategoryList();
            }
        });
        downloadTask.execute(Constant.frameCategoryIconsPath);
    }

    /**
     * Removes the shared zip. In this class it is called only from showStickers.
     */
    private void deleteTempFile() {
        File f = new File(downloadZipPath);
        if (f.exists())
            f.delete();
    }


    /**
     * Looks only at the active network's connected state, which doesn't show whether the download
     * servers answer.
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
     * Used when no category list can be obtained. OK finishes the activity, because without
     * categories there is nothing to pick.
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
     * Used when a single category can't be downloaded. OK only closes the dialog, so the activity
     * and its current grid stay.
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
        // setupDirectories replaces this with rootPath/stickerFolderName before loadCategoryList
        // reads it.
        stickerRootDir = new File(Constant.storagePath);

        //AD
        if (isOnline()) {

            try {
                firstInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id_first));

                // The ad is only built here. The click handlers call loadAd(), and this listener
                // shows the ad as soon as it has loaded.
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

        // isOnline is checked again, so a connection change between the two checks can leave just
        // one of the ad fields null.
        if (isOnline()) {

            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
                // No code here loads this ad a second time.
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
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


        // Views are bound before setupDirectories, because loadCategoryList and showStickers set
        // adapters on them. They do so synchronously when the folders already hold files.
        categoryList = (HListView) findViewById(R.id.hlist_sticker_category);
        stickerGrid = (GridView) findViewById(R.id.grid_stickers);
        setupDirectories();


        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setRelativePath takes the clicked file's full path, stickerBasePath and
                // selectedCategory, and leaves its result in Constant.relativePath. That value
                // forms the large-image URL below and decides the default-frame case.
                Constant.setRelativePath(stickerPaths[position], stickerBasePath, selectedCategory);
                String frameBigImagePath = Constant.frameBigImage + Constant.relativePath;
                // Three independent draws in [0, stickerPaths.length). With 10 frames, a click at
                // a given position matches at least one draw with probability 1 − 0.9³ ≈ 27%. The
                // grid can only be clicked when it has items, so the bound is never zero.
                Random generator = new Random();
                int start=0;
                int end=stickerPaths.length;
                int random1 = generator.nextInt(end - start) + start;
                int random2 = generator.nextInt(end - start) + start;
                int random3 = generator.nextInt(end - start) + start;

                // The ad match doesn't change the outcome: both branches run the same
                // default-frame test and then return or download in the same way.
                if(position==random1 || position==random2 || position==random3){
                    if (isOnline()) {
                        try {
                            // A match on random1 or random2 starts a Facebook load that shows
                            // itself later; a match on random3 alone shows the AdMob ad if it is
                            // ready. A null ad object, left when the activity opened offline,
                            // throws inside the try and is only printed.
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
                    // String.matches requires the whole relativePath to match the regex, and the
                    // dot matches any single character. A match selects the default frame
                    // (defaultIndex 0) and returns without downloading anything.
                    if(Constant.relativePath.matches("00.data")){
                        Constant.defaultIndex=0;
                        Intent intent = new Intent();
                        setResult(Constant.frameResultCode, intent);
                        finish();
                    }else{
                        // Any other frame needs its large image. DownloadImageTask sets
                        // Constant.frameBitmap and only then returns frameResultCode.
                        Constant.defaultIndex=1;
                        DownloadImageTask downloadTask = new DownloadImageTask();
                        downloadTask.execute(frameBigImagePath);
                    }
                }else{

                    if(Constant.relativePath.matches("00.data")){
                        Constant.defaultIndex=0;
                        Intent intent = new Intent();
                        setResult(Constant.frameResultCode, intent);
                        finish();
                    }else{
                        Constant.defaultIndex=1;
                        DownloadImageTask downloadTask = new DownloadImageTask();
                        downloadTask.execute(frameBigImagePath);
                    }

                }


            }
        });
        categoryList.setOnItemClickListener(new talvaro.solution.vs.independenceday.hlistview.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(talvaro.solution.vs.independenceday.hlistview.widget.AdapterView<?> parent, View view, int position, long id) {
                String fileName = categoryNames[position];
                // replaceAll takes a regex, so ".data" removes any one character followed by
                // "data"; for example, "flags.data" becomes "flags". The trimmed name is the
                // folder name and URL part that openCategory uses.
                selectedCategory = fileName.replaceAll(".data", "");
                Random generator = new Random();
                int start=0;
                int end=categoryNames.length;
                // A single draw in [0, categoryNames.length) picks the ad position for this tap.
                int random = generator.nextInt(end - start) + start;
                if (position == random) {
                    if (isOnline()) {
                        try {
                            // The AdMob ad is shown if it has already loaded; otherwise a Facebook
                            // load starts, and that ad shows itself once ready.
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            } else {
                                firstInterstitialAd.loadAd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On the ad position while offline, the category isn't opened at all, and
                        // the grid keeps the previous category.
                        Toast.makeText(getApplicationContext(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                openCategory(selectedCategory);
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


    /**
     * Fetches the chosen frame's large image behind a non-cancelable progress dialog. The image
     * travels through the static Constant.frameBitmap, not through the task's return value.
     */
    class DownloadImageTask extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Starting download");
            progressDialog = new ProgressDialog(FrameStickerActivity.this);
            progressDialog.setMessage("Loading... \nPlease wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }


        @Override
        protected String doInBackground(String... urls) {
            // Runs on the background thread and overwrites Constant.frameBitmap with null when the
            // download fails.
            Constant.frameBitmap = downloadBitmap(urls[0]);
            return null;
        }

        protected void updateProgress(String... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onProgressUpdate(String... values) {

            updateProgress(values);
        }

        /**
         * Runs on the main thread. The dialog is always dismissed, but the activity finishes with
         * frameResultCode only when a bitmap arrived; otherwise it stays open with no message, and
         * the user can pick again.
         */
        protected void finishWithResult(String result) {
            progressDialog.dismiss();

            if (Constant.frameBitmap == null) {
                return;
            }
            Intent intent = new Intent();
            setResult(Constant.frameResultCode, intent);
            finish();
        }

        @Override
        protected void onPostExecute(String result) {
            finishWithResult(result);
        }
    }

}
