package com.lanvinix.pressreader.android.presentation.ui.mapper.issue;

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
public final class IssueInfoItemMapper_Factory implements Factory<IssueMapper> {
  @Override
  public IssueMapper get() {
    return newInstance();
  }

  public static IssueInfoItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IssueMapper newInstance() {
    return new IssueMapper();
  }

  // The JVM creates INSTANCE once, the first time create reads it, and reuses it afterwards.
  private abstract static class InstanceHolder {
    private static final IssueInfoItemMapper_Factory INSTANCE = new IssueInfoItemMapper_Factory();
  }
}
