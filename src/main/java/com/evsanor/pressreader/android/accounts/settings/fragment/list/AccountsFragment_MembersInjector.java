/*
 * Sets the viewModelProvider field of an AccountsFragment. injectMembers fetches one
 * ViewModelProvider.Factory from the stored provider and hands it to the static
 * injectViewModelProvider, which assigns the field directly. Nothing is checked, so a null from
 * the provider is stored as is.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.list;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AccountsFragment_MembersInjector implements MembersInjector<AccountsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  public AccountsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AccountsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider) {
    return new AccountsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AccountsFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  /**
   * The field is assigned from another class, so AccountsFragment.viewModelProvider must stay
   * non-private; the annotation string records which field this method writes.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.settings.fragment.list.AccountsFragment.viewModelProvider")
  public static void injectViewModelProvider(AccountsFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
