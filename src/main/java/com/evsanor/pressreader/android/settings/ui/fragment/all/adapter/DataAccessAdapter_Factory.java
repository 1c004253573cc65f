/*
 * Supplies DataAccessAdapter objects built from an Android Context. get takes a Context from the
 * stored provider and passes it to newInstance, which calls the adapter constructor, so each get
 * returns a new adapter.
 */
package com.evsanor.pressreader.android.settings.ui.fragment.all.adapter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataAccessAdapter_Factory implements Factory<DataAccessAdapter> {
  private final Provider<Context> contextProvider;

  public DataAccessAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataAccessAdapter get() {
    return newInstance(contextProvider.get());
  }

  public static DataAccessAdapter_Factory create(Provider<Context> contextProvider) {
    return new DataAccessAdapter_Factory(contextProvider);
  }

  /**
   * Can be used without a factory when a Context is already available.
   */
  public static DataAccessAdapter newInstance(Context context) {
    return new DataAccessAdapter(context);
  }
}
