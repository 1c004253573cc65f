/*
 * Click listener bound to one InfoboxView; each click forwards the clicked view to the static
 * onInfoboxClick handler.
 */
package ch.welvalia.ui.detail.view;

import android.view.View;

public final class InfoboxClickListener implements View.OnClickListener {
    public final InfoboxView infoboxView;

    public InfoboxClickListener(InfoboxView infoboxView) {
        this.infoboxView = infoboxView;
    }

    @Override
    public final void onClick(View view) {
        InfoboxView.onInfoboxClick(this.infoboxView, view);
    }
}
