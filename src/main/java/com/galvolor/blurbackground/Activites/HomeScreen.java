/*
 * Lets the user pick an image through the system content picker from one of three buttons. It
 * copies the chosen image into app storage and starts the editor that matches the button. The
 * button's choice travels as the request code through startActivityForResult and is read back in
 * onActivityResult. Only the copied file's path is handed to the next activity.
 */
package com.galvolor.blurbackground.Activites;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvolor.blurbackground.R;
import com.galvolor.blurbackground.Utilities.MyConst;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** The start: picks a photo and opens an editor with it. */
public class HomeScreen extends AppCompatActivity implements View.OnClickListener {

    // the request code tells which editor the picked photo goes to
    private static final int PICK_PIP_SQUARE = 1;
    private static final int PICK_PIP_PORTRAIT = 2;
    private static final int PICK_FRAME = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        findViewById(R.id.btnPipSquare).setOnClickListener(this);
        findViewById(R.id.btnPipPortrait).setOnClickListener(this);
        findViewById(R.id.btnFrame).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the two PIP buttons falls through to PICK_FRAME, so a new button
        // wired to this listener would open the frame editor.
        int request = v.getId() == R.id.btnPipSquare ? PICK_PIP_SQUARE
                : v.getId() == R.id.btnPipPortrait ? PICK_PIP_PORTRAIT : PICK_FRAME;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content URI, does nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The photo is copied first because the picked URI is passed on only as a path to a local
        // file. A failed copy stops here without opening an editor.
        String path = keepPhoto(data.getData());
        if (path == null) {
            return;
        }
        Intent intent;
        if (requestCode == PICK_FRAME) {
            intent = new Intent(this, Photo_frame_Activity_new.class);
        } else {
            intent = new Intent(this, GalvoLorActivity.class);
            // The square button sends "LC" and the portrait button sends "Portrait" in the "Crop"
            // extra. The frame editor gets no "Crop" extra.
            intent.putExtra("Crop", requestCode == PICK_PIP_SQUARE ? "LC" : "Portrait");
        }
        intent.putExtra("CropImg", path);
        startActivity(intent);
    }

    /** Copies the picked photo into the app's storage; returns its path, or null when it can't be read. */
    private String keepPhoto(Uri uri) {
        // The file name is fixed, so each pick overwrites the last copy. An editor still reading
        // the earlier photo would see the new one.
        File file = new File(getFilesDir(), "picked_photo");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // Both streams close through try-with-resources. If openInputStream fails, the
            // IOException route returns null.
            MyConst.copy(in, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("HomeScreen", "can't read " + uri, e);
            return null;
        }
    }
}
