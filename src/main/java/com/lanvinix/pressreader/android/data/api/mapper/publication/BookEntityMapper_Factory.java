/*
 * Dagger factory for BookMapper, which needs no dependencies, so every get() simply constructs a
 * new mapper.
 */
package com.lanvinix.pressreader.android.data.api.mapper.publication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookEntityMapper_Factory implements Factory<BookMapper> {
  @Override
  public BookMapper get() {
    return newInstance();
  }

  public static BookEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookMapper newInstance() {
    return new BookMapper();
  }

  /**
   * Holder idiom: the JVM initializes this class, and so the single shared factory, only when
   * create() first reads INSTANCE.
   */
  private abstract static class InstanceHolder {
    private static final BookEntityMapper_Factory INSTANCE = new BookEntityMapper_Factory();
  }
}
