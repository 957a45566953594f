/*
 * Shows the category menu: a grid of seven icons whose indices 0 to 6 are the category indices
 * IdeaList_Activity and FullImage_Activity switch on. A tap opens IdeaList_Activity with that
 * index and the icon's drawable entry name. On create it also places a Facebook banner when a
 * network is present and, when fully connected, starts loading an AdMob rewarded video whose
 * callbacks take no action.
 */
package talvaro.solution.vs.independenceday.idea;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;

import talvaro.solution.vs.independenceday.Constant;
import talvaro.solution.vs.independenceday.R;
import talvaro.solution.vs.independenceday.adapters.IdeaAdapter;

public class Idea_Activity extends AppCompatActivity implements RewardedVideoAdListener {



	/**
	 * Stays null unless isOnline returned true in onCreate.
	 */
	private RewardedVideoAd rewardedAd;


	// Declaring Variables
	GridView gridView;
	String selectedCategoryPath = "";
	/**
	 * Static path built from Constant fields; onCreate copies it into selectedCategoryPath.
	 */
	public static String ideaBasePath = Constant.storagePath + Constant.ideaName;
	public static String ideaSharePath = Constant.ideaCategoryFolderName;
	String ideaFolderPath = Constant.storagePath+Constant.zipPath;
	String imageFolderPath = Constant.storagePath+Constant.folderPath;
	
	File ideaDir, rootDir;
	/**
	 * Array order sets the category index: entry k is category k in the list and full-image
	 * screens, so reordering changes which images each icon opens.
	 */
	int[] categoryIcons = { R.drawable.english,
			R.drawable.gujarati, R.drawable.hindi, R.drawable.hug,
			R.drawable.important, R.drawable.lovedp, R.drawable.whatsapp_sayari, };

	/**
	 * Requests a rewarded video only when none is loaded yet; rewardedAd must be assigned before
	 * this is called.
	 */
	private void loadRewardedAd() {
		if (!rewardedAd.isLoaded()) {

			rewardedAd.loadAd(getResources().getString(R.string.admob_rewarded_video_ad_id),
					new AdRequest.Builder().build());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_idea);


			// getting grid view
			gridView = (GridView) findViewById(R.id.gridd);
			selectedCategoryPath = ideaBasePath;

		ideaDir = new File(ideaFolderPath);
		rootDir = new File(Constant.storagePath);

			// Instance of our custom Adapter
			IdeaAdapter ideaAdapter = new IdeaAdapter(getApplication(), categoryIcons);
			// setting adapter to grid view
			gridView.setAdapter(ideaAdapter);

		loadBannerAd();


		// Stricter than isNetworkAvailable, since a connecting network does not count here.
		// Failures creating or loading the ad are printed and the screen carries on without it.
		if (isOnline()) {
			try {
				rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
				rewardedAd.setRewardedVideoAdListener(this);
				loadRewardedAd();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					// Entry name of the tapped icon's drawable, e.g. "english" for
					// R.drawable.english, sent as the category name.
					String ideagalleryFolder=getResources()
							.getResourceEntryName(categoryIcons[position]);

					Intent ic = new Intent(Idea_Activity.this, IdeaList_Activity.class);
					// The grid index is read as "poss", the category index, by the next screen.
					ic.putExtra("poss", position);
					ic.putExtra("categori",ideagalleryFolder);
					startActivity(ic);


				}
			});



	}

	/**
	 * When a network is connected or connecting, adds a new Facebook banner to the container and
	 * loads it; otherwise hides the container.
	 */
	public void loadBannerAd(){
		RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

		if (isNetworkAvailable()){

			adContainer.setVisibility(View.VISIBLE);

			AdView adView = new AdView(this, getResources().getString(R.string.fb_banner_ideaactivity_ad_id), AdSize.BANNER_HEIGHT_50);
			adContainer.addView(adView);
			adView.loadAd();

			adView.setAdListener(new AbstractAdListener() {
				@Override
				public void onAdLoaded(Ad ad) {
					super.onAdLoaded(ad);

				}


			});


		}
		else {
			adContainer.setVisibility(View.GONE);
		}


	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager
				= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}



	/**
	 * True only for an active network that is fully connected.
	 */
	private boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}



	/**
	 * None of the rewarded video callbacks take any action.
	 */
	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {

	}

	@Override
	public void onRewarded(RewardItem rewardItem) {

	}

	@Override
	public void onRewardedVideoAdLeftApplication() {

	}


	@Override
	public void onRewardedVideoAdLoaded() {

	}

	@Override
	public void onRewardedVideoAdOpened() {

	}

	@Override
	public void onRewardedVideoStarted() {

	}

	@Override
	public void onRewardedVideoAdClosed() {

	}

	@Override
	public void onRewardedVideoCompleted() {

	}
}
