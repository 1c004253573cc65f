package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.TweetMapper;

/**
 * Supplies TweetMapper for the ContentMapper wiring through one lazily initialised, shared
 * factory, and each get call constructs a separate TweetMapper.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TweetMapper_Factory implements Factory<TweetMapper> {
  @Override
  public TweetMapper get() {
    return newInstance();
  }

  public static TweetMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static TweetMapper newInstance() {
    return new TweetMapper();
  }

  /**
   * JVM class initialisation builds this once, on the first create call.
   */
  private static final class SingletonHolder {
    private static final TweetMapper_Factory INSTANCE = new TweetMapper_Factory();
  }
}
