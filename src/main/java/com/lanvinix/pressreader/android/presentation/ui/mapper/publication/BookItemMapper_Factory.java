package com.lanvinix.pressreader.android.presentation.ui.mapper.publication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookItemMapper_Factory implements Factory<BookItemMapper> {
  @Override
  public BookItemMapper get() {
    return newInstance();
  }

  // Never allocates; returns the holder's instance.
  public static BookItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BookItemMapper newInstance() {
    return new BookItemMapper();
  }

  private abstract static class InstanceHolder {
    private static final BookItemMapper_Factory INSTANCE = new BookItemMapper_Factory();
  }
}
