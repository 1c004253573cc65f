/*
 * Supplies PublicationMapper objects: create() returns the one factory held in InstanceHolder, and
 * each get() goes through newInstance(), which builds a new PublicationMapper with no arguments.
 */
package com.lanvinix.pressreader.android.data.database.mapper.publication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PublicationItemLocalDtoMapper_Factory implements Factory<PublicationMapper> {
  @Override
  public PublicationMapper get() {
    return newInstance();
  }

  public static PublicationItemLocalDtoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicationMapper newInstance() {
    return new PublicationMapper();
  }

  /**
   * The JVM sets INSTANCE once, when create() first touches this class, and class initialization
   * makes that thread-safe.
   */
  private abstract static class InstanceHolder {
    private static final PublicationItemLocalDtoMapper_Factory INSTANCE = new PublicationItemLocalDtoMapper_Factory();
  }
}
