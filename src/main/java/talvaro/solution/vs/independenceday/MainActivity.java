/*
 * Wires the home screen at creation: it asks for permissions, fills the native and banner ad
 * containers, looks up the three preview ImageViews and binds seven buttons to their screens
 * through open. Four screens are started for a result, all with request code 1, so
 * onActivityResult tells them apart by result code alone. The picked content does not travel in
 * the returned Intent; each branch reads a static field of Constant that the picker sets before
 * finishing, as the picker tests check, and shows it in the matching preview.
 */
package talvaro.solution.vs.independenceday;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import talvaro.solution.vs.independenceday.ads.BannerAds;
import talvaro.solution.vs.independenceday.ads.NativeAds;
import talvaro.solution.vs.independenceday.idea.Idea_Activity;

/**
 * The launcher: asks for the permissions, shows the ads, opens every screen and shows the frame,
 * sticker and text that the pickers and the text maker return.
 */
public class MainActivity extends PermissionActivity {

    /**
     * Preview layers filled only from onActivityResult; textView is an ImageView that shows a
     * decoded picture, not a TextView.
     */
    ImageView frameView, stickerView, textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        requestAllPermissions(this);

        NativeAds.loadNativeAd(this, (LinearLayout) findViewById(R.id.native_ad_container));
        BannerAds.loadBannerAd(this, (RelativeLayout) findViewById(R.id.banner_container));

        frameView = (ImageView) findViewById(R.id.iv_frame);
        stickerView = (ImageView) findViewById(R.id.iv_sticker);
        textView = (ImageView) findViewById(R.id.iv_text);

        open(R.id.btn_frames, FrameStickerActivity.class, true);
        open(R.id.btn_stickers, StickersActivity.class, true);
        open(R.id.btn_celebrity, CelebrityStickerActivity.class, true);
        open(R.id.btn_text, TextActivity.class, true);
        open(R.id.btn_creations, CreationActivity.class, false);
        open(R.id.btn_ideas, Idea_Activity.class, false);
        open(R.id.btn_privacy, PrivacyPolicy.class, false);
    }

    /** The button with buttonId starts screen, for a result when forResult is true. */
    private void open(int buttonId, final Class<?> screen, final boolean forResult) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, screen);
                if (forResult) {
                    // Request code 1 is shared by all four result screens and is never checked on
                    // return.
                    startActivityForResult(intent, 1);
                } else {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code matching no branch leaves every preview unchanged.
        if (resultCode == Constant.frameResultCode) {
            // defaultIndex 0 is the picker's "no frame" choice.
            frameView.setImageBitmap(Constant.defaultIndex == 0 ? null : Constant.frameBitmap);
        } else if (resultCode == Constant.resultCode) {
            stickerView.setImageBitmap(BitmapFactory.decodeFile(Constant.selectedSticker));
        } else if (resultCode == 15) {
            textView.setImageBitmap(BitmapFactory.decodeFile(Constant.textPath));
        }
    }
}
