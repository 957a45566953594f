/*
 * Walks the ideas flow: the category grid, a category's picture list, and the full-image screen
 * with share and download. Each activity is built from the intent the previous one started, so
 * extras carry through as the app sets them. Pictures come from a TestServer whose base URL goes
 * into the static IdeaList_Activity.whatsupUrl. Downloads run off the main thread, so toasts are
 * awaited with waitFor.
 */
package talvaro.solution.vs.independenceday.idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvaro.solution.vs.independenceday.TestServer.waitFor;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import talvaro.solution.vs.independenceday.R;
import talvaro.solution.vs.independenceday.TestServer;

@RunWith(RobolectricTestRunner.class)
public class IdeasTest {

    @Test
    public void aCategoryListsItsPicturesAndOneDownloadsThenShares() throws Exception {
        Idea_Activity ideas = Robolectric.buildActivity(Idea_Activity.class).setup().get();
        GridView categories = ideas.findViewById(R.id.gridd);
        assertEquals(7, categories.getCount());
        // A true result means the first cell is actually laid out on screen, not merely created.
        assertTrue(categories.getChildAt(0).getGlobalVisibleRect(new Rect()));
        shadowOf(categories).performItemClick(6);
        Intent listIntent = shadowOf(ideas).getNextStartedActivity();
        assertEquals(6, listIntent.getIntExtra("poss", -1));
        assertEquals("whatsapp_sayari", listIntent.getStringExtra("categori"));

        IdeaList_Activity list = Robolectric.buildActivity(IdeaList_Activity.class, listIntent).setup().get();
        RecyclerView pictures = list.findViewById(R.id.recycler_view);
        // The count is checked before whatsupUrl points at the local server, so it can't depend on
        // that server.
        assertEquals(606, pictures.getAdapter().getItemCount());
        TestServer server = new TestServer();
        IdeaList_Activity.whatsupUrl = server.url("/idea/whatsup/");
        server.files.put("/idea/whatsup/1 (2).data", TestServer.png(12, 12));
        // Idling runs posted work, such as binding the cells, before the first cell is tapped.
        ShadowLooper.idleMainLooper();
        pictures.getChildAt(0).performClick();
        Intent pictureIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(FullImage_Activity.class.getName(), pictureIntent.getComponent().getClassName());

        FullImage_Activity picture = Robolectric.buildActivity(FullImage_Activity.class, pictureIntent).setup().get();
        // The picture opened is the one the tapped cell showed.
        assertTrue(IdeaList_Activity.imageUrls.get(0).endsWith("/1 (2).data"));
        // The space in the file name must be percent-encoded as %20 in the URL handed to
        // FullImage_Activity.
        assertEquals(IdeaList_Activity.whatsupUrl + "1%20(2).data", picture.imageUrl);
        picture.findViewById(R.id.btn_share1).performClick();
        // Share needs a downloaded file; before one exists it only shows this toast.
        assertEquals("First Download Image", ShadowToast.getTextOfLatestToast());

        // A failed download says so.
        byte[] image = server.files.remove("/idea/whatsup/1 (2).data");
        picture.findViewById(R.id.btn_download).performClick();
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));

        server.files.put("/idea/whatsup/1 (2).data", image);
        picture.findViewById(R.id.btn_download).performClick();
        waitFor(() -> "Download Image Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The download is saved as abc.jpg in a folder named after the app on external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), picture.getString(R.string.app_name) + "/abc.jpg");
        assertTrue(saved.length() > 0);
        ShadowContentResolver.InsertStatement row = shadowOf(picture.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals(saved.getAbsolutePath(), row.getContentValues().getAsString(MediaStore.Images.Media.DATA));

        picture.findViewById(R.id.btn_share1).performClick();
        // Once a file exists, share starts a chooser instead of showing a toast.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(picture).getNextStartedActivity().getAction());
        server.stop();
    }
}
