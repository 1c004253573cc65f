package com.evsanor.pressreader.android.oem.paymentoptions.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.view.PublicationsSectionView

/**
 * The titles a bundle holds, in one horizontal row of thumbnails (a catalogue section's row).
 */
class BundlePaymentOptionsPublicationsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    PublicationsSectionView(context, attrs) {

    fun bind(items: List<HubItemView<*>>, baseUrl: String, state: Parcelable?) =
        bind(items, baseUrl, state, NewspaperFilter.Mode.All)
}
