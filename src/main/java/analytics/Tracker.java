/*
 * Declares how analytics events are sent together with their AnalyticsState, and how a keyed
 * property is set for a User2.
 */
package analytics;

import auth.User2;
import ch.welvalia.internal.analytics.base.AnalyticsEvent;

/*
 * Analytics interface for tracking.
 * */

public interface Tracker {

    void track(AnalyticsEvent event, AnalyticsState state);

    void setProperty(User2 user, String key);

}
