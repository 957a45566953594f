/*
 * Loads a Facebook Audience Network native ad into a LinearLayout. loadNativeAd clears the
 * container, creates the ad from the placement id in string resources, and starts loading. On
 * success, inflateNativeAd inflates native_ad_layout_1 into the container, adds the AdChoices
 * view, and fills the text from ad metadata. It then registers the title and call-to-action for
 * clicks. Error and the other callbacks are empty, so a failed load leaves the container empty.
 */
package talvaro.solution.vs.independenceday.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import talvaro.solution.vs.independenceday.R;

public class NativeAds {
    public static void loadNativeAd(final Activity activity, final LinearLayout layout){

        // Cleared before the request; the container stays empty until a successful load.
        layout.removeAllViews();
        final NativeAd nativeAd = new NativeAd(activity,activity.getString(R.string.fb_native_ad_id));
        nativeAd.setAdListener(new NativeAdListener() {
               @Override
               public void onAdLoaded(Ad ad) {
                   // Ignores callbacks for any ad object other than the one created here, so only
                   // this request's ad is rendered.
                   if (nativeAd == null || nativeAd != ad) {
                       return;
                   }

                   NativeAds.inflateNativeAd(nativeAd,activity,layout);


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

        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }

    private static void inflateNativeAd(NativeAd nativeAd,Activity activity,LinearLayout layout){
        // Drops any earlier view registration so that the ad is tied only to the view registered
        // at the end of this method.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the ad layout and add it into the ad container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, layout, false);
        // Inflated with attachToRoot false so it gets the container's layout parameters, then
        // added explicitly.
        layout.addView(adView);

        // Add the ad choices view
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adOptionsView = new AdChoicesView(activity, nativeAd, true);
        // Index 0 places the AdChoices view first within its container.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE, unlike GONE, keeps the button's space in the layout when the ad has no
        // call-to-action; the text is set either way.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to clicks; the media and icon views are passed
        // separately below.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
