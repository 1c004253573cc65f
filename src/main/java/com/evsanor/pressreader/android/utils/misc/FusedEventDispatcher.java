package com.evsanor.pressreader.android.utils.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Actions waiting for an event: each is queued under the event's class and runs, once, when that
 * event is dispatched.
 */
public class FusedEventDispatcher {

    private final Map<Class<?>, List<Runnable>> mActions = new HashMap<>();

    public void addEvent(Class<?> event, Runnable action) {
        List<Runnable> actions = mActions.get(event);
        if (actions == null) {
            actions = new ArrayList<>();
            mActions.put(event, actions);
        }
        actions.add(action);
    }

    /** Runs the actions queued for the event and drops them. */
    public void runEvents(Class<?> event) {
        List<Runnable> actions = mActions.remove(event);
        if (actions != null) {
            for (Runnable action : actions) {
                action.run();
            }
        }
    }

    /** Drops the actions queued for the event without running them. */
    public void removeEvent(Class<?> event) {
        mActions.remove(event);
    }
}
