/*
 * Shows a grid of images found in one folder, str_path() followed by the app name, and opens
 * View_Image for the tapped one. onCreate sets up the toolbar and loads a banner ad, hiding it
 * when offline. It also loads an interstitial that shows itself as soon as it loads. It then fills
 * imagePaths and imageNames through loadImages before creating the adapter, which reads imagePaths
 * by position. A tap passes the file name as the "name" extra and closes this screen.
 */
package talvaro.solution.vs.independenceday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class CreationActivity extends AppCompatActivity {
    private AdView bannerAd;

    private InterstitialAd interstitialAd;

    GridView galleryGrid;
    private ImageAdapter imageAdapter;
    /**
     * Kept in step with imageNames: loadImages appends to both together, so one index names the
     * same file in each.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    File[] imageFiles;
    String selectedName;
    ArrayList<String> imageNames = new ArrayList<String>();
    RelativeLayout creationLayout;

    static {
        // Needed so the instance native method str_path can be resolved.
        System.loadLibrary("native-lib");
    }


    /**
     * Returns a new bitmap larger by size on every side, filled with colorPrimaryDark, with the
     * source drawn at (size, size). A 100x80 source with size 5 gives 110x90.
     */
    private Bitmap addBorder(Bitmap resource, int size) {
        int width = resource.getWidth() + size * 2;
        int height = resource.getHeight() + size * 2;
        Bitmap image = Bitmap.createBitmap(width, height, resource.getConfig());
        Canvas canvas = new Canvas(image);
        canvas.drawColor(getResources().getColor(R.color.colorPrimaryDark));
        canvas.drawBitmap(resource, size, size, null);
        return image;
    }

    public native String str_path();

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connectionInfo = connectivityManager.getActiveNetworkInfo();
        return (connectionInfo != null && connectionInfo.isConnected());
    }

    public class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public ImageAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Taken from imagePaths, so loadImages must run before the adapter is attached.
         */
        public int getCount() {
            return imagePaths.size();
        }

        public Object getItem(int position) {
            // Returns the position itself rather than the path.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi;
            ViewHolder holder;
            // Reuse existing row view
            if (convertView == null) {
                // Inflate the view from a predefined XML layout
                vi = inflater.inflate(R.layout.gelleryitem_1, null);

                holder = new ViewHolder();
                holder.thumbView = (ImageView) vi.findViewById(R.id.thumbImages);
                vi.setTag(holder);
            } else {
                vi = convertView;
                holder = (ViewHolder) vi.getTag();
            }

            // Decodes the full file on every call, including for reused rows. A 900x600 image is
            // scaled to 300x200 and then bordered to 310x210. A file that is no picture gets an
            // empty cell.
            Bitmap bm = BitmapFactory.decodeFile(imagePaths.get(position));
            if (bm == null) {
                holder.thumbView.setImageBitmap(null);
                return vi;
            }

            // Integer division rounds down, so a width of 1000 px gives 333.
            int sX = bm.getWidth() / 3;
            int sY = bm.getHeight() / 3;

            Bitmap tbm = Bitmap.createScaledBitmap(bm, sX, sY, false);
            Bitmap fbm = addBorder(tbm, 5);

            holder.thumbView.setImageBitmap(fbm);
            return vi;
        }

    }

    /**
     * Caches the row's ImageView so reused rows skip findViewById.
     */
    class ViewHolder {
        ImageView thumbView;
    }

    /**
     * Appends without clearing, so each call adds every file again. If the folder is missing or is
     * not a directory, both lists stay empty and the grid shows nothing. listFiles has no set
     * order.
     */
    public void loadImages() {
        String rootPath = str_path();
        File rootFile = new File(rootPath + getResources().getString(R.string.app_name) + "/");
        if (rootFile.isDirectory()) {
            imageFiles = rootFile.listFiles();
            for (int i = 0; i < imageFiles.length; i++) {
                imagePaths.add(imageFiles[i].getAbsolutePath());
                imageNames.add(imageFiles[i].getName());
            }
        }
    }
        /**
         * Finishes directly without calling the superclass.
         */
        @Override
        public void onBackPressed() {
            finish();
        }




        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        Toolbar toolbar_top = (Toolbar) findViewById(R.id.toolbar_top);
        setSupportActionBar(toolbar_top);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        bannerAd = (AdView) findViewById(R.id.adView);

        // When offline the banner view is hidden rather than left empty.
        try {
            if (isNetworkAvailable()) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                bannerAd.loadAd(adRequest);
            } else {
                bannerAd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isNetworkAvailable()) {
            try {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
                interstitialAd.loadAd(adRequest);
                // The listener shows the ad the moment loading completes, so it can appear over
                // the gallery at any point after the screen opens.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        galleryGrid = (GridView) findViewById(R.id.grid);
        creationLayout = (RelativeLayout) findViewById(R.id.rel_creation);

        loadImages();
        imageAdapter = new ImageAdapter();
        galleryGrid.setAdapter(imageAdapter);
        galleryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the file name is sent, not the full path.
                selectedName = imageNames.get(position);
                Intent in = new Intent(CreationActivity.this, View_Image.class);
                in.putExtra("name", selectedName);
                startActivity(in);
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the superclass tears down the activity.
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Treats every menu item, including the toolbar's up arrow, as back and reports it
        // handled.
        onBackPressed();
        finish();
        return true;
    }
}
