/*
 * Shows photos full screen in a pager: either one image carried by the intent or the photos of the
 * item's article, fetched through the detail use case. The intent's ListItem drives bookmarking,
 * sharing and the fetch. photos holds the list on screen, and showPhotos together with the
 * page-change callback keeps counter and caption matched to the pager. GalleryActivityIntents
 * builds both launch intents, so the extras it writes are the ones this activity reads.
 */
package ch.welvalia.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.activity.BaseActivity2
import app.bookmarks.AddBookmarkUseCase
import app.bookmarks.DeleteBookmarkUseCase
import app.bookmarks.LoadBookmarkUseCase
import app.content.Image2
import app.factory.BookmarksViewModelFactory
import app.listing.ListItem
import app.model.ArticleDetail
import app.timing.ArticleBookmarkViewModel
import app.usecase.DetailUseCase
import bookmark.ui.BookmarkClickHandler
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.R
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.shareItem
import ch.welvalia.ui.fragment.GalleryFragment
import io.reactivex.observers.DisposableObserver
import javax.inject.Inject
import panels.PanelToggler

/**
 * A photo gallery, or one image of an article, full screen: swipe between the photos, a tap hides
 * or shows the bars; bookmark and share the gallery.
 */
class GalleryActivity : BaseActivity2() {

    @Inject
    lateinit var getDetailUseCase: DetailUseCase

    @Inject
    lateinit var addBookmarkUseCase: AddBookmarkUseCase

    @Inject
    lateinit var deleteBookmarkUseCase: DeleteBookmarkUseCase

    @Inject
    lateinit var existsBookmarkUseCase: LoadBookmarkUseCase

    @Inject
    lateinit var bookmarkIntent: BookmarkClickHandler

    @Inject
    lateinit var panelsController: PanelToggler

    private lateinit var bookmarksViewModel: ArticleBookmarkViewModel
    private lateinit var pager: ViewPager2
    private lateinit var counter: TextView
    private lateinit var caption: TextView
    /**
     * Empty until showPhotos runs, so showPosition changes nothing before photos arrive.
     */
    private var photos: List<Image2> = emptyList()

    /**
     * A missing or non-ListItem extra makes this cast throw on first use; both builders in
     * GalleryActivityIntents always add it.
     */
    private val item by lazy { intent.getSerializableExtra(EXTRA_ITEM) as ListItem }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the injected fields are set before they are used
        // below.
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_gallery)
        pager = findViewById(IdResources.view_pager)
        counter = findViewById(R.id.counter)
        caption = findViewById(IdResources.caption)
        panelsController.initPanels(intent, findViewById(IdResources.toolbar), caption)
        bookmarksViewModel = ViewModelProvider(this, BookmarksViewModelFactory(auth, analytics, addBookmarkUseCase,
            deleteBookmarkUseCase, existsBookmarkUseCase))[ArticleBookmarkViewModel::class.java]
        val bookmark = findViewById<ImageView>(IdResources.bookmark)
        bookmarksViewModel.state.observe(this, { bookmark.isSelected = it }, { bookmark.isSelected = it })
        // Asks for this item's current bookmark state, which reaches the icon through the observer
        // above.
        bookmarksViewModel.refresh(item.id)
        bookmark.setOnClickListener { bookmarkIntent.toggleBookmark(this, bookmarksViewModel, item) }
        findViewById<View>(IdResources.back).setOnClickListener { finish() }
        findViewById<View>(IdResources.share).setOnClickListener { shareItem(item) }
        // Registered before any adapter exists, so every later page change updates counter and
        // caption.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPosition(position)
        })

        val imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL)
        // A URL means imageIntent launched a single image: it is shown without loading the
        // article.
        if (imageUrl != null) {
            showPhotos(listOf(Image2(imageUrl, caption = intent.getStringExtra(EXTRA_IMAGE_CAPTION))))
        } else {
            loadGallery()
        }
    }

    private fun loadGallery() {
        getDetailUseCase.execute(item, object : DisposableObserver<Any>() {
            // A detail without photos yields an empty pager, not an error.
            override fun onNext(t: Any) = showPhotos((t as ArticleDetail).photos.orEmpty())
            // Any load failure closes the screen.
            override fun onError(e: Throwable) = finish()
            override fun onComplete() = Unit
        })
    }

    private fun showPhotos(photos: List<Image2>) {
        this.photos = photos
        pager.adapter = PhotoAdapter(photos)
        // Refreshes counter and caption at once for the pager's current page instead of waiting
        // for a page change.
        showPosition(pager.currentItem)
    }

    private fun showPosition(position: Int) {
        // Any position outside photos, including every position while it is empty, leaves the
        // texts as they were.
        val photo = photos.getOrNull(position) ?: return
        // Shown one-based: position 0 of 5 photos reads 1/5.
        counter.text = "${position + 1}/${photos.size}"
        caption.text = photo.caption ?: photo.description
    }

    override fun onDestroy() {
        getDetailUseCase.dispose()
        super.onDestroy()
    }

    fun togglePanels() = panelsController.togglePanels(intent)

    /**
     * Holds the list it was built with, so pages change only when showPhotos sets a new adapter;
     * each page receives just the photo URL.
     */
    private inner class PhotoAdapter(private val photos: List<Image2>) : FragmentStateAdapter(this) {
        override fun getItemCount() = photos.size

        override fun createFragment(position: Int) = GalleryFragment.newInstance(photos[position].url)
    }

    companion object {
        const val EXTRA_ITEM = "item"
        const val EXTRA_IMAGE_URL = "image_url"
        const val EXTRA_IMAGE_CAPTION = "image_caption"
    }
}

/** Intents of the gallery: a gallery article, or one image of an article. */
object GalleryActivityIntents {
    @JvmStatic
    fun galleryIntent(context: Context, item: ListItem): Intent =
        Intent(context, GalleryActivity::class.java).putExtra(GalleryActivity.EXTRA_ITEM, item)

    /**
     * Reuses galleryIntent, so EXTRA_ITEM is always present, and stores the caption with the same
     * description fallback that showPosition applies.
     */
    @JvmStatic
    fun imageIntent(context: Context, item: ListItem, image: Image2): Intent =
        galleryIntent(context, item)
            .putExtra(GalleryActivity.EXTRA_IMAGE_URL, image.url)
            .putExtra(GalleryActivity.EXTRA_IMAGE_CAPTION, image.caption ?: image.description)
}

fun Activity.galleryIntent(item: ListItem): Intent = GalleryActivityIntents.galleryIntent(this, item)
