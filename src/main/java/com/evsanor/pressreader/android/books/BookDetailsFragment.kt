/*
 * Shows one book from BookDetailsViewModel in views built in code. onCreate injects dependencies,
 * obtains the view model and starts it with the book_id argument. onCreateView lays out the views
 * and fills them each time the view model's LiveData emits. The read button goes through
 * OpenBookHelper with this fragment's CompositeDisposable, which onDestroy clears.
 */
package com.evsanor.pressreader.android.books

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evsanor.pressreader.android.core.data
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * A book's page: its title, author and description, with buttons to read it (or download it) and
 * to read a sample.
 */
class BookDetailsFragment : BaseFragment() {

    @Inject
    lateinit var openBookHelper: OpenBookHelper

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: BookDetailsViewModel
    private val subscription = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are already set while the
        // base class sets up.
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to this fragment through the injected factory, so the view model outlives
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelProvider)[BookDetailsViewModel::class.java]
        // With no arguments or no book_id, init is never called and the views stay empty.
        arguments?.getString("book_id")?.let { viewModel.init(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val title = TextView(context)
        val author = TextView(context)
        val description = TextView(context)
        val read = Button(context).apply { text = context.getString(com.evsanor.pressreader.android.publications.R.string.publications_book_read) }
        val sample = Button(context).apply { text = context.getString(com.evsanor.pressreader.android.publications.R.string.publications_book_sample) }
        // Results without data are skipped and leave the last values shown. Clicks before the
        // first loaded result do nothing, since listeners are set only here.
        viewModel.bookLiveData.observe(viewLifecycleOwner) { result ->
            val details = result.data() ?: return@observe
            val book = details.book
            title.text = book.getTitle()
            author.text = book.authorName.orEmpty()
            description.text = book.description.orEmpty()
            read.setOnClickListener {
                openBookHelper.openBookOrDownload(book, details.contentAvailability, requireActivity(), routerFragment, subscription)
            }
            sample.setOnClickListener { viewModel.onSampleClicked(book) }
        }
        return ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                addView(author)
                addView(read)
                addView(sample)
                addView(description)
            })
        }
    }

    override fun onDestroy() {
        // Ends the subscriptions opened by read clicks with the fragment rather than with its
        // view.
        subscription.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = BookDetailsFragment().apply { arguments = args }
    }
}
