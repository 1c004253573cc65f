package com.evsanor.pressreader.android.core;

import android.content.Context;

/**
 * A check that may need the user (a dialog) before it can go on: check() starts it, and it ends in
 * the positive or the negative result; the setters chain.
 */
public abstract class BaseChecker {

    public interface OnPositiveResult {
        void onPositiveResult();
    }

    public interface OnNegativeResult {
        void onNegativeResult();
    }

    public interface OnDialogDisplayed {
        void onDialogDisplayed();
    }

    protected final Context mContext;
    protected OnPositiveResult mOnPositiveResult;
    protected OnNegativeResult mOnNegativeResult;
    protected OnDialogDisplayed mOnDialogDisplayed;
    protected String mNegativeResultMessage;

    public BaseChecker(Context context) {
        mContext = context;
    }

    public abstract void check();

    public void cancel() {
    }

    public BaseChecker setPositiveResult(OnPositiveResult onPositiveResult) {
        mOnPositiveResult = onPositiveResult;
        return this;
    }

    public BaseChecker setNegativeResult(OnNegativeResult onNegativeResult) {
        mOnNegativeResult = onNegativeResult;
        return this;
    }

    public BaseChecker setNegativeResultMessage(String negativeResultMessage) {
        mNegativeResultMessage = negativeResultMessage;
        return this;
    }

    public BaseChecker setOnDialogDisplayed(OnDialogDisplayed onDialogDisplayed) {
        mOnDialogDisplayed = onDialogDisplayed;
        return this;
    }
}
