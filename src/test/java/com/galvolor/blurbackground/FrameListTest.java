/*
 * Checks each editor's list against the item folders under FRAMES. Every item must appear in
 * sorted order, and only the item copied to the download folder beforehand loses its badge. Each
 * preview must show the same top-left pixel as the item's .png file beside its folder. With no
 * active network, each editor shows internet_issue and hides its list instead. The square and
 * portrait PIP editors read different subfolders and category ids, and the frame editor passes
 * FRAME_CAT_ID as its category.
 */
package com.galvolor.blurbackground;

import static com.galvolor.blurbackground.TestSupport.FRAMES;
import static com.galvolor.blurbackground.TestSupport.idleUntil;
import static com.galvolor.blurbackground.TestSupport.openEditor;
import static com.galvolor.blurbackground.TestSupport.putOnDisk;
import static com.galvolor.blurbackground.TestSupport.row;
import static com.galvolor.blurbackground.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvolor.blurbackground.Activites.GalvoLorActivity;
import com.galvolor.blurbackground.Activites.Photo_frame_Activity_new;
import com.galvolor.blurbackground.Utilities.MyConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

/** Each editor lists the frame server's items for its category, with a badge on those not on disk. */
@RunWith(RobolectricTestRunner.class)
public class FrameListTest {

    @Test
    public void onlineEachEditorListsItsCategoryWithBadges() throws Exception {
        // The square editor lists the LC subfolder and stores items under category 16, while the
        // portrait editor lists the plain subfolder and uses 15.
        assertListed(R.id.btnPipSquare, GalvoLorActivity.class, R.id.light_main_rView,
                MyConst.PIP_CAT_ID + "/" + MyConst.PIP_SUBCAT_ID_LC, 16);
        assertListed(R.id.btnPipPortrait, GalvoLorActivity.class, R.id.light_main_rView,
                MyConst.PIP_CAT_ID + "/" + MyConst.PIP_SUBCAT_ID, 15);
        assertListed(R.id.btnFrame, Photo_frame_Activity_new.class, R.id.recycler_frame,
                MyConst.FRAME_CAT_ID + "/" + MyConst.FRAME_SUBCAT_ID, MyConst.FRAME_CAT_ID);
    }

    private static void assertListed(int button, Class<? extends Activity> editor, int listId,
                                     String serverFolder, int catId) throws Exception {
        // Only directories count as items, because each item's .png preview sits beside its folder
        // under the same name.
        String[] items = new File(FRAMES, serverFolder).list((dir, name) -> new File(dir, name).isDirectory());
        // File.list returns names in no fixed order, so sorting decides which item is index 1 and
        // lines the array up with the list rows the loop reads.
        Arrays.sort(items);
        // Index 1 is copied to disk before the editor opens, so that row alone must hide its
        // badge.
        putOnDisk(serverFolder, catId, items[1]);

        Activity activity = openEditor(button, editor);
        RecyclerView list = activity.findViewById(listId);
        assertEquals(View.GONE, activity.findViewById(R.id.internet_issue).getVisibility());
        for (int i = 0; i < items.length; i++) {
            // row waits both for the adapter count and for the last row to be bound, so every
            // index in the loop has a view holder.
            View row = row(list, items.length, i);
            // The item's name is the failure message, so a mismatch names the row that failed.
            assertEquals(items[i], i == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.tr_lay).getVisibility());
            ImageView preview = row.findViewById(R.id.previewImage);
            // Previews load after the row is bound, so the test waits until a drawable is set
            // before reading its bitmap.
            idleUntil(() -> preview.getDrawable() != null);
            // The expected colour comes from the item's .png file, so the check follows whatever
            // picture that file holds.
            int color = BitmapFactory.decodeFile(new File(FRAMES, serverFolder + "/" + items[i] + ".png").getPath()).getPixel(0, 0);
            assertEquals(color, shown(preview).getPixel(0, 0));
        }
    }

    @Test
    public void offlineEachEditorShowsTheNoticeInsteadOfTheList() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Setting the active network to null makes the editors find no connection when they start.
        shadowOf(manager).setActiveNetworkInfo(null);

        Activity pip = openEditor(R.id.btnPipSquare, GalvoLorActivity.class);
        assertEquals(View.VISIBLE, pip.findViewById(R.id.internet_issue).getVisibility());
        assertEquals(View.GONE, pip.findViewById(R.id.light_main_rView).getVisibility());
        Activity frames = openEditor(R.id.btnFrame, Photo_frame_Activity_new.class);
        assertEquals(View.VISIBLE, frames.findViewById(R.id.internet_issue).getVisibility());
        assertEquals(View.GONE, frames.findViewById(R.id.recycler_frame).getVisibility());
    }
}
