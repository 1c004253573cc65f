/*
 * Fills the four injectable fields of an ArticleToolsBlock (collections service, app
 * configuration, user settings and service manager) from providers held since construction.
 * injectMembers asks each provider for a value at the moment of the call and hands it to a static
 * setter that writes the field directly, so those fields must be reachable from this package. The
 * static setters can also be called on their own to set a single field.
 */
package com.evsanor.pressreader.android.reading.nativeflow.views;

import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.configuration.UserSettings;
import com.evsanor.pressreader.android.reading.nativeflow.dataservice.CollectionsDataService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ArticleToolsBlock_MembersInjector implements MembersInjector<ArticleToolsBlock> {
  /**
   * One provider per field; no value is fetched until injectMembers runs.
   */
  private final Provider<CollectionsDataService> collectionsServiceProvider;
  private final Provider<AppConfiguration> configProvider;
  private final Provider<UserSettings> userSettingsProvider;
  private final Provider<ServiceManager> serviceManagerProvider;

  public ArticleToolsBlock_MembersInjector(Provider<CollectionsDataService> collectionsServiceProvider, Provider<AppConfiguration> configProvider, Provider<UserSettings> userSettingsProvider, Provider<ServiceManager> serviceManagerProvider) {
    this.collectionsServiceProvider = collectionsServiceProvider;
    this.configProvider = configProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  /**
   * Same as calling the constructor; the providers are only stored here.
   */
  public static MembersInjector<ArticleToolsBlock> create(Provider<CollectionsDataService> collectionsServiceProvider, Provider<AppConfiguration> configProvider, Provider<UserSettings> userSettingsProvider, Provider<ServiceManager> serviceManagerProvider) {
    return new ArticleToolsBlock_MembersInjector(collectionsServiceProvider, configProvider, userSettingsProvider, serviceManagerProvider);
  }

  @Override
  public void injectMembers(ArticleToolsBlock instance) {
    injectCollectionsService(instance, collectionsServiceProvider.get());
    injectConfig(instance, configProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectServiceManager(instance, serviceManagerProvider.get());
  }

  /**
   * The annotation records the target field's full name; the setter makes no null check, so a null
   * from a provider is stored as is.
   */
  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock.collectionsService")
  public static void injectCollectionsService(ArticleToolsBlock instance, CollectionsDataService collectionsService) {
    instance.collectionsService = collectionsService;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock.config")
  public static void injectConfig(ArticleToolsBlock instance, AppConfiguration config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock.userSettings")
  public static void injectUserSettings(ArticleToolsBlock instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.reading.nativeflow.views.ArticleToolsBlock.serviceManager")
  public static void injectServiceManager(ArticleToolsBlock instance, ServiceManager serviceManager) {
    instance.serviceManager = serviceManager;
  }
}
