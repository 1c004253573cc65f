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
public final class PublicationButtonItemMapper_Factory implements Factory<PublicationButtonMapper> {
  @Override
  public PublicationButtonMapper get() {
    return newInstance();
  }

  public static PublicationButtonItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PublicationButtonMapper newInstance() {
    return new PublicationButtonMapper();
  }

  // Keeps INSTANCE out of the outer class so that it is built only on first use of create.
  private abstract static class InstanceHolder {
    private static final PublicationButtonItemMapper_Factory INSTANCE = new PublicationButtonItemMapper_Factory();
  }
}
