/*
 * Declares one widget event recording whether a widget type was added or removed.
 */
package com.evsanor.pressreader.android.core.analytics

interface WidgetAnalyticsTracker {
    /**
     * trackingName differs from the constant name.
     */
    enum class WidgetType(val trackingName: String) {
        TOP_STORIES("TopStories");
    }

    enum class WidgetAction {
        ADDED,
        REMOVED;
    }

    fun PR_Widget(widgetType: WidgetType, widgetAction: WidgetAction)
}
