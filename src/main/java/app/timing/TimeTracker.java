/*
 * Lets an object store a time in epoch milliseconds. The helpers set it to the current time or
 * test it against another time.
 */
package app.timing;

import java.util.Date;

import app.links.UrlUtilsKt;

public interface TimeTracker {
    long getTimeMillis();

    void setTimeMillis(long timeMillis);

    abstract class TimeTrackerHelpers {
        public static void touch(TimeTracker timeTracker) {
            timeTracker.setTimeMillis(new Date().getTime());
        }

        public static boolean isTimeEqual(TimeTracker timeTracker, long otherTime) {
            // Returns isOlderThan for the stored time and otherTime, not an equality test.
            return UrlUtilsKt.isOlderThan(timeTracker.getTimeMillis(), otherTime);
        }
    }
}
