/*
 * Shows a calendar of available dates in a popup and turns a tapped date into either a callback or
 * navigation. bind() observes the view model's date stream on the main thread. It fills the
 * calendar once dates are loaded, asks for the first page while they are uninitialized, and routes
 * the calendar's paging and selection events back to the view model. Dismissing clears the
 * subscription, so the stream is observed again only after another bind(). Phones show the popup
 * centered, while tablets pin it at the anchor's screen position with a fixed width.
 */
package com.evsanor.pressreader.android.publications.calendar.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.publications.calendar.vm.CalendarVM
import com.evsanor.pressreader.android.view.CalendarView
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import io.reactivex.android.schedulers.AndroidSchedulers

class CalendarPopup(
    context: Context,
    private val routerFragment: RouterFragment?,
    private val onDateSelectedCallback: ((Date) -> Unit)? = null
) : PopupWindow(context) {

    /**
     * Holds the date-stream subscription; dismiss() clears it, but the listener set in bind()
     * stays on the calendar.
     */
    private val subscription = CompositeDisposable()

    private val calendar = CalendarView(context, null)

    init {
        contentView = calendar
        // Tablets get a fixed width scaled through GlobalConfiguration, while phones size the
        // popup to its content.
        width = if (GlobalConfiguration.isTablet())
            GlobalConfiguration.getDimensionSize(400)
        else ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable so the popup receives key input, including back.
        isFocusable = true
        // A colour of 0 is fully transparent, so only the calendar view is drawn.
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun bind(model: CalendarVM) {
        subscription.add(
            model.dates
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    when (resource) {
                        is Resource.Loaded -> {
                            calendar.setData(model.selectedDate, resource.data(),"", false)
                            calendar.updateView()
                        }
                        is Resource.Uninitialized -> {
                            model.loadMore()
                        }
                        else -> Unit
                    }
                }
        )

        calendar.setListener(object : CalendarView.Listener {
            override fun loadMore(): Boolean {
                return model.loadMore()
            }

            // Dismisses first, which clears the subscription, then records the date. A supplied
            // callback replaces the default navigation, which runs only when routerFragment is not
            // null.
            override fun onDateSelected(selectedDate: Date) {
                dismiss()
                model.selectedDate = selectedDate
                if (onDateSelectedCallback != null) {
                    onDateSelectedCallback.invoke(selectedDate)
                } else {
                    routerFragment?.let {
                        ServiceLocator.getInstance().navigationController
                            .openNewOrder(it, model.cid, selectedDate)
                    }
                }

            }
        })
    }

    override fun dismiss() {
        super.dismiss()
        subscription.clear()
    }

    /**
     * Ignores drop-down placement: phones center the popup, and tablets align its top-left corner
     * with the anchor's. For example, an anchor at screen (120, 300) places the popup at x=120,
     * y=300.
     */
    override fun showAsDropDown(anchor: View) {
        if (!GlobalConfiguration.isTablet()) {
            super.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        } else {
            val position = IntArray(2)
            anchor.getLocationOnScreen(position)

            super.showAtLocation(anchor, Gravity.TOP or Gravity.START, position[0], position[1])
        }
    }
}
