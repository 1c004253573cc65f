package com.lanvinix.pressreader.android.domain.interactor.publication;

import catalog.repository.FavoriteCategoryRepository;
import follow.ObserveFollowUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPublicationFollowUseCase_Factory implements Factory<ObserveFollowUseCase> {
  // Resolved on each get rather than at construction, so building the factory does not yet require
  // a repository.
  private final Provider<FavoriteCategoryRepository> repositoryProvider;

  public GetPublicationFollowUseCase_Factory(
      Provider<FavoriteCategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ObserveFollowUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPublicationFollowUseCase_Factory create(
      Provider<FavoriteCategoryRepository> repositoryProvider) {
    return new GetPublicationFollowUseCase_Factory(repositoryProvider);
  }

  public static ObserveFollowUseCase newInstance(FavoriteCategoryRepository repository) {
    return new ObserveFollowUseCase(repository);
  }
}
