/*
 * Checks, under Robolectric, that the privacy policy screen loads its page into the WebView, and
 * that either the accept button or the toolbar's back arrow finishes the activity.
 */
package talvaro.solution.vs.independenceday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void showsThePolicyAndAcceptOrTheBackArrowCloses() {
        PrivacyPolicy accepted = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertEquals("https://app.example/policy.html", shadowOf((WebView) accepted.findViewById(R.id.web_view)).getLastLoadedUrl());
        accepted.findViewById(R.id.btn_accept).performClick();
        assertTrue(accepted.isFinishing());

        // A second, fresh activity is built because the first one is already finishing after
        // accept.
        PrivacyPolicy back = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        Toolbar toolbar = back.findViewById(R.id.toolbar);
        // The arrow is found by type rather than by id, so every ImageButton child of the toolbar
        // gets a click.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(back.isFinishing());
    }
}
