/*
 * Adapts ArticlePager.populateAccessibilityEvent to a one-argument Kotlin function, binding the
 * pager given at construction.
 */
package detail.listeners;

import android.view.accessibility.AccessibilityEvent;

import kotlin.jvm.functions.Function1;

public final class DetailAccessibilityMapper implements Function1 {
   public final ArticlePager helper;

   public DetailAccessibilityMapper(ArticlePager helper) {
      this.helper = helper;
   }

   @Override
   public final Object invoke(Object event) {
      // An argument that is not an AccessibilityEvent throws ClassCastException. The static call's
      // result is returned unchanged.
      return ArticlePager.populateAccessibilityEvent(this.helper, (AccessibilityEvent) event);
   }
}
