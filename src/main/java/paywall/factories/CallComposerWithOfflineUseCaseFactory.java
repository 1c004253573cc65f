/*
 * Builds a ContentMetaUseCase for Dagger from a ContentResolver and a ThreadExecutor through
 * PaywallModule.providesCallComposerWithOfflineUseCase. get() asks both providers for a value on
 * every call and keeps nothing, while the static create and provide methods let generated code
 * build the factory or the value directly.
 */
package paywall.factories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.lordator.android.lib.paywall.ioc.PaywallModule;

import app.paywall.usecase2.ContentMetaUseCase;

import paywall5.ContentResolver;

import concurrent.ThreadExecutor;

public final class CallComposerWithOfflineUseCaseFactory
    implements Factory<ContentMetaUseCase> {
  private final PaywallModule module;
  /**
   * Yields the ContentResolver, passed first to the module.
   */
  private final Provider<ContentResolver> composerProvider;
  /**
   * Yields the ThreadExecutor, passed second.
   */
  private final Provider<ThreadExecutor> walletProvider;

  public CallComposerWithOfflineUseCaseFactory(PaywallModule paywallModule,
      Provider<ContentResolver> provider, Provider<ThreadExecutor> provider2) {
    this.module = paywallModule;
    this.composerProvider = provider;
    this.walletProvider = provider2;
  }

  public static CallComposerWithOfflineUseCaseFactory create(PaywallModule paywallModule,
      Provider<ContentResolver> provider, Provider<ThreadExecutor> provider2) {
    return new CallComposerWithOfflineUseCaseFactory(paywallModule, provider, provider2);
  }

  public static ContentMetaUseCase provideCallComposerWithOfflineUseCase(
      PaywallModule paywallModule, ContentResolver composerWithOffline,
      ThreadExecutor threadExecutor) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        paywallModule.providesCallComposerWithOfflineUseCase(composerWithOffline,
            threadExecutor));
  }

  @Override // javax.inject.Provider
  public ContentMetaUseCase get() {
    return provideCallComposerWithOfflineUseCase(this.module, this.composerProvider.get(),
        this.walletProvider.get());
  }
}
