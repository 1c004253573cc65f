/*
 * Shows a themed alert dialog that holds a URL text field. Pressing OK hands the typed text to the
 * caller's consumer. Cancel closes the dialog without calling the consumer. The title text comes
 * from the ServiceLocator's context, not from the passed context.
 */
package com.evsanor.pressreader.android.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.functions.Consumer;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.di.ServiceLocator;

import timber.log.Timber;

public class AddVideoDialog {

    public static AlertDialog show(Context context, Consumer<String> consumer) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Theme_Pressreader_Info_Dialog_Alert);
        builder.setTitle(ServiceLocator.getInstance().getContext().getResources().getString(R.string.add_video));
        builder.setView(R.layout.article_comments_add_video_url);
        // The second setView replaces the layout id set above, so the dialog shows this inflated
        // instance, which owns the EditText read on OK.
        View view = LayoutInflater.from(context).inflate(R.layout.article_comments_add_video_url, null, false);
        builder.setView(view);
        final EditText input = (EditText) view.findViewById(R.id.comments_video_url);

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The dialog is dismissed before the consumer runs, so an exception from the consumer
            // is only logged and never keeps the dialog open.
            dialog.dismiss();
            try {
                consumer.accept(input.getText().toString());
            } catch (Exception e) {
                Timber.e(e);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());

        return builder.show();
    }
}
