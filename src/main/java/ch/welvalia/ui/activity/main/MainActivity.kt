/*
 * Shows the category tabs, each a ListFragment, under the bottom bar and the settings drawer.
 * Categories come from the view model and pass through MainNavigator; the kept result feeds the
 * pager, the tab titles, analytics and showCategory. onCreate hands this activity and its binding
 * to several helpers, and onDestroy releases three of them. Back closes the drawer first, then
 * returns to the main tab, then finishes. Every SettingsMenuListener2 callback closes the drawer
 * before acting.
 */
package ch.welvalia.ui.activity.main

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import account.AccountDeletionHelper
import account.CreateAccountPrompter
import app.activity.BaseActivity2
import app.binding.ActivityMainBinding
import app.category.menu.CategoryAnalyticsTracker
import app.menu.SettingsMenuListener2
import app.menu.SettingsMenuPresenter
import bookmark.ui.BookmarkClickHandler
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.openUrl
import ch.welvalia.ui.activity.main.navigation.MainNavigator
import ch.welvalia.ui.fragment.list.ListFragment
import ch.welvalia.ui.subscribe.MySubscriptionManager
import ch.welvalia.ui.subscribe.SubscriptionButtonManager
import com.google.android.material.tabs.TabLayoutMediator
import consent.ConsentController
import java.lang.ref.WeakReference
import javax.inject.Inject
import model.Category2
import viewmodel.MainViewModel
import viewmodel.MainViewModelFactory

/**
 * The main screen: the category tabs, one teaser list each, the bottom bar of [MainNavigator] and the
 * settings drawer of [SettingsMenuPresenter].
 */
class MainActivity : BaseActivity2(), SettingsMenuListener2 {

    @Inject
    lateinit var mainViewModelFactory: MainViewModelFactory

    @Inject
    lateinit var settingsMenuPresenter: SettingsMenuPresenter

    @Inject
    lateinit var activityAnalytics: CategoryAnalyticsTracker

    @Inject
    lateinit var bookmarkIntent: BookmarkClickHandler

    @Inject
    lateinit var subscriptionButtonManager: SubscriptionButtonManager

    @Inject
    lateinit var deleteAccountManager: AccountDeletionHelper

    @Inject
    lateinit var mySubscriptionManager: MySubscriptionManager

    @Inject
    lateinit var createAccountDialogManager: CreateAccountPrompter

    @Inject
    lateinit var bottomNavigationPresenter: MainNavigator

    @Inject
    lateinit var consentRouter: ConsentController

