/*
 * Supplies GetAuthUrlUseCase through Dagger's Factory interface. The use case takes no constructor
 * arguments, so one shared factory serves every caller, while get builds a new use case on each
 * call.
 */
package com.evsanor.pressreader.android.accounts.interaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetAuthUrlUseCase_Factory implements Factory<GetAuthUrlUseCase> {
  @Override
  public GetAuthUrlUseCase get() {
    return newInstance();
  }

  public static GetAuthUrlUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAuthUrlUseCase newInstance() {
    return new GetAuthUrlUseCase();
  }

  /**
   * INSTANCE is created lazily, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final GetAuthUrlUseCase_Factory INSTANCE = new GetAuthUrlUseCase_Factory();
  }
}
