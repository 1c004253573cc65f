package com.lanvinix.pressreader.android.domain.interactor.publication;

import catalog.repository.FavoriteCategoryRepository;
import follow.FollowUseCase;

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
public final class FollowPublicationUseCase_Factory implements Factory<FollowUseCase> {
  private final Provider<FavoriteCategoryRepository> repositoryProvider;

  public FollowPublicationUseCase_Factory(
      Provider<FavoriteCategoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FollowUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FollowPublicationUseCase_Factory create(
      Provider<FavoriteCategoryRepository> repositoryProvider) {
    return new FollowPublicationUseCase_Factory(repositoryProvider);
  }

  // Performs the same construction as get, for callers that already hold a repository.
  public static FollowUseCase newInstance(FavoriteCategoryRepository repository) {
    return new FollowUseCase(repository);
  }
}
