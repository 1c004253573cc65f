/*
 * Builds the app's navigation bar and tracks its state. Subclasses implement setup and update, and
 * place buttons with the `add` methods: into the bar view, into a popup created lazily, or into a
 * top layout that only a subclass can supply. Every button and the popup receive the same
 * analytics mapper. `setNavigationButtonActive` marks the matching entry in both the popup and the
 * bar, lights up `MORE` when the active entry lives in the popup, and records
 * `activeNavigationButton`. `hasNavigationButton` searches the popup first and then the bar.
 */
package com.evsanor.pressreader.android.navigation

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationBarController.NavigationBarButtonName.*
import com.evsanor.pressreader.android.view.NavigationBarButton
import com.evsanor.pressreader.android.view.NavigationBarButtonProfile

import timber.log.Timber

abstract class NavigationBarController {

    /**
     * Turns a button name into the label used for analytics.
     */
    interface AnalyticsNavigationBarButtonNameMapper {
        fun map(name: NavigationBarButtonName): String
    }

    /**
     * The `when` covers every enum value, so adding a value to `NavigationBarButtonName` fails to
     * compile until it is mapped here. Subclasses may override the mapper.
     */
    protected open val analyticsMapper = object : AnalyticsNavigationBarButtonNameMapper {
        override fun map(name: NavigationBarButtonName): String =
            when (name) {
                BOOKMARKS,
                BOOKMARKS_ANON -> "Bookmarks"
                MY_LIBRARY -> "Downloaded"
                HOME -> "For You"
                LOCAL_STORE -> "Browse"
                ACCOUNTS,
                ACCOUNTS_TABLET -> "Accounts"
                HOTSPOT_MAP -> "Hotspot Map"
                WEBVIEW -> "WebView"
                SETTINGS -> "Settings"
                SIGNIN -> "Sign in"
                BLOG -> "Blog"
                EXIT -> "Exit"
                MORE -> "More"
            }
    }

    /**
     * `ACCOUNTS_TABLET` gets a profile button view. `MORE` is highlighted whenever the active
     * entry is in the popup.
     */
    enum class NavigationBarButtonName {
        HOME,
        MY_LIBRARY,
        MORE,
        LOCAL_STORE,
        BOOKMARKS,
        BOOKMARKS_ANON,
        HOTSPOT_MAP,
        ACCOUNTS,
        ACCOUNTS_TABLET,
        WEBVIEW,
        SETTINGS,
        BLOG,
        SIGNIN,
        EXIT
    }

    /**
     * Stays null until the first popup add, and is created only if that add passes an Activity.
     */
    protected var navigationBarPopup: NavigationBarPopup? = null
    /**
     * Written only by `setNavigationButtonActive` when a bar button ends up active. It is never
     * reset to null, so it keeps its old value when no bar button matches.
     */
    var activeNavigationButton: NavigationBarButtonName? = null; private set

    abstract fun setupNavigationBar(
        routerFragment: RouterFragment?, dialogRouterFragment: RouterFragment?,
        context: Context, navigationBar: ViewGroup
    )

    abstract fun updateNavigationBar(
        routerFragment: RouterFragment?, dialogRouterFragment: RouterFragment?,
        navigationBar: ViewGroup, context: Context
    )

    /**
     * Routes the button to the popup or to the bar. When `toPopup` is true, `index` and
     * `navigationBar` are not used.
     */
    fun addNavigationButton(
        index: Int,
        toPopup: Boolean,
        name: NavigationBarButtonName,
        context: Context,
        navigationBar: ViewGroup,
        title: Int,
        iconResource: Int,
        activeIconResource: Int,
        listener: View.OnClickListener?
    ) {
        if (toPopup) {
            addNavigationButtonToPopup(
                name, context, title,
                iconResource, activeIconResource, listener
            )
        } else {
            addNavigationButton(
                index, name, context, navigationBar, title,
                iconResource, activeIconResource, listener
            )
        }
    }

    /**
     * The view is appended to the end of the bar. `index` goes only to `init` and does not set the
     * child position.
     */
    fun addNavigationButton(
        index: Int,
        buttonName: NavigationBarButtonName?,
        context: Context,
        navigationBar: ViewGroup,
        title: Int,
        iconResource: Int,
        activeIconResource: Int,
        listener: View.OnClickListener?
    ) {
        var newNavigationButton: NavigationBarButton = if (buttonName == ACCOUNTS_TABLET) {
            NavigationBarButtonProfile(context)
        } else {
            NavigationBarButton(context)
        }

        newNavigationButton.init(
            index, buttonName, title, iconResource, activeIconResource,
            isNavigationBarVertical(navigationBar), listener, analyticsMapper
        )
        navigationBar.addView(newNavigationButton)
    }

