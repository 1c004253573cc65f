package com.evsanor.pressreader.android.oem.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evsanor.pressreader.android.fragment.BaseDialogFragment
import timber.log.Timber

/**
 * The Gigya sign-in of builds configured for it. The Gigya SDK is not part of this build, so the
 * dialog only says so in the log and closes; the account stays as it was.
 */
class GigyaFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.w("Gigya sign-in is not available in this build")
        finish()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): GigyaFragment = GigyaFragment().apply { arguments = args }
    }
}
