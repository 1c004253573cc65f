/*
 * Hosts an AddOpinionView under a toolbar and connects it to a caller's container and handler.
 * Every message the opinion view sends is passed on to the caller's handler. The view takes itself
 * out of the container after a successful post or when the back control is tapped.
 */
package com.evsanor.pressreader.android.opinion;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evsanor.pressreader.android.reading.nativeflow.comments.AddOpinionView;

import com.evsanor.pressreader.android.R;

public class CreateOpinionView extends FrameLayout {
    public CreateOpinionView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.add_opinion_view_with_toolbar, this);
    }

    public void setupControls(ViewGroup container, Handler handler) {
        AddOpinionView view = findViewById(R.id.add_opinion_view);
        view.setResultHandler(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                handler.handleMessage(msg);
                // The message is forwarded before the check, so the caller sees 100006 (sent by
                // AddOpinionView after a post succeeds, with the result attached) before this view
                // leaves the container.
                if (msg.what == 100006) {
                    container.removeView(CreateOpinionView.this);
                }
                super.handleMessage(msg);
            }
        });
        // This call must come after setResultHandler, because loadRelated posts its progress step
        // through that handler.
        view.loadRelated();
        View v = findViewById(R.id.dialog_back);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(CreateOpinionView.this);
                // The back path sends 100007 itself after removal; no message from the opinion
                // view is involved.
                handler.sendEmptyMessage(100007);
            }
        });

        v = findViewById(R.id.create_opinion);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts with an empty second argument; the opinion text itself is read from the
                // view's search box.
                view.postOpinion("");
            }
        });
    }
}
