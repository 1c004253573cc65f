/*
 * Fills two fields of MoreFragment from Dagger providers: an androidx ViewModelProvider.Factory
 * and a UserProfileRepository. The fragment is given a factory rather than a view model, so a view
 * model can be obtained from it through ViewModelProvider. injectMembers reads each provider once
 * per call, sets the factory first and the repository second, and uses static helpers that can
 * also be called with ready values.
 */
package com.evsanor.pressreader.android.oem.fragment.more;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  /**
   * Despite its name, this is a javax Provider that yields a ViewModelProvider.Factory, not an
   * androidx ViewModelProvider. The fragment field it fills is of the Factory type.
   */
  private final Provider<ViewModelProvider.Factory> viewModelProvider;

  private final Provider<UserProfileRepository> userProfileRepositoryProvider;

  public MoreFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    this.viewModelProvider = viewModelProvider;
    this.userProfileRepositoryProvider = userProfileRepositoryProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<ViewModelProvider.Factory> viewModelProvider,
      Provider<UserProfileRepository> userProfileRepositoryProvider) {
    return new MoreFragment_MembersInjector(viewModelProvider, userProfileRepositoryProvider);
  }

  @Override
  public void injectMembers(MoreFragment instance) {
    // If the repository provider throws, the fragment already has its view-model factory but no
    // repository.
    injectViewModelProvider(instance, viewModelProvider.get());
    injectUserProfileRepository(instance, userProfileRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.fragment.more.MoreFragment.viewModelProvider")
  public static void injectViewModelProvider(MoreFragment instance,
      ViewModelProvider.Factory viewModelProvider) {
    // Direct assignment, so the fragment field named viewModelProvider has to stay non-private and
    // reachable from this package.
    instance.viewModelProvider = viewModelProvider;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.oem.fragment.more.MoreFragment.userProfileRepository")
  public static void injectUserProfileRepository(MoreFragment instance,
      UserProfileRepository userProfileRepository) {
    instance.userProfileRepository = userProfileRepository;
  }
}
