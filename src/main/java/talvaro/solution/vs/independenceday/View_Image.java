/*
 * Shows a saved image in a zoomable view and lets the user delete or share it. The file path is
 * built from the native filepath() prefix, the app name and the "name" intent extra, and display,
 * delete and share all use that same path. When a network is connected, an interstitial ad is
 * loaded and shown as soon as it arrives.
 */
package talvaro.solution.vs.independenceday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.util.ArrayList;

import talvaro.solution.vs.independenceday.utils.ZoomableImageView;

public class View_Image extends AppCompatActivity {
    ZoomableImageView imageView;
    String filePath;
    String fileName;
    ImageView deleteButton;
    ImageView shareButton;

    /**
     * Returns the existing bitmap for a BitmapDrawable that holds one; otherwise draws the
     * drawable onto a new ARGB_8888 bitmap at its intrinsic size, or 1x1 when either dimension is
     * not positive, as with a colour drawable.
     */
    public static Bitmap toBitmap(Drawable image) {
        if (image instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) image;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (image.getIntrinsicWidth() <= 0 || image.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(image.getIntrinsicWidth(), image.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        image.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        image.draw(canvas);
        return bitmap;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewimage);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        if (isNetworkConnected()) {
            try {

                interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id_third));
                interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onAdLoaded(Ad ad) {
                        interstitialAd.show();
                    }

                    // A load failure shows the error message as a long toast.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Toast.makeText(getApplicationContext(), "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                });
                interstitialAd.loadAd();


            } catch (Exception x) {
                x.printStackTrace();

            }
        }

        imageView = (ZoomableImageView) findViewById(R.id.iv_saved_image);
        deleteButton = (ImageView) findViewById(R.id.delete);
        shareButton = (ImageView) findViewById(R.id.share);

        // getExtras() is used directly, so the launching intent must carry the "name" extra.
        fileName = getIntent().getExtras().getString("name");

        // filepath() comes from the native library loaded in the static block, and its result is
        // joined with no separator added, so it must end with one.
        filePath = filepath() + getResources().getString(R.string.app_name) + "/" + fileName;

        File imageFile = new File(filePath);

        // Decodes the file by path; toBitmap then unwraps the decoded bitmap for the zoomable
        // view.
        Drawable d = new BitmapDrawable(getResources(), imageFile.getAbsolutePath());
        Bitmap bitmap = toBitmap(d);

        imageView.setImageBitmap(bitmap);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(filePath);
                file.delete();
                // Leaves "delete" in the shared Constant.selectedPath before opening
                // CreationActivity, and this screen then closes.
                Constant.selectedPath = "delete";
                Intent intent = new Intent(View_Image.this, CreationActivity.class);
                startActivity(intent);
                finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent();
                // Shares the single file as a one-item URI list under ACTION_SEND_MULTIPLE with an
                // image MIME type, started directly without a chooser.
                share.setAction(Intent.ACTION_SEND_MULTIPLE);
                share.setType("image/jpg");
                ArrayList<Uri> uris = new ArrayList<Uri>();
                uris.add(Uri.fromFile(new File(filePath)));
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(share);

            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow, just closes the screen.
        onBackPressed();
        finish();
        return true;
    }

    static {
        // Loads native-lib when the class is first used, so the native filepath() method is bound
        // before onCreate calls it.
        System.loadLibrary("native-lib");
    }

    public native String filepath();
}