    /**
     * Only a vertical `LinearLayout` counts as vertical. Any other `ViewGroup` is treated as
     * horizontal.
     */
    private fun isNavigationBarVertical(navigationBar: ViewGroup): Boolean {
        return navigationBar is LinearLayout && navigationBar.orientation == LinearLayout.VERTICAL
    }

    /**
     * A null context leaves the popup null.
     */
    private fun setupNavigationBarPopup(context: Activity?) {
        if (context == null) return
        navigationBarPopup = NavigationBarPopup(context, analyticsMapper)
    }

    /**
     * `context` must be an Activity or null, because the cast to `Activity?` throws for any other
     * Context. The item is dropped silently if the popup cannot be created or if `buttonName` is
     * null.
     */
    fun addNavigationButtonToPopup(
        buttonName: NavigationBarButtonName?,
        context: Context?, title: Int,
        iconResource: Int, activeIconResource: Int, listener: View.OnClickListener?
    ) {
        if (navigationBarPopup == null) {
            setupNavigationBarPopup((context as Activity?))
        }

        buttonName?.let {
            val navigationItem = NavigationBarPopup.NavigationItem(
                buttonName,
                title, iconResource, activeIconResource, listener
            )
            navigationBarPopup?.items?.add(navigationItem)
        }
    }

    fun addNavigationButtonToTop(
        index: Int,
        name: NavigationBarButtonName,
        context: Context,
        navigationBar: ViewGroup,
        title: Int,
        iconResource: Int,
        activeIconResource: Int,
        listener: View.OnClickListener?
    ) {
        // Adds nothing unless a subclass supplies a top layout; by default none is supplied.
        val topLayout = getNavigationBarTopLayout(navigationBar) ?: return
        var newNavigationButton: NavigationBarButton = if (name == ACCOUNTS_TABLET) {
            NavigationBarButtonProfile(context)
        } else {
            NavigationBarButton(context)
        }

        newNavigationButton.init(
            index, name, title, iconResource, activeIconResource,
            isNavigationBarVertical(navigationBar), listener, analyticsMapper
        )
        topLayout.addView(newNavigationButton)
    }

    /**
     * Returning null by default makes `addNavigationButtonToTop` do nothing.
     */
    open fun getNavigationBarTopLayout(navigationBar: ViewGroup?): ViewGroup? {
        return null
    }

    open fun isNavigationBarVisible() = true

    fun isNavigationPopupVisible() = navigationBarPopup?.isPopupVisible == true

    /**
     * Acts only when the fragment's router is the main router; calls from other routers are
     * ignored.
     */
    fun setNavigationButtonActive(fragment: BaseFragment, buttonName: NavigationBarButtonName) {
        val controller = fragment.routerFragment
        if (controller != null && controller == fragment.mainRouter) {
            val activity = fragment.activity
            if (activity == null) {
                Timber.tag("setNavigationButtonActive").e("View controller is not attached to activity")
                return
            }

            val navigationBar: ViewGroup? =
                fragment.requireActivity().findViewById<ViewGroup>(R.id.navigation_bar)
            if (navigationBar == null) {
                Timber.tag("setNavigationButtonActive").e("Cannot find navigationBar")
                return
            }

            var hasPopupButtonActive = false
            // Every popup item is updated: matching items are set active and all others are
            // cleared.
            navigationBarPopup?.items?.forEach {
                val active = it.name == buttonName
                it.isActive = active
                if (active) {
                    hasPopupButtonActive = true;
                }
            }

            for (i in 0 until navigationBar.childCount) {
                // Each direct child of the bar must be a `NavigationBarButton`, or the cast
                // throws. Buttons in the top layout are not visited.
                val button = navigationBar.getChildAt(i) as NavigationBarButton
                val activeButton = button.buttonName == buttonName
                        || hasPopupButtonActive && button.buttonName == NavigationBarButtonName.MORE
                button.setActive(activeButton)
                // Reads the state back after `setActive`. If several buttons end up active, the
                // last one wins.
                if (button.isActive) {
                    activeNavigationButton = button.buttonName
                }
            }
        }
    }

    fun hasNavigationButton(
        fragment: BaseFragment,
        buttonName: NavigationBarButtonName
    ): Boolean {
        // A popup match returns true without touching the activity.
        navigationBarPopup?.items?.forEach { item ->
            if (item.name == buttonName) return true
        }

        // `requireActivity` throws if the fragment is detached. It is reached only when the popup
        // has no match.
        val toolbarVerticalView =
            fragment.requireActivity().findViewById<ViewGroup?>(R.id.navigation_bar) ?: return false

        for (i in 0 until toolbarVerticalView.childCount) {
            val button = toolbarVerticalView.getChildAt(i) as NavigationBarButton
            if (button.buttonName == buttonName)
                return true
        }

        return false
    }
}
