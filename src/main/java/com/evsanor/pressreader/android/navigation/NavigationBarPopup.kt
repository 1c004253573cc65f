/*
 * Builds and shows a transparent dialog that lists the navigation entries held in `items`, placed
 * according to the device's form factor. showMorePopup closes any earlier dialog, inflates the
 * popup layout and attaches a RecyclerView whose adapter reads the visible items live through
 * getActiveItems. Each row is bound by bindNavigationView, which delegates icon, tint, text style
 * and badge state to NavigationViewHolder. Callers fill `items` and set each item's flags before
 * calling showMorePopup. A row click on an enabled item reports analytics, runs the item's action
 * and closes the dialog.
 */
package com.evsanor.pressreader.android.navigation

import android.app.Activity
import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.di.ServiceLocator

import timber.log.Timber

class NavigationBarPopup(
    private var activity: Activity,
    private val analyticsMapper: NavigationBarController.AnalyticsNavigationBarButtonNameMapper,
) {
    /**
     * Pixel height of the fixed navigation bar, read once at construction, used as a margin so the
     * popup content clears the bar in both layouts.
     */
    private val navigationBarHeight = with(ServiceLocator.getInstance().context.resources) {
        getDimensionPixelOffset(R.dimen.nav_bar_bottom_fixed_size)
    }
    /**
     * Non-null only from showMorePopup until closePopupDialog; isPopupVisible is derived from it.
     */
    private var popupWindow: Dialog? = null

    class NavigationItem(
        var name: NavigationBarController.NavigationBarButtonName,
        var titleRes: Int,
        var iconRes: Int,
        var activeIconRes: Int,
        var action: View.OnClickListener?
    ) {
        var isActive = false
        var notification = false
        /**
         * Items with isVisible false are filtered out by getActiveItems and get no row at all.
         */
        var isVisible = true

        /**
         * Disabled items still get a row, but their clicks are ignored and they use the disabled
         * text style.
         */
        var isEnabled = true
    }

    val items: MutableList<NavigationItem> = ArrayList()

    /**
     * Dismisses only when the dialog is showing, but always clears the reference, so a dialog
     * already dismissed by cancel or outside touch is dropped as well.
     */
    private fun closePopupDialog() {
        if (isPopupVisible) {
            popupWindow?.dismiss()
        }
        popupWindow = null
    }

    /**
     * Recomputed on every call; the adapter's count and bind both use it, so positions line up
     * only while `items` and the isVisible flags stay unchanged between those calls.
     */
    fun getActiveItems() : List<NavigationItem> = items.filter { it.isVisible }

    val isPopupVisible: Boolean
        get() = popupWindow?.isShowing == true

    private fun bindNavigationView(
        viewHolder: NavigationViewHolder,
        item: NavigationItem,
    ) {
        val title = activity.resources.getString(item.titleRes)
        viewHolder.itemView.contentDescription = "Navigation $title"
        viewHolder.title.text = title
        // Analytics and the item's action run before the dialog closes, so the action executes
        // while the popup is still showing.
        viewHolder.itemView.setOnClickListener {
            if (!item.isEnabled) {
                return@setOnClickListener
            }

            ServiceLocator.getInstance().analyticsTracker.PR_Main_Menu(analyticsMapper.map(item.name))

            item.action?.onClick(it)
            closePopupDialog()
        }
        // Resources are stored first so setImageIsActive can pick between normal and active icons;
        // setIsActive styles the text separately.
        viewHolder.setImageResources(item.iconRes, item.activeIconRes)
        viewHolder.showNotification(item.notification)
        viewHolder.setIsActive(item.isActive, item.isEnabled)
        viewHolder.setImageIsActive(item.isActive, item.isEnabled)
        viewHolder.setEnabled(item.isEnabled)
    }

    fun showMorePopup(showMoreButton: View) {
        closePopupDialog()
        // When the activity is finishing, no new dialog is created, and any earlier one has
        // already been closed above.
        if (activity.isFinishing) return

        popupWindow = object : Dialog(activity, R.style.Popup_Transparent_NoActionBar) {
            // Errors on dismiss are logged rather than thrown
            override fun dismiss() {
                try {
                    super.dismiss()
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }
        }

        popupWindow?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        popupWindow?.setCancelable(true)
        popupWindow?.setCanceledOnTouchOutside(true)
        popupWindow?.ownerActivity = activity

        val popupLayout = LayoutInflater.from(activity).inflate(R.layout.navigation_popup, null)
        // A tap on the layout root, outside the list content, closes the popup.
        popupLayout.setOnClickListener { closePopupDialog() }
        val recyclerView = popupLayout.findViewById<View>(R.id.list) as RecyclerView

        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        val adapter = object : RecyclerView.Adapter<NavigationViewHolder>() {
            // Only one view type exists, so getItemViewType always returns 0.
            private var TYPE_NAVIGATION = 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationViewHolder {
                val v = LayoutInflater.from(activity)
                    .inflate(R.layout.navigation_list_item_horizontal, null)
                return NavigationViewHolder(v)
            }

            override fun onBindViewHolder(
                holder: NavigationViewHolder,
                position: Int
            ) {
                bindNavigationView(holder, getActiveItems()[position])
            }

            override fun getItemViewType(position: Int): Int = TYPE_NAVIGATION

            override fun getItemCount(): Int = getActiveItems().size
        }
        recyclerView.adapter = adapter


        val contentLayoutParams = popupLayout.findViewById<View>(R.id.content)
            .layoutParams as RelativeLayout.LayoutParams
        // Because && binds tighter than ||, this reads as a big tablet, or a tablet not in
        // portrait; those get top-left placement tied to the button, all others bottom-right
        // placement.
        if (GlobalConfiguration.isTabletBig() ||
            GlobalConfiguration.isTablet() &&
            !GlobalConfiguration.isPortrait(showMoreButton.context)
        ) {
            val location = IntArray(2)
            showMoreButton.getLocationOnScreen(location)
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1)
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1)
            // Places the content above the button's on-screen Y; for example, a button at y=900
            // with getDimensionSize(80) returning 160 gives a topMargin of 740.
            contentLayoutParams.topMargin = location[1] - GlobalConfiguration.getDimensionSize(80)
            // Shifts the content right by the bar's height plus getDimensionSize(8).
            contentLayoutParams.leftMargin = navigationBarHeight + GlobalConfiguration.getDimensionSize(8)
        } else {
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1)
            contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
            contentLayoutParams.bottomMargin = navigationBarHeight + GlobalConfiguration.getDimensionSize(8)
            contentLayoutParams.rightMargin = GlobalConfiguration.getDimensionSize(8)
        }
        popupWindow?.setContentView(popupLayout)
        popupWindow?.show()
    }

    private inner class NavigationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById<View>(R.id.image) as ImageView
        var notification: ImageView = view.findViewById<View>(R.id.imageRight) as ImageView
        var title: TextView = view.findViewById<View>(R.id.title) as TextView
        /**
         * Null until the first setIsActive call, so that first call always applies a text
         * appearance.
         */
        private var isActive: Boolean? = null
        private var isEnabled: Boolean? = null
        private var imageResource = 0
        private var imageResourceActive = 0

        fun setEnabled(isEnabled: Boolean) {
            itemView.isEnabled = isEnabled
        }

        fun setImageIsActive(isActive: Boolean, isEnabled: Boolean) {
            // With no active icon (0), the icon set by setImageResources stays and only the tint
            // changes.
            if (imageResourceActive != 0) {
                image.setImageResource(if (isActive) imageResourceActive else imageResource)
            }

            // Disabled and inactive uses the disabled color; active uses the selected color even
            // when disabled; everything else uses the normal color. SRC_IN keeps the icon's shape
            // but replaces its colors.
            val color = if (!isEnabled && !isActive) {
                activity.resources.getColor(R.color.navigation_text_color_disabled)
            } else if (isActive) {
                activity.resources.getColor(R.color.navigation_text_color_selected)
            } else {
                activity.resources.getColor(R.color.menu_list_item_text2)
            }
            image.colorFilter = PorterDuffColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        }

        fun setImageResources(image: Int, activeImage: Int) {
            imageResource = image
            imageResourceActive = activeImage

            this.image.setImageResource(image)
        }

        fun setIsActive(isActive: Boolean, isEnabled: Boolean) {
            val oldIsEnabled = this.isEnabled
            val oldIsActive = this.isActive

            // Skips restyling when both flags match the values cached on this holder, so rebinding
            // a recycled holder to the same state does not reapply the text appearance.
            if (oldIsActive != null && oldIsActive == isActive && oldIsEnabled != null && oldIsEnabled == isEnabled) {
                return
            }

            this.isActive = isActive
            this.isEnabled = isEnabled

            if (isEnabled) {
                if (isActive) {
                    TextViewCompat.setTextAppearance(title, R.style.NavigationListItemSelected)
                } else {
                    TextViewCompat.setTextAppearance(title, R.style.NavigationListItem)
                }
            } else {
                TextViewCompat.setTextAppearance(title, R.style.NavigationListItemDisabled)
            }
        }

        fun showNotification(isNotification: Boolean) {
            notification.visibility = if (isNotification) View.VISIBLE else View.GONE
            // The badge drawable is set on every call, even when the badge is hidden.
            notification.setImageResource(R.drawable.circle_notification)
        }

        init {
            // On tablets, titles may wrap to two lines; elsewhere they are limited to one.
            title.maxLines = if (GlobalConfiguration.isTablet()) 2 else 1
        }
    }
}
