/*
 * Routes each click to the static DetailActivity.shareItemBridge, passing the activity held at
 * construction and the clicked view.
 */
package detail.listeners;

import android.view.View;

import ch.welvalia.ui.activity.detail.DetailActivity;

public final class DetailPlayClickListener implements View.OnClickListener {
   public final DetailActivity activity;

   public DetailPlayClickListener(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DetailActivity.shareItemBridge(this.activity, view);
   }
}
