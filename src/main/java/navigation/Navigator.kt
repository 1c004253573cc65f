package navigation

import android.content.Context

/**
 * The screen that a navigation starts from: the context of the view that asked for it, which the
 * SDK's navigation controller needs to find that screen's routers.
 */
class Navigator private constructor(val context: Context) {
    companion object {
        fun from(context: Context): Navigator = Navigator(context)
    }
}
