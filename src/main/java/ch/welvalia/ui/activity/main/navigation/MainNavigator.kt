/*
 * Switches the main screen between a main page, a custom category list, bookmarks and a menu. It
 * does this by toggling the content and menu containers, resizing the tab strip, and turning the
 * toolbar scroll flags and the bar's hide-on-scroll behaviour on or off. initialize must run
 * first: it stores the bar and fragment manager, restores the page written by saveState, attaches
 * the menu fragment and installs the listeners, which reach the private handlers through the
 * companion object. setCategories decides whether the custom tab exists and builds the list
 * fragment it shows. currentPage records the visible page.
 */
package ch.welvalia.ui.activity.main.navigation

import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.ActivityMainBinding
import app.category.menu.CategoryAnalyticsTracker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evsanor.pressreader.android.extenstions.toGone
import com.evsanor.pressreader.android.extenstions.toVisible
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import analytics.AnalyticsState
import ch.welvalia.DimenRes2
import ch.welvalia.IdResources
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.internal.remoteconfig.RemoteConfig
import ch.welvalia.ui.fragment.BookmarksFragment
import ch.welvalia.ui.fragment.MenuFragment
import ch.welvalia.ui.fragment.list.ListFragment
import ch.welvalia.ui.subscribe.MySubscriptionManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import model.Category2

