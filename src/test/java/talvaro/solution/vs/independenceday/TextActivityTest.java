/*
 * Drives TextActivity under Robolectric through its editor: entering text by dialog, fonts and
 * colours from galleries, bold and normal style, seek bars for size, opacity and shadow, the
 * two-colour checkbox, and the done and cancel buttons. Each test starts a fresh activity,
 * optionally after granting the storage permissions. Clicks go through click, which idles the main
 * looper so posted work and dialogs exist before the assertions run. Colours are read back from
 * the text paint's gradient shader rather than from a text colour.
 */
package talvaro.solution.vs.independenceday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private static TextActivity start(boolean storagePermission) {
        if (storagePermission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none; it reaches the input dialog's field without knowing its id.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The two colours of the text's gradient. */
    private static int[] gradient(TextView text) {
        // Reads the private mColorLongs field of the paint's shader by reflection, so it depends
        // on that framework field name. It converts the first two long colour values to packed
        // ARGB ints.
        long[] colors = ReflectionHelpers.getField(text.getPaint().getShader(), "mColorLongs");
        return new int[]{Color.toArgb(colors[0]), Color.toArgb(colors[1])};
    }

    @Test
    public void doneSavesTheStyledTextAsAScannedPng() {
        TextActivity activity = start(true);
        TextView text = activity.findViewById(R.id.textView);

        click(activity, R.id.inputKet);
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(input.getWindow().getDecorView()).setText("Jai Hind");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handling finish before the text view is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Jai Hind", text.getText().toString());

        Typeface before = text.getTypeface();
        click(activity, R.id.btn_font);
        ((Gallery) activity.findViewById(R.id.fontGallery)).performItemClick(null, 1, 1);
        // Picking gallery position 1 must put in a different Typeface object; assertNotSame
        // compares identity, not style.
        assertNotSame(before, text.getTypeface());

        click(activity, R.id.btn_textColor);
        // Opening the colour panel hides the font panel, so only one tool panel shows at a time.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.colorLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fontLayout).getVisibility());
        ((Gallery) activity.findViewById(R.id.colorGallery)).performItemClick(null, 5, 5);
        // Colour picks are checked through the gradient shader, so gallery position 5 must have
        // become the gradient's first colour.
        assertEquals(Color.parseColor("#FF0000"), gradient(text)[0]);

        click(activity, R.id.btn_textStyle);
        // After the style tab, this button opens a list dialog where row 1 gives a bold typeface
        // and row 0 a normal one.
        click(activity, R.id.btn_normal_bold_font);
        AlertDialog styles = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = styles.getListView();
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        click(activity, R.id.btn_normal_bold_font);
        // The second click shows a new dialog, so its list view is fetched again rather than
        // reusing the old rows.
        rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(Typeface.NORMAL, text.getTypeface().getStyle());

        click(activity, R.id.btn_done);
        File png = new File(activity.getFilesDir(), "Nature_1.png");
        assertTrue(png.length() > 0);
        assertEquals(png.getAbsolutePath(), Constant.textPath);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(png.getAbsolutePath()));
        assertEquals(15, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutStoragePermissionATapOnlyAsksForIt() {
        TextActivity activity = start(false);
        click(activity, R.id.btn_done);
        // Only the first requested permission is checked; others may follow in the same request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cancelReturnsCanceled() {
        TextActivity activity = start(true);
        click(activity, R.id.btn_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seekBarsSetSizeOpacityShadowOffsetAndRadius() {
        TextActivity activity = start(true);
        TextView text = activity.findViewById(R.id.textView);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(40);
        // Progress is applied as an sp size, so the expected pixels are computed with the same
        // conversion rather than hard-coded.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, activity.getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
        ((SeekBar) activity.findViewById(R.id.textOpacitySeekBar)).setProgress(50);
        // Opacity progress acts as a percentage: 50 gives alpha 0.5.
        assertEquals(0.5f, text.getAlpha(), 0.001);
        ((SeekBar) activity.findViewById(R.id.shadwoXYSeekBar)).setProgress(7);
        // Offset progress 7 gives -9, not the raw value, and dx and dy always move together.
        assertEquals(-9f, text.getShadowDx(), 0.001);
        assertEquals(-9f, text.getShadowDy(), 0.001);
        ((SeekBar) activity.findViewById(R.id.shadowRadiosSeekBar)).setProgress(25);
        // Radius progress 25 maps to 5, again not the raw value; setting it also leaves a grey
        // shadow colour.
        assertEquals(5f, text.getShadowRadius(), 0.001);
        assertEquals(Color.parseColor("#808080"), text.getShadowColor());
    }

    @Test
    public void checkBoxSwitchesBetweenTwoColoursAndOne() {
        TextActivity activity = start(true);
        TextView text = activity.findViewById(R.id.textView);
        int first = Color.parseColor("#FF9933");
        activity.findViewById(R.id.colorCheckBox).performClick();
        assertEquals(first, gradient(text)[0]);
        assertEquals(Color.parseColor("#138808"), gradient(text)[1]);
        // After the second click both stops hold the first colour, which is how a one-colour
        // gradient is checked.
        activity.findViewById(R.id.colorCheckBox).performClick();
        assertEquals(first, gradient(text)[1]);
    }
}
