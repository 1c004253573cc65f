/*
 * Supplies IssueFetcher objects through Dagger's Factory interface, each built around one
 * LastReadRepository. create wraps a repository Provider in a new factory. Each get asks that
 * provider for a repository and hands it to newInstance, which constructs a new IssueFetcher, so
 * no two get calls return the same object.
 */
package com.lanvinix.pressreader.android.domain.interactor.issue;

import catalog.repository.LastReadRepository;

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
public final class GetIssueUseCase_Factory implements Factory<IssueFetcher> {
  // The provider is read again on each get, not once at construction.
  private final Provider<LastReadRepository> issuesRepositoryProvider;

  public GetIssueUseCase_Factory(Provider<LastReadRepository> issuesRepositoryProvider) {
    this.issuesRepositoryProvider = issuesRepositoryProvider;
  }

  @Override
  public IssueFetcher get() {
    return newInstance(issuesRepositoryProvider.get());
  }

  public static GetIssueUseCase_Factory create(
      Provider<LastReadRepository> issuesRepositoryProvider) {
    return new GetIssueUseCase_Factory(issuesRepositoryProvider);
  }

  public static IssueFetcher newInstance(LastReadRepository issuesRepository) {
    return new IssueFetcher(issuesRepository);
  }
}
