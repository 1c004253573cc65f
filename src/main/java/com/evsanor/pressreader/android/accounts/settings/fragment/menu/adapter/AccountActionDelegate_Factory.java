/*
 * Produces AccountActionDelegate objects without dependencies. create() returns one shared factory
 * held in InstanceHolder, which the JVM builds once on first access, while get() and newInstance
 * call the no-argument constructor, so every call returns a new delegate.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountActionDelegate_Factory implements Factory<AccountActionDelegate> {
  @Override
  public AccountActionDelegate get() {
    return newInstance();
  }

  public static AccountActionDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountActionDelegate newInstance() {
    return new AccountActionDelegate();
  }

  private static final class InstanceHolder {
    private static final AccountActionDelegate_Factory INSTANCE = new AccountActionDelegate_Factory();
  }
}
