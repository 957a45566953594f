/*
 * Exercises MainActivity under Robolectric: the first test starts it, checks the permission
 * request, clicks each button in turn to see which screen starts and whether it asks for a result,
 * then feeds results back and inspects the three previews. The other two check the ad containers
 * and refused permissions. Results are delivered with receiveResult on the recorded intents, and
 * their content is put in Constant's static fields beforehand, just where MainActivity reads it.
 */
package talvaro.solution.vs.independenceday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import talvaro.solution.vs.independenceday.idea.Idea_Activity;

/** Launches the app's start, MainActivity, and opens each screen from its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the button and returns the screen it started, asking for a result or not. */
    private static Intent open(MainActivity activity, int button, Class<?> screen, boolean forResult) {
        activity.findViewById(button).performClick();
        // Each click consumes the next recorded start, so buttons must be checked in the order
        // they are clicked.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // A plain startActivity is recorded with a negative request code, while MainActivity asks
        // for results with code 1.
        assertEquals(forResult, started.requestCode >= 0);
        return started.intent;
    }

    private static Bitmap shown(MainActivity activity, int id) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
        // Null when the view holds no drawable; otherwise the drawable's bitmap, which may itself
        // be null.
        return drawable == null ? null : drawable.getBitmap();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startAsksForPermissionsOpensEveryScreenAndShowsWhatComesBack() throws Exception {
        MainActivity activity = start();
        assertTrue(activity.findViewById(R.id.btn_frames).getGlobalVisibleRect(new Rect()));
        // The order of the requested permissions matters, since the lists are compared element by
        // element.
        assertEquals(Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        Intent frames = open(activity, R.id.btn_frames, FrameStickerActivity.class, true);
        Intent stickers = open(activity, R.id.btn_stickers, StickersActivity.class, true);
        open(activity, R.id.btn_celebrity, CelebrityStickerActivity.class, true);
        Intent text = open(activity, R.id.btn_text, TextActivity.class, true);
        open(activity, R.id.btn_creations, CreationActivity.class, false);
        open(activity, R.id.btn_ideas, Idea_Activity.class, false);
        open(activity, R.id.btn_privacy, PrivacyPolicy.class, false);

        Constant.frameBitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // With defaultIndex 1 the very same bitmap instance must appear; with 0 the frame preview
        // is cleared.
        Constant.defaultIndex = 1;
        shadowOf(activity).receiveResult(frames, Constant.frameResultCode, new Intent());
        assertSame(Constant.frameBitmap, shown(activity, R.id.iv_frame));
        Constant.defaultIndex = 0;
        shadowOf(activity).receiveResult(frames, Constant.frameResultCode, new Intent());
        assertNull(shown(activity, R.id.iv_frame));

        File picture = new File(activity.getFilesDir(), "picked.png");
        // One 6 by 3 picture serves as both sticker and text, so width 6 and height 3 prove each
        // was decoded from the path.
        Files.write(picture.toPath(), TestServer.png(6, 3));
        Constant.selectedSticker = picture.getPath();
        shadowOf(activity).receiveResult(stickers, Constant.resultCode, new Intent());
        assertEquals(6, shown(activity, R.id.iv_sticker).getWidth());
        Constant.textPath = picture.getPath();
        // The text screen's result is matched by the literal code 15.
        shadowOf(activity).receiveResult(text, 15, new Intent());
        assertEquals(3, shown(activity, R.id.iv_text).getHeight());
    }

    @Test
    public void adsFillTheNativeAndBannerContainers() {
        MainActivity activity = start();
        // The native container's first child is the inflated ad layout, searched for its parts
        // below.
        ViewGroup nativeAd = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals(1, ((ViewGroup) nativeAd.findViewById(R.id.ad_choices_container)).getChildCount());
        assertEquals("", ((TextView) nativeAd.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(View.INVISIBLE, nativeAd.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void aRefusedStorageWriteClosesTheAppButARefusedCameraDoesNot() {
        MainActivity activity = start();
        // Only the refused permission named in each call is reported, so the camera and storage
        // refusals are judged separately.
        activity.onRequestPermissionsResult(124, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(activity.isFinishing());

        activity.onRequestPermissionsResult(124, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("you Can't stay in This App Without Allow All Permissions", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
