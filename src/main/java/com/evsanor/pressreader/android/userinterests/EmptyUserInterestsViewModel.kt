package com.evsanor.pressreader.android.userinterests

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** The view model of the screen shown while the user has chosen no interests; it holds no data. */
class EmptyUserInterestsViewModel @Inject constructor() : ViewModel()
