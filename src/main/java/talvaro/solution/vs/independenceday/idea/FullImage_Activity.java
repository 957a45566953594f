/*
 * Shows one image of a category full screen, saves it to shared storage and shares it. onCreate
 * rebuilds the image URL from a category base URL held in IdeaList_Activity's static fields plus
 * the grid index passed by ImageAdapter, and Picasso loads it into the main view. The download
 * button runs DownloadImageTask, which fetches and decodes the bitmap off the main thread, keeps
 * it in downloadedBitmap, and writes a JPEG copy registered with the media store through
 * saveBitmap and buildImageValues. The share button needs that kept bitmap, so a download must
 * finish before sharing works. A Facebook interstitial loads on open and an AdMob one after each
 * download.
 */
package talvaro.solution.vs.independenceday.idea;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import talvaro.solution.vs.independenceday.R;

public class FullImage_Activity extends AppCompatActivity {


    /**
     * Full remote URL of the shown image, set once in onCreate and handed to the download task; it
     * stays null when categoryPosition is outside 0 to 6.
     */
    String imageUrl;

    ImageView mainImageView, downloadButton, shareButton;
    int imagePosition;
    int categoryPosition;
    /**
     * Media store row of the last saved copy, set by saveBitmap from the insert result.
     */
    Uri imageUri;
    public static String bigFramePath = "/big_frame/";
    /**
     * A new dialog is created in each task's onPreExecute and dismissed in onDownloadComplete, so
     * this field always points at the dialog of the latest download.
     */
    ProgressDialog progressDialog;
    
