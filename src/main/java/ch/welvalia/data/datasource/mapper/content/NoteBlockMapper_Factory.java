package ch.welvalia.data.datasource.mapper.content;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.mapper.AnchorMapper;

/**
 * Produces AnchorMapper, the type ContentMapper takes as its note mapper, through one shared
 * factory that returns a newly built AnchorMapper from each get.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoteBlockMapper_Factory implements Factory<AnchorMapper> {
  @Override
  public AnchorMapper get() {
    return newInstance();
  }

  public static NoteBlockMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static AnchorMapper newInstance() {
    return new AnchorMapper();
  }

  /**
   * Class initialisation of this holder runs once, on the first access from create.
   */
  private static final class SingletonHolder {
    private static final NoteBlockMapper_Factory INSTANCE = new NoteBlockMapper_Factory();
  }
}
