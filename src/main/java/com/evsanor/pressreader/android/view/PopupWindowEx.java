package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * A PopupWindow whose anchor scroll listener is guarded: once the anchor view is gone, scrolls no
 * longer reach the popup (the platform listener would otherwise fail on the missing anchor).
 */
public class PopupWindowEx extends PopupWindow {

    public PopupWindowEx(Context context) {
        super(context);
        try {
            wrapOnScrollChangedListener(this);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Replaces the popup's private anchor scroll listener with one that calls it only while the
     * anchor is still held.
     */
    public static void wrapOnScrollChangedListener(final PopupWindow popup) throws ReflectiveOperationException {
        final Field listenerField = PopupWindow.class.getDeclaredField("mOnScrollChangedListener");
        final Field anchorField = PopupWindow.class.getDeclaredField("mAnchor");
        listenerField.setAccessible(true);
        anchorField.setAccessible(true);
        final ViewTreeObserver.OnScrollChangedListener listener = (ViewTreeObserver.OnScrollChangedListener) listenerField.get(popup);
        if (listener == null) {
            return;
        }
        listenerField.set(popup, (ViewTreeObserver.OnScrollChangedListener) () -> {
            try {
                WeakReference<?> anchor = (WeakReference<?>) anchorField.get(popup);
                if (anchor != null && anchor.get() != null) {
                    listener.onScrollChanged();
                }
            } catch (IllegalAccessException e) {
                Timber.e(e);
            }
        });
    }
}
