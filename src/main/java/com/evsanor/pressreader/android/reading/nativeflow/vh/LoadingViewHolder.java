/*
 * Builds loading rows in three forms that differ only in which layout is inflated: inline,
 * full-screen and manual. All three share one constructor, which looks up an optional show-more
 * button. Neither bind nor clean touches the view, so the row's content stays whatever the chosen
 * layout defines.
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
import com.evsanor.pressreader.android.reading.nativeflow.blocks.FlowBlock;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowListener;
import com.evsanor.pressreader.android.reading.nativeflow.views.ArticlePreviewLayoutManager;

import app.odyssey.PdfDocumentController;

public class LoadingViewHolder extends FlowItemViewHolder {
    /**
     * Set once in the constructor. It is null when the inflated layout has no show_more_button, so
     * callers must check before use. Nothing in this class attaches a click listener to it.
     */
    @Nullable
    public TextView showMoreButton;

    public LoadingViewHolder(View view) {
        super(view);
        showMoreButton = view.findViewById(R.id.show_more_button);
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
     * The inline variant uses listview_loading.
     */
    public static LoadingViewHolder create(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        View searchView = inflater.inflate(R.layout.listview_loading, view, false);

        return new LoadingViewHolder(searchView);
    }

    /**
     * Same as create but inflates listview_loading_full. The result is the same class, so callers
     * tell the variants apart only by how they were built.
     */
    public static LoadingViewHolder createFullScreen(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        View searchView = inflater.inflate(R.layout.listview_loading_full, view, false);

        return new LoadingViewHolder(searchView);
    }

    /**
     * Inflates listview_loading_manual. Whether show_more_button is present depends on which
     * layout was chosen, which is why the field is nullable.
     */
    public static LoadingViewHolder createManualLoading(ViewGroup view) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        View searchView = inflater.inflate(R.layout.listview_loading_manual, view, false);

        return new LoadingViewHolder(searchView);
    }
}
