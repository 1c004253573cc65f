/*
 * Supplies PublicationInfoMapper objects: create() returns the one factory held in InstanceHolder,
 * and each get() goes through newInstance(), which builds a new PublicationInfoMapper with no
 * arguments.
 */
package com.lanvinix.pressreader.android.data.database.mapper.publication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecentlyReadLocalDtoMapper_Factory implements Factory<PublicationInfoMapper> {
  @Override
  public PublicationInfoMapper get() {
    return newInstance();
  }

  public static RecentlyReadLocalDtoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicationInfoMapper newInstance() {
    return new PublicationInfoMapper();
  }

  /**
   * The JVM sets INSTANCE once, when create() first touches this class, and class initialization
   * makes that thread-safe.
   */
  private abstract static class InstanceHolder {
    private static final RecentlyReadLocalDtoMapper_Factory INSTANCE = new RecentlyReadLocalDtoMapper_Factory();
  }
}
