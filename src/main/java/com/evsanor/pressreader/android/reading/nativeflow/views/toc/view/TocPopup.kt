/*
 * Shows the table of contents in a popup. The constructor inflates the layout, sizes the window
 * and wires a list whose row taps report the section's start page to the caller's Listener, then
 * close the popup. bind subscribes to a TocVM's sections, date and item streams and handles each
 * on the main thread, filling the list, the masthead date and either the masthead logo or its
 * title. All subscriptions sit in one CompositeDisposable that dismiss clears, so bind has to be
 * called again after every dismiss to get updates.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views.toc.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.core.layout.Page
import com.evsanor.pressreader.android.core.layout.Section
import com.evsanor.pressreader.android.reading.nativeflow.views.toc.vm.TocVM
import com.evsanor.pressreader.android.util.isDarkMode

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Locale

class TocPopup(context: Context, private val listener: Listener) : PopupWindow(context) {
    private val subscription = CompositeDisposable()

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.toc_popup, null)

        // On tablets the size is capped at getDimensionSize(400) by getDimensionSize(600), but
        // never beyond the usable screen. Phones fill the screen.
        val appUsableScreenSize = GlobalConfiguration.getAppUsableScreenSize(context)
        width = when {
            GlobalConfiguration.isTablet() -> minOf(GlobalConfiguration.getDimensionSize(400), appUsableScreenSize.x)
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        height = when {
            GlobalConfiguration.isTablet() -> minOf(GlobalConfiguration.getDimensionSize(600), appUsableScreenSize.y)
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        // A focusable popup receives key events, so back closes it instead of reaching the screen
        // behind.
        isFocusable = true
        // The background is fully transparent, so only the inflated layout's own drawing is
        // visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))

        contentView.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        contentView.findViewById<RecyclerView>(R.id.recycler).apply {
            addOnScrollListener(LogoOnScrollListener(contentView.findViewById(R.id.mast_head_container)))
            // A row tap reports the section's first page and then dismisses, which also clears the
            // subscriptions.
            adapter = TocPopupAdapter(object : TocPopupAdapter.Listener {
                override fun onClick(section: Section) {
                    listener.onPageSelected(section.startPage)
                    dismiss()
                }
            })
        }
    }

    fun bind(model: TocVM) {
        // Each new section list replaces the adapter's list and redraws every row.
        subscription.add(model.sections.observeOn(AndroidSchedulers.mainThread()).subscribe {
            (contentView.findViewById<RecyclerView>(R.id.recycler)?.adapter as TocPopupAdapter).apply {
                sections = it
                notifyDataSetChanged()
            }
        })
        subscription.add(model.date.observeOn(AndroidSchedulers.mainThread()).subscribe {
            // A new SimpleDateFormat is built for each date, using the date_format_1 pattern and
            // the device locale.
            contentView.findViewById<TextView?>(R.id.mast_head_date)?.text = SimpleDateFormat(contentView.context.getString(R.string.date_format_1), Locale.getDefault()).format(it)
        })
        subscription.add(model.item.observeOn(AndroidSchedulers.mainThread()).subscribe {
            val logo = contentView.findViewById<ImageView>(R.id.mast_head_logo)
            val title = contentView.findViewById<TextView>(R.id.mast_head_text)
            val isDarkMode = contentView.context.isDarkMode

            // Dark mode uses the white masthead file and light mode the color one, if that file
            // exists. Otherwise the plain title text is shown. For example, in dark mode with only
            // a color file, the title text appears.
            if (it.whiteMastHeadFile.exists() && isDarkMode) {
                logo.setImageBitmap(BitmapFactory.decodeFile(it.whiteMastHeadFile.absolutePath))
                logo.visibility = View.VISIBLE
                title.visibility = View.GONE
            } else if (it.colorMastHeadFile.exists() && !isDarkMode) {
                logo.setImageBitmap(BitmapFactory.decodeFile(it.colorMastHeadFile.absolutePath))
                logo.visibility = View.VISIBLE
                title.visibility = View.GONE
            } else {
                title.text = it.title
                title.visibility = View.VISIBLE
                logo.visibility = View.GONE
            }
        })
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable for a later bind.
     */
    override fun dismiss() {
        super.dismiss()
        subscription.clear()
    }

    /**
     * The anchor only provides the window. The popup pins to that window's top-end corner, 8 units
     * in, and 96 units down on tablets or 0 on phones.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAtLocation(anchor, Gravity.TOP or Gravity.END,
                GlobalConfiguration.getDimensionSize(8),
                if (GlobalConfiguration.isTablet()) GlobalConfiguration.getDimensionSize(96) else 0)
    }

    interface Listener {
        fun onPageSelected(page: Page)
    }

    // Moves the masthead up and shrinks it as the list scrolls, up to its top margin
    private class LogoOnScrollListener(val logo: View) : RecyclerView.OnScrollListener() {
        private var totalScrolled = 0
        /**
         * The masthead can travel its top margin minus 8 units.
         */
        private val threshold = (logo.layoutParams as ViewGroup.MarginLayoutParams).topMargin - GlobalConfiguration.getDimensionSize(8)
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Say threshold is 40. With totalScrolled at 20, factor is 0.5, the masthead moves up
            // 20 and scales to 0.9. At 40 or beyond, it stops at -40 and 0.8.
            totalScrolled += dy
            val factor = totalScrolled.coerceAtMost(threshold) / threshold.toFloat()
            logo.translationY = -threshold * factor
            val scale = 1 - factor / 5
            logo.scaleX = scale
            logo.scaleY = scale
        }
    }
}
