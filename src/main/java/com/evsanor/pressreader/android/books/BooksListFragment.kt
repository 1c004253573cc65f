/*
 * Builds the book catalogue from BooksListViewModel. Each catalog emission rebuilds every section,
 * adding a title and a BooksRowView for each section that has books. A second LiveData delivers
 * single sections after a load-more, and each of these rebinds only its own row. Rows are kept in
 * a map by the section's filter so that load-more results find their row.
 */
package com.evsanor.pressreader.android.books

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.evsanor.pressreader.android.core.catalog.books.data.model.BooksListItem
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.view.BooksRowView
import javax.inject.Inject

/**
 * The book catalogue: one row per section (new releases, featured, just added...), each loading more
 * books at its end; a book opens its details.
 */
class BooksListFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: BooksListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val sections = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Cell size in pixels, read once per view and reused for every row.
        val size = Point(
            resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width),
            resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
        )
        // Keyed by filter, so a load-more result whose filter has no row in the current rebuild
        // binds nothing.
        val rows = mutableMapOf<Any, BooksRowView>()
        // Wraps each book as a HubItem.SingleBook. Clicking a book opens its details by cid
        // through the dialog router.
        val bindRow = { item: BooksListItem ->
            rows[item.filter]?.bind(size, item.items.map { HubItem.SingleBook(it) }, false, { book ->
                pageController.openBookDetailsFragment(dialogRouter, book.cid)
            }, null)
        }
        viewModel.getCatalogLiveData().observe(viewLifecycleOwner) { result ->
            sections.removeAllViews()
            rows.clear()
            // Sections with no books get neither a title nor a row.
            result.data()?.list.orEmpty().filter { it.items.isNotEmpty() }.forEach { item ->
                sections.addView(TextView(context).apply { text = item.filter.title })
                val row = BooksRowView(context)
                row.booksRowListener = object : BooksRowView.BooksRowListener {
                    override fun loadMore() {
                        // Asks for more only while the item captured by this listener says more
                        // remain.
                        if (item.hasMoreToLoad) viewModel.loadMore(item)
                    }
                }
                rows[item.filter] = row
                sections.addView(row)
                bindRow(item)
            }
        }
        viewModel.getCatalogLoadMoreLiveData().observe(viewLifecycleOwner) { item -> bindRow(item) }
        return ScrollView(context).apply { addView(sections) }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = BooksListFragment().apply { arguments = args }
    }
}
