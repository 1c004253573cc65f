package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Takes no dependencies, so create() returns one shared factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinkMapper_Factory implements Factory<LinkMapper> {
  @Override
  public LinkMapper get() {
    // Each call returns a new LinkMapper; only the factory is shared.
    return newInstance();
  }

  public static LinkMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LinkMapper newInstance() {
    return new LinkMapper();
  }

  /**
   * The holder defers creating INSTANCE until first use, and class initialization keeps that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final LinkMapper_Factory INSTANCE = new LinkMapper_Factory();
  }
}
