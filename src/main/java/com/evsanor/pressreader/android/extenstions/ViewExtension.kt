/*
 * Extension functions for Android views: run code after layout, check whether a child lies fully
 * inside a NestedScrollView's visible area, scroll smoothly to a nested child, load SVG images
 * with Coil, and attach click, seek bar and visibility shortcuts. Both scroll helpers climb the
 * parent chain from a child toward the scroll view, adding up offsets.
 */
package com.evsanor.pressreader.android.extenstions

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest

/**
 * Runs action at once when the view is laid out and no new layout is pending, otherwise defers it
 * to the next layout pass.
 */
fun View.doOnLayoutCompat(action: (View) -> Unit) {
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        action(this)
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener before calling action makes it fire only once.
                view.removeOnLayoutChangeListener(this)
                action(view)
            }
        })
    }
}

fun View.getLayoutInflater(): LayoutInflater {
    return this.context.getLayoutInflater()
}

/**
 * Read after layout, since layout is null until the view has been laid out.
 */
fun TextView.isEllipsized() = this.layout.text.toString() != this.text.toString()

fun NestedScrollView.isViewVisible(view: View?): Boolean {
    var isVisible = false
    if (view != null) {
        val rect = Rect()
        // The drawing rect is the visible area in the scroll view's content coordinates, so its
        // top moves with the scroll position.
        getDrawingRect(rect)
        var parent: View = view
        var top: Float = 0f
        // Sum the y offsets of the view and its ancestors up to the scroll view
        while (parent !is NestedScrollView) {
            // y includes any translation, so a view that is shifted or animated is measured where
            // it is drawn.
            top += parent.y
            parent = parent.parent as View
        }
        val bottom: Float = top + view.height
        // The whole view must lie inside the visible area, edges included; a partly shown
        // view counts as not visible.
        isVisible = rect.top <= top && rect.bottom >= bottom
    }
    return isVisible
}

inline fun ImageView.loadSvg(url: String) {
    // A new loader with the SVG decoder is built on every call.
    val imageLoader = ImageLoader.Builder(context)
        .components(
            ComponentRegistry.Builder()
                .add(SvgDecoder.Factory())
                .build()
        )
        .build()

    val request = ImageRequest.Builder(context)
        .placeholder(drawable)
        .data(url)
        .target(this)
        .build()

    imageLoader.enqueue(request)
}

inline fun <T : View> T.onClick(crossinline block: () -> Unit) {
    setOnClickListener { block() }
}

inline fun SeekBar.onProgressChanged(crossinline block: (SeekBar, Int, Boolean) -> Unit) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, newProgress: Int, fromUser: Boolean) {
            block(seekBar, newProgress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    })
}

fun NestedScrollView.smoothScrollTo(view: View?) {
    view ?: return

    var nestedScrollParent: View = view
    // Starts from the view's own top and adds each ancestor's top below the scroll view; a view at
    // 40 inside a container at 300 gives 340.
    var yOffset = view.top

    // Walk up at most 10 ancestors, accumulating their top offsets
    for (i in 0 until 10) {
        val newResult = nestedScrollParent.parent
        nestedScrollParent = newResult as View
        if (nestedScrollParent == this) {
            break
        }
        yOffset += nestedScrollParent.top
    }
    this.smoothScrollTo(0, yOffset)
}

fun View.toGone() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.toVisible() {
    visibility = View.VISIBLE
}
