/*
 * Base for background jobs that produce a bitmap and hand it to a view. ImageViewHolder binds the
 * task to a view through a tag that is also written onto the view. Because views get rebound, each
 * slow step rechecks that the view still carries that tag and the task is not canceled, and drops
 * the result otherwise. loadImageFromServer tries the cache file first, then downloads into a
 * temporary file that is decoded and copied into the cache. Subclasses bind the view in their
 * constructor and deliver the result with setBitmap from run.
 */
package com.evsanor.pressreader.android.core.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ThreadPool;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.utils.file.FileUtil;
import com.evsanor.pressreader.android.view.ViewBitmapInterface;

import java.io.File;
import java.lang.ref.WeakReference;

import timber.log.Timber;

public abstract class ImageLoaderTask extends ThreadPool.TagedRunnable {

    /**
     * getHashCode reads the view bound here, so it must be set before the task is submitted to
     * ImageLoaderManager.
     */
    protected final ImageViewHolder mViewHolder;

    protected class ImageViewHolder {
        private Object mTag;
        /**
         * Weak references let a recycled or destroyed view be collected while its task is still
         * queued.
         */
        public WeakReference<View> mView;
        private WeakReference<View> mProgressView;

        public void setBitmap(final Bitmap bitmap) {
            setBitmap(bitmap, false, null);
        }

        public void setBitmap(final Bitmap bitmap, final boolean replace, final Object pageItem) {
            setBitmap(bitmap, replace, pageItem, false);
        }

        public void setBitmap(final Bitmap bitmap, final boolean replace, final Object pageItem, final boolean rm) {
            // A null bitmap is pushed only when rm is true, so a failed load leaves the current
            // image untouched unless the caller asks to clear it.
            if ((rm || bitmap != null) && isValid()) {

                if (!isCanceled()) {
                    final View v = mView.get();

                    // The bitmap is applied on the UI thread, and the checks are repeated inside
                    // the runnable because the view may be rebound or the task canceled before it
                    // runs.
                    v.post(() -> {
                        if (isValid() && !isCanceled()) {

                            setImage(v, bitmap);

                            if (v != null) {
                                v.setVisibility(View.VISIBLE);
                            }

                            if (mProgressView != null && mProgressView.get() != null) {
                                mProgressView.get().setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            }
        }

        private void setImage(View v, Bitmap b) {
            // A view implementing ViewBitmapInterface takes the first branch even if it is also an
            // ImageView, and other view types are left unchanged.
            if (v instanceof ViewBitmapInterface) {
                ((ViewBitmapInterface) v).setViewImageBitmap(b);
            } else if (v instanceof ImageView) {
                ((ImageView) v).setImageBitmap(b);
            }
        }

        public boolean isValid() {
            View view = (mView != null) ? mView.get() : null;
            // The holder is valid only while the view is alive and still carries this holder's
            // tag; binding another task to the same view overwrites that tag and invalidates this
            // one.
            return (view != null && mTag != null && mTag.equals(ImageLoaderManager.getViewTag(view)));
        }

        public void set(View view, Object tag, boolean clear) {
            mTag = tag;
            mView = new WeakReference<>(view);
            // Writing the tag onto the view is what makes any older task for this view fail
            // isValid.
            ImageLoaderManager.setViewTag(view, mTag);
            if (clear) {
                setImage(view, null);
            }

            if (mProgressView != null && mProgressView.get() != null) {
                mProgressView.get().setVisibility(View.VISIBLE);
            }
        }

        public void setProgressView(View v) {
            mProgressView = new WeakReference<>(v);
        }
    }

    protected ImageLoaderTask(final String logTag) {
        super(logTag);
        mViewHolder = new ImageViewHolder();

    }

    /**
     * Uses the view's hash while the view is alive, which matches ImageLoaderManager's keying;
     * after the view is collected it falls back to the task's own hashCode.
     */
    public int getHashCode() {
        return (mViewHolder.mView == null || mViewHolder.mView.get() == null) ? super.hashCode()
                : mViewHolder.mView.get().hashCode();
    }

    protected boolean isValidTask() {
        return mViewHolder.isValid() && !isCanceled();
    }

    protected File getCachedFile(String foldername, String cachefilename) {
        final File rootCacheFile = DataStorageHelper.getCacheDir(foldername);
        return new File(rootCacheFile, cachefilename);
    }

    /**
     * Returns null when the task turns invalid, when the network is unavailable, or when the
     * download or decode fails. Validity is rechecked after each slow step, so no further work is
     * done for a view that has moved on.
     */
    protected Bitmap loadImageFromServer(Service service, File cacheFile, String url) {
        try {
            if (!isValidTask()) {
                return null;
            }

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four, halving memory at the cost of
            // transparency.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap result = null;

            if (cacheFile.exists() && (cacheFile.length() > 0L)) {
                try {
                    result = BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
                } catch (final Throwable t) {
                    Timber.e(t);
                }
            }

            if (!isValidTask()) {
                return null;
            }

            if (result != null) {
                return result;
            } else {
                if (!NetworkConnectionManager.isNetworkAvailable()) {
                    return null;
                }

                // The download goes to "<name>_tmp" beside the cache file, for example "abc_tmp"
                // for "abc", so a partial download never sits under the real cache name.
                final String tempFileName = cacheFile.getName() + "_tmp";
                final File tempCacheFile = new File(cacheFile.getParent(), tempFileName);
                if (HttpRequestHelper.downloadContent(service, url, tempCacheFile)) {
                    if (!isValidTask()) {
                        return null;
                    }

                    try {
                        if (tempCacheFile.exists() && tempCacheFile.length() > 0L) {
                            result = BitmapFactory.decodeFile(tempCacheFile.getAbsolutePath(), options);

                            // The bitmap is decoded from the temp file before the copy, so if the
                            // copy throws, the error is logged and the decoded result is still
                            // returned.
                            FileUtil.copyFile(tempCacheFile, cacheFile, false);
                        }
                    } catch (final Throwable t) {
                        Timber.e(t);
                    }
                }

                tempCacheFile.delete();
            }

            return isValidTask() ? result : null;
        } catch (final Throwable t) {
            Timber.e(t);
        }
        return null;
    }

    /**
     * Sleeps in 5 ms steps for up to 100 ms (20 steps). It returns true as soon as the thread is
     * interrupted or the task becomes invalid, and false if the full delay passes.
     */
    protected boolean waitSmallDelay() {
        for (int i = 0; i < 100; i += 5) {
            try {
                Thread.sleep(5);
            } catch (final InterruptedException e) {
                Timber.e(e);
                return true;
            }
            if (!isValidTask()) {
                return true;
            }
        }
        return false;
    }
}
