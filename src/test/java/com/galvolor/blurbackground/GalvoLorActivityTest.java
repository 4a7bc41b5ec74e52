/*
 * Exercises the PIP editor end to end: downloading an item through the dialog, applying one
 * already on disk, the masked photo with its drag, pinch and rotate gestures, reset before and
 * after the list loads, and a failed download. Tests put items on disk through putOnDisk before
 * openEditor, so the list built at start treats those items as downloaded and a tap applies them
 * with no dialog. The gestures are hand-built MotionEvents from touch, dispatched straight to
 * gallery_img. Their effect is read from that view's translation, scale and rotation.
 */
package com.galvolor.blurbackground;

import static com.galvolor.blurbackground.TestSupport.PHOTO_LEFT;
import static com.galvolor.blurbackground.TestSupport.PHOTO_RIGHT;
import static com.galvolor.blurbackground.TestSupport.answer;
import static com.galvolor.blurbackground.TestSupport.download;
import static com.galvolor.blurbackground.TestSupport.drawn;
import static com.galvolor.blurbackground.TestSupport.idleUntil;
import static com.galvolor.blurbackground.TestSupport.openEditor;
import static com.galvolor.blurbackground.TestSupport.putOnDisk;
import static com.galvolor.blurbackground.TestSupport.row;
import static com.galvolor.blurbackground.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvolor.blurbackground.Activites.GalvoLorActivity;
import com.galvolor.blurbackground.Utilities.DownloadStickersFromServerAsync;
import com.galvolor.blurbackground.Utilities.MyConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The PIP editor: download, apply (with the gestures), reset; and a failed download. */
@RunWith(RobolectricTestRunner.class)
public class GalvoLorActivityTest {

