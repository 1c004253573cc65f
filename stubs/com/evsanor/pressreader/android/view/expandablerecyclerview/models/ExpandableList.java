// Stand-in for the expandable-RecyclerView library's list (no registry serves the library): the groups, which of
// them are expanded, and the mapping of a flat adapter position to a group and child.
package com.evsanor.pressreader.android.view.expandablerecyclerview.models;

import java.util.List;

public class ExpandableList {
    public final List<? extends ExpandableGroup> groups;
    public final boolean[] expanded;

    public ExpandableList(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    /** Rows of a group: its header, and its items while expanded. */
    int rows(int group) {
        return 1 + (expanded[group] ? groups.get(group).getItems().size() : 0);
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) count += rows(i);
        return count;
    }

    /** The group of a flat position and, for a child row, its index in the group (-1 for the header). */
    public Position getUnflattenedPosition(int flatPos) {
        int left = flatPos;
        for (int i = 0; i < groups.size(); i++) {
            if (left < rows(i)) return new Position(i, left - 1);
            left -= rows(i);
        }
        throw new IndexOutOfBoundsException("position " + flatPos);
    }

    public static final class Position {
        public final int groupPos;
        public final int childPos;

        Position(int groupPos, int childPos) {
            this.groupPos = groupPos;
            this.childPos = childPos;
        }
    }
}
