/*
 * Paints an issue's expunge boxes onto a page canvas. Each rectangle is mapped from layout units
 * by multiplying by scale and adding the dx, dy offset. It is drawn only if it overlaps the
 * canvas, optionally with a border and a centred label.
 */
package com.evsanor.pressreader.android.core.layout.expunges;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.di.ServiceLocator;

public class ExpungeRenderer {

	public static void draw(Expunge expunge, Canvas canvas, float dx, float dy, float scale) {

		Paint fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(expunge.mFillColor);

		Paint borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.FILL);
		borderPaint.setColor(expunge.mBorderColor);

		TextPaint foregroundPaint = new TextPaint();
		foregroundPaint.setColor(expunge.mFontColor);
		// The font size is scaled, divided by GlobalConfiguration.DPI and then converted from sp
		// to pixels using the display metrics.
		foregroundPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, expunge.mFontSize * scale
				/ GlobalConfiguration.DPI, ServiceLocator.getInstance().getContext().getResources().getDisplayMetrics()));
		foregroundPaint.setAntiAlias(true);

		for (LayoutRect rect : expunge.getRects()) {
			RectF canvasRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

			// For example, x 10, width 100, scale 2 and dx 5 give left 25 and right 225.
			RectF r = new RectF(dx + rect.x * scale, dy + rect.y * scale, dx + (rect.x + rect.width) * scale, dy + (rect.y + rect.height)
					* scale);
			if (!RectF.intersects(r, canvasRect))
				continue;

			if (expunge.mBorderStyle == Expunge.BorderStyle.Solid) {
				canvas.drawRect(r, borderPaint);

				// Thickness is the enum ordinal plus one layout unit, so ordinal 1 insets the fill
				// by 2 units on each side. The earlier full-size rect then shows only as a frame.
				int width = expunge.mBorderThickness.ordinal() + 1;
				r.set(dx + (rect.x + width) * scale, dy + (rect.y + width) * scale, dx + (rect.x + rect.width - width) * scale, dy
						+ (rect.y + rect.height - width) * scale);
			}

			canvas.drawRect(r, fillPaint);

			if (!TextUtils.isEmpty(expunge.mLabel)) {
				// The label wraps to the fill width, is centred, and is drawn from the fill's
				// top-left corner.
				StaticLayout layout = new StaticLayout(expunge.mLabel, foregroundPaint, (int)r.width(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);

				canvas.save();
				canvas.translate(r.left, r.top);
				layout.draw(canvas);
				canvas.restore();
			}
		}
	}
}
