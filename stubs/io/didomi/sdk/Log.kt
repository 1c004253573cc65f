// Stand-in for the Didomi consent SDK's logger (io.didomi.sdk.Log), which no registry serves: the one
// member the app calls (ItemViewProvider logs each list row it creates), written to Android's log.
package io.didomi.sdk

object Log {
    private const val TAG = "Didomi"

    @JvmStatic
    fun i(message: String) {
        android.util.Log.i(TAG, message)
    }
}
