package com.evsanor.pressreader.android.thumbnail

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The download indicator of an issue thumbnail, with the states an issue goes through.
 */
class NewspaperDownloadProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {

    enum class StateEnum { None, Cloud, Downloading, Stopped, Ready, Error }
}
