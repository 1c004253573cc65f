/*
 * Singleton core behind the public SDK calls. launchInternal sets up the controller, storage,
 * crash handling, lifecycle components and data listeners, then either starts recording or
 * restarts with a new session. Recording follows a LaunchState machine guarded by lock. Start work
 * is posted to the ThreadDispatcher thread, and activity callbacks, app foreground and background
 * events and the screen capture listener move the state forward. A pause either stops at once or
 * leaves PauseRequested for a start still in progress. Each report is built as an
 * IssueReportingRequest, gets frames or a screenshot from finishRequestWithCallback and is queued
 * by submitReport; dialog reports wait in pendingRequest until onSendBundleResult.
 */
package com.jalvibex.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvibex.library.attachment.ExtendedReport;
import com.jalvibex.library.attachment.ReportAttachmentsProvider;
import com.jalvibex.library.crashes.CrashManager;
import com.jalvibex.library.data.AdditionalDataCapture;
import com.jalvibex.library.data.AppLifecycleListener;
import com.jalvibex.library.data.JalvibexAppearance;
import com.jalvibex.library.data.CollectedDataDeletionEventListener;
import com.jalvibex.library.data.CompositeVideoInfo;
import com.jalvibex.library.data.CrashInfo;
import com.jalvibex.library.data.DiskMemoryLevel;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.data.IssueReportingRequest;
import com.jalvibex.library.data.IssueSeverity;
import com.jalvibex.library.data.IssueType;
import com.jalvibex.library.data.NoVideoReason;
import com.jalvibex.library.data.ReportingTriggerType;
import com.jalvibex.library.data.SendBundleInfo;
import com.jalvibex.library.events.JalvibexLogLevel;
import com.jalvibex.library.feedback.OnNewFeedbackListener;
import com.jalvibex.library.kill.JalvibexProcessExitException;
import com.jalvibex.library.lifecycle.LifecycleEventListener;
import com.jalvibex.library.lifecycle.LifecycleEventTypes;
import com.jalvibex.library.logs.LogFilter;
import com.jalvibex.library.network.NetworkEventFilter;
import com.jalvibex.library.resourcestore.ResourceStore;
import com.jalvibex.library.screencapture.ScreenCaptureManager;
import com.jalvibex.library.screencapture.ScreenCaptureRequestPermissionsActivity;
import com.jalvibex.library.send.OnChangeReportFieldsListener;
import com.jalvibex.library.send.ReportFields;
import com.jalvibex.library.send.ReportFieldsFilter;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;
import com.jalvibex.library.serverapi.data.ScreenshotAttrs;
import com.jalvibex.library.serverapi.data.event.GeneralEvent;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.ui.FeedbackActivity;
import com.jalvibex.library.ui.SendBundleActivity;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ExceptionUtils;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.StringUtils;
import com.jalvibex.library.util.gui.ViewUtils;
import com.squareup.picasso.OkHttp3Downloader;

import io.ktor.client.HttpClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import squareup.seismiccopy.ShakeDetector;

public class JalvibexInternal
{
    /**
     * The one process-wide instance. getInstance() creates it on first use, and the shown code
     * never reassigns it after that.
     */
    private static JalvibexInternal instance;

    /**
     * TAG_INTERNAL is used for JalvibexLog output. TAG is used for warnings sent to android.util.Log
     * for the app developer.
     */
    static final String TAG_INTERNAL = JalvibexInternal.class.getSimpleName() + "e";
    public  final static String TAG = JalvibexInternal.class.getSimpleName();

    /**
     * Why recording is stopped. In this class only Reporting changes behaviour: stopRecordingNow
     * then captures the view hierarchy before running the completion, if hierarchy capture is
     * enabled and an activity is tracked.
     */
    enum StopReason
    {
        Reporting,
        Background,
        InternalUI,
        ResourcesInsufficiency,
        Other
    }

    /**
     * Recording lifecycle. The normal order is Paused, then ListenersResumed
     * (startRecordingInternal), then ScreenCaptureResumeStarted (startScreenCaptureResume), then
     * ScreenCaptureResumeFinished (onRecordingStarted). pauseRecording sets PauseRequested when a
     * pause arrives before capture has finished starting. onRecordingStarted then stops at once,
     * and a return to foreground rolls the state back to previousState.
     */
    private enum LaunchState
    {
        Paused,
        ListenersResumed,
        ScreenCaptureResumeStarted,
        ScreenCaptureResumeFinished,
        PauseRequested
    }

    /**
     * Result of the launch-time checks. needRestart chooses restart() over a plain start, and
     * resetSession discards the queued current session first. hasPendingCrashes is set when at
     * least one stored native crash report was opened and queued; launch folds it into
     * needRestart.
     */
    private static class RestartFlags
    {
        boolean needRestart;
        boolean resetSession;
        boolean hasPendingCrashes;

        RestartFlags(final boolean needToRestart)
        {
            needRestart = needToRestart;
        }
    }

    /**
     * Service mode asked for by a launch call made while already launched. It is held in
     * pendingServiceMode and applied to the controller at the next startScreenCaptureResume, then
     * dropped.
     */
    private static class ServiceModeOption
    {
        final boolean enabled;

        public ServiceModeOption(final boolean enabled)
        {
            this.enabled = enabled;
        }
    }

    /**
     * Components that are resumed and paused together with recording and polled for trace events.
     * registerLifecycleComponents adds each one at most once, so relaunching after stop() does not
     * duplicate entries.
     */
    private final ArrayList<TraceSource> listeners               = new ArrayList<>();
    private       ShakeDetector          shakeDetector;
    /**
     * ShakeListener sets this on the first shake so later shakes are ignored. clearShakeFlag
     * resets it when the send bundle screen returns a result or fails to open.
     */
    boolean shakeHandled = false;
    /**
     * True from the end of a successful launchInternal until stop(). It is volatile because
     * callbacks on other threads read it. Most public calls warn or return early while it is
     * false.
     */
    volatile     boolean launched;
    /**
     * The log collector once it has been added to listeners; a non-null value means it is already
     * registered.
     */
    private LogCollector           pendingDetector;
    private ReportFieldsFilter     reportFieldsFilter;
    private WeakReference<Application> applicationRef;
    private PeriodicTask               periodicTask;
    private AdditionalDataCapture     additionalDataCapture;
    /**
     * Reporting-active flag, mirrored to the ResourceStore by setGeneralReporting. While it is
     * true, screenshots do not open the dialog and launch does not start recording itself;
     * onActivityStarted clears it and starts instead.
     */
    private boolean                   shakeReportingEnabled;

    /**
     * Changed only through changeState, which also saves the old value in previousState.
     * Transitions happen under lock.
     */
    private volatile LaunchState state             = LaunchState.Paused;
    private volatile LaunchState previousState;
    /**
     * Guards state and the start, pause and restart paths. It is taken by the activity callbacks,
     * the recording listener, startRecordingInternal, pauseRecording, restart, launchInternal and
     * setAdditionalDataCapture.
     */
    private final    Object       lock                     = new Object();
    private          boolean      launchedFromActivity;
    /**
     * Makes saveCurrentVideo run once per launch, on the first resume of the listeners; stop()
     * resets it.
     */
    private          boolean      videoSavedOnce           = false;
    /**
     * Set when onActivityCreated already started recording, so the following onActivityStarted
     * does not start it again. Every onActivityStopped clears it.
     */
    private          boolean      activityStartedFlag;
    private ServiceModeOption pendingServiceMode;
    /**
     * Links each ExtendedReport from createReport to its opened request until upload() takes it
     * out. Weak keys let an abandoned report be collected together with its entry. Every access
     * synchronizes on the map itself.
     */
    private final WeakHashMap<ExtendedReport, IssueReportingRequest> requestsByReport = new WeakHashMap<>();
    /**
     * The request going through the dialog flow. showReportDialogInternal2,
     * startSendBundleActivity (only when empty) and handleSendBundleStart (only when empty) set
     * it. onSendBundleResult or afterReportListener submits it and clears it.
     */
    private IssueReportingRequest pendingRequest;
    /**
     * Wall-clock time in milliseconds, set at the end of launchInternal. crashListener flags a
     * crash within 5000 ms of this value as an app launch crash.
     */
    private long                  launchTime;

    // used to remember source and origin when reporting bug dialogs are shown
    // so when it proceeds in an asynchronous way from onChanged() we would be able to restore it
    private ReportingTriggerType lastTriggerType;
    private String lastTriggerOrigin;

    /**
     * Continuation for ReportFieldsFilter.addFieldsBeforeReportCreated. It copies the filtered
     * fields into the shared bundle info, then shows the dialog for pendingRequest using the
     * trigger and origin saved before the filter was called.
     */
    private OnChangeReportFieldsListener beforeReportListener = new OnChangeReportFieldsListener()
    {
        @Override
        public void onChanged(final ReportFields reportFields)
        {
            JalvibexLog.debug(TAG_INTERNAL, "mBeforeReportCreatedListener onChanged() is called", true);
            applyReportFields(reportFields, pendingRequest);
            showDialogForIssueRequest(
                    pendingRequest,
                    lastTriggerType,
                    lastTriggerOrigin);
        }
    };

    /**
     * Continuation for changeFieldsAfterReportCreated, reached only when the user chose to send.
     * It applies the filtered fields, queues pendingRequest as a send, and clears it, which
     * finishes the step that onSendBundleResult left open.
     */
    private OnChangeReportFieldsListener afterReportListener = new OnChangeReportFieldsListener()
    {
        @Override
        public void onChanged(final ReportFields reportFields)
        {
            JalvibexLog.debug(TAG_INTERNAL, "mAfterReportCreatedListener onChanged() is called", true);
            applyReportFields(reportFields, pendingRequest);
            getInstance().submitReport(pendingRequest, true);
            pendingRequest = null;
        }
    };

    /**
     * Registered with ScreenCaptureManager by startScreenCaptureResume. onRecordingStarted is the
     * last step of the start sequence.
     */
    private final RecordingListener screenCaptureListener = new RecordingListener()
    {
        @Override
        public void onRecordingStarted(final Display display, final boolean videoAllowed)
        {
            JalvibexController controller = JalvibexController.getInstance();

            // Only the RecordingNotStarted reason set by restart() is replaced with Unknown once
            // capture runs; any other reason stays.
            if (controller.getNoVideoReason() == NoVideoReason.RecordingNotStarted) {
                JalvibexLog.debug(TAG_INTERNAL, "mScreenCaptureInitializedListener: NoVideoReason.Unknown", true);
                controller.setNoVideoReason(NoVideoReason.Unknown);
            }

            synchronized (lock) {
                // A pending restore from backup is completed and queued requests are processed
                // before the state moves on.
                if (ClassifierDescriptor.hasPendingRestore(controller.getResourceStore())) {
                    ClassifierDescriptor.completeRestore(controller);
                    RequestQueue.getInstance().processPending();
                }

                // The state is read before switching. If a pause was requested while capture was
                // starting, the capture that just began is stopped at once instead of continuing.
                LaunchState previousState = state;
                changeState(LaunchState.ScreenCaptureResumeFinished);

                if (previousState == LaunchState.PauseRequested) {
                    stopRecordingWithReason(true, StopReason.Other, null);
                }
                else if (AppContextHolder.get() != null) {
                    // Shake detection starts only when settings enable it. On Android 12 (API
                    // level S) and later, SENSOR_DELAY_GAME is passed as the sampling rate; older
                    // versions use the detector's default.
                    if (controller.getSettings().isShakeDetectionEnabled()) {
                        SensorManager sensorManager = (SensorManager) AppContextHolder.get().getSystemService(Context.SENSOR_SERVICE);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            shakeDetector.start(sensorManager, SensorManager.SENSOR_DELAY_GAME);
                        }else {
                            shakeDetector.start(sensorManager);
                        }
                    }
                    // The notification is shown only when no pause was pending and an application
                    // context exists.
                    showPendingNotification();
                }
            }

            // Unity wrappers are told whether video was allowed for this recording.
            if (controller.isWrapper("unity")) {
                JalvibexUnityAdapter.onRecordingStarted(videoAllowed);
            }
        }

