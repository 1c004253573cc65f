package app.core;

import app.digital.SubscriptionTier;

/**
 * The signed-in user as the paywall sees it; the app hands in an adapter over its AuthManager.
 */
public interface Account {
  boolean isLoggedIn();

  SubscriptionTier getSubscriptionTier();

  String getEmail();

  Long getUserId();
}
