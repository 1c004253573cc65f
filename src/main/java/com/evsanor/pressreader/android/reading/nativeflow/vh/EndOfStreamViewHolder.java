/*
 * Supplies a fixed row inflated from the flow_end_stream layout. It uses the raw
 * FlowItemViewHolder type, so any FlowBlock can be bound to it. Binding and cleaning are no-ops,
 * because no per-item data reaches the view.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import app.odyssey.PdfDocumentController;

public class EndOfStreamViewHolder extends FlowItemViewHolder {
    /**
     * Private, so the create method is the only way to build one and the view always comes from
     * flow_end_stream.
     */
    private EndOfStreamViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(@NonNull Service service, @NonNull FlowBlock block, @NonNull FlowListener listener,
                     @Nullable PdfDocumentController documentController, @NonNull ArticlePreviewLayoutManager layoutManager,
                     @NonNull FlowMode flowMode) {
        // no-op
    }

    @Override
    public void clean() {

    }

    public static EndOfStreamViewHolder create(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        // The parent is used for layout parameters only; attachToRoot false leaves adding the view
        // to the caller.
        View searchView = inflater.inflate(R.layout.flow_end_stream, view, false);

        return new EndOfStreamViewHolder(searchView);
    }
}
