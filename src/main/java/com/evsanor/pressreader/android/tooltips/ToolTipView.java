package com.evsanor.pressreader.android.tooltips;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsanor.pressreader.android.databinding.ToolTipViewBinding;

import java.util.List;

/**
 * One tip of a tips layout: a text with an arrow that points at a target on the screen. The tip is
 * placed beside its target, inside given bounds and clear of the areas other tips already took.
 */
public class ToolTipView extends RelativeLayout {

    /** Where the tip sits from its target: above or below it, its end edge at the target's end. */
    public enum Position {
        TopEnd,
        BottomEnd
    }

    private final ToolTipViewBinding binding;

    public ToolTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ToolTipViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public TextView getTextView() {
        return binding.txtTip;
    }

    /** Places the tip below its target, or above it when it does not fit there. */
    public void placeAt(List<Rect> occupied, Rect target, Rect bounds) {
        placeAround(occupied, target, bounds, new Position[]{Position.BottomEnd, Position.TopEnd});
    }

    /**
     * Tries the positions in order and takes the first where the tip lies inside bounds and
     * overlaps no occupied area; that area is then added to occupied. A tip that fits nowhere is
     * made INVISIBLE; a GONE tip (one not due) stays as it is.
     */
    public void placeAround(List<Rect> occupied, Rect target, Rect bounds, Position[] positions) {
        if (getVisibility() == View.GONE) {
            return;
        }
        measure(MeasureSpec.makeMeasureSpec(bounds.width(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.AT_MOST));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (Position position : positions) {
            int left = Math.max(bounds.left, target.right - width);
            int top = position == Position.TopEnd ? target.top - height : target.bottom;
            Rect area = new Rect(left, top, left + width, top + height);
            if (!bounds.contains(area) || intersectsAny(occupied, area)) {
                continue;
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = area.left;
                ((ViewGroup.MarginLayoutParams) params).topMargin = area.top;
                setLayoutParams(params);
            }
            binding.toolTipArrowDown.setVisibility(position == Position.TopEnd ? View.VISIBLE : View.GONE);
            binding.toolTipArrowUp.setVisibility(position == Position.BottomEnd ? View.VISIBLE : View.GONE);
            binding.toolTipArrowLeft.setVisibility(View.GONE);
            binding.toolTipArrowRight.setVisibility(View.GONE);
            occupied.add(area);
            setVisibility(View.VISIBLE);
            return;
        }
        setVisibility(View.INVISIBLE);
    }

    private static boolean intersectsAny(List<Rect> occupied, Rect area) {
        for (Rect rect : occupied) {
            if (Rect.intersects(rect, area)) {
                return true;
            }
        }
        return false;
    }
}
