/*
 * Frees disk space taken by issue data and caches, and moves issue data to a user-chosen storage
 * directory. cleanFiles runs three cleanups, each in its own try, so one failure does not stop the
 * others: the temp and store thumbnail caches lose files older than seven days, and issue
 * directories are pruned against the library catalog. moveNewspapersAsync moves catalog items one
 * at a time on the RxJava io scheduler. For each item it copies files first, deletes the sources
 * only after every copy succeeded, and then stores the new base directory in the database.
 */
package com.evsanor.pressreader.android.core.utils;

import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;

public class FilesCleaner {
    private static final String TAG = "FileCleaner";
    /**
     * 100 MiB (104,857,600 bytes) must remain free at the destination after an item's files are
     * moved.
     */
    public static final long MIN_STORAGE_SIZE_BYTES = 1024 * 1024 * 100;

    private FilesCleaner() {
    }

    /**
     * Recurses into subdirectories and deletes only files modified before time (epoch ms).
     * Directories are kept even when emptied, and a missing or empty directory is a no-op.
     */
    private static void cleanDirectoryTimeStamp(File dir, long time) {
        if (!dir.exists())
            return;

        File[] files = dir.listFiles();

        if (files == null || files.length == 0)
            return;

        for (File f : files) {
            if (f.isDirectory()) {
                cleanDirectoryTimeStamp(f, time);
            } else {
                long timeModified = f.lastModified();
                if (timeModified < time)
                    FileUtil.deleteFile(f);
            }
        }
    }

    /**
     * Exception and Error are both caught so each of the three cleanups still runs after an
     * earlier one fails.
     */
    public static void cleanFiles() {
        try {
            cleanTempFolder();
        } catch (Exception | Error e) {
            Timber.e(e);
        }

        try {
            cleanIssueOrphansFiles();
        } catch (Exception | Error e) {
            Timber.e(e);
        }

        try {
            cleanStoreThumbnails();
        } catch (Exception | Error e) {
            Timber.e(e);
        }
    }

