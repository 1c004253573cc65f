package ch.welvalia.data.datasource.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies PhotoMapper objects to Dagger: create returns one shared factory, and both get and
 * newInstance construct a fresh PhotoMapper on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PhotosMapper_Factory implements Factory<PhotoMapper> {
  @Override
  public PhotoMapper get() {
    return newInstance();
  }

  public static PhotosMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static PhotoMapper newInstance() {
    return new PhotoMapper();
  }

  /**
   * The nested holder delays building the shared factory until create first reads INSTANCE.
   */
  private static final class SingletonHolder {
    private static final PhotosMapper_Factory INSTANCE = new PhotosMapper_Factory();
  }
}
