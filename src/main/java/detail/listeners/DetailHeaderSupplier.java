/*
 * A no-argument Kotlin function that returns DetailActivity.getCategoryBridge for the activity
 * captured at construction.
 */
package detail.listeners;

import ch.welvalia.ui.activity.detail.DetailActivity;

import kotlin.jvm.functions.Function0;

public final class DetailHeaderSupplier implements Function0 {
   public final DetailActivity activity;

   public DetailHeaderSupplier(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Calls the bridge anew on each invoke rather than caching its result.
      return DetailActivity.getCategoryBridge(this.activity);
   }
}
