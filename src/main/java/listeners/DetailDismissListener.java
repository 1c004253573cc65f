/*
 * Dialog dismiss listener that captures a DetailFragment and a boolean when built and passes both,
 * with the dismissed dialog, to the static onDismissed.
 */
package listeners;

import android.content.DialogInterface;

import ch.welvalia.ui.fragment.DetailFragment;

public final class DetailDismissListener implements DialogInterface.OnDismissListener {

    public final DetailFragment fragment;

    /**
     * Set once in the constructor, so every dismiss handled by this instance reports the same
     * value.
     */
    public final boolean flag;

    public DetailDismissListener(DetailFragment detailFragment, boolean flag) {
        this.fragment = detailFragment;
        this.flag = flag;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DetailFragment.onDismissed(this.fragment, this.flag, dialogInterface);
    }
}
