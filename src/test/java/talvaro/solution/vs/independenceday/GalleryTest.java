/*
 * Checks the saved-pictures flow under Robolectric: setUp writes pictures into a folder named
 * after the app under external storage, CreationActivity lists that folder in a grid, a tap opens
 * View_Image with the file name as the "name" extra, and View_Image zooms, pans, shares and
 * deletes the file. The two helpers build a View_Image for one name and make multi-pointer
 * MotionEvents so touch gestures can be fed straight to the view.
 */
package talvaro.solution.vs.independenceday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import talvaro.solution.vs.independenceday.utils.ZoomableImageView;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File folder;

    @Before
    public void setUp() throws Exception {
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        // TestServer.png takes width then height, as the later check that two.png decodes 60 wide
        // shows.
        Files.write(new File(folder, "one.png").toPath(), TestServer.png(30, 30));
        Files.write(new File(folder, "two.png").toPath(), TestServer.png(60, 30));
    }

    @Test
    public void myCreationsShowsTheGalleryFolderAndOpensAPicture() throws Exception {
        // A file that is not a picture gets an empty cell.
        Files.write(new File(folder, "partial.png").toPath(), new byte[]{1, 2, 3});
        // Makes the shadow decoder return null for bytes that are not an image, so the partial
        // file really decodes to nothing.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        // Lets work posted to the main looper finish before the grid is read.
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getCount());
        // Grid children follow the activity's imageNames order, so positions are looked up by name
        // rather than assumed.
        ImageView empty = grid.getChildAt(activity.imageNames.indexOf("partial.png")).findViewById(R.id.thumbImages);
        assertNull(((BitmapDrawable) empty.getDrawable()).getBitmap());
        int one = activity.imageNames.indexOf("one.png");
        // A third of the picture, with a 5 pixel border on each side.
        ImageView thumb = grid.getChildAt(one).findViewById(R.id.thumbImages);
        assertEquals(20, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());

        shadowOf(grid).performItemClick(one);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(View_Image.class.getName(), next.getComponent().getClassName());
        assertEquals("one.png", next.getStringExtra("name"));
        // The grid screen finishes itself when it opens a picture.
        assertTrue(activity.isFinishing());
    }

    private static View_Image view(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), View_Image.class).putExtra("name", name);
        return Robolectric.buildActivity(View_Image.class, intent).setup().get();
    }

    private static MotionEvent touch(int action, float... xy) {
        // Each pair of values is one pointer, given ids 0 upward; an odd trailing value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Meta and button state, device, edge flags, source and flags are all zero, and both
        // precisions are 1.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void savedPictureZoomsPansSharesAndDeletes() {
        View_Image activity = view("two.png");
        ZoomableImageView picture = activity.findViewById(R.id.iv_saved_image);
        assertEquals(60, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        float[] before = new float[9];
        picture.getImageMatrix().getValues(before);
        picture.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // One finger moving by (20, 30) pans the picture, which is what changes the y translation.
        picture.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 130));
        // The second finger goes down at pointer index 1, 400 pixels right of the first; the two
        // then spread to 600 and then 900 apart, which the scale detector reads as a zoom in.
        picture.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 120, 130, 520, 130));
        picture.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 130, 620, 130));
        picture.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 130, 900, 130));
        float[] after = new float[9];
        picture.getImageMatrix().getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X]);
        assertTrue(after[Matrix.MTRANS_Y] != before[Matrix.MTRANS_Y]);

        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Sharing sends one file Uri for the shown picture in a multiple-send intent.
        assertEquals(Arrays.asList(Uri.fromFile(new File(folder, "two.png"))), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.delete).performClick();
        assertFalse(new File(folder, "two.png").exists());
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
