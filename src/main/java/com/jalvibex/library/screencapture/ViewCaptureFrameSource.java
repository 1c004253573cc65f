/*
 * Captures video frames by drawing the app's visible windows into a shared bitmap through a
 * canvas, then hands the pixel buffer to a FrameSink. start() posts mCaptureRunnable, which takes
 * CaptureLock and runs obtainFrame. obtainFrame builds a bottom-to-top list of window views,
 * stopping at the topmost opaque window, and checks throttles that can drop the frame. It draws
 * each view with drawViews, drawChildViews and drawViewToBitmap, then posts mNextFrameRunnable.
 * That runnable schedules the next capture and delivers the frame, so the two runnables form a
 * loop. The two paths share state through lastTimestamp: null means no usable frame this round.
 * captureSingleFrame runs the same pipeline once, synchronously, without continuing the loop.
 */
package com.jalvibex.library.screencapture;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jalvibex.library.JalvibexController;
import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.CanvasScope;
import com.jalvibex.library.CoordinatorHelper;
import com.jalvibex.library.DelayedRunner;
import com.jalvibex.library.FlagThrottle;
import com.jalvibex.library.ActivityLifecycleTracker;
import com.jalvibex.library.FrameInfo;
import com.jalvibex.library.OrientationInfo;
import com.jalvibex.library.RectUtils;
import com.jalvibex.library.RenderErrors;
import com.jalvibex.library.ScrollListenerRegistry;
import com.jalvibex.library.ThrottleListener;
import com.jalvibex.library.WindowTracker;
import com.jalvibex.library.ListUtils;
import com.jalvibex.library.data.ActivityThemeInfo;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.gui.ViewUtils;
import com.jalvibex.library.CaptureType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * A software frame source that renders live View hierarchies, including dialogs and other app
 * windows, onto the base class's canvas. It also uses reflection on RippleDrawable and View
 * internals to avoid capturing half-drawn touch feedback.
 */
@SuppressWarnings("unchecked")
final class ViewCaptureFrameSource extends FrameSourceBase {
    private static final String TAG = "h";

    /**
     * Fed only by mFilterListener and read by needsRedraw, both under this object's monitor. It is
     * configured with a 250 ms window and OnFalse mode.
     */
    private final FlagThrottle mThrottle = new FlagThrottle(250L, FlagThrottle.ThrottleMode.OnFalse);
    /**
     * Parallel to mRippleStates: the ripple at index i has its saved fields in mRippleStates at
     * index i.
     */
    private final ArrayList<RippleDrawable> mRipples = new ArrayList<>();
    /**
     * Pool of snapshots that getRippleState grows on demand and never shrinks, so entries are
     * reused across frames.
     */
    private final ArrayList<RippleStateSnapshot> mRippleStates = new ArrayList<>();
    /**
     * Views whose ripple still had exiting ripples when it was recorded by collectRippleDrawables.
     */
    private final ArrayList<View> mRippleViews = new ArrayList<>();

    /**
     * Maps a parent view to extra views to draw after it. collectSiblingViews fills an entry, and
     * drawChildViews draws and then clears it. Keys are held weakly, as WeakHashMap does.
     */
    private final WeakHashMap<View, List<View>> mChildViewsByParent = new WeakHashMap<>();
    /**
     * Scratch list for getViewsToDraw. It is cleared before it is filled and again in that
     * method's finally block, so no views survive between frames.
     */
    private final ArrayList<View> mWindowViews = new ArrayList<>();

    /**
     * Reused by drawChildViews for each child's target rectangle, so no Rect is allocated per
     * child.
     */
    private final Rect mTempRect = new Rect();

    /**
     * Sticky: once set by any exception in addCoordinatorDependents, the reflective coordinator
     * path is skipped for the life of this instance.
     */
    private boolean mCoordinatorFailed = false;
    /**
     * Sticky: set only when RenderErrors.isUnsupported accepts the error, after which
     * drawViewWithoutBackground always returns false.
     */
    private boolean mDrawWithoutBackgroundFailed = false;
    /**
     * Sticky: set on an unsupported-error failure in drawViewBackground. It stops only the
     * one-time background draw in drawViewTo, not the background-only path.
     */
    private boolean mBackgroundDrawFailed;

    /**
     * Set by start and cleared after the first software draw that also draws the background. The
     * effect is that the extra background pass in drawViewTo happens once per start.
     */
    private volatile boolean pendingDraw;
    /**
     * Reset at the start of drawViews and set by collectRippleDrawables when a ripple is still
     * animating. drawViews then stops and drops the frame.
     */
    private boolean mAbortDraw;
    private boolean mPendingReset;
    /**
     * Latched: drawViews only assigns it while it is false, and nothing here sets it back.
     */
    private boolean mDrawDeferred;
    private List<?> mPendingViews;

    public ViewCaptureFrameSource(@NonNull FrameSink sink,
                                  @NonNull Handler handler,
                                  @NonNull ScreenCapture owner,
                                  @NonNull InternalVideoMode videoMode,
                                  @NonNull Display display) {
        super(sink, handler, owner, videoMode, display);
    }


    /**
     * Asynchronous entry point. sync=false means a busy lock causes a delayed repost instead of
     * blocking the delayed-runner thread.
     */
    private final Runnable mCaptureRunnable = new Runnable() {
        @Override
        public void run() {
            captureFrame(CaptureType.Video, false);
        }
    };

