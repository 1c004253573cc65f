/*
 * Puts a search field in the toolbar and passes its query callbacks to the SearchLTFragment in the
 * layout, either to run a search or to clear results. onCreate must inflate and set the binding
 * before setupToolbar, because the toolbar wiring reads binding. Link and item clicks go through
 * the shared openUrl and openItem extensions with analytics, and login and logout go to auth.
 */
package ch.welvalia.ui.activity.search

import android.os.Bundle
import android.view.View
import app.activity.BaseActivity2
import app.binding.ActivitySearchBinding
import app.listing.ListItem
import ch.welvalia.R
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.di.component.ActivityComponentFactory
import ch.welvalia.internal.extensions.openItem
import ch.welvalia.internal.extensions.openUrl
import ch.welvalia.internal.extensions.setDelayedOnQueryTextListener
import ch.welvalia.ui.fragment.SearchLTFragment

/**
 * An older standalone search screen: the search field in its toolbar, the results of
 * [SearchLTFragment] below. No screen opens it (search runs in the main screen's menu page).
 */
class SearchActivity : BaseActivity2() {

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbarLayout.back.setOnClickListener { view -> closeActivity(view) }
        binding.toolbarLayout.search.setDelayedOnQueryTextListener(
            searchFunction = { query -> submitQuery(query) },
            clearFunction = { clearSearchFragment() }
        )
    }


    fun onLogin() {
        auth.login(this)
    }

    private fun closeActivity(view: View) {
        finish()
    }

    /**
     * This is lazy so the lookup runs on first use, after setContentView has attached the
     * fragment. The safe cast gives null if that id holds another fragment type, and then search
     * and clear do nothing.
     */
    private val searchFragment: SearchLTFragment? by lazy {
        supportFragmentManager.findFragmentById(R.id.search_lt_fragment) as? SearchLTFragment
    }

    private fun clearSearchFragment() {
        searchFragment?.clear()
    }

    private fun submitQuery(value: String) {
        searchFragment?.search(value)
    }

    /**
     * This is assigned in onCreate, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySearchBinding
    lateinit var appSettings: AppSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ActivityComponentFactory.createActivityComponent().inject(this)

        setupToolbar()
    }

    fun openUrl(url: String) {
        openUrl(url, analytics)
    }

    fun onListItemClick(listItem: ListItem) {
        openItem(null, listItem, analytics)
    }

    fun onSignOut() {
        auth.logout()
    }
}
