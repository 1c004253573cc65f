/*
 * Helpers that change how views look to accessibility services. Two of them replace the view's
 * accessibility delegate, so only the last one called on a view takes effect. Event sending goes
 * through ifAccessibilityEnabled, which does nothing when the view, context or manager is missing
 * or accessibility is off.
 */
package ch.welvalia.internal.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import ch.welvalia.StringResourceIds
import app.log.LogUtils

internal fun View?.disableClickAccessibility() {
  this?.accessibilityDelegate = object : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
      super.onInitializeAccessibilityNodeInfo(host, info)
      // Removing the actions and clearing the flags together stops services from offering or
      // reporting click and long-click on this view.
      info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
      info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK)
      info.isClickable = false
      info.isLongClickable = false
    }
  }
}

internal fun filterAccessibilityEvents(view: View?) {
  view?.accessibilityDelegate = object : View.AccessibilityDelegate() {
    override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
      if (event.eventType == AccessibilityEvent.TYPE_ANNOUNCEMENT && event.packageName == null) {
        // Skip that event
        LogUtils.log(this, "Skip event $event")
        // Returning false stops this announcement, which has no package name, from travelling
        // further up the hierarchy.
        return false
      }
      return super.onRequestSendAccessibilityEvent(host, child, event)
    }
  }
}

private fun View?.ifAccessibilityEnabled(doThis: (accessibilityManager: AccessibilityManager) -> Unit) {
  (this?.context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.let {
    if (it.isEnabled) {
      doThis.invoke(it)
    }
  }
}

internal fun View?.sendAccessibilityEvent(updateEvent: (accessibilityEvent: AccessibilityEvent) -> Unit) {
  ifAccessibilityEnabled { manager ->
    fun buildAndSendEvent() {
      // The event comes from the platform pool, and the caller's lambda fills in its fields before
      // it is sent.
      val event = AccessibilityEvent.obtain()
      updateEvent.invoke(event)
      manager.sendAccessibilityEvent(event)
    }
    buildAndSendEvent()
  }
}

internal fun View?.setFavouriteContentDescription(isFavourite: Boolean) {
  if (this != null) {
    // The description names what a tap would do: remove when the item is already a favourite, add
    // otherwise.
    val text = if (isFavourite) {
      this.context?.getString(StringResourceIds.ACCESSIBILITY_RemoveFromFavourites)
    } else {
      this.context?.getString(StringResourceIds.ACCESSIBILITY_AddToFavourites)
    }
    this.contentDescription = text
  }
}
