/*
 * Routes each click to the static DetailActivity.finishActivityBridge, passing the activity held
 * at construction and the clicked view.
 */
package detail.listeners;

import android.view.View;

import ch.welvalia.ui.activity.detail.DetailActivity;

public final class DetailShareClickListener implements View.OnClickListener {
   public final DetailActivity activity;

   public DetailShareClickListener(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DetailActivity.finishActivityBridge(this.activity, view);
   }
}
