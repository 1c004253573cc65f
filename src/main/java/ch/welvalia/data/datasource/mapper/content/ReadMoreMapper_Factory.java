package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.LinkMapper;

/**
 * Produces the app.mapper LinkMapper that ContentMapper receives as its read-more mapper, not the
 * LinkEntity mapper of the parent package; there is one shared factory and a new mapper per get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReadMoreMapper_Factory implements Factory<LinkMapper> {
  @Override
  public LinkMapper get() {
    return newInstance();
  }

  public static ReadMoreMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Always constructs a new mapper and never caches one.
   */
  public static LinkMapper newInstance() {
    return new LinkMapper();
  }

  private static final class SingletonHolder {
    private static final ReadMoreMapper_Factory INSTANCE = new ReadMoreMapper_Factory();
  }
}
