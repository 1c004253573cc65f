/*
 * Searches titles as the reader types, on a screen built in code: a single-line text field, a
 * hidden error message and a PublicationsListView, stacked vertically. Every text change goes to
 * the view model as a SearchCharacter action. States collected from viewState rebind the list or
 * show the error text. A back press is sent to the view model as an action, and the fragment
 * finishes only when the NavigateBack effect comes back.
 */
package com.evsanor.pressreader.android.publications.ui.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.di.PublicationsControllerComponent
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.publications.ui.search.PublicationSearchContract.Action
import com.evsanor.pressreader.android.publications.ui.search.PublicationSearchContract.Effect
import com.evsanor.pressreader.android.publications.ui.search.PublicationSearchContract.State
import com.evsanor.pressreader.android.publications.view.PublicationsListView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Searches the titles of a filter as the reader types and shows those found.
 */
class PublicationsSearchFragment(args: Bundle?) : BaseFragment() {

    /**
     * The framework re-creates fragments through the no-argument constructor; arguments are then
     * left as the framework restored them.
     */
    constructor() : this(null)

    init {
        // Assigns only a non-null bundle, so a null args never replaces existing arguments.
        if (args != null) arguments = args
    }

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: PublicationsSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before the view model is built, because the factory at the next lines
        // is the injected viewModelProvider.
        PublicationsControllerComponent.component.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProvider)[PublicationsSearchViewModel::class.java]
        // With no "filter" argument the view model keeps the repository's current filter; a
        // missing "onlyTitles" means false.
        viewModel.init(arguments?.getParcelable<NewspaperFilter>("filter"), arguments?.getBoolean("onlyTitles") ?: false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val query = EditText(context).apply { isSingleLine = true }
        val message = TextView(context).apply { isVisible = false }
        val listView = PublicationsListView(context)
        query.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit, including clearing the field; nothing here waits between
                // keystrokes.
                viewModel.setAction(Action.SearchCharacter(s?.toString().orEmpty()))
            }
        })
        // Both collectors run in the view lifecycle's scope, so they stop when the view is
        // destroyed and start again with each new view.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                viewModel.viewState.collect { state ->
                    message.isVisible = state is State.SearchError
                    when (state) {
                        is State.SearchResultProvided ->
                            listView.bind(state.result.items, "", state.result.filter.mode, false)
                        is State.SearchError -> message.text = state.error
                        is State.Idle -> listView.bind(emptyList(), "", NewspaperFilter.Mode.All, false)
                        is State.Loading -> Unit
                    }
                }
            }
            owner.lifecycleScope.launch {
                viewModel.effect.collect { effect ->
                    if (effect is Effect.NavigateBack) finish()
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(query)
            addView(message)
            // A height of 0 with weight 1 gives the list all the space the field and message
            // leave.
            addView(listView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun handleBack(): Boolean {
        // Returns true so the back press counts as handled; leaving happens later, through the
        // NavigateBack effect.
        viewModel.setAction(Action.OnBackPressed)
        return true
    }
}
