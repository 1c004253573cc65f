/*
 * Fills two fields of an AccountsMenuFragment. injectMembers gets a ViewModelProvider.Factory and
 * an AccountsMenuAdapter from the stored providers and writes them through the two static inject
 * methods, the factory first. The providers are read again on every injectMembers call, so
 * injecting the same fragment twice fetches both values anew.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.menu;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.accounts.settings.fragment.menu.adapter.AccountsMenuAdapter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AccountsMenuFragment_MembersInjector implements MembersInjector<AccountsMenuFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<AccountsMenuAdapter> accountsMenuAdapterProvider;

  /**
   * Keeps both providers unread; nothing is resolved until injectMembers runs.
   */
  public AccountsMenuFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<AccountsMenuAdapter> accountsMenuAdapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.accountsMenuAdapterProvider = accountsMenuAdapterProvider;
  }

  public static MembersInjector<AccountsMenuFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<AccountsMenuAdapter> accountsMenuAdapterProvider) {
    return new AccountsMenuFragment_MembersInjector(viewModelProvider, accountsMenuAdapterProvider);
  }

  @Override
  public void injectMembers(AccountsMenuFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
    // The adapter is whatever accountsMenuAdapterProvider returns; if that provider is an
    // AccountsMenuAdapter_Factory, each injection gets a new adapter.
    injectAccountsMenuAdapter(instance, accountsMenuAdapterProvider.get());
  }

  /**
   * Writes the field directly, so AccountsMenuFragment.accountsMenuAdapter must stay non-private;
   * callers can use this method alone to set the adapter without a provider.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuFragment.accountsMenuAdapter")
  public static void injectAccountsMenuAdapter(AccountsMenuFragment instance,
      AccountsMenuAdapter accountsMenuAdapter) {
    instance.accountsMenuAdapter = accountsMenuAdapter;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.settings.fragment.menu.AccountsMenuFragment.viewModelProvider")
  public static void injectViewModelProvider(AccountsMenuFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
