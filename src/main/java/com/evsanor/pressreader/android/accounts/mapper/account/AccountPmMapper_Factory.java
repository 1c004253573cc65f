/*
 * Builds AccountPmMapper for Dagger from a provider of AccountItemPmMapper. Each get resolves that
 * provider and passes the item mapper to newInstance, so every call returns a new AccountPmMapper.
 * If the provider is an AccountItemPmMapper_Factory, each call also builds a new item mapper and
 * fetches a ServiceReachability.
 */
package com.evsanor.pressreader.android.accounts.mapper.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountPmMapper_Factory implements Factory<AccountPmMapper> {
  private final Provider<AccountItemPmMapper> accountItemPmMapperProvider;

  public AccountPmMapper_Factory(Provider<AccountItemPmMapper> accountItemPmMapperProvider) {
    this.accountItemPmMapperProvider = accountItemPmMapperProvider;
  }

  @Override
  public AccountPmMapper get() {
    return newInstance(accountItemPmMapperProvider.get());
  }

  public static AccountPmMapper_Factory create(Provider<AccountItemPmMapper> accountItemPmMapperProvider) {
    return new AccountPmMapper_Factory(accountItemPmMapperProvider);
  }

  public static AccountPmMapper newInstance(AccountItemPmMapper accountItemPmMapper) {
    return new AccountPmMapper(accountItemPmMapper);
  }
}
