/*
 * Holds one publications issues row's header and section views, looked up once by id when the
 * holder is made. createView inflates the publications_issues_item layout without attaching it,
 * because RecyclerView attaches rows itself.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.extenstions.getLayoutInflater
import com.evsanor.pressreader.android.publications.R
import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView
import com.evsanor.pressreader.android.publications.view.PublicationsSectionView

class PublicationsIssuesItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val publicationsHeaderView: PublicationsHeaderView = view.findViewById(R.id.publications_issues_item_header)
    val publicationsSectionView: PublicationsSectionView = view.findViewById(R.id.publications_issues_item_section)

    companion object {
        fun createView(parent: ViewGroup): View {
            return parent.getLayoutInflater().inflate(R.layout.publications_issues_item, parent, false)
        }
    }
}
