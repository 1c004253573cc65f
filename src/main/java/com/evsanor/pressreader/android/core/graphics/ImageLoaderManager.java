/*
 * Runs image-loading tasks on a shared fixed-size thread pool and tries to keep only the newest
 * task for each target view. mTasks maps each task's getHashCode, which is its view's hash, to the
 * task. execute asks the pool to remove any earlier task stored under that key before queuing the
 * new one, and afterExecute removes the key once a task finishes. getCachekey turns an image URL
 * into a short cache name. setViewTag and getViewTag store the tag that tasks compare to detect a
 * rebound view.
 */
package com.evsanor.pressreader.android.core.graphics;

import android.view.View;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.ThreadPool;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ImageLoaderManager extends ThreadPool {
    private static volatile ImageLoaderManager sInstance;
    /**
     * Keys come from ImageLoaderTask.getHashCode, so two tasks bound to the same live view share
     * one entry.
     */
    private final ConcurrentMap<Integer, ImageLoaderTask> mTasks;
    private static int TAG_KEY = R.id.add_comment;

    public enum Scale {
        None, Width, Height
    }

    public ImageLoaderManager(String name) {
        super("ImageLoaderManager-" + name);
        mTasks = new ConcurrentHashMap<>();
        // Core and maximum sizes are both twice the CPU count, so the pool does not grow or shrink
        // with load.
        mExecutor = new ThreadPoolExecutor(CPU_COUNT * 2, CPU_COUNT * 2, 1, TimeUnit.SECONDS, getDefaultQueue(),
                new DefaultThreadFactory(TAG)) {
            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                // The cast assumes every runnable given to this executor is an ImageLoaderTask.
                ImageLoaderTask task = (ImageLoaderTask) r;
                mTasks.remove(task.getHashCode());
                super.afterExecute(r, t);
            }

            @Override
            public void execute(Runnable command) {
                ImageLoaderTask imTask = (ImageLoaderTask) command;
                // Drops any pending task that targets the same view before queuing the new one
                ImageLoaderManager.this.remove((ThreadPool.TagedRunnable) mTasks.get(imTask.getHashCode()));
                mTasks.put(imTask.getHashCode(), imTask);
                super.execute(imTask);
            }
        };
    }

    @Override
    public void shutdown() {
        super.shutdown();
        mTasks.clear();
    }

    public static ImageLoaderManager getInstance() {
        if (sInstance == null) {
            synchronized (ImageLoaderManager.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoaderManager("Default");
                }
            }
        }
        return sInstance;
    }

    public static String getCachekey(String url) {
        String cachekey = url.replaceAll("http://[^/]+/", "/");
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
        }
        digest.update(cachekey.getBytes());
        // The MD5 bytes are read as a signed number, made non-negative and written in base 36 to
        // give a short key of digits and lowercase letters.
        return (new BigInteger(digest.digest())).abs().toString(36);
    }

    public static void setViewTag(View view, Object tag) {
        if (view != null) {
            // Storing under a fixed resource id keeps this tag separate from the view's plain
            // setTag value.
            view.setTag(TAG_KEY, tag);
        }
    }

    public static Object getViewTag(View view) {
        return (view != null) ? view.getTag(TAG_KEY) : null;
    }
}
