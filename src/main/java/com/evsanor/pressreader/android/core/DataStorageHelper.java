package com.evsanor.pressreader.android.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import timber.log.Timber;

/**
 * Where the SDK keeps its files: the cache, the internal files and the issue data, all under the app's own dirs.
 */
public final class DataStorageHelper {

    private static Context sContext;

    private DataStorageHelper() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * A folder under the cache dir, made if missing; null or "" gives the cache dir itself.
     */
    public static File getCacheDir(String folderName) {
        File dir = sContext.getCacheDir();
        if (folderName != null && !folderName.isEmpty()) {
            dir = new File(dir, folderName);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.w("Can't make %s", dir);
        }
        return dir;
    }

    public static File getInternalDir(Context context) {
        return context.getFilesDir();
    }

    public static File getInternalDataDir() {
        return getInternalDir(sContext);
    }

    /**
     * The folder of the downloaded issues.
     */
    public static File getDataDir(boolean mkDirs) {
        File external = sContext.getExternalFilesDir(null);
        File dir = new File(external != null && isExternalStorageWriteable() ? external : sContext.getFilesDir(), "data");
        if (mkDirs && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static long getAvailableSpaceBytes(File dir) {
        File existing = dir;
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        if (existing == null) {
            return 0;
        }
        StatFs stat = new StatFs(existing.getPath());
        return stat.getAvailableBytes();
    }

    public static boolean isExternalStorageWriteable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void clearAllCache() {
        deleteContents(sContext.getCacheDir());
    }

    /**
     * Deletes the files of the cache dir that are older than maxAgeMs.
     */
    public static void cleanupOldStorageDir(long maxAgeMs) {
        File[] files = sContext.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (f.isFile() && now - f.lastModified() > maxAgeMs) {
                f.delete();
            }
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }
}
