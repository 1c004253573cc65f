/*
 * Queues the lambda, given this view, on the main thread's message queue.
 */
package ch.welvalia.internal.extensions

import android.os.Handler
import android.os.Looper
import android.view.View

internal fun View.postOnMainThread(execute: (view: View) -> Unit) {
  Handler(Looper.getMainLooper()).post { execute.invoke(this) }
}
