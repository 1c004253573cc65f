/*
 * Describes one menu entry: its id, an optional nav-bar button name, a title resource and icons.
 * Its action takes a nullable router, a nullable service, a flag and a nullable string.
 */
package com.evsanor.pressreader.android.oem.navigation

import androidx.annotation.StringRes

import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.navigation.NavigationBarController

data class DefaultMenuItem(
    val id: Int,
    val navButtonName: NavigationBarController.NavigationBarButtonName?,
    @StringRes val title: Int,
    val icon: MenuIcon,
    val action: (RouterFragment?, Service?, Boolean, String?) -> Unit
)
