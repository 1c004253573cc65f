// Stand-in for the expandable-RecyclerView library's adapter (no registry serves the library): one row for each
// group and, while a group is expanded, one row for each of its items; a tap on a group's row toggles it.
package com.evsanor.pressreader.android.view.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.view.expandablerecyclerview.models.ExpandableGroup;
import com.evsanor.pressreader.android.view.expandablerecyclerview.models.ExpandableList;
import com.evsanor.pressreader.android.view.expandablerecyclerview.viewholders.ChildViewHolder;
import com.evsanor.pressreader.android.view.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GroupViewHolder.OnGroupClickListener {
    private static final int GROUP = 2;
    private static final int CHILD = 1;

    protected final ExpandableList expandableList;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        expandableList = new ExpandableList(groups);
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).childPos < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableList.Position at = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.groups.get(at.groupPos);
        if (at.childPos < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
            if (expandableList.expanded[at.groupPos]) ((GVH) holder).expand(); else ((GVH) holder).collapse();
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at.childPos);
        }
    }

    /** Expands a collapsed group and collapses an expanded one; true when it was expanded. */
    @Override
    public boolean onGroupClick(int flatPos) {
        int group = expandableList.getUnflattenedPosition(flatPos).groupPos;
        boolean wasExpanded = expandableList.expanded[group];
        expandableList.expanded[group] = !wasExpanded;
        // Every row is redrawn here, whereas the library notifies only the toggled group: its
        // header as changed and its child rows as inserted or removed.
        notifyDataSetChanged();
        return wasExpanded;
    }
}
