/*
 * Resolves private framework fields and methods by reflection on first use, makes each one
 * accessible and keeps it in a static field so later calls skip the lookup. Most getters throw the
 * lookup exception, and because the cache stays null they try again on the next call. The two
 * ripple-exit getters swallow failures and return null, and also try again later.
 * getClipDrawableField tries only once and logs a failure. Getters that take an object or a class
 * resolve against the first one passed and return that handle to every later caller.
 */
package com.jalvibex.library.screencapture;

import android.graphics.Canvas;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvibex.library.JalvibexLog;
import com.jalvibex.library.shared.reflection.ReflectionHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection caches
 */

final class ViewReflectionCache {
    private static final String logTag = "n";
    /**
     * Each handle below stays null until its getter first succeeds.
     */
    private static Field exitingRipplesCountField;
    private static Field hasFinishedExitField;
    private static Field exitingRipplesField;
    private static Field rippleActiveField;
    private static Method getViewRootImplMethod;
    private static Method getOverlayViewMethod;
    private static Method getOverlayIsEmptyMethod;
    private static Field backgroundActiveField;
    private static Field privateFlagsField;
    private static Field backgroundField;
    private static Method dispatchDrawMethod;
    private static Field rippleField;
    private static Method drawBackgroundMethod;
    private static Field surfaceField;
    private static Field clipDrawableField;
    private static Field dependencySortedChildrenField;
    /**
     * Set after the first clip lookup attempt, whether it succeeded or not, so a failed lookup is
     * never repeated.
     */
    private static boolean clipFieldInitialized;

