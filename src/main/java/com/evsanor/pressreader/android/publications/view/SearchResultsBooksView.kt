/*
 * Shows a search's book results as a grid that pages itself. bind gives the grid a BooksAdapter
 * fed from the view model's booksSearchResult, with each result book wrapped as a
 * HubItem.SingleBook, and calls loadMoreBooks when the adapter binds the last item while the
 * result still reports canLoadNextPage. The CompositeDisposable is handed to the adapter and
 * cleared when the lifecycle owner is destroyed. The offsets are set as padding, and the list
 * scrolls under that padding because clipToPadding is off.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Point
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.adapter.BooksAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.vm.SearchViewModel
import io.reactivex.disposables.CompositeDisposable

/**
 * The books tab of the search results, in a grid; the last book bound asks for more.
 */
class SearchResultsBooksView(
    context: Context,
    private val openBookHelper: OpenBookHelper,
    private val booksRepository: BooksRepository
) : RecyclerView(context) {

    /**
     * Passed to BooksAdapter and cleared on the owner's ON_DESTROY in bind; clear, unlike dispose,
     * leaves it able to take new disposables afterwards.
     */
    private val subscription = CompositeDisposable()

    init {
        clipToPadding = false
        // The column count is read from resources, so it can differ between screen configurations.
        layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.publications_column_count))
    }

    /**
     * Only the top padding changes; the other three sides keep their current values.
     */
    fun setTopOffset(offset: Int) {
        setPadding(paddingLeft, offset, paddingRight, paddingBottom)
    }

    fun setBottomOffset(offset: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, offset)
    }

    fun bind(lifecycleOwner: LifecycleOwner, viewModel: SearchViewModel, isFromAllResults: Boolean) {
        val listener = object : BooksAdapter.BooksListener {
            override fun onBookClicked(book: Book) = viewModel.onBookClicked(book, isFromAllResults)

            override fun onBindItem(position: Int, itemCount: Int) {
                // Runs when the last position is bound: with 20 items, binding position 19 asks
                // for more. A null result or canLoadNextPage set to false stops the paging.
                if (position == itemCount - 1 && viewModel.booksSearchResult.value?.canLoadNextPage == true) {
                    viewModel.loadMoreBooks()
                }
            }
        }
        val size = Point(
            resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width),
            resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
        )
        val booksAdapter = BooksAdapter(size, false, listener, subscription, openBookHelper, booksRepository)
        adapter = booksAdapter
        // Clears the adapter's disposables when the owner is destroyed, not when this view leaves
        // the window.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscription.clear()
        })
        // A result that holds no data shows an empty grid.
        viewModel.booksSearchResult.observe(lifecycleOwner) { result ->
            booksAdapter.submitList(result.data().orEmpty().map { HubItem.SingleBook(it) })
        }
    }
}
