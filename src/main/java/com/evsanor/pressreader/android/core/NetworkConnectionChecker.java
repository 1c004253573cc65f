/*
 * Before an action goes on, this checks for a network and branches on the result. check() calls
 * the positive callback at once when a network is available, and otherwise calls onCheckFailed(),
 * which shows a dialog. The callbacks and the custom message are inherited fields, and each
 * callback is skipped when it is null.
 */
package com.evsanor.pressreader.android.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.pressreader.android.R;

/**
 * Goes on (the positive result) once the network is available; without it, onCheckFailed() asks
 * the user to retry or give up (the negative result).
 */
public class NetworkConnectionChecker extends BaseChecker {

    public NetworkConnectionChecker(Context context) {
        super(context);
    }

    @Override
    public void check() {
        if (NetworkConnectionManager.isNetworkAvailable()) {
            if (mOnPositiveResult != null) {
                mOnPositiveResult.onPositiveResult();
            }
        } else {
            onCheckFailed();
        }
    }

    public void onCheckFailed() {
        // A null or empty custom message falls back to the generic server-contact error string.
        String message = TextUtils.isEmpty(mNegativeResultMessage)
                ? mContext.getString(R.string.error_contacting_server) : mNegativeResultMessage;
        // Retry runs check() again, so the dialog can come back as often as the user retries while
        // offline. Cancel and cancelling the dialog (back key, touch outside) both end with the
        // negative result.
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(R.string.button_retry, (dialog, which) -> check())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (mOnNegativeResult != null) {
                        mOnNegativeResult.onNegativeResult();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (mOnNegativeResult != null) {
                        mOnNegativeResult.onNegativeResult();
                    }
                })
                .show();
        // This fires right after show(), before the user answers.
        if (mOnDialogDisplayed != null) {
            mOnDialogDisplayed.onDialogDisplayed();
        }
    }
}
