/*
 * Base list adapter for hub screens. It renders publications, featured documents, featured
 * newspapers, placeholders, co-branding banners and books from one diffed list. Each item's type
 * picks the view that createView builds, and onBindViewHolder then switches on the item's class,
 * casts the view and binds a view model. Thumbnails are cleared when recycled. The fields
 * haveIssues and isLinkedService are shared, and they are read only when a view model is created.
 * Subclasses change behaviour through the open view factories and createPublicationVM.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.evsanor.pressreader.android.core.catalog.Newspaper
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.cobranding.presentation.CoBrandingBannerView
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.extenstions.layoutInflater
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.navigation.NavigationController
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.featured.data.model.FeaturedContentEntity
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.thumbnail.vm.PublicationNewspaperVM
import com.evsanor.pressreader.android.reading.nativeflow.model.SmartFlowConfig
import com.evsanor.pressreader.android.utils.extensions.dpToPixel
import com.evsanor.pressreader.android.v2.thumbnail.view.FeaturedDocumentThumbnailView
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import com.evsanor.pressreader.android.v2.thumbnail.view.applyViewOptions
import com.evsanor.pressreader.android.v2.thumbnail.vm.FeaturedDocumentViewVM
import com.evsanor.pressreader.android.v2.thumbnail.vm.PlaceholderViewVM
import com.evsanor.pressreader.android.view.PRListAdapter

import io.reactivex.disposables.CompositeDisposable

abstract class PublicationAdapter(
    val baseUrl: String,
    val pageSize: Point,
    val isLinearLayout: Boolean,
    val subscription: CompositeDisposable,
    val mode: NewspaperFilter.Mode,
    val openBookHelper: OpenBookHelper? = null,
    val booksRepository: BooksRepository? = null
) : PRListAdapter<HubItemView<*>, PublicationAdapter.ItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Both flags are copied into each newspaper view model when it is created. Changing them does
     * not update rows that are already bound until those rows are bound again.
     */
    var haveIssues = false
    var isLinkedService = false

    /**
     * Called on every bind of a newspaper or featured newspaper row. Subclasses can return a more
     * specific view model.
     */
    protected open fun createPublicationVM(newspaper: Newspaper): PublicationNewspaperVM {
        return PublicationNewspaperVM(
            newspaper,
            subscription,
            baseUrl,
            pageSize.x,
            pageSize.y,
            haveIssues,
            false,
            isLinkedService,
            mode
        )
    }

    /**
     * The casts rely on createView having built a matching view class for the item's type. If a
     * type maps to the wrong view, this throws ClassCastException. Items that match no branch,
     * such as loading cells, are left unbound.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is HubItemView.Publication -> (holder.itemView as ThumbnailView).apply {
                // The newspaper item's view options are applied before the view model is bound.
                applyViewOptions(item.firstItem() as HubItem.Newspaper)
                bind(createPublicationVM((item.firstItem() as HubItem.Newspaper).newspaper))
            }
            is HubItemView.FeaturedContentDocument -> (holder.itemView as ThumbnailView).apply {
                // Featured documents show a title, a date and a download control. Their view model
                // also receives the adapter position.
                showTitle = true
                showDate = true
                showDownload = true
                bind(createDocumentViewVM(item.firstItem().document, position))
            }
            is HubItemView.FeaturedContentNewspaper -> (holder.itemView as ThumbnailView).apply {
                applyViewOptions(item.firstItem() as HubItem.Newspaper)
                bind(createPublicationVM((item.firstItem() as HubItem.Newspaper).newspaper))
            }
            is HubItemView.FeaturedContentPlaceholder -> (holder.itemView as ThumbnailView).apply {
                // Placeholders show a title and a date but no download control. Their view model
                // gets only the base URL and page size, with no item data.
                showTitle = true
                showDate = true
                showDownload = false
                bind(
                    PlaceholderViewVM(
                        subscription,
                        baseUrl,
                        pageSize.x,
                        pageSize.y
                    )
                )
            }
            is HubItemView.CoBranding -> (holder.itemView as CoBrandingBannerView).apply {
                bind(item.coBrandingConfigurationItem)
            }
            is HubItemView.Book -> (holder.itemView as ThumbnailView).apply {
                // Books use a fake thumbnail: a placeholder background with the name and author
                // drawn on it, and the image stretched to fit.
                showTitle = true
                showDate = false
                showAuthor = true
                fakeThumbnailBackground = R.drawable.books_placeholder
                fakeThumbnailName = true
                fakeThumbnailAuthor = true
                thumbnailFitXy = true

                bind(
                    createPublicationVM(item.firstItem().book)
                )
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(createView(parent, viewType))
    }

    /**
     * Only thumbnail views are cleared. Banners and loading cells are recycled as they are.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        super.onViewRecycled(holder)
        with(holder.itemView) {
            if (this is ThumbnailView) {
                clear()
            }
        }
    }

    /**
     * The book view model gets an empty base URL and the adapter's helper and repository, either
     * of which may be null. It overrides clicks so that they always open the book details screen
     * in the dialog router, whatever allowDirectOpen is.
     */
    private fun createPublicationVM(book: Book): PublicationNewspaperVM {
        return object : PublicationNewspaperVM(book, subscription, "", pageSize.x, pageSize.y) {
            override val openBookHelper: OpenBookHelper? = this@PublicationAdapter.openBookHelper
            override val booksRepository: BooksRepository? = this@PublicationAdapter.booksRepository

            override fun handleClick(context: Context, view: View, allowDirectOpen: Boolean) {
                val args = Bundle().apply {
                    // The book's cid is passed under the "book_id" key as the only argument.
                    putString("book_id", book.cid)
                }
                ServiceLocator.getInstance().navigationController.openBookDetailsFragment(
                    NavigationController.getDialogRouter(context),
                    args
                )
            }
        }
    }

    /**
     * The banner fills the row's width and wraps its height. A 16dp right margin is converted to
     * pixels for the current display.
     */
    private fun createCoBrandingView(parent: ViewGroup): CoBrandingBannerView {
        return CoBrandingBannerView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, context.dpToPixel(16).toInt(), 0)
            }
        }
    }

    private fun createDocumentViewVM(document: FeaturedContentEntity.Document, position: Int): FeaturedDocumentViewVM {
        // The download URL comes from the current SmartFlowConfig value. When that value is null,
        // an empty string is passed instead.
        val smartFlow = SmartFlowConfig.getInstance().value
        return FeaturedDocumentViewVM(
            subscription,
            smartFlow?.downloadUrl ?: "",
            pageSize.x,
            pageSize.y,
            document,
            position
        )
    }

    /**
     * The width always wraps the content. The height fills the parent in a linear layout and wraps
     * otherwise.
     */
    open fun createFeaturedDocumentView(parent: ViewGroup): FeaturedDocumentThumbnailView {
        return FeaturedDocumentThumbnailView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (isLinearLayout) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    open fun createLoadingCell(parent: ViewGroup): View {
        return parent.layoutInflater.inflate(R.layout.pr_loading_cell, parent, false)
    }

    /**
     * Shared by all thumbnail types, using the same sizing rule as featured documents. Subclasses
     * may call super and then adjust the result.
     */
    open fun createPublicationView(parent: ViewGroup): ThumbnailView {
        return ThumbnailView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (isLinearLayout) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Maps view types to views: 16 gives a loading cell, 27 a co-branding banner, and 4, 21, 22,
     * 23 and 26 a thumbnail. Any other type throws, so every type an item can report must be
     * listed here.
     */
    open fun createView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            16 -> {
                createLoadingCell(parent)
            }
            27 -> {
                createCoBrandingView(parent)
            }
            4, 21, 22, 23, 26 -> {
                createPublicationView(parent)
            }
            else -> throw IllegalArgumentException("PublicationAdapter.createView invalid viewType $viewType")
        }
    }

    /**
     * The type comes straight from the item, so it decides both which view is created and which
     * recycled holders can be reused for it.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    /**
     * Open so that subclasses can supply holders with extra state.
     */
    open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Items count as the same when their ids match. They are rebound only when equals reports
         * changed contents.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<HubItemView<*>>() {
            override fun areItemsTheSame(
                oldItem: HubItemView<*>,
                newItem: HubItemView<*>
            ): Boolean {
                return oldItem.equalsByIds(newItem)
            }

            override fun areContentsTheSame(
                oldItem: HubItemView<*>,
                newItem: HubItemView<*>
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
