/*
 * Pairs the drawable shown normally with the one shown when selected.
 */
package com.evsanor.pressreader.android.oem.navigation

import androidx.annotation.DrawableRes

data class MenuIcon(@DrawableRes val icon: Int, @DrawableRes val iconSelected: Int)
