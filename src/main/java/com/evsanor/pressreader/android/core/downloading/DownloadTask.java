package com.evsanor.pressreader.android.core.downloading;

import android.widget.Toast;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.di.ServiceLocator;

/**
 * A download of a library item's files. The user is told once that the connection is too poor
 * to download; the notice comes again only after a download is resumed (resetToast).
 */
public class DownloadTask {

    private static boolean sToastShown;

    public static synchronized void notifyBadConnection() {
        if (sToastShown) {
            return;
        }
        sToastShown = true;
        HandlerHolder.getHandler().post(() -> Toast.makeText(ServiceLocator.getInstance().getContext(),
                R.string.download_bad_connection, Toast.LENGTH_LONG).show());
    }

    public static synchronized void resetToast() {
        sToastShown = false;
    }
}
