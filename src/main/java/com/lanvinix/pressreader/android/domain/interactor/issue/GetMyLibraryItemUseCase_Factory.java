package com.lanvinix.pressreader.android.domain.interactor.issue;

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
public final class GetMyLibraryItemUseCase_Factory implements Factory<LibraryItemFinder> {
  @Override
  public LibraryItemFinder get() {
    return newInstance();
  }

  public static GetMyLibraryItemUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LibraryItemFinder newInstance() {
    return new LibraryItemFinder();
  }

  // Holds the shared factory, which the JVM initializes once, when create first reads INSTANCE.
  private abstract static class InstanceHolder {
    private static final GetMyLibraryItemUseCase_Factory INSTANCE = new GetMyLibraryItemUseCase_Factory();
  }
}