    private lateinit var binding: ActivityMainBinding
    private var categories: List<Category2> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the injected helpers are ready for the setup below.
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The navigator receives savedInstanceState to restore its own selection, and a callback
        // that scrolls the visible tab's list to the top.
        bottomNavigationPresenter.initialize(binding, supportFragmentManager, savedInstanceState) {
            currentListFragment()?.scrollToTop()
        }
        settingsMenuPresenter.bind(this, binding, this)
        binding.includedLayout.closeButton.setOnClickListener { closeDrawer() }
        subscriptionButtonManager.initialize(supportFragmentManager, binding.toolbarContainer.subscribeToolbarButton)
        createAccountDialogManager.attachFragmentManager(supportFragmentManager)
        deleteAccountManager.setActivity(this)
        // The provider reads categories at call time, so analytics get the current tab's category,
        // or null before categories load.
        activityAnalytics.setCategoryProvider { categories.getOrNull(binding.viewPager.currentItem) }
        binding.toolbarContainer.settings.setOnClickListener { binding.drawer.openDrawer(GravityCompat.END) }
        binding.toolbarContainer.logo.setOnClickListener { bottomNavigationPresenter.selectMainTab() }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull covers a page selection arriving before categories are set or beyond
                // their count.
                categories.getOrNull(position)?.let { activityAnalytics.onCategoryChange(it.title) }
            }
        })
        // Retry only reloads; the result arrives through the same categories observer.
        binding.uiState.setOnRetryClickListener { viewModel().loadCategories() }
        binding.uiState.showLoading()
        viewModel().categories.observe(this) { showCategories(it) }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    binding.drawer.isDrawerOpen(GravityCompat.END) -> binding.drawer.closeDrawer(GravityCompat.END)
                    !bottomNavigationPresenter.isMainPage() -> bottomNavigationPresenter.selectMainTab()
                    else -> finish()
                }
            }
        })
    }

    /**
     * ViewModelProvider returns the same instance for this activity on every call, so the retry
     * handler and the observer share one view model.
     */
    private fun viewModel() = ViewModelProvider(this, mainViewModelFactory)[MainViewModel::class.java]

    private fun showCategories(all: List<Category2>) {
        // An empty list counts as a failure: the error state shows and any existing tabs stay.
        if (all.isEmpty()) {
            binding.uiState.showError()
            return
        }
        // The tabs use the list the navigator returns, which may differ from all; every later
        // index lookup refers to this stored list.
        categories = bottomNavigationPresenter.setCategories(all)
        binding.viewPager.adapter = CategoryPagerAdapter(categories)
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = categories[position].title
        }.attach()
        binding.uiState.showContent()
    }

    /** The categories of the tabs (the custom tab's one is not among them). */
    fun tabCategories(): List<Category2> = categories

    /** Opens the main page on the tab of [category] (a section picked in the menu page). */
    fun showCategory(category: Category2) {
        bottomNavigationPresenter.selectMainTab()
        // Equality lookup; a category not among the tabs leaves the pager where it was, though the
        // main tab is still selected.
        categories.indexOf(category).takeIf { it >= 0 }?.let { binding.viewPager.currentItem = it }
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, and this adapter keeps the
     * default id equal to the position, so the lookup finds the visible tab's list, or null if
     * none exists yet.
     */
    private fun currentListFragment(): ListFragment? =
        supportFragmentManager.findFragmentByTag("f${binding.viewPager.currentItem}") as? ListFragment

    override fun onStart() {
        super.onStart()
        activityAnalytics.onStart()
    }

    override fun onResume() {
        super.onResume()
        activityAnalytics.onResume()
        welvaLiaAppReview.maybeRequestReview(this)
        // Runs on every resume with the same manager and button that initialize received.
        subscriptionButtonManager.update(supportFragmentManager, binding.toolbarContainer.subscribeToolbarButton)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The navigator's state goes into the bundle that onCreate later passes back to
        // initialize.
        bottomNavigationPresenter.saveState(outState)
    }

    override fun onDestroy() {
        // Detaches the helpers that received this activity or its binding in onCreate.
        settingsMenuPresenter.release()
        deleteAccountManager.clearActivity()
        bottomNavigationPresenter.clear()
        super.onDestroy()
    }

    private fun closeDrawer() = binding.drawer.closeDrawer(GravityCompat.END)

    // SettingsMenuListener2
    override fun subscribe() {
        closeDrawer()
        // The fragment manager is wrapped weakly, so holding it does not keep it from being
        // collected.
        mySubscriptionManager.show(WeakReference(supportFragmentManager), MySubscriptionManager.Destination.MY_SUBSCRIPTION)
    }

    override fun close() {
        closeDrawer()
        // This callback starts the login-with-sign-up flow.
        auth.loginWithSignUp(this)
    }

    override fun afterLogin() {
        closeDrawer()
        // Uses navigate, unlike show in subscribe, with the EPAPER destination.
        mySubscriptionManager.navigate(WeakReference(supportFragmentManager), MySubscriptionManager.Destination.EPAPER)
    }

    override fun privacy() {
        closeDrawer()
        consentRouter.showPreferences(this)
    }

    override fun login() {
        closeDrawer()
        auth.login(this)
    }

    override fun openUrl(url: String) {
        closeDrawer()
        // The member takes one argument, so this two-argument call goes to the openUrl extension
        // with analytics, not back here.
        openUrl(url, analytics)
    }

    override fun menuItem() {
        closeDrawer()
        bottomNavigationPresenter.selectBookmarkTab()
    }

    override fun logout() {
        closeDrawer()
        auth.logout()
    }

    override fun openAccountPage() {
        closeDrawer()
        // Shows the deletion helper's confirmation dialog rather than a page.
        deleteAccountManager.showConfirmationDialog()
    }

    /** One teaser list per category tab. */
    private inner class CategoryPagerAdapter(private val items: List<Category2>) : FragmentStateAdapter(this@MainActivity) {
        override fun getItemCount() = items.size
        /**
         * Pages are built from the list given at construction; showCategories sets a new adapter
         * for each new list.
         */
        override fun createFragment(position: Int): Fragment = ListFragment.newInstance(items[position])
    }
}
