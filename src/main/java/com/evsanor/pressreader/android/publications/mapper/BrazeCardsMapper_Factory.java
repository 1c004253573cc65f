/*
 * Supplies BrazeCardsMapper objects through a factory with no dependencies, so one shared factory
 * object serves all callers while each get builds a new mapper.
 */
package com.evsanor.pressreader.android.publications.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BrazeCardsMapper_Factory implements Factory<BrazeCardsMapper> {
  @Override
  public BrazeCardsMapper get() {
    return newInstance();
  }

  public static BrazeCardsMapper_Factory create() {
    // Returns the single factory kept in InstanceHolder; that class is loaded only on first use,
    // so the instance is created lazily without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static BrazeCardsMapper newInstance() {
    return new BrazeCardsMapper();
  }

  private static final class InstanceHolder {
    private static final BrazeCardsMapper_Factory INSTANCE = new BrazeCardsMapper_Factory();
  }
}
