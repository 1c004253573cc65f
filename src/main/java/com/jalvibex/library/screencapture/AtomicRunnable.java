/*
 * Bundles a shared AtomicInteger and a task into a Runnable whose run passes both, unchanged, to
 * ScreenCaptureManager.invokeWhenDone.
 */
package com.jalvibex.library.screencapture;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicRunnable implements Runnable {
  public final AtomicInteger counter;
  public final Runnable task;

  public AtomicRunnable(AtomicInteger counter, Runnable task) {
    this.counter = counter;
    this.task = task;
  }

  @Override
  public final void run() {
      ScreenCaptureManager.invokeWhenDone(counter, task);
  }
}
