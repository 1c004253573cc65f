package com.evsanor.pressreader.android.reading.smartflow;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * The article reader's controller. So far it holds what the flows and the reader view share: the
 * reading modes (which screen the articles come from), the reader's tooltip keys and the screen
 * areas those tooltips point at.
 */
public class ArticleController {

    /** Where the articles being read come from. */
    public enum Mode {
        SmartFlow,
        TopNews,
        Opinion,
        Search,
        Profile,
        Category,
        Bookmarks,
        Similar,
        Monitors
    }

    /** The reader's one-time hints, by the user-settings key that marks each as still pending. */
    public static final String[] TOOLTIP_KEYS = {
            "smartflow_action_menu_invisibility",
            "smartflow_switch_pageview_invisibility",
            "smartflow_bookmark_invisibility",
            "smartflow_expand_gestures_invisibility"
    };

    /** Screen areas of the shown article that the hints point at. */
    public static class TooltipElements {
        public final List<Rect> bookmarks = new ArrayList<>();
        public final List<Rect> expandGestures = new ArrayList<>();
    }

    /** The reader view the controller reports to. */
    public interface Listener {
        void setTooltipElements(TooltipElements elements);
    }
}
