/*
 * Reports taps on links to a listener rather than letting the base class open them. getInstance
 * gives a new method per listener, and onTouchEvent catches only the finger lifting over a
 * URLSpan; other touches, and every touch when the listener is null, go to LinkMovementMethod
 * unchanged.
 */
package com.evsanor.pressreader.android.utils.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A link movement method that hands a tapped link's URL to a listener instead of opening it.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    private OnLinkClickListener mListener;

    /**
     * Builds a fresh instance on each call, so each listener keeps its own method rather than
     * sharing one.
     */
    public static MovementMethod getInstance(OnLinkClickListener listener) {
        CustomLinkMovementMethod method = new CustomLinkMovementMethod();
        method.mListener = listener;
        return method;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            // Touch coordinates are relative to the view; removing the padding and adding the
            // scroll puts them in the layout's text space, so a tap on a scrolled view still finds
            // the right character.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                // The character offset nearest to x on the line under the touch.
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
                if (links.length > 0) {
                    // Only the first of overlapping link spans is reported, and returning true
                    // keeps the base class from handling the same tap.
                    mListener.onLinkClick(links[0].getURL());
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
