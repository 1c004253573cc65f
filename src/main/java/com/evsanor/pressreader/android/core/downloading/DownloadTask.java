/*
 * Downloads one file for a library item over HTTP by trying its URLs in order until one succeeds
 * or the task is canceled, and reports byte progress and the outcome through listeners set with
 * the chained setters. run() takes a copy of the URL list under its lock, so setUrls can replace
 * the list from another thread without changing the attempt already under way. Each attempt
 * streams into a ".part" file that is renamed onto the target only once it has been read in full.
 */
package com.evsanor.pressreader.android.core.downloading;

import android.widget.Toast;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.ThreadPool;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A download of a library item's files: one file fetched from the first of its URLs that answers, run on a
 * ThreadPool, reporting its progress and, at its end, whether the file was written. The user is told once that
 * the connection is too poor to download; the notice comes again only after a download is resumed (resetToast).
 */
public class DownloadTask extends ThreadPool.TagedRunnable {

    public interface OnDownloadCompleteListener {
        void onDownloadComplete(boolean result, File file);
    }

    public interface OnProgressUpdateListener {
        void onProgressUpdate(long downloadedSize, long totalSize);
    }

    /**
     * Read and written only inside the two static synchronized methods, so the check and the set
     * in notifyBadConnection happen as one step across threads.
     */
    private static boolean sToastShown;

    public final int priority;
    private final List<String> mUrls = new ArrayList<>();
    private final File mFile;
    private OnDownloadCompleteListener mOnDownloadCompleteListener;
    private OnProgressUpdateListener mOnProgressUpdateListener;

    public DownloadTask(int priority, List<String> urls, File file, MyLibraryItem item) {
        super("Download " + file.getName() + " of " + item);
        this.priority = priority;
        mUrls.addAll(urls);
        mFile = file;
    }

    public DownloadTask setUrls(List<String> urls) {
        synchronized (mUrls) {
            mUrls.clear();
            mUrls.addAll(urls);
        }
        return this;
    }

    public DownloadTask setOnDownloadCompleteListener(OnDownloadCompleteListener listener) {
        mOnDownloadCompleteListener = listener;
        return this;
    }

    public DownloadTask setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        mOnProgressUpdateListener = listener;
        return this;
    }

    @Override
    public void run() {
        List<String> urls;
        synchronized (mUrls) {
            // A snapshot, so a later setUrls takes effect only on the next run.
            urls = new ArrayList<>(mUrls);
        }
        boolean result = false;
        for (String url : urls) {
            // The cancel check comes first, so no new URL is tried after a cancel. result keeps
            // the outcome of the last attempt and stays false when the task is canceled before any
            // attempt.
            if (isCanceled() || (result = download(url))) {
                break;
            }
        }
        // A canceled task reports nothing, so its listener never hears of a stopped download,
        // successful or not.
        if (!isCanceled() && mOnDownloadCompleteListener != null) {
            mOnDownloadCompleteListener.onDownloadComplete(result, mFile);
        }
    }

    /** Writes the answer to a part file first, so a broken download never stands as the item's file. */
    private boolean download(String url) {
        File part = new File(mFile.getPath() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            // Any status other than 200, such as 404 or 500, fails this URL, and run moves on to
            // the next.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the reply gives no length, and the Math.max below then reports the
            // total as the bytes done so far: after 8192 bytes of an unknown length the listener
            // gets (8192, 8192).
            long total = conn.getContentLengthLong();
            long done = 0;
            mFile.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                // The loop ends at the end of the stream or on cancel, and a cancel then makes the
                // rename below return false.
                for (int n; (n = in.read(buffer)) != -1 && !isCanceled(); ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (mOnProgressUpdateListener != null) {
                        mOnProgressUpdateListener.onProgressUpdate(done, Math.max(total, done));
                    }
                }
            }
            return !isCanceled() && part.renameTo(mFile);
        } catch (Exception e) {
            Timber.e(e, "download failed from %s", url);
            return false;
        } finally {
            // After a successful rename the part path no longer exists, so this delete does
            // nothing; after a failure or a cancel it removes the partial data.
            part.delete();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static synchronized void notifyBadConnection() {
        if (sToastShown) {
            return;
        }
        sToastShown = true;
        // The toast is shown through HandlerHolder's handler and is not built on the download
        // thread.
        HandlerHolder.getHandler().post(() -> Toast.makeText(ServiceLocator.getInstance().getContext(),
                R.string.download_bad_connection, Toast.LENGTH_LONG).show());
    }

    public static synchronized void resetToast() {
        sToastShown = false;
    }
}
