/*
 * Receives item-selection events from the service spinner that PublicationDetailsItemViewHolder
 * sets up, and takes that spinner's adapter and the publication details view model when it is
 * constructed.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.evsanor.pressreader.android.publications.vm.PublicationDetailsViewModel

class BindServiceSelectionListener(adapter: ArrayAdapter<*>, viewModel: PublicationDetailsViewModel) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }
}
