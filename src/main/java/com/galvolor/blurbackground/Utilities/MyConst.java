/*
 * Shared constants and static helpers for the editors. These include frame-server IDs and URLs,
 * the external download root, bitmap loading and saving, file reading, stream copying, and two
 * yes/no dialogs. The download path from getSDCardDownloadPath is joined with a category ID and
 * item name by the downloader.
 */
package com.galvolor.blurbackground.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyConst {

    public static final String FRAME_API_URL = "http://frames-api.example/api/frame_list";
    public static final String APP_KEY = "galvolor-blurbackground";

    // categories and subcategories of the frame server; downloads land in a folder named by
    // the PIP subcategory (15 portrait, 16 square) or by the frame category
    public static final int PIP_CAT_ID = 14;
    public static final int PIP_SUBCAT_ID = 15;
    public static final int PIP_SUBCAT_ID_LC = 16;
    public static final int FRAME_CAT_ID = 12;
    public static final int FRAME_SUBCAT_ID = 13;

    public interface OnResetListner {
        void onReset();
    }

    public static String getSDCardDownloadPath() {
        // The trailing slash lets callers append "catId/itemName/" directly. For example, 12 and
        // "gold" give ".../BlurBackground/12/gold/".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/BlurBackground/";
    }

    public static Bitmap getBitmapFromPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap getImage(Context context, String path) {
        return getBitmapFromPath(path);
    }

    /**
     * Reads the whole file as UTF-8 text. Any read failure prints the stack trace and returns
     * null, so callers must check for null before parsing.
     */
    public static String getJson(Context context, String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies until read returns zero or less. Neither stream is closed here, so the caller keeps
     * ownership of both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /** Draws the view, as it stands on screen, into a new bitmap of its size. */
    public static Bitmap getBitmapFromView(View view) {
        // The view must already be laid out, because createBitmap throws on a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the picture as a PNG into the app's private "imageDir" and returns its path (null on failure). */
    public static String saveToInternalStorage(Bitmap bitmap, Context context) {
        File directory = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
        // The file name comes from a millisecond timestamp, so two saves in the same millisecond
        // would write to the same file.
        File file = new File(directory, "Image_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void ResetDialog(Activity activity, OnResetListner listner) {
        ask(activity, "Reset all changes?", listner);
    }

    public static void showBackDialog(Activity activity, OnResetListner listner) {
        ask(activity, "Go back? Your changes will be lost.", listner);
    }

    /**
     * Only "Yes" calls the listener. "No" just dismisses the dialog, so both wrappers share one
     * OnResetListner contract.
     */
    private static void ask(Activity activity, String message, final OnResetListner listner) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> listner.onReset())
                .setNegativeButton("No", null)
                .show();
    }
}
