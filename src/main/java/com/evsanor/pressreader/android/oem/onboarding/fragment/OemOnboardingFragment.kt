/*
 * Builds the onboarding page in code: a search field, an error block with Try again, a
 * three-column grid of section headers and publication cells, and a Continue button, stacked
 * vertically. The view model is initialised from the destination and mode arguments. After that,
 * every widget forwards taps and text to it and redraws from its live data. The current screen
 * decides whether the sections list or the search results feed the grid, so each list observer
 * checks the screen before showing anything. A Finish request is handed to a Main host activity,
 * or the fragment pops back with a result.
 */
package com.evsanor.pressreader.android.oem.onboarding.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Bitmap
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.ErrorEvent
import com.evsanor.pressreader.android.core.NewspaperIssueDescriptionLight
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.core.graphics.LoadIssueThumbnailParams
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationParams.OnboardingParams
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.onboarding.adapter.OemOnboardingAdapter
import com.evsanor.pressreader.android.oem.onboarding.adapter.OemOnboardingCellBinder
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingActionRequest
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingContinueState
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingItemView
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingScreen
import com.evsanor.pressreader.android.oem.onboarding.vm.OemOnboardingViewModel
import com.evsanor.pressreader.android.onboarding.PublicationCellBinder
import javax.inject.Inject

/**
 * Onboarding: a search field, the sections of publications to follow in a grid (OemOnboardingAdapter:
 * headers and cells; a tap adds or removes one), a failed load's Try again, and the Continue button,
 * which finishes onboarding for the destination of the arguments.
 */
class OemOnboardingFragment : BaseFragment() {

