/*
 * Shows a BooksViewModel's book list in a horizontal RecyclerView with padded edges and item
 * spacing. bind attaches an adapter only when none is set, then feeds the view model's books
 * LiveData into that adapter's submitList. When getNextViewModel emits a non-null view model, the
 * observers move from the current view model to the new one, and currentViewModel follows that
 * switch. This lets unbind remove observers from both the view model passed in and the latest one.
 */
package com.evsanor.pressreader.android.publications.books.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.publications.books.R
import com.evsanor.pressreader.android.publications.books.adapter.BooksAdapter
import decoration.SpacingItemDecoration
import viewmodel.BooksViewModel

class BooksView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Most recently observed view model; after a switch it can differ from the one given to bind.
     */
    private var currentViewModel: BooksViewModel? = null

    private fun createAdapter(owner: LifecycleOwner, viewModel: BooksViewModel) {
        adapter = BooksAdapter(viewModel.getAdapterParams())
    }

    private fun observeViewModel(owner: LifecycleOwner, viewModel: BooksViewModel) {
        currentViewModel = viewModel
        viewModel.getBooks().observe(owner, Observer { t ->
            (adapter as BooksAdapter).submitList(t)
        })
        viewModel.getNextViewModel().observe(owner, Observer { t: BooksViewModel? ->
            // Switch the observers over to the emitted view model and consume the event.
            if (t != null) {
                t.getNextViewModel().r(null)
                removeObservers(owner, viewModel)
                // Clears any observers already on the new view model, so the recursive call below
                // does not attach them twice.
                removeObservers(owner, t)
                observeViewModel(owner, t)
            }
        })
    }

    private fun removeObservers(owner: LifecycleOwner, viewModel: BooksViewModel) {
        viewModel.getNextViewModel().removeObservers(owner)
        viewModel.getBooks().removeObservers(owner)
    }

    fun bind(
        adapter: BooksAdapter?,
        lifecycleOwner: LifecycleOwner,
        viewModel: BooksViewModel
    ) {
        // An existing adapter is kept, so a repeated bind only re-subscribes to the view model.
        if (this.adapter == null) {
            if (adapter != null) {
                this.adapter = adapter
            } else {
                createAdapter(lifecycleOwner, viewModel)
            }
        }
        observeViewModel(lifecycleOwner, viewModel)
    }

    init {
        layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        val edgePadding = resources.getDimensionPixelOffset(R.dimen.books_edge_padding)
        val cellSpacing = resources.getDimensionPixelOffset(R.dimen.books_cell_spacing)
        setPadding(edgePadding, 0, edgePadding, 0)
        // Lets items scroll through the side padding, while the first and last items still rest
        // edgePadding in from the edges.
        clipToPadding = false


        addItemDecoration(SpacingItemDecoration(cellSpacing))
    }

    fun unbind(
        lifecycleOwner: LifecycleOwner,
        viewModel: BooksViewModel
    ) {
        removeObservers(lifecycleOwner, viewModel)
        currentViewModel?.let { removeObservers(lifecycleOwner, it) }
    }
}
