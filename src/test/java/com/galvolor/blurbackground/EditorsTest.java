/*
 * Covers two behaviours shared by both editor activities: saving the composed picture and handing
 * it to GeneralEditingActivity, and the back-press confirmation. assertSaves waits for layout and
 * taps save, then follows the started intent. It decodes the file named in the "imagePath" extra
 * and compares it pixel for pixel with the container as drawn and with what GeneralEditingActivity
 * displays. The banner must already be GONE before saving.
 */
package com.galvolor.blurbackground;

import static com.galvolor.blurbackground.TestSupport.PHOTO_LEFT;
import static com.galvolor.blurbackground.TestSupport.answer;
import static com.galvolor.blurbackground.TestSupport.drawn;
import static com.galvolor.blurbackground.TestSupport.idleUntil;
import static com.galvolor.blurbackground.TestSupport.openEditor;
import static com.galvolor.blurbackground.TestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvolor.blurbackground.Activites.GalvoLorActivity;
import com.galvolor.blurbackground.Activites.GeneralEditingActivity;
import com.galvolor.blurbackground.Activites.HomeScreen;
import com.galvolor.blurbackground.Activites.Photo_frame_Activity_new;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Both editors: back, save, and the ads' failure path that the save goes on through. */
@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    @Test
    public void saveWritesTheComposedPictureThatGeneralEditingActivityShows() {
        // Each editor composes its picture in a container with its own id, so the id is passed in
        // per activity.
        assertSaves(openEditor(R.id.btnPipSquare, GalvoLorActivity.class), R.id.imageContainerLayout);
        assertSaves(openEditor(R.id.btnFrame, Photo_frame_Activity_new.class), R.id.imgcontainer);
    }

    private static void assertSaves(Activity editor, int containerId) {
        View container = editor.findViewById(containerId);
        // drawn() captures the container as laid out, so capturing before the container has a
        // width would compare the saved file against an empty or stale picture.
        idleUntil(() -> container.getWidth() > 0 && !container.isLayoutRequested());
        assertEquals(View.GONE, editor.findViewById(R.id.bannerAd).getVisibility());
        editor.findViewById(R.id.imgButtonImage).performClick();
        ShadowActivity shadow = shadowOf(editor);
        // GeneralEditingActivity is not started within the click, so the test polls until an
        // intent is recorded.
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        // peekNextStartedActivity only looks at the recorded intent, whereas
        // getNextStartedActivity takes it.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(GeneralEditingActivity.class.getName(), next.getComponent().getClassName());

        Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("imagePath"));
        assertTrue(saved.sameAs(drawn(container)));
        // Column 2 of the middle row lies in the photo's left half, which shows that the saved
        // picture still contains the photo.
        assertEquals(PHOTO_LEFT, saved.getPixel(2, saved.getHeight() / 2));
        Activity general = Robolectric.buildActivity(GeneralEditingActivity.class, next).setup().get();
        ViewGroup content = general.findViewById(android.R.id.content);
        // The first child of GeneralEditingActivity's content view is the ImageView that shows the
        // saved file.
        assertTrue(saved.sameAs(shown((ImageView) content.getChildAt(0))));
    }

    @Test
    public void backAsksAndGoesToHomeScreenOnlyOnYes() {
        for (Activity editor : new Activity[]{openEditor(R.id.btnPipPortrait, GalvoLorActivity.class),
                openEditor(R.id.btnFrame, Photo_frame_Activity_new.class)}) {
            // On the first press the answer is "no", so the editor stays open and starts nothing.
            editor.onBackPressed();
            answer(false);
            assertFalse(editor.isFinishing());
            assertNull(shadowOf(editor).getNextStartedActivity());
            editor.onBackPressed();
            // On the second press the answer is "yes", so the editor finishes and starts
            // HomeScreen.
            answer(true);
            assertTrue(editor.isFinishing());
            assertEquals(HomeScreen.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
