/*
 * ResultCallback that casts each result to IssueReportingRequest and hands it to
 * SendBundleActivity.deliverReportingRequest; a result of any other type fails at the cast.
 */
package com.jalvibex.library.ui;

import com.jalvibex.library.data.IssueReportingRequest;
import com.jalvibex.library.ResultCallback;

public final class SendBundleResultCallback implements ResultCallback {
    public final SendBundleActivity activity;

    public SendBundleResultCallback(SendBundleActivity sendBundleActivity) {
        this.activity = sendBundleActivity;
    }

    @Override
    public final void onResult(Object obj) {
        SendBundleActivity.deliverReportingRequest(this.activity, (IssueReportingRequest) obj);
    }
}
