package com.evsanor.pressreader.android.oem.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.evsanor.pressreader.android.fragment.BaseFragment
import com.evsanor.pressreader.android.oem.Main

/**
 * The trial screen of the start: the days left of the trial (or that it has expired), a button
 * to subscribe and, when the trial may be skipped, one to go on without it.
 */
class OemTrialAccessFragment(arguments: Bundle?) : BaseFragment() {

    constructor() : this(null)

    init {
        this.arguments = arguments
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val isExpired = args.getBoolean("is_expired")
        val days = args.getLong("days_before_expire")
        val info = TextView(context).apply {
            text = if (isExpired) "0" else days.toString()
        }
        val subscribe = Button(context).apply {
            text = getString(android.R.string.ok)
            setOnClickListener {
                (activity as? Main)?.onTrialSubscribePressed()
                finish()
            }
        }
        val skip = Button(context).apply {
            text = getString(android.R.string.cancel)
            isVisible = args.getBoolean("need_skip") || !isExpired
            setOnClickListener {
                (activity as? Main)?.onTrialCancelled()
                finish()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(info)
            addView(subscribe)
            addView(skip)
        }
    }
}
