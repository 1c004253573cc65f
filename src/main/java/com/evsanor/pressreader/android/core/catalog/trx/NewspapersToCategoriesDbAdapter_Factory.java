/*
 * Dagger factory for NewspapersToCategoriesDbAdapter, which has no dependencies, so one shared
 * factory serves every caller. get and newInstance call the no-argument constructor and return a
 * new adapter each time.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NewspapersToCategoriesDbAdapter_Factory implements Factory<NewspapersToCategoriesDbAdapter> {
  @Override
  public NewspapersToCategoriesDbAdapter get() {
    return newInstance();
  }

  public static NewspapersToCategoriesDbAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewspapersToCategoriesDbAdapter newInstance() {
    return new NewspapersToCategoriesDbAdapter();
  }

  // The holder class defers creating the shared factory until create first reads INSTANCE.
  private static final class InstanceHolder {
    private static final NewspapersToCategoriesDbAdapter_Factory INSTANCE = new NewspapersToCategoriesDbAdapter_Factory();
  }
}
