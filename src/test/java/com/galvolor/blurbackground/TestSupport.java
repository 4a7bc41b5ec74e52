package com.galvolor.blurbackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.galvolor.blurbackground.Activites.HomeScreen;
import com.galvolor.blurbackground.Utilities.MyConst;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import framestub.FrameServer;

/** Shared steps of the tests: the frame server stand-in, the app's start, waiting, and reading pictures. */
public final class TestSupport {
    public static final File FRAMES = new File("stubs/frames");
    public static final File PHOTO = new File("src/test/resources/photo.png").getAbsoluteFile();
    public static final int PHOTO_LEFT = 0xFFE53935, PHOTO_RIGHT = 0xFF1E88E5;

    private static boolean serverStarted;

    private TestSupport() {
    }

    /** Starts the frame server stand-in on port 80, once per JVM. */
    public static synchronized void startFrameServer() {
        if (!serverStarted) {
            try {
                FrameServer.start(FRAMES, 80);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            serverStarted = true;
        }
    }

    /** As a user: starts HomeScreen, taps the button, picks the test photo, and returns the intent HomeScreen sends. */
    public static Intent pickPhoto(int buttonId) {
        startFrameServer();
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        home.findViewById(buttonId).performClick();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(PHOTO)));
        return shadow.getNextStartedActivity();
    }

    /** Opens the editor that HomeScreen opens for the button, with the intent it sends. */
    public static <T extends Activity> T openEditor(int buttonId, Class<T> editor) {
        return Robolectric.buildActivity(editor, pickPhoto(buttonId)).setup().get();
    }

    /** Runs the main looper, moving its clock on, until the condition holds (background threads get real time). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the list to show the given number of rows and returns the row at the position. */
    public static View row(RecyclerView list, int count, int position) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row whose item is not on disk, checks the download dialog, and waits until its button reads "Finish". */
    public static Dialog download(RecyclerView list, int position, String header) {
        row(list, 2, position).findViewById(R.id.previewImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(header, ((TextView) dialog.findViewById(R.id.txtHeaderName)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.LIN_AD).getVisibility());
        TextView button = dialog.findViewById(R.id.btnDownload);
        idleUntil(() -> "Finish".contentEquals(button.getText()));
        return dialog;
    }

    /** Puts an item of the server's data on disk, where a finished download leaves it. */
    public static void putOnDisk(String serverFolder, int catId, String item) throws IOException {
        File target = new File(MyConst.getSDCardDownloadPath() + catId + "/" + item);
        target.mkdirs();
        for (File file : new File(FRAMES, serverFolder + "/" + item).listFiles()) {
            Files.copy(file.toPath(), new File(target, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Draws the view as it stands on screen. */
    public static Bitmap drawn(View view) {
        return MyConst.getBitmapFromView(view);
    }

    /** Answers the latest AlertDialog (a MyConst question) with yes or no. */
    public static void answer(boolean yes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
