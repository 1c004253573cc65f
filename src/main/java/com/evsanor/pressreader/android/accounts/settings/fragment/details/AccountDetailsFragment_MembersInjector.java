/*
 * Sets AccountDetailsFragment's three injected fields: the view-model factory, the
 * purchase-products mapper and the profile repository. injectMembers asks each of its three
 * providers once per call and writes the results through the static setters in that order. Each
 * setter can also be called on its own with a ready instance. The constructor and create only
 * store the providers, so none is asked before injection.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment.details;

import androidx.lifecycle.ViewModelProvider;
import com.evsanor.pressreader.android.accounts.settings.fragment.details.mapper.PurchaseProductsVmMapper;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AccountDetailsFragment_MembersInjector implements MembersInjector<AccountDetailsFragment> {
  /**
   * Supplies the factory written into viewModelProvider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProviderProvider;
  /**
   * Supplies a PurchaseProductsVmMapper, stored in the field named subscriptionMapper.
   */
  private final Provider<PurchaseProductsVmMapper> subscriptionMapperProvider;
  /**
   * Supplies the repository written into userProfileRepository.
   */
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public AccountDetailsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProviderProvider, Provider<PurchaseProductsVmMapper> subscriptionMapperProvider, Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.viewModelProviderProvider = viewModelProviderProvider;
    this.subscriptionMapperProvider = subscriptionMapperProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<AccountDetailsFragment> create(Provider<ViewModelProvider.Factory> viewModelProviderProvider, Provider<PurchaseProductsVmMapper> subscriptionMapperProvider, Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new AccountDetailsFragment_MembersInjector(viewModelProviderProvider, subscriptionMapperProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(AccountDetailsFragment instance) {
    // The three setters run in a fixed order: factory, mapper, repository. Each provider is asked
    // once per injection, so two fragments can receive different instances if a provider returns
    // new ones.
    injectViewModelProvider(instance, viewModelProviderProvider.get());
    injectSubscriptionMapper(instance, subscriptionMapperProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment.viewModelProvider")
  public static void injectViewModelProvider(AccountDetailsFragment instance, ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }

  /**
   * The field is named subscriptionMapper though its type is PurchaseProductsVmMapper; the
   * signature string gives the field's full name as it stands.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment.subscriptionMapper")
  public static void injectSubscriptionMapper(AccountDetailsFragment instance, PurchaseProductsVmMapper subscriptionMapper) {
    instance.subscriptionMapper = subscriptionMapper;
  }

  /**
   * Writes the repository straight into the fragment's field.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.settings.fragment.details.AccountDetailsFragment.userProfileRepository")
  public static void injectUserProfileRepository(AccountDetailsFragment instance, UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
