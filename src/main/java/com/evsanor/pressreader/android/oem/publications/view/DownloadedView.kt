package com.evsanor.pressreader.android.oem.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem
import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** The downloaded issues of the library, newest first, in a horizontal row. */
class DownloadedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var items: List<MyLibraryItem> = emptyList()
    private var disposable: Disposable? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(TextView(parent.context).apply {
                    val padding = (8 * resources.displayMetrics.density).toInt()
                    setPadding(padding, padding, padding, padding)
                }) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                (holder.itemView as TextView).text = items[position].title
            }

            override fun getItemCount(): Int = items.size
        }
    }

    fun bind(viewModel: OemDownloadedViewViewModel) {
        disposable?.dispose()
        val metrics = resources.displayMetrics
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
        super.onDetachedFromWindow()
    }
}
