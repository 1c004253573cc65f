/*
 * Click listener bound to a DetailFragment that hands each click and its view to the static
 * DetailFragment.onDetailClick.
 */
package listeners;

import android.view.View;

import ch.welvalia.ui.fragment.DetailFragment;

public final class DetailClickListener implements View.OnClickListener {
    public final DetailFragment fragment;

    public DetailClickListener(DetailFragment detailFragment) {
        this.fragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        DetailFragment.onDetailClick(this.fragment, view);
    }
}
