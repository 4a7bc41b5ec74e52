/*
 * Checks how HomeScreen routes each button and which photo it hands on. Both PIP buttons open
 * GalvoLorActivity and are told apart by the "Crop" extra, "LC" or "Portrait". Every editor must
 * then show the whole picked photo.
 */
package com.galvolor.blurbackground;

import static com.galvolor.blurbackground.TestSupport.PHOTO_LEFT;
import static com.galvolor.blurbackground.TestSupport.PHOTO_RIGHT;
import static com.galvolor.blurbackground.TestSupport.openEditor;
import static com.galvolor.blurbackground.TestSupport.pickPhoto;
import static com.galvolor.blurbackground.TestSupport.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galvolor.blurbackground.Activites.GalvoLorActivity;
import com.galvolor.blurbackground.Activites.Photo_frame_Activity_new;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HomeScreen picks a photo and opens the chosen editor with it. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void eachChoiceOpensItsEditorWithThePickedPhoto() {
        // pickPhoto answers the gallery request with the test photo and returns the intent that
        // HomeScreen starts next.
        Intent square = pickPhoto(R.id.btnPipSquare);
        assertEquals(GalvoLorActivity.class.getName(), square.getComponent().getClassName());
        assertEquals("LC", square.getStringExtra("Crop"));
        Intent portrait = pickPhoto(R.id.btnPipPortrait);
        assertEquals(GalvoLorActivity.class.getName(), portrait.getComponent().getClassName());
        assertEquals("Portrait", portrait.getStringExtra("Crop"));

        assertShowsPhoto(openEditor(R.id.btnPipSquare, GalvoLorActivity.class).findViewById(R.id.mainImage));
        assertShowsPhoto(openEditor(R.id.btnPipPortrait, GalvoLorActivity.class).findViewById(R.id.mainImage));
        // The frame editor shows the photo in gpuImageView rather than in mainImage.
        assertShowsPhoto(openEditor(R.id.btnFrame, Photo_frame_Activity_new.class).findViewById(R.id.gpuImageView));
    }

    private static void assertShowsPhoto(ImageView view) {
        // A width of 40, with PHOTO_LEFT at x 5 and PHOTO_RIGHT at x 35 on row 20, shows the whole
        // photo, neither cropped to one half nor flipped.
        Bitmap bitmap = shown(view);
        assertEquals(40, bitmap.getWidth());
        assertEquals(PHOTO_LEFT, bitmap.getPixel(5, 20));
        assertEquals(PHOTO_RIGHT, bitmap.getPixel(35, 20));
    }
}
