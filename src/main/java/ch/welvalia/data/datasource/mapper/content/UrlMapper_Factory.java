package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.UrlMapper;

/**
 * Shared factory for UrlMapper, the URL dependency of HtmlTextMapper and AbstractImageMapper;
 * create always returns the same factory, and get always returns a new mapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UrlMapper_Factory implements Factory<UrlMapper> {
  @Override
  public UrlMapper get() {
    return newInstance();
  }

  public static UrlMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static UrlMapper newInstance() {
    return new UrlMapper();
  }

  /**
   * Built lazily on the first create call through holder-class initialisation.
   */
  private static final class SingletonHolder {
    private static final UrlMapper_Factory INSTANCE = new UrlMapper_Factory();
  }
}
