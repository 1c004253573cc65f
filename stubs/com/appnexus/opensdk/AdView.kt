// Stand-in for the AppNexus/Xandr ad SDK (see XandrAd): the banner view the ad placeholders hold. It
// shows nothing.
package com.appnexus.opensdk

import android.content.Context
import android.widget.FrameLayout

open class AdView(context: Context) : FrameLayout(context)
