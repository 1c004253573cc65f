package events

import android.view.View

/**
 * Posted on the event bus when a flow view asks for another view of the issue: the page slider,
 * the radio (listen) or the page view, the title, or a sync of the current page. [view] is
 * the button that asked, if any.
 */
class PageEvent(val type: Type, val view: View?) {
    enum class Type {
        PageSlider,
        Radio,
        PageView,
        Title,
        SetCurrentPage
    }
}
