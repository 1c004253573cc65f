/*
 * Adapts a lifecycle-tracker listener to a ScreenCapture.FrameSkipController: each activity event,
 * with its state, activity and bundle, goes to the static FrameSkipController.dispatchLifecycle
 * together with the stored controller.
 */
package com.jalvibex.library.screencapture;

import android.app.Activity;
import android.os.Bundle;

import com.jalvibex.library.ActivityLifecycleTracker;

public final class ActivityLifecycleForwarder implements ActivityLifecycleTracker.LifecycleListener {
  public final ScreenCapture.FrameSkipController listener;

  public ActivityLifecycleForwarder(ScreenCapture.FrameSkipController listener) {
    this.listener = listener;
  }

  @Override
  public final void onActivityEvent(ActivityLifecycleTracker.LifecycleState lifecycleState, Activity activity, Bundle bundle) {
    ScreenCapture.FrameSkipController.dispatchLifecycle(listener, lifecycleState, activity, bundle);
  }
}
