/*
 * Assembles an IssueRepository from an IssueDataSource and two mappers, one for get-issues XML
 * nodes and one for issue access status XML nodes. The data source comes from the factory that
 * wraps ServiceModule.provideIssueDataSource, so a request here resolves that chain first. The
 * constructor and create only keep the providers. get() pulls all three values and forwards them
 * to ServiceModule.provideIssueRepository.
 */
package com.evsanor.pressreader.android.di;

import com.evsanor.pressreader.android.core.net.datasource.IssueDataSource;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToGetIssuesMapper;
import com.evsanor.pressreader.android.core.net.mapper.XmlNodeToIssueAccessStatusMapper;
import com.evsanor.pressreader.android.core.net.repository.IssueRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * An empty ScopeMetadata means no scope, so nothing in this factory shares one repository between
 * requests. Each get() builds another one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideIssueRepositoryFactory implements Factory<IssueRepository> {
  private final ServiceModule module;

  // Feeds the IssueDataSource binding, which also records no scope, so each call of get() here
  // asks that factory for a data source again.
  private final Provider<IssueDataSource> dqDataSourceProvider;

  private final Provider<XmlNodeToGetIssuesMapper> xmlNodeToGetIssuesMapperProvider;

  private final Provider<XmlNodeToIssueAccessStatusMapper> xmlNodeToIssueAccessStatusMapperProvider;

  public ServiceModule_ProvideIssueRepositoryFactory(ServiceModule module,
      Provider<IssueDataSource> dqDataSourceProvider,
      Provider<XmlNodeToGetIssuesMapper> xmlNodeToGetIssuesMapperProvider,
      Provider<XmlNodeToIssueAccessStatusMapper> xmlNodeToIssueAccessStatusMapperProvider) {
    this.module = module;
    this.dqDataSourceProvider = dqDataSourceProvider;
    this.xmlNodeToGetIssuesMapperProvider = xmlNodeToGetIssuesMapperProvider;
    this.xmlNodeToIssueAccessStatusMapperProvider = xmlNodeToIssueAccessStatusMapperProvider;
  }

  @Override
  public IssueRepository get() {
    // The data source is resolved before the two mappers because Java evaluates arguments left to
    // right. If building the data source fails, neither mapper provider is touched.
    return provideIssueRepository(module, dqDataSourceProvider.get(), xmlNodeToGetIssuesMapperProvider.get(), xmlNodeToIssueAccessStatusMapperProvider.get());
  }

  public static ServiceModule_ProvideIssueRepositoryFactory create(ServiceModule module,
      Provider<IssueDataSource> dqDataSourceProvider,
      Provider<XmlNodeToGetIssuesMapper> xmlNodeToGetIssuesMapperProvider,
      Provider<XmlNodeToIssueAccessStatusMapper> xmlNodeToIssueAccessStatusMapperProvider) {
    return new ServiceModule_ProvideIssueRepositoryFactory(module, dqDataSourceProvider, xmlNodeToGetIssuesMapperProvider, xmlNodeToIssueAccessStatusMapperProvider);
  }

  public static IssueRepository provideIssueRepository(ServiceModule instance,
      IssueDataSource dqDataSource, XmlNodeToGetIssuesMapper xmlNodeToGetIssuesMapper,
      XmlNodeToIssueAccessStatusMapper xmlNodeToIssueAccessStatusMapper) {
    // A module method that returns null makes this throw a NullPointerException rather than yield
    // a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideIssueRepository(dqDataSource, xmlNodeToGetIssuesMapper, xmlNodeToIssueAccessStatusMapper));
  }
}
