/*
 * Dagger factory for ApplyRadianAccessUseCase, which needs no dependencies. create() hands out a
 * new factory, and get() and the static newInstance() each construct a new use case on every call,
 * so nothing is cached or shared.
 */
package com.evsanor.pressreader.android.core.hotzone.domain;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplyRadianAccessUseCase_Factory implements Factory<ApplyRadianAccessUseCase> {
  public ApplyRadianAccessUseCase_Factory() {
  }

  @Override
  public ApplyRadianAccessUseCase get() {
    return newInstance();
  }

  public static ApplyRadianAccessUseCase_Factory create() {
    return new ApplyRadianAccessUseCase_Factory();
  }

  public static ApplyRadianAccessUseCase newInstance() {
    return new ApplyRadianAccessUseCase();
  }
}
