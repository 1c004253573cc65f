package com.evsanor.pressreader.android.oem.onboarding.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.pressreader.android.core.Resource
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationParams.OnboardingParams
import com.evsanor.pressreader.android.oem.Main
import com.evsanor.pressreader.android.oem.R
import com.evsanor.pressreader.android.oem.di.DependencyLocator
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingActionRequest
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingContinueState
import com.evsanor.pressreader.android.oem.onboarding.model.OemOnboardingItemView
import com.evsanor.pressreader.android.oem.onboarding.vm.OemOnboardingViewModel
import javax.inject.Inject

/**
 * Onboarding: the sections of publications to follow (headers and titles; a tap adds or removes
 * one) and the Continue button, which finishes onboarding for the destination of the arguments.
 */
class OemOnboardingFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private val viewModel: OemOnboardingViewModel by viewModels { viewModelProvider }

    private var items: List<OemOnboardingItemView<*>> = emptyList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DependencyLocator.component?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel.init(
            args.getString(OnboardingParams.DESTINATION_SCREEN_KEY) ?: OnboardingParams.DESTINATION_SCREEN_HOME,
            args.getString(OnboardingParams.MODE_KEY) ?: OnboardingParams.MODE_FULL
        )
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val view = holder.itemView as TextView
                when (val item = items[position]) {
                    is OemOnboardingItemView.Header -> {
                        view.text = item.text
                        view.setOnClickListener(null)
                    }
                    is OemOnboardingItemView.Publication -> {
                        val newspaper = item.firstItem()
                        view.text = (if (viewModel.isNewspaperAdded(newspaper)) "✓ " else "") + (newspaper.title ?: "")
                        view.setOnClickListener { viewModel.onNewspaperClicked(false, newspaper) }
                    }
                }
            }

            override fun getItemCount() = items.size
        }
        list.adapter = adapter
        val continueButton = Button(requireContext()).apply {
            setText(R.string.btn_continue)
            setOnClickListener { viewModel.onContinueClicked() }
        }

        viewModel.getSectionsLiveData().observe(viewLifecycleOwner) { resource ->
            items = (resource as? Resource.Loaded)?.data ?: emptyList()
            adapter.notifyDataSetChanged()
        }
        viewModel.getNewspaperState().observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        viewModel.getContinueState().observe(viewLifecycleOwner) { state ->
            continueButton.isVisible = state !is OemOnboardingContinueState.Invisible
            continueButton.isEnabled = state is OemOnboardingContinueState.Active
        }
        viewModel.getActionRequest().observe(viewLifecycleOwner) { request ->
            if (request is OemOnboardingActionRequest.Finish) {
                val main = activity as? Main
                if (main != null) {
                    main.onOnboardingFinished(request.isSkipped, request.destination)
                    finish()
                } else {
                    popBackStack(Activity.RESULT_OK, Intent().putExtra(OnboardingParams.RESULT_HAS_CHANGES, !request.isSkipped))
                }
            }
        }

        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(continueButton)
        }
    }

    override fun handleBack(): Boolean = viewModel.onBackClicked()

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): OemOnboardingFragment = OemOnboardingFragment().apply { arguments = args }
    }
}
