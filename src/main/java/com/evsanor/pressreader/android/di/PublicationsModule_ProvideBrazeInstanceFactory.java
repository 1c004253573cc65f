/*
 * Yields the Braze client by passing an Android Context from its provider to
 * PublicationsModule.provideBrazeInstance and rejecting a null result.
 */
package com.evsanor.pressreader.android.di;

import android.content.Context;

import com.braze.Braze;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PublicationsModule_ProvideBrazeInstanceFactory implements Factory<Braze> {
  private final PublicationsModule module;

  /**
   * Supplies the Context handed to the module; it is read only inside get(), never at
   * construction.
   */
  private final Provider<Context> contextProvider;

  public PublicationsModule_ProvideBrazeInstanceFactory(PublicationsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Braze get() {
    // The context is fetched at call time, and this factory stores no Braze instance, so each
    // get() reaches the module again.
    return provideBrazeInstance(module, contextProvider.get());
  }

  public static PublicationsModule_ProvideBrazeInstanceFactory create(PublicationsModule module,
      Provider<Context> contextProvider) {
    return new PublicationsModule_ProvideBrazeInstanceFactory(module, contextProvider);
  }

  public static Braze provideBrazeInstance(PublicationsModule instance, Context context) {
    // checkNotNullFromProvides throws if the module returns null, so a missing client fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideBrazeInstance(context));
  }
}
