/*
 * Holds a sort mode and an optional cid for My Library lists; MyLibrarySorter reads the cid to
 * narrow items. sortBy sorts groups in place by simplified title, issue date or order time, and
 * equals and hashCode look only at the mode.
 */
package com.evsanor.pressreader.android.mylibrary;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class MyLibraryFilter implements Cloneable {
    public String cid;
    public Mode mode;

    public MyLibraryFilter(Mode mode) {
        this.mode = mode;
    }

    public static void sortBy(Mode mode, List<MyLibraryGroup> items) {
        // A null or empty list is left as is. A mode matching none of the three constants,
        // including null, also leaves the order unchanged.
        if (items == null || items.isEmpty())
            return;

        if (Mode.Alphabet.equals(mode)) {
            Collections.sort(items, new ByTitleComparator());
        } else if (Mode.IssueDate.equals(mode)) {
            Collections.sort(items, new ByIssueDateComparator());
        } else if (Mode.OrderDate.equals(mode)) {
            Collections.sort(items, new MessageIdComparator());
        }
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (Throwable t) {
            Timber.e(t);
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MyLibraryFilter) {
            MyLibraryFilter other = (MyLibraryFilter) obj;
            return this.mode.equals(other.mode);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mode != null ? mode.hashCode() : 0;
    }

    public void sort(List<MyLibraryGroup> myirtualItems) {
        sortBy(mode, myirtualItems);
    }

    public enum Mode {
        IssueDate,
        OrderDate,
        Alphabet
    }

    private static final class ByTitleComparator implements Comparator<MyLibraryGroup> {
        @Override
        public int compare(MyLibraryGroup lhs, MyLibraryGroup rhs) {
            // Titles sort in ascending order; equal titles put the newest issue first.
            int result = lhs.item.getTitleSimplified().compareTo(rhs.item.getTitleSimplified());
            if (result == 0)
                return rhs.item.getIssueDate().compareTo(lhs.item.getIssueDate());
            return result;
        }
    }

    private static final class ByIssueDateComparator implements Comparator<MyLibraryGroup> {
        @Override
        public int compare(MyLibraryGroup lhs, MyLibraryGroup rhs) {
            // Newest sort issue date first.
            int result = rhs.getSortIssueDate().compareTo(lhs.getSortIssueDate());
            if (result == 0) {
                return lhs.getSortIssueDate().compareTo(rhs.getSortIssueDate());
            }
            return result;
        }
    }

    private static final class MessageIdComparator implements Comparator<MyLibraryGroup> {
        @Override
        public int compare(MyLibraryGroup lhs, MyLibraryGroup rhs) {
            // Orders by most recent sent time first; for example, 200 sorts before 100. Equal sent
            // times compare message ids in descending order, unless both sent times are 0.
            Long lms = lhs.item.getSentTime();
            Long rms = rhs.item.getSentTime();

            int result = rms.compareTo(lms);
            if (result == 0 && !(lms == 0 && rms == 0)) {
                result = rhs.item.getMessageId().compareTo(lhs.item.getMessageId());
            }
            // If still tied, the helper key decides in descending order, then the newest issue
            // date. Example: both sent times are 0, and one item has message date 5 while the
            // other has date 0 and id 3; the keys are 5 and 3, so the first item sorts first.
            if (result == 0) {
                Long lmi = getMessageId(lhs);

                Date lDate = lhs.item.getIssueDate();
                Date rDate = rhs.item.getIssueDate();

                Long rmi = getMessageId(rhs);

                result = rmi.compareTo(lmi);
                if (result == 0) {
                    return rDate.compareTo(lDate);
                }
            }

            return result;
        }

        /**
         * A positive message date is used; zero or negative falls back to the message id.
         */
        private Long getMessageId(MyLibraryGroup lhs) {
            final Long lMessageDate = lhs.item.getMessageDate();
            return lMessageDate > 0 ? lMessageDate : lhs.item.getMessageId();
        }
    }
}
