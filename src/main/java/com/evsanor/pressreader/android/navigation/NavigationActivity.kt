package com.evsanor.pressreader.android.navigation

import com.evsanor.pressreader.android.BaseActivity
import com.evsanor.pressreader.android.core.RouterFragment

/**
 * An activity whose screens live in routers: [mainRouter] holds the main screens, [dialogRouter]
 * the screens shown over them.
 */
abstract class NavigationActivity : BaseActivity() {
    abstract val mainRouter: RouterFragment?
    abstract val dialogRouter: RouterFragment?
}
