/*
 * Shows hub banners in a horizontal RecyclerView. Each bind creates a new BannerAdapter whose
 * callbacks forward to this view's listener. Both the gift and the action banner closing become
 * onBannerClosed.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.publications.adapter.BannerAdapter
import com.evsanor.pressreader.android.publications.model.HubItem

/**
 * The hub's banners (trial, onboarding, gift, books, Braze cards), side by side.
 */
class BannersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface Listener {
        fun onBookBannerClicked()
        fun onBrazeBannerClicked(id: String, url: String)
        fun onBannerClosed()
    }

    /**
     * The listener is read when each event fires, so it may be set before or after bind; while it
     * is null, events are dropped.
     */
    var listener: Listener? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Each call replaces the adapter, and with it the forwarding callbacks.
     */
    fun bind(items: List<HubItem>) {
        adapter = BannerAdapter(items).also {
            it.listener = object : BannerAdapter.Listener {
                override fun onBookBannerClicked() {
                    listener?.onBookBannerClicked()
                }

                override fun onGiftBannerClosed() {
                    listener?.onBannerClosed()
                }

                override fun onActionBannerClosed() {
                    listener?.onBannerClosed()
                }

                override fun onBrazeBannerClick(id: String, url: String) {
                    listener?.onBrazeBannerClicked(id, url)
                }
            }
        }
    }
}
