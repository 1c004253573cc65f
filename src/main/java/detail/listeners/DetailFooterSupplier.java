/*
 * A no-argument Kotlin function that returns DetailActivity.getItemBridge for the activity
 * captured at construction.
 */
package detail.listeners;

import ch.welvalia.ui.activity.detail.DetailActivity;

import kotlin.jvm.functions.Function0;

public final class DetailFooterSupplier implements Function0 {
   public final DetailActivity activity;

   public DetailFooterSupplier(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Calls the bridge anew on each invoke rather than caching its result.
      return DetailActivity.getItemBridge(this.activity);
   }
}
