package com.lanvinix.pressreader.android.presentation.ui.mapper;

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
public final class PublicationTopLevelFilterMapper_Factory implements Factory<FilterListMapper> {
  @Override
  public FilterListMapper get() {
    return newInstance();
  }

  public static PublicationTopLevelFilterMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Also callable directly when no factory is wanted.
  public static FilterListMapper newInstance() {
    return new FilterListMapper();
  }

  private abstract static class InstanceHolder {
    private static final PublicationTopLevelFilterMapper_Factory INSTANCE = new PublicationTopLevelFilterMapper_Factory();
  }
}
