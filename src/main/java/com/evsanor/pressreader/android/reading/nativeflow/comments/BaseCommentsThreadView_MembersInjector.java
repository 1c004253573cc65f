/*
 * Sets BaseCommentsThreadView's two injected fields, CommentDataService and AppConfiguration, for
 * Dagger. It keeps one Provider per field; injectMembers asks each Provider for a value and stores
 * it through a static setter of its own. BaseCommentsThreadView asks the service component to
 * inject it from its init block (skipped in the layout editor), so both lateinit fields are set
 * before loadThread or any row message uses them.
 */
package com.evsanor.pressreader.android.reading.nativeflow.comments;

import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CommentDataService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseCommentsThreadView_MembersInjector implements MembersInjector<BaseCommentsThreadView> {
  /**
   * Each Provider is asked for a value on every injectMembers call, so scoping decides whether
   * views share one instance.
   */
  private final Provider<CommentDataService> mCommentsServiceProvider;
  private final Provider<AppConfiguration> mAppConfigurationProvider;

  public BaseCommentsThreadView_MembersInjector(Provider<CommentDataService> mCommentsServiceProvider, Provider<AppConfiguration> mAppConfigurationProvider) {
    this.mCommentsServiceProvider = mCommentsServiceProvider;
    this.mAppConfigurationProvider = mAppConfigurationProvider;
  }

  public static MembersInjector<BaseCommentsThreadView> create(Provider<CommentDataService> mCommentsServiceProvider, Provider<AppConfiguration> mAppConfigurationProvider) {
    return new BaseCommentsThreadView_MembersInjector(mCommentsServiceProvider, mAppConfigurationProvider);
  }

  /**
   * The comment service is stored before the configuration; neither setter reads the other field,
   * so their order does not matter.
   */
  @Override
  public void injectMembers(BaseCommentsThreadView instance) {
    injectMCommentsService(instance, mCommentsServiceProvider.get());
    injectMAppConfiguration(instance, mAppConfigurationProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView.mCommentsService")
  public static void injectMCommentsService(BaseCommentsThreadView instance, CommentDataService mCommentsService) {
    instance.mCommentsService = mCommentsService;
  }

  /**
   * The setters assign the fields directly, so those properties must keep a non-private setter.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView.mAppConfiguration")
  public static void injectMAppConfiguration(BaseCommentsThreadView instance, AppConfiguration mAppConfiguration) {
    instance.mAppConfiguration = mAppConfiguration;
  }
}
