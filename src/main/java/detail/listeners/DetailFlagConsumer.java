/*
 * Adapts DetailActivity.onBookmarkStateChangedBridge to a one-argument Kotlin function bound to
 * one activity.
 */
package detail.listeners;

import ch.welvalia.ui.activity.detail.DetailActivity;

import kotlin.jvm.functions.Function1;

public final class DetailFlagConsumer implements Function1 {
   public final DetailActivity activity;

   public DetailFlagConsumer(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      // A non-Boolean argument throws ClassCastException, while null passes the cast as is.
      return DetailActivity.onBookmarkStateChangedBridge(this.activity, (Boolean) value);
   }
}
