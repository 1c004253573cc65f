/*
 * Dagger-generated factory that builds a NoteMapper from a ContentMapper and a SurtitleMapper.
 * Both are held as providers and resolved only when get runs, so creating the factory constructs
 * neither.
 */
package ch.welvalia.data.datasource.mapper;

import app.mapper.ContentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotesMapper_Factory implements Factory<NoteMapper> {
  private final Provider<ContentMapper> contentMapperProvider;

  private final Provider<SurtitleMapper> surtitleMapperProvider;

  public NotesMapper_Factory(Provider<ContentMapper> contentMapperProvider,
      Provider<SurtitleMapper> surtitleMapperProvider) {
    this.contentMapperProvider = contentMapperProvider;
    this.surtitleMapperProvider = surtitleMapperProvider;
  }

  /**
   * Each call resolves the ContentMapper before the SurtitleMapper and returns a new NoteMapper;
   * whether the ContentMapper is shared with other mappers depends on how its provider is bound.
   */
  @Override
  public NoteMapper get() {
    return newInstance(contentMapperProvider.get(), surtitleMapperProvider.get());
  }

  public static NotesMapper_Factory create(Provider<ContentMapper> contentMapperProvider,
      Provider<SurtitleMapper> surtitleMapperProvider) {
    return new NotesMapper_Factory(contentMapperProvider, surtitleMapperProvider);
  }

  /**
   * Static constructor wrapper used by get; the argument order, content then surtitle, must match
   * the NoteMapper constructor.
   */
  public static NoteMapper newInstance(ContentMapper contentMapper,
      SurtitleMapper surtitleMapper) {
    return new NoteMapper(contentMapper, surtitleMapper);
  }
}
