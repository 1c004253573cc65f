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
public final class PublicationItemMapper_Factory implements Factory<PublicationItemMapper> {
  @Override
  public PublicationItemMapper get() {
    return newInstance();
  }

  public static PublicationItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Performs the same construction as get, available without a factory.
  public static PublicationItemMapper newInstance() {
    return new PublicationItemMapper();
  }

  private abstract static class InstanceHolder {
    private static final PublicationItemMapper_Factory INSTANCE = new PublicationItemMapper_Factory();
  }
}
