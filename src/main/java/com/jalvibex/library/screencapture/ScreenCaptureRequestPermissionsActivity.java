/*
 * Activity that asks the user for screen-capture consent and reports the outcome to the
 * ProjectionHandler kept in a static weak reference. onCreate finishes at once when the SDK is not
 * launched, the environment is missing or this activity is ignored, and otherwise launches the
 * system capture intent only on a first creation that carries the video-recording extra. The
 * answer arrives in onActivityResult: consent data goes to a PermissionRequestRunnable through
 * AsyncTaskRunner, a cancel reports 1001, and onStop reports 1001 while no outcome has been
 * reached. finish is overridden to suppress the transition animation.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.AsyncTaskRunner;
import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexEnvironment;
import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.data.NoVideoReason;

import java.lang.ref.WeakReference;

public final class ScreenCaptureRequestPermissionsActivity extends Activity {
    private static final String sLogTag = ScreenCaptureRequestPermissionsActivity.class.getSimpleName();
    private static final boolean sIsVerbose = false;

    private static final String EXTRA_VIDEO_RECORDING = "jalvibex:requestVideoRecording";

    private static final int REQUEST_MEDIA_PROJECTION_CODE = 100;
    /**
     * Weak, so this static field does not keep the handler alive; getMediaProjectionHandler
     * returns null both before any handler is set and after it is collected.
     */
    private static WeakReference<ProjectionHandler> sMediaProjectionHandlerRef;
    /**
     * Stays true until a result is reported or a RESULT_OK consent arrives, so every onStop before
     * that reports 1001.
     */
    private boolean mCaptureIntentFailed = true;

    /**
     * The boolean goes into EXTRA_VIDEO_RECORDING; onCreate launches the consent screen only when
     * it is true.
     */
    public static Intent getIntent(@NonNull final Activity activity, final boolean requestVideoRecording) {
        final Intent intent = new Intent(activity, ScreenCaptureRequestPermissionsActivity.class);
        intent.putExtra(EXTRA_VIDEO_RECORDING, requestVideoRecording);
        return intent;
    }

    @Nullable
    static ProjectionHandler getMediaProjectionHandler() {
        if (sMediaProjectionHandlerRef != null) {
            return sMediaProjectionHandlerRef.get();
        }
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the SDK is not launched, the application is passed to markRestoredAfterKill and the
        // activity finishes without calling the handler here.
        if (!JalvibexInternalAdapter.isLaunched()) {
            JalvibexInternalAdapter.markRestoredAfterKill(getApplication());
            finish();
            return;
        }

        try {
            final JalvibexEnvironment jalvibexEnvironment = JalvibexController.getInstance().getEnvironment();

            if (jalvibexEnvironment != null && !jalvibexEnvironment.isActivityIgnored(ScreenCaptureRequestPermissionsActivity.class)) {
                final Intent intent = getIntent();

                final boolean requestVideoRecording = intent.getBooleanExtra(EXTRA_VIDEO_RECORDING, false);

                // A non-null savedInstanceState means the activity was recreated, so the consent
                // screen is not launched a second time and the activity just finishes.
                if (savedInstanceState == null && requestVideoRecording) {
                    startScreenCaptureActivityOrFinish();
                } else {
                    finish();
                }
            } else {
                if (jalvibexEnvironment == null) {
                    JalvibexLog.warning(sLogTag, "JalvibexEnvironment is not initialized: " + JalvibexController.getInstance().getState());
                }
                finish();
            }

        } catch (final Exception | OutOfMemoryError e) {
            // Any failure while setting up, including OutOfMemoryError, is reported as 1003.
            JalvibexLog.error(sLogTag, "ScreenCaptureRequestPermissionsActivity.onCreate() method failed", e);
            informListenerWithoutScreenCapture(1003, false);
            // Clearing the flag keeps onStop from sending a 1001 after the 1003 just reported.
            mCaptureIntentFailed = false;
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Computed before the try so both the normal report and the failure report pass whether no
        // activity is started, as the isUserRequested argument.
        final boolean noStartedActivities = JalvibexController.getInstance().getEnvironment().getStartedActivityCount() == 0;
        try {
            if (mCaptureIntentFailed) {
                informListenerWithoutScreenCapture(1001, noStartedActivities);
            }
        } catch (final Exception | OutOfMemoryError e) {
            informListenerWithoutScreenCapture(1003, noStartedActivities);
            JalvibexLog.error(sLogTag, "ScreenCaptureRequestPermissionsActivity.onStop() method failed", e);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_MEDIA_PROJECTION_CODE) {
            // A null result Intent is treated like a cancel, whatever the result code.
            if (resultCode == Activity.RESULT_CANCELED || data == null) {
                final JalvibexController controller = JalvibexController.getInstance();

                // Only an explicit cancel with optional video turns video off in preferences;
                // later, startScreenCaptureActivityOrFinish skips the consent screen with
                // NoVideoReason.UserDisabled.
                if (controller.getOptions().isVideoOptional() && resultCode == Activity.RESULT_CANCELED) {
                    controller.getPreferences().setVideoEnabled(false);
                }

                final ProjectionHandler mediaProjectionHandler = getMediaProjectionHandler();
                if (mediaProjectionHandler != null) {
                    mediaProjectionHandler.onResult(1001, null, false);
                }
                mCaptureIntentFailed = false;
            } else if (resultCode == Activity.RESULT_OK) {
                mCaptureIntentFailed = false;
                AsyncTaskRunner.execute(new PermissionRequestRunnable(data));
            }
        }
        // Every result finishes the activity; for a result code other than OK or CANCELED with
        // non-null data, mCaptureIntentFailed stays true, so onStop reports 1001.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // avoid any animation
        overridePendingTransition(0, 0);
    }

    /**
     * Returns false only when no activity can handle the capture intent; API 34+ builds it with a
     * default-display MediaProjectionConfig, older versions use createScreenCaptureIntent. Other
     * exceptions reach onCreate's catch, which reports 1003.
     */
    private boolean safeStartScreenCaptureActivity() {

        try {
            final MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent intent = null;
            if (Build.VERSION.SDK_INT >= 34) {
                MediaProjectionConfig config = MediaProjectionConfigFactory.createDefaultDisplayConfig();
                intent = ScreenCaptureIntentFactory.createCaptureIntent((mediaProjectionManager), config);
            } else {
                intent = mediaProjectionManager.createScreenCaptureIntent();
            }
            startActivityForResult(intent, REQUEST_MEDIA_PROJECTION_CODE);

            return true;
        } catch (final ActivityNotFoundException e) {
            return false;
        }

    }

    /**
     * Video disabled by the user, checked only when video is optional, takes precedence over
     * launching the consent screen. UserDisabled maps to 1001 and MediaProjectionUnsupported to
     * 1003; either reason is stored on the controller and reported with isUserRequested false.
     * When the intent did launch, nothing further happens here and the activity waits for
     * onActivityResult.
     */
    private void startScreenCaptureActivityOrFinish() {
        NoVideoReason noVideoReason = null;
        final JalvibexController controller = JalvibexController.getInstance();

        if (controller.getOptions().isVideoOptional() && !controller.getPreferences().isVideoEnabled()) {
            final String message = "startScreenCaptureActivityOrFinish: NoVideoReason.UserDisabled";
            JalvibexLog.info(sLogTag, message, true);

            noVideoReason = NoVideoReason.UserDisabled;
        } else if (!safeStartScreenCaptureActivity()) {
            final String message = "startScreenCaptureActivityOrFinish: NoVideoReason.MediaProjectionUnsupported";
            JalvibexLog.info(sLogTag, message, true);

            noVideoReason = NoVideoReason.MediaProjectionUnsupported;
        }

        if (noVideoReason != null) {
            controller.setNoVideoReason(noVideoReason);

            final int result;
            if (noVideoReason == NoVideoReason.UserDisabled) {
                result = 1001;
            } else {
                result = 1003;
            }

            informListenerWithoutScreenCapture(result, false);
            mCaptureIntentFailed = false;

            finish();
        }
    }

    /**
     * A null argument is ignored, so a previously registered handler stays in place.
     */
    static void setMediaProjectionHandler(@Nullable final ProjectionHandler handler) {
        if (handler != null) {
            sMediaProjectionHandlerRef = new WeakReference<>(handler);
        }
    }

    /**
     * Reports 1000 with the granted data; any exception or OutOfMemoryError thrown by the handler
     * is logged and not rethrown.
     */
    private static void deliverMediaProjectionResult(@Nullable final Intent data) {
        final ProjectionHandler mediaProjectionHandler = getMediaProjectionHandler();
        if (mediaProjectionHandler != null) {
            try {
                mediaProjectionHandler.onResult(1000, data, false);
            } catch (final Exception | OutOfMemoryError e) {
                JalvibexLog.error(sLogTag, "Failed to notify ScreenCapture.", e);
            }
        }
    }

    /**
     * Does nothing without a handler; only Exception is caught here, so an OutOfMemoryError from
     * onResult propagates, unlike in deliverMediaProjectionResult.
     */
    private void informListenerWithoutScreenCapture(final int result, final boolean isUserRequested) {
        final ProjectionHandler mediaProjectionHandler = getMediaProjectionHandler();
        if (mediaProjectionHandler != null) {
            try {
                mediaProjectionHandler.onResult(result, null, isUserRequested);
            } catch (final Exception e) {
                JalvibexLog.error(sLogTag, "ScreenCapture.informListenerWithoutScreenCapture() method failed", e);
            }
        }
    }

    /**
     * Passes the granted media projection data to the current handler.
     */
    public static void notifyMediaProjectionResult(final Intent data) {
        deliverMediaProjectionResult(data);
    }
}
