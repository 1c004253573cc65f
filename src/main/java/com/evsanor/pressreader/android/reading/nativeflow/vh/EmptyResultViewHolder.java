/*
 * Supplies a static flow row inflated from the search_nothing layout. The class extends the raw
 * FlowItemViewHolder type, so bind accepts any FlowBlock. Both bind and clean do nothing, because
 * the row shows only what the layout itself holds.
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

public class EmptyResultViewHolder extends FlowItemViewHolder {
    /**
     * Public, unlike the constructors of the debug holders, so an already-inflated view can be
     * wrapped without going through create.
     */
    public EmptyResultViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(@NonNull Service service, @NonNull FlowBlock block, @NonNull FlowListener listener,
                     @Nullable PdfDocumentController documentController, @NonNull ArticlePreviewLayoutManager layoutManager,
                     @NonNull FlowMode flowMode) {
    }

    @Override
    public void clean() {
    }

    /**
     * The layout must be inflated with this parent so its root layout parameters resolve. The view
     * is not attached here.
     */
    public static EmptyResultViewHolder create(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        View searchView = inflater.inflate(R.layout.search_nothing, view, false);

        return new EmptyResultViewHolder(searchView);
    }
}
