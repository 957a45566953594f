/*
 * Drives the three downloading pickers, frame, sticker and celebrity, against a local TestServer
 * whose files map stands for the remote content. setUp clears Constant.storagePath and points
 * every download URL in Constant at the server, so each test starts with nothing on disk.
 * openPicker serves a two-entry category list and a pack per category, then waits for the first
 * category's items; the tests tap categories and grid items, check what is extracted under each
 * picker's base path and what comes back through Constant, and cover offline starts, offline taps
 * and failed downloads that are later retried.
 */
package talvaro.solution.vs.independenceday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static talvaro.solution.vs.independenceday.TestServer.await;
import static talvaro.solution.vs.independenceday.TestServer.png;
import static talvaro.solution.vs.independenceday.TestServer.waitFor;
import static talvaro.solution.vs.independenceday.TestServer.zip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private TestServer server;

    @Before
    public void setUp() throws IOException {
        server = new TestServer();
        TestServer.delete(new File(Constant.storagePath));
        Constant.frameCategoryIconsPath = server.url("/frames/categories.zip");
        Constant.frameIconsFirstPart = server.url("/frames/");
        Constant.frameBigImage = server.url("/frames/big/");
        Constant.stickersUrl = server.url("/stickers/categories.zip");
        Constant.iconFirstPart = server.url("/stickers/");
        Constant.celebrityCategoryIconsPath = server.url("/celebrity/categories.zip");
        Constant.celebrityIconsFirstPart = server.url("/celebrity/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Serves a category list of first and "sky", and their packs, then opens the picker. */
    private Activity openPicker(Class<? extends Activity> screen, String folder, String first) throws Exception {
        // Category list entries end in .data, and each category's pack is served as its name with
        // .zip in place of .data.
        server.files.put("/" + folder + "/categories.zip", zip(first + ".data", "sky.data"));
        server.files.put("/" + folder + "/" + first + ".zip", zip("00.data", "01.data"));
        server.files.put("/" + folder + "/sky.zip", zip("02.data"));
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        GridView grid = activity.findViewById(R.id.grid_stickers);
        // The picker opens on the first category, so two grid children mean its pack has been
        // downloaded and extracted.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        return activity;
    }

    /** Taps the category named name in the horizontal list. */
    private static void tapCategory(Activity activity, String name) {
        // categoryNames is a private field of the picker, read by reflection; its order is the
        // order of the row's children.
        String[] names = ReflectionHelpers.getField(activity, "categoryNames");
        // The HListView's only child is its scroller, whose only child is the row of category
        // views.
        ViewGroup scroller = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hlist_sticker_category)).getChildAt(0);
        ((ViewGroup) scroller.getChildAt(0)).getChildAt(Arrays.asList(names).indexOf(name)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the category named name until the grid holds count items: a tap can go to an ad. */
    private static void openCategory(Activity activity, String name, int count) throws InterruptedException {
        GridView grid = activity.findViewById(R.id.grid_stickers);
        // At most 20 taps, each given up to 2000 ms to change the count; the assertion after the
        // loop decides.
        for (int i = 0; i < 20 && grid.getCount() != count; i++) {
            tapCategory(activity, name);
            await(() -> grid.getCount() == count, 2000);
        }
        assertEquals(count, grid.getCount());
    }

    @Test
    public void framePickerDownloadsOpensCategoriesAndReturnsABigFrame() throws Exception {
        server.files.put("/frames/big/02.data", png(20, 10));
        Activity activity = openPicker(FrameStickerActivity.class, "frames", "flags");
        assertTrue(new File(FrameStickerActivity.stickerBasePath + "/flags/01.data").exists());
        assertEquals(2, ((ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.hlist_sticker_category)).getChildAt(0)).getChildAt(0)).getChildCount());
        openCategory(activity, "sky.data", 1);

        shadowOf((GridView) activity.findViewById(R.id.grid_stickers)).performItemClick(0);
        // Waits because a frame pick fetches the big image from the frames/big/ path before
        // finishing.
        waitFor(activity::isFinishing);
        assertEquals(Constant.frameResultCode, shadowOf(activity).getResultCode());
        assertEquals(1, Constant.defaultIndex);
        assertEquals(20, Constant.frameBitmap.getWidth());
    }

    @Test
    public void stickerPickerReturnsThePickedFile() throws Exception {
        pickFromSecondCategory(StickersActivity.class, "stickers", "flags", StickersActivity.stickerBasePath);
    }

    @Test
    public void celebrityPickerReturnsThePickedFile() throws Exception {
        pickFromSecondCategory(CelebrityStickerActivity.class, "celebrity", "leaders", CelebrityStickerActivity.celebrityRootPath);
    }

    /**
     * Unlike the frame picker, these two finish as soon as an item is tapped, returning the
     * extracted file's path rather than a bitmap.
     */
    private void pickFromSecondCategory(Class<? extends Activity> screen, String folder, String first, String base) throws Exception {
        Activity activity = openPicker(screen, folder, first);
        assertTrue(new File(base + "/" + first + "/01.data").exists());
        openCategory(activity, "sky.data", 1);

        shadowOf((GridView) activity.findViewById(R.id.grid_stickers)).performItemClick(0);
        assertTrue(activity.isFinishing());
        assertEquals(Constant.resultCode, shadowOf(activity).getResultCode());
        // Compared as Files so a doubled or trailing separator in either path string does not
        // matter.
        assertEquals(new File(base + "/sky/02.data"), new File(Constant.selectedSticker));
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // No active network is what the pickers see as being offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Checks that the latest dialog is the network error and presses its OK. */
    private static void pressNetworkErrorOk() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Check Your Internet Connection and Try Again",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button is the dialog's OK; the looper is idled so its handler runs before
        // any check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void offlineFirstRunShowsANetworkErrorWhoseOkClosesThePicker() {
        goOffline();
        for (Class<? extends Activity> screen : Arrays.asList(FrameStickerActivity.class, StickersActivity.class, CelebrityStickerActivity.class)) {
            // Storage was cleared in setUp, so each picker has nothing to show and must go online
            // at start.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            pressNetworkErrorOk();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void offlineCategoryTapShowsANetworkErrorWhoseOkOnlyDismisses() throws Exception {
        Activity activity = openPicker(StickersActivity.class, "stickers", "flags");
        goOffline();
        // A tap that lands on an ad while offline only shows a toast: tap until the dialog shows.
        for (int i = 0; i < 30 && ShadowDialog.getLatestDialog() == null; i++) {
            tapCategory(activity, "sky.data");
        }
        // Works only because no dialog was shown earlier in this test; kept so its state can be
        // read after OK.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pressNetworkErrorOk();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void framePickerPicksWithoutADownloadOrStaysOpenWhenOneFails() throws Exception {
        Activity activity = openPicker(FrameStickerActivity.class, "frames", "flags");
        GridView grid = activity.findViewById(R.id.grid_stickers);
        // stickerPaths, another private field, holds the grid's file paths, so items are tapped by
        // path instead of position.
        String[] paths = ReflectionHelpers.getField(activity, "stickerPaths");

        // No big image is served for 01.data.
        shadowOf(grid).performItemClick(Arrays.asList(paths).indexOf(new File(FrameStickerActivity.stickerBasePath + "/flags/01.data").getPath()));
        Dialog progress = ShadowDialog.getLatestDialog();
        // A progress dialog covers the big-image fetch; once it closes after the failed fetch, the
        // picker must still be open.
        waitFor(() -> !progress.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(1, Constant.defaultIndex);

        // 00.data is the empty frame: it returns at once.
        shadowOf(grid).performItemClick(Arrays.asList(paths).indexOf(new File(FrameStickerActivity.stickerBasePath + "/flags/00.data").getPath()));
        assertTrue(activity.isFinishing());
        assertEquals(Constant.frameResultCode, shadowOf(activity).getResultCode());
        assertEquals(0, Constant.defaultIndex);
        // server.requests records every path asked for, so this proves the empty frame needed no
        // download.
        assertFalse(server.requests.contains("/frames/big/00.data"));
    }

    @Test
    public void aFailedDownloadLeavesTheGridAsItWasAndIsRetriedLater() throws Exception {
        // All three run in one test, so setUp's cleanup happens once; each picker uses its own
        // server folder.
        retryFailedDownloads(FrameStickerActivity.class, "frames", "flags");
        retryFailedDownloads(StickersActivity.class, "stickers", "flags");
        retryFailedDownloads(CelebrityStickerActivity.class, "celebrity", "leaders");
    }

    /** The category list fails on the first start and the sky pack on its first tap: both come on the next try. */
    private void retryFailedDownloads(Class<? extends Activity> screen, String folder, String first) throws Exception {
        // Toasts are counted first so the wait notices a new toast rather than one from an earlier
        // picker.
        int toasts = ShadowToast.shownToastCount();
        Robolectric.buildActivity(screen).setup();
        // No file is served for the folder yet, so the category list fetch fails with the same
        // Download failed toast that FileDownloadTask shows.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        Activity activity = openPicker(screen, folder, first);
        assertEquals(2, ((String[]) ReflectionHelpers.getField(activity, "categoryNames")).length);

        String pack = "/" + folder + "/sky.zip";
        byte[] sky = server.files.remove(pack);
        int packToasts = ShadowToast.shownToastCount();
        // A tap can go to an ad: tap until the pack is asked for.
        for (int i = 0; i < 30 && !server.requests.contains(pack); i++) {
            tapCategory(activity, "sky.data");
            // A request is recorded even when the path has no file, so this shows the tap reached
            // the download.
            await(() -> server.requests.contains(pack), 500);
        }
        waitFor(() -> ShadowToast.shownToastCount() > packToasts);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((GridView) activity.findViewById(R.id.grid_stickers)).getCount());
        server.files.put(pack, sky);
        // Tapping again now downloads the pack and shows its single item.
        openCategory(activity, "sky.data", 1);
    }

    @Test
    public void categoryNamesAndRelativePathsComeFromRealPaths() {
        Constant.setCategoryName("flags.data");
        assertEquals("flags", Constant.categoryName);
        Constant.setRelativePath(new File(FrameStickerActivity.stickerBasePath + "/flags/01.data").getPath(), FrameStickerActivity.stickerBasePath, "flags");
        // The path is reduced to the part after the base path and category folder.
        assertEquals("01.data", Constant.relativePath);
    }
}
