package com.evsanor.pressreader.android.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.layout.TextBlock;
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration;

/**
 * A speech bubble with an article's comment count, placed at its title's first rect (page units).
 * createBitmap draws the bubble for a size factor and keeps it with the scale and count it was
 * drawn for.
 */
public class CommentsBubble {

    protected final Article mArticle;
    protected RectF mRect;
    protected int mCount;
    protected Bitmap mCached;
    protected float mCachedScale;
    protected int mCachedCount;

    public CommentsBubble(Article article) {
        mArticle = article;
        mCount = article.getCommentsCount();
        TextBlock title = article.getTitle();
        if (title != null && title.getRects() != null && !title.getRects().isEmpty()) {
            LayoutRect rect = title.getRects().get(0);
            mRect = new RectF(rect.getRect());
        } else {
            mRect = new RectF();
        }
    }

    protected void createBitmap(float scale) {
        float density = Math.max(1, GlobalConfiguration.getDimensionSize(1));
        float size = 28 * density * Math.max(1, Math.min(scale, 2));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.45f);
        String text = String.valueOf(mCount);
        int width = (int) Math.max(size, paint.measureText(text) + size * 0.6f);
        int height = (int) (size * 1.3f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColor(Color.rgb(0, 120, 215));
        canvas.drawRoundRect(new RectF(0, 0, width, size), size / 4, size / 4, paint);
        Path tail = new Path();
        tail.moveTo(width / 2f - size / 6, size - 1);
        tail.lineTo(width / 2f, height);
        tail.lineTo(width / 2f + size / 6, size - 1);
        tail.close();
        canvas.drawPath(tail, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, width / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        if (mCached != null) {
            mCached.recycle();
        }
        mCached = bitmap;
        mCachedScale = scale;
        mCachedCount = mCount;
    }
}
