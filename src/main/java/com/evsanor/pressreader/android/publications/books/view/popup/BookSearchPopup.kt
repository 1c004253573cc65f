/*
 * Shows a search popup over a book: it sends the typed query to a host listener and lists the
 * results the host publishes back through LiveData. The host calls bind() with a Listener, which
 * attaches an observer to that listener's searchResult, so results appear only after bind. Typing
 * is debounced before onBookSearchQueryChanged fires, and each loaded result replaces the
 * adapter's data. Tapping a result reports it together with the whole result set, then dismisses.
 * Dismissing reports the list's scroll offset and whether highlights should be cleared, then
 * detaches the observer and drops the listener.
 */
package com.evsanor.pressreader.android.publications.books.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.HandlerHolder
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.configuration.GlobalConfiguration
import com.evsanor.pressreader.android.publications.books.BookReaderLocationCalculator
import com.evsanor.pressreader.android.publications.books.R
import com.evsanor.pressreader.android.publications.books.adapter.BookSearchResultAdapter
import com.evsanor.pressreader.android.publications.books.model.BookSearchEntity
import com.evsanor.pressreader.android.publications.books.model.BookSearchResult
import com.evsanor.pressreader.android.view.SearchView
import io.flowpub.androidsdk.publication.Publication
import timber.log.Timber

