package com.evsanor.pressreader.android.publications.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper
import com.evsanor.pressreader.android.navigation.NavigationActivity
import com.evsanor.pressreader.android.publications.adapter.SearchPagerAdapter
import com.evsanor.pressreader.android.publications.adapter.SearchPagerSeeAllListener
import com.evsanor.pressreader.android.publications.vm.SearchViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The unified search: a search field over tabs of results (all, publications, books, articles,
 * interests). Articles are searched when their tab is shown.
 */
class SearchFragment : BaseFragment(), SearchPagerSeeAllListener {

    @Inject
    lateinit var booksRepository: BooksRepository

    @Inject
    lateinit var openBookHelper: OpenBookHelper

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: SearchViewModel
    private var pager: ViewPager2? = null
    private var pagerAdapter: SearchPagerAdapter? = null
    private val subscription = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[SearchViewModel::class.java]
        viewModel.init(arguments?.getBoolean("opened_from_downloaded") ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val query = EditText(context).apply {
            isSingleLine = true
            setText(arguments?.getString("initial_query").orEmpty())
        }
        val tabs = TabLayout(context)
        val pager = ViewPager2(context).also { this.pager = it }
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onSearchTextChanged(s?.toString().orEmpty())
            }
        })
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            val adapter = SearchPagerAdapter(
                requireActivity() as NavigationActivity, requireNotNull(routerFragment), owner, viewModel, this,
                hasAll = true,
                hasPublications = viewModel.showPublicationsTab,
                hasArticles = true,
                hasInterests = viewModel.isInterestSearchEnabled,
                hasBooks = viewModel.isBookSearchEnabled.value == true,
                openBookHelper = openBookHelper,
                booksRepository = booksRepository
            )
            pagerAdapter = adapter
            pager.adapter = adapter
            TabLayoutMediator(tabs, pager) { tab, position -> tab.text = adapter.getPageTitle(position) }.attach()
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    viewModel.currentResultTab.value = adapter.tabs.toList()[position]
                    viewModel.searchArticlesIfNeeded()
                }
            })
            viewModel.openBookRequest.observe(owner) { book ->
                openBookHelper.openBookOrDownload(book, requireActivity(), routerFragment, subscription)
            }
            viewModel.showSectionRequest.observe(owner) { section ->
                pageController.openArticleCategory(routerFragment, section)
            }
            viewModel.showErrorRequest.observe(owner) { message ->
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(query)
            addView(tabs)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onSeeAllClicked(tab: SearchPagerAdapter.Tab) {
        val index = pagerAdapter?.tabs?.indexOf(tab) ?: -1
        if (index >= 0) {
            pager?.currentItem = index
        }
    }

    override fun onDestroyView() {
        subscription.clear()
        pager = null
        pagerAdapter = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?) = SearchFragment().apply { arguments = args }
    }
}
