package ch.welvalia.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.MenuFragmentBinding
import app.category.menu.BaseListAdapter
import app.category.menu.CategoryMenuPresenter
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.ui.activity.main.MainActivity
import ch.welvalia.ui.activity.main.navigation.MainNavigator
import javax.inject.Inject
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

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityComponentFactory.createActivityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MenuFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        mainMenuPresenter.bindView(this, binding)
        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                showSearch(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.isEmpty()) reset()
                return false
            }
        })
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
        // Clearing the query calls onQueryTextChange(""), which comes back here.
        if (binding.search.query.isNotEmpty()) binding.search.setQuery("", false)
        binding.searchContainer.isVisible = false
        binding.menuItems.isVisible = true
    }

    fun scrollToTop() {
        binding?.menuItems?.scrollToPosition(0)
    }

    /** A section was picked: the main page opens on its tab. */
    override fun selectPosition(position: Int) {
        val category = categories.getOrNull(position) ?: return
        (activity as? MainActivity)?.showCategory(category)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MenuFragment()
    }
}