    /**
     * Uses getDeclaredField on the view's runtime class, so the field must be declared by that
     * exact class and not by a superclass; later views of other classes still get the first
     * class's handle.
     */
    public static Field getDependencySortedChildrenField(@NonNull View view) throws NoSuchFieldException {
        if (null == dependencySortedChildrenField) {
            dependencySortedChildrenField = view.getClass().getDeclaredField("mDependencySortedChildren");
            dependencySortedChildrenField.setAccessible(true);
        }

        return dependencySortedChildrenField;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    public static Field getSurfaceField(@NonNull Object surface) throws NoSuchFieldException {
        if (null == surfaceField) {
            surfaceField = ReflectionHelper.getFieldOrThrow(surface.getClass(), "mSurface");
            surfaceField.setAccessible(true);
        }

        return surfaceField;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    static Method getDispatchDrawMethod() throws NoSuchMethodException {
        if (null == dispatchDrawMethod) {
            dispatchDrawMethod = ReflectionHelper.getDeclaredMethod(View.class, "dispatchDraw", new Class[]{Canvas.class});
            dispatchDrawMethod.setAccessible(true);
        }

        return dispatchDrawMethod;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    static Method getDrawBackgroundMethod() throws NoSuchMethodException {
        if (null == drawBackgroundMethod) {
            drawBackgroundMethod = ReflectionHelper.getDeclaredMethod(View.class, "drawBackground", new Class[]{Canvas.class});
            drawBackgroundMethod.setAccessible(true);
        }

        return drawBackgroundMethod;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    static Field getHasFinishedExitField(@NonNull Object rippleCandidate) {
        if (null == hasFinishedExitField) {
            try {
                hasFinishedExitField = ReflectionHelper.getDeclaredField(rippleCandidate.getClass(), "mHasFinishedExit");
                hasFinishedExitField.setAccessible(true);
            } catch (Exception ignored) {
            }
        }

        return hasFinishedExitField;
    }

    @Nullable
    public static Field getClipDrawableField(@NonNull Class<?> drawableClass) {
        if (!clipFieldInitialized) {
            try {
                initClipDrawableField(drawableClass);
            } catch (NoSuchFieldException e) {
                JalvibexLog.logException(logTag, "Failed to initialize sClipDrawableWrappedDrawableField", e);
            }

            clipFieldInitialized = true;
        }
        return clipDrawableField;
    }

    private static void initClipDrawableField(@NonNull Class<?> clipDrawableClass) throws NoSuchFieldException {
        // The null check keeps an existing handle; this method is reached only once, through the
        // flag in getClipDrawableField.
        if (null == clipDrawableField) {
            clipDrawableField = ReflectionHelper.getFieldOrThrow(clipDrawableClass, "mDrawable");
            clipDrawableField.setAccessible(true);
        }
    }

    /**
     * Looked up on RippleDrawable directly, unlike the object-based getters, so the result never
     * depends on caller input.
     */
    static Field getExitingRipplesCountField() throws NoSuchFieldException {
        if (null == exitingRipplesCountField) {
            exitingRipplesCountField = ReflectionHelper.getDeclaredField(RippleDrawable.class, "mExitingRipplesCount");
            exitingRipplesCountField.setAccessible(true);
        }

        return exitingRipplesCountField;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    static Field getExitingRipplesField() {
        if (null == exitingRipplesField) {
            try {
                exitingRipplesField = ReflectionHelper.getDeclaredField(RippleDrawable.class, "mExitingRipples");
                exitingRipplesField.setAccessible(true);
            } catch (Exception ignored) {
            }
        }

        return exitingRipplesField;
    }

    /**
     * A no-argument lookup on View; a failure reaches the caller as NoSuchMethodException.
     */
    public static Method getViewRootImplMethod() throws NoSuchMethodException {
        if (null == getViewRootImplMethod) {
            getViewRootImplMethod = ReflectionHelper.getDeclaredMethod(View.class, "getViewRootImpl", new Class[0]);
            getViewRootImplMethod.setAccessible(true);
        }

        return getViewRootImplMethod;
    }

    /**
     * Both overlay handles are resolved on ViewOverlay with no parameters.
     */
    static Method getOverlayViewMethod() throws NoSuchMethodException {
        if (null == getOverlayViewMethod) {
            getOverlayViewMethod = ReflectionHelper.getDeclaredMethod(ViewOverlay.class, "getOverlayView", new Class[0]);
            getOverlayViewMethod.setAccessible(true);
        }

        return getOverlayViewMethod;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    static Method isOverlayEmptyMethod() throws NoSuchMethodException {
        if (null == getOverlayIsEmptyMethod) {
            getOverlayIsEmptyMethod = ReflectionHelper.getDeclaredMethod(ViewOverlay.class, "isEmpty", new Class[0]);
            getOverlayIsEmptyMethod.setAccessible(true);
        }

        return getOverlayIsEmptyMethod;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    static Field getPrivateFlagsField() throws NoSuchFieldException {
        if (null == privateFlagsField) {
            privateFlagsField = ReflectionHelper.getDeclaredField(View.class, "mPrivateFlags");
            privateFlagsField.setAccessible(true);
        }

        return privateFlagsField;
    }

    /**
     * The remaining RippleDrawable handles follow the throwing pattern: an exception leaves the
     * cache null for the next attempt.
     */
    static Field getRippleActiveField() throws NoSuchFieldException {
        if (null == rippleActiveField) {
            rippleActiveField = ReflectionHelper.getDeclaredField(RippleDrawable.class, "mRippleActive");
            rippleActiveField.setAccessible(true);
        }

        return rippleActiveField;
    }

    static Field getBackgroundActiveField() throws NoSuchFieldException {
        if (null == backgroundActiveField) {
            backgroundActiveField = ReflectionHelper.getDeclaredField(RippleDrawable.class, "mBackgroundActive");
            backgroundActiveField.setAccessible(true);
        }

        return backgroundActiveField;
    }

    static Field getBackgroundField() throws NoSuchFieldException {
        if (null == backgroundField) {
            backgroundField = ReflectionHelper.getDeclaredField(RippleDrawable.class, "mBackground");
            backgroundField.setAccessible(true);
        }

        return backgroundField;
    }

    /**
     * Once its first lookup succeeds, this last handle, like the others, is reused for every later
     * call.
     */
    static Field getRippleField() throws NoSuchFieldException {
        if (null == rippleField) {
            rippleField = ReflectionHelper.getDeclaredField(RippleDrawable.class, "mRipple");
            rippleField.setAccessible(true);
        }

        return rippleField;
    }
}