    /**
     * Posted to the handler after every Video obtainFrame. It runs under CaptureLock so the bitmap
     * cannot be redrawn while its pixels are being copied.
     */
    private final Runnable mNextFrameRunnable = new Runnable() {
        @Override
        public void run() {
            CaptureLock.acquireLock();
            try {
                // Returning here without scheduling mCaptureRunnable ends the capture loop once
                // the owner is gone.
                if (!isOwnerAlive()) return;

                // The next capture is scheduled before delivery, so it still happens if
                // onFrameReady throws. The delay comes from lastTimestamp, which is null when this
                // frame was dropped.
                DelayedRunner.postDelayed(mCaptureRunnable, FrameTiming.computeFrameDelay(lastTimestamp));

                final int rotation = DeviceInfoProvider.getInstance().getRotation();
                final Size screenSize = DeviceInfoProvider.getInstance().getScreenSize();

                // A non-null lastTimestamp means obtainFrame produced a usable frame. Pixels are
                // copied only when the layout tracker reports a change; otherwise the buffer keeps
                // the previous frame's pixels. rewind makes the copy start at position 0.
                if (lastTimestamp != null) {
                    if (layoutTracker.hasChanged()) {
                        ((Buffer) pixelBuffer).rewind();
                        bitmap.copyPixelsToBuffer(pixelBuffer);
                    }

                    sink.onFrameReady(
                            pixelBuffer,
                            rowBuffer,
                            layoutTracker,
                            lastTimestamp,
                            false,
                            rotation,
                            screenSize,
                            display);
                } else {
                    // Dropped-frame case: the sink still gets a call, with the current time and
                    // the fifth argument set to true.
                    sink.onFrameReady(
                            pixelBuffer,
                            rowBuffer,
                            layoutTracker,
                            System.currentTimeMillis(),
                            true,
                            rotation,
                            screenSize,
                            display);
                }
            } catch (Exception | OutOfMemoryError e) {
                JalvibexLog.error(TAG, "mObtainNextFrameRunnable failed", e);
            } finally {
                CaptureLock.releaseLock();
            }
        }
    };

    private boolean collectChildViews(View view, View root) {
        return false;
    }

    /**
     * Any scroll in an observed window marks fastThrottle dirty. needsRedraw reads that throttle,
     * and obtainFrame then drops the frame.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    synchronized (fastThrottle) {
                        fastThrottle.setDirty(true);
                    }
                }
            };

    /**
     * Registered with the scroll listener registry in start. It forwards each state change into
     * mThrottle under the same monitor needsRedraw uses.
     */
    private final ThrottleListener mFilterListener = new ThrottleListener() {
        @Override
        public void onStateChanged(boolean isTriggered) {
            synchronized (mThrottle) {
                mThrottle.update(isTriggered);
            }
        }
    };

    private boolean isCapturePaused() {
        return false;
    }

    private boolean canContinue() {
        return true;
    }

    private boolean shouldSkipView(View view, boolean isThrottled) {
        return true;
    }

    /**
     * Returns true when any of the fast, medium or slow throttles is triggered; obtainFrame then
     * drops the frame. For example, fast=false, medium=true, slow=false gives true.
     */
    private boolean needsRedraw() {
        // When recording is not allowed and the capture config is disabled, no throttle is
        // consulted and the method reports false.
        if (!JalvibexController.getInstance().isRecordingAllowed() &&
                !JalvibexController.getInstance().getCaptureConfig().isEnabled()) {
            return false;
        }

        boolean isFastFlagSet;
        boolean isMediumFlagSet;
        boolean isSlowFlagSet;

        synchronized (fastThrottle) {
            isFastFlagSet = fastThrottle.isTriggered();
        }

        synchronized (mThrottle) {
            isMediumFlagSet = mThrottle.isTriggered();
        }

        isSlowFlagSet = slowThrottle.isTriggered();

        return isFastFlagSet || isSlowFlagSet || isMediumFlagSet;
    }

    /**
     * Returns the windows to draw in bottom-to-top order. It walks the collected windows from the
     * top down and inserts each at the front, so order is preserved. It stops after the first
     * opaque activity window or first opaque themed TYPE_APPLICATION window. Example, bottom to
     * top: [A opaque activity, B translucent activity, P popup] gives [A, B, P]. If B were opaque,
     * the result is [B, P] and A is hidden.
     */
    private List<View> getViewsToDraw(Activity activity) {
        // Returns null in this case, so getViewsForActivity falls back to the activity's decor
        // view.
        if (flagEnabled) {
            return null;
        }

        List<View> result = new LinkedList<>();

        try {
            List<?> viewRefs = WindowTracker.getInstance().getWindowViews();
            if (viewRefs == null) {
                return null;
            }

            mWindowViews.clear();
            collectViews(viewRefs, activity, mWindowViews);

            for (int i = mWindowViews.size() - 1; i >= 0; i--) {
                View view = mWindowViews.get(i);
                Context viewContext = view.getContext();

                if (viewContext == null) {
                    continue;
                }

                // A view is added before its opacity is checked, so the opaque window that ends
                // the walk is itself drawn.
                result.add(0, view);

                // collectWindowViews keeps only views with WindowManager.LayoutParams, so this
                // cast holds for every entry.
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();
                if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    Activity viewActivity = ViewUtils.findActivity(view);

                    if (viewActivity == null) {
                        // A base application window whose activity cannot be found discards the
                        // whole list, and the caller falls back to the decor view.
                        return null;
                    }

                    ActivityThemeInfo info = getThemeInfo(viewActivity.getTheme());

                    if (isOpaqueWindow(view, info)) {
                        break;
                    }

                    continue;
                }

                // Any other window type, such as a popup or toast, is kept and never ends the
                // walk.
                if (lp.type != WindowManager.LayoutParams.TYPE_APPLICATION) {
                    continue;
                }

                if (viewContext instanceof ContextThemeWrapper) {
                    ActivityThemeInfo info = getThemeInfo(viewContext.getTheme());

                    if (isOpaqueWindow(view, info)) {
                        break;
                    }
                }
            }

            return result;
        } catch (Exception e) {
            JalvibexLog.error(TAG, "getViewsToDrawFromWindowManager failed", e);
        } finally {
            mWindowViews.clear();
        }

