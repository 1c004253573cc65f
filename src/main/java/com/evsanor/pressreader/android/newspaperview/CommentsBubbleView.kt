/*
 * Page overlay that draws an article's comment-count bubble bitmap above the top-right corner of
 * the article's rect, and hit-tests touches against that same area.
 */
package com.evsanor.pressreader.android.newspaperview

import android.graphics.Canvas
import android.graphics.RectF

import com.evsanor.pressreader.android.core.layout.Article
import com.evsanor.pressreader.android.view.CommentsBubble

class CommentsBubbleView(article: Article) : CommentsBubble(article), PageDisplayActiveRegion {
    override fun intersects(canvasRect: RectF, mCurrentScale: Float): Boolean {
        // Scales the article rect to screen units. intersect shrinks only this local copy, so
        // mRect is unchanged.
        val bubbleRect = RectF(mRect.left * mCurrentScale, mRect.top * mCurrentScale, mRect.right * mCurrentScale, mRect.bottom * mCurrentScale)
        return bubbleRect.intersect(canvasRect)
    }

    override fun intersects(x: Float, y: Float, mCurrentScale: Float): Boolean {
        // The bubble spans half its width on either side of the scaled right edge and its full
        // height above the scaled top. With right 100, scale 2 and width 40, x must lie strictly
        // between 180 and 220. If no bitmap exists yet, there is no hit.
        mCached?.let { bubble ->
            return x > mRect.right * mCurrentScale - bubble.width / 2 && x < mRect.right * mCurrentScale + bubble.width / 2 && y > mRect.top * mCurrentScale - bubble.height && y < mRect.top * mCurrentScale
        }

        return false
    }

    override fun getActiveObject(): Any {
        return mArticle
    }

    override fun getRect(): RectF {
        return mRect
    }

    override fun draw(canvas: Canvas, dx: Float, dy: Float, scale: Float, minScale: Float, selected: Boolean, animationStage: Float): RectF? {
        if (mCount == 0) {
            return null
        }

        // Rebuilds the bitmap when the scale or count has changed or none exists.
        if (mCachedScale != scale || mCachedCount != mCount || mCached == null) {
            createBitmap(scale / minScale)
        }

        mCached?.let { bubble ->
            mRect?.let { rect ->
                canvas.drawBitmap(bubble, dx + rect.right * scale - bubble.width / 2, dy + rect.top * scale - bubble.height, null)
            }
        }

        return null
    }
}
