package com.evsanor.pressreader.android.core.mylibrary;

/**
 * How a library item's download is driven (MyLibraryItem.download, pause, resume and stop go here).
 */
public interface MyLibraryItemDownloading {

    void download(boolean priority);

    /** Pauses the download; userRequested tells a pause the user asked for from an automatic one. */
    void pauseDownloading(boolean userRequested);

    void resumeDownloading();

    void stopDownloading();
}
