/*
 * Captures the app's visible windows into one video frame by having PixelCopy copy each window, or
 * the SurfaceView inside it, into a bitmap and then composing those bitmaps onto the shared
 * canvas. runCapture takes CaptureLock and calls drawFrame, which pairs WindowManagerAccess views
 * with their root surfaces, orders them by activity timestamps and window type, and requests
 * copies for up to the last three targets. Each FrameBuffer callback counts completions under
 * CaptureLock, and the one that completes the count calls finishFrame, which draws the buffers,
 * hands the pixels to the sink and posts the next capture. pendingFrames and completedFrames are
 * shared between the capturing code and the callbacks, and a new video capture is skipped while
 * copies are outstanding. ViewTargets and bitmaps are pooled and reused from frame to frame.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.LruCache;
import android.util.Size;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.jalvibex.library.InternalLog;
import com.jalvibex.library.SdkController;
import com.jalvibex.library.OrientationInfo;
import com.jalvibex.library.CaptureState;
import com.jalvibex.library.data.ActivityThemeInfo;
import com.jalvibex.library.data.InternalVideoMode;
import com.jalvibex.library.CaptureException;
import com.jalvibex.library.ActivityLifecycleTracker;
import com.jalvibex.library.DrawCounter;
import com.jalvibex.library.WindowManagerAccess;
import com.jalvibex.library.RectUtils;
import com.jalvibex.library.HandlerUtils;
import com.jalvibex.library.ListUtils;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.gui.ViewUtils;
import com.jalvibex.library.CaptureType;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

/**
 *
 * Mechanism of frames capture based on the list of views obtained from WindowManagerAccess.
 *
 */
final class WindowFrameCapture extends FrameRendererBase {
    private final static String TAG = "f";

    /**
     * Delay before the first capture posted by start().
     */
    private final static int CAPTURE_DELAY_MILLIS = 50;

    /**
     * Caps how many of the topmost windows are copied per frame; drawViews only walks the last
     * this-many targets.
     */
    private final static int EXTREME_MAX_ACTIVITY_WINDOWS = 3;

    /**
     * Two slots per window, because drawView may request one copy of the window and a second of
     * its SurfaceView, giving six slots in all.
     */
    private final FrameBuffer[] frameBuffers = new FrameBuffer[EXTREME_MAX_ACTIVITY_WINDOWS * 2];

    /**
     * Entries are keyed by bitmapKey, so one slot index and size maps to one bitmap; the capacity
     * matches the number of frame buffers.
     */
    private final BitmapCache bitmapCache = new BitmapCache(frameBuffers.length);

    /**
     * Maps a window root to its first SurfaceView, or to a reference holding null when none was
     * found, so the view tree is searched once per root; removeViewRect drops the entry.
     */
    private final WeakHashMap<View, WeakReference<SurfaceView>> surfaceViewCache = new WeakHashMap<>();

    /**
     * Screen position of a SurfaceView's owner view; layoutChangeListener2 removes the entry when
     * that owner's layout changes.
     */
    private final WeakHashMap<View, Point> locationCache = new WeakHashMap<>();

    // Reused for holding the views list temporarily while sorting
    private final ArrayList<ViewTarget> windowViews = new ArrayList<>();

    // Reused for holding scaled rects to draw
    private final Rect scratchRect = new Rect();

    // Pool of reused objects, list will grow to max length and stay there
    private final List<ViewTarget> targetPool = new ArrayList<>();

    // Index in the pool that indicates the next reusable object
    private int nextTargetIndex;

    /**
     * Number of copy callbacks expected for the current frame; while above zero, drawFrame skips
     * video captures, and the callback that completes the frame resets it to zero.
     */
    private int pendingFrames;

    /**
     * Callbacks received for the current frame; compared with pendingFrames to detect the last
     * one.
     */
    private int completedFrames;

    /**
     * Its count is both the index of the next free FrameBuffer and the number of copies requested
     * so far in this frame.
     */
    private final DrawCounter frameCounter2 = new DrawCounter();

    /**
     * Single-slot list returned by getActivityViews for the activity-window fallback; the null
     * added at construction lets set(0, ...) work without growing the list.
     */
    private final ArrayList<ViewTarget> activityTargets = new ArrayList<>();

    {
        // Every slot is filled up front, so requestPixelCopy and finishFrame can index any slot
        // without a null check.
        for (int i = 0; i < frameBuffers.length; i++) {
            frameBuffers[i] = new FrameBuffer();
        }

        // Initialize activity target placeholder
        activityTargets.add(null);
    }

