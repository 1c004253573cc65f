/*
 * Produces AccountServiceDelegate objects, which need no inputs. create() always hands back the
 * single factory kept in InstanceHolder and initialized lazily by the JVM, while get() and
 * newInstance each construct a fresh delegate on every call.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountServiceDelegate_Factory implements Factory<AccountServiceDelegate> {
  @Override
  public AccountServiceDelegate get() {
    return newInstance();
  }

  public static AccountServiceDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountServiceDelegate newInstance() {
    return new AccountServiceDelegate();
  }

  private static final class InstanceHolder {
    private static final AccountServiceDelegate_Factory INSTANCE = new AccountServiceDelegate_Factory();
  }
}
