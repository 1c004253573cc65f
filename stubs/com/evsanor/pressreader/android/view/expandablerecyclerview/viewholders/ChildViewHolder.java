// Stand-in for the expandable-RecyclerView library's child row (no registry serves the library).
package com.evsanor.pressreader.android.view.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
