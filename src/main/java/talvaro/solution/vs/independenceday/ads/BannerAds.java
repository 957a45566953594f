/*
 * Loads a Facebook Audience Network native banner into a RelativeLayout. It clears the container,
 * creates the ad with the placement id from string resources, and starts loading. When the ad
 * arrives, it renders a template view of height 100 and adds it to the container. Errors and the
 * other callbacks do nothing, so a failed load leaves the container empty.
 */
package talvaro.solution.vs.independenceday.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import talvaro.solution.vs.independenceday.R;

public class BannerAds {
    public static void loadBannerAd(final Activity activity, final RelativeLayout layout){
        // Cleared at request time, so the container stays empty until onAdLoaded adds the rendered
        // view.
        layout.removeAllViews();
        // Final so that the listener below can render this same instance once it has loaded.
        final NativeBannerAd bannerAd = new NativeBannerAd(activity,activity.getString(R.string.fb_nativebanner_ad_id));
        bannerAd.setAdListener(new NativeAdListener() {
                           @Override
                           public void onAdLoaded(Ad ad) {
                               // Build the banner view and add it to the container
                               NativeAdViewAttributes adOptions = new NativeAdViewAttributes();
                               // Uses the HEIGHT_100 template with default attributes; the view is
                               // built only after loading, when the ad data exists.
                               View adView = NativeBannerAdView.render(activity, bannerAd,
                                       NativeBannerAdView.Type.HEIGHT_100, adOptions);
                               layout.addView(adView);
                           }



                           @Override
                           public void onError(Ad ad, AdError adError) {

                           }

                           @Override
                           public void onAdClicked(Ad ad) {

                           }

                           @Override
                           public void onMediaDownloaded(Ad ad) {

                           }

                           @Override
                           public void onLoggingImpression(Ad ad) {

                           }
                       }
        );

        // load the ad
        bannerAd.loadAd();
    }
}
