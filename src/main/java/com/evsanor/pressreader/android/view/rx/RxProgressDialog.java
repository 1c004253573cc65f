package com.evsanor.pressreader.android.view.rx;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.di.ServiceLocator;

import io.reactivex.disposables.Disposable;

import wf.b_2;
import wf.c0_2;
import wf.f;
import wf.g;
import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class RxProgressDialog<U> implements g, c0_2 {
    private final String message;
    private Context mContext;
    private Dialog mDialog;

    /**
     * The text is resolved from the resource id once, at construction, not each time a dialog is
     * shown.
     */
    public RxProgressDialog(Context context, @StringRes int message) {
        mContext = context;
        this.message = context.getString(message);
    }

    public RxProgressDialog(Context context) {
        mContext = context;
        this.message = context.getString(R.string.dlg_processing);
    }

    @Override
    public f apply(b_2 upstream) {
        return upstream
                .A(AndroidSchedulers.mainThread())
                .r(this::showProgressCompletable)
                .o(this::dismissDialog)
                .n(this::dismissDialog)
                .p(this::dismissOnCompletableError);
    }

    @Override
    public Single apply(Single upstream) {
        return upstream
                .G(AndroidSchedulers.mainThread())
                .s(this::showProgressSingle)
                .q(this::dismissDialog)
                .t(this::dismissOnSingleSuccess)
                .r(this::dismissOnSingleError);
    }

    /**
     * Any exception from dismiss is logged and swallowed, including the null pointer when no
     * dialog has been shown yet, so dismissing never fails.
     */
    private void dismissDialog() {
        try {
            mDialog.dismiss();
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /**
     * The argument is ignored; error and success both end by dismissing the same dialog.
     */
    private void dismissOnSingleError(Throwable throwable) throws Exception {
        dismissDialog();
    }

    private void dismissOnSingleSuccess(Object objects) throws Exception {
        dismissDialog();
    }

    // Cancelling the progress dialog disposes the running subscription
    private static void disposeOnCancelSingle(Disposable disposable, DialogInterface dialogInterface) {
        disposable.dispose();
    }

    /**
     * This overwrites mDialog, so dismissDialog always acts on the dialog shown most recently by
     * this instance.
     */
    private void showProgressSingle(Disposable disposable) throws Exception {
        mDialog = ServiceLocator.getInstance().getUserNotification()
                .showProgressDialog(
                        mContext,
                        message,
                        (dialogInterface) -> disposeOnCancelSingle(disposable, dialogInterface)
                );
    }

    private void dismissOnCompletableError(Throwable throwable) throws Exception {
        dismissDialog();
    }

    // Cancelling the progress dialog disposes the running subscription
    private static void disposeOnCancelCompletable(Disposable disposable, DialogInterface dialogInterface) {
        disposable.dispose();
    }

    /**
     * The cancel listener keeps this call's disposable, so cancelling a dialog stops only the
     * subscription that opened it.
     */
    private void showProgressCompletable(Disposable disposable) throws Exception {
        mDialog = ServiceLocator.getInstance().getUserNotification()
                .showProgressDialog(
                        mContext,
                        message,
                        (dialogInterface) -> disposeOnCancelCompletable(disposable, dialogInterface)
                );
    }
}