        @Override
        public void onDisplayStateChanged(final Display display, final boolean active)
        {

        }
    };

    private final CrashManager.CrashListener crashListener = new CrashManager.CrashListener()
    {
        @Override
        public void onCrash(final CrashInfo crashInfo)
        {
            // Recording is stopped before the crash report is built. Off the dispatcher thread
            // this blocks for up to 3 seconds.
            stopRecordingWithReason(true, StopReason.Other, null);

            JalvibexController controller = JalvibexController.getInstance();
            // The session id is read first so the crash is stored with the session that crashed.
            // The crash flags saved below make the next launch restart, through wasCrashed() in
            // checkVersionAndRestore.
            int prevSessionId = controller.getStorage().getSessionId();
            crashInfo.uuid = controller.getSessionUuid();
            IssueReportingRequest request = IssueReportingRequest
                    .createFromCrashReport(crashInfo, controller.getReportContext());
            // Frames or a screenshot are attached without a follow-up callback, and the report is
            // then queued for sending.
            finishRequestWithCallback(request, false, null);
            submitReport(request, true);
            controller.getResourceStore().setCrashed(true);
            controller.getResourceStore().setCrashedSessionStart(controller.getSessionStartTime());
            controller.getResourceStore().setCrashTime(System.currentTimeMillis());
            controller.getResourceStore().setCrashedSessionId(prevSessionId);
            // Example: launch finished at t and the crash comes at t + 4000 ms, so the crash is
            // flagged. A crash at t + 6000 ms is not. A flagged crash lets a launch with
            // DetectAppLaunchCrash send pending reports synchronously.
            if ((new Date().getTime() - launchTime) <= 5000L) {
                JalvibexLog.debug(JalvibexInternal.TAG_INTERNAL, "AppLaunchCrash detected within 5sec launch period", true);
                controller.getResourceStore().setAppLaunchCrash(true);
            }
        }
    };

    /**
     * App state data events reach handleAppStateChanged through AppStateListener, and shakes open
     * the dialog through ShakeListener; both keep a reference to this instance.
     */
    private final DataEventListener      stateListener     = new AppStateListener(this);
    private final ShakeDetector.Listener shakeListener     = new ShakeListener(this);
    /**
     * A first activity created fresh, with no saved state, enables all capture sources. A restored
     * one leaves them as onActivityCreated set them.
     */
    private final AppLifecycleListener   lifecycleListener = new AppLifecycleListener()
    {
        @Override
        public void onFirstActivityCreated(@Nullable final Bundle savedInstanceState)
        {
            if (savedInstanceState == null) {
                ScreenCaptureManager.getInstance().setAllSourcesEnabled(true);
            }
        }
    };

    /**
     * Activity callbacks delivered through secureActivities after registerLifecycleComponents
     * installs them. Each callback that touches state takes lock.
     */
    private final BooksEvent activityCallbacks = new BooksEvent()
    {
        @Override
        public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState)
        {
            synchronized (lock) {
                if (savedInstanceState != null) {
                    // activity is restored, so sources stay disabled until screen capture is initialized again
                    ScreenCaptureManager.getInstance().setAllSourcesEnabled(false);
                }
                // When an activity appears while a start is in progress, recording is started
                // again with it. The flag keeps onActivityStarted from starting a second time.
                if (state == LaunchState.ListenersResumed || state == LaunchState.ScreenCaptureResumeStarted) {
                    startRecording(activity);
                    activityStartedFlag = true;
                }
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull final Activity activity)
        {
            synchronized (lock) {
                // When the screen capture permission activity is destroyed while a start is
                // pending, the start is retried with the last tracked activity.
                if (activity instanceof ScreenCaptureRequestPermissionsActivity) {
                    if (state == LaunchState.ListenersResumed || state == LaunchState.ScreenCaptureResumeStarted) {
                        JalvibexLog.debug(TAG_INTERNAL, "Calling start() inside onActivityDestroyed(activity) with activity " + activity, true);
                        startWithoutActivity();
                    }
                }
            }
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity)
        {
            JalvibexLog.debug(TAG_INTERNAL, "mLastActivity is set to " + activity + " in onActivityStarted()", true);
            synchronized (lock) {
                // If onActivityCreated did not already start recording, there are three cases. A
                // start in progress is repeated with this activity. With service mode on, or the
                // reporting flag clear, nothing happens. Otherwise the reporting flag is cleared
                // and recording starts.
                if (!activityStartedFlag) {
                    if (state == LaunchState.ListenersResumed || state == LaunchState.ScreenCaptureResumeStarted) {
                        startRecording(activity);
                    }
                    else if (JalvibexController.getInstance().getServiceMode().isEnabled() || !shakeReportingEnabled) {
                        // ignore that case
                    }
                    else {
                        setGeneralReporting(false);
                        startRecording(activity);
                    }
                }

                // Once capture is running, each started activity gives the pending notification
                // another chance to show.
                if (state == LaunchState.ScreenCaptureResumeFinished) {
                    showPendingNotification();
                }
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity)
        {
            JalvibexLog.debug(TAG_INTERNAL, "mLastActivity is set to " + activity + " in onActivityResumed()", true);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity)
        {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity)
        {
            JalvibexController controller = JalvibexController.getInstance();
            synchronized (lock) {
                // Clearing the flag lets the next activity start be handled from scratch.
                activityStartedFlag = false;
            }
            // The notification is hidden once no started activities remain.
            if (secureActivities != null && secureActivities.getStartedActivityCount() == 0) {
                controller.getNotificationController().hideNotification(AppContextHolder.get());
            }
        }
    };

    /**
     * Builds one map of trace events. Listener events go in first, then the Unity adapter's
     * values, and a later putAll overwrites an earlier key. The controller then adds its own
     * events to the result.
     */
    private final TraceEventsProvider traceEventsProvider = new TraceEventsProvider()
    {
        @Override
        public HashMap<String, TraceEvent> getEvents()
        {
            HashMap<String, TraceEvent> result = new HashMap<>();

            //add data from listeners
            for (final TraceSource source : listeners) {
                final HashMap<String, TraceEvent> events = source.getTraceEvents();
                if (events != null) {
                    result.putAll(events);
                }
            }

            //add data from Unity-specific dictionary
            HashMap<String, TraceEvent> extra = JalvibexUnityAdapter.getEventsState();
            if (extra != null) {
                result.putAll(extra);
            }

            JalvibexController controller = JalvibexController.getInstance();
            controller.addTraceEvents(result);

            return result;
        }
    };

    /**
     * Tracks activities and secure activity names. It is registered with the Application as the
     * lifecycle callbacks object and is also a member of listeners.
     */
    private final AuthorsMapper secureActivities = new AuthorsMapper();

    /**
     * This and the next static methods are public entry points that forward to private instance
     * methods with the same arguments.
     */
    public static void finishOpenedRequest(JalvibexInternal jalvibex, boolean updateScreenshot, IssueReportingRequest request)
    {
        jalvibex.finishRequest(updateScreenshot, request);
    }

    public static void showReportActivity(JalvibexInternal jalvibex, ReportingTriggerType triggerType, String origin, Activity activity, IssueReportingRequest requestInfo)
    {
        jalvibex.startSendBundleActivity(triggerType, origin, activity, requestInfo);
    }

    public static void runSubmitRequest(JalvibexInternal jalvibex, IssueReportingRequest requestInfo, boolean updateScreenshot)
    {
        jalvibex.submitRequestInternal(requestInfo, updateScreenshot);
    }

    /**
     * A screenshot opens the report dialog only while launched and while no report UI is marked
     * active.
     */
    private static void reportScreenshotIfIdle(JalvibexInternal jalvibex)
    {
        if (jalvibex.launched && !jalvibex.shakeReportingEnabled) {
            triggerReport(ReportingTriggerType.Screenshot);
        }
    }

    public static void onScreenshotTaken(JalvibexInternal jalvibex)
    {
        reportScreenshotIfIdle(jalvibex);
    }

    /**
     * Runs the runnable after the Stopped lifecycle event is sent, the same way a pause completion
     * does.
     */
    public static void runAfterRecordingStop(final Runnable runnable)
    {
        onRecordingStopped(runnable);
    }

    /**
     * When the video mode records video, writes a video start marker for the current session with
     * the current time, logs it, and makes that time the recording start. startRecordingInternal
     * calls this once per launch.
     */
    private void saveCurrentVideo()
    {
        if (JalvibexController.getInstance().getVideoMode().hasVideo()) {
            long now = System.currentTimeMillis();
            int prevSessionId = JalvibexController.getInstance().getStorage().getSessionId();
            String videoStartPath = JalvibexController.getInstance().getStorage().createVideoStartFile(now, prevSessionId);
            JalvibexController.getInstance().getEventLogger().logVideoStart(videoStartPath, now, true);
            JalvibexController.getInstance().setRecordingStartTime(now);
        }
    }

    /**
     * Null before the first launch, or after the Application has been garbage collected.
     */
    private Application getApplication()
    {
        return applicationRef == null ? null : applicationRef.get();
    }

    /**
     * Logs a custom event with parameters.
     *
     * @param name of the event
     * @param params associated to the event
     */
    public static void event(String name, HashMap<String, Object> params)
    {
        getLogger().logEvent(new GeneralEvent().withName(name).withParams(params));
    }

    /**
     * Logs a custom event with parameters and an explicit timestamp.
     *
     * @param name of the event
     * @param params associated to the event
     * @param timestamp of the event
     */
    public static void event(String name, HashMap<String, Object> params, long timestamp)
    {
        getLogger().logEvent(new GeneralEvent(timestamp).withName(name).withParams(params));
    }

    /**
     * Same as event(name, params) but with no parameters; GeneralEvent's default constructor
     * supplies the timestamp.
     */
    public static void event(String name)
    {
        getLogger().logEvent(new GeneralEvent().withName(name));
    }

    public static void log(String message)
    {
        getLogger().log(message);
    }

    public static void log(String message, JalvibexLogLevel level)
    {
        getLogger().log(message, level);
    }

    public static void trace(String name, Object data)
    {
        getLogger().trace(name, new TraceEvent().withValue(data));
    }

    /**
     * Events go to the controller's event logger; these event, log and trace methods do not check
     * launched.
     */
    private static FragmentRegistry getLogger()
    {
        return JalvibexController.getInstance().getEventLogger();
    }

    /**
     * Double-checked lazy creation. The constructor connects lifecycleListener to
     * secureActivities.
     */
    static JalvibexInternal getInstance()
    {
        if (instance == null) {
            synchronized (JalvibexInternal.class) {
                if (instance == null)
                {
                    instance = new JalvibexInternal();
                }
            }
        }

        return instance;
    }

    /**
     * Last step of createReport. It records the report and its request in requestsByReport so
     * upload() can find them, then hands the report to the caller.
     */
    private static void storeRequestForReport(
            @NonNull final ExtendedReport report,
            @NonNull final IssueReportingRequest[] requestBox,
            @NonNull final Jalvibex.ExtendedReportCreatedListener listener)
    {
        synchronized (getInstance().requestsByReport) {
            getInstance().requestsByReport.put(report, requestBox[0]);
        }
        listener.onCreated(report);
    }

    private static void runOnBackground(@NonNull final Runnable callback)
    {
        ThreadDispatcher.post(callback);
    }

    /**
     * Opens the request asynchronously. StoreReportRequestTask receives the same report, box and
     * listener for the next step.
     */
    private static void openRequestForReport(
            @NonNull final IssueReportingRequest[] requestBox,
            @NonNull final ExtendedReport report,
            @NonNull final Jalvibex.ExtendedReportCreatedListener listener)
    {
        requestBox[0].open(new StoreReportRequestTask(report, requestBox, listener));
    }

    /**
     * The request sits in a one-element array so objects built before it exists can read it later.
     */
    private static IssueReportingRequest firstRequest(@NonNull final IssueReportingRequest[] requestBox)
    {
        return requestBox[0];
    }

    /**
     * Entry point for pre-built exception info. An OutOfMemoryError is not logged directly:
     * recording is stopped to free memory and OomLogTask runs as the completion.
     */
    static void logException(
            @NonNull CrashInfo.ExceptionInfo fullInfo,
            boolean includeVideo,
            boolean logSession,
            @Nullable ArrayList<String> labels)
    {
        if (!getInstance().launched) {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.logException()");
            return;
        }

        if (!isVersionSupported()) {
            return;
        }

        JalvibexLog.debug("API_CALL", "logException() method called", true);

        if (ExceptionUtils.isOutOfMemoryError(fullInfo)) {
            getInstance().stopRecordingWithReason(
                    true,
                    StopReason.ResourcesInsufficiency,
                    new OomLogTask(fullInfo, includeVideo, logSession, labels)
            );
            return;
        }

        logExceptionInternal(null, fullInfo, includeVideo, logSession, labels, null, false);
    }

    private static void logExceptionOptions(@NonNull Throwable t, @Nullable ExceptionLoggingOptions options)
    {
        logExceptionInternal(t, null, true, false, null, options, false);
    }

    private static void logExceptionInfo(final CrashInfo.ExceptionInfo exception, boolean includeVideo, boolean logSession, ArrayList<String> labels)
    {
        logExceptionInternal(null, exception, includeVideo, logSession, labels, null, false);
    }

    /**
     * Builds an error report from info when it is given, otherwise from throwable, and dispatches
     * it with updateScreenshot false. On OutOfMemoryError, a first attempt stops recording for
     * ResourcesInsufficiency and hands OomRecoveryTask the same arguments. When isRetry is true,
     * which logExceptionAfterRetry passes, a further OOM is only logged.
     */
    private static void logExceptionInternal(
            @Nullable Throwable throwable,
            @Nullable CrashInfo.ExceptionInfo info,
            boolean includeVideo,
            boolean logSession,
            @Nullable ArrayList<String> labels,
            @Nullable ExceptionLoggingOptions options,
            boolean isRetry)
    {
        // With neither a throwable nor info there is nothing to build a report from.
        if (throwable == null && info == null) {
            return;
        }

        try {
            IssueReportingRequest request = IssueReportingRequest.createFromErrorReport(
                    info != null ? CrashInfo.create(info, includeVideo, logSession) : CrashInfo.create(throwable, includeVideo, options),
                    labels,
                    includeVideo,
                    JalvibexController.getInstance().getReportContext());
            getInstance().dispatchRequest(request, false);
        }
        catch (OutOfMemoryError e) {
            if (isRetry) {
                JalvibexLog.error(TAG_INTERNAL, "Failed to log exception due to OOM.", e);
                return;
            }
            // free memory by stopping the recording and try once more
            OomRecoveryTask recoveryTask = new OomRecoveryTask(throwable, info, includeVideo, logSession, labels, options);
            getInstance().stopRecordingWithReason(true, StopReason.ResourcesInsufficiency, recoveryTask);
        }
    }

    /**
     * Retry entry point: isRetry is true, so a second OutOfMemoryError is logged instead of
     * starting another recovery.
     */
    private static void logExceptionAfterRetry(Throwable throwable, CrashInfo.ExceptionInfo info, boolean includeVideo, boolean logSession,
                                               ArrayList<String> labels, ExceptionLoggingOptions options)
    {
        logExceptionInternal(throwable, info, includeVideo, logSession, labels, options, true);
    }

    /**
     * Requests garbage collection, then retries after 1000 ms on the dispatcher thread through
     * RetryLogExceptionTask.
     */
    private static void retryLogExceptionAfterGc(Throwable throwable, CrashInfo.ExceptionInfo info, boolean includeVideo, boolean logSession,
                                                 ArrayList<String> labels, ExceptionLoggingOptions options)
    {
        System.gc();
        ThreadDispatcher.postDelayed(new RetryLogExceptionTask(throwable, info, includeVideo, logSession, labels, options), 1000L);
    }

    /**
     * Creates a report that can be edited before it is uploaded.
     *
     * @param listener called when the report was created or creation failed
     */
    public static void createReport(@Nullable final Jalvibex.ExtendedReportCreatedListener listener)
    {
        JalvibexLog.debug("API_CALL", "createReport() method called", true);

        // Without a listener nobody could receive the report, so nothing is created.
        if (listener == null) {
            return;
        }

        JalvibexController controller = JalvibexController.getInstance();
        // Before initialization (no settings or store), the listener gets null at once.
        if (controller.getSettings() == null || controller.getResourceStore() == null) {
            listener.onCreated(null);
            return;
        }

        // The holder is built before the request exists and reads it from this box later.
        final IssueReportingRequest[] requestBox = new IssueReportingRequest[1];
        final ReportRequestHolder requestHolder = new ReportRequestHolder(requestBox);

        final ExtendedReport extendedReport;
        // The report starts as a Bug with the default severity from settings. If construction
        // throws, the listener gets null.
        try {
            extendedReport = new ExtendedReport(IssueType.Bug, controller.getSettings().getDefaultSeverity(), requestHolder);
        } catch (Exception e) {
            JalvibexLog.error(JalvibexInternal.TAG_INTERNAL, "createReport() method failed", e);
            listener.onCreated(null);
            return;
        }

        requestBox[0] = IssueReportingRequest.createFromExtendedReport(
                extendedReport,
                getCallerLocation(),
                controller.getReportContext()
        );

        // Frames or a screenshot are attached with updateScreenshot false, then
        // OpenReportRequestTask continues the open-and-store steps.
        getInstance().finishRequestWithCallback(requestBox[0], false, new OpenReportRequestTask(requestBox, extendedReport, listener));
    }

    /**
     * Uploads a report created with createReport().
     *
     * @param report to upload
     * @return true if the report will be uploaded
     */
    public static boolean upload(@Nullable final ExtendedReport report)
    {
        // Returns true only for a report from createReport whose request is still in
        // requestsByReport. The entry is removed whether or not it is sent, so a second upload of
        // the same report returns false.
        JalvibexController controller = JalvibexController.getInstance();
        if (controller.getResourceStore() == null || !isVersionSupported()) {
            if (report != null) {
                synchronized (getInstance().requestsByReport) {
                    getInstance().requestsByReport.remove(report);
                }
            }

            return false;
        }

        boolean requestFound = false;
        if (report != null) {
            JalvibexLog.debug("API_CALL", "upload() method called with ExtendedReport parameter", true);
            // Uploading clears the stored stopped flag before the request is queued.
            controller.getResourceStore().setStopped(false);

            IssueReportingRequest request = null;
            // A severity the caller cleared falls back to the default from settings.
            if (report.getSeverity() == null) {
                report.setSeverity(controller.getSettings().getDefaultSeverity());
            }
            synchronized (getInstance().requestsByReport) {
                request = getInstance().requestsByReport.remove(report);
            }

            if (request != null) {
                // The caller's edits to the report's fields and screenshot are copied into the
                // request before it is queued.
                request.SendBundleInfo.updateInfoFromExtendedReport(report);
                attachScreenshot(request, report);

                getInstance().submitReport(request, true);
                requestFound = true;
            }
        }

        return requestFound;
    }

    public static void upload(@NonNull String summary, @NonNull String descriptionHint, IssueSeverity severity)
    {
        upload(summary, descriptionHint, severity, null);
    }

    public static void upload(@NonNull String summary, @NonNull String descriptionHint, IssueSeverity severity, ArrayList<String> labels)
    {
        upload(summary, descriptionHint, severity, labels, true);
    }

    /**
     * Uploads a report with the given summary, description, severity and labels without showing any UI.
     *
     * @param summary of the bug
     * @param descriptionHint some additional data related to the bug
     * @param severity of the issue
     * @param labels of the issue
     * @param includeSessionLog if set to false, session log will not be sent
     */
    public static void upload(@NonNull String summary, @NonNull String descriptionHint, IssueSeverity severity, ArrayList<String> labels, boolean includeSessionLog)
    {
        // Without a launch only a warning is logged; an unsupported version returns silently.
        if (getInstance().launched) {
            if (isVersionSupported()) {
                JalvibexLog.debug("API_CALL", "upload() method with 3 parameters called", true);
                // The caller location recorded here is the first stack frame outside the library.
                IssueReportingRequest requestInfo = IssueReportingRequest.createFromBugReport(
                  summary,
                  descriptionHint,
                  severity,
                  labels,
                  getCallerLocation(),
                  includeSessionLog,
                  JalvibexController.getInstance().getReportContext()
                );
                // updateScreenshot is true here; dispatchRequest may capture the view hierarchy
                // first.
                getInstance().dispatchRequest(requestInfo, true);
            }
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.upload()");
        }
    }

    /**
     * Shared last step for reports. It completes a pending backup restore first, then queues the
     * request. true enqueues it for sending; false uses enqueueCancelled, which onSendBundleResult
     * passes when the user did not send.
     */
    private void submitReport(final IssueReportingRequest request, boolean makeCopyOfScreenshot)
    {
        if (ClassifierDescriptor.hasPendingRestore(JalvibexController.getInstance().getResourceStore())) {
            ClassifierDescriptor.completeRestore(JalvibexController.getInstance());
        }

        if (makeCopyOfScreenshot) {
            RequestQueue.getInstance().enqueue(request);
        }
        else {
            RequestQueue.getInstance().enqueueCancelled(request);
        }
    }

    /**
     * Active only with the launch option DetectAppExit. If the tracker reports that the previous
     * process exited and this launch is not handling a crash, a JalvibexProcessExitException is
     * logged under the JalvibexAppExit domain. Tracking then starts for this process.
     */
    private static void handleProcessExit(HashMap<String, Object> launchOptions, boolean crashOnLaunch)
    {
        if (!JalvibexController.getBooleanOption(launchOptions, "DetectAppExit", Boolean.FALSE)) {
            return;
        }
        ProcessExitTracker processExitTracker = ProcessExitTracker.getInstance();
        if (!crashOnLaunch && processExitTracker.wasAppExited()) {
            JalvibexProcessExitException exception = new JalvibexProcessExitException();
            ExceptionLoggingOptions options = new ExceptionLoggingOptions();
            options.setExceptionDomain("JalvibexAppExit");
            logException(exception, options);
        }

        processExitTracker.startTracking();
    }

    /**
     * Fans the event logger's data events out to three listeners: AppStateListener, the request
     * queue's listener and the network state listener.
     */
    private void registerDataListeners()
    {
        List<DataEventListener> providers = Arrays.asList(new DataEventListener[]{
                stateListener,
                RequestQueue.getInstance().getDataEventListener(),
                JalvibexController.getInstance().getNetworkStateListener()
        });

        CompositeListener multiplexer = new CompositeListener(providers);
        JalvibexController.getInstance().getEventLogger().setDataEventListener(multiplexer);
    }

    /**
     * Lets the next shake open the dialog again.
     */
    private void clearShakeFlag()
    {
        shakeHandled = false;
    }

    /**
     * Uses the last tracked activity, which may be null. In V2 video mode a null activity leaves
     * the state at ListenersResumed until a later callback supplies one.
     */
    private void startWithoutActivity()
    {
        JalvibexLog.debug(TAG_INTERNAL, "Calling start() without activity", true);
        startRecording(ActivityLifecycleTracker.getInstance().getLastActivity());
    }

    /**
     * BackgroundWork is posted to the dispatcher thread.
     */
    private static void startBackgroundWork()
    {
        ThreadDispatcher.post(new BackgroundWork());
    }

    /**
     * Only posts StartRecordingTask to the dispatcher thread; runStartRecordingInternal is the
     * synchronous path.
     */
    private void startRecording(Activity activity)
    {
        JalvibexLog.debug(TAG_INTERNAL, "Calling start(activity) with activity " + activity, true);
        ThreadDispatcher.post(new StartRecordingTask(this, activity));
    }

    /**
     * Start sequence, run under lock. It returns if capture has already finished starting.
     * Otherwise it marks recording as requested and records a low-disk reason. On the first entry
     * it resumes the listeners and the periodic task and moves to ListenersResumed, then tries the
     * screen capture step. Entering again while ListenersResumed or ScreenCaptureResumeStarted
     * skips the resume loop and only retries capture. Errors, including OOM, are logged and the
     * state stays where it stopped.
     */
    private void startRecordingInternal(Activity activity)
    {
        synchronized (lock) {
            try {
                JalvibexController controller = JalvibexController.getInstance();
                DeviceInfoProvider deviceInfo = DeviceInfoProvider.getInstance();
                // The density is recorded before the early return; checkVersionAndRestore reads
                // this value back to detect a change.
                controller.getVideoMetadata().setScreenDensity(deviceInfo.getScreenDensity());

                if (state == LaunchState.ScreenCaptureResumeFinished) {
                    return;
                }

                controller.setRecordingRequested(true);

                // Low disk replaces the no-video reason only when the current reason is not marked
                // stable.
                if (controller.getDiskMemoryLevel() != DiskMemoryLevel.Normal
                        && !controller.getNoVideoReason().isStable()) {
                    controller.setNoVideoReason(NoVideoReason.LowDiskMemory);
                    JalvibexLog.debug(TAG_INTERNAL, "start(activity): NoVideoReason.LowDiskMemory", true);
                }

                if (state != LaunchState.ListenersResumed
                        && state != LaunchState.ScreenCaptureResumeStarted) {
                    for (ManagedComponent listener : listeners) {
                        listener.resume();
                    }
                    if (periodicTask != null) {
                        periodicTask.resume();
                    }

                    changeState(LaunchState.ListenersResumed);

                    // The video start marker is written once per launch; stop() resets this flag.
                    if (!videoSavedOnce) {
                        saveCurrentVideo();
                        videoSavedOnce = true;
                    }
                }

                startScreenCaptureResume(activity);
            }
            catch (OutOfMemoryError | Exception err) {
                JalvibexLog.error(TAG_INTERNAL, "Failed to start", err);
            }
        }
    }

    /**
     * Second start step. It applies a pending service mode first. In V2 video mode it needs an
     * activity that is not finishing and has no pending permission request; otherwise it returns
     * without changing state, so a later callback can retry. When it proceeds, it moves to
     * ScreenCaptureResumeStarted, registers the recording listener and switches the capture mode,
     * unless the permission activity is tracked or is the activity passed in. Example: V2 with a
     * null activity returns at the first check; another mode with a null activity goes on to
     * switchMode.
     */
    private void startScreenCaptureResume(@Nullable Activity activity)
    {
        JalvibexLog.debug(TAG_INTERNAL, "Calling startScreenCaptureResume(activity) with activity " + activity, true);

        if (pendingServiceMode != null) {
            JalvibexController.getInstance().setServiceMode(pendingServiceMode.enabled);
            pendingServiceMode = null;
        }

        InternalVideoMode videoMode = JalvibexController.getInstance().getVideoMode();
        boolean needScreenCapture = videoMode == InternalVideoMode.V2;

        if (activity == null && needScreenCapture) {
            return;
        }

        if (needScreenCapture) {
            if (AppBarIcons.isPermissionRequestPending(activity)) {
                return;
            }
        }

        // make sure we not about to call this for activity that is finishing
        if (activity != null && activity.isFinishing() && needScreenCapture) {
            JalvibexLog.debug(TAG_INTERNAL, "startScreenCaptureResume(activity): Activity " + activity + " is finishing. ScreenCapture.start() aborted", true);
            return;
        }

        changeState(LaunchState.ScreenCaptureResumeStarted);

        ScreenCaptureManager.getInstance().setRecordingListener(screenCaptureListener);

        // True when the permission activity itself was passed in and is usable; the mode switch is
        // then skipped.
        final boolean isRequestingPermissions = activity instanceof ScreenCaptureRequestPermissionsActivity && ViewUtils.canBeUsed(activity);

        if (getApplication() != null && !secureActivities.hasActivity(ScreenCaptureRequestPermissionsActivity.class)) {
            if(!isRequestingPermissions){
                ScreenCaptureManager.getInstance().switchMode(videoMode);
            }
        }
    }

    /**
     * Forwards from AppStateListener, which runs it on the dispatcher thread.
     */
    static void notifyAppStateChanged(JalvibexInternal jalvibex, FragmentRegistry.AppState appState)
    {
        jalvibex.handleAppStateChanged(appState);
    }

    /**
     * Forwards from ShakeListener with ShakeDevice as the trigger.
     */
    static void requestReportDialog(JalvibexInternal jalvibex, ReportingTriggerType triggerType, String origin,
                                    IssueReportingRequest requestInfo)
    {
        jalvibex.showReportDialogInternal2(triggerType, origin, requestInfo);
    }

    /**
     * Background stores the time and stops recording. Foreground first undoes a PauseRequested by
     * restoring previousState. It then starts only when Paused, or when a pause was waiting and
     * the restored state is ListenersResumed. With no stored background time it starts directly.
     * Otherwise it restarts or resumes depending on the time spent in background and on density
     * changes.
     */
    private void handleAppStateChanged(FragmentRegistry.AppState appState)
    {
        JalvibexController controller = JalvibexController.getInstance();

        // While the app is closing, only the background flag is set and recording is left alone.
        if (controller.isClosingApp()) {
            controller.setInBackground(true);
            return;
        }

        ResourceStore store = controller.getResourceStore();

        if (appState == FragmentRegistry.AppState.Background) {
            controller.setInBackground(true);

            store.setBackgroundTime(System.currentTimeMillis());

            // stopRecordingNow is called directly, not through pauseRecording, so it runs whatever
            // the current state is.
            stopRecordingNow(true, StopReason.Background, null);
        }
        else {
            controller.setInBackground(false);

            boolean needToStart = false;

            synchronized (lock) {
                boolean pauseWaiting = false;
                // Rolling back means the start that was interrupted counts as still in progress.
                if (state == LaunchState.PauseRequested) {
                    changeState(previousState);
                    pauseWaiting = true;
                }

                if (state == LaunchState.Paused || (pauseWaiting && (state == LaunchState.ListenersResumed))) {
                    needToStart = true;
                }
            }

            if (!needToStart) {
                return;
            }

            Long lastBackgroundTime = store.getBackgroundTime();
            if (lastBackgroundTime == null) {
                startWithoutActivity();
            }
            else {
                store.clearBackgroundTime();

                // The elapsed time is in whole seconds, truncated. Example: 90500 ms in background
                // gives 90. With a restart timeout of 60 that restarts with a new session; with
                // 120 it resumes.
                int elapsedTime = (int)((System.currentTimeMillis() - lastBackgroundTime) / 1000);

                // A restart discards the queued current session before a new one begins.
                if (checkDensityChanged() || elapsedTime > controller.getRestartTimeout()) {
                    JalvibexLog.debug(TAG_INTERNAL, "Calling restart() inside handleAppStateChanged()", true);
                    RequestQueue queue = RequestQueue.getInstance();
                    queue.discardSession(controller.getStorage().getSessionId());
                    restart();
                }
                else {
                    // When resuming, capture sources stay disabled until screen capture starts
                    // again.
                    ScreenCaptureManager.getInstance().setAllSourcesEnabled(false);
                    JalvibexLog.debug(TAG_INTERNAL, "Calling start() inside handleAppStateChanged()", true);
                    startWithoutActivity();
                }
            }
        }
    }

    /**
     * Default public entry point: video included, no labels and no domain.
     */
    public static void logException(@NonNull Throwable e)
    {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(true);
        logException(e, options);
    }

    /**
     * The deprecated overloads only turn their arguments into ExceptionLoggingOptions. Where
     * includeVideo is not given, it is true.
     */
    @Deprecated
    public static void logException(@NonNull Throwable throwable, final String exceptionDomain)
    {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(true);
        options.setExceptionDomain(exceptionDomain);
        logException(throwable, options);
    }

    @Deprecated
    public static void logException(@NonNull Throwable throwable, @Nullable ArrayList<String> labels)
    {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(true);
        options.setLabels(labels);
        logException(throwable, options);
    }

    @Deprecated
    public static void logException(@NonNull Throwable throwable, @Nullable ArrayList<String> labels, boolean includeVideo)
    {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(includeVideo);
        options.setLabels(labels);
        logException(throwable, options);
    }

    @Deprecated
    public static void logException(@NonNull Throwable throwable, final String exceptionDomain, @Nullable ArrayList<String> labels, boolean includeVideo)
    {
        ExceptionLoggingOptions options = new ExceptionLoggingOptions();
        options.setIncludeVideo(includeVideo);
        options.setLabels(labels);
        options.setExceptionDomain(exceptionDomain);
        logException(throwable, options);
    }

    /**
     * Logs a Throwable.
     *
     * @param throwable to send
     * @param options logging options
     */
    public static void logException(@Nullable Throwable throwable, @Nullable final ExceptionLoggingOptions options)
    {
        if (!getInstance().launched) {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.logException()");
            return;
        }

        // The launch check comes first, so an unlaunched call with a null throwable still warns.
        if (throwable == null) return;

        if(!isVersionSupported()) return;

        JalvibexLog.debug("API_CALL", "logException() method called", true);

        // An OutOfMemoryError first stops recording to free memory, and OomExceptionTask runs as
        // the completion.
        if (ExceptionUtils.isOutOfMemoryError(throwable)) {
            getInstance().stopRecordingWithReason(
                    true,
                    StopReason.ResourcesInsufficiency,
                    new OomExceptionTask(
                            throwable,
                            options
                    ));
            return;
        }

        // Normal path: includeVideo true, no session log and no separate labels; options carry the
        // rest.
        logExceptionInternal(throwable, null, true, false, null, options, false);
    }

    /**
     * Pauses on the calling thread, without the dispatcher hop and 3-second wait of
     * stopRecordingWithReason.
     */
    static void stopRecordingForOther(boolean videoAllowed)
    {
        getInstance().pauseRecording(videoAllowed, StopReason.Other, null);
    }

    public static void setLifecycleEventsListener(LifecycleEventListener listener)
    {
        LifecycleTracker.getInstance().setListener(listener);
    }

    /**
     * The setter logs only whether the filter is null, not what it contains.
     */
    public static void setLogFilter(LogFilter filter)
    {
        JalvibexLog.debug("API_CALL", "setLogFilter() method called with " + describeNullness(filter) + " filter", true);
        LogCollector collector = LogCollector.getInstance();
        collector.setFilter(filter);
    }

    public static void setNetworkEventFilter(NetworkEventFilter filter)
    {
        JalvibexLog.debug("API_CALL", "setNetworkEventFilter() method called with " + describeNullness(filter) + " filter", true);
        NetworkEventCollector collector = NetworkEventCollector.getInstance();
        collector.setFilter(filter);
    }

    public static void setOnNewFeedbackListener(final OnNewFeedbackListener listener)
    {
        JalvibexLog.debug("API_CALL", "setOnNewFeedbackListener() method called with " + describeNullness(listener) + " parameter", true);
        FeedbackManager manager = JalvibexController.getInstance().getFeedbackManager();
        manager.setOnNewFeedbackListener(listener);
    }

    public static void setReportAttachmentsProvider(ReportAttachmentsProvider provider)
    {
        JalvibexLog.debug("API_CALL", "setReportAttachmentsProvider() method called with parameter: " + describeNullness(provider), true);
        RequestQueue.getInstance().setAttachmentsProvider(provider);
    }

    /**
     * Initializes Jalvibex with given token.
     *
     * @param application is your application object instance.
     * @param token of the application.
     */
    public static void launch(@NonNull final Application application, @NonNull final String token)
    {
        // The cast picks the HashMap overload; a bare null would match both the HashMap and
        // LaunchOptions overloads.
        launch(application, token, (HashMap<String, Object>)null);
    }

    public static void launch(@NonNull final Activity activity, @NonNull final String token)
    {
        launch(activity, token, null);
    }

    public static void launch(@NonNull final Application applicationOrActivity, @NonNull final String token, @Nullable final HashMap<String, Object> globalOptions)
    {
        launchInternal(applicationOrActivity, null, token, globalOptions);
    }

    /**
     * LaunchOptions are stored on the controller and also converted to a map for the shared launch
     * path.
     */
    public static void launch(@NonNull final Application applicationOrActivity, @NonNull final String token, @Nullable final LaunchOptions launchOptions)
    {
        JalvibexController.getInstance().setLaunchOptions(launchOptions);
        launch(applicationOrActivity, token, launchOptions != null ? launchOptions.toMap() : null);
    }

    public static void launch(@NonNull final Activity activity, @NonNull final String token, @Nullable final HashMap<String, Object> globalOptions)
    {
        // The activity's Application is used, and the activity becomes the first tracked activity
        // inside launchInternal.
        if (activity != null) {
            getInstance().launchedFromActivity = true;
            launchInternal(activity.getApplication(), activity, token, globalOptions);
        }
        else {
            Log.w(TAG_INTERNAL, "Jalvibex was not launched, because given activity is null");
        }
    }

    public static boolean getLaunched()
    {
        return getInstance().launched;
    }

    /**
     * Indicates whether Jalvibex was already launched.
     *
     * @return true if Jalvibex was launched, false otherwise.
     */
    public static boolean isLaunched()
    {
        return getInstance().launched;
    }

    public static boolean isResumed()
    {
        return JalvibexController.getInstance().isResumed();
    }

    /**
     * Reports the deletion as not done (false).
     */
    private static void notifyDataDeleted(@NonNull CollectedDataDeletionEventListener listener)
    {
        listener.onDataDeleted(false);
    }

    private static void notifyDataDeletedResult(@NonNull final CollectedDataDeletionEventListener listener, final Boolean[] success)
    {
        listener.onDataDeleted(success[0]);
    }

    /**
     * Deletes all collected data on device. Jalvibex must be stopped before this method call.
     *
     * @param listener notified when deletion finishes
     */
    public static void deleteCollectedDataOnDevice(@Nullable CollectedDataDeletionEventListener listener)
    {
        // Deletion is refused while launched. A listener is still answered on the main thread
        // through NoDataCallback.
        if (getLaunched()) {
            JalvibexLog.info(TAG_INTERNAL, "Jalvibex is launched or being launched at this moment. You can not call Jalvibex.deleteCollectedDataOnDevice() right now");
            Log.w(TAG, "Jalvibex is launched or being launched at this moment. You can not call Jalvibex.deleteCollectedDataOnDevice() right now");
            if (listener != null) {
                HandlerUtils.runOnMainThread(new NoDataCallback(listener));
            }
            return;
        }

        // Deletion runs on a background thread through DeleteDataTask.
        HandlerUtils.runInBackground(new DeleteDataTask(listener));
    }

    /**
     * Clears storage and reports the result on the main thread. The result sits in a one-element
     * array handed to DataDeletedCallback. Any Throwable from clear() leaves it FALSE.
     */
    private static void deleteCollectedData(@Nullable final CollectedDataDeletionEventListener listener)
    {
        final Boolean[] success = {Boolean.FALSE};

        try {
            JalvibexController.getInstance().getStorage().clear();
            success[0] = Boolean.TRUE;
        }
        catch (Throwable throwable) {
            JalvibexLog.error(TAG_INTERNAL, "Failed to delete collected data on device", throwable);
        }

        if (listener != null) {
            HandlerUtils.runOnMainThread(
                    new DataDeletedCallback(listener, success)
            );
        }
    }

    public static void setAttribute(String name, Object value)
    {
        JalvibexLog.debug("API_CALL", "setAttribute() method called for name: " + name + "; value: " + describeNullness(value), true);
        JalvibexController.getInstance().setAttribute(name, value);
    }

    public static Object getAttribute(String name)
    {
        return JalvibexController.getInstance().getAttribute(name);
    }

    public static void clearAttribute(String name)
    {
        JalvibexLog.debug("API_CALL", "clearAttribute() method called for name: " + name, true);
        // Clearing sets the attribute's value to null.
        JalvibexController.getInstance().setAttribute(name, (Object) null);
    }

    public static void clearAllAttributes()
    {
        JalvibexLog.debug("API_CALL", "clearAllAttributes() method called", true);
        JalvibexController.getInstance().clearAttributes();
    }

    /**
     * pause() and resume() only set the controller's paused flag and do not change LaunchState
     * here.
     */
    public static void pause()
    {
        if (getInstance().launched) {
            JalvibexLog.debug("API CALL", "pause() method called", true);
            JalvibexController.getInstance().setPaused(true);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.pause()");
        }
    }

    public static void resume()
    {
        if (getInstance().launched) {
            JalvibexLog.debug("API CALL", "resume() method called", true);
            JalvibexController.getInstance().setPaused(false);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.resume()");
        }
    }

    /**
     * Stops Jalvibex. It has to be launched again before any further usage.
     */
    public static void stop()
    {
        if (!getInstance().launched) return;

        try {
            // Uses reason Reporting, so a view hierarchy capture may run before the completion.
            // Off the dispatcher thread this waits at most 3 seconds.
            getInstance().stopRecordingWithReason(true, StopReason.Reporting, null);

            // Both stopped flags are stored; launchInternal sets them back to false.
            JalvibexController.getInstance().getResourceStore().setStopped(true);
            JalvibexController.getInstance().getResourceStore().setStoppedByUser(true);
        }
        catch (Exception | OutOfMemoryError e) {
            JalvibexLog.error(JalvibexInternal.TAG_INTERNAL, "stop() method failed", e);
        }

        // launched is cleared even when stopping threw. videoSavedOnce is reset so the next launch
        // writes a fresh video start marker.
        getInstance().launched = false;
        getInstance().videoSavedOnce = false;
    }

    /**
     * Attaches visuals with updateScreenshot true, then SubmitRequestCallback continues with the
     * same request and flag.
     */
    private void submitRequestInternal(IssueReportingRequest requestInfo, boolean updateScreenshot)
    {
        finishRequestWithCallback(requestInfo, true, new SubmitRequestCallback(this, requestInfo, updateScreenshot));
    }

    private static void openRequestWithListener(final IssueReportingRequest requestInfo, final ResultCallback callback)
    {
        // The request is opened asynchronously and NotifyResultTask gets the callback.
        requestInfo.open(new NotifyResultTask(callback, requestInfo));
    }

    private static void notifyRequestListener(ResultCallback callback, IssueReportingRequest requestInfo)
    {
        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.onResult(requestInfo);
        }
    }

    /**
     * Sends a request without the dialog. The view hierarchy is captured first when capture is
     * enabled, the request did not come from an ANR and an activity is tracked; SubmitRequestTask
     * then runs after a 0 ms delay. Otherwise it runs at once on the calling thread.
     */
    private void dispatchRequest(final IssueReportingRequest requestInfo, final boolean updateScreenshot)
    {
        final Runnable showActivity = new SubmitRequestTask(this, requestInfo, updateScreenshot);

        if (!requestInfo.isDerivedFromAnrError() &&
            JalvibexController.getInstance().getSettings().isViewHierarchyEnabled()) {

            final Activity activity = ActivityLifecycleTracker.getInstance().getLastActivity();

            if (activity != null) {
                ReportDialogHelper
                        .getInstance()
                        .captureThenRun(activity, additionalDataCapture, showActivity, 0L);

                return;
            }
        }

        showActivity.run();
    }

    /**
     * Result of the send bundle screen. It clears the reporting and shake flags so shakes work
     * again and stores the returned info as the shared bundle info. Then it sends pendingRequest,
     * or lets the after-report filter submit it later, or queues it as cancelled. pendingRequest
     * stays set only while that filter is pending.
     */
    static void onSendBundleResult(boolean send, SendBundleInfo info)
    {
        JalvibexInternal jalvibex = getInstance();

        jalvibex.setGeneralReporting(false);
        jalvibex.clearShakeFlag();

        com.jalvibex.library.data.SendBundleInfo = info;

        IssueReportingRequest requestToSave = jalvibex.pendingRequest;

        if (send) {
            // A sent report is typed as Bug.
            info.Type = IssueType.Bug;
            // With a filter, submission is left to afterReportListener, so pendingRequest stays
            // set for it.
            if (jalvibex.reportFieldsFilter != null) {
                SendBundleInfo bundleInfo = com.jalvibex.library.data.SendBundleInfo;
                ReportFields reportFields = new ReportFields(bundleInfo.Summary, bundleInfo.Description, bundleInfo.Labels, bundleInfo.Severity);
                JalvibexLog.debug(TAG_INTERNAL, "onSendBundleActivityResult(): changeFieldsAfterReportCreated() is called", true);
                jalvibex.reportFieldsFilter.changeFieldsAfterReportCreated(reportFields, jalvibex.afterReportListener);
                return;
            }
            jalvibex.submitReport(requestToSave, true);
            jalvibex.pendingRequest = null;
        }
        else {
            // Not sent: the request is still queued, through enqueueCancelled.
            jalvibex.submitReport(requestToSave, false);
            jalvibex.pendingRequest = null;
        }
    }

    /**
     * Completion wrapper for pauses: sends the Stopped lifecycle event, then runs the caller's
     * runnable if there is one.
     */
    private static void onRecordingStopped(final Runnable runnable)
    {
        JalvibexLog.debug(TAG_INTERNAL, "Recording stopped", true);
        LifecycleTracker.getInstance().notifyEvent(LifecycleEventTypes.Stopped);
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Does nothing unless crash reporting is enabled. The crash listener is set even without
     * native libraries, but native setup needs them loaded. Each stored native report becomes a
     * request with the current video metadata, is opened synchronously and is queued when open()
     * returns true. A failing report is logged and skipped. Stored reports are cleared when native
     * reporting is enabled.
     */
    private static void processPendingNativeCrashes(@NonNull RestartFlags flags)
    {
        JalvibexController controller = JalvibexController.getInstance();
        JalvibexInternal jalvibex = getInstance();
        CrashManager cm = controller.getCrashManager();

        if (!controller.getSettings().isCrashReportingEnabled()) {
            return;
        }

        cm.setListener(jalvibex.crashListener);
        if (!NativeLibraryLoader.loaded) {
            return;
        }

        boolean nativeReportsEnabled = JalvibexController.getInstance().getSettings().isNativeCrashReportingEnabled();

        cm.initNative(nativeReportsEnabled, false);
        cm.setReportsPath(controller.getStorage().getCrashReportsPath());
        cm.setSessionUuid(controller.getSessionUuid());

        if (cm.hasPendingNativeReports()) {
            List<CrashInfo> crashes = cm.getPendingNativeReports();
            if (crashes != null && !crashes.isEmpty()) {
                JalvibexLog.debug(TAG_INTERNAL, "Found " + crashes.size() + " pending native crash reports", true);

                int openedCount = 0;

                for (CrashInfo crashInfo : crashes) {
                    IssueReportingRequest requestInfo = IssueReportingRequest.createFromCrashReport(
                            crashInfo,
                            controller.getReportContext()
                    );
                    requestInfo.setGenerationVideoInfo(new CompositeVideoInfo(JalvibexController.getInstance().getVideoMetadata()));
                    try {
                        if (requestInfo.open()) {
                            getInstance().submitReport(requestInfo, true);
                            openedCount++;
                        }
                    }
                    catch (Exception | OutOfMemoryError e) {
                        JalvibexLog.error(TAG_INTERNAL, "Failed to process pending native crash report", e);
                    }
                }

                // Example: 3 stored reports and 2 of them open, so hasPendingCrashes is true and
                // launch turns it into a restart. With 0 opened it stays false.
                flags.hasPendingCrashes = openedCount > 0;
            }
        }

        if (nativeReportsEnabled) {
            cm.clearPendingNativeReports();
        }
    }

    /**
     * Re-initializes the activity tracker with the launch activity, which may be null, along with
     * the memory, disk and theme caches. It runs for each launch call that passes the token and
     * process checks.
     */
    private static void resetActivityState(@Nullable Activity activity)
    {
        ActivityLifecycleTracker.getInstance().initialize(activity);
        MemoryCache.getInstance().initialize();
        DiskCache.getInstance().initialize();
        ThemeCache.getInstance().initialize();
    }

    /**
     * Reads the build UUID from manifest meta-data. A manifest token that differs from the launch
     * token only logs a warning. A missing meta-data bundle makes getString throw; that and any
     * other lookup error fall back to the controller's default build UUID.
     */
    private static String readBuildUuid(Application application, String token)
    {
        String buildUuid = null;
        try {
            ApplicationInfo ai = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            String jalvibexToken = ai.metaData.getString("com.jalvibex.android.APP_TOKEN");
            if (jalvibexToken != null) {
                if (!jalvibexToken.equals(token)) {
                    JalvibexLog.warning(TAG_INTERNAL, "Jalvibex app token in Manifest doesn't match the one provided to launch()");
                }
            }
            buildUuid = ai.metaData.getString("com.jalvibex.android.BUILD_UUID");
        } catch (Exception e) {
            //ignore
        }
        return buildUuid == null ? JalvibexController.getInstance().getDefaultBuildUuid() : buildUuid;
    }

    private static void setBuildUuid(String token, String buildUuid)
    {
        // A null UUID makes the controller derive it from the token instead.
        if(buildUuid != null) {
            JalvibexController.getInstance().setBuildUuid(buildUuid);
        } else {
            JalvibexController.getInstance().setBuildUuidFromToken(token);
        }
    }

    /**
     * Screenshot trigger path. It does not check launched; reportScreenshotIfIdle does that before
     * calling.
     */
    static void triggerReport(ReportingTriggerType triggerType)
    {
        getInstance().showReportDialogInternal2(triggerType, getCallerLocation(), null);
    }

    /**
     * Shows the reporting dialog.
     */
    public static void showReportDialog()
    {
        if (getInstance().launched) {
            JalvibexLog.debug("API_CALL", "showReportDialog() method called", true);
            getInstance().showReportDialogInternal2(ReportingTriggerType.DialogFromCode, getCallerLocation(), null);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.showReportDialog()");
        }
    }

    public static void showReportDialog(String summary, String descriptionHint, IssueSeverity severity)
    {
        showReportDialog(summary, descriptionHint, severity, null);
    }

    /**
     * Shows the reporting dialog with summary, description, severity and labels pre-filled.
     */
    public static void showReportDialog(String summary, String description, IssueSeverity severity, @Nullable ArrayList<String> labels)
    {
        if (getInstance().launched) {
            JalvibexLog.debug("API_CALL", "showReportDialog() method with 3 parameters called", true);
            IssueReportingRequest requestInfo = new IssueReportingRequest(
                    summary,
                    description,
                    severity,
                    labels,
                    JalvibexController.getInstance().getReportContext()
            );
            getInstance().showReportDialogInternal2(ReportingTriggerType.DialogFromCode, getCallerLocation(), requestInfo);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.showReportDialog()");
        }
    }

    /**
     * Common entry point for each dialog trigger; it does nothing in service mode. Without a
     * request it makes an empty one with the default severity and no labels, and makes that
     * pendingRequest. With a ReportFieldsFilter the dialog waits for beforeReportListener, so
     * trigger and origin are saved in fields for that later call. Without a filter the dialog
     * opens now.
     */
    private void showReportDialogInternal2(ReportingTriggerType triggerType, @Nullable String origin,
                                           @Nullable IssueReportingRequest requestInfo)
    {
        if (JalvibexController.getInstance().getServiceMode().isEnabled()) {
            return;
        }

        if (requestInfo == null) {
            requestInfo = new IssueReportingRequest(
                    "",
                    "",
                    JalvibexController.getInstance().getSettings().getDefaultSeverity(),
                    new ArrayList<String>(),
                    JalvibexController.getInstance().getReportContext()
            );
        }

        pendingRequest = requestInfo;

        if (reportFieldsFilter != null) {

            lastTriggerType = triggerType;
            lastTriggerOrigin = origin;

            SendBundleInfo bundleInfo = com.jalvibex.library.data.SendBundleInfo;
            ReportFields reportFields = new ReportFields(bundleInfo.Summary, bundleInfo.Description, bundleInfo.Labels, bundleInfo.Severity);
            JalvibexLog.debug(TAG_INTERNAL, "showReportDialogInternal(): addFieldsBeforeReportCreated() is called", true);
            reportFieldsFilter.addFieldsBeforeReportCreated(reportFields, beforeReportListener);
        }
        else {
            showDialogForIssueRequest(requestInfo, triggerType, origin);
        }
    }

    /**
     * Shows the notification only while launched, with notifications enabled and the app in
     * foreground. If the last activity cannot show it yet or lacks notification permission,
     * NotificationRetryTask is stored as the pending notification for a later attempt. When not
     * launched, a pending retry is cancelled. A failure while showing is logged.
     */
    private void showPendingNotification()
    {
        final Activity activity = ActivityLifecycleTracker.getInstance().getLastActivity();
        final boolean inForeground = ActivityLifecycleTracker.getInstance().isForeground();

        JalvibexController controller = JalvibexController.getInstance();

        if (!launched) {
            controller.getNotificationController().cancelPendingNotification();
            return;
        }

        if (controller.getSettings().isNotificationEnabled() && inForeground) {
            if (!ActivityChecks.canShowNotification(activity)) {
                controller.getNotificationController().setPendingNotification(new NotificationRetryTask(this));
                return;
            }

            if (!ActivityChecks.hasNotificationPermission(activity)) {
                controller.getNotificationController().setPendingNotification(new NotificationRetryTask(this));
                return;
            }

            controller.getNotificationController().cancelPendingNotification();
            try {
                controller.getNotificationController().showNotification(AppContextHolder.get());
            }
            catch (Throwable throwable) {
                JalvibexLog.error(
                        TAG_INTERNAL,
                        "Failed to show notification",
                        throwable
                );
            }
        }
    }

    /**
     * Needs a usable last activity, a launched SDK and a state other than ListenersResumed.
     * DialogTask is wrapped in DialogWrapper and DialogRequestCallback and handed to
     * DialogStartRunnable. When hierarchy capture is on, the hierarchy is captured first and the
     * runnable follows after a 0 ms delay.
     */
    private void showDialogForIssueRequest(
            @NonNull final IssueReportingRequest requestInfo,
            @Nullable final ReportingTriggerType triggerType,
            @Nullable final String origin)
    {
        final Activity activity = ActivityLifecycleTracker.getInstance().getLastActivity();

        if (!ViewUtils.canBeUsed(activity)) {
            JalvibexLog.warning(TAG_INTERNAL, "Last activity is not valid in showDialogForIssueRequest()");
            return;
        }

        if (!getInstance().launched || getInstance().state == LaunchState.ListenersResumed) {
            JalvibexLog.info(TAG_INTERNAL, "Invalid state for reporting bug");
            return;
        }

        final DialogTask showActivity = new DialogTask(
                this,
                triggerType,
                origin,
                activity,
                requestInfo
        );

        final DialogWrapper dialogWrapper = new DialogWrapper(showActivity);

        final DialogRequestCallback dialogCallback = new DialogRequestCallback(
                requestInfo,
                dialogWrapper
        );

        final Runnable showDialog = new DialogStartRunnable(this, requestInfo, dialogCallback);

        if (JalvibexController.getInstance().getSettings().isViewHierarchyEnabled()) {
            // If the activity is finishing, the tracker is asked again for its latest activity,
            // which may be null; null skips the capture.
            Activity activityToSecure = activity.isFinishing() ?
                ActivityLifecycleTracker.getInstance().getLastActivity() :
                activity;

            if (activityToSecure != null) {
                ReportDialogHelper
                        .getInstance()
                        .captureThenRun(activityToSecure, additionalDataCapture, showDialog, 0L);
                return;
            }
        }

        showDialog.run();
    }

    // returns the first stack frame outside of the library
    private static String getCallerLocation()
    {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace != null && trace.length > 2) {
            // The first two frames are skipped outright, then every com.jalvibex.library frame,
            // leaving the first app frame. If every frame is in the library, the result is null.
            int offset = 2;
            while (offset < trace.length && trace[offset].getClassName() != null && trace[offset].getClassName().startsWith("com.jalvibex.library")) {
                ++offset;
            }
            // Example: frames are getStackTrace, getCallerLocation,
            // JalvibexInternal.showReportDialog and MainActivity.onClick. The skip starts at index
            // 2, passes the library frame and returns the MainActivity frame.
            if (offset < trace.length) {
                return trace[offset].toString();
            }
        }
        return null;
    }

    /**
     * Opens the request asynchronously; OpenRequestCallback continues with the same flag and
     * request.
     */
    private void attachScreenshotAndSubmit(final IssueReportingRequest requestInfo, final boolean updateScreenshot)
    {
        requestInfo.open(
            new OpenRequestCallback(this, updateScreenshot, requestInfo)
        );
    }

    private void finishRequest(boolean updateScreenshot, IssueReportingRequest requestInfo)
    {
        // With updateScreenshot the request's own screenshot is applied again, counted as
        // unchanged because no report is given, before queueing.
        if (updateScreenshot) {
            attachScreenshot(requestInfo, (ExtendedReport) null);
        }

        submitReport(requestInfo, true);
    }

    /**
     * A report supplies its screenshot, possibly edited, and whether it changed. Without a report,
     * the request's current screenshot is used and counted as unchanged. The shared bundle info
     * records the screenshot attributes. The annotated branch can be reached only with a report,
     * since screenshotChanged is false otherwise.
     */
    private static void attachScreenshot(@NonNull IssueReportingRequest requestInfo, @Nullable final ExtendedReport report)
    {
        Bitmap screenshot;
        boolean screenshotChanged;
        if (report != null) {
            screenshot = report.getScreenshot();
            screenshotChanged = report.isScreenshotChanged();
        } else {
            screenshot = requestInfo.getScreenshot();
            screenshotChanged = false;
        }

        if (screenshot != null) {
            requestInfo.setScreenshot(screenshot);
            com.jalvibex.library.data.SendBundleInfo.ScreenshotAttributes = new ScreenshotAttrs(screenshot, screenshotChanged);
            if (screenshotChanged) {
                requestInfo.setAnnotatedScreenshot(report.getScreenshot());
            }
        }

        if (screenshot != null) {
            screenshot.recycle();
        }
    }

    /**
     * Opens the send bundle screen for the request, with the trigger type as text and the origin
     * as its source. pendingRequest is filled only if empty, and the reporting flag is set only
     * after startActivity returns. If starting fails, the request is released, the shake flag and
     * shared fields go back to defaults, and the request is sent without UI while a toast is
     * shown.
     */
    private void startSendBundleActivity(ReportingTriggerType triggerType, String origin,
                                         Activity activity, IssueReportingRequest requestInfo)
    {
        CreateIssueRequest.Source source = new CreateIssueRequest.Source(
                triggerType != null ? triggerType.toString() : null
        );
        source.origin = origin;

        Intent intent = SendBundleActivity.getIntent(
                activity,
                com.jalvibex.library.data.SendBundleInfo,
                source,
                requestInfo.getEncryptionSessionId()
        );

        LifecycleTracker.getInstance().notifyEvent(LifecycleEventTypes.BeforeReportShown);

        try {
            if (pendingRequest == null) {
                pendingRequest = requestInfo;
            }

            activity.startActivity(intent);
            setGeneralReporting(true);
        }
        catch (Throwable e) {
            // Only a pendingRequest set by this call is released; an earlier one is kept.
            if (pendingRequest == requestInfo) {
                pendingRequest = null;
            }

            JalvibexLog.error(JalvibexInternal.TAG_INTERNAL, "Failed to start SendBundleActivity", e);
            clearShakeFlag();

            SendBundleInfo bundleInfo = com.jalvibex.library.data.SendBundleInfo;

            if (bundleInfo != null) {
                bundleInfo.Summary = "";
                bundleInfo.Description = "";
                bundleInfo.Labels = null;
                bundleInfo.Severity = JalvibexController.getInstance().getSettings().getDefaultSeverity();
            }

            dispatchRequest(requestInfo, true);

            Toast.makeText(
                    activity,
                    R.string.jalvibex_toast_started_to_send_report,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    /**
     * A non-null filter makes dialogs wait for it before and after the user edits fields; null
     * shows and sends directly.
     */
    public static void setReportFieldsFilter(ReportFieldsFilter filter)
    {
        JalvibexLog.debug(TAG_INTERNAL, "setReportFieldsFilter() is set", true);
        getInstance().reportFieldsFilter = filter;
    }

    public static void addNetworkLoggingToKtorHttpClient(@NonNull HttpClient httpClient) {
        // @NonNull is only an annotation, so a null client is still checked and ignored here.
        if(httpClient == null) return;

        JalvibexLog.debug("API_CALL", "addNetworkLoggingToKtorHttpClient() method called", true);

        NetworkInstrumentation.addToKtorClient(httpClient);
    }

    /**
     * Adds Jalvibex network logging to an OkHttpClient builder.
     *
     * @param builder to instrument
     * @return the instrumented builder or null if builder is null
     */
    @Nullable
    public static OkHttpClient.Builder addNetworkLoggingToOkHttpBuilder(@NonNull OkHttpClient.Builder builder)
    {
        if(builder == null) return null;

        JalvibexLog.debug("API_CALL", "addNetworkLoggingToOkHttpBuilder() method called", true);

        // The builder returned by addToBuilder is the one passed back to the caller.
        builder = NetworkInstrumentation.addToBuilder(builder);

        return builder;
    }

    public static void addNetworkLoggingToOkHttpClient(@NonNull com.squareup.okhttp.OkHttpClient httpClient) {
        if(httpClient == null) return;

        JalvibexLog.debug("API_CALL", "addNetworkLoggingToOkHttpClient() method called", true);

        NetworkInstrumentation.addToLegacyClient(httpClient);
    }

    public static boolean addNetworkLoggingToPicassoDownloader(@NonNull OkHttp3Downloader downloader) {
        if(downloader == null) return false;

        return NetworkInstrumentation.addToPicassoDownloader(downloader);
    }

    public static WebSocket newOkHttpWrappedWebSocket(@NonNull OkHttpClient client, Request request, final WebSocketListener listener)
    {
        // A null client returns null instead of a socket.
        if(client == null) return null;

        JalvibexLog.debug("API_CALL", "newOkHttpWrappedWebSocket() method called", true);

        return NetworkInstrumentation.newWebSocket(client, request, listener);
    }

    public static void onUncaughtException(final Thread thread, final Throwable throwable)
    {
        // There is no launched check here; an unsupported version returns before the crash manager
        // is called.
        if(!isVersionSupported()) return;

        JalvibexLog.debug("API_CALL", "onUncaughtException() method called", true);

        JalvibexController.getInstance().getCrashManager().onUncaughtException(thread, throwable, false);
    }

    public static String getDeviceId()
    {
        // Null before the resource store exists.
        ResourceStore storage = JalvibexController.getInstance().getResourceStore();
        if (storage == null) {
           return null;
        }
        return storage.getDeviceId();
    }

    public static String getEmail()
    {
        return JalvibexController.getInstance().getEmail();
    }

    public static void setEmail(String email)
    {
        JalvibexLog.debug("API_CALL", "setEmail() method called with parameter: " + email, true);
        JalvibexController.getInstance().setEmail(email);
    }

    public static JalvibexAppearance getAppearance()
    {
        return JalvibexController.getInstance().getAppearance();
    }

    public static void setDefaultFeedbackGreeting(String defaultGreeting)
    {
        JalvibexLog.debug("API_CALL", "setDefaultFeedbackGreeting() method called with parameter " + defaultGreeting, true);
        FeedbackManager manager = JalvibexController.getInstance().getFeedbackManager();
        manager.setDefaultGreeting(defaultGreeting);
    }

    /**
     * Shows feedback activity.
     */
    public static void showFeedbackActivity(Context context)
    {
        if (getInstance().launched) {
            LifecycleTracker.getInstance().notifyEvent(LifecycleEventTypes.BeforeFeedbackShown);
            JalvibexLog.debug("API_CALL", "showFeedbackActivity() method called", true);

            // A null context falls back to the last tracked activity.
            if (context == null && getInstance().secureActivities != null) {
                context = ActivityLifecycleTracker.getInstance().getLastActivity();
            }

            if (context == null) {
                return;
            }

            // The feedback UI is marked active only once a context to start it is available.
            getInstance().setGeneralReporting(true);

            // Starting an activity from the application context needs NEW_TASK. From an activity,
            // REORDER_TO_FRONT brings an existing FeedbackActivity forward instead of stacking a
            // new one.
            final int flags = context == AppContextHolder.get() ?
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT :
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;

            Intent intent = new Intent(context, FeedbackActivity.class);
            intent.addFlags(flags);
            context.startActivity(intent);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.showFeedbackActivity()");
        }
    }

    /**
     * Keeps the in-memory flag and the stored reportingActive value the same; launch reads the
     * stored value back.
     */
    private void setGeneralReporting(boolean generalReporting)
    {
        this.shakeReportingEnabled = generalReporting;
        JalvibexController controller = JalvibexController.getInstance();
        controller.getResourceStore().setReportingActive(generalReporting);
    }

    public static void resetVideoCapturePermissionDecision() {
        JalvibexController.getInstance().getResourceStore().setVideoPermissionReset(true);
    }

    /**
     * Writes only when the flag is set, so a clear flag causes no store write.
     */
    static void resetGeneralReporting() {
        if (getInstance().shakeReportingEnabled) {
            getInstance().setGeneralReporting(false);
        }
    }

    /**
     * Consumes the density-changed flag: it returns true once per change and resets the flag.
     */
    private boolean checkDensityChanged()
    {
        if (DeviceInfoProvider.getInstance().isDensityChanged()) {
            JalvibexLog.debug(TAG_INTERNAL, "Restart on dp changed.", true);
            DeviceInfoProvider.getInstance().resetDensityChanged();
            return true;
        }
        return false;
    }

    /**
     * Launch-time checks that all feed one RestartFlags. A density different from the recorded one
     * forces a restart and a session reset. A restore from backup, or a stored library version
     * other than "5.9.1", wipes storage and the store and forces a restart. A video reset, an
     * explicit restart request or a crash in the previous run each force a restart too.
     */
    private RestartFlags checkVersionAndRestore()
    {
        RestartFlags flags = new RestartFlags(false);
        JalvibexController controller = JalvibexController.getInstance();
        Float savedDensity = controller.getVideoMetadata().getScreenDensity();
        Float currentDensity = DeviceInfoProvider.getInstance().getScreenDensity();
        // A missing recorded density (null) skips the comparison.
        if (savedDensity != null && !currentDensity.equals(savedDensity)) {
            JalvibexLog.debug(TAG_INTERNAL, "Restart on dp changed.", true);
            flags.needRestart = true;
            flags.resetSession = true;
        }

        boolean restoredFromBackup = ClassifierDescriptor.restoreFromBackup(controller);
        String storedVersion = controller.getResourceStore().getLibraryVersion();
        // Example: stored "5.9.0" gives sameVersion false, so everything is cleared, a restart
        // follows, the launch count goes to 0 and "5.9.1" is stored. Stored "5.9.1" with no
        // restore wipes nothing.
        boolean sameVersion = ObjectUtils.equals(storedVersion, "5.9.1");
        if (restoredFromBackup || !sameVersion) {
            controller.getStorage().clear();
            controller.getResourceStore().clean();
            ClassifierDescriptor.clearBackup(controller);
            flags.needRestart = true;
        }

        if (!sameVersion) {
            JalvibexLog.debug(TAG_INTERNAL, StringUtils.formatWithDefaultLocale("Jalvibex version changed from {0} to {1}", storedVersion, "5.9.1"), true);
            controller.getResourceStore().setVersionLaunchCount(0);
            controller.getResourceStore().setLibraryVersion("5.9.1");
        }
        else if (controller.isVersionTooOld()) {
            Log.w(TAG, StringUtils.formatWithDefaultLocale("Jalvibex version {0} is too old. Please, update Jalvibex to a newer version.",
                    storedVersion));
        }

        if (restoredFromBackup) {
            JalvibexLog.debug(TAG_INTERNAL, "Restored from backup", true);
        }

        // A pending video reset also discards the current session.
        if (controller.getResourceStore().needsVideoReset()) {
            flags.needRestart = true;
            flags.resetSession = true;
        }

        if (controller.getResourceStore().needsRestart()) {
            flags.needRestart = true;
        }

        if (controller.getResourceStore().wasCrashed()) {
            flags.needRestart = true;
        }

        return flags;
    }

    public static void relaunch()
    {
        relaunch((HashMap<String, Object>) null);
    }

    /**
     * Stops Jalvibex and launches it again with the same application and token.
     *
     * @param launchOptions optional parameters to override default Jalvibex behavior.
     */
    public static void relaunch(final HashMap<String, Object> launchOptions)
    {
        // applicationRef is set only by launchInternal, so relaunch before any launch just warns.
        if (getInstance().applicationRef == null) {
            Log.w(TAG, "Jalvibex have to be launched before relaunch() method call.");
            return;
        }

        JalvibexLog.debug("API_CALL", "relaunch() method called", true);
        // A relaunch is stop() followed by a full launch with the saved Application and the
        // controller's app token.
        stop();
        launch(getInstance().applicationRef.get(), JalvibexController.getInstance().getAppToken(), launchOptions);
    }

    public static void relaunch(@Nullable final LaunchOptions launchOptions)
    {
        JalvibexController.getInstance().setLaunchOptions(launchOptions);
        relaunch(launchOptions != null ? launchOptions.toMap() : null);
    }

    public static void captureViewHierarchy()
    {
        // Captures without a follow-up runnable and does nothing unless launched with hierarchy
        // capture on.
        getInstance().captureHierarchy();
    }

    /**
     * Adds a secure view that will be hidden on the recorded video.
     *
     * @param view that should be hidden
     */
    public static void addSecureView(View view)
    {
        if (getInstance().launched) {
            JalvibexLog.debug("API_CALL", "addSecureView() method called", true);
            JalvibexController.getInstance().getSecureViews().addView(view, false);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.addSecureView()");
        }
    }

    public static void addSecureView(Fragment fragment, @Nullable Activity fragmentContextActivity)
    {
        if (getInstance().launched) {
            JalvibexLog.debug("API_CALL", "addSecureView() method called with fragment", true);
            JalvibexController.getInstance().getSecureViews().addFragment(fragment, fragmentContextActivity, false);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.addSecureView()");
        }
    }

    public static boolean addSecureViews(@LayoutRes int layoutId, @NonNull Activity activity)
    {
        // Returns false when not launched or when the activity is null; otherwise returns the
        // registry's result.
        if (getInstance().launched) {

            if (activity == null) {
                return false;
            }

            JalvibexLog.debug("API_CALL", "addSecureViews() method called for layoutId: " + layoutId, true);

            return JalvibexController.getInstance().getSecureViews().addViews(layoutId, activity);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.addSecureViews()");
            return false;
        }
    }

    public static void setSecureRectsInternal(@Nullable final List<Rect> rects)
    {
        // There is no launched check, so rectangles can be set before launch.
        JalvibexController.getInstance().getSecureViews().setRects(rects);
    }

    private static void resetSecureViews()
    {
        JalvibexController.getInstance().getSecureViews().clear();
    }

    public static void removeSecureView(View view)
    {
        if (getInstance().launched) {
            JalvibexLog.debug("API_CALL", "removeSecureView() method called", true);
            JalvibexController.getInstance().getSecureViews().removeView(view);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.removeSecureView()");
        }
    }

    public static void addSecureRectangle(Rect rect)
    {
        JalvibexLog.debug("API_CALL", "addSecureRectangle() method called for " + rect, true);
        JalvibexController.getInstance().getSecureViews().addRect(rect);
    }

    /**
     * Adds a secure activity, that will not be displayed during recording
     * @param className full name of the activity, which instances will be excluded from video
     */
    public static void addSecureActivity(@NonNull String className)
    {
        // Empty names are ignored. Registry errors, including OutOfMemoryError, are logged instead
        // of thrown to the caller.
        if (StringUtils.isNullOrEmpty(className)) {
            return;
        }

        JalvibexLog.debug("API_CALL", "addSecureActivity() method called for " + className, true);

        try {
            getInstance().secureActivities.addSecureActivity(className);
        }
        catch(Exception | OutOfMemoryError e) {
            JalvibexLog.error(TAG_INTERNAL, "Failed to add secure activity with name " + className, e);
        }
    }

    /**
     * Removes a secure activity name from the list of activities
     * @param className full name of the activity which instances are being excluded from video
     */
    public static void removeSecureActivity(@NonNull String className)
    {
        if (StringUtils.isNullOrEmpty(className)) {
            return;
        }

        JalvibexLog.debug("API_CALL", "removeSecureActivity() method called for " + className, true);

        try {
            getInstance().secureActivities.removeSecureActivity(className);
        }
        catch(Exception | OutOfMemoryError e) {
            JalvibexLog.error(TAG_INTERNAL, "Failed to remove secure activity with name " + className, e);
        }
    }

    /**
     * Checks if an activity is in the list of excluded from video activities
     * @param className full name of the activity which instances is being checked
     * @return true if the activity is in the list of excluded
     */
    public static boolean isSecureActivity(@NonNull String className)
    {
        // A null or empty name counts as not secure.
        if (StringUtils.isNullOrEmpty(className)) {
            return false;
        }

        return getInstance().secureActivities.isSecureActivity(className);
    }

    public static ArrayList<Rect> getAllSecureRectangles()
    {
        return JalvibexController.getInstance().getSecureViews().getRects();
    }

    public static void addSecureWebView(WebView view)
    {
        if (getInstance().launched) {
            JalvibexLog.debug("API_CALL", "addSecureWebView() method called", true);
            JalvibexController.getInstance().getSecureViews().addWebView(view);
        }
        else {
            Log.w(TAG, "You need to call Jalvibex.launch() method before Jalvibex.addSecureWebView()");
        }
    }

    public static void removeSecureRectangle(Rect rect)
    {
        JalvibexLog.debug("API_CALL", "removeSecureRectangle() method called for " + rect, true);
        JalvibexController.getInstance().getSecureViews().removeRect(rect);
    }

    public static void removeAllSecureRectangles()
    {
        JalvibexLog.debug("API_CALL", "removeAllSecureRectangles() method called", true);
        JalvibexController.getInstance().getSecureViews().removeAllRects();
    }

    public static void setAdditionalDataCapture(AdditionalDataCapture capture)
    {
        // Set under lock. Hierarchy captures read it in dispatchRequest,
        // showDialogForIssueRequest, stopRecordingNow and captureHierarchy.
        synchronized (getInstance().lock) {
            getInstance().additionalDataCapture = capture;
            return;
        }
    }

    private static String describeNullness(Object obj)
    {
        return obj == null ? "null" : "not null";
    }

    private JalvibexInternal()
    {
        // Private so that getInstance() is the only way in. It connects lifecycleListener so a
        // fresh first activity enables capture sources.
        secureActivities.setAppLifecycleListener(lifecycleListener);
    }

    /**
     * Returns false and logs a warning when the controller reports the library version as too old;
     * the reporting entry points stop there.
     */
    private static boolean isVersionSupported()
    {
        JalvibexController controller = JalvibexController.getInstance();

        if(controller.isVersionTooOld()) {
            Log.w(TAG, StringUtils.formatWithDefaultLocale(
                    "Jalvibex version {0} is too old. Please, update Jalvibex to a newer version.",
                    controller.getResourceStore().getLibraryVersion())
            );

            return false;
        }

        return true;
    }

    /**
     * Copies filter results into the shared bundle info. A null summary, description or labels
     * keeps the existing value, while severity is overwritten every time, even with null.
     */
    private void applyReportFields(@NonNull ReportFields reportFields, IssueReportingRequest requestInfo)
    {
        if (reportFields.getSummary() != null) com.jalvibex.library.data.SendBundleInfo.Summary = reportFields.getSummary();
        if (reportFields.getDescription() != null) com.jalvibex.library.data.SendBundleInfo.Description = reportFields.getDescription();
        if (reportFields.getLabels() != null) com.jalvibex.library.data.SendBundleInfo.Labels = reportFields.getLabels();
        com.jalvibex.library.data.SendBundleInfo.Severity = reportFields.getSeverity();
    }

    /**
     * Captures without running anything afterwards, unlike captureThenRun.
     */
    private void captureHierarchy() {
        if (getInstance().launched && JalvibexController.getInstance().getSettings().isViewHierarchyEnabled()) {
            final Activity activity = ActivityLifecycleTracker.getInstance().getLastActivity();

            if (activity != null) {
                ReportDialogHelper
                        .getInstance()
                        .capture(activity, additionalDataCapture);
            }
        }
    }

    /**
     * There is no launched check; without a tracked activity nothing happens.
     */
    public static void checkHierarchyInternal() {
        final Activity activity = ActivityLifecycleTracker.getInstance().getLastActivity();

        if (activity != null) {
            JalvibexController.getInstance().getHierarchyChecker().check(activity);
        }
    }

    /**
     * Same as finishRequestWithCallback with updateScreenshot true.
     */
    private void openRequestAndRun(IssueReportingRequest requestInfo, Runnable callback)
    {
        finishRequestWithCallback(requestInfo, true, callback);
    }

    private static void openRequestWithCallback(IssueReportingRequest request, Runnable callback)
    {
        // The request is opened asynchronously and the callback runs afterwards.
        request.open(callback);
    }

    /**
     * Gives a request its visuals in one of two ways. With active capture displays,
     * ScreenCaptureManager captures issue frames and is handed the callback. Without them, the
     * current video metadata is attached, plus a bitmap from captureBitmaps under the screenshot
     * key when screenshot capture is enabled, and the callback runs at once on this thread. A null
     * callback is allowed.
     */
    private void finishRequestWithCallback(IssueReportingRequest requestInfo,
                                           boolean updateScreenshot,
                                           Runnable callback)
    {
        if (ScreenCaptureManager.getInstance().hasActiveDisplays()) {
            ScreenCaptureManager.getInstance().captureIssueFrames(requestInfo, updateScreenshot, callback);
        }
        else {
            requestInfo.setGenerationVideoInfo(new CompositeVideoInfo(JalvibexController.getInstance().getVideoMetadata()));
            if (JalvibexController.getInstance().isScreenshotCaptureEnabled()) {
                // A missing bitmap leaves the request's screenshot as it was.
                Bitmap activityScreenshot = (Bitmap) ScreenCaptureManager.getInstance().captureBitmaps().get(BitmapKeys.getScreenshotKey());
                if (activityScreenshot != null) {
                    requestInfo.setScreenshot(activityScreenshot);
                }
            }
            if (callback != null) callback.run();
        }
    }

    /**
     * Registers the recording components, each only when not already present, so a relaunch after
     * stop() reuses them. Entries join listeners in this order: app watcher, activity tracker,
     * screen state tracker (only when video is recorded), log collector (when console logging is
     * on), network collector (when network logging is on) and feedback manager.
     */
    private void registerLifecycleComponents(Application application, Activity activity)
    {
        JalvibexController controller = JalvibexController.getInstance();

        if (controller.getApplicationWatcher() == null) {
            ApplicationWatcher appStateWatcher = new ApplicationWatcher(application);
            controller.setApplicationWatcher(appStateWatcher);
            listeners.add(appStateWatcher);
        }

        if (secureActivities.getCallbacks() == null) {
            secureActivities.setCallbacks(activityCallbacks);
            secureActivities.setInitialActivity(activity);
            // Registered once, guarded by the getCallbacks() check; registering again would
            // deliver each activity callback twice.
            application.registerActivityLifecycleCallbacks(secureActivities);
            listeners.add(secureActivities);
            controller.setActivityTracker(secureActivities);
        }

        if (controller.getScreenStateTracker() == null && controller.getVideoMode().hasVideo()) {
            // The screen state tracker gets the launch activity, or the last tracked one when
            // launch had none.
            Activity lastActivity = activity == null ? ActivityLifecycleTracker.getInstance().getLastActivity() : activity;
            ScreenStateTracker tracker = new ScreenStateTracker(lastActivity);
            JalvibexController.getInstance().setScreenStateTracker(tracker);
            listeners.add(tracker);
        }

        if (pendingDetector == null && controller.getSettings().isConsoleLoggingEnabled()) {
            pendingDetector = LogCollector.getInstance();
            listeners.add(pendingDetector);
        }

        if (!NetworkEventCollector.getInstance().isStarted() && controller.getSettings().isNetworkLoggingEnabled()) {
            NetworkEventCollector.getInstance().start();
            listeners.add(NetworkEventCollector.getInstance());
        }

        if (!listeners.contains(controller.getFeedbackManager())) {
            listeners.add(controller.getFeedbackManager());
        }
    }

    /**
     * Dispatcher-side half of stopRecordingWithReason: it pauses, then releases the semaphore the
     * other thread is waiting on.
     */
    private void pauseRecordingAndRelease(
            final boolean videoAllowed,
            final StopReason stopReason,
            final Runnable completion,
            final Semaphore done)
    {
        pauseRecording(videoAllowed, stopReason, completion);
        done.release();
    }

    /**
     * On the dispatcher thread it pauses directly. Elsewhere it posts PauseTask and blocks for at
     * most 3 seconds waiting for the release. After a timeout or interrupt it returns anyway, and
     * the pause may still run later.
     */
    private void stopRecordingWithReason(final boolean videoAllowed, @NonNull final StopReason stopReason, @Nullable final Runnable completion)
    {
        if (ThreadDispatcher.isOnThread()) {
            pauseRecording(videoAllowed, stopReason, completion);
        }
        else {
            // wait until the recording is paused on the dispatcher thread, but not longer than 3 seconds
            final Semaphore done = new Semaphore(0);
            final Runnable pause = new PauseTask(
                    this,
                    videoAllowed,
                    stopReason,
                    completion,
                    done
            );
            ThreadDispatcher.post(pause);

            try {
                done.tryAcquire(3L, TimeUnit.SECONDS);
            }
            catch (InterruptedException ignored) {
            }
        }
    }

    /**
     * Acts on the current state. During a start (ListenersResumed or ScreenCaptureResumeStarted)
     * it only sets PauseRequested and runs the wrapped completion now, leaving the real stop to
     * onRecordingStarted. Once capture has started it stops now. When already Paused or
     * PauseRequested it runs the caller's runnable directly instead of the PauseRunnable wrapper.
     */
    private void pauseRecording(final boolean videoAllowed, @NonNull final StopReason stopReason, @Nullable final Runnable onRecordingStopped)
    {
        final Runnable runnable = new PauseRunnable(onRecordingStopped);

        synchronized (lock) {
            if (state == LaunchState.ListenersResumed || state == LaunchState.ScreenCaptureResumeStarted) {
                changeState(LaunchState.PauseRequested);
                runnable.run();
            }
            else if (state == LaunchState.ScreenCaptureResumeFinished) {
                stopRecordingNow(videoAllowed, stopReason, runnable);
            }
            else if (onRecordingStopped != null) {
                // Paused or PauseRequested: nothing to stop.
                onRecordingStopped.run();
            }
        }
    }

    /**
     * In order: hides the notification, stops shake detection, updates capture source timestamps,
     * pauses the listeners and the periodic task, and enters Paused. For a Reporting stop with
     * hierarchy capture enabled and a tracked activity, the completion runs after the capture;
     * otherwise it runs directly.
     */
    private void stopRecordingNow(final boolean videoAllowed, @NonNull final StopReason stopReason, @Nullable final Runnable onRecordingStopped)
    {
        if (AppContextHolder.get() != null) {
            JalvibexController.getInstance().getNotificationController().hideNotification(AppContextHolder.get());
        }

        shakeDetector.stop();
        setScreenCaptureEnabled(videoAllowed);

        for (final ManagedComponent listener : listeners) {
            listener.pause();
        }

        if (periodicTask != null) {
            periodicTask.pause();
        }

        changeState(LaunchState.Paused);

        if (stopReason == StopReason.Reporting && JalvibexController.getInstance().getSettings().isViewHierarchyEnabled()) {
            final Activity activity = ActivityLifecycleTracker.getInstance().getLastActivity();

            if (activity != null) {
                ReportDialogHelper
                        .getInstance()
                        .captureThenRun(activity, additionalDataCapture, onRecordingStopped, 0L);

                return;
            }
        }

        if (onRecordingStopped != null) {
            onRecordingStopped.run();
        }
    }

    /**
     * A transition to the current state is ignored, so previousState keeps the last different
     * state; the foreground rollback from PauseRequested relies on that.
     */
    private void changeState(LaunchState newState)
    {
        if (state == newState) {
            return;
        }

        previousState = state;
        state = newState;
        JalvibexLog.info(TAG_INTERNAL, "change state to " + newState);
    }

    /**
     * videoAllowed is passed through as the flag for the capture sources' timestamp update.
     */
    private void setScreenCaptureEnabled(boolean videoAllowed)
    {
        if (videoAllowed) {
            ScreenCaptureManager.getInstance().updateAllSourceTimestamps(true);
        }
        else {
            ScreenCaptureManager.getInstance().updateAllSourceTimestamps(false);
        }
    }

    /**
     * Resets the event logger with the flag: restart() passes true, and launch passes false after
     * its start decision.
     */
    private void setCollectingEnabled(boolean enable)
    {
        FragmentRegistry multiplexer = JalvibexController.getInstance().getEventLogger();
        multiplexer.reset(enable);
    }

    /**
     * Called when the send bundle screen starts. It returns false and hides the notification when
     * not launched or when the state is ListenersResumed. Otherwise it makes sure pendingRequest
     * exists, building it from info if needed, and attaches visuals once before the callback gets
     * the request. A request that is already opened goes straight to the callback. Either way the
     * reporting flag is set.
     */
    static boolean handleSendBundleStart(@NonNull final Context context, @NonNull SendBundleInfo info, @Nullable final ResultCallback<IssueReportingRequest> callback)
    {
        boolean report = true;

        if (!getInstance().launched || getInstance().state == LaunchState.ListenersResumed) {
            JalvibexLog.info(JalvibexInternal.TAG_INTERNAL, "Hide notification from onSendBundleActivityStarted() method");
            JalvibexController.getInstance().getNotificationController().hideNotification(context);
            report = false;
        }
        else {
            if (getInstance().pendingRequest == null) {
                getInstance().pendingRequest = new IssueReportingRequest(
                        info,
                        JalvibexController.getInstance().getReportContext()
                );
            }

            IssueReportingRequest request = getInstance().pendingRequest;

            if (!request.isOpened()) {
                getInstance().finishRequestWithCallback(
                        request,
                        true,
                        new SendBundleStartCallback(
                                request,
                                callback
                        )
                );
            }
            else if (callback != null) {
                callback.onResult(request);
            }

            getInstance().setGeneralReporting(true);
        }

        return report;
    }

    /**
     * A missing key or a null value keeps defValue; a value that is not a Boolean throws
     * ClassCastException.
     */
    private static boolean readServiceMode(HashMap<String, Object> launchOptions, boolean defValue)
    {
        if (launchOptions != null && launchOptions.containsKey("ServiceMode")) {
            Boolean opt = (Boolean) launchOptions.get("ServiceMode");

            if (opt != null) {
                defValue = opt;
            }
        }

        return defValue;
    }

    /**
     * Shared launch path for every launch overload. The token and process checks come first, then
     * a first launch or a repeated one. The tail after that runs for both: start or restart
     * decision, flag resets, crash and app exit handling, and the launch time.
     */
    private static void launchInternal(
            final Application application,
            final Activity activity,
            final String token,
            @Nullable final HashMap<String, Object> launchOptions)
    {
        // The context holder is set before any check, even for launches that return early.
        AppContextHolder.set(application == null && activity != null ? activity.getApplication() : application);

        readWrapperInfo(launchOptions);

        JalvibexLog.debug(TAG_INTERNAL, "Jalvibex.launch() method called", true);

        if (StringUtils.isNullOrEmpty(token)) {
            Log.e(TAG, "Jalvibex was not launched, because app token is null or empty.");
            return;
        }

        boolean allowChildProcess;
        Object allowChildProcessOption;
        // allowChildProcessRun defaults to false, so outside the main process launch returns
        // unless the option is true.
        if (launchOptions != null && launchOptions.containsKey("allowChildProcessRun")
                && (allowChildProcessOption = launchOptions.get("allowChildProcessRun")) != null) {
            allowChildProcess = (Boolean) allowChildProcessOption;
        }
        else {
            allowChildProcess = false;
        }

        if (!allowChildProcess && !ChildProcessChecker.isMainProcess(application)) {
            Log.w(TAG_INTERNAL, "Jalvibex was not launched in a child process!");
            return;
        }

        // This runs for each launch call that passes the checks, including one made while already
        // launched.
        resetActivityState(activity);

        final JalvibexInternal jalvibex = getInstance();

        try {
            synchronized (jalvibex.lock) {
                RestartFlags flags = new RestartFlags(false);

                // A launch while already running does not re-initialize. It queues the ServiceMode
                // option (false when absent) for the next screen capture start and continues with
                // the shared tail below, where flags stay clear.
                if (jalvibex.launched) {
                    jalvibex.pendingServiceMode = new ServiceModeOption(
                            readServiceMode(launchOptions, false)
                    );
                }
                else {
                    JalvibexController controller = JalvibexController.getInstance();

                    jalvibex.applicationRef = new WeakReference<>(application);

                    // An activity passed to launch becomes the last tracked activity; background
                    // work is posted and capture sources are enabled at once.
                    if (activity != null) {
                        ActivityLifecycleTracker.getInstance().addActivity(activity);
                        JalvibexLog.debug(TAG_INTERNAL, "Last activity is set to " + activity + " in launch()", true);

                        startBackgroundWork();

                        ScreenCaptureManager.getInstance().setAllSourcesEnabled(true);
                    }

                    boolean instantApp = InstantAppChecker.isInstantApp();

                    // Instant apps skip native libraries; video availability follows whether they
                    // loaded.
                    if (!instantApp) {
                        NativeLibraryLoader.load(application, false);
                        controller.setVideoAvailability(NativeLibraryLoader.loaded, true);
                    }

                    controller.initialize(application, launchOptions, token);

                    // A disabled controller ends the launch here, and launched stays false.
                    if (controller.isDisabled()){
                        Log.w(TAG, "App token is invalid, belongs to an application of another" +
                                " type (iOS or Web) or Jalvibex was disabled on this device remotely");
                        controller.disable();
                        return;
                    }

                    if (instantApp) {
                        controller.setVideoAvailability(false, false);
                        controller.setNoVideoReason(NoVideoReason.InstantApp);
                        JalvibexLog.debug(TAG_INTERNAL, "launch(): NoVideoReason.InstantApp", true);
                    }
                    else if (!NativeLibraryLoader.loaded) {
                        JalvibexLog.warning(TAG_INTERNAL, "Disable video recording, because was not able to load native libraries.");
                        controller.setNoVideoReason(NoVideoReason.UnsupportedDevice);
                    }

                    // Runs after initialize and before crash processing, which adds its result to
                    // the same flags.
                    flags = jalvibex.checkVersionAndRestore();

                    controller.getEventLogger().setTraceEventsProvider(jalvibex.traceEventsProvider);
                    String wrapperUuid = readBuildUuid(application, token);
                    JalvibexLog.debug(TAG_INTERNAL, "Got build UUID from wrapper: " + wrapperUuid, true);
                    setBuildUuid(token, wrapperUuid);

                    processPendingNativeCrashes(flags);

                    // The periodic task exists only when enabled in settings; it is then paused
                    // and resumed with recording.
                    if (controller.getSettings().isPeriodicTaskEnabled()) {
                        getInstance().periodicTask = new PeriodicTask();
                        getInstance().periodicTask.setInterval(controller.getSettings().getPeriodicTaskInterval());
                        getInstance().periodicTask.resume();
                    }

                    if (JalvibexController.getInstance().getSettings().isNativeCrashReportingEnabled()) {
                        boolean nativeLoaded = NativeLibraryLoader.loaded;
                    }

                    // Needs DetectAppLaunchCrash and a crash flagged within 5 seconds of the
                    // previous launch. Pending reports are then sent synchronously before the
                    // queue starts, and the flag is cleared.
                    if (JalvibexController.getBooleanOption(launchOptions, "DetectAppLaunchCrash", Boolean.FALSE)
                            && controller.getResourceStore().hadAppLaunchCrash()) {
                        JalvibexLog.debug(TAG_INTERNAL, "AppLaunchCrash detected. Synchronous sending", true);
                        RequestQueue.getInstance().sendPendingSync(token);
                        controller.getResourceStore().setAppLaunchCrash(false);
                    }

                    Long lastBackgroundTime = controller.getResourceStore().getBackgroundTime();

                    // The queue starts with the stored background time, which may be null.
                    RequestQueue.getInstance().start(token, lastBackgroundTime);

                    // The reporting flag is restored from the store, false when absent. A launch
                    // with an activity outside service mode clears a leftover true so recording
                    // can start.
                    jalvibex.shakeReportingEnabled = controller.getResourceStore().isReportingActive(false);

                    // One ShakeDetector is created and reused across relaunches.
                    if (jalvibex.shakeDetector == null) {
                        jalvibex.shakeDetector = new ShakeDetector(jalvibex.shakeListener);
                    }
                    jalvibex.clearShakeFlag();
                    jalvibex.registerLifecycleComponents(application, activity);
                    if (activity != null && !controller.getServiceMode().isEnabled() && jalvibex.shakeReportingEnabled) {
                        jalvibex.setGeneralReporting(false);
                    }

                    jalvibex.registerDataListeners();

                    // A new startup session begins with the launch activity, which may be null,
                    // and reports to StartupCallback.
                    StartupChain
                            .getInstance()
                            .newSession()
                            .setCallback(new StartupCallback(jalvibex))
                            .setParameters(JalvibexController.getInstance().getSettings().getStartupParameters())
                            .start(activity);

                    // Set only after each step above succeeded; an exception skips it and launched
                    // stays false.
                    jalvibex.launched = true;
                }

                // Example: no restart flags but one native crash queued. needRestart becomes true,
                // the foreground start is skipped, and checkVersionAndRestoreOrStart restarts with
                // a new session.
                flags.needRestart |= flags.hasPendingCrashes;

                if (!flags.needRestart) {
                    jalvibex.handleAppStateChanged(FragmentRegistry.AppState.Foreground);
                }

                // With the reporting flag set, nothing starts here; onActivityStarted clears the
                // flag and starts recording later.
                if (!jalvibex.shakeReportingEnabled) {
                    jalvibex.checkVersionAndRestoreOrStart(flags, activity);
                }

                jalvibex.setCollectingEnabled(false);

                // Clears the stopped flags that stop() stored.
                JalvibexController.getInstance().getResourceStore().setStopped(false);
                JalvibexController.getInstance().getResourceStore().setStoppedByUser(false);

                LifecycleTracker.getInstance().notifyEvent(LifecycleEventTypes.Launched);

                boolean restartedAfterCrash = false;

                // A crash in the previous run, either flagged or found as opened native reports,
                // sends RelaunchedAfterCrash and clears the flag. The same value keeps
                // handleProcessExit from also reporting an app exit.
                if (JalvibexController.getInstance().getResourceStore().wasCrashed() || flags.hasPendingCrashes) {
                    restartedAfterCrash = true;
                    JalvibexController.getInstance().getResourceStore().setCrashed(false);
                    LifecycleTracker.getInstance().notifyEvent(LifecycleEventTypes.RelaunchedAfterCrash);
                }

                handleProcessExit(launchOptions, restartedAfterCrash);
                JalvibexController.getInstance().onLaunchFinished();
                DeviceInfoProvider.getInstance().updateState();

                // Set near the end, so the 5-second launch crash window starts after setup.
                jalvibex.launchTime = (new Date()).getTime();

                if (JalvibexController.getInstance().getResourceStore().wasKilled()) {
                    JalvibexLog.info(TAG_INTERNAL, "Process was restored after kill");
                    JalvibexController.getInstance().getResourceStore().clearKilled();
                }
                return;
            }
        }
        catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "Jalvibex failed to launch");
            JalvibexLog.error(TAG_INTERNAL, "Failed to launch.", e);
        }
    }

    private static void readWrapperInfo(HashMap<String, Object> launchOptions)
    {
        // A wrapper_info value that is not a map throws ClassCastException, which is caught and
        // ignored.
        if (launchOptions != null && launchOptions.containsKey("wrapper_info")) {
            try {
                HashMap wrapperInfo = (HashMap) launchOptions.get("wrapper_info");
                if (wrapperInfo != null) {
                    new StringBuilder().append("Jalvibex wrapper ").append(wrapperInfo.get("type")).append(" ver:")
                            .append(wrapperInfo.get("version")).append(" build:").append(wrapperInfo.get("build"));
                }
            }
            catch (Exception e) {}
        }
    }

    /**
     * Applies the launch RestartFlags. resetSession discards the queued current session, then
     * needRestart chooses restart() with a new session over a plain start with the launch
     * activity.
     */
    private void checkVersionAndRestoreOrStart(RestartFlags flags, Activity activity)
    {
        JalvibexLog.info(TAG_INTERNAL, "Calling startOrRestartOnLaunch(activity) with activity " + activity);

        if (flags.resetSession) {
            RequestQueue.getInstance().discardSession(
                JalvibexController.getInstance().getStorage().getSessionId()
            );
        }
        if (flags.needRestart) {
            JalvibexLog.debug(TAG_INTERNAL, "Calling restart() inside startOrRestartOnLaunch() with NeedToRestart==true", true);
            restart();
        }
        else {
            JalvibexLog.debug(TAG_INTERNAL, "Calling start(activity) inside startOrRestartOnLaunch() with activity " + activity + " with NeedToRestart==false", true);
            startRecording(activity);
        }
    }

    /**
     * Under lock. It sets the no-video reason to RecordingNotStarted unless a stable reason is
     * set; onRecordingStarted later turns it into Unknown. Then it clears video metadata, resets
     * event collection, opens a new storage session, starts with the last tracked activity and
     * sends Started.
     */
    private void restart()
    {
        JalvibexLog.info(TAG_INTERNAL, "restart");

        synchronized (lock) {
            JalvibexController controller = JalvibexController.getInstance();

            if (!controller.getNoVideoReason().isStable()) {
                controller.setNoVideoReason(NoVideoReason.RecordingNotStarted);
                JalvibexLog.debug(TAG_INTERNAL, "restart(): NoVideoReason.RecordingNotStarted", true);
            }

            controller.getVideoMetadata().clear();

            setCollectingEnabled(true);

            controller.getStorage().startNewSession();

            JalvibexLog.debug(TAG_INTERNAL, "Calling start() inside restart()", true);
            startWithoutActivity();

            LifecycleTracker.getInstance().notifyEvent(LifecycleEventTypes.Started);
        }
    }

    /**
     * The run* methods from here on are public entry points that forward to private members with
     * the same arguments, for callers outside this class.
     */
    public static void runDeleteCollectedData(@Nullable final CollectedDataDeletionEventListener listener)
    {
        deleteCollectedData(listener);
    }

    public static void runOpenRequestWithCallback(final IssueReportingRequest request, final Runnable callback)
    {
        openRequestWithCallback(request, callback);
    }

    public static void runResetSecureViews()
    {
        resetSecureViews();
    }

    public static void runLogExceptionInfo(CrashInfo.ExceptionInfo info, boolean includeVideo, boolean logSession, ArrayList<String> labels)
    {
        logExceptionInfo(info, includeVideo, logSession, labels);
    }

    public static void runLogExceptionOptions(Throwable t, ExceptionLoggingOptions options)
    {
        logExceptionOptions(t, options);
    }

    /**
     * Runs the start sequence on the calling thread; startRecording posts it to the dispatcher
     * instead.
     */
    public static void runStartRecordingInternal(final JalvibexInternal jalvibex, final Activity activity)
    {
        jalvibex.startRecordingInternal(activity);
    }

    public static IssueReportingRequest getFirstRequest(final IssueReportingRequest[] requestBox)
    {
        return firstRequest(requestBox);
    }

    public static void runLogExceptionAfterRetry(Throwable throwable, CrashInfo.ExceptionInfo info, boolean includeVideo, boolean logSession,
                                                 ArrayList<String> labels, ExceptionLoggingOptions options)
    {
        logExceptionAfterRetry(throwable, info, includeVideo, logSession, labels, options);
    }

    public static void runNotifyDataDeleted(CollectedDataDeletionEventListener listener)
    {
        notifyDataDeleted(listener);
    }

    public static void runShowPendingNotification(final JalvibexInternal jalvibex)
    {
        jalvibex.showPendingNotification();
    }

    public static void runAttachScreenshotAndSubmit(JalvibexInternal jalvibex, IssueReportingRequest requestInfo, boolean updateScreenshot)
    {
        jalvibex.attachScreenshotAndSubmit(requestInfo, updateScreenshot);
    }

    public static void runOpenRequestAndRun(
            final JalvibexInternal jalvibex,
            final IssueReportingRequest requestInfo,
            final Runnable callback)
    {
        jalvibex.openRequestAndRun(requestInfo, callback);
    }

    public static void runOpenRequestWithListener(IssueReportingRequest requestInfo, ResultCallback callback)
    {
        openRequestWithListener(requestInfo, callback);
    }

    public static void runNotifyDataDeletedResult(CollectedDataDeletionEventListener listener, Boolean[] success)
    {
        notifyDataDeletedResult(listener, success);
    }

    public static void runOnBackgroundThread(final Runnable callback)
    {
        runOnBackground(callback);
    }

    public static void runStoreRequestForReport(
            final ExtendedReport report,
            final IssueReportingRequest[] requestBox,
            final Jalvibex.ExtendedReportCreatedListener listener)
    {
        storeRequestForReport(report, requestBox, listener);
    }

    public static void runRetryLogExceptionAfterGc(Throwable throwable, CrashInfo.ExceptionInfo info, boolean includeVideo, boolean logSession,
                                                   ArrayList<String> labels, ExceptionLoggingOptions options)
    {
        retryLogExceptionAfterGc(throwable, info, includeVideo, logSession, labels, options);
    }

    public static void runOpenRequestForReport(
            final IssueReportingRequest[] requestBox,
            final ExtendedReport report,
            final Jalvibex.ExtendedReportCreatedListener listener)
    {
        openRequestForReport(requestBox, report, listener);
    }

    public static void runNotifyRequestListener(ResultCallback callback, IssueReportingRequest requestInfo)
    {
        notifyRequestListener(callback, requestInfo);
    }

    /**
     * The Semaphore must be the one the waiting thread in stopRecordingWithReason holds; it is
     * released once after the pause.
     */
    public static void runPauseRecordingAndRelease(
            final JalvibexInternal jalvibex,
            final boolean videoAllowed,
            final StopReason stopReason,
            final Runnable completion,
            final Semaphore done)
    {
        jalvibex.pauseRecordingAndRelease(videoAllowed, stopReason, completion, done);
    }
}
