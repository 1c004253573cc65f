/*
 * Shows books in a horizontal RecyclerView. Each bind builds a BooksAdapter with the cell size,
 * the click callback, the shared disposables and the injected helpers, then restores the given
 * scroll state. Binding the row's last book asks booksRowListener for more. clear() stops the
 * adapter's work and detaches it.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Point
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.catalog.books.data.model.Book
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.publications.adapter.BooksAdapter
import com.evsanor.pressreader.android.publications.model.HubItem
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A row of books; reaching its last book asks for more through booksRowListener.
 */
class BooksRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface BooksRowListener {
        fun loadMore()
    }

    @Inject
    lateinit var openBookHelper: OpenBookHelper

    @Inject
    lateinit var booksRepository: BooksRepository

    /**
     * Set by callers; this class only resets it in clear().
     */
    var idObject: Any? = null
    var booksRowListener: BooksRowListener? = null
    /**
     * Handed to every adapter this view creates, so clear() can stop their work in one call.
     */
    private val subscription = CompositeDisposable()

    /**
     * The layout manager's saved state, meant to be passed back as bind's state argument.
     */
    val recyclerState: Parcelable?
        get() = layoutManager?.onSaveInstanceState()

    init {
        // Injection runs during construction, so openBookHelper and booksRepository are set before
        // any bind uses them.
        PublicationsControllerComponent.component.inject(this)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bind(size: Point, items: List<HubItem>, standout: Boolean, onBookClicked: (Book) -> Unit, state: Parcelable?) {
        val listener = object : BooksAdapter.BooksListener {
            override fun onBookClicked(book: Book) = onBookClicked(book)

            override fun onBindItem(position: Int, itemCount: Int) {
                // Fires each time the last position is bound, including when it is bound again
                // while scrolling, so loadMore can be called more than once for the same end.
                if (position == itemCount - 1) {
                    booksRowListener?.loadMore()
                }
            }
        }
        // A standout row uses cells 1.5 times larger, in integer arithmetic; for example, 200x301
        // becomes 300x451.
        val cellSize = if (standout) Point(size.x * 3 / 2, size.y * 3 / 2) else size
        adapter = BooksAdapter(cellSize, true, listener, subscription, openBookHelper, booksRepository).also {
            it.submitList(items)
        }
        // The state is applied after the adapter is set and its list is submitted; a null state
        // keeps the layout manager's own position.
        state?.let { layoutManager?.onRestoreInstanceState(it) }
    }

    fun clear() {
        // Uses clear() rather than dispose(), so the same container still works for the next bind.
        subscription.clear()
        adapter = null
        idObject = null
    }
}