class BookSearchPopup(context: Context,
                      private val bookReaderLocationCalculator: BookReaderLocationCalculator
) : PopupWindow(context) {

    companion object {
        private const val TAG = "BookSearchPopup"
    }

    /**
     * Contract with the host, which supplies the result stream and receives the query, selection
     * and close events.
     */
    interface Listener {
        val searchResult: LiveData<Resource<BookSearchResult>>
        fun onBookEntityClicked(bookSearchEntity: BookSearchEntity, searchResult: BookSearchResult)
        fun onBookSearchQueryChanged(query: String?)
        fun onPopupClosed(verticalScrollOffset: Int, clearHighlightsByDismiss: Boolean)
    }

    private var popupListener: Listener? = null
    private var searchResultLiveData: LiveData<Resource<BookSearchResult>>? = null
    private var searchResultObserver: Observer<Resource<BookSearchResult>>? = null

    private val searchHandler = Handler()
    /**
     * Starts as a no-op so the first removeCallbacks in onTextChanged has a runnable to cancel.
     */
    private var searchRunnable: Runnable = Runnable {}
    /**
     * Stays true unless a result is clicked, so closing without a choice tells the host to clear
     * highlights.
     */
    private var clearHighlightsByDismiss: Boolean = true

    private val searchShowBackButton = !GlobalConfiguration.isTablet()
    private val searchForceShowBackButton = !GlobalConfiguration.isTablet()
    private val searchView: SearchView
    private val recyclerView: RecyclerView

    private val searchViewListener = object: SearchView.Listener {
        override fun onClear() {
            (recyclerView.adapter as BookSearchResultAdapter).run {
                bookSearchResult = BookSearchResult()
                notifyDataSetChanged()
            }
        }

        override fun onFocusCleared() {

        }

        override fun onSubmit() {

        }

        override fun onTextChanged(text: String) {
            // Debounce: each keystroke cancels the pending query and schedules a new one 500 ms
            // later, so typing "a", "ab", "abc" within that window sends only "abc".
            searchHandler.removeCallbacks(searchRunnable)
            searchRunnable = Runnable {
                popupListener?.onBookSearchQueryChanged(text)
            }
            searchHandler.postDelayed(searchRunnable, 500)
        }
    }

    init {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.book_search_popup, null)

        contentView = view
        val appUsableScreenSize = GlobalConfiguration.getAppUsableScreenSize(context)
        // Capped at the usable screen width; for example, a 400 px dimension on a 360 px wide
        // screen gives 360.
        width = context.resources.getDimension(R.dimen.book_reader_search_popup_width).toInt()
            .coerceAtMost(appUsableScreenSize.x)
        height = context.resources.getDimension(R.dimen.book_reader_search_popup_height).toInt()
        // Focusable so the search field inside the popup can take keyboard input.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        searchView = contentView.findViewById(R.id.search)
        recyclerView = contentView.findViewById(R.id.recycler_view)
        initView()
    }

    private fun initView() {
        searchView.setHint(R.string.book_reader_search_hint)
        searchView.setShowBackIcon(searchShowBackButton)
        searchView.setForceShowBackIcon(searchForceShowBackButton)
        searchView.setListener(searchViewListener)
        // The magnifier icon closes the popup instead of searching.
        searchView.overrideMagIconClick { dismiss() }
        searchView.requestSearchFocus()

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        val bookSearchResultAdapter = BookSearchResultAdapter(bookReaderLocationCalculator)
        bookSearchResultAdapter.listener = object : BookSearchResultAdapter.Listener {
            override fun onBookSearchEntityClicked(bookSearchEntity: BookSearchEntity) {
                // Cleared before dismiss() so onPopupClosed reports false for this close.
                clearHighlightsByDismiss = false
                // The clicked entity is sent with the adapter's whole current result.
                popupListener?.onBookEntityClicked(bookSearchEntity, (recyclerView.adapter as BookSearchResultAdapter).bookSearchResult)
                dismiss()
            }
        }
        recyclerView.adapter = bookSearchResultAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bind(
        viewLifecycleOwner: LifecycleOwner,
        publication: Publication?,
        initialQuery: String,
        scrollOffset: Int,
        listener: Listener
    ) {
        popupListener = listener
        // The initial scroll is applied only once, on the first loaded result
        var initialScroll = scrollOffset
        val observer = Observer<Resource<BookSearchResult>> { resource ->
            when (resource) {
                is Resource.Loaded -> {
                    (recyclerView.adapter as BookSearchResultAdapter).run {
                        bookSearchResult = resource.data
                        this.publication = publication
                        notifyDataSetChanged()
                    }
                    // A nonzero offset is applied as a pixel scrollBy after 300 ms, once the list
                    // has been laid out, and is then zeroed. For example, bind with 840 scrolls
                    // down 840 px on the first result, and later results jump to the top.
                    if (initialScroll != 0) {
                        val handler = HandlerHolder.getHandler()
                        handler.postDelayed({
                            recyclerView.scrollBy(0, initialScroll)
                            initialScroll = 0
                        }, 300)
                    } else {
                        recyclerView.scrollToPosition(0)
                    }
                }
                is Resource.Error -> {
                    // Errors are only logged; the list keeps showing the previous results.
                    Timber.tag(TAG).e(resource.message)
                }
            }
        }
        // The observer is tied to viewLifecycleOwner, and it is also stored so dismiss() can
        // remove it earlier.
        listener.searchResult.observe(viewLifecycleOwner, observer)
        searchResultLiveData = listener.searchResult
        searchResultObserver = observer
        if (!TextUtils.isEmpty(initialQuery)) {
            // The listener is detached while the text is set, so the preset query does not start
            // the 500 ms debounce; the query is instead cleared from the list and sent at once
            // below.
            searchView.setListener(null)
            searchView.setText(initialQuery)
            searchView.setListener(searchViewListener)
            (recyclerView.adapter as BookSearchResultAdapter).run {
                bookSearchResult = BookSearchResult()
                notifyDataSetChanged()
            }
            popupListener?.onBookSearchQueryChanged(initialQuery)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The offset is still readable from the list after super.dismiss(), and the host gets it
        // before the references are dropped.
        popupListener?.onPopupClosed(recyclerView.computeVerticalScrollOffset(), clearHighlightsByDismiss)
        searchResultObserver?.let { searchResultLiveData?.removeObserver(it) }
        searchResultObserver = null
        searchResultLiveData = null
        // With the listener null, a debounced query still pending after dismiss reaches no one.
        popupListener = null
    }

    /**
     * Ignores dropdown placement and positions the popup in the anchor's window: top-end on
     * tablets, centered otherwise, shifted by the offset dimensions.
     */
    override fun showAsDropDown(anchor: View) {
        super.showAtLocation(
            anchor,
            if (GlobalConfiguration.isTablet()) Gravity.END or Gravity.TOP else Gravity.CENTER,
            contentView.context.resources.getDimensionPixelOffset(R.dimen.book_reader_search_popup_offset_x),
            contentView.context.resources.getDimensionPixelOffset(R.dimen.book_reader_search_popup_offset_y)
        )
    }
}
