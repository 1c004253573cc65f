package com.evsanor.pressreader.android.base

/** The state a screen shows; held by [BaseViewModel]. */
interface ViewState
