/*
 * Exposes RadioModule.providesRadioServiceConnection as an unscoped Factory that needs an
 * application Context. get() reads the Context from its provider and then calls the static method,
 * which asks the module for a connection and throws NullPointerException if it returns null.
 */
package com.evsanor.pressreader.android.radio.v2.di;

import android.content.Context;

import com.evsanor.pressreader.android.radio.v2.service.RadioServiceConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class RadioModule_ProvidesRadioServiceConnectionFactory implements Factory<RadioServiceConnection> {
  private final RadioModule module;

  // In the shown component this is the adapter over CoreDependencies.provideContext(), so each
  // get() fetches the Context again.
  private final Provider<Context> applicationContextProvider;

  public RadioModule_ProvidesRadioServiceConnectionFactory(RadioModule module,
      Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public RadioServiceConnection get() {
    // Nothing is cached: each call returns whatever the module produces for the Context just read.
    return providesRadioServiceConnection(module, applicationContextProvider.get());
  }

  public static RadioModule_ProvidesRadioServiceConnectionFactory create(RadioModule module,
      Provider<Context> applicationContextProvider) {
    return new RadioModule_ProvidesRadioServiceConnectionFactory(module, applicationContextProvider);
  }

  public static RadioServiceConnection providesRadioServiceConnection(RadioModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesRadioServiceConnection(applicationContext));
  }
}
