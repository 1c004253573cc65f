package com.evsanor.pressreader.android.base

/** What the user does on a screen; handled by [BaseViewModel.handleAction]. */
interface ViewAction
