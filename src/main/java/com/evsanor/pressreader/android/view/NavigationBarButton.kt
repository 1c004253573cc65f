package com.evsanor.pressreader.android.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.databinding.NavigationBarButtonBinding
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.navigation.NavigationBarController

/**
 * A button of the navigation bar: an icon (the active icon while its screen shows) over its
 * title, or beside it in a vertical bar. A tap reports the button to analytics, then runs the
 * listener.
 */
open class NavigationBarButton(context: Context) : LinearLayout(context) {

    var buttonName: NavigationBarController.NavigationBarButtonName? = null
        private set
    var index = 0
        private set
    var isActive = false
        private set

    private var iconResource = 0
    private var activeIconResource = 0

    protected val icon: ImageView
    protected val title: TextView

    init {
        val binding = inflateContent()
        icon = binding.first
        title = binding.second
    }

    /** Inflates the button's layout into this view; returns its icon and title. */
    protected open fun inflateContent(): Pair<ImageView, TextView> {
        val binding = NavigationBarButtonBinding.inflate(LayoutInflater.from(context), this, true)
        return binding.icon to binding.title
    }

    fun init(
        index: Int,
        buttonName: NavigationBarController.NavigationBarButtonName?,
        title: Int,
        iconResource: Int,
        activeIconResource: Int,
        vertical: Boolean,
        listener: OnClickListener?,
        analyticsMapper: NavigationBarController.AnalyticsNavigationBarButtonNameMapper
    ) {
        this.index = index
        this.buttonName = buttonName
        this.iconResource = iconResource
        this.activeIconResource = activeIconResource
        orientation = if (vertical) HORIZONTAL else VERTICAL
        this.title.setText(title)
        contentDescription = "Navigation ${resources.getString(title)}"
        setActive(false)
        setOnClickListener { view: View ->
            buttonName?.let { ServiceLocator.getInstance().analyticsTracker.PR_Main_Menu(analyticsMapper.map(it)) }
            listener?.onClick(view)
        }
    }

    fun setActive(active: Boolean) {
        isActive = active
        isSelected = active
        icon.setImageResource(if (active && activeIconResource != 0) activeIconResource else iconResource)
        title.isSelected = active
    }
}
