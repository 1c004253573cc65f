package com.evsanor.pressreader.android.newspaperview

import android.graphics.Canvas
import android.graphics.RectF

/**
 * An overlay on a page that can be drawn and hit-tested. In CommentsBubbleView, getRect is
 * unscaled and both intersects overloads multiply by the scale before comparing.
 */
interface PageDisplayActiveRegion{

    /**
     * Get object associated with this region
     * @return region object
     */

    fun getActiveObject(): Any

    /**
     * Get region rect
     * @return region rect
     */

    fun getRect(): RectF

    /**
     * Check is point inside rect
     * @param x point x
     * @param y point y
     * @param mCurrentScale current screen scale
     * @return {@code true} if point inside rect or {@code false} otherwise
     */

    fun intersects(x: Float, y: Float, mCurrentScale: Float): Boolean

    /**
     * Check whether this region, scaled by the current scale, intersects the given rect
     * @param canvasRect rectangle to test against
     * @param mCurrentScale current screen scale
     */

    fun intersects(canvasRect: RectF, mCurrentScale: Float): Boolean

    /**
     * Perform drawing
     * @param canvas android canvas
     * @param dx screen x coordinate
     * @param dy screen y coordinate
     * @param scale current screen scale
     * @param minScale minimum scale
     * @return rect which encloses this active region, or null
     */

    fun draw(canvas: Canvas, dx: Float, dy: Float, scale: Float, minScale: Float, selected: Boolean, animationStage: Float): RectF?
}