    /**
     * Factory for the view model. It is set by inject in onAttach, so it is ready before viewModel
     * is first read in onCreateView.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: OemOnboardingViewModel by viewModels { viewModelProvider }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments fall back to the home destination and full mode.
        viewModel.init(
            args.getString(OnboardingParams.DESTINATION_SCREEN_KEY) ?: OnboardingParams.DESTINATION_SCREEN_HOME,
            args.getString(OnboardingParams.MODE_KEY) ?: OnboardingParams.MODE_FULL
        )
        val context = requireContext()
        val cellBinder = OemOnboardingCellBinder()
        val adapter = OemOnboardingAdapter(cellBinder)
        val list = RecyclerView(context).apply {
            val padding = resources.getDimensionPixelOffset(R.dimen.oem_onboarding_grid_horizontal_padding)
            setPadding(padding, 0, padding, 0)
            // Headers take all three spans, so each header fills a row of its own and cells sit
            // three to a row. For example, a header, 4 cells and another header lay out as a
            // header row, a full row, a row with one cell, and then the next header.
            layoutManager = GridLayoutManager(context, COLUMNS).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) =
                        if (adapter.getItemViewType(position) == HEADER_TYPE) COLUMNS else 1
                }
            }
            // A height of 0 with weight 1 lets the grid take whatever space the search field,
            // error block and Continue button leave.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
            this.adapter = adapter
        }
        cellBinder.listener = object : PublicationCellBinder.Listener {
            // A selection counts as coming from search when the search page is current. The cast
            // throws ClassCastException for any publication that is not a CatalogPublication.
            override fun onPublicationClicked(publication: NewspaperIssueDescriptionLight) = viewModel.onNewspaperClicked(
                viewModel.getCurrentScreen().value == OemOnboardingScreen.PublicationsSearch,
                (publication as PublicationCellBinder.CatalogPublication).newspaper
            )

            override fun isPublicationSelected(publication: NewspaperIssueDescriptionLight) =
                viewModel.isNewspaperAdded((publication as PublicationCellBinder.CatalogPublication).newspaper)

            override fun onImageRequested(params: LoadIssueThumbnailParams, callback: (Bitmap) -> Unit) {
                // With no activity attached, the request is dropped and the callback never runs.
                activity?.let { viewModel.onImageRequested(it, params, callback) }
            }
        }
        // The search field: a tap opens the search page, typing searches the catalogue.
        val search = EditText(context).apply {
            id = R.id.search
            setHint(R.string.onboarding_search_hint)
            isSingleLine = true
            // Gaining focus opens the search page.
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel.onSearchClicked() }
            // Text changes made while the field has no focus are not sent to the view model.
            doAfterTextChanged { if (hasFocus()) viewModel.onSearchTextChanged(it?.toString() ?: "") }
        }
        // A failed load: its message and Try again.
        val errorText = TextView(context).apply { gravity = Gravity.CENTER }
        val tryAgain = Button(context).apply {
            setText(R.string.btn_retry)
            setOnClickListener { viewModel.onTryAgainClicked() }
        }
        val errorBlock = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(errorText)
            addView(tryAgain)
            // Hidden until show receives an Error.
            visibility = View.GONE
        }
        val continueButton = Button(context).apply {
            setText(R.string.btn_continue)
            setOnClickListener { viewModel.onContinueClicked() }
        }

        // Loaded data, or the data carried by an Error, goes to the grid, so an error can still
        // show rows. Null or Loading empties the grid. Try again shows only when the resource
        // allows a retry.
        fun show(resource: Resource<List<OemOnboardingItemView<*>>>?) {
            adapter.submitList((resource as? Resource.Loaded)?.data ?: (resource as? Resource.Error)?.data ?: emptyList())
            errorBlock.isVisible = resource is Resource.Error
            errorText.text = resource?.message
            tryAgain.isVisible = resource?.canTryAgain == true
        }
        // On return to the sections page, the search text and focus are reset and the last loaded
        // sections are shown. On the search page, the last search result is shown.
        viewModel.getCurrentScreen().observe(viewLifecycleOwner) { screen ->
            if (screen == OemOnboardingScreen.Publications) {
                search.setText("")
                search.clearFocus()
                show(viewModel.getSectionsLiveData().value)
            } else {
                show(viewModel.getSearchResultLiveData().value)
            }
        }
        // Ignored while the search page is current, so a late sections load does not replace the
        // search results.
        viewModel.getSectionsLiveData().observe(viewLifecycleOwner) { resource ->
            if (viewModel.getCurrentScreen().value == OemOnboardingScreen.Publications) show(resource)
        }
        // Ignored on the sections page, so a late search result does not replace the sections.
        viewModel.getSearchResultLiveData().observe(viewLifecycleOwner) { resource ->
            if (viewModel.getCurrentScreen().value == OemOnboardingScreen.PublicationsSearch) show(resource)
        }
        viewModel.getNewspaperState().observe(viewLifecycleOwner) { newspaper ->
            adapter.updateNewspaper(newspaper) { list.findViewHolderForAdapterPosition(it) }
        }
        viewModel.getError().observe(viewLifecycleOwner) { event ->
            val error = event.take() as? ErrorEvent ?: return@observe
            AlertDialog.Builder(context)
                .setTitle(error.title)
                .setMessage(error.message)
                .setPositiveButton(error.positiveAction.name) { _, _ -> error.positiveAction.callback?.run() }
                .setNegativeButton(error.negativeAction.name) { _, _ -> error.negativeAction.callback?.run() }
                .show()
        }
        viewModel.getContinueState().observe(viewLifecycleOwner) { state ->
            continueButton.isVisible = state !is OemOnboardingContinueState.Invisible
            continueButton.isEnabled = state is OemOnboardingContinueState.Active
        }
        viewModel.getActionRequest().observe(viewLifecycleOwner) { request ->
            if (request is OemOnboardingActionRequest.Finish) {
                // Under Main, the activity handles the finish and this fragment closes. Otherwise
                // the fragment pops back with RESULT_OK and RESULT_HAS_CHANGES, which is true
                // unless onboarding was skipped.
                val main = activity as? Main
                if (main != null) {
                    main.onOnboardingFinished(request.isSkipped, request.destination)
                    finish()
                } else {
                    popBackStack(Activity.RESULT_OK, Intent().putExtra(OnboardingParams.RESULT_HAS_CHANGES, !request.isSkipped))
                }
            }
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A clickable root consumes taps, so they do not reach the views beneath this page.
            isClickable = true
            addView(search)
            addView(errorBlock)
            addView(list)
            addView(continueButton)
        }
    }

    /**
     * Back goes to the view model, whose result tells whether the press was consumed.
     */
    override fun handleBack(): Boolean = viewModel.onBackClicked()

    companion object {
        // The column count is shared by the grid and the span lookup. HEADER_TYPE must equal the
        // view type Header passes to OemOnboardingItemView, which is 2.
        private const val COLUMNS = 3
        private const val HEADER_TYPE = 2

        @JvmStatic
        fun newInstance(args: Bundle?): OemOnboardingFragment = OemOnboardingFragment().apply { arguments = args }
    }
}
