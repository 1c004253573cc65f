/*
 * Creates PermissionHelperWrapper objects from an Android Context. get fetches a Context from the
 * stored provider on each call and hands it to newInstance, which runs the constructor. create
 * only wraps the provider and resolves nothing up front.
 */
package com.evsanor.pressreader.android.permissions;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PermissionHelperWrapper_Factory implements Factory<PermissionHelperWrapper> {
  private final Provider<Context> contextProvider;

  public PermissionHelperWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks the provider again, so it returns a separately constructed wrapper each time.
   */
  @Override
  public PermissionHelperWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static PermissionHelperWrapper_Factory create(Provider<Context> contextProvider) {
    return new PermissionHelperWrapper_Factory(contextProvider);
  }

  public static PermissionHelperWrapper newInstance(Context context) {
    return new PermissionHelperWrapper(context);
  }
}
