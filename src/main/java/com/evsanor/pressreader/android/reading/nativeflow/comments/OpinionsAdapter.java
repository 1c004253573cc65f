/*
 * Lists related opinion titles in a RecyclerView, one system simple_list_item_1 row each. Each
 * bound row's tap posts message 100006 carrying that opinion's ArticleResult to the handler it was
 * given. The data list can be replaced through setData.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The related opinions under the opinion field, one title a row: a tap sends 100006 with the
 * opinion's ArticleResult to the handler (the same message a posted opinion gives).
 */
public class OpinionsAdapter extends RecyclerView.Adapter<OpinionsAdapter.OpinionViewHolder> {
    private RelatedOpinions mOpinions;
    private final Handler mHandler;

    public OpinionsAdapter(RelatedOpinions opinions, Handler handler) {
        mOpinions = opinions;
        mHandler = handler;
    }

    /**
     * Sends no change notification, so the caller must notify the adapter for rows to update.
     */
    public void setData(RelatedOpinions opinions) {
        mOpinions = opinions;
    }

    @NonNull
    @Override
    public OpinionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new OpinionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OpinionViewHolder holder, int position) {
        RelatedOpinions.Opinion opinion = mOpinions.get(position);
        holder.title.setText(opinion.title);
        // The listener captures the opinion bound at this position; rebinding the holder replaces
        // it. With no handler, taps are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (mHandler != null) {
                mHandler.sendMessage(mHandler.obtainMessage(100006, opinion.article));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return mOpinions != null ? mOpinions.size() : 0;
    }

    static class OpinionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        OpinionViewHolder(View view) {
            super(view);
            // android.R.id.text1 is the TextView inside android.R.layout.simple_list_item_1.
            title = view.findViewById(android.R.id.text1);
        }
    }
}
