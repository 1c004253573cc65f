package com.evsanor.pressreader.android.core.mylibrary;

import com.evsanor.pressreader.android.core.NetworkConnectionManager;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;

/**
 * Downloads a library item through the app's download service: the item's state carries the
 * downloading and paused bits, saved with the item, and the service is asked to start or stop the
 * item's download.
 */
public class MyLibraryItemDownloadingViaService implements MyLibraryItemDownloading {

    private final MyLibraryItem mItem;

    public MyLibraryItemDownloadingViaService(MyLibraryItem item) {
        mItem = item;
    }

    /**
     * A paused item, one already downloading or one that is ready (unless priority forces it) is
     * left as it is. Without Wi-Fi, when only Wi-Fi may be used, the item is paused automatically
     * instead; the service is asked to start either way.
     */
    @Override
    public void download(boolean priority) {
        if (mItem.isPaused() || mItem.isDownloading() || (mItem.isReady() && !priority)) {
            return;
        }
        if (mItem.mIsAllowMobileInternetDownload || NetworkConnectionManager.isWifiAvailable()
                || !ServiceLocator.getInstance().getUserSettings().isWifiOnly()) {
            mItem.mState.set(mItem.getState() | MyLibraryItem.STATE_DOWNLOADING);
        } else {
            pauseDownloading(false);
        }
        MyLibraryItemDbAdapter.updateState(mItem.mId, mItem.getState());
        ServiceLocator.getInstance().getDownloadServiceHelper().startDownloading(mItem.mId);
    }

    @Override
    public void pauseDownloading(boolean userRequested) {
        int pausedBit = userRequested ? MyLibraryItem.STATE_PAUSED : MyLibraryItem.STATE_AUTO_PAUSED;
        mItem.mState.set((mItem.getState() | pausedBit) & ~MyLibraryItem.STATE_DOWNLOADING);
        MyLibraryItemDbAdapter.updateState(mItem.mId, mItem.getState());
        ServiceLocator.getInstance().getDownloadServiceHelper().stopDownloading(mItem.mMessageId);
    }

    @Override
    public void resumeDownloading() {
        mItem.mState.set(mItem.getState() & ~(MyLibraryItem.STATE_PAUSED | MyLibraryItem.STATE_AUTO_PAUSED));
        MyLibraryItemDbAdapter.updateState(mItem.mId, mItem.getState());
        download(false);
    }

    @Override
    public void stopDownloading() {
        if (!mItem.isDownloading()) {
            return;
        }
        mItem.removeOnDownloadProgressListener();
        ServiceLocator.getInstance().getDownloadServiceHelper().stopDownloading(mItem.mMessageId);
        mItem.mState.set(mItem.getState() & ~MyLibraryItem.STATE_DOWNLOADING);
        MyLibraryItemDbAdapter.updateState(mItem.mId, mItem.getState());
    }
}
