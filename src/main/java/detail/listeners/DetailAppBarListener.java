/*
 * Forwards every animation frame from a ValueAnimator to DetailActivity.animateAppBarOffsetBridge,
 * along with the app bar behavior and activity captured at construction.
 */
package detail.listeners;

import android.animation.ValueAnimator;

import ch.welvalia.ui.activity.detail.DetailActivity;

import com.google.android.material.appbar.AppBarLayout;

public final class DetailAppBarListener implements ValueAnimator.AnimatorUpdateListener {
   public final AppBarLayout.Behavior behavior;
   public final DetailActivity activity;

   public DetailAppBarListener(AppBarLayout.Behavior behavior, DetailActivity activity) {
      this.behavior = behavior;
      this.activity = activity;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // Passes the animator itself, which carries the current frame's animated value.
      DetailActivity.animateAppBarOffsetBridge(this.behavior, this.activity, animator);
   }
}
