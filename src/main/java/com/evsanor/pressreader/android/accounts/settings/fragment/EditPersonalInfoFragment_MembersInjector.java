/*
 * Sets EditPersonalInfoFragment's two injected fields: the profile repository and the view-model
 * factory. injectMembers asks each provider once per call and writes the results through the two
 * static setters, first the repository and then the factory. Each setter also works on its own
 * with an instance already in hand. The constructor and create only store the providers.
 */
package com.evsanor.pressreader.android.accounts.settings.fragment;

import androidx.lifecycle.ViewModelProvider;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditPersonalInfoFragment_MembersInjector implements MembersInjector<EditPersonalInfoFragment> {
  /**
   * Neither provider is asked until injectMembers runs.
   */
  private final Provider<UserProfileRepository> userProfileRepositoryProvider;
  private final Provider<ViewModelProvider.Factory> viewModelProviderProvider;

  public EditPersonalInfoFragment_MembersInjector(Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelProviderProvider) {
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
    this.viewModelProviderProvider = viewModelProviderProvider;
  }

  public static MembersInjector<EditPersonalInfoFragment> create(Provider<UserProfileRepository> userProfileRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelProviderProvider) {
    return new EditPersonalInfoFragment_MembersInjector(userProfileRepositoryProvider, viewModelProviderProvider);
  }

  @Override
  public void injectMembers(EditPersonalInfoFragment instance) {
    // The repository is set before the factory. Neither setter reads the other's field, so each
    // provider's result goes only into its own field.
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
    injectViewModelProvider(instance, viewModelProviderProvider.get());
  }

  /**
   * Writes straight to the field; the fragment's own code does nothing at this point.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.settings.fragment.EditPersonalInfoFragment.userProfileRepository")
  public static void injectUserProfileRepository(EditPersonalInfoFragment instance, UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }

  /**
   * Writes straight to the lateinit field, which needs this before any read.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.accounts.settings.fragment.EditPersonalInfoFragment.viewModelProvider")
  public static void injectViewModelProvider(EditPersonalInfoFragment instance, ViewModelProvider.Factory viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