        // Reached only after an exception. It returns whatever was inserted before the failure,
        // which may be partial or empty.
        return result;
    }

    @Override
    public void reset() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }

        settings = null;
        cachedValue = null;
    }

    @Override
    public boolean start(long startedAt) {
        pendingDraw = true;

        updateScale(CaptureType.Video);
        DelayedRunner.postDelayed(mCaptureRunnable, 50L);

        ScrollListenerRegistry listenerFilter = JalvibexController.getInstance().getScrollListenerRegistry();
        if (listenerFilter != null) {
            listenerFilter.register(mFilterListener);
        }

        return super.start(startedAt);
    }

    /**
     * Linear search for the activity's TYPE_BASE_APPLICATION window. Returns the first match or
     * -1.
     */
    private static int indexOfActivityWindow(ArrayList<View> views, Activity activity) {
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();

            if ((lp.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION)) {
                continue;
            }

            if (ViewUtils.findActivity(view) == activity) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Moves each TYPE_APPLICATION window whose context wraps an Activity, such as a dialog, above
     * that activity's window. Example: a dialog D for activity X at index 0 and X's window at
     * index 2 are swapped, so D ends up on top.
     */
    private static void reorderContextViews(ArrayList<View> views) {
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) view.getLayoutParams();

            if ((lp.type != WindowManager.LayoutParams.TYPE_APPLICATION)) {
                continue;
            }

            if (!(view.getContext() instanceof ContextThemeWrapper)) {
                continue;
            }

            ContextThemeWrapper context = (ContextThemeWrapper) view.getContext();

            if (!(context.getBaseContext() instanceof Activity)) {
                continue;
            }

            int index = indexOfActivityWindow(views, (Activity) context.getBaseContext());

            if (index > i) {
                views.set(i, views.get(index));
                views.set(index, view);
            }
        }
    }

    /**
     * Swaps the activity's window with the highest base application window above it; non-activity
     * windows keep their slots. Example: [X base, Y base, T toast] with activity X: the scan from
     * the top skips T and finds Y at 1, giving [Y, X, T].
     */
    private static void moveActivityWindowToTop(ArrayList<View> views, Activity activity) {
        int activityIndex = indexOfActivityWindow(views, activity);

        // Nothing to do if the activity has no window or its window is already last.
        if ((activityIndex < 0) || (activityIndex >= (views.size() - 1))) {
            return;
        }

        int baseIndex = 0;

        // The scan stops at activityIndex, which is itself a base window. A result equal to
        // activityIndex therefore means no other base window is above it.
        for (int i = views.size() - 1; i >= activityIndex; i--) {
            View windowView = views.get(i);
            if (!FrameSourceBase.isBaseApplicationWindow(windowView)) {
                continue;
            }

            baseIndex = i;
            break;
        }

        if (baseIndex <= activityIndex) {
            return;
        }

        View oldWindow = views.get(activityIndex);
        views.set(activityIndex, views.get(baseIndex));
        views.set(baseIndex, oldWindow);
    }

    /**
     * Prefers the window list. If it is null or empty, falls back to the activity's single decor
     * view, or null if that is unavailable too.
     */
    private List<View> getViewsForActivity(Activity activity) {
        List<View> result = getViewsToDraw(activity);
        if (!ListUtils.isEmpty(result)) {
            return result;
        }

        View decorView = getDecorView(activity);

        return decorView != null ? Collections.singletonList(decorView) : null;
    }

    /**
     * Returns null for an unusable activity, a missing window, or a decor view that is not
     * attached. Drawing cache is switched off on the returned view if it was enabled.
     */
    private static View getDecorView(Activity activity) {
        if (!ViewUtils.canBeUsed(activity) || (activity.getWindow() == null)) {
            return null;
        }

        View decorView = ViewUtils.getDecorView(activity, false);

        if ((decorView == null) || !ViewUtils.isAttachedToWindowSafe(decorView)) {
            return null;
        }

        if (decorView.isDrawingCacheEnabled()) {
            decorView.setDrawingCacheEnabled(false);
        }

        return decorView;
    }

    /**
     * Inserts before the first entry whose timestamp is greater than or equal to the given one,
     * keeping both lists index-aligned. Example: timestamps [0, 50, 200] and a new 100 give index
     * 2, so the result is [0, 50, 100, 200]. Ties go before existing entries.
     */
    private static void insertByZOrder(ArrayList<View> activityViews,
                                       ArrayList<Long> activityViewTimestamps,
                                       View view,
                                       Long timestamp) {
        int i;
        for (i = 0; i < activityViews.size(); i++) {
            if (activityViewTimestamps.get(i) >= timestamp) {
                break;
            }
        }

        activityViews.add(i, view);
        activityViewTimestamps.add(i, timestamp);
    }

    /**
     * Removing before adding keeps repeated calls for the same view set from stacking duplicate
     * registrations.
     */
    private void observeScrollChanges(List<View> views) {
        for (View view : views) {
            view.getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
            view.getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
        }
    }

    private void collectViewBackground(View view, boolean diffCheck)
            throws NoSuchFieldException, IllegalAccessException {
        Drawable background = view.getBackground();

        collectRippleDrawables(view, background, diffCheck);
    }

    /**
     * Draws the parent, then any views listed for it in mChildViewsByParent at their offset within
     * the parent's frame. With no list, the parent's draw result is returned. With a list, the
     * parent is drawn background-only and the result is whether any listed view was drawn.
     */
    private boolean drawChildViews(View parent, Rect frameRect, OrientationInfo orientationAtStart) {
        List<View> viewsToDraw = mChildViewsByParent.get(parent);
        boolean isEmpty = ListUtils.isEmpty(viewsToDraw);

        boolean ret = drawViewToBitmap(parent, frameRect, orientationAtStart, !isEmpty);

        if (isEmpty) {
            return ret;
        }

        boolean childDrawn = false;
        for (int i = 0; i < viewsToDraw.size(); i++) {
            View child = viewsToDraw.get(i);
            // Example: frame rect (0, 0, 1080, 1920) and a direct child at left 40, top 100 give
            // (40, 100, 40 + width, 100 + height).
            mTempRect.set(frameRect);
            offsetRectToView(parent, child, mTempRect);
            mTempRect.right = mTempRect.left + child.getWidth();
            mTempRect.bottom = mTempRect.top + child.getHeight();

            childDrawn |= drawViewToBitmap(child, mTempRect, orientationAtStart, /*useHardwareBitmap=*/false);
        }

        // Cleared after use, so these entries must be rebuilt before the next frame to have any
        // effect.
        viewsToDraw.clear();

        return childDrawn;
    }

    /**
     * The order of steps matters: sort windows by activity history, lift the current activity's
     * window, then put dialogs above their activities.
     */
    private void collectViews(List<?> windowViewRefs, Activity topActivity, ArrayList<View> views) {
        if (windowViewRefs.isEmpty()) {
            return;
        }

        collectWindowViews(windowViewRefs, views);
        moveActivityWindowToTop(views, topActivity);
        reorderContextViews(views);
    }

    /**
     * Activity windows are placed by their recorded start timestamp, and those with no timestamp
     * in the history are dropped. Other windows are appended with timestamp 0. windowTimestamps
     * stays index-aligned with views.
     */
    private void collectWindowViews(List<?> windowViews, ArrayList<View> views) {
        windowTimestamps.clear();
        activityTimestamps.clear();
        JalvibexController.getInstance().getActivityHistory().copyTo(activityTimestamps);

        for (int i = 0; i < windowViews.size(); i++) {
            View view = (View) windowViews.get(i);
            if ((view == null) || !(view.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }

            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                // activity windows are ordered by the activity's timestamp
                Activity activity = ViewUtils.findActivity(view);
                if (activity != null) {
                    String instanceKey = ObjectUtils.getInstanceKey(activity);
                    Long timestamp = FrameSourceBase.findTimestamp(activityTimestamps, instanceKey);
                    if (timestamp != null) {
                        insertByZOrder(views, windowTimestamps, view, timestamp);
                    }
                }
            } else {
                views.add(view);
                windowTimestamps.add(0L);
            }
        }
    }

    /**
     * Builds the list of extra views to draw after view. It starts with parentView's children, but
     * keeps them only if a child's behavior params report a nonzero dependency flag. It then
     * climbs the ancestors and adds each level's other children. At a coordinator level,
     * dependency-sorted order is used when reflection allows.
     */
    private void collectSiblingViews(View view, ViewGroup parentView) {
        List<View> viewsToDraw = mChildViewsByParent.get(view);
        if (viewsToDraw == null) {
            viewsToDraw = new ArrayList<>();
            mChildViewsByParent.put(view, viewsToDraw);
        } else {
            viewsToDraw.clear();
        }

        boolean hasDependentChildren = false;

        int childCount = parentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = parentView.getChildAt(i);
            viewsToDraw.add(v);

            final ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (CoordinatorHelper.isBehaviorParams(lp)) {
                hasDependentChildren |= CoordinatorHelper.getDependencyFlags(lp, 0) != 0;
            }
        }

        if (!hasDependentChildren) {
            viewsToDraw.clear();
            return;
        }

        ViewParent grandParent = parentView.getParent();
        // The climb stops at the first parent that is not a ViewGroup, such as the view root.
        while (grandParent instanceof ViewGroup) {
            ViewGroup grandParentView = (ViewGroup) grandParent;
            boolean dependentSorted = CoordinatorHelper.hasDependentChildren(grandParentView)
                    && addCoordinatorDependents(grandParentView, parentView, viewsToDraw);

            if (!dependentSorted) {
                for (var i = 0; i < grandParentView.getChildCount(); i++) {
                    View cv = grandParentView.getChildAt(i);
                    if (cv != parentView) {
                        viewsToDraw.add(cv);
                    }
                }
            }

            grandParent = grandParent.getParent();
            parentView = grandParentView;
        }
    }

    /**
     * Reads the coordinator's dependency-sorted child list by reflection and adds every child
     * except item. Returns false if the value is not a List or on any failure, and failure
     * disables this path permanently.
     */
    private boolean addCoordinatorDependents(ViewGroup coordinator, View item, List<View> viewsToDraw) {
        if (mCoordinatorFailed) {
            return false;
        }

        try {
            Object childrenRef = ViewReflectionCache.getDependencySortedChildrenField(coordinator).get(coordinator);
            if (childrenRef instanceof List) {
                List<View> children = (List<View>) childrenRef;
                for (View child : children) {
                    if (child != item) {
                        viewsToDraw.add(child);
                    }
                }

                return true;
            }
        } catch (Exception e) {
            JalvibexLog.error(TAG, "Failed to process CoordinatorLayout.mDependencySortedChildren", e);
            mCoordinatorFailed = true;
        }

        return false;
    }

    // side-effect!: adds collected ripple drawables into a collection
    private void collectRippleDrawables(View view, Drawable drawable, boolean isThrottled)
            throws NoSuchFieldException, IllegalAccessException {
        // Null ends the recursion, for example a wrapper with no inner drawable.
        if (drawable == null) {
            return;
        }

        // Nothing happens unless the ripple is active or has exiting ripples. If it is active, or
        // has exits while throttled, the frame is aborted. Otherwise the exits are scanned.
        // Example: exitCount 2 with one exit unfinished sets mAbortDraw and returns before the
        // ripple is recorded.
        if (drawable instanceof RippleDrawable) {
            RippleDrawable ripple = (RippleDrawable) drawable;
            var activeField = ViewReflectionCache.getRippleActiveField();
            var hoveredField = ViewReflectionCache.getBackgroundActiveField();
            var exitCountField = ViewReflectionCache.getExitingRipplesCountField();

            int exitCount = exitCountField.getInt(ripple);
            boolean isPressed = activeField.getBoolean(ripple) || hoveredField.getBoolean(ripple);

            if (isPressed || exitCount > 0) {
                if (isPressed || isThrottled) {
                    mAbortDraw = true;
                } else {
                    if (exitCount > 0) {
                        var exitingField = ViewReflectionCache.getExitingRipplesField();
                        if (exitingField != null) {
                            try {
                                var exitings = (Object[]) exitingField.get(ripple);
                                if (exitings != null) {
                                    for (var i = 0; i < exitings.length; i++) {
                                        var item = exitings[i];
                                        if (item != null) {
                                            var finishedField = ViewReflectionCache.getHasFinishedExitField(item);
                                            if (finishedField != null && !finishedField.getBoolean(item)) {
                                                mAbortDraw = true;
                                                return;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                // After a scan failure, the ripple is recorded as if all of its
                                // exits had finished.
                                JalvibexLog.error(TAG, ex.getMessage(), ex);
                            }
                        }
                    }

                    // save also clears the ripple's active flags and mask and background
                    // references. RippleStateSnapshot.restore with the same ripple puts them back.
                    mRipples.add(ripple);
                    getRippleState(mRipples.size() - 1).save(ripple);

                    if (exitCount > 0) {
                        mRippleViews.add(view);
                    }
                }
            }
        } else if (drawable instanceof DrawableWrapper) {
            collectRippleDrawables(view, ((DrawableWrapper) drawable).getDrawable(), isThrottled);
        } else if (drawable instanceof InsetDrawable) {
            collectRippleDrawables(view, ((InsetDrawable) drawable).getDrawable(), isThrottled);
        } else if (drawable instanceof ClipDrawable && (drawable.getConstantState() != null)) {
            // The clip field is looked up per constant-state class. A null field stops the
            // recursion for this drawable.
            Class<?> clazz = drawable.getConstantState().getClass();
            Field clipperField = ViewReflectionCache.getClipDrawableField(clazz);
            if (clipperField == null) {
                return;
            }

            Object clipper = clipperField.get(drawable.getConstantState());
            if (clipper instanceof Drawable) {
                collectRippleDrawables(view, (Drawable) clipper, isThrottled);
            }
        } else if (drawable instanceof RotateDrawable) {
            collectRippleDrawables(view, ((RotateDrawable) drawable).getDrawable(), isThrottled);
        } else if (drawable instanceof ScaleDrawable) {
            collectRippleDrawables(view, ((ScaleDrawable) drawable).getDrawable(), isThrottled);
        } else if (drawable instanceof LayerDrawable) {
            // Every layer is visited in index order, so ripples nested at any depth are found.
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = 0, count = layers.getNumberOfLayers(); i < count; i++) {
                collectRippleDrawables(view, layers.getDrawable(i), isThrottled);
            }
        }
    }

    /**
     * Grows the pool until index is valid. Example: size 1 and index 3 add three snapshots, giving
     * size 4.
     */
    private RippleStateSnapshot getRippleState(int index) {
        while (index >= mRippleStates.size()) {
            mRippleStates.add(new RippleStateSnapshot());
        }

        return mRippleStates.get(index);
    }

    /**
     * Adds the left and top of the child and of each ancestor below parent; parent's own offset is
     * not added. Example: child top 30 inside a group at top 200 whose parent is parent adds 230
     * to rect.top. The walk also stops at a non-View parent.
     */
    private void offsetRectToView(View parent, View child, Rect rect) {
        if (child == parent) {
            return;
        }

        do {
            rect.top += child.getTop();
            rect.left += child.getLeft();

            if (!(child.getParent() instanceof View)) {
                break;
            }

            child = (View) child.getParent();
        } while (child != parent);
    }

    /**
     * Zero-sized views count as drawn. Views that are not laid out, not attached, not shown, or
     * whose bounds fail return false. The canvas is restored to its saved count in every case,
     * including the retry and the rethrow.
     */
    private boolean drawViewToBitmap(View view, Rect viewRect, OrientationInfo orientationAtStart, boolean useHardwareBitmap) {
        if ((view.getWidth() <= 0) || (view.getHeight() <= 0)) {
            return true;
        }

        if (!ViewUtils.isLaidOutSafe(view, true) || !ViewUtils.isAttachedToWindowSafe(view)) {
            return false;
        }

        final boolean isViewVisible = view.isShown();
        if (!isViewVisible) {
            return false;
        }

        boolean ret = updateFrameBounds(view, viewRect, orientationAtStart);
        if (!ret) {
            return false;
        }

        int saved = prepareCanvas(canvas, view);
        try {
            drawViewTo(view, useHardwareBitmap, canvas);
        } catch (Exception e) {
            // Only this message triggers a retry. The view's area is erased and the view is redrawn
            // through a software canvas on the same bitmap. Any other exception is logged and
            // rethrown.
            if ("Software rendering doesn't support hardware bitmaps".equals(e.getMessage())) {
                // unusedRect holds the view's target area from updateFrameBounds, so only that
                // area is erased before the redraw.
                CanvasScope scope = new CanvasScope();
                try {
                    Canvas softwareCanvas = scope.begin(bitmap);
                    softwareCanvas.save();
                    softwareCanvas.clipRect(unusedRect);
                    softwareCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    softwareCanvas.restore();
                    prepareCanvas(softwareCanvas, view);
                    drawViewTo(view, useHardwareBitmap, softwareCanvas);
                    scope.end();
                } finally {
                    scope.close();
                }
            } else {
                JalvibexLog.error(TAG, "view draw failed", e);
                throw e;
            }
        } finally {
            canvas.restoreToCount(saved);
        }

        return true;
    }

    /**
     * Three paths. A true flag draws only the background. Otherwise the reflective dispatch path
     * is tried first. Failing that, the one-time background is drawn if pending, then view.draw.
     */
    private void drawViewTo(View view, boolean useHardwareBitmap, Canvas canvas) {
        if (useHardwareBitmap) {
            drawViewBackground(view, canvas);
            return;
        }

        if (drawViewWithoutBackground(view, canvas)) {
            return;
        }

        if (pendingDraw && !mBackgroundDrawFailed) {
            drawViewBackground(view, canvas);
            pendingDraw = false;
        }

        view.draw(canvas);
    }

    /**
     * Scales by 1/scale and translates by unusedRect's origin times scale, so view coordinates
     * land at unusedRect in the bitmap. Example: scale 2 and unusedRect.left 100 put view x = 400
     * at bitmap x = 300.
     */
    private int prepareCanvas(Canvas canvas, View view) {
        int saved = canvas.save();
        canvas.scale(1f / scale, 1f / scale);
        canvas.translate(unusedRect.left * scale, unusedRect.top * scale);

        // A draw filter is applied only when display scale is below 1, and it is created once and
        // reused.
        if (JalvibexController.getInstance().getDisplaySettings().getScale() < 1) {
            if (drawFilter == null) {
                drawFilter = new PaintFlagsDrawFilter(197, 0);
            }

            canvas.setDrawFilter(drawFilter);
        }

        // A nonzero drawing-cache color is painted over the view's bounds first. The shared
        // paint's color is then put back.
        int drawingCacheBackgroundColor = view.getDrawingCacheBackgroundColor();
        if (drawingCacheBackgroundColor != 0) {
            int color = paint.getColor();
            paint.setColor(drawingCacheBackgroundColor);
            canvas.drawRect(0f, 0f, view.getWidth(), view.getHeight(), paint);
            paint.setColor(color);
        }

        return saved;
    }

    /**
     * Used only on API levels up to P, for views whose private flags have the 0x80 bit. It runs
     * dispatchDraw and draws a non-empty overlay instead of view.draw. Returns true only when it
     * drew.
     */
    private boolean drawViewWithoutBackground(View viewToDraw, Canvas canvas) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        }

        if (mDrawWithoutBackgroundFailed) {
            return false;
        }

        try {
            Field flagsField = ViewReflectionCache.getPrivateFlagsField();
            int flags = ((Integer) flagsField.get(viewToDraw)).intValue();
            // 0x80: the view is flagged to skip drawing itself
            if ((flags & 0x80) != 0x80) {
                return false;
            }

            Method methodToInvoke = ViewReflectionCache.getDispatchDrawMethod();
            methodToInvoke.invoke(viewToDraw, canvas);

            Method checkOverlay = ViewReflectionCache.isOverlayEmptyMethod();
            // The overlay is drawn only when it exists and its reflective emptiness check returns
            // false.
            if (viewToDraw.getOverlay() != null && !(Boolean) checkOverlay.invoke(viewToDraw.getOverlay())) {
                ((View) ViewReflectionCache.getOverlayViewMethod().invoke(viewToDraw.getOverlay())).draw(canvas);
            }

            return true;
        } catch (Exception e) {
            JalvibexLog.error(TAG, "Failed to draw view without background.", e);

            if (RenderErrors.isUnsupported(e)) {
                mDrawWithoutBackgroundFailed = true;
            }
        }

        return false;
    }

    /**
     * Failures are logged; only unsupported-operation errors set mBackgroundDrawFailed.
     */
    private void drawViewBackground(View view, Canvas canvas) {
        try {
            ViewReflectionCache.getDrawBackgroundMethod().invoke(view, canvas);
        } catch (Exception e) {
            JalvibexLog.error(TAG, "Failed to draw view background.", e);

            if (RenderErrors.isUnsupported(e)) {
                mBackgroundDrawFailed = true;
            }
        }
    }

    /**
     * Starts from targetRect in landscape or sourceRect otherwise. When viewRect is given and
     * DisplayMatchUtils.isSwappedPair rejects the dimensions, it shifts and sizes unusedRect by
     * viewRect divided by scale. Example: source origin (0, 0), viewRect (0, 200, 1080, 1920),
     * scale 2 give (0, 100, 540, 960).
     */
    private boolean updateFrameBounds(View view, Rect viewRect, OrientationInfo orientationAtStart) {
        Rect srcRect = (orientationAtStart == OrientationInfo.Landscape) ? targetRect : sourceRect;

        RectUtils.copy(srcRect, unusedRect);
        // Without a rect, drawing proceeds only when isSwappedPair accepts the view and bitmap
        // dimensions.
        if ((viewRect == null) && !(DisplayMatchUtils.isSwappedPair(
                view.getWidth(), bitmapSize.getWidth(),
                view.getHeight(), bitmapSize.getHeight()))) {
            JalvibexLog.warn(TAG, "viewRect is null in updateFrameBitmap() method");
            return false;
        }

        if ((viewRect != null) && !DisplayMatchUtils.isSwappedPair(
                viewRect.width(), bitmapSize.getWidth(),
                viewRect.height(), bitmapSize.getHeight())) {
            unusedRect.left += (int) (viewRect.left / scale);
            unusedRect.top += (int) (viewRect.top / scale);
            unusedRect.right = unusedRect.left + (Math.round(viewRect.width() / scale));
            unusedRect.bottom = unusedRect.top + (Math.round(viewRect.height() / scale));
        }

        return true;
    }

    private void obtainFrame(CaptureType captureType) {
        // This check is outside the try, so the finally block does not run and no next frame is
        // posted; the video loop ends here.
        if (!isOwnerAlive() && (captureType == CaptureType.Video)) return;

        try {
            // Cleared first so every early exit below leaves the frame marked as unusable, unless
            // it sets a time itself.
            lastTimestamp = null;

            layoutTracker.update(JalvibexController.getInstance());
            updateBitmap(captureType);

            // With an unchanged layout the frame counts as valid and nothing is redrawn. The pixel
            // copy is also skipped, because both readers check hasChanged.
            if (!layoutTracker.hasChanged()) {
                if (bitmap == null) {
                    updateBitmap(captureType);
                }

                lastTimestamp = System.currentTimeMillis();
                return;
            }

            if (isCapturePaused()) {
                lastTimestamp = null;
                return;
            }

            Activity activity = ActivityLifecycleTracker.getInstance().getActivity(display.getDisplayId());

            if (activity == null) {
                lastTimestamp = null;
                return;
            }

            List<View> viewsToDraw = getViewsForActivity(activity);

            if (ListUtils.isEmpty(viewsToDraw)) {
                return;
            }

            // -1 means no previous count. A change in window count, for example 1 to 2 when a
            // dialog opens, marks mediumThrottle dirty.
            if ((frameCounter != -1) && (frameCounter != viewsToDraw.size())) {
                mediumThrottle.setDirty(true);
            }

            frameCounter = viewsToDraw.size();
            lastTimestamp = System.currentTimeMillis();

            OrientationInfo orientationAtStart = OrientationInfo.getCurrent();
            // List.hashCode depends on the elements and their order, so a changed or reordered
            // window set usually changes this value.
            int viewsHash = viewsToDraw.hashCode();
            boolean orientationChanged = (settings != null) && (orientationAtStart != settings);
            // A new orientation or a single-frame capture starts from a black bitmap.
            if (orientationChanged || (captureType == CaptureType.SingleFrame)) {
                //draw screenshot on a new background bitmap
                canvas.drawRGB(0, 0, 0);
            } else {
                if ((cachedValue != null) && (cachedValue != viewsHash)) {
                    //fill bitmap with black on views change
                    canvas.drawRGB(0, 0, 0);
                }
            }

            //add scroll event listener
            if ((cachedValue == null) || (cachedValue != viewsHash)) {
                observeScrollChanges(viewsToDraw);
            }

            // The orientation and hash are stored before the throttle check, so a dropped frame
            // still updates the comparison state for the next frame.
            settings = orientationAtStart;
            cachedValue = viewsHash;

            if (orientationChanged) {
                slowThrottle.setDirty(true);
            }

            // When a throttle reports ongoing changes, the frame is dropped without drawing.
            if (needsRedraw()) {
                lastTimestamp = null;
                return;
            }

            drawViews(viewsToDraw, orientationAtStart);
        } catch (Exception | OutOfMemoryError e) {
            JalvibexLog.error(TAG, "mObtainNextFrameRunnable failed", e);
            lastTimestamp = null;
        } finally {
            // For Video this runs after every return inside the try and after failures, so the
            // loop continues.
            if (captureType == CaptureType.Video) {
                handler.post(mNextFrameRunnable);
            }
        }
    }

    /**
     * Draws windows bottom to top. It stops early when a ripple aborts the draw or the orientation
     * changes mid-frame, and drops the frame in both cases. A window's rect comes from
     * WindowTracker's cache, else from getViewRect, and may stay null.
     */
    private void drawViews(List<View> viewsToDraw, OrientationInfo orientationAtStart) {
        mAbortDraw = false;

        boolean isViewThrottled = mediumThrottle.isTriggered();

        for (int i = 0; i < viewsToDraw.size(); i++) {
            if (!mDrawDeferred) {
                mDrawDeferred = !shouldSkipView(viewsToDraw.get(i), isViewThrottled);
            }

            // this will cover a case when ripple effect appear
            // when we draw view frame bitmap
            if (mAbortDraw) {
                lastTimestamp = null;
                break;
            }

            if (OrientationInfo.getCurrent() != orientationAtStart) {
                lastTimestamp = null;
                if (!mDrawDeferred) {
                    mDrawDeferred = !canContinue();
                }

                break;
            }

            View decorView = viewsToDraw.get(i);
            collectChildViews(decorView, decorView);
            Rect viewRect = WindowTracker.getInstance().getCachedRect(decorView);

            if (viewRect == null) {
                try {
                    viewRect = getViewRect(decorView, false);
                } catch (Exception e) {
                    JalvibexLog.error(TAG, "Failed to get decor view rect via getDecorViewRect()", e);
                }
            }

            boolean ret = drawChildViews(decorView, viewRect, orientationAtStart);
            if (!ret) {
                // Only a failure on the last, topmost window drops the frame; failures on lower
                // windows are tolerated.
                if (i == viewsToDraw.size() - 1) {
                    lastTimestamp = null;
                }
            }

            if (!mDrawDeferred) {
                mDrawDeferred = !canContinue();
            }
        }
    }

    /**
     * sync=true blocks for the lock. Otherwise a busy lock reschedules this capture with the delay
     * computed for a null timestamp.
     */
    private void captureFrame(CaptureType captureType, boolean sync) {
        if (sync) {
            CaptureLock.acquireLock();
        } else if (!CaptureLock.getLock().tryLock()) {
            DelayedRunner.postDelayed(mCaptureRunnable, FrameTiming.computeFrameDelay(null));
            return;
        }

        try {
            obtainFrame(captureType);
        } finally {
            CaptureLock.releaseLock();
        }
    }

    private static boolean hasRepeatingAnimation(AnimatorSet set) {
        if (set == null) {
            return false;
        }

        ArrayList<Animator> childAnimations = set.getChildAnimations();
        boolean ret = false;

        for (var i = 0; i < childAnimations.size(); i++) {
            Animator animator = childAnimations.get(i);

            if (animator instanceof AnimatorSet) {
                ret |= hasRepeatingAnimation((AnimatorSet) animator);
            } else if (animator instanceof ValueAnimator) {
                ret |= ((ValueAnimator) animator).getRepeatCount() != ValueAnimator.INFINITE;
            }

            if (ret) {
                break;
            }
        }

        return ret;
    }

    /**
     * Returns the live buffer that the capture paths overwrite; no copy is made.
     */
    public ByteBuffer getFrameBuffer() {
        return pixelBuffer;
    }

    public FrameInfo getFrameInfo() {
        return rowBuffer;
    }

    /**
     * One synchronous capture. SingleFrame clears the bitmap to black, and no next-frame runnable
     * is posted. Returns false when the frame was dropped. When the layout is unchanged it returns
     * true without copying, leaving the buffer's earlier contents.
     */
    public boolean captureSingleFrame() {
        CaptureType captureType = CaptureType.SingleFrame;
        updateScale(captureType);

        CaptureLock.acquireLock();
        try {
            obtainFrame(captureType);

            if (lastTimestamp == null) {
                return false;
            }

            if (layoutTracker.hasChanged()) {
                ((Buffer) pixelBuffer).rewind();
                bitmap.copyPixelsToBuffer(pixelBuffer);
            }

            return true;
        } finally {
            CaptureLock.releaseLock();
        }
    }

    /**
     * Holds four RippleDrawable values taken by save, which also clears them: both flags to false
     * and both references to null. restore writes the saved values back.
     */
    private static class RippleStateSnapshot {
        boolean savedFocused;
        boolean savedPressed;
        Object savedMask;
        Object savedBackground;

        void save(RippleDrawable ripple) throws NoSuchFieldException, IllegalAccessException {
            savedFocused = ViewReflectionCache.getRippleActiveField().getBoolean(ripple);
            ViewReflectionCache.getRippleActiveField().setBoolean(ripple, false);

            savedPressed = ViewReflectionCache.getBackgroundActiveField().getBoolean(ripple);
            ViewReflectionCache.getBackgroundActiveField().setBoolean(ripple, false);

            savedMask = ViewReflectionCache.getRippleField().get(ripple);
            ViewReflectionCache.getRippleField().set(ripple, null);

            savedBackground = ViewReflectionCache.getBackgroundField().get(ripple);
            ViewReflectionCache.getBackgroundField().set(ripple, null);
        }

        void restore(RippleDrawable ripple) throws NoSuchFieldException, IllegalAccessException {
            ViewReflectionCache.getRippleActiveField().setBoolean(ripple, savedFocused);
            ViewReflectionCache.getBackgroundActiveField().setBoolean(ripple, savedPressed);
            ViewReflectionCache.getRippleField().set(ripple, savedMask);
            ViewReflectionCache.getBackgroundField().set(ripple, savedBackground);
        }
    }

    /**
     * A window counts as opaque when it is not floating and either its theme is not translucent or
     * its decor has a solid background. Example: a translucent theme with a solid background is
     * opaque, while a floating window never is.
     */
    private static boolean isOpaqueWindow(View decorView, ActivityThemeInfo themeInfo) {
        boolean isSolid = ViewUtils.hasSolidBackground(decorView, false);
        return (!themeInfo.IsWindowTranslucent || isSolid) && !themeInfo.IsWindowFloating;
    }
}