    private InterstitialAd interstitialAd;
    /**
     * Written by the download task on its worker thread and read by the share button; null until a
     * download has decoded an image.
     */
    Bitmap downloadedBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);







        mainImageView = (ImageView) findViewById(R.id.fullImageview);

        downloadButton = (ImageView) findViewById(R.id.btn_download);
        shareButton = (ImageView) findViewById(R.id.btn_share1);


        loadFacebookInterstitial();

        // Both extras are put by ImageAdapter: the cell index within the list and the category
        // index first chosen in Idea_Activity; each defaults to 0 when absent.
        imagePosition = getIntent().getIntExtra("images_pos", 0);
        categoryPosition = getIntent().getIntExtra("poss",0);

        
        // Each branch rebuilds the file name the list built for that index, with the space written
        // as %20, e.g. category 2 and imagePosition 4 give hindiUrl + "1%20(5).data". The base URL
        // is a static field of IdeaList_Activity that is assigned only once that category's list
        // has been opened; before that it is null.
        if (categoryPosition == 0){


            imageUrl = IdeaList_Activity.englishUrl+"1%20("+(imagePosition+1)+").data";

            Picasso.with(getApplicationContext()).load(IdeaList_Activity.englishUrl+"1%20("+(imagePosition+1)+").data").into(mainImageView);
        }else if (categoryPosition == 1){

            imageUrl = IdeaList_Activity.gujaratiRomanceUrl+"1%20("+(imagePosition+1)+").data";
            Picasso.with(getApplicationContext()).load(IdeaList_Activity.gujaratiRomanceUrl+"1%20("+(imagePosition+1)+").data").into(mainImageView);
        }

        else if (categoryPosition == 2){

            imageUrl = IdeaList_Activity.hindiUrl+"1%20("+(imagePosition+1)+").data";
            Picasso.with(getApplicationContext()).load(IdeaList_Activity.hindiUrl+"1%20("+(imagePosition+1)+").data").into(mainImageView);
        }
        else if (categoryPosition == 3){

            imageUrl = IdeaList_Activity.hugUrl+"1%20("+(imagePosition+1)+").data";
            Picasso.with(getApplicationContext()).load(IdeaList_Activity.hugUrl+"1%20("+(imagePosition+1)+").data").into(mainImageView);
        }
        else if (categoryPosition == 4){

            imageUrl = IdeaList_Activity.importantThingsUrl+"1%20("+(imagePosition+1)+").data";
            Picasso.with(getApplicationContext()).load(IdeaList_Activity.importantThingsUrl+"1%20("+(imagePosition+1)+").data").into(mainImageView);
        }
        else if (categoryPosition == 5){

            imageUrl = IdeaList_Activity.loveUrl+"1%20("+(imagePosition+1)+").data";
            Picasso.with(getApplicationContext()).load(IdeaList_Activity.loveUrl+"1%20("+(imagePosition+1)+").data").into(mainImageView);
        }
        else if (categoryPosition == 6){

            // This category's list starts at "1 (2).data", so position 0 is file 2.
            imageUrl = IdeaList_Activity.whatsupUrl+"1%20("+(imagePosition+2)+").data";
            Picasso.with(getApplicationContext()).load(IdeaList_Activity.whatsupUrl+"1%20("+(imagePosition+2)+").data").into(mainImageView);
        }



        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Shows the category index as a toast before the download starts.
                Toast.makeText(getApplicationContext(), ""+categoryPosition, Toast.LENGTH_SHORT).show();

                // Each click starts a new task, and each task overwrites downloadedBitmap and the
                // same saved file.
                new DownloadImageTask().execute(imageUrl);



            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Sharing reuses the bitmap kept by the last download rather than fetching the
                    // image again.
                    if (downloadedBitmap != null){

                        File folder = new File(Environment.getExternalStorageDirectory(), FullImage_Activity.this.getApplicationContext().getResources().getString(R.string.app_name));
                        if (!folder.exists())
                            folder.mkdirs();
                        // The fixed name means every share replaces the same PNG in the app-named
                        // folder on external storage, removing the old file first.
                        File sharefile = new File(folder, "abc" + ".png");

                        if (sharefile.exists())
                            sharefile.delete();
                        FileOutputStream out = new FileOutputStream(sharefile);

                        downloadedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();

                        Intent in = new Intent(Intent.ACTION_SEND);
                        in.setType("image/*");


                        // The stream was closed above before the intent is sent, so the receiving
                        // app gets the whole PNG through this file URI.
                        in.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sharefile));
                        startActivity(Intent.createChooser(in, "Share via"));
                    }
                    else {

                        Toast.makeText(getApplicationContext(),"First Download Image",Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure writing the file or opening the chooser ends here with a toast.
                    Toast.makeText(getApplicationContext(),"Something Went Wrong, Please Try Again!2",Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * Downloads one image: onPreExecute shows the dialog, doInBackground delegates to
     * downloadImage on a worker thread, and onPostExecute hands the result to onDownloadComplete
     * on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String,Void,Bitmap> {
        protected Bitmap downloadImage(String... urls) {
            // Only the first URL is used; the download button passes exactly one.
            String url = urls[0];
            try (InputStream in = new URL(url).openStream()) {
                // Decoding and saving both run on this worker thread; try-with-resources closes
                // the network stream once they finish or throw.
                downloadedBitmap= BitmapFactory.decodeStream(in);

                saveBitmap(downloadedBitmap);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Null when the data could not be decoded; null too when the download failed.
            return downloadedBitmap;
        }

        /**
         * Runs on the UI thread for every finished task; a null bitmap means the download failed.
         */
        protected void onDownloadComplete(Bitmap bitmap) {
            Toast.makeText(FullImage_Activity.this,bitmap != null ? "Download Image Successfully" : "Download failed",Toast.LENGTH_SHORT).show();

            // A new AdMob interstitial is requested after every download, failed or not, and shows
            // itself once loaded.
            loadAdMobInterstitial();


            // Closes the dialog that this same task created in onPreExecute.
            progressDialog.dismiss();
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            return downloadImage(urls);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onDownloadComplete(bitmap);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(FullImage_Activity.this);
            progressDialog.setTitle("Download Image");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
    }




    /**
     * Writes the bitmap as JPEG at quality 90 to abc.jpg in an app-named folder on external
     * storage, then inserts a media store row for it. It runs on the download task's worker
     * thread, so the toast is posted to the main thread. Any exception, including one from a null
     * bitmap, is caught and printed here, and the caller gets no signal of it.
     */
    private void saveBitmap(Bitmap bitmap) {
        try {
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            Log.i("in save()", "after mkdir");
            File dir = new File(extStorageDirectory + "/" + getResources().getString(R.string.app_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Fixed file name, so each download overwrites the previous saved copy.
            final File file = new File(dir.getAbsolutePath() + "/abc.jpg");

            Log.i("in save()", "after file");
            try (OutputStream outStream = new FileOutputStream(file)) {
                Log.i("in save()", "after outputstream");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                outStream.flush();
            }
            Log.i("in save()", "after outputstream closed");



            // The row is built only after the stream is closed, so the SIZE column read from
            // imageFile.length() counts the whole written file.
            ContentValues image = buildImageValues(file);

            // insert returns the URI of the new row, which is kept in imageUri.
            imageUri = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);



            // Called from the download task's worker thread; toasts must be shown on the main thread
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(),
                            "File is Saved in  " + file, Toast.LENGTH_SHORT)
                            .show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the AdMob interstitial only after it has finished loading; it is reached from the
     * listener set in loadAdMobInterstitial, which assigns interstitialAd first.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }





    /**
     * Creates a Facebook interstitial with the second ad unit id and shows it as soon as it loads;
     * the other callbacks take no action.
     */
    private void loadFacebookInterstitial() {
        final com.facebook.ads.InterstitialAd fbInterstitial = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id_second));
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (fbInterstitial.isAdLoaded()){
                    fbInterstitial.show();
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

        // Load a new interstitial.
        fbInterstitial.loadAd();


    }



    /**
     * Builds the media store columns for a saved image: fixed title, display name and description,
     * the current time in seconds, and the file's size and absolute path. Call it only after the
     * file is fully written, because SIZE is read from the file itself.
     */
    public ContentValues buildImageValues(File imageFile) {

        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.TITLE, getResources().getString(R.string.app_name));
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "abc");
        image.put(MediaStore.Images.Media.DESCRIPTION, "App Image");
        image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        image.put(MediaStore.Images.Media.ORIENTATION, 0);

        String path = imageFile.toString().toLowerCase();
        String name = imageFile.getName().toLowerCase();

        // The bucket id is the hash of the lower-cased full path and the bucket name is the
        // lower-cased file name, e.g. "abc.jpg".
        image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
        image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
        image.put(MediaStore.Images.Media.SIZE, imageFile.length());
        image.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());

        return image;
    }

    /**
     * Each call replaces interstitialAd with a new AdMob interstitial, requests it, and shows it
     * from onAdLoaded through showInterstitial.
     */
    public void loadAdMobInterstitial(){

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));


        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

    }


}
