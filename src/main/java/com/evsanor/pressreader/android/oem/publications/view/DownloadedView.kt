/*
 * Shows library items as a horizontal row of thumbnail cells fed by the view model set in bind.
 * bind subscribes to the view model's list, which replaces the items and redraws every cell on the
 * main thread. Each cell binding gets its own disposable group, so its selection subscription ends
 * when the holder is rebound. Leaving the window ends the list subscription and all cell
 * subscriptions.
 */
package com.evsanor.pressreader.android.oem.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The downloaded issues of the library, newest first, in a horizontal row of cells; a tap opens the
 * issue, a long tap starts the edit mode (in edit mode a tap selects).
 */
class DownloadedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var items: List<MyLibraryItem> = emptyList()
    private var disposable: Disposable? = null
    private var viewModel: OemDownloadedViewViewModel? = null
    private val cells = CompositeDisposable()
    /**
     * Maps each holder to the subscriptions of its current binding, so a rebind can end the old
     * ones before starting new ones.
     */
    private val holderCells = HashMap<ViewHolder, CompositeDisposable>()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(ThumbnailView(parent.context, null)) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // CompositeDisposable.remove disposes the old group, ending the previous item's
                // selection updates for this cell.
                holderCells[holder]?.let { cells.remove(it) }
                val bound = CompositeDisposable()
                cells.add(bound)
                holderCells[holder] = bound
                // items only become non-empty through the subscription made in bind, which sets
                // viewModel first.
                val vm = viewModel!!.buildThumbnailViewVM(items[position], bound)
                val cell = holder.itemView as ThumbnailView
                cell.bind(vm)
                // A long tap starts the edit mode with this issue selected; a selected issue shows dimmed.
                cell.setOnLongClickListener { vm.handleLongTap(); true }
                bound.add(vm.selected.observeOn(AndroidSchedulers.mainThread()).subscribe { selected ->
                    if (cell.vm === vm) cell.alpha = if (selected) 0.5f else 1f
                })
            }

            override fun getItemCount(): Int = items.size
        }
    }

    fun bind(viewModel: OemDownloadedViewViewModel) {
        // Ending any earlier subscription keeps a previous view model from overwriting items.
        disposable?.dispose()
        this.viewModel = viewModel
        val metrics = resources.displayMetrics
        // The first value is a third of the screen width, for example 360 on a 1080-pixel-wide
        // screen.
        disposable = viewModel.initModel(metrics.widthPixels / 3, metrics.widthPixels, metrics.heightPixels)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                items = list
                adapter?.notifyDataSetChanged()
            }
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        disposable = null
        // clear disposes every cell group but, unlike dispose, leaves the group usable, so cells
        // bound after a reattach still get subscriptions.
        cells.clear()
        super.onDetachedFromWindow()
    }
}
