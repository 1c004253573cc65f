/*
 * Shows a sponsor credit line from a notification titles item, using a layout inflated into this
 * view and attached at construction.
 */
package com.evsanor.pressreader.android.core.cobranding.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.core.cobranding.presentation.model.NotificationTitlesItem
import com.evsanor.pressreader.android.databinding.ViewHotZoneLogoBinding

/**
 * A view to represent hot zone logo.
 */
class HotZoneLogoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: ViewHotZoneLogoBinding =
        ViewHotZoneLogoBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(notification: NotificationTitlesItem?) {
        // A null item returns early, so texts from an earlier bind stay on screen.
        notification ?: return
        // An empty broughtBy falls back to the string resource, while sponsorBy is shown as given.
        val broughtBy = notification.broughtBy.ifEmpty { context.getString(R.string.brought_to_you_by) }
        with(binding) {
            broughtToYouBy.text = broughtBy
            sponsorName.text = notification.sponsorBy
        }
    }
}
