package com.evsanor.pressreader.android.onboarding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.evsanor.pressreader.android.R
import com.evsanor.pressreader.android.di.ServiceLocator
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.navigation.NavigationParams.OnboardingIntroParams
import com.evsanor.pressreader.android.navigation.NavigationParams.OnboardingParams
import com.evsanor.pressreader.android.oem.Main

/**
 * The invitation to pick the reader's publications and interests, shown to a new reader (intro) or
 * after an update (upgrade): "start" opens the onboarding, "later" closes it. Either way it is not
 * shown again, and the SDK's main screen hears the choice.
 */
class OnboardingIntroFragment(args: Bundle?) : BaseFragment() {

    constructor() : this(null)

    init {
        if (args != null) arguments = args
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val isUpgrade = arguments?.getString(OnboardingIntroParams.MODE_KEY) == OnboardingIntroParams.MODE_UPGRADE
        val message = TextView(context).apply {
            setText(if (isUpgrade) R.string.onboarding_intro_upgrade else R.string.onboarding_intro_message)
            gravity = Gravity.CENTER
        }
        val start = Button(context).apply {
            setText(R.string.onboarding_intro_start)
            setOnClickListener {
                ServiceLocator.getInstance().userSettings.setNeedShowOnboardingIntro(false)
                // The SDK's main screen opens the onboarding itself; elsewhere it opens here.
                val main = activity as? Main
                if (main != null) {
                    main.onOnboardingIntroChoosePressed()
                    finish()
                } else {
                    pageController.openOnboarding(
                        routerFragment,
                        Bundle().apply { putString(OnboardingParams.MODE_KEY, OnboardingParams.MODE_FULL) },
                        -1
                    )
                }
            }
        }
        val later = Button(context).apply {
            setText(R.string.onboarding_intro_later)
            setOnClickListener {
                ServiceLocator.getInstance().userSettings.setNeedShowOnboardingIntro(false)
                (activity as? Main)?.onOnboardingIntroCompleted(true)
                finish()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            isClickable = true
            addView(message)
            addView(start)
            addView(later)
        }
    }
}
