/*
 * Builds an AlertDialog in the app's info alert theme with a title, a message and an OK button
 * that only dismisses it.
 */
package com.evsanor.pressreader.android.banners.onboardingfinished

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.fragment.BaseDialogFragment

/**
 * Tells the user that onboarding is complete (shown once per screen by
 * OnboardingFinishedBannerPresenter).
 */
class OnBoardingFinishedDialog : BaseDialogFragment() {

    /**
     * requireContext() throws when the fragment is detached, so this runs only while it has a
     * host.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.Theme_Pressreader_Info_Dialog_Alert)
            .setTitle(R.string.onboarding_finished_title)
            .setMessage(R.string.onboarding_finished_message)
            .setPositiveButton(R.string.btn_ok) { dialog, _ -> dialog.dismiss() }
            .create()

    companion object {
        // Lets Java callers write OnBoardingFinishedDialog.newInstance() without going through
        // Companion.
        @JvmStatic
        fun newInstance(): OnBoardingFinishedDialog = OnBoardingFinishedDialog()
    }
}
