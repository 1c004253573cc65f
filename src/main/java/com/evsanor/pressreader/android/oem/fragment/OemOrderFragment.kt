package com.evsanor.pressreader.android.oem.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.mylibrary.MyLibraryController
import com.evsanor.pressreader.android.navigation.NavigationParams.NewOrderParams
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.publications.vm.OemOrderViewViewModel
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The OEM order screen of one issue (the cid and "yyyyMMdd" date of the arguments): its thumbnail (with the download
 * state), title and date, and Read, which orders and downloads the issue into the library and opens it when ready.
 */
class OemOrderFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: OemOrderViewViewModel

    private val subscription = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        val cid = args.getString(NewOrderParams.EXTRA_CID) ?: return text
        val thumbnail = ThumbnailView(requireContext(), null)
        val read = Button(requireContext()).apply { setText(R.string.publications_book_read) }
        val date = args.getString(NewOrderParams.EXTRA_DATE)
            ?.let { runCatching { SimpleDateFormat("yyyyMMdd", Locale.US).parse(it) }.getOrNull() } ?: Date()
        val metrics = resources.displayMetrics
        subscription.add(
            viewModel.initModel(cid, date, metrics.widthPixels / 2, metrics.heightPixels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    text.text = "${viewModel.newspaper.title ?: ""}\n${viewModel.dateFormatted()}"
                    thumbnail.bind(viewModel.buildThumbnailViewVM(subscription))
                }, {})
        )
        viewModel.onAttach(requireActivity() as BaseActivity)
        subscription.add(viewModel.isReadEnabled.observeOn(AndroidSchedulers.mainThread()).subscribe { read.isEnabled = it })
        read.setOnClickListener { viewModel.startDownload(MyLibraryController.CLICK_THUMBNAIL, true) }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(thumbnail)
            addView(text)
            addView(read)
        }
    }

    override fun onDestroyView() {
        viewModel.onDettach()
        subscription.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemOrderFragment = OemOrderFragment().apply { arguments = args }
    }
}
