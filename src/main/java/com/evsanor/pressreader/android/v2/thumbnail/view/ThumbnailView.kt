package com.evsanor.pressreader.android.v2.thumbnail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.publications.databinding.ThumbnailViewBinding
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.v2.thumbnail.vm.ThumbnailViewVM

/**
 * One issue, book or document cell (layout thumbnail_view): cover, ribbon, title, date, author and
 * download state, filled from a [ThumbnailViewVM]. The show and fake-thumbnail options are set
 * before bind().
 */
open class ThumbnailView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var showTitle = true
    var showDate = true
    var showDownload = true
    var showAuthor = false

    /**
     * The issue date takes the title's place (issue grids of one publication).
     */
    var replaceTitleWithDate = false

    /**
     * The row under the cover (texts and download state).
     */
    var showControlPanel = true

    /**
     * When set, the cover is this drawable, with the title and/or author drawn over it.
     */
    @DrawableRes
    var fakeThumbnailBackground = 0
    var fakeThumbnailName = false
    var fakeThumbnailAuthor = false
    var thumbnailFitXy = false

    protected val binding: ThumbnailViewBinding =
        ThumbnailViewBinding.inflate(LayoutInflater.from(context), this, true)

    var vm: ThumbnailViewVM? = null
        private set

    open fun bind(vm: ThumbnailViewVM) {
        clear()
        this.vm = vm
        with(binding) {
            controlPanel.visibility = if (showControlPanel) View.VISIBLE else View.GONE
            title.text = if (replaceTitleWithDate) vm.getDateFormatted(context) else vm.title
            title.visibility = if (showTitle || replaceTitleWithDate) View.VISIBLE else View.GONE
            date.text = vm.getDateFormatted(context)
            date.visibility = if (showDate && !replaceTitleWithDate) View.VISIBLE else View.GONE
            author.text = vm.author
            author.visibility = if (showAuthor) View.VISIBLE else View.GONE

            val ribbonText = when (vm.getRibbonType()) {
                ThumbnailViewVM.RibbonType.Free -> R.string.ribbon_free
                ThumbnailViewVM.RibbonType.SampleIssue, ThumbnailViewVM.RibbonType.SampleBook -> R.string.ribbon_sample
                ThumbnailViewVM.RibbonType.Sponsored -> R.string.ribbon_sponsored
                ThumbnailViewVM.RibbonType.New -> R.string.ribbon_new
                ThumbnailViewVM.RibbonType.None -> 0
            }
            ribbon.visibility = if (ribbonText == 0) View.GONE else View.VISIBLE
            if (ribbonText != 0) ribbon.setText(ribbonText)

            thumbnail.scaleType = if (thumbnailFitXy) ImageView.ScaleType.FIT_XY else ImageView.ScaleType.FIT_CENTER
            if (fakeThumbnailBackground != 0) {
                thumbnail.setImageResource(fakeThumbnailBackground)
            } else {
                Glide.with(thumbnail).load(vm.createBitmap()).into(thumbnail)
            }
            thumbnailTitle.text = vm.title
            thumbnailTitle.visibility = if (fakeThumbnailBackground != 0 && fakeThumbnailName) View.VISIBLE else View.GONE
            thumbnailAuthor.text = vm.author
            thumbnailAuthor.visibility = if (fakeThumbnailBackground != 0 && fakeThumbnailAuthor) View.VISIBLE else View.GONE

            downloadProgress.visibility = if (showDownload) View.VISIBLE else View.GONE
            if (showDownload) downloadProgress.bind(vm.buildDownloadProgressVM())
        }
        setOnClickListener { v -> vm.handleClick(context, v, true) }
    }

    /**
     * Drops the bound view model and the image request (the cell is recycled).
     */
    open fun clear() {
        vm = null
        setOnClickListener(null)
        binding.downloadProgress.clear()
        Glide.with(binding.thumbnail).clear(binding.thumbnail)
        binding.thumbnail.setImageDrawable(null)
    }
}

/**
 * Takes the cell options a hub item asks for.
 */
fun ThumbnailView.applyViewOptions(item: HubItem.Newspaper) {
    showTitle = item.showTitle
    showDate = item.showDate
}
