/*
 * Shows a debug block's string in a flow row. The create method inflates the debug_string_block
 * layout, and the private constructor caches its text view. Each bind overwrites that view with
 * the block's string, so a recycled row never keeps old text. Nothing is held between binds, so
 * clean is empty.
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
import com.evsanor.pressreader.android.reading.nativeflow.blocks.DebugString;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import app.odyssey.PdfDocumentController;

public class DebugViewHolder extends FlowItemViewHolder<DebugString> {
    private TextView mDebugText;

    /**
     * Private, so instances come only from create, whose layout must contain the text id or bind
     * fails on a null view.
     */
    private DebugViewHolder(View view) {
        super(view);
        mDebugText = view.findViewById(R.id.text);
    }

    @Override
    public void bind(@NonNull Service service, @NonNull DebugString block, @NonNull FlowListener listener,
                     @Nullable PdfDocumentController documentController, @NonNull ArticlePreviewLayoutManager layoutManager,
                     @NonNull FlowMode flowMode) {
        // This is the only state written per bind; every other argument is unused.
        mDebugText.setText(block.getString());
    }

    @Override
    public void clean() {
    }

    public static DebugViewHolder create(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        // The view is inflated against the parent for layout parameters but is not attached to it.
        View searchView = inflater.inflate(R.layout.debug_string_block, view, false);

        return new DebugViewHolder(searchView);
    }
}
