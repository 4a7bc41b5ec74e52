/*
 * Drives the frame editor through Robolectric and checks four things: downloading a frame,
 * applying a frame already on disk, the effect settings read for that frame, and reset. Every test
 * starts the editor through openEditor with the photo that HomeScreen would pass. The last three
 * tests share openWithFrameOnDiskApplied, which copies "frame1" into the download folder before
 * the editor starts, so that row shows no badge and a tap applies it without a download.
 * Assertions read the bitmaps held by the ImageViews through shown, and they wait on the main
 * looper through idleUntil.
 */
package com.galvolor.blurbackground.Activites;

import static com.galvolor.blurbackground.TestSupport.PHOTO_LEFT;
import static com.galvolor.blurbackground.TestSupport.answer;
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
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvolor.blurbackground.R;
import com.galvolor.blurbackground.TestSupport;
import com.galvolor.blurbackground.Utilities.MyConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The frame editor: download, apply, reset. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFrameActivityTest {
    @Test
    public void downloadUnpacksTheFrameAndFinishAppliesIt() {
        Photo_frame_Activity_new activity = openEditor(R.id.btnFrame, Photo_frame_Activity_new.class);
        RecyclerView list = activity.findViewById(R.id.recycler_frame);
        Dialog dialog = TestSupport.download(list, 0, "Download Frame"); // "frame two": a name with a space
        // The unpacked folder sits directly under FRAME_CAT_ID, not under the server's subcategory
        // path, and it keeps the space in the item's name.
        assertTrue(new File(MyConst.getSDCardDownloadPath() + MyConst.FRAME_CAT_ID + "/frame two/default.json").isFile());

        // The click on the button that now reads "Finish" both closes the dialog and applies the
        // frame within the same call, so the checks right after it need no waiting.
        dialog.findViewById(R.id.btnDownload).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frameImage).getVisibility());
        assertEquals(0xFF4E342E, shown(activity.findViewById(R.id.frameImage)).getPixel(0, 0));
        // The badge on the downloaded row clears later, so the test waits for tr_lay to become
        // GONE; the list still holds two rows.
        idleUntil(() -> row(list, 2, 0).findViewById(R.id.tr_lay).getVisibility() == View.GONE);
    }

    /** Opens the editor as HomeScreen does and taps "frame1", already on disk. */
    private static Photo_frame_Activity_new openWithFrameOnDiskApplied() throws Exception {
        // The copy happens before the editor opens, so the list built at start already finds
        // frame1 on disk. The source path includes FRAME_SUBCAT_ID, while the target path uses
        // FRAME_CAT_ID alone.
        putOnDisk(MyConst.FRAME_CAT_ID + "/" + MyConst.FRAME_SUBCAT_ID, MyConst.FRAME_CAT_ID, "frame1");
        Photo_frame_Activity_new activity = openEditor(R.id.btnFrame, Photo_frame_Activity_new.class);
        // Row 1 of the two rows is frame1, and because it is on disk the tap applies it directly
        // instead of opening the download dialog.
        row(activity.findViewById(R.id.recycler_frame), 2, 1).findViewById(R.id.previewImage).performClick();
        return activity;
    }

    @Test
    public void frameOnDiskAppliesAtOnceMaskingTheBackgroundAndReadingTheEffects() throws Exception {
        Photo_frame_Activity_new activity = openWithFrameOnDiskApplied();

        Bitmap background = shown(activity.findViewById(R.id.bgImage));
        // The background is opaque at (1, 1) but fully transparent at (10, 10), which shows that
        // the mask has cut the background image.
        assertEquals(0xFFFFA000, background.getPixel(1, 1));
        assertEquals(0, Color.alpha(background.getPixel(10, 10)));
        assertEquals(0xFF00838F, shown(activity.findViewById(R.id.frameImage)).getPixel(0, 0));
        // The photo under the frame is unchanged, since pixel (5, 20) still carries PHOTO_LEFT.
        assertEquals(PHOTO_LEFT, shown(activity.findViewById(R.id.gpuImageView)).getPixel(5, 20));
        // The progress dialog shown while the frame is applied must already be dismissed when the
        // tap returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // There is one effect entry per layer. Entry 0, for mask m1, carries its blur and overlay
        // values as strings, while entry 1, for the frame, has sepia "0" and a blurStatus left
        // null.
        assertEquals(2, activity.arrayList.size());
        assertEquals("m1", activity.arrayList.get(0).maskName);
        assertEquals("4", activity.arrayList.get(0).blurValue);
        assertEquals("0.6", activity.arrayList.get(0).blendOverlayOpacity);
        assertEquals("frame", activity.arrayList.get(1).maskName);
        assertEquals("0", activity.arrayList.get(1).sepiaStatus);
        assertNull(activity.arrayList.get(1).blurStatus);
    }

    @Test
    public void frameLackingItsMaskStillClosesTheProgressDialog() throws Exception {
        Photo_frame_Activity_new activity = openWithFrameOnDiskApplied();
        // Deleting m1.png after the first apply makes the next tap on the same row fail to load
        // the mask; delete returning true confirms the file existed at that path.
        assertTrue(new File(MyConst.getSDCardDownloadPath() + MyConst.FRAME_CAT_ID + "/frame1/m1.png").delete());

        row(activity.findViewById(R.id.recycler_frame), 2, 1).findViewById(R.id.previewImage).performClick();
        // Even when the mask is missing, the latest dialog must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resetRestoresThePhotoAndHidesTheFrame() throws Exception {
        Photo_frame_Activity_new activity = openWithFrameOnDiskApplied();
        ImageView main = activity.findViewById(R.id.gpuImageView);
        Bitmap applied = shown(main);

        // Reset asks a yes/no question, and answer(true) confirms it and runs the main looper so
        // that the reset finishes before the checks.
        activity.findViewById(R.id.imgReset).performClick();
        answer(true);
        // This is an identity comparison: reset must install a different bitmap, even though that
        // bitmap still carries PHOTO_LEFT at (5, 20).
        assertFalse(applied == shown(main));
        assertEquals(PHOTO_LEFT, shown(main).getPixel(5, 20));
        assertEquals(View.GONE, activity.findViewById(R.id.bgImage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frameImage).getVisibility());
        // After reset the grid adapter's select is back to -1, so no row remains marked.
        assertEquals(-1, activity.gridAdapter.select);
    }
}