    @Test
    public void downloadUnpacksTheItemAndFinishAppliesIt() {
        GalvoLorActivity activity = openEditor(R.id.btnPipSquare, GalvoLorActivity.class);
        RecyclerView list = activity.findViewById(R.id.light_main_rView);
        Dialog dialog = download(list, 0, "Download PIP"); // "sq two": a name with a space
        // The square editor stores items under category 16, and each item folder holds two .webp
        // files named after the item with an "f" or "m" prefix.
        File folder = new File(MyConst.getSDCardDownloadPath() + "16/sq two");
        assertTrue(new File(folder, "fsq two.webp").isFile());
        assertTrue(new File(folder, "msq two.webp").isFile());

        // Once the button reads "Finish", the same click closes the dialog and applies the item in
        // one step.
        dialog.findViewById(R.id.btnDownload).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0xFF6A1B9A, shown(activity.findViewById(R.id.webp)).getPixel(0, 0));
        idleUntil(() -> row(list, 2, 0).findViewById(R.id.tr_lay).getVisibility() == View.GONE);
    }

    @Test
    public void itemOnDiskAppliesAtOnceMaskingThePhotoThatMovesWithTheFingers() throws Exception {
        // Portrait items are stored under category 15, and pt1 is row 0 of the two rows.
        putOnDisk(MyConst.PIP_CAT_ID + "/" + MyConst.PIP_SUBCAT_ID, 15, "pt1");
        GalvoLorActivity activity = openEditor(R.id.btnPipPortrait, GalvoLorActivity.class);
        RecyclerView list = activity.findViewById(R.id.light_main_rView);
        row(list, 2, 0).findViewById(R.id.previewImage).performClick();
        // No dialog was created at any point, so applying an item from disk skips the download
        // dialog entirely.
        assertNull(ShadowDialog.getLatestDialog());

        ImageView webp = activity.findViewById(R.id.webp);
        ImageView gallery = activity.findViewById(R.id.gallery_img);
        assertEquals(View.VISIBLE, webp.getVisibility());
        assertEquals(0xFF2E7D32, shown(webp).getPixel(0, 0));
        // mainImage keeps the unmasked photo behind the overlay.
        assertEquals(PHOTO_LEFT, shown(activity.findViewById(R.id.mainImage)).getPixel(5, 20));
        assertEquals(View.VISIBLE, gallery.getVisibility());
        View mask = activity.findViewById(R.id.editor_mask);
        // The test waits until gallery_img has a width and the mask has finished layout; otherwise
        // drawn() would capture an empty view.
        idleUntil(() -> gallery.getWidth() > 0 && !mask.isLayoutRequested());
        Bitmap masked = drawn(mask);
        int w = masked.getWidth(), h = masked.getHeight();
        // Points two fifths and three fifths across the middle row fall on either side of the
        // photo's colour split, so both halves of the photo show through the centre of the mask.
        assertEquals(PHOTO_LEFT, masked.getPixel(w * 2 / 5, h / 2));
        assertEquals(PHOTO_RIGHT, masked.getPixel(w * 3 / 5, h / 2));
        // Corners two pixels in are fully transparent, because the mask hides everything outside
        // its shape.
        assertEquals(0, Color.alpha(masked.getPixel(2, 2)));
        assertEquals(0, Color.alpha(masked.getPixel(w - 3, h - 3)));
        View card = row(list, 2, 0).findViewById(R.id.cardView);
        // The applied row's card is tinted colorPrimary, while reset later returns it to white.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), ((ColorDrawable) card.getBackground()).getColor());

        // A one-finger drag from (10, 10) to (30, 25) moves the view by the difference: 30 - 10 =
        // 20 across and 25 - 10 = 15 down.
        gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        assertEquals(20f, gallery.getTranslationX(), 0.01f);
        assertEquals(15f, gallery.getTranslationY(), 0.01f);
        // A second finger goes down at (10, 0), with its index 1 packed into the action through
        // ACTION_POINTER_INDEX_SHIFT. The first finger is now reported at (0, 0).
        gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 10, 0));
        // Finger 2 moves from (10, 0) to (0, 20) while finger 1 stays at (0, 0). The span grows
        // from 10 to 20, giving a scale of 2, and the vector between the fingers turns from the x
        // axis to the y axis, giving 90 degrees. Translation stays at 20 because the two-finger
        // steps do not drag.
        gallery.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 0, 0, 20));
        assertEquals(2f, gallery.getScaleX(), 0.01f);
        assertEquals(2f, gallery.getScaleY(), 0.01f);
        assertEquals(90f, gallery.getRotation(), 0.01f);
        assertEquals(20f, gallery.getTranslationX(), 0.01f);
    }

    /** A touch event of one or more fingers at the given (x, y) pairs. */
    private static MotionEvent touch(int action, float... xy) {
        // Values are read as one (x, y) pair per finger, and an odd trailing value is dropped by
        // the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer id equals its index, so a finger keeps the same id across events built
            // by separate calls.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device 0,
        // edge flags 0, source 0 and flags 0, with down time and event time both 0.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void resetRestoresThePhotoBeforeAndAfterTheListHasLoaded() throws Exception {
        putOnDisk(MyConst.PIP_CAT_ID + "/" + MyConst.PIP_SUBCAT_ID_LC, 16, "sq1");
        GalvoLorActivity activity = openEditor(R.id.btnPipSquare, GalvoLorActivity.class);
        ImageView main = activity.findViewById(R.id.mainImage);
        // The first reset happens before any row has been tapped, and it must leave the photo in
        // place.
        activity.findViewById(R.id.imgReset).performClick();
        answer(true);
        assertEquals(PHOTO_LEFT, shown(main).getPixel(5, 20));

        RecyclerView list = activity.findViewById(R.id.light_main_rView);
        // sq1 is row 1 of the two square items, and because it is on disk the tap applies it at
        // once.
        row(list, 2, 1).findViewById(R.id.previewImage).performClick();
        Bitmap applied = shown(main);
        activity.findViewById(R.id.imgReset).performClick();
        answer(true);
        // Reset must install a different bitmap, and that bitmap still shows the photo's right
        // half at (35, 20).
        assertFalse(applied == shown(main));
        assertEquals(PHOTO_RIGHT, shown(main).getPixel(35, 20));
        assertEquals(View.GONE, activity.findViewById(R.id.webp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_img).getVisibility());
        // The list re-lays out after reset, so the test waits for it to settle before reading the
        // card.
        idleUntil(() -> !list.isLayoutRequested());
        View card = row(list, 2, 1).findViewById(R.id.cardView);
        assertEquals(Color.WHITE, ((ColorDrawable) card.getBackground()).getColor());
    }

    @Test
    public void failedDownloadReportsFailureAndLeavesNoFolder() {
        // This test calls the download task directly rather than going through pickPhoto, so it
        // starts the server itself.
        TestSupport.startFrameServer();
        List<String> heard = new ArrayList<>();
        new DownloadStickersFromServerAsync(RuntimeEnvironment.getApplication(),
                "http://frames.example/admin/uploads/14/16/missing.zip", 16, "missing", false,
                new DownloadStickersFromServerAsync.OnTaskStateListner() {
                    public void onTaskStarted() { heard.add("started"); }
                    public void onTaskRunning() { heard.add("running"); }
                    public void onTaskCompleted() { heard.add("completed"); }
                    public void onTaskFail() { heard.add("fail"); }
                }).execute();
        // The test waits only for "fail", then requires that exactly "started" and "fail" were
        // heard, in that order, with no "running" or "completed".
        idleUntil(() -> heard.contains("fail"));
        assertEquals(List.of("started", "fail"), heard);
        // The failed download must leave no item folder under category 16.
        assertFalse(new File(MyConst.getSDCardDownloadPath() + "16/missing").exists());
    }
}
