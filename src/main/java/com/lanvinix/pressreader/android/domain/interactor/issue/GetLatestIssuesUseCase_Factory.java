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
public final class GetLatestIssuesUseCase_Factory implements Factory<IssueFlowUseCase> {
  private final Provider<LastReadRepository> issuesRepositoryProvider;

  public GetLatestIssuesUseCase_Factory(Provider<LastReadRepository> issuesRepositoryProvider) {
    this.issuesRepositoryProvider = issuesRepositoryProvider;
  }

  @Override
  public IssueFlowUseCase get() {
    return newInstance(issuesRepositoryProvider.get());
  }

  public static GetLatestIssuesUseCase_Factory create(
      Provider<LastReadRepository> issuesRepositoryProvider) {
    return new GetLatestIssuesUseCase_Factory(issuesRepositoryProvider);
  }

  // Callable directly when a repository is already at hand, bypassing the provider.
  public static IssueFlowUseCase newInstance(LastReadRepository issuesRepository) {
    return new IssueFlowUseCase(issuesRepository);
  }
}
