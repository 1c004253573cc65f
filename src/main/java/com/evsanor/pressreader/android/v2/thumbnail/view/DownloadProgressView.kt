/*
 * Shows a download's status on a thumbnail and forwards taps. bind attaches a view model and
 * redraws on each state it emits, on the main thread; clear detaches it, and bind calls clear
 * first so a reused view stops following the previous model. Taps go to the bound model along with
 * the Activity found behind the view's context.
 */
package com.evsanor.pressreader.android.v2.thumbnail.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.ContentLoadingProgressBar
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress
import com.evsanor.pressreader.android.v2.thumbnail.vm.DownloadProgressVM
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The download state of one thumbnail (layout download_progress): a progress bar while it
 * downloads, an icon for the other states; a tap goes to the view model.
 */
class DownloadProgressView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val progressBar: ContentLoadingProgressBar
    private val stateIcon: ImageView

    private var vm: DownloadProgressVM? = null
    private var stateSubscription: Disposable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.download_progress, this, true)
        progressBar = findViewById(R.id.item_download_progress)
        stateIcon = findViewById(R.id.item_state)
        // The listener reads vm at tap time, so taps after clear() do nothing.
        setOnClickListener { v -> vm?.handleClick(v, findActivity(v.context)) }
    }

    fun bind(vm: DownloadProgressVM) {
        clear()
        this.vm = vm
        stateSubscription = vm.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { show(it, vm.progress) }
    }

    fun clear() {
        stateSubscription?.dispose()
        stateSubscription = null
        vm = null
    }

    private fun show(state: DownloadProgressVM.State, progress: Int) {
        val downloading = state.status == NewspaperDownloadProgress.StateEnum.Downloading
        progressBar.visibility = if (downloading) View.VISIBLE else View.GONE
        progressBar.progress = progress
        val icon = when (state.status) {
            NewspaperDownloadProgress.StateEnum.Cloud -> android.R.drawable.stat_sys_download
            NewspaperDownloadProgress.StateEnum.Stopped -> android.R.drawable.ic_media_pause
            NewspaperDownloadProgress.StateEnum.Error -> android.R.drawable.stat_notify_error
            else -> 0
        }
        // Resource 0 clears the image; hiding the icon as well leaves only the progress bar while
        // downloading, and neither for unlisted states.
        stateIcon.setImageResource(icon)
        stateIcon.visibility = if (icon == 0) View.GONE else View.VISIBLE
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found; gives null when the chain ends
     * without one.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