class MainNavigator @Inject constructor(
    private val analytics: AnalyticsHub,
    private val activityAnalytics: CategoryAnalyticsTracker,
    private val mySubscriptionManager: MySubscriptionManager,
    private val remoteConfig: RemoteConfig
) {
    private var bottomNavigationView: BottomNavigationView? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Pixel height of the tab strip on the main page; every other page collapses the strip to 0.
     */
    private var tabLayoutHeight = 0f
    /**
     * Set by setCategories. While it is null the custom page cannot be shown and showCustomPage
     * returns false.
     */
    private var listFragment: ListFragment? = null
    private var menuFragment: MenuFragment? = null
    private var customCategory: Category2? = null
    @Suppress("UNCHECKED_CAST")
    private val customTitle by lazy(PresenterSupplier(this) as () -> String)
    /**
     * Set around programmatic tab selection so the listener callback that follows is not tracked
     * as a user click.
     */
    private var suppressAnalytics = false
    /**
     * Its ordinal is what saveState writes, so the order of NavigationPage entries decides which
     * page a saved index restores.
     */
    private var currentPage: NavigationPage? = null

    /**
     * Gives the custom category only while the custom tab is showing; on any other page the result
     * is null.
     */
    fun getCustomCategory(): Category2? {
        return customCategory.takeIf { currentPage == NavigationPage.CUSTOM }
    }

    fun selectBookmarkTab() {
        selectTab(IdResources.menu_page_bookmark)
    }

    fun selectMainTab() {
        selectTab(IdResources.menu_page_main)
    }

    /**
     * Drops the view and manager references; menuFragment, customCategory and currentPage keep
     * their values.
     */
    fun clear() {
        bottomNavigationView = null
        fragmentManager = null
        listFragment = null
    }

    fun initialize(
        binding: ActivityMainBinding,
        supportFragmentManager: FragmentManager,
        savedInstanceState: Bundle?,
        @Suppress("UNCHECKED_CAST")
        onMainPageReselected: () -> Unit = PresenterStateSupplier() as () -> Unit
    ) {
        bottomNavigationView = binding.bottomNavigation
        fragmentManager = supportFragmentManager
        // Default page, replaced below if a saved page is restored.
        currentPage = NavigationPage.MAIN

        tabLayoutHeight = binding.root.resources.getDimension(DimenRes2.tab_layout_height)

        // Any failure reading the first item's title is swallowed, and the initial analytics
        // category is then not set.
        runCatching { bottomNavigationView?.menu?.getItem(0)?.title }
            .getOrNull()
            ?.let {
                activityAnalytics.setInitialCategory(it.toString())
            }


        // Restores the page by ordinal. The -1 written when no page was set is rejected, and an
        // index past the NavigationPage entries gives null, so MAIN stays. This runs before
        // setCategories, so a saved custom page has no list fragment yet: only the containers
        // switch and currentPage stays MAIN.
        savedInstanceState?.getInt("BottomNavigationMenuSelectedTab")
            ?.takeIf { it >= 0 }
            ?.let { selectedTabIndex ->
                NavigationPage.entries.getOrNull(selectedTabIndex)?.let { page ->
                    showPage(page, binding)
                }
            }
        // Runs on every initialize and replaces whatever occupies the menu container.
        attachMenuFragment()

        binding.bottomNavigation.setOnItemReselectedListener(ItemReselectedListener(onMainPageReselected, this))
        binding.bottomNavigation.setOnItemSelectedListener(ItemSelectedListener(this, binding))

    }

    /**
     * Reselecting a tab scrolls instead of navigating: main runs the caller's action, custom
     * scrolls the list to the top, and menu resets and scrolls; other tabs ignore it.
     */
    private fun onItemReselected(onMainPageReselected: () -> Unit, item: MenuItem) {
        item.run {
            when (itemId) {
                IdResources.menu_page_main -> onMainPageReselected()
                IdResources.menu_page_custom -> listFragment?.scrollToTop()
                IdResources.menu_page_menu -> menuFragment?.run {
                    reset()
                    scrollToTop()
                }

                else -> Unit
            }
        }
    }

    fun isMainPage(): Boolean {
        return currentPage == NavigationPage.MAIN
    }


    /**
     * The result tells the bar whether to mark the item as selected. Custom returns false when
     * there is no list fragment, and e-paper always returns false, so the bar keeps the previous
     * tab highlighted.
     */
    private fun onMenuItemSelected(binding: ActivityMainBinding, it: MenuItem): Boolean {
        // Tracking happens before the id is checked, so e-paper and unknown ids are tracked too.
        trackMenuSelection(it)
        return when (it.itemId) {
            IdResources.menu_page_bookmark -> {
                activityAnalytics.onCategoryChange(it.title.toString())
                showBookmarkPage(binding)
            }

            IdResources.menu_page_custom -> {
                activityAnalytics.onCategoryChange(it.title.toString())
                showCustomPage(binding)
            }

            IdResources.menu_page_main -> {
                activityAnalytics.onCategoryChange(it.title.toString())
                showMainPage(binding)
            }

            IdResources.menu_page_menu -> {
                activityAnalytics.onCategoryChange(it.title.toString())
                showMenuPage(binding)
            }

            IdResources.menu_page_e_paper -> {
                // Without a fragment manager, before initialize or after clear, e-paper does
                // nothing and returns false.
                fragmentManager?.let {
                    showEPaper(it)
                } ?: false
            }

            else -> false
        }
    }

    /**
     * A null page falls through to false without touching any view.
     */
    private fun showPage(page: NavigationPage?, binding: ActivityMainBinding): Boolean {
        return when (page) {
            NavigationPage.MAIN -> showMainPage(binding)
            NavigationPage.CUSTOM -> showCustomPage(binding)
            NavigationPage.BOOKMARKS -> showBookmarkPage(binding)
            NavigationPage.MENU -> showMenuPage(binding)
            else -> false
        }
    }

    // The category whose link matches the remote config gets its own tab; otherwise that tab is removed.
    fun setCategories(categories: List<Category2>): List<Category2> {
        // The matched category is removed from this copy only; the caller's list is untouched.
        val categoriesList = categories.toMutableList()
        // An empty or null remote value means no match; otherwise the first category whose link
        // equals the value is taken.
        val customFeedTitle = customTitle.takeIf { it.isNotNullNorEmpty() }?.let { remoteTitle ->
            categoriesList.find { item -> item.link == remoteTitle }
        }

        if (customFeedTitle != null) {
            categoriesList.remove(customFeedTitle)

            // A new list fragment is built on every call. It replaces the visible content only if
            // the custom page is already showing; otherwise it waits for showCustomPage.
            ListFragment.newInstance(category = customFeedTitle)
                .let { newListFragment ->
                    if (currentPage == NavigationPage.CUSTOM) {
                        replaceContent(newListFragment)
                    }

                    listFragment = newListFragment
                }

            bottomNavigationView?.menu?.findItem(IdResources.menu_page_custom)?.title =
                customFeedTitle.title

            customCategory = customFeedTitle
        } else {
            // With the fragment cleared, showCustomPage returns false. customCategory keeps any
            // earlier value, but getCustomCategory only exposes it on the custom page.
            listFragment = null
            bottomNavigationView?.menu?.removeItem(IdResources.menu_page_custom)
        }
        return categoriesList
    }

    /**
     * Shared by the custom and bookmarks pages: both hide the menu, show the content container
     * with a zero-height tab strip and turn the scroll behaviours on. For the custom page with no
     * list fragment, currentPage is left unchanged, yet the containers are still switched.
     */
    private fun showCustomPage(binding: ActivityMainBinding, isBookmarks: Boolean = false): Boolean {
        val isTabShown = if (isBookmarks) {
            currentPage = NavigationPage.BOOKMARKS
            showBookmarksFragment()
            true
        } else {
            listFragment?.let { fragment ->
                    currentPage = NavigationPage.CUSTOM
                    replaceContent(fragment)
                    true
                } ?: false
        }

        setContentHeight(binding, 0f)
        binding.menuFragment.toGone()
        binding.contentFragment.toVisible()
        applyBehaviors(binding, true)
        // Runs for bookmarks too, scrolling the stored list fragment even though it is not the one
        // displayed.
        listFragment?.scrollToTop()
        menuFragment?.reset()
        return isTabShown
    }

    private fun showBookmarkPage(binding: ActivityMainBinding): Boolean {
        return showCustomPage(binding, isBookmarks = true)
    }

    /**
     * The main page shows neither container and restores the tab strip height.
     */
    private fun showMainPage(binding: ActivityMainBinding): Boolean {
        currentPage = NavigationPage.MAIN
        setContentHeight(binding, tabLayoutHeight)
        binding.menuFragment.toGone()
        binding.contentFragment.toGone()
        applyBehaviors(binding, true)
        // Calls onResume directly on each fragment the manager holds, including the menu fragment,
        // as the main page reappears.
        fragmentManager?.fragments?.forEach { it.onResume() }
        menuFragment?.reset()
        return true
    }

    /**
     * Scroll flags and hide-on-scroll are turned off here, so the toolbar and the bar stay fixed
     * while the menu is shown.
     */
    private fun showMenuPage(binding: ActivityMainBinding): Boolean {
        currentPage = NavigationPage.MENU
        setContentHeight(binding, 0f)
        binding.menuFragment.toVisible()
        binding.contentFragment.toGone()
        applyBehaviors(binding, false)
        return true
    }

    /**
     * Hands a weak reference to the subscription manager, so it does not keep the fragment manager
     * alive. Returning false leaves both the bar's selection and currentPage unchanged.
     */
    private fun showEPaper(fragmentManager: FragmentManager): Boolean {
        mySubscriptionManager.navigate(
            WeakReference(fragmentManager),
            MySubscriptionManager.Destination.EPAPER
        )

        return false
    }

    private fun trackMenuSelection(menuItem: MenuItem) {
        // When suppressed, this skips exactly one event and clears the flag, so the next user
        // click is tracked.
        if (!suppressAnalytics) {
            analytics.dispatchEvent(
                AnalyticsEvent.BottomBarItemClick(menuItem.title.toString()),
                AnalyticsState.ClickState
            )
        } else {
            suppressAnalytics = false
        }
    }

    private fun showBookmarksFragment() = replaceContent(BookmarksFragment.newInstance())

    private fun attachMenuFragment() {
        menuFragment = MenuFragment.newInstance().also {
            fragmentManager
                ?.beginTransaction()
                ?.replace(IdResources.menu_fragment, it)
                ?.commit()
        }
    }

    /**
     * The behaviour is only set when the bar's layout params come from CoordinatorLayout; off
     * removes it entirely.
     */
    private fun setScrollBehavior(binding: ActivityMainBinding, isOn: Boolean) {
        val navigationParams =
            binding.bottomNavigation.layoutParams as? CoordinatorLayout.LayoutParams
        navigationParams?.behavior =
            if (isOn) HideBottomViewOnScrollBehavior<BottomNavigationView>() else null
    }

    /**
     * Setting selectedItemId invokes the selection listener during this call, so the flag is still
     * true inside trackMenuSelection. The reset afterwards covers the case where the listener
     * never ran.
     */
    private fun selectTab(@IdRes tabId: Int) {
        suppressAnalytics = true
        bottomNavigationView?.selectedItemId = tabId
        suppressAnalytics = false
    }

    private fun applyBehaviors(binding: ActivityMainBinding, isOn: Boolean) {
        setScrollFlags(binding, isOn)
        setScrollBehavior(binding, isOn)
    }

    /**
     * The float is truncated to whole pixels. requestLayout is needed because editing layoutParams
     * in place does not trigger a new measure.
     */
    private fun setContentHeight(binding: ActivityMainBinding, value: Float) {
        binding.tabs.layoutParams.height = value.toInt()
        binding.tabs.requestLayout()
    }

    /**
     * When on, the toolbar scrolls away with the content, comes back on any upward scroll and
     * snaps fully in or out; 0 pins it in place.
     */
    private fun setScrollFlags(binding: ActivityMainBinding, isOn: Boolean) {
        (binding.toolbar.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
            if (isOn) AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            else 0
    }

    /**
     * commit schedules the transaction rather than running it at once. The result is commit's id,
     * which is negative here since nothing goes to the back stack, or null without a manager.
     */
    private fun replaceContent(fragment: Fragment): Int? {
        return fragmentManager
            ?.beginTransaction()
            ?.replace(IdResources.content_fragment, fragment)
            ?.commit()
    }

    fun saveState(outState: Bundle) {
        // -1 stands for no page; the restore in initialize ignores it.
        outState.putInt("BottomNavigationMenuSelectedTab", currentPage?.ordinal ?: -1)
    }

    /** What the bottom bar's listeners and suppliers (ItemSelectedListener ... PresenterSupplier) call. */
    companion object {
        @JvmStatic
        fun onMenuItemSelected(navigator: MainNavigator, binding: ActivityMainBinding, item: MenuItem) =
            navigator.onMenuItemSelected(binding, item)

        @JvmStatic
        fun onItemReselected(action: () -> Unit, navigator: MainNavigator, item: MenuItem) =
            navigator.onItemReselected(action, item)

        @JvmStatic
        fun unit(): Any = Unit

        /**
         * Supplies the link that setCategories compares against each category's link.
         */
        @JvmStatic
        fun getRemoteConfigString(navigator: MainNavigator) = navigator.remoteConfig.getCustomCategoryLink()
    }
}
