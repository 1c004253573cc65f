package com.lanvinix.pressreader.android.domain.interactor.issue;

import com.evsanor.pressreader.android.core.net.repository.IssueRepository;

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
public final class PurchaseConfirmationUseCase_Factory implements Factory<IssueRepositoryHolder> {
  // Not read until get, so the repository is resolved anew for each holder.
  private final Provider<IssueRepository> issuesRepositoryProvider;

  public PurchaseConfirmationUseCase_Factory(
      Provider<IssueRepository> issuesRepositoryProvider) {
    this.issuesRepositoryProvider = issuesRepositoryProvider;
  }

  @Override
  public IssueRepositoryHolder get() {
    return newInstance(issuesRepositoryProvider.get());
  }

  public static PurchaseConfirmationUseCase_Factory create(
      Provider<IssueRepository> issuesRepositoryProvider) {
    return new PurchaseConfirmationUseCase_Factory(issuesRepositoryProvider);
  }

  public static IssueRepositoryHolder newInstance(IssueRepository issuesRepository) {
    return new IssueRepositoryHolder(issuesRepository);
  }
}
