/*
 * Downloads a zip over HTTP on a background thread and streams its entries directly into the
 * item's folder. The listener's callbacks run on the UI thread through the AsyncTask hooks.
 * onTaskStarted runs before the request, onTaskRunning runs once the server answers OK, and then
 * either onTaskCompleted or onTaskFail runs. An IOException while connecting or unpacking deletes
 * the whole item folder.
 */
package com.galvolor.blurbackground.Utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fetches an item's zip from the frame host and unpacks it into
 * MyConst.getSDCardDownloadPath() + catId + "/" + itemName + "/", telling the listener how it goes.
 */
public class DownloadStickersFromServerAsync extends AsyncTask<Void, Void, Boolean> {

    /**
     * Callback order for one run: onTaskStarted, then onTaskRunning only if the response is 200,
     * then exactly one of onTaskCompleted or onTaskFail.
     */
    public interface OnTaskStateListner {
        void onTaskStarted();

        void onTaskRunning();

        void onTaskCompleted();

        void onTaskFail();
    }

    private final String url;
    private final File folder;
    private final OnTaskStateListner listner;

    /** duplicate is not used: the editors start a download only when the item's folder is missing. */
    public DownloadStickersFromServerAsync(Context context, String url, int catId, String itemName,
                                           boolean duplicate, OnTaskStateListner listner) {
        this.url = url;
        // For example, catId 16 and itemName "heart" give the folder
        // ".../BlurBackground/16/heart/".
        this.folder = new File(MyConst.getSDCardDownloadPath() + catId + "/" + itemName + "/");
        this.listner = listner;
    }

    @Override
    protected void onPreExecute() {
        listner.onTaskStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A non-200 answer fails before anything is written, so no folder needs cleaning up.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // With no progress values, this only triggers onProgressUpdate, which signals that the
            // transfer has begun.
            publishProgress();
            try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
                unzip(zip);
            }
            return true;
        } catch (IOException e) {
            Log.e("Download", "failed: " + url, e);
            // Removing a partly unpacked folder matters because the editors treat an existing
            // folder as a finished download.
            delete(folder);
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void unzip(ZipInputStream zip) throws IOException {
        // The trailing separator keeps a sibling folder such as ".../heart2" from passing a prefix
        // check against ".../heart".
        String base = folder.getCanonicalPath() + File.separator;
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            File target = new File(folder, entry.getName());
            // An entry name such as "../x.png" resolves outside the folder. The IOException it
            // raises goes to the catch block, which deletes the folder and fails the task.
            if (!target.getCanonicalPath().startsWith(base)) {
                throw new IOException("zip entry outside the item folder: " + entry.getName());
            }
            if (entry.isDirectory()) {
                target.mkdirs();
                continue;
            }
            // Parent folders are created here because a zip may list files without separate
            // directory entries.
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                // ZipInputStream reports end-of-stream at the end of each entry, so copy writes
                // only the current entry's bytes.
                MyConst.copy(zip, out);
            }
        }
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, so the recursion ends there
        // and the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        listner.onTaskRunning();
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // doInBackground returns only true or false, so unboxing here never sees null.
        if (done) {
            listner.onTaskCompleted();
        } else {
            listner.onTaskFail();
        }
    }
}