    /**
     * When the catalog is null or empty, this returns early, so nothing under the data roots is
     * pruned.
     */
    private static void cleanIssueOrphansFiles() {
        List<MyLibraryItem> myLibraryItems = ServiceLocator.getInstance().getMyLibraryCatalog().getItems();

        if (myLibraryItems == null || myLibraryItems.isEmpty())
            return;

        List<File> allMyLibraryDirs = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        Date weekAgoDate = calendar.getTime();


        for(MyLibraryItem item : myLibraryItems) {
            // Each item's data dir goes into the keep-list that protects it in the issues scan
            // below.
            allMyLibraryDirs.add(item.getDataDir(false));

            // For items downloaded more than seven days ago, every entry of the root cache dir is
            // deleted except a directory named thumbnail. A plain file with that name is still
            // deleted. Items with no download date are left alone.
            if (item.getDownloadDate() != null && item.getDownloadDate().before(weekAgoDate)) {
                try {
                    File[] files = item.getRootCacheDir().listFiles((file) -> file.isFile() || !file.getName().equals("thumbnail"));
                    if (files != null)
                        for(File f : files) {
                            FileUtil.deleteDirectory(f);
                        }

                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            if (item.hasPdf())
                item.clearRangePdfFiles();
        }

        // Two roots are scanned: the default data dir and the user-selected dir. Either may be
        // null or missing, in which case it is skipped.
        File[] lookDirs = new File[] { DataStorageHelper.getDataDir(true), ServiceLocator.getInstance().getUserSettings().getSelectedDir() };

        for(File dataDir : lookDirs) {
            if (dataDir == null || !dataDir.exists())
                continue;

            // For current year Y the list holds Y-5 through Y+4, which is ten values.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            List<String> yearVariants = new ArrayList<>();
            for(int i = -5; i < 5; ++i)
                yearVariants.add(String.valueOf(year + i));

            try {
                if (dataDir.exists()) {
                    // Directories directly under the root whose name is longer than 20 chars and
                    // contains any of those years are deleted outright, whether or not the catalog
                    // still references them.
                    File[] yearsArray = dataDir.listFiles((f) -> {
                        if (f.getName().length() > 20 && f.isDirectory()) {
                            for (String yval : yearVariants)
                                if (f.getName().contains(yval))
                                    return true;
                        }
                        return false;
                    });
                    for (File y : yearsArray)
                        FileUtil.deleteDirectory(y);
                }
            } catch (Exception | Error e) {
                Timber.e(e);
            }

            try {
                File newDataDir = new File(dataDir, "issues");
                if (newDataDir.exists()) {
                    // Under "issues", directories with names longer than 20 chars are deleted
                    // unless their absolute path equals an item's data dir; the comparison ignores
                    // case.
                    File[] yearsArray = newDataDir.listFiles((f) -> {
                        if (f.getName().length() > 20 && f.isDirectory()) {
                            for (File mv : allMyLibraryDirs)
                                if (mv.getAbsolutePath().equalsIgnoreCase(f.getAbsolutePath()))
                                    return false;
                            return true;
                        }
                        return false;
                    });
                    for (File y : yearsArray)
                        FileUtil.deleteDirectory(y);
                }
            } catch (Exception | Error e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Store thumbnails older than seven days are removed, measured by file modification time.
     */
    private static void cleanStoreThumbnails() {
        final File storeThumbnailsCacheDir = DataStorageHelper.getCacheDir("store_thumbnail");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        cleanDirectoryTimeStamp(storeThumbnailsCacheDir, calendar.getTimeInMillis());
    }

    /**
     * Temp cache files older than seven days are removed the same way.
     */
    private static void cleanTempFolder() {
        final File tempCacheDir = DataStorageHelper.getCacheDir("temp");
        Calendar calendarTemp = Calendar.getInstance();
        calendarTemp.add(Calendar.DAY_OF_MONTH, -7);
        cleanDirectoryTimeStamp(tempCacheDir, calendarTemp.getTimeInMillis());
    }

    /**
     * Moves one item's data and always completes without error: failures and skips are only
     * logged, and onComplete is called in the outer finally.
     */
    private static Completable moveNewspaperAsync(MyLibraryItem item, File selectedDir) {
        return Completable.create(new CompletableOnSubscribe() {
            // Null counts as a value here, so both null means unchanged. A move queued for an
            // older selection is skipped once the user has picked another directory.
            private boolean isSelectedDirChanged(File selectedDir) {
                File after = ServiceLocator.getInstance().getUserSettings().getSelectedDir();
                if (after == null || selectedDir == null)
                    return after != null || selectedDir != null;

                return !after.equals(selectedDir);
            }

            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                try {
                    if (isSelectedDirChanged(selectedDir)) {
                        return;
                    }

                    if (!item.getDataDir(true).exists()) {
                        String error = "Newspaper is not available. Ignored. " + item.getDataDir(true).getAbsolutePath();
                        Timber.tag("FileCleaner").e(error);
                        return;
                    }

                    // The target is computed on a clone so the item is left untouched until its
                    // files are moved. A null base dir stands for the default location and is kept
                    // when selectedDir is null or not readable and writable.
                    MyLibraryItem itemClone = (MyLibraryItem)item.clone();
                    itemClone.setBaseDir(null);
                    if (selectedDir != null) {
                        File newBaseDir = itemClone.makeDir(selectedDir, true);

                        if (selectedDir.exists()
                                && selectedDir.canRead()
                                && selectedDir.canWrite()) {
                            itemClone.setBaseDir(newBaseDir);
                        }
                    }

                    // Source and target are the same directory, so there is nothing to move.
                    if (item.getDataDir(false).equals(itemClone.getDataDir(false))) {
                        return;
                    }

                    // Downloading is paused for the move and resumed in the finally, including on
                    // early returns.
                    boolean isDownloading = item.isDownloading();
                    try {
                        if (isDownloading)
                            item.pauseDownloading();

                        // Only top-level files are counted and copied; subdirectories are ignored
                        // by both the size check and the copy.
                        long itemSize = 0;
                        File[] itemFiles = item.getDataDir(false).listFiles();
                        if (itemFiles != null)
                            for (File f : itemFiles)
                                if (f.isFile())
                                    itemSize += f.length();

                        // For example, with 150 MiB free at the destination and a 60 MiB item, 90
                        // MiB is below the 100 MiB limit, so the move is cancelled.
                        if (itemFiles != null
                                && DataStorageHelper.getAvailableSpaceBytes(itemClone.getDataDir(true)) - itemSize < MIN_STORAGE_SIZE_BYTES) {
                            Timber.tag(TAG).e("Canceled. Destination storage is full");
                            return;
                        }

                        if (itemFiles != null) {
                            boolean copyFailed = false;
                            for (File f : itemFiles) {
                                if (f.isFile()) {
                                    File d = new File(itemClone.getDataDir(true), f.getName());
                                    Timber.tag(TAG).d("Move " + f.getAbsolutePath() + " TO " + d.getAbsolutePath());
                                    // Any existing destination file is deleted first so the copy
                                    // replaces leftovers.
                                    d.delete();
                                    try {
                                        FileUtil.copyFile(f, d, true);
                                    } catch (Throwable e) {
                                        Timber.e(e);
                                        Timber.tag(TAG).e("Failed Move " + f.getAbsolutePath() + " TO " + d.getAbsolutePath() + " " + e.toString());
                                        copyFailed = true;
                                        break;
                                    }
                                }
                            }
                            // On the first failed copy, the move stops before any source is
                            // deleted. Files copied so far stay at the destination, and the item
                            // keeps its old base dir.
                            if (copyFailed)
                                return;
                            for (File f : itemFiles) {
                                if (f.isFile()) {
                                    f.delete();
                                }
                            }
                        }

                        // Only after all files are copied are the old cache and data dirs removed,
                        // and then the record is pointed at the new base dir and saved.
                        FileUtil.deleteDirectory(item.getRootCacheDir());
                        FileUtil.deleteDirectory(item.getDataDir(false));

                        item.setBaseDir(itemClone.getBaseDir());
                        MyLibraryItemDbAdapter.update(item);
                    } finally {
                        if (isDownloading)
                            item.resumeDownloading();
                    }

                } catch (Throwable e) {
                    Timber.tag(TAG).e(e.toString());
                } finally {
                    emitter.onComplete();
                }
            }
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * concatMapCompletable runs the item moves one after another in catalog order. The item list
     * is read when this method is called, not on subscribe.
     */
    public static Completable moveNewspapersAsync(File selectedDir) {
        List<MyLibraryItem> items = ServiceLocator.getInstance().getMyLibraryCatalog().getItems();
        return Observable.fromIterable(items)
                         .concatMapCompletable((item)-> moveNewspaperAsync(item, selectedDir))
                         .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
