/*
 * Shows every downloaded issue on the library's shared layout. It reuses bindLibrary with the
 * see-all link hidden and binds downloadsView directly, with no bookmarks and no deep links. The
 * view model is injected in onAttach, and the subscriptions live in one CompositeDisposable that
 * onDestroyView clears for reuse.
 */
package com.evsanor.pressreader.android.oem.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.publications.vm.OemDownloadedViewViewModel
import com.evsanor.pressreader.android.publications.databinding.FragmentMylibraryBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * All the downloaded issues of the library (layout fragment_mylibrary, see [bindLibrary]), opened from its "see all",
 * or as the library tab when the library's hub page is skipped.
 */
class OemMyLibrarySeeAllFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: OemDownloadedViewViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    /**
     * A property initializer, so it runs at construction and exists before onCreateView, even
     * though it is declared after onAttach.
     */
    private val subscription = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMylibraryBinding.inflate(inflater, container, false)
        // false hides the see-all link, since this screen already lists all the downloads.
        bindLibrary(binding, viewModel, subscription, false)
        binding.downloadsView.bind(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        // clear rather than dispose leaves the container usable when the view is created again.
        subscription.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemMyLibrarySeeAllFragment = OemMyLibrarySeeAllFragment().apply { arguments = args }
    }
}
