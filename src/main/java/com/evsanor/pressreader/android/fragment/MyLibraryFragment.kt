/*
 * Lists the library's items as a plain list of titles. onAttach injects the configuration and
 * factory. Each onCreateView feeds the view model the "cid" and "date" arguments, then sizes taken
 * from the display. It then reads the items once and returns a vertical RecyclerView of text rows.
 * A tap on a row hands that item to the view model's openItem.
 */
package com.evsanor.pressreader.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.configuration.AppConfiguration
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.mylibrary.vm.DownloadedViewViewModel
import javax.inject.Inject

/** The library: the downloaded issues ("cid" and "date" of the arguments pick one to open). */
class MyLibraryFragment : BaseFragment() {

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: DownloadedViewViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PublicationsControllerComponent.component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // getArgs gives an empty Bundle when no arguments were set, so both values are then null.
        viewModel.init(args.getString("cid"), args.getString("date"))
        val metrics = resources.displayMetrics
        // A display 1080 px wide and 2340 px high passes 360, 1080 and 2340.
        viewModel.initModel(metrics.widthPixels / 3, metrics.widthPixels, metrics.heightPixels)
        // Read once per view: the adapter shows this snapshot and does not follow later changes.
        val items = viewModel.myLibraryItems()
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(TextView(parent.context)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val item = items[position]
                    (holder.itemView as TextView).text = item.title
                    // Each bind replaces the click listener, so a recycled row opens the item it
                    // now shows.
                    holder.itemView.setOnClickListener { viewModel.openItem(item) }
                }

                override fun getItemCount() = items.size
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): MyLibraryFragment = MyLibraryFragment().apply { arguments = args }
    }
}
