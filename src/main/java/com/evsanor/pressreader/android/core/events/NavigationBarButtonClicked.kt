/*
 * Event carrying a single button name of the navigation bar controller.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.navigation.NavigationBarController

class NavigationBarButtonClicked(val name: NavigationBarController.NavigationBarButtonName)
