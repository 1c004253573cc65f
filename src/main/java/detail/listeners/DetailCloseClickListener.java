/*
 * Routes each click to the static DetailActivity.toggleBookmarkBridge, passing the activity held
 * at construction and the clicked view.
 */
package detail.listeners;

import android.view.View;

import ch.welvalia.ui.activity.detail.DetailActivity;

public final class DetailCloseClickListener implements View.OnClickListener {
   public final DetailActivity activity;

   public DetailCloseClickListener(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DetailActivity.toggleBookmarkBridge(this.activity, view);
   }
}
