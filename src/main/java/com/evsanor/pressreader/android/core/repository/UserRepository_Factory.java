/*
 * Dagger factory that builds a UserRepository from a single Context provider, resolved afresh on
 * each get().
 */
package com.evsanor.pressreader.android.core.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepository_Factory implements Factory<UserRepository> {
  /**
   * Unscoped: each get() call builds a separate repository.
   */
  private final Provider<Context> contextProvider;

  public UserRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(contextProvider.get());
  }

  public static UserRepository_Factory create(Provider<Context> contextProvider) {
    return new UserRepository_Factory(contextProvider);
  }

  /**
   * Builds the repository straight from a Context that has already been resolved.
   */
  public static UserRepository newInstance(Context context) {
    return new UserRepository(context);
  }
}
