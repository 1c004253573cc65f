/*
 * Holds one shared integer constant, DEFAULT_MAX_LINES, set to four, in a companion object.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh.articlelayouts

class Constants {
    companion object {
        const val DEFAULT_MAX_LINES = 4
    }
}
