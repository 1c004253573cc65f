package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.FlourishMapper;

/**
 * Supplies FlourishMapper, a dependency of ContentMapper, through a single shared factory that
 * constructs a new mapper on each get call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FlourishMapper_Factory implements Factory<FlourishMapper> {
  @Override
  public FlourishMapper get() {
    return newInstance();
  }

  public static FlourishMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static FlourishMapper newInstance() {
    return new FlourishMapper();
  }

  /**
   * The holder class delays creating the shared factory until create is first called.
   */
  private static final class SingletonHolder {
    private static final FlourishMapper_Factory INSTANCE = new FlourishMapper_Factory();
  }
}
