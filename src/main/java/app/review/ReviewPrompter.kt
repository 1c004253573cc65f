/*
 * Decides when to show the Play in-app review prompt. It weighs how engaged the user is in the
 * current session and how long it has been since the last successful review request.
 * onActivityStarted, onActivityPaused and clearActivity keep sessionStart and pausedAt as
 * epoch-millisecond timestamps, with -1 meaning unset. markContentViewed and markUserSignaled set
 * engagement flags that nothing in this class clears again. maybeRequestReview checks every
 * condition, asks ReviewManager for a ReviewInfo and, on success, stores the request time in
 * settings and launches the flow. reviewInProgress stays true from the request until the flow
 * completes or the request fails.
 */
package app.review

import android.app.Activity
import android.content.Context
import app.log.FlowTraceUtils
import app.log.LogUtils
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.remoteconfig.RemoteConfig
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Lazy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject

class ReviewPrompter @Inject constructor(
    context: Context,
    private val settings: AppSettings,
    private val remoteConfig: Lazy<RemoteConfig>
) {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    /**
     * A plain var, unlike the atomic fields below; while it is true, further maybeRequestReview
     * calls do nothing.
     */
    private var reviewInProgress = false

    /**
     * Holds -1 while unset; isTimestampSet and clearTimestamp rely on that sentinel.
     */
    private val sessionStart = AtomicLong(-1)
    private val pausedAt = AtomicLong(-1)
    private val contentViewed = AtomicBoolean(false)
    private val userSignaled = AtomicBoolean(false)

    /**
     * Any one signal is enough: a session longer than ten minutes, viewed content, or an explicit
     * user signal.
     */
    private val isEngaged: Boolean get() = isSessionLong || contentViewed.get() || userSignaled.get()
    private val isSessionLong: Boolean get() = sessionDuration > TimeUnit.MINUTES.toMillis(10)
    /**
     * Returns 0 when no pause is recorded. For example, a pause at 1_000_000 checked at 1_090_000
     * gives 90_000 ms, which is over the one-minute threshold.
     */
    private val timeSincePause: Long get() = if (!isTimestampSet(pausedAt)) 0 else System.currentTimeMillis() - pausedAt.get()
    private val sessionDuration: Long get() = if (sessionStart.get() == -1L) 0 else System.currentTimeMillis() - sessionStart.get()

    private val isReviewEnabled: Boolean get() = remoteConfig.get().isInAppReviewEnabled()

    /**
     * Falls back to seven days (604_800_000 ms) when remote config returns null.
     */
    private val reviewIntervalMillis: Long
        get() = remoteConfig.get().inAppReviewIntervalMillis() ?: TimeUnit.DAYS.toMillis(7)

    fun onActivityStarted() {
        when {
            // First start since construction or clearActivity: the session begins now, and the
            // early return leaves pausedAt untouched.
            !isTimestampSet(sessionStart) -> {
                setTimestampNow(sessionStart)
                FlowTraceUtils.traceTag(this, "User activity started, engagement time: $sessionDuration")
                return
            }
            // A pause longer than one minute restarts the session, so engagement time counts from
            // zero again; a 30-second pause falls to the else branch and keeps the accumulated
            // time.
            isTimestampSet(pausedAt) && timeSincePause > TimeUnit.MINUTES.toMillis(1) -> {
                setTimestampNow(sessionStart)
                FlowTraceUtils.traceTag(this, "User activity started, engagement time: $sessionDuration")
            }
            else -> {
                FlowTraceUtils.traceTag(this, "User activity resumed, engagement time: $sessionDuration")
            }
        }
        // Clearing the pause mark stops a later start from being read as a return after a long
        // pause.
        clearTimestamp(pausedAt)
    }

    fun onActivityPaused() {
        // Only the pause time is recorded; sessionStart stays, so a short pause does not lose
        // session time.
        setTimestampNow(pausedAt)
        FlowTraceUtils.traceTag(this, "User activity paused, engagement time: $sessionDuration")
    }

    fun clearActivity() {
        // With both timestamps cleared, the next onActivityStarted takes the first branch, and
        // this trace logs 0 ms.
        clearTimestamp(sessionStart)
        clearTimestamp(pausedAt)
        FlowTraceUtils.traceTag(this, "User activity cleared, engagement time: $sessionDuration")
    }

    fun markContentViewed() {
        contentViewed.set(true)
    }

    fun markUserSignaled() {
        userSignaled.set(true)
    }

    fun maybeRequestReview(activity: Activity) {
        if (isReviewEnabled && !reviewInProgress && isReviewIntervalElapsed && isEngaged) {
            // The flag is set before the asynchronous request, so a repeated call cannot start a
            // second request while this one is open.
            reviewInProgress = true
            requestReviewFlow(activity)
        }
    }

    private fun requestReviewFlow(context: Activity) {
        reviewManager.requestReviewFlow()
            .addOnCompleteListener { onReviewInfoReceived(it, context) }
    }

    private fun showReviewFlow(activity: Activity, reviewInfo: ReviewInfo) {
        reviewInProgress = true
        reviewManager.launchReviewFlow(activity, reviewInfo)
            .addOnCompleteListener { onReviewFlowComplete(it) }
    }

    /**
     * The outcome is ignored; the flag is cleared whether the flow succeeded or not.
     */
    private fun onReviewFlowComplete(@Suppress("UNUSED_PARAMETER") result: Task<Void>) {
        reviewInProgress = false
    }

    private fun onReviewInfoReceived(task: Task<ReviewInfo>, context: Activity) {
        if (task.isSuccessful) {
            // The time is stored before the flow launches, so the interval counts from the
            // successful info request, not from when the user finishes.
            settings.setInAppReviewLastUpdatedTime(System.currentTimeMillis())
            FlowTraceUtils.traceTag(task, "InAppReview info success: ${task.result}")
            showReviewFlow(context, task.result)
        } else {
            // On failure no time is stored, so the interval does not restart and a later call may
            // retry.
            reviewInProgress = false
            logReviewError(task)
        }
    }

    /**
     * A ReviewException is logged with its errorCode, and any other exception as text; any
     * non-null exception is also sent to Crashlytics.
     */
    private fun logReviewError(it: Task<ReviewInfo>) {
        if (it.exception is ReviewException) {
            LogUtils.logError(it, "InAppReview info error: ${(it.exception as ReviewException).errorCode}")
        } else {
            LogUtils.logError(it, "InAppReview info error: ${it.exception}")
        }
        it.exception?.let { exception -> FirebaseCrashlytics.getInstance().recordException(exception) }
    }

    private fun clearTimestamp(atomicLong: AtomicLong) {
        atomicLong.set(-1L)
    }

    private fun setTimestampNow(atomicLong: AtomicLong) {
        atomicLong.set(System.currentTimeMillis())
    }

    private fun isTimestampSet(atomicLong: AtomicLong): Boolean {
        return atomicLong.get() != -1L
    }

    private val isReviewIntervalElapsed: Boolean
        get() = (System.currentTimeMillis() - settings.getInAppReviewLastUpdatedTime()) > reviewIntervalMillis

    companion object
}
