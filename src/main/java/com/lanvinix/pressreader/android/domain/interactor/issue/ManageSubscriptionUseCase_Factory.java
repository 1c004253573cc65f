package com.lanvinix.pressreader.android.domain.interactor.issue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageSubscriptionUseCase_Factory implements Factory<SubscriptionManager> {
  @Override
  public SubscriptionManager get() {
    return newInstance();
  }

  public static ManageSubscriptionUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionManager newInstance() {
    return new SubscriptionManager();
  }

  // Private and abstract, so it is never instantiated; it only defers creating INSTANCE until
  // first use.
  private abstract static class InstanceHolder {
    private static final ManageSubscriptionUseCase_Factory INSTANCE = new ManageSubscriptionUseCase_Factory();
  }
}
