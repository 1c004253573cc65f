/*
 * Dagger-generated factory that builds a LeTempsSqliteHelper from an Android Context, with no
 * scoping applied here.
 */
package ch.welvalia.data.datasource.cache.sqlite;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import sqlite.LeTempsSqliteHelper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelvaLiaSqliteHelper_Factory implements Factory<LeTempsSqliteHelper> {
  private final Provider<Context> contextProvider;

  public WelvaLiaSqliteHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LeTempsSqliteHelper get() {
    // The Context is looked up on every call, and each call constructs a new helper, so any
    // sharing of one helper depends on how this factory is bound.
    return newInstance(contextProvider.get());
  }

  public static WelvaLiaSqliteHelper_Factory create(Provider<Context> contextProvider) {
    return new WelvaLiaSqliteHelper_Factory(contextProvider);
  }

  /**
   * Also callable directly, without a provider, when a Context is already at hand.
   */
  public static LeTempsSqliteHelper newInstance(Context context) {
    return new LeTempsSqliteHelper(context);
  }
}
