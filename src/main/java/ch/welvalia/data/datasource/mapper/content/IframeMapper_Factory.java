package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.IframeMapper;

/**
 * Lazily shared factory for the app.mapper IframeMapper, which both ContentMapper and
 * ListItemMapper2 take as a dependency; get builds a new instance every time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IframeMapper_Factory implements Factory<IframeMapper> {
  @Override
  public IframeMapper get() {
    return newInstance();
  }

  public static IframeMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * IframeMapper has no dependencies, so code outside injection can build one directly with this
   * call.
   */
  public static IframeMapper newInstance() {
    return new IframeMapper();
  }

  private static final class SingletonHolder {
    private static final IframeMapper_Factory INSTANCE = new IframeMapper_Factory();
  }
}
