/*
 * Connects a WebView's file inputs to the system image picker. onShowFileChooser (the Uri[]
 * callback) and openFileInput (the single-Uri callback) each store their callback, then launch an
 * ACTION_GET_CONTENT chooser under one request code. The host activity must forward its results to
 * onActivityResult. That method hands the picked image to whichever callback is pending and clears
 * it, so each callback is answered at most once.
 */
package com.evsanor.pressreader.android.reading.smartflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import timber.log.Timber;

public class FileHandlerWebChromeClient extends WebChromeClient {
    private static final int SF_PICK_IMAGE = 1985;
    private final Activity mActivity;
    private ValueCallback<Uri> mFileUploadCallbackFirst;
    private ValueCallback<Uri[]> mFileUploadCallbackSecond;

    public FileHandlerWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    /**
     * Limits the picker to openable images. If the activity is null or finishing, nothing is
     * launched and the stored callback stays pending. Any launch failure, such as no app handling
     * the intent, is only logged.
     */
    private void startPickImage(CharSequence title) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        if (mActivity != null && !mActivity.isFinishing()) {
            try {
                mActivity.startActivityForResult(Intent.createChooser(i, title), SF_PICK_IMAGE);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Results with any other request code are ignored. The single-Uri callback is checked first,
     * so if both are pending only it receives this result. On a non-OK result the pending callback
     * gets null, which tells the page the pick was cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == SF_PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    if (mFileUploadCallbackFirst != null) {
                        mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        try {
                            // parseResult turns the returned intent into the Uri array WebView
                            // expects. The finally block drops the callback even when parsing
                            // throws.
                            mFileUploadCallbackSecond.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
                        } catch (Exception ex) {
                            Timber.e(ex);
                        } finally {
                            mFileUploadCallbackSecond = null;
                        }
                    }
                }
            } else {
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }
            }
        }
    }

    /**
     * A callback left from an earlier request is answered with null before it is replaced, so that
     * request does not stay open. Returning true tells WebView this client owns the callback and
     * will invoke it.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mFileUploadCallbackSecond != null) {
            mFileUploadCallbackSecond.onReceiveValue(null);
        }
        mFileUploadCallbackSecond = filePathCallback;

        startPickImage(fileChooserParams.getTitle());
        return true;
    }

    /**
     * Same replace-then-launch order as onShowFileChooser, but for the single-Uri callback.
     */
    protected void openFileInput(ValueCallback<Uri> filePathCallback, String title) {
        if (mFileUploadCallbackFirst != null) {
            mFileUploadCallbackFirst.onReceiveValue(null);
        }
        mFileUploadCallbackFirst = filePathCallback;

        startPickImage(title);
    }
}
