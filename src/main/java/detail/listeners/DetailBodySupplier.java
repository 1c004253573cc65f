/*
 * Wraps DetailActivity.shouldOpenInWebViewOnFailBridge as a no-argument Kotlin function bound to
 * one activity.
 */
package detail.listeners;

import ch.welvalia.ui.activity.detail.DetailActivity;

import kotlin.jvm.functions.Function0;

public final class DetailBodySupplier implements Function0 {
   public final DetailActivity activity;

   public DetailBodySupplier(DetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // The bridge runs again on every invoke; nothing is cached here.
      return DetailActivity.shouldOpenInWebViewOnFailBridge(this.activity);
   }
}
