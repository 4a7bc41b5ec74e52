/*
 * Opens a full-screen ImageView showing the bitmap decoded from the file path passed in the
 * "imagePath" extra.
 */
package com.galvolor.blurbackground.Activites;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvolor.blurbackground.Utilities.MyConst;

/** Shows the picture an editor has saved (extra "imagePath"). */
public class GeneralEditingActivity extends AppCompatActivity {

    ImageView savedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedImage = new ImageView(this);
        // When the file can't be decoded, getBitmapFromPath yields null and the screen stays empty
        // instead of failing.
        savedImage.setImageBitmap(MyConst.getBitmapFromPath(getIntent().getStringExtra("imagePath")));
        setContentView(savedImage);
    }
}