    /**
     * Drops the cached screen location so the next getScreenLocation call measures the owner
     * again.
     */
    private final View.OnLayoutChangeListener layoutChangeListener2 = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            synchronized (locationCache) {
                locationCache.remove(v);
            }
        }
    };

    private final Runnable captureRunnable = new Runnable() {
        @Override
        public void run() {
            runCapture();
        }
    };

    /**
     * Marking fastThrottle pending makes isCaptureBlocked return true while window mode or capture
     * settings are enabled, so frames are not copied mid-scroll.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            synchronized (fastThrottle) {
                fastThrottle.setPending(true);
            }
        }
    };

    /**
     * When true, drawView copies both the window and its SurfaceView whatever the coverage, and
     * finishFrame leaves failed surface copies unpainted instead of black.
     */
    private final boolean drawAllSurfaces;

    /**
     * Reads the "forceDrawAllSurfaces" option once, defaulting to false.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public WindowFrameCapture(@NonNull FrameSink context,
            @NonNull Handler handler,
            @NonNull ScreenCapture owner,
            @NonNull InternalVideoMode videoMode,
            @NonNull Display display) {
        super(context, handler, owner, videoMode, display);

        drawAllSurfaces = SdkController.getInstance().getBooleanOption("forceDrawAllSurfaces", Boolean.FALSE);
    }

    /**
     * Returns null when flagEnabled is set, when the root and view lists cannot be paired, or when
     * a base application window has no activity. Otherwise it walks the ordered windows from the
     * top down, prepending each, so the result stays bottom-to-top, and stops at the first
     * non-floating base or application window. Example: [A base, floating dialog, popup] gives
     * popup, then the dialog (floating, so continue), then A (non-floating, stop), producing [A,
     * dialog, popup]. On an exception the windows gathered so far are returned.
     */
    private List<ViewTarget> getViewsToDraw(Activity activity) {
        if(flagEnabled) {
            return null;
        }

        List<ViewTarget> result = new LinkedList<>();
        try {
            List<Object> mRoots = WindowManagerAccess.getInstance().getRoots();
            List<View> mViews = WindowManagerAccess.getInstance().getViews();

            // Index i of the views list must match index i of the roots list; unequal sizes mean
            // the pairs cannot be trusted.
            if(mViews == null || mRoots == null || mViews.size() != mRoots.size()) {
                return null;
            }

            // Sort the windows, then walk them from the top down, stopping at the first
            // base application window that is not floating.
            windowViews.clear();

            collectViews(mViews, mRoots, activity, windowViews);

            for (int i = windowViews.size() - 1; i >= 0; i--) {
                ViewTarget vt = windowViews.get(i);
                View v = vt.view;
                Context context = v.getContext();
                if(context == null)
                    continue;

                result.add(0, vt);

                // The cast holds because collectWindowViews only keeps views whose params are
                // WindowManager.LayoutParams.
                int windowType = ((WindowManager.LayoutParams) v.getLayoutParams()).type;
                if(windowType == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                    Activity topActivity = ViewUtils.findActivity(v);
                    if(topActivity == null) {
                        return null;
                    }

                    if(isNotFloating(getThemeInfo(topActivity.getTheme()))) {
                        // If this base view is not floating, no need to check lower ones
                        break;
                    }
                }
                else if(windowType == WindowManager.LayoutParams.TYPE_APPLICATION) {
                    if (context instanceof ContextThemeWrapper && isNotFloating(getThemeInfo(context.getTheme()))) {
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            InternalLog.error(TAG, "getViewsToDrawFromWindowManager failed", ex);
            // A partial list is still usable, so it is returned rather than null, letting the
            // caller copy what was found.
            return result;
        }
        finally {

            // windowViews is shared scratch and is cleared on every exit; the ViewTargets it held
            // stay in the result and return to the pool through releaseTargets.
            windowViews.clear();
        }
        return result;
    }

    /**
     * Reaches the view's ViewRootImpl and its surface field through ViewReflectionCache. Returns
     * false when there is no root, the field cannot be found, or the surface is not a valid
     * Surface. Exceptions from the initial invoke propagate to drawFrame, which catches them.
     */
    private boolean isSurfaceValid(View view) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {
        Method method = ViewReflectionCache.getViewRootImplMethod();
        Object viewRootImpl = method.invoke(view, null);
        if (viewRootImpl == null) {
            return false;
        }

        Field internalSurfaceField = null;
        try {
            internalSurfaceField = ViewReflectionCache.getSurfaceField(viewRootImpl);
        } catch (Exception ex) {
            InternalLog.warning(TAG, "Call to the getSurfaceField() method failed with exception: " + ex);
        }

        if (internalSurfaceField == null) {
            InternalLog.warning(TAG, "mSurface field not found in ViewRootImpl class hierarchy starting with "
                    + viewRootImpl.getClass());
            return false;
        }
        final Object internalSurfaceObject = internalSurfaceField.get(viewRootImpl);
        return internalSurfaceObject instanceof Surface && ((Surface) internalSurfaceObject).isValid();
    }

    /**
     * Returns the cached point if present; otherwise it measures the owner found by
     * CaptureState.findOwnerView, or uses (0,0) when no owner exists. Only the no-owner point is
     * stored here.
     */
    private Point getScreenLocation(View v) {
        synchronized (locationCache) {
            Point cached = locationCache.get(v);
            if(cached == null) {
                View owner = CaptureState.findOwnerView(v);
                if(owner == null) {
                    cached = new Point(0, 0);
                    locationCache.put(v, cached);
                }
                else {
                    owner.getLocationOnScreen(viewLocation);
                    cached = new Point(viewLocation[0], viewLocation[1]);
                    // Removing before adding keeps a single registration even though this runs on
                    // repeated lookups.
                    owner.removeOnLayoutChangeListener(layoutChangeListener2);
                    owner.addOnLayoutChangeListener(layoutChangeListener2);
                }

                return cached;
            }

            return cached;
        }
    }

    @Override
    public boolean start(long startTime) {
        // Clears any leftover count so the first video capture is not skipped.
        pendingFrames = 0;

        updateScale(CaptureType.Video);

        // This will asynchronously start Runnable that makes bitmaps
        HandlerUtils.postDelayed(captureRunnable, CAPTURE_DELAY_MILLIS);

        return super.start(startTime);
    }

    @Override
    public void reset() {
        super.reset();

        // Eviction recycles each cached bitmap through BitmapCache.entryRemoved.
        bitmapCache.evictAll();

        pendingFrames = 0;

        // Nulling these makes the next drawFrame treat the layout as new, clearing the canvas and
        // re-registering scroll listeners.
        this.settings = null;
        this.cachedValue = null;
    }

    /**
     * Remove-then-add keeps one scroll listener per view tree even when this runs for every layout
     * change.
     */
    private void updateScrollListeners(List<ViewTarget> views) {
        for(ViewTarget t : views) {
            View v = t.getTargetView();
            if(v != null) {
                v.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
                v.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
            }
        }
    }

    /**
     * Resets the pool index so this frame's targets reuse pooled objects from the start. If the
     * window manager gives nothing, it falls back to the activity's own window wrapped in one
     * target. It returns null when even that window is not available.
     */
    private List<ViewTarget> getActivityViews(@NonNull Activity activity) {
        nextTargetIndex = 0;

        List<ViewTarget> result = getViewsToDraw(activity);
        if (!ListUtils.isEmpty(result)) {
            return result;
        } else {
            Window activityWindow = getActivityWindow(activity);
            if (activityWindow != null) {
                ViewTarget vt = obtainTarget();
                vt.setWindowTarget(activityWindow);
                activityTargets.set(0, vt);
                return activityTargets;
            }
        }

        return null;
    }

    /**
     * Builds the timestamp-ordered list, moves the given activity's base window to the highest
     * base slot, then places each activity above… below its own child windows.
     */
    private void collectViews(List<View> mViews, List<Object> mRoots, Activity activity, ArrayList<ViewTarget> result) {
        // Swap the current activity view so that it is the last one.
        if(!mViews.isEmpty()) {
            collectWindowViews(mViews, mRoots, result);
            swapActivityViewToEnd(result, activity);
            orderByActivity(result);
        }
    }

    /**
     * For each application window whose theme wrapper's base is an Activity, if that activity's
     * base window sits later in the list, the two swap so the base window comes first. Example:
     * [dialog of B, A, B] at i=0 finds B at index 2 and becomes [B, A, dialog of B].
     */
    private static void orderByActivity(ArrayList<ViewTarget> views)  {
        for (int i = 0; i < views.size(); i++) {
            ViewTarget vt = views.get(i);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) vt.view.getLayoutParams();
            if (lp.type == WindowManager.LayoutParams.TYPE_APPLICATION
                    && vt.view.getContext() instanceof ContextThemeWrapper) {
                ContextWrapper contextThemeWrapper = (ContextThemeWrapper)vt.view.getContext();
                if (contextThemeWrapper.getBaseContext() instanceof Activity) {
                    Activity activity = (Activity)contextThemeWrapper.getBaseContext();
                    int foundIndex = indexOfActivityView(views, activity);
                    if (foundIndex > i) {
                        views.set(i, views.get(foundIndex));
                        views.set(foundIndex, vt);
                    }
                }
            }
        }
    }

    /**
     * Swaps the activity's base window with the last base application window at or above it.
     * Example: [A, popup, B base, toast] for activity A gives idx 0, the scan finds B at 2, and
     * the result is [B, popup, A, toast]. Nothing happens when A is absent, already last, or is
     * the only base window in range.
     */
    private static void swapActivityViewToEnd(ArrayList<ViewTarget> views, Activity activity) {
        int idx = indexOfActivityView(views, activity);
        if(idx < 0 || idx >= views.size() - 1) {
            return;
        }

        int baseIdx = 0;
        for(int i = views.size() - 1; i >= idx; i--) {
            View v = views.get(i).view;
            if(isBaseApplicationWindow(v)) {
                baseIdx = i;
                break;
            }
        }

        if(baseIdx > idx) {
            ViewTarget tempTarget = views.get(idx);
            views.set(idx, views.get(baseIdx));
            views.set(baseIdx, tempTarget);
        }
    }

    /**
     * Index of the first base application window whose activity is the given one, or -1 when there
     * is none.
     */
    private static int indexOfActivityView(ArrayList<ViewTarget> views, Activity activity) {
        int idx = -1;
        for(int i = 0; i < views.size(); i++) {
            View v = views.get(i).view;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
            if(lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                if(ViewUtils.findActivity(v) == activity) {
                    idx = i;
                    break;
                }
            }
        }

        return idx;
    }

    /**
     * Packs the slot index, width and height into one key. Example: index 1, rect 1080x2340 gives
     * 100000000 + 1080 + 23400000 = 123401080.
     */
    private static Long bitmapKey(final Rect rect, int index) {
        return  index * 100000000L + rect.width() + rect.height() * 10000L;
    }

    /**
     * Tries slot keys in order for a bitmap of this size. It returns the first cached one that is
     * not held by buffers 0 to pendingCount-1, which are already assigned in this frame. At the
     * first empty slot it creates and caches a new one.
     */
    private Bitmap obtainBitmap(final Rect rect, int pendingCount)
    {
       Long key = null;
       int index = 0;
       for(; index < frameBuffers.length; index++) {
           key = bitmapKey(rect, index);
           Bitmap bm = bitmapCache.get(key);
           if(bm == null) {
               break;
           }

           boolean inUse = false;
           for(int i = 0; i < pendingCount; i++) {
               if(frameBuffers[i].bitmap == bm) {
                   inUse = true;
                   break;
               }
           }
           if(!inUse) {
               return bm;
           }
       }

        // The bitmap is the rect divided by scale; for example, scale 2 and rect 1080x2340 give
        // 540x1170.
        Bitmap bm =  Bitmap.createBitmap(
                Math.round(rect.width() / scale),
                Math.round(rect.height() / scale), Bitmap.Config.ARGB_8888);

        bitmapCache.put(key, bm);

        return bm;
    }

    private void drawFrame(CaptureType captureType) {
        // Returns without posting the next capture: outstanding copies will post it from
        // finishFrame, and a dead owner stops the loop.
        if((!isOwnerAlive() || pendingFrames > 0) &&  captureType == CaptureType.Video) {
            return;
        }

        // Clears the targets of the previous frame before the pool is reused.
        releaseTargets();

        // When pixel copies were requested, the next capture is scheduled once they finish
        boolean copyRequested = false;
        try {
            // A null lastTimestamp marks the frame as empty; each abort path below leaves or sets
            // it null.
            lastTimestamp = null;
            layoutTracker.refresh(SdkController.getInstance());
            updateBitmap(captureType);

            // With the layout tracker disabled no windows are copied; the timestamp is set and the
            // finally block posts the next capture.
            if(!layoutTracker.isEnabled()) {
                if(pixelBuffer == null) {
                    updateBitmap(captureType);
                }

                lastTimestamp = System.currentTimeMillis();
                return;
            }

            Activity activity = ActivityLifecycleTracker.getInstance().getActivityForDisplay(display.getDisplayId());
            if(activity == null) {
                lastTimestamp = null;
                return;
            }

            List<ViewTarget> views = getActivityViews(activity);
            if(ListUtils.isEmpty(views)) {
                return;
            }
            // frameCounter keeps the previous frame's target count, with -1 meaning none yet; a
            // change in layer count flags mediumThrottle.
            if(frameCounter != -1 && frameCounter != views.size()) {
                mediumThrottle.setPending(true);
            }

            frameCounter = views.size();
            lastTimestamp = System.currentTimeMillis();

            OrientationInfo orientationInfo = OrientationInfo.getCurrent();
            // Compared with the previous frame's hash in cachedValue; a difference clears the
            // canvas to black and re-registers scroll listeners.
            int viewsHash = views.hashCode();
            boolean inited = settings != null;
            // Orientation counts as changed only after a first frame has stored settings, and is
            // compared by identity.
            boolean orientationChanged = inited && (orientationInfo != settings);
            boolean initLayersChanged = cachedValue == null || cachedValue != viewsHash;

            if(orientationChanged || initLayersChanged) {
                canvas.drawRGB(0, 0, 0);
            }

            if(cachedValue == null ||  cachedValue != viewsHash) {
                updateScrollListeners(views);
            }

            settings = orientationInfo;
            cachedValue = viewsHash;

            if(orientationChanged) {
                slowThrottle.setPending(true);
            }

            // While blocked the frame is sent empty and no copy is requested, so the finally block
            // schedules the next attempt.
            if(isCaptureBlocked()) {
                lastTimestamp = null;
            }
            else {
                copyRequested = drawViews(views, orientationInfo, captureType);
            }
        } catch (Exception | OutOfMemoryError e) {
            InternalLog.error(TAG, "getDrawingCacheInternal failed", e);
            lastTimestamp = null;
        }
        finally {
            // When copies were requested, the last callback's finishFrame posts the next capture,
            // so posting here too would schedule the loop twice.
            if(!copyRequested) {
                HandlerUtils.postDelayed(captureRunnable, FrameRecorderBase.computeFrameDelay(lastTimestamp));
            }
        }
    }

    /**
     * Pairs each window view with the Surface read by reflection from its root at the same index.
     * Views that are null, lack window params or have no surface are skipped. Base application
     * windows also need a timestamp for their activity and are inserted in timestamp order; other
     * windows are appended with timestamp 0. The timestamps list runs parallel to result.
     */
    private void collectWindowViews(List<View> mViews, List<Object> mRoots, final ArrayList<ViewTarget> result) {
        namedTimestamps.clear();
        timestamps.clear();

        SdkController.getInstance().getTimestampTracker().collectTimestamps(namedTimestamps);

        for (int i = 0; i < mViews.size(); i++) {
            View va = mViews.get(i);
            if(va == null || !(va.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }

            Surface vs = null;
            try {
                // Windows whose root has no surface are skipped
                Object vr = mRoots.get(i);
                Object s = ViewReflectionCache.getSurfaceField(vr).get(vr);
                if(!(s instanceof  Surface)) {
                    continue;
                }
                vs = (Surface)s;

            } catch (Exception ex) {
                // skip this view
                continue;
            }

            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) va.getLayoutParams();
            if(lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                Activity activity = ViewUtils.findActivity(va);
                if(activity == null) {
                    continue;
                }

                // A base window whose activity has no tracked timestamp is left out of the frame.
                String key = ObjectUtils.getInstanceKey(activity);
                Long timestamp = findTimestamp(namedTimestamps, key);
                if(timestamp == null) {
                   continue;
                }

                insertSorted(result, timestamps, va, vs, timestamp);
            }
            else {
                ViewTarget vt = obtainTarget();
                vt.setViewTarget(va, vs);
                result.add(vt);
                timestamps.add(0L);
            }
        }
    }

    @Override
    protected void removeViewRect(View view) {
        // Also forgets the cached SurfaceView so the next lookup searches the tree again.
        super.removeViewRect(view);

        synchronized (surfaceViewCache) {
            surfaceViewCache.remove(view);
        }
    }

    /**
     * Inserts before the first entry whose timestamp is at least the given one. Example:
     * [popup(0)], then A(5) gives [popup, A]; then B(3) passes popup (0 < 3), stops at A (5 ≥ 3),
     * and gives [popup, B, A].
     */
    private void insertSorted(ArrayList<ViewTarget> result, ArrayList<Long> timestamps, View vt, Surface surface, Long timestamp) {
        int i;
        for(i = 0; i < result.size(); i++) {
            if(timestamps.get(i) >= timestamp) {
                break;
            }
        }

        ViewTarget vt2 = obtainTarget();
        vt2.setViewTarget(vt, surface);
        result.add(i, vt2);
        timestamps.add(i, timestamp);
    }

    /**
     * Copies only the topmost targets; with 5 views, startIndex is 2, so views 2, 3 and 4 are
     * drawn. It returns true when at least one copy was requested. The frame is abandoned, and
     * false returned so drawFrame reposts, when orientation changed or every drawn target failed
     * (for example, 2 failures out of 2 views).
     */
    private boolean drawViews(@NonNull List<ViewTarget> views, OrientationInfo orientationInfo, CaptureType captureType)
            throws InvocationTargetException, NoSuchMethodException, IllegalAccessException, NoSuchFieldException {

        pendingFrames = Math.min(views.size(), EXTREME_MAX_ACTIVITY_WINDOWS);
        completedFrames = 0;

        int startIndex  = Math.max(0, views.size() - EXTREME_MAX_ACTIVITY_WINDOWS);

        // Counts the frame buffers handed out to pixel copies in progress
        frameCounter2.count = 0;

        int count = views.size();
        int error = 0;

        // The orientation may have changed since drawFrame read it; copying now would place rects
        // for the wrong layout.
        if(OrientationInfo.getCurrent() != orientationInfo) {
            lastTimestamp = null;
            pendingFrames = 0;
            return false;
        }

        for(; startIndex < count; startIndex++) {
            if(!drawView(views.get(startIndex), orientationInfo, captureType, frameCounter2)) {
                // Draw failed, we did not request a pixel copy
                error++;
                pendingFrames--;
            }
        }

        pendingFrames = Math.max(0, pendingFrames);

        if(error >= Math.min(count, EXTREME_MAX_ACTIVITY_WINDOWS)) {
            lastTimestamp = null;
            pendingFrames = 0;
            return false;
        }

        /////////////////////////////////////////////////////////////////////
        // Pixel copy requests are already in progress. They are done async in
        // the callback onPixelCopyFinished()
        /////////////////////////////////////////////////////////////////////
        pendingFrames = frameCounter2.count;

        return true;
    }

    /**
     * Skips invisible views, invalid surfaces and unusable rects. When a valid SurfaceView exists,
     * the window is copied as well if the surface covers under 85% on average. Example: 1080x1170
     * in a 1080x2340 window gives (100 + 50) / 2 = 75, so both are copied; a full-size surface
     * gives 100, so only the surface is copied, at its own position. Without a SurfaceView the
     * window is copied if its rect has area. Returns true once any copy is requested.
     */
    private boolean drawView(ViewTarget vt, OrientationInfo orientationInfo, CaptureType captureType, DrawCounter frameCount)
            throws NoSuchMethodException, NoSuchFieldException, IllegalAccessException, InvocationTargetException {

        Size screenSize = DeviceInfoProvider.getInstance().getScreenSize();
        View v = vt.getTargetView();
        if (!isViewVisible(v)) {
            return false;
        }

        if (!isSurfaceValid(v)) {
            // The window's surface is not usable, nothing can be copied
            return false;
        }

        Rect viewRect = getViewRect(v, true);
        if (!isViewRectValid(v, viewRect)) {
            return false;
        }

        boolean hasBounds = viewRect != null && viewRect.width() > 0
                && viewRect.height() > 0;
        SurfaceView sv = findSurfaceView(v);
        if (sv != null && sv.getHolder() != null && sv.getHolder().getSurface() != null &&
                sv.getHolder().getSurface().isValid() &&
                sv.getWidth() > 0 && sv.getHeight() > 0) {

            // Copy the window too when the surface view covers less than 85% of it
            boolean drawBoth = drawAllSurfaces ||
                    (hasBounds &&
                    (
                            (float) sv.getWidth() / viewRect.width() * 100.0f +
                                    (float) sv.getHeight() / viewRect.height() * 100.0f
                    ) / 2 < 85);

            if(drawBoth) {
                requestPixelCopy(vt, null, viewRect, orientationInfo, captureType, frameCount);
                // The first request advanced the count, so this slot belongs to the surface copy;
                // its own rect outlives this call because setFrame keeps the reference.
                Rect svRect = frameBuffers[frameCount.count].getScratchRect();
                svRect.set(viewRect);

                // Move the rect to the surface view's position within the window
                offsetToWindow(svRect, sv);

                // Only copy the surface view if it fits the screen
                if(RectUtils.fitsWithin(screenSize, svRect)) {
                    pendingFrames++;
                    requestPixelCopy(null, sv, svRect, orientationInfo, captureType, frameCount);
                }
            }
            else {
                offsetToWindow(viewRect, sv);
                requestPixelCopy(null, sv, viewRect, orientationInfo, captureType, frameCount);
            }
        }
        else if(hasBounds) {
            // No usable surface view: copy the window itself
            requestPixelCopy(vt, null, viewRect, orientationInfo, captureType, frameCount);
        }
        else {
            return false;
        }

        return true;
    }

    /**
     * Moves the rect's corner by v's position in its window and sizes it to v. Example: rect
     * (0,0,1080,2340) with v at (0,200), size 1080x600, becomes (0,200,1080,800).
     */
    private void offsetToWindow(Rect rect, View v) {
        v.getLocationInWindow(viewLocation);
        rect.left += viewLocation[0];
        rect.top += viewLocation[1];

        rect.right = rect.left + v.getWidth();
        rect.bottom = rect.top + v.getHeight();
    }

    /**
     * Takes the next free slot, advancing the shared count, and picks a bitmap not held by earlier
     * slots. Video copies report on this renderer's handler; other capture types use
     * HandlerUtils.getHandler(). Window targets copy from the Window in the fallback case, or from
     * the root's Surface otherwise. SurfaceViews are flagged clipToScreen and carry their owner's
     * screen location.
     */
    private void requestPixelCopy(
            ViewTarget vt,
            SurfaceView sv,
            Rect rect,
            OrientationInfo orientation,
            CaptureType captureType,
            DrawCounter frameCount) {

        // With nothing to copy the slot count is not advanced, so no callback is expected.
        if(vt == null && sv == null) {
            return;
        }

        Bitmap bm = obtainBitmap(rect, frameCount.count);
        FrameBuffer listener = frameBuffers[frameCount.count++];
        Handler copyHandler = captureType == CaptureType.Video ? this.handler : HandlerUtils.getHandler();

        if(vt != null) {
            listener.setFrame(rect, bm, orientation, false, null);
            if(vt.window != null) {
                PixelCopy.request(vt.window, bm, listener, copyHandler);
            }
            else {
                PixelCopy.request(vt.surface, bm, listener, copyHandler);
            }
        }
        else {
            //This is for SurfaceViews and such. Those only get relative rectangles.
            listener.setFrame(rect, bm, orientation, true, getScreenLocation(sv));
            PixelCopy.request(sv, bm, listener, copyHandler);
        }
    }

    /**
     * A null rect is tolerated only when DisplayMatchUtils.isSwappedPair accepts the view's and
     * the bitmap's dimensions.
     */
    private boolean isViewRectValid(View view, Rect viewRect) {
        if (viewRect == null && !DisplayMatchUtils.isSwappedPair(
                view.getWidth(), bitmapSize.getWidth(),
                view.getHeight(), bitmapSize.getHeight())) {
            InternalLog.warning(TAG, "viewRect is null in updateFrameBitmap() method");
            return false;
        }
        return true;
    }

    /**
     * Starts from targetRect in landscape or sourceRect otherwise, copied into unusedRect. Unless
     * isSwappedPair matches, it is offset by the scaled source position and sized to the scaled
     * source. Example: scale 2 and source (0,200,1080,800) give left 0, top 100, width 540, height
     * 300 added to the base corner.
     */
    private void computeDestRect(Rect srcRect, OrientationInfo displayMode) {
        Rect copy = displayMode == OrientationInfo.Landscape ? targetRect : sourceRect;
        RectUtils.copy(copy, unusedRect);

        if(srcRect == null) {
            return;
        }

        if(!DisplayMatchUtils.isSwappedPair(srcRect.width(), bitmapSize.getWidth(), srcRect.height(), bitmapSize.getHeight())) {
            unusedRect.left += (int) (srcRect.left / scale);
            unusedRect.top += (int) (srcRect.top / scale);
            unusedRect.right = unusedRect.left + Math.round(srcRect.width() / scale);
            unusedRect.bottom = unusedRect.top + Math.round(srcRect.height() / scale);
        }
    }

    private void finishFrame(int pendingCount) throws IOException, CaptureException {
        // The next capture is posted first, so the loop continues even if sending the frame
        // throws.
        HandlerUtils.postDelayed(captureRunnable, FrameRecorderBase.computeFrameDelay(lastTimestamp));

        Size sizePx = DeviceInfoProvider.getInstance().getScreenSize();

        if(lastTimestamp == null) {
            sendEmptyFrame();
            return;
        }

        int drawCount = 0;
        // Slots fill in the order drawViews walks the targets, from lower to upper windows, so
        // later bitmaps overlay earlier ones.
        for(int i = 0; i < pendingCount; i++) {
            FrameBuffer fb = frameBuffers[i];
            computeDestRect(fb.frameRect, fb.displayMode);

            if (!fb.ready) {
                // The surface copy failed, paint its area black
                if(!drawAllSurfaces) {
                    paint.setColor(Color.BLACK);
                    canvas.drawRect(unusedRect, paint);
                }

                continue;
            }

            if (SdkController.getInstance().getVideoOptions().getScale() < 1.0) {
                if(drawFilter == null) {
                    drawFilter = new PaintFlagsDrawFilter(197, 0);
                }
                canvas.setDrawFilter(drawFilter);
            }

            // Clip the part of the copy that lies below the screen
            if (fb.clipToScreen && fb.frameRect.bottom > sizePx.getHeight()) {
                // Crops the part of a surface copy below the screen. Example: bottom 2500, screen
                // height 2340 and scale 2 give 80 rows cut from the bitmap and the destination.
                int clipOffset = Math.round((fb.frameRect.bottom - sizePx.getHeight()) / scale);
                scratchRect.top = 0;
                scratchRect.right = fb.bitmap.getWidth();
                scratchRect.bottom = fb.bitmap.getHeight() - clipOffset;
                unusedRect.bottom = unusedRect.bottom - clipOffset;
                canvas.drawBitmap(fb.bitmap, scratchRect, unusedRect, paint);
                drawCount++;
            }
            else if(fb.hasWindowOffset() && fb.windowOffset.y > fb.frameRect.top) {
                // Crops the rows above the owner's screen position. Example: owner y 300, frame
                // top 200 and scale 2 give 50 rows skipped.
                int topOffset = Math.round((fb.windowOffset.y - fb.frameRect.top) / scale);
                scratchRect.top = topOffset;
                scratchRect.bottom = fb.bitmap.getHeight();
                scratchRect.right = fb.bitmap.getWidth();
                unusedRect.top += topOffset;
                canvas.drawBitmap(fb.bitmap, scratchRect, unusedRect, paint);
                drawCount++;
            }
            else {
                canvas.drawBitmap(fb.bitmap, unusedRect.left, unusedRect.top, paint);
                drawCount++;
            }
        }

        // No successful bitmap was drawn, so an empty frame is sent instead of stale canvas
        // content.
        if(drawCount == 0) {
            sendEmptyFrame();
            return;
        }
        else if (layoutTracker.isEnabled()) {
            ((Buffer) pixelBuffer).rewind();
            bitmap.copyPixelsToBuffer(pixelBuffer);
        }

        int rotation = DeviceInfoProvider.getInstance().getRotation();
        context.onFrameReady(pixelBuffer, rowBuffer, layoutTracker, lastTimestamp, false, rotation, sizePx, display);
    }

    /**
     * Returns the window only when the activity is usable and its decor view exists and is
     * attached.
     */
    private static Window getActivityWindow(Activity activity) {
        if(!ViewUtils.canBeUsed(activity) || activity.getWindow() == null) {
            return null;
        }

        View decorView = activity.getWindow().peekDecorView();
        return decorView != null && ViewUtils.isAttachedToWindowSafe(decorView) ? activity.getWindow() : null;
    }

    /**
     * One slot per requested copy; it records where its bitmap goes and, as the copy listener,
     * counts completion.
     */
    private class FrameBuffer implements PixelCopy.OnPixelCopyFinishedListener {
        private Bitmap bitmap;
        private Rect frameRect;
        private OrientationInfo displayMode;
        private boolean clipToScreen;
        private boolean ready;
        private Point windowOffset;

        private Rect scratchRect;

        Rect getScratchRect() {
            if(scratchRect == null) {
                scratchRect = new Rect();
            }

            return scratchRect;
        }

        boolean hasWindowOffset() {
            return windowOffset != null && (windowOffset.x != 0 || windowOffset.y != 0);
        }

        /**
         * Keeps the rect by reference, and re-arms ready for every new request.
         */
        void setFrame(Rect frameRect, Bitmap bitmap, OrientationInfo displayMode, boolean clipToScreen, Point windowOffset) {
            this.frameRect = frameRect;
            this.bitmap = bitmap;
            this.displayMode = displayMode;
            this.clipToScreen = clipToScreen;
            this.windowOffset = windowOffset;
            this.ready = true;
        }

        /**
         * Runs under CaptureLock. Callbacks are ignored once the owner is gone or the frame's
         * count is reached. A surface copy whose source is invalid or has no data is only marked
         * not ready, so finishFrame blacks out or skips its area. Any other failure nulls
         * lastTimestamp, so the whole frame is sent empty. The callback that reaches the count
         * calls finishFrame, and resetting pendingFrames then lets drawFrame capture again.
         */
        @Override
        public void onPixelCopyFinished(int i) {
            CaptureLock.acquireLock();
            boolean allFinished = false;
            try {
                int pendingCount = pendingFrames;
                if(!isOwnerAlive() || completedFrames >= pendingCount) {
                    return;
                }

                if(clipToScreen && (i == PixelCopy.ERROR_SOURCE_INVALID || i == PixelCopy.ERROR_SOURCE_NO_DATA)) {
                    ready = false;
                }

                else if(i != PixelCopy.SUCCESS || pendingCount == 0) {
                    lastTimestamp = null;
                }

                completedFrames++;
                if(completedFrames == pendingCount) {
                    allFinished = true;

                    finishFrame(pendingCount);
                }
            }
            catch (Exception | OutOfMemoryError ex) {
                InternalLog.error(TAG, "onPixelCopyFinished failed", ex);
            }
            finally {
                if(allFinished) {
                    pendingFrames = 0;
                }
                CaptureLock.releaseLock();
            }
        }
    }

    /**
     * Sends the buffers flagged as an empty frame, stamped with the current time.
     */
    private void sendEmptyFrame() throws IOException, CaptureException {
        int rotation = DeviceInfoProvider.getInstance().getRotation();
        Size screenSize = DeviceInfoProvider.getInstance().getScreenSize();
        context.onFrameReady(pixelBuffer, rowBuffer, layoutTracker, System.currentTimeMillis(),
                true, rotation, screenSize, display);
    }

    /**
     * The search runs once per root and its result, even a null one, is cached. The layout
     * listener is registered outside the synchronized block and replaces any earlier registration.
     */
    private SurfaceView findSurfaceView(View view) {
        WeakReference<SurfaceView> ref;
        SurfaceView toPut;
        synchronized (surfaceViewCache) {
            ref = surfaceViewCache.get(view);
            if(ref != null) {
                return ref.get();
            }

            toPut = ViewUtils.getViewOfType(view, SurfaceView.class);
            surfaceViewCache.put(view, new WeakReference<>(toPut));
        }

        view.removeOnLayoutChangeListener(layoutChangeListener);
        view.addOnLayoutChangeListener(layoutChangeListener);

        return toPut;
    }

    /**
     * Requires a non-null, non-empty view that is laid out, attached and shown.
     */
    private boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }

        boolean isVisible = view.getWidth() > 0 && view.getHeight() > 0 &&
                ViewUtils.isLaidOutSafe(view, true) && ViewUtils.isAttachedToWindowSafe(view) &&
                view.isShown();

        return isVisible;
    }

    /**
     * The pool keeps its size; only the references to views, surfaces and windows are dropped
     * after each frame.
     */
    private void releaseTargets() {
        for(ViewTarget vt : targetPool) {
            vt.clearTarget();
        }
    }

    private void runCapture() {
        // tryLock keeps the handler from waiting while a callback holds the lock; the capture is
        // retried after the default delay.
        if(!CaptureLock.getLock().tryLock()) {
            HandlerUtils.postDelayed(captureRunnable, FrameRecorderBase.computeFrameDelay(null));
            return;
        }

        try {
            drawFrame(CaptureType.Video);
        }
        finally {
            releaseTargets();
            CaptureLock.releaseLock();
        }
    }

    /**
     * Capture is never blocked when both window mode and capture settings are disabled; otherwise
     * it is blocked while either throttle is pending.
     */
    private boolean isCaptureBlocked() {
        if(!SdkController.getInstance().isWindowModeEnabled()
                && !SdkController.getInstance().getCaptureSettings().isEnabled()) {
            return false;
        }

        boolean result = false;
        synchronized (fastThrottle) {
            result = fastThrottle.isPending();
        }

        return result || slowThrottle.isPending();
    }
    /**
     * Returns the pooled object at nextTargetIndex, growing the pool when needed; getActivityViews
     * resets the index each frame.
     */
    private ViewTarget obtainTarget() {
        //NOTE: Return existing object from the pool unless we need to create a new one

        int used = nextTargetIndex;
        while(targetPool.size() <= used) {
            // No unused object, need to extend the pool
            targetPool.add(new ViewTarget());
        }

        // Use the first unused object on the list
        ViewTarget result = targetPool.get(used);
        nextTargetIndex++;

        return result;
    }

    private static boolean isNotFloating(ActivityThemeInfo themeInfo) {
        return !themeInfo.IsWindowFloating;
    }

    /**
     * Either a window view with its root Surface, or an activity Window; each setter clears the
     * other form.
     */
    private static class ViewTarget {
        View view;
        Surface surface;
        Window window;

        void setViewTarget(View view, Surface surface) {
            this.view = view;
            this.surface = surface;
            this.window = null;
        }

        void setWindowTarget(Window window) {
            this.window = window;
            view = null;
            surface = null;
        }

        void clearTarget() {
            this.setWindowTarget(null);
        }

        /**
         * For window targets the decor view is peeked, so this can be null before the decor
         * exists.
         */
        View getTargetView() {
            if(window != null) {
                return window.peekDecorView();
            }
            return view;
        }
    }

    /**
     * LruCache counts entries by default, so at most one bitmap per frame slot is kept.
     */
    private static class BitmapCache extends LruCache<Long, Bitmap> {
        BitmapCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected void entryRemoved(boolean evicted, Long key, Bitmap oldValue, Bitmap newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);

            // Re-putting the same bitmap must not recycle it; only a different, displaced bitmap
            // is freed.
            if(oldValue != newValue) {
                // Free the pixels of the evicted or replaced bitmap
                oldValue.recycle();
            }
        }
    }
}
