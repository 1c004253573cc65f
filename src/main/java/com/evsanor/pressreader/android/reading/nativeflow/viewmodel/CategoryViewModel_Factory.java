package com.evsanor.pressreader.android.reading.nativeflow.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategoryViewModel_Factory implements Factory<CategoryViewModel> {
  @Override
  public CategoryViewModel get() {
    return newInstance();
  }

  /**
   * Every caller shares one factory because it holds no state.
   */
  public static CategoryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new ViewModel with no dependencies.
   */
  public static CategoryViewModel newInstance() {
    return new CategoryViewModel();
  }

  /**
   * Holder class delays creating the shared factory until create() first runs, with thread safety
   * from class initialization.
   */
  private static final class InstanceHolder {
    private static final CategoryViewModel_Factory INSTANCE = new CategoryViewModel_Factory();
  }
}
