package ch.welvalia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.MenuFragmentBinding
import app.category.menu.BaseListAdapter
import app.category.menu.CategoryMenuPresenter
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.setDelayedOnQueryTextListener
import ch.welvalia.ui.activity.main.MainActivity
import ch.welvalia.ui.activity.main.navigation.MainNavigator
import javax.inject.Inject
import listeners.MenuClickListener
import listeners.MenuEmptyHandler
import listeners.MenuFocusListener
import listeners.MenuIntegerHandler
import listeners.MenuPairHandler
import listeners.MenuStringHandler
import listeners.MenuTextHandler
import model.Category2
import search.SearchManager
import viewmodel.MainViewModel

/**
 * The menu page of the bottom bar: every section of the main screen, and the article search above
 * them (its results in [SearchLTFragment]).
 */
class MenuFragment : Fragment(), BaseListAdapter {

    @Inject
    lateinit var mainMenuPresenter: CategoryMenuPresenter

    @Inject
    lateinit var bottomNavigationPresenter: MainNavigator

    @Inject
    lateinit var searchManager: SearchManager

    private var binding: MenuFragmentBinding? = null
    private var categories: List<Category2> = emptyList()

    /** The section row the list keeps in view. */
    private val position = MutableLiveData<Int>()

    /** The search whose results are shown; empty for the section list. */
    private val query = MutableLiveData<String>()

    /** What the page shows: the kept position and query together. */
    private val shown = MediatorLiveData<Pair<Int?, String?>>().apply {
        addSource(position, Observer(MenuIntegerHandler(this) as (Int) -> Unit))
        addSource(query, Observer(MenuStringHandler(this) as (String) -> Unit))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MenuFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        mainMenuPresenter.bindView(this, binding)
        // A query of three letters or more searches (on submit, or after a pause in typing); a
        // shorter or cleared one goes back to the sections.
        binding.search.setDelayedOnQueryTextListener(
            searchFunction = MenuTextHandler(this) as (String) -> Unit,
            clearFunction = MenuEmptyHandler(this) as () -> Unit
        )
        binding.search.setOnQueryTextFocusChangeListener(MenuFocusListener(this))
        binding.search.setOnClickListener(MenuClickListener(this))
        shown.observe(viewLifecycleOwner, Observer(MenuPairHandler(this) as (Pair<Int?, String?>) -> Unit))
        (activity as? MainActivity)?.let { activity ->
            ViewModelProvider(activity, activity.mainViewModelFactory)[MainViewModel::class.java]
                .categories.observe(viewLifecycleOwner) {
                    categories = activity.tabCategories()
                    mainMenuPresenter.setCategories(categories)
                }
        }
        return binding.root
    }

    private fun showSearch(query: String) {
        val binding = binding ?: return
        binding.menuItems.isVisible = false
        binding.searchContainer.isVisible = true
        val fragment = childFragmentManager.findFragmentById(binding.searchContainer.id) as? SearchLTFragment
        if (fragment != null) {
            fragment.search(query)
        } else {
            val newFragment = SearchLTFragment()
            childFragmentManager.beginTransaction().replace(binding.searchContainer.id, newFragment).commitNow()
            newFragment.search(query)
        }
        binding.search.clearFocus()
    }

    /** Back to the section list: the search is cleared and its results are hidden. */
    fun reset() {
        val binding = binding ?: return
        // Clearing the query calls onQueryTextChange(""), which comes back here with an empty one.
        if (binding.search.query.isNotEmpty()) binding.search.setQuery("", false)
        if (query.value?.isNotEmpty() == true) query.value = ""
    }

    fun scrollToTop() {
        position.value = 0
    }

    /** Shows the kept state: the results of a query, else the sections at the kept row. */
    private fun show(position: Int?, query: String?) {
        val binding = binding ?: return
        if (!query.isNullOrEmpty()) {
            showSearch(query)
            return
        }
        binding.searchContainer.isVisible = false
        binding.menuItems.isVisible = true
        position?.let { binding.menuItems.scrollToPosition(it) }
    }

    /** A section was picked: the main page opens on its tab, and the list keeps its row. */
    override fun selectPosition(position: Int) {
        val category = categories.getOrNull(position) ?: return
        this.position.value = position
        (activity as? MainActivity)?.showCategory(category)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MenuFragment()

        /** A search of the field. */
        @JvmStatic
        fun onText(fragment: MenuFragment, query: String?): Any {
            fragment.query.value = query
            return Unit
        }

        /** The field was cleared or holds too short a query. */
        @JvmStatic
        fun onEmpty(fragment: MenuFragment): Any = fragment.reset()

        /** The field lost its focus with nothing in it: the sections show again. */
        @JvmStatic
        fun onFocusChanged(fragment: MenuFragment, view: View, hasFocus: Boolean) {
            if (!hasFocus && fragment.binding?.search?.query.isNullOrEmpty()) fragment.reset()
        }

        /** A tap anywhere on the search bar opens its field. */
        @JvmStatic
        fun onMenuClick(fragment: MenuFragment, view: View) {
            fragment.binding?.search?.isIconified = false
        }

        @JvmStatic
        fun onIntegerChanged(shown: MediatorLiveData<Pair<Int?, String?>>, position: Int?): Any {
            shown.value = position to shown.value?.second
            return Unit
        }

        @JvmStatic
        fun onStringChanged(shown: MediatorLiveData<Pair<Int?, String?>>, query: String?): Any {
            shown.value = shown.value?.first to query
            return Unit
        }

        @JvmStatic
        fun onPairChanged(fragment: MenuFragment, shown: Pair<Int?, String?>?): Any =
            fragment.show(shown?.first, shown?.second)
    }
}
