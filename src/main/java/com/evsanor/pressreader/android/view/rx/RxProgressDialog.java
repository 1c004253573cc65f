/*
 * Wraps a Completable or Single so that a progress dialog is shown while it runs. On subscribe,
 * the dialog comes from the ServiceLocator's user notification together with a cancel callback
 * that disposes the subscription. Completion, success, error and disposal each dismiss the dialog.
 * mDialog carries the dialog from the show callback to the dismiss callbacks, so it is always the
 * dialog of the latest subscription that gets dismissed.
 */
package com.evsanor.pressreader.android.view.rx;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.di.ServiceLocator;

import io.reactivex.disposables.Disposable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class RxProgressDialog<U> implements CompletableTransformer, SingleTransformer<U, U> {
    private final String message;
    private Context mContext;
    private Dialog mDialog;

    /**
     * The resource id is turned into a string once, here, so the context must be able to resolve
     * resources when the transformer is built.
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
    public CompletableSource apply(Completable upstream) {
        // observeOn sits above the doOn callbacks, so completion and error reach dismissDialog on
        // the main thread. Disposal runs its callback on whichever thread calls dispose.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgressCompletable)
                .doOnComplete(this::dismissDialog)
                .doOnDispose(this::dismissDialog)
                .doOnError(this::dismissOnCompletableError);
    }

    @Override
    public SingleSource<U> apply(Single<U> upstream) {
        // Success takes the place of completion here; every other path dismisses the dialog the
        // same way as in the Completable version.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showProgressSingle)
                .doOnDispose(this::dismissDialog)
                .doOnSuccess(this::dismissOnSingleSuccess)
                .doOnError(this::dismissOnSingleError);
    }

    /**
     * Any throwable is only logged, including a NullPointerException when no dialog has been shown
     * yet. A failed dismissal therefore never replaces the stream's own terminal signal.
     */
    private void dismissDialog() {
        try {
            mDialog.dismiss();
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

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
     * The lambda captures this subscription's Disposable. Cancelling the dialog ends this
     * subscription, which fires doOnDispose and dismisses the dialog.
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

    private void showProgressCompletable(Disposable disposable) throws Exception {
        mDialog = ServiceLocator.getInstance().getUserNotification()
                .showProgressDialog(
                        mContext,
                        message,
                        (dialogInterface) -> disposeOnCancelCompletable(disposable, dialogInterface)
                );
    }
}
