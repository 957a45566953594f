package talvaro.solution.vs.independenceday.ads;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.w;
import com.facebook.ads.x;
import com.facebook.ads.y;
import com.facebook.ads.z;

import talvaro.solution.vs.independenceday.R;

/**
 * Loads one banner ad into the given container.
 */
public class BannerAds {
    public static void loadBannerAd(final Activity activity, final RelativeLayout layout){
        // Cleared first so a reload replaces the previous banner.
        layout.removeAllViews();
        final y bannerAd = new y(activity,activity.getString(R.string.fb_nativebanner_ad_id));
        // Only the first override adds a view; the other overrides are empty.
        bannerAd.a(new w() {
                           @Override
                           public void a(Ad ad) {
                               // Build the banner view and add it to the container
                               x adOptions = new x();
                               // A view is added every time this callback runs. The container is
                               // cleared only when loadBannerAd is called.
                               View adView = z.a(activity, bannerAd,
                                       z.a_2.HEIGHT_100, adOptions);
                               layout.addView(adView);
                           }



                           @Override
                           public void a(Ad ad, AdError adError) {

                           }

                           @Override
                           public void b(Ad ad) {

                           }

                           @Override
                           public void c(Ad ad) {

                           }

                           @Override
                           public void e(Ad ad) {

                           }
                       }
        );

        // load the ad
        bannerAd.h();
    }
}
