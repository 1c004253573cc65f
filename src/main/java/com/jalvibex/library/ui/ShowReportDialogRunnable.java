package com.jalvibex.library.ui;

import com.jalvibex.library.JalvibexInternal;

/**
 * Wraps JalvibexInternal.showReportDialog so it can be passed wherever a Runnable is taken.
 */
public final class ShowReportDialogRunnable implements Runnable {

    @Override
    public final void run() {
        JalvibexInternal.showReportDialog();
    }
}
