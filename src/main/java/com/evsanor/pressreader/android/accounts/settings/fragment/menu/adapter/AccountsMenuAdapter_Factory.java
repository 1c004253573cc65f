/*
 * Builds AccountsMenuAdapter instances from three delegate providers. get() reads the
 * PremiumBannerDelegate, AccountActionDelegate and AccountServiceDelegate providers once each and
 * passes the values to newInstance, which calls the adapter constructor in that order, so each
 * get() returns a new adapter.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountsMenuAdapter_Factory implements Factory<AccountsMenuAdapter> {
  private final Provider<PremiumBannerDelegate> premiumBannerDelegateProvider;

  private final Provider<AccountActionDelegate> accountActionDelegateProvider;

  private final Provider<AccountServiceDelegate> accountServiceDelegateProvider;

  /**
   * Stores the providers unread. If they are the delegate factories' create() results, each get()
   * here also builds three new delegates, because those factories construct a fresh delegate on
   * every call.
   */
  public AccountsMenuAdapter_Factory(
      Provider<PremiumBannerDelegate> premiumBannerDelegateProvider,
      Provider<AccountActionDelegate> accountActionDelegateProvider,
      Provider<AccountServiceDelegate> accountServiceDelegateProvider) {
    this.premiumBannerDelegateProvider = premiumBannerDelegateProvider;
    this.accountActionDelegateProvider = accountActionDelegateProvider;
    this.accountServiceDelegateProvider = accountServiceDelegateProvider;
  }

  @Override
  public AccountsMenuAdapter get() {
    return newInstance(premiumBannerDelegateProvider.get(), accountActionDelegateProvider.get(), accountServiceDelegateProvider.get());
  }

  public static AccountsMenuAdapter_Factory create(
      Provider<PremiumBannerDelegate> premiumBannerDelegateProvider,
      Provider<AccountActionDelegate> accountActionDelegateProvider,
      Provider<AccountServiceDelegate> accountServiceDelegateProvider) {
    return new AccountsMenuAdapter_Factory(premiumBannerDelegateProvider, accountActionDelegateProvider, accountServiceDelegateProvider);
  }

  /**
   * Arguments reach the constructor unchecked and by position; the three types differ, so a wrong
   * order does not compile.
   */
  public static AccountsMenuAdapter newInstance(PremiumBannerDelegate premiumBannerDelegate,
      AccountActionDelegate accountActionDelegate,
      AccountServiceDelegate accountServiceDelegate) {
    return new AccountsMenuAdapter(premiumBannerDelegate, accountActionDelegate, accountServiceDelegate);
  }
}
