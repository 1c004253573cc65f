/*
 * Shows a block's raw JSON text in a flow row. The create method inflates the unknown_block layout
 * and passes it to the private constructor, which caches the view with id text. Each bind writes
 * the block's JSON string into that view, and clean has nothing to release.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vh;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.FlowMode;
import com.evsanor.pressreader.android.reading.nativeflow.blocks.DebugUnknown;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import app.odyssey.PdfDocumentController;

public class DebugUnknownViewHolder extends FlowItemViewHolder<DebugUnknown>{
    private TextView mDebugText;

    /**
     * Private, so instances come only from create, whose layout must contain the text id or bind
     * fails on a null view.
     */
    private DebugUnknownViewHolder(View view) {
        super(view);
        mDebugText = view.findViewById(R.id.text);
    }

    @Override
    public void bind(@NonNull Service service, @NonNull DebugUnknown block, @NonNull FlowListener listener,
                     @Nullable PdfDocumentController documentController, @NonNull ArticlePreviewLayoutManager layoutManager,
                     @NonNull FlowMode flowMode) {
        // Only the block is read; the service, listener, PDF controller, layout manager and mode
        // are ignored.
        mDebugText.setText(block.getJson());
    }

    @Override
    public void clean() {
    }

    public static DebugUnknownViewHolder create(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        // attachToRoot is false, so the parent only supplies layout parameters and the view is
        // returned unattached for the caller to add.
        View searchView = inflater.inflate(R.layout.unknown_block, view, false);

        return new DebugUnknownViewHolder(searchView);
    }
}
