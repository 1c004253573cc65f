/*
 * One-shot event: take() returns it the first time, then null on every later call.
 */
package com.evsanor.pressreader.android.core

open class ActionEvent {
  var isHandled = false
    private set

  fun take(): ActionEvent? {
    return if (isHandled) {
      null
    } else {
      isHandled = true
      this
    }
  }
}
