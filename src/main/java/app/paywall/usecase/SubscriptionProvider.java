/*
 * Declares one source of paywall states, emitted as an RxJava Observable.
 */
package app.paywall.usecase;

import app.paywall.PaywallState;

import io.reactivex.Observable;

public interface SubscriptionProvider {
  Observable<PaywallState> getSubscription();
}
