package com.evsanor.pressreader.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A dialog screen whose view is a view binding: [bindingInflater] makes it, [initViews] fills it,
 * and [binding] is valid while the view exists.
 */
abstract class BaseDialogBindingFragment<VB : ViewBinding> : BaseDialogFragment() {

    private var _binding: VB? = null

    val binding: VB
        get() = _binding!!

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    abstract fun VB.initViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
