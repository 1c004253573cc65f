package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.ParagraphJoiner;

/**
 * Produces ParagraphJoiner, which ContentMapper takes in its quote-mapper slot; create returns one
 * lazily built factory and get makes a new joiner on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuoteMapper_Factory implements Factory<ParagraphJoiner> {
  @Override
  public ParagraphJoiner get() {
    return newInstance();
  }

  public static QuoteMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * Takes no arguments and always constructs a new joiner, so the instance is never shared across
   * calls.
   */
  public static ParagraphJoiner newInstance() {
    return new ParagraphJoiner();
  }

  private static final class SingletonHolder {
    private static final QuoteMapper_Factory INSTANCE = new QuoteMapper_Factory();
  }
}
