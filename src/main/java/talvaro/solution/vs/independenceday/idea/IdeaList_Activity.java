/*
 * Lists the images of one category as a two-column grid. onCreate reads the category index sent by
 * Idea_Activity, sets that category's base URL in a public static field, and fills the static
 * imageUrls list with numbered file names under it; ImageAdapter then loads each URL into a cell.
 * FullImage_Activity later reads the same static base URL to rebuild the address of a tapped
 * image, so a category's field is usable only after its list has been opened here. A banner loads
 * when a network is present, and categories 0 and 1 also request an interstitial.
 */
package talvaro.solution.vs.independenceday.idea;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import talvaro.solution.vs.independenceday.R;

public class IdeaList_Activity extends AppCompatActivity {


    private ImageAdapter adapter;
    private AdView adView;
    private RecyclerView recyclerView;


    /**
     * Replaced with a new list whenever onCreate gets an index from 0 to 6; for any other index
     * the list from the previous opening, or the initial empty list, is handed to the adapter.
     */
    public static ArrayList<String> imageUrls = new ArrayList<>();

    private InterstitialAd interstitialAd;

    /**
     * Base URLs per category, read by FullImage_Activity; each stays null until its category is
     * opened here.
     */
    public static String englishUrl = null;
    public static String gujaratiRomanceUrl = null;
    public static String hindiUrl = null;
    public static String hugUrl = null;
    public static String importantThingsUrl = null;
    public static String loveUrl = null;
    public static String whatsupUrl = null;
    Context context;
    String category;
    int position;


    /**
     * Loads the AdMob banner only when a network is connected or connecting; otherwise the view is
     * set to GONE so it takes no space.
     */
    private void setupBannerAd() {
        adView = (AdView) findViewById(R.id.adView);
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_list);


        setupBannerAd();


        context = this;
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);


        // Both extras come from Idea_Activity: the drawable entry name of the tapped icon and its
        // grid index, which defaults to 0.
        category = getIntent().getStringExtra("categori");
        position = getIntent().getIntExtra("poss", 0);

        // Each branch builds names "1 (i).data" with a literal space, and its loop bound sets the
        // count, e.g. i from 1 to 148 gives 148 English entries, with list index k pointing at
        // file k+1.
        if (position == 0) {

            // Only category 0 shows a Facebook interstitial and only category 1 an AdMob one.
            loadFacebookInterstitial();

            englishUrl = "http://images.example/idea/english/";
            imageUrls = new ArrayList<>();
            for (int i = 1; i < 149; i++) {

                imageUrls.add(englishUrl + "1 (" + i + ").data");

            }
        } else if (position == 1) {

            loadAdMobInterstitial();

            gujaratiRomanceUrl = "http://images.example/idea/gujrati_romance/";
            imageUrls = new ArrayList<>();
            for (int i = 1; i < 182; i++) {

                imageUrls.add(gujaratiRomanceUrl + "1 (" + i + ").data");

            }
        } else if (position == 2) {
            hindiUrl = "http://images.example/idea/hindi/";
            imageUrls = new ArrayList<>();
            for (int i = 1; i < 65; i++) {

                imageUrls.add(hindiUrl + "1 (" + i + ").data");

            }
        } else if (position == 3) {
            hugUrl = "http://images.example/idea/hug/";
            imageUrls = new ArrayList<>();
            for (int i = 1; i < 118; i++) {

                imageUrls.add(hugUrl + "1 (" + i + ").data");

            }
        } else if (position == 4) {
            importantThingsUrl = "http://images.example/idea/importent_things/";
            imageUrls = new ArrayList<>();
            for (int i = 1; i < 302; i++) {

                imageUrls.add(importantThingsUrl + "1 (" + i + ").data");

            }
        } else if (position == 5) {
            loveUrl = "http://images.example/idea/love/";
            imageUrls = new ArrayList<>();
            for (int i = 1; i < 89; i++) {

                imageUrls.add(loveUrl + "1 (" + i + ").data");

            }
        } else if (position == 6) {
            whatsupUrl = "http://images.example/idea/whatsup/";
            imageUrls = new ArrayList<>();
            // This category starts at file 2, so list index k points at file k+2; i from 2 to 607
            // gives 606 entries.
            for (int i = 2; i < 608; i++) {

                imageUrls.add(whatsupUrl + "1 (" + i + ").data");

            }
        }


        // The category index is passed on so a tapped cell tells FullImage_Activity which base URL
        // to use.
        adapter = new ImageAdapter(context, imageUrls, position);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);


    }


    /**
     * Shows the AdMob interstitial only once it has loaded; only the listener in
     * loadAdMobInterstitial calls this, after interstitialAd is assigned.
     */
    private void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    /**
     * Creates a Facebook interstitial with the first ad unit id and shows it as soon as it loads;
     * the other callbacks take no action.
     */
    private void loadFacebookInterstitial() {

        final com.facebook.ads.InterstitialAd fbInterstitial = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial_ad_id_first));
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (fbInterstitial.isAdLoaded()) {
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
     * Each call builds and requests a new AdMob interstitial and shows it from onAdLoaded.
     */
    public void loadAdMobInterstitial() {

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


    // Checking network connection
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means offline; a network that is still connecting already counts
        // as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
}
