/*
 * Shows one dossier or subcategory from the ListItem passed in the intent. Dependencies are
 * injected first; then the toolbar's back, share, bookmark and subscribe buttons are wired to that
 * item. The bookmark button's selected state follows the ArticleBookmarkViewModel, which is
 * refreshed with the item's id. On first creation only, a ListFragment is added for a Category2
 * built from the item. onResume brings the subscribe button up to date each time the screen
 * returns.
 */
package ch.welvalia.ui.activity.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import account.CreateAccountPrompter
import app.activity.BaseActivity2
import app.binding.SubcategoryActivityBinding
import app.listing.ListItem
import app.timing.ArticleBookmarkViewModel
import bookmark.ui.BookmarkController
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.shareItem
import ch.welvalia.ui.fragment.list.ListFragment
import ch.welvalia.ui.subscribe.SubscriptionButtonManager
import javax.inject.Inject
import model.Category2

/**
 * A dossier or subcategory: its teaser list (fetched by the dossier's id), with bookmark, share and
 * subscribe in the toolbar.
 */
class SubcategoryActivity : BaseActivity2() {

    @Inject
    lateinit var bookmarkManager: BookmarkController

    @Inject
    lateinit var subscriptionButtonManager: SubscriptionButtonManager

    @Inject
    lateinit var createAccountDialogManager: CreateAccountPrompter

    private lateinit var binding: SubcategoryActivityBinding
    private lateinit var bookmarksViewModel: ArticleBookmarkViewModel

    /**
     * Read once, on first use, from the serializable extra that dossierIntent puts. The non-null
     * cast means the activity cannot run without that extra.
     */
    private val item by lazy { intent.getSerializableExtra(EXTRA_ITEM) as ListItem }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields below are set before
        // anything reads them; reading one earlier throws.
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = SubcategoryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs in every onCreate, because a re-created activity gets a new fragment manager.
        createAccountDialogManager.attachFragmentManager(supportFragmentManager)
        bookmarksViewModel = bookmarkManager.getViewModel(this)
        binding.contentBinding.run {
            back.setOnClickListener { finish() }
            share.setOnClickListener { shareItem(item) }
            bookmark.setOnClickListener { bookmarkManager.toggleBookmark(this@SubcategoryActivity, bookmarksViewModel, item) }
            // Both callbacks set the button's selected state from the emitted value, so the
            // bookmark icon always mirrors the view model.
            bookmarksViewModel.state.observe(this@SubcategoryActivity, { bookmark.isSelected = it }, { bookmark.isSelected = it })
            subscriptionButtonManager.initialize(supportFragmentManager, subscribeToolbarButton)
        }
        // Loads the bookmark state for this item, which then reaches the observer above.
        bookmarksViewModel.refresh(item.id)
        // After re-creation the fragment manager restores the ListFragment by itself. Replacing it
        // again would swap it for a fresh instance and drop its state.
        if (savedInstanceState == null) {
            // A null id or title becomes an empty string here.
            val category = Category2(categoryId = item.id.orEmpty(), title = item.title.orEmpty())
            supportFragmentManager.beginTransaction()
                .replace(binding.contentFrame.id, ListFragment.newInstance(category, subcategory = true))
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the button reflects a subscription change made
        // while the activity was in the background.
        subscriptionButtonManager.update(supportFragmentManager, binding.contentBinding.subscribeToolbarButton)
    }

    companion object {
        const val EXTRA_CATEGORY = "category"
        const val EXTRA_ITEM = "item"
    }
}

/** Opens the dossier of [listItem], seen from [category]. */
fun Activity.dossierIntent(category: Category2?, listItem: ListItem): Intent =
    Intent(this, SubcategoryActivity::class.java)
        .putExtra(SubcategoryActivity.EXTRA_CATEGORY, category)
        .putExtra(SubcategoryActivity.EXTRA_ITEM, listItem)
