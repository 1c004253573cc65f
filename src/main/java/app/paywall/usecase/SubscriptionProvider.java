package app.paywall.usecase;

import reactive.Observable;

/**
 * Raw Observable: the element type is unchecked, so subscribers must cast the items they receive.
 */
public interface SubscriptionProvider {
  Observable getSubscription();
}
