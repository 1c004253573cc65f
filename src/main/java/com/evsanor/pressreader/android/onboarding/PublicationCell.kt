package com.evsanor.pressreader.android.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.R

/**
 * A publication's cell in a grid: its thumbnail (a grey box until the image comes), its name, a "free"
 * ribbon and, when chosen, a check mark over the thumbnail.
 */
class PublicationCell(context: Context) : LinearLayout(context) {

    val image = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        adjustViewBounds = true
    }
    private val name = TextView(context).apply { maxLines = 2 }
    private val freeRibbon = TextView(context).apply {
        setText(R.string.publication_cell_free)
        setBackgroundColor(Color.rgb(0, 128, 64))
        setTextColor(Color.WHITE)
        visibility = GONE
    }
    private val checkMark = TextView(context).apply {
        text = "✓"
        textSize = 20f
        gravity = Gravity.CENTER
        setBackgroundColor(Color.rgb(0, 90, 200))
        setTextColor(Color.WHITE)
        visibility = GONE
    }

    var isChecked: Boolean = false
        set(value) {
            field = value
            checkMark.visibility = if (value) VISIBLE else GONE
            isSelected = value
        }

    init {
        orientation = VERTICAL
        val imageHeight = (140 * resources.displayMetrics.density).toInt()
        val box = (32 * resources.displayMetrics.density).toInt()
        addView(FrameLayout(context).apply {
            addView(image, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, imageHeight))
            addView(freeRibbon, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            addView(checkMark, FrameLayout.LayoutParams(box, box, Gravity.TOP or Gravity.END))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(name, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        resetImageContent()
    }

    fun setName(text: String) {
        name.text = text
        image.contentDescription = text
    }

    fun setBitmap(bitmap: Bitmap) = image.setImageBitmap(bitmap)

    fun showFreeRibbon(show: Boolean) {
        freeRibbon.visibility = if (show) VISIBLE else GONE
    }

    /** Empties the thumbnail (a grey box) so that a reused cell shows no other publication's image. */
    fun resetImageContent() {
        image.setImageBitmap(null)
        image.setBackgroundColor(Color.LTGRAY)
    }

    /** Forgets the publication: image, name, ribbon, check and tap. */
    fun clear() {
        resetImageContent()
        image.tag = null
        setName("")
        showFreeRibbon(false)
        isChecked = false
        setOnClickListener(null)
    }
}
