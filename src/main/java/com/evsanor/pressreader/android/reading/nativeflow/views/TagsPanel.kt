package com.evsanor.pressreader.android.reading.nativeflow.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.core.layout.Tag

/**
 * A row of an article card's tags (topics), as many as fit on one line; a tap on a tag hands it
 * to the listener, which opens its section.
 */
class TagsPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var textSize = 0f
    private var listener: ((Tag) -> Unit)? = null
    private var tags: List<Tag> = emptyList()

    init {
        orientation = HORIZONTAL
    }

    /** Text size of the tags in pixels; 0 keeps the default. */
    fun setExplicitTextSize(size: Float) {
        textSize = size
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.let { applySize(it) }
        }
    }

    fun setListener(listener: ((Tag) -> Unit)?) {
        this.listener = listener
    }

    fun setTags(tags: List<Tag>) {
        this.tags = tags
        removeAllViews()
        val gap = (8 * resources.displayMetrics.density).toInt()
        for (tag in tags) {
            val view = TextView(context).apply {
                text = "#${tag.name}"
                maxLines = 1
                applySize(this)
                setOnClickListener { listener?.invoke(tag) }
            }
            addView(view, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = gap
            })
        }
    }

    private fun applySize(view: TextView) {
        if (textSize > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    /** Lays out the tags in order and hides those that do not fit the row's width. */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val width = r - l - paddingRight
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.visibility = if (child.right <= width) VISIBLE else INVISIBLE
        }
    }
}
