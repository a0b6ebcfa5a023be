/*
 * Sets up process-wide state when the app starts. It opens a writable database, registers a
 * receiver for media mount and removal broadcasts, creates an IpPlayer folder under the app's
 * external files directory and starts a RecordingObserver on it, then requests an id and logs it.
 * The static fields database, appFolder and app are set in onCreate, and the static path helpers
 * read appFolder, so those helpers work only after onCreate has run.
 */
package com.ralvavio.adimov.ipwepcamplayer;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import data.DatabaseHelper;
import data.RecordingObserver;
import receiver.MediaReceiver;
import identity.IdProvider;

public class TheApp extends MultiDexApplication {
    public static SQLiteDatabase database;
    public static File appFolder;
    public RecordingObserver recordingObserver;
    public BroadcastReceiver mediaReceiver;
    public static Application app;

    public boolean externalReadable = false, externalWritable = false;

    /**
     * Sets both flags from Environment's storage state: mounted gives read and write, mounted
     * read-only gives read only, and any other state clears both.
     */
    public void checkExternalStorage() {
        String state = "";
        state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            this.externalWritable = true;
            this.externalReadable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            this.externalWritable = false;
            this.externalReadable = true;

        } else {
            this.externalWritable = false;
            this.externalReadable = false;
        }
        externalReadable = externalReadable;

        externalWritable = externalWritable;
        Log.e("External",externalReadable+"--"+externalWritable);

    }
    @Override
    public void onCreate() {
        super.onCreate();

        database = new DatabaseHelper(this).getWritableDatabase();
        app = this;
        mediaReceiver = new MediaReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        registerReceiver(mediaReceiver,filter); // unregistered in onTerminate

        checkExternalStorage();

        // getExternalFilesDir(null) is the app-specific external directory; mkdirs also creates
        // any missing parents.
        appFolder = new File(app.getApplicationContext().getExternalFilesDir(null), "IpPlayer");
        if (!appFolder.exists()){
            appFolder.mkdirs();
        }
        if (appFolder != null) {
            final String parentRecordingPath = appFolder.getParent();
            final int sdk = Build.VERSION.SDK_INT;
            // From Android Q the observer watches the IpPlayer folder itself; on older releases it
            // watches that folder's parent.
            if (sdk >= Build.VERSION_CODES.Q) {
                recordingObserver = new RecordingObserver( appFolder , null);
                Log.i("0",String.valueOf(sdk));
            } else {
                Log.i("1",String.valueOf(sdk));
                recordingObserver = new RecordingObserver(parentRecordingPath , null);
            }
            recordingObserver.startWatching();
        }

        // The id arrives later through the listener, and a null result throws NullPointerException
        // there.
        IdProvider.getInstance(app.getApplicationContext()).requestId().addListener(result -> {
            Objects.requireNonNull(result);
            Log.i("Id", result.getValue());
        });
    }
    @Override
    public void onTerminate() {
        unregisterReceiver(mediaReceiver); // unregistering the `MediaReceiver`
        recordingObserver.stopWatching();
        super.onTerminate();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so secondary dex classes can be loaded by the
        // time onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Deletes depth-first, children before their directory; the first child that fails stops the
     * walk and returns false, leaving the rest in place. A null path, or one that is neither file
     * nor directory, returns false.
     */
    public static boolean deleteRecursively(File path) {
        if (path != null && path.isDirectory()) {
            for (String child : path.list()) {
                boolean success = deleteRecursively(new File(path, child));
                if (!success) {
                    return false;
                }
            }
            return path.delete();
        } else if (path != null && path.isFile()) {
            return path.delete();
        } else {
            return false;
        }
    }

    /**
     * Builds appFolder/<digits of playUrl>/<timestamp>.mp4 and creates only the subfolder, not the
     * file. Locale.ROOT keeps the timestamp digits independent of the device locale.
     */
    public static File createRecordingFile(String playUrl) {

        File subFolder = new File(getSubfolderPath(playUrl));
        subFolder.mkdirs();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.ROOT);
        String date = format.format(new Date());
        File recordingFile = new File(subFolder, date + ".mp4");
        return recordingFile;
    }

    // returns appFolder/folder name derived from subFolderName
    public static String getSubfolderPath(String subFolderName) {
        String subfolderPath = appFolder + File.separator + toFolderName(subFolderName);
        return subfolderPath;
    }

    public static String getMediaFolderPath(String playUrl) {
        String folderPath = appFolder + File.separator + toFolderName(playUrl);
        return folderPath;
    }

    /**
     * Uses the same folder as recordings and returns null until snap.jpg exists there.
     */
    public static File getSnapshotFile(String playUrl) {
        File subFolder = new File(getMediaFolderPath(playUrl));
        File snapshot = new File(subFolder, "snap.jpg");
        return snapshot.exists() ? snapshot : null;
    }

    public static String toFolderName(String string) {
        String result = string
                .replace("://", "")
                .replace(":/", "")
                .replace(".", "")
                .replaceAll("[^0-9]", "");
        if (result.length() > 64) {
            result = result.substring(0, 63);
        }
        return result;
    }
}
