package ch.welvalia.ui.activity.search

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import ch.welvalia.internal.auth.Auth
import ch.welvalia.ui.fragment.SearchLTFragment
import analytics.Analytics
import base.BaseActivity
import databinding.ActivitySearchBinding
import di.Injector
import listener.AuthActionListener
import listener.ItemActionListener
import model.ListItem
import navigation.UrlNavigator
import resources.R
import settings.AppSettings
import util.openListItem
import util.setOnQueryListener

class SearchActivity : BaseActivity(), ItemActionListener, AuthActionListener {

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbarLayout.back.setOnClickListener { view -> closeActivity(view) }
        // Clearing the field empties the results instead of searching for an empty query.
        binding.toolbarLayout.search.setOnQueryListener(
            onQueryChanged = { query -> submitQuery(query) },
            onQueryCleared = { clearSearchFragment() }
        )
    }


    override fun onLogin() {
        auth.login(this)
    }

    private fun closeActivity(view: View) {
        finish()
    }

    /**
     * Looked up once on first use and cached, even when null, so it must first be read after the
     * layout is set. Without the fragment, search and clear do nothing.
     */
    private val searchFragment: SearchLTFragment? by lazy {
        supportFragmentManager.findFragmentById(R.id.search_lt_fragment) as? SearchLTFragment
    }

    private fun clearSearchFragment() {
        searchFragment?.clearResults()
    }

    private fun submitQuery(value: String) {
        searchFragment?.search(value)
    }

    private lateinit var binding: ActivitySearchBinding
    lateinit var auth: Auth
    lateinit var appSettings: AppSettings
    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setupToolbar, which reads the lateinit binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        // Sets auth and analytics, which the item, URL and auth callbacks read.
        Injector.component().inject(this)

        setupToolbar()
    }

    override fun openUrl(url: String) {
        UrlNavigator.open(this, url, analytics)
    }

    override fun onListItemClick(listItem: ListItem) {
        openListItem(this, null, listItem, analytics)
    }

    override fun onSignOut() {
        auth.signOut(this)
    }
}
