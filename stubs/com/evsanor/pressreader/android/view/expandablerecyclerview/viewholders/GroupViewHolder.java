// Stand-in for the expandable-RecyclerView library's group row (no registry serves the library): a tap on the row
// reports its flat position to the adapter, which expands or collapses the group.
package com.evsanor.pressreader.android.view.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GroupViewHolder extends RecyclerView.ViewHolder {
    public interface OnGroupClickListener {
        boolean onGroupClick(int flatPos);
    }

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        itemView.setOnClickListener(v -> listener.onGroupClick(getAdapterPosition()));
    }

    public void expand() {
    }

    public void collapse() {
    }
}
