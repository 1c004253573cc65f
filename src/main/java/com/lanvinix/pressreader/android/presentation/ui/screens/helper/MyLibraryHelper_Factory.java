/*
 * Dagger factory for MyLibraryHelper: it keeps a Provider of LibraryItemFinder, and each get call
 * takes a finder from it and passes it to newInstance, which calls the MyLibraryHelper
 * constructor. No helper instance is cached here.
 */
package com.lanvinix.pressreader.android.presentation.ui.screens.helper;


import com.lanvinix.pressreader.android.domain.interactor.issue.LibraryItemFinder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MyLibraryHelper_Factory implements Factory<MyLibraryHelper> {
  private final Provider<LibraryItemFinder> getMyLibraryItemUseCaseProvider;

  public MyLibraryHelper_Factory(Provider<LibraryItemFinder> getMyLibraryItemUseCaseProvider) {
    this.getMyLibraryItemUseCaseProvider = getMyLibraryItemUseCaseProvider;
  }

  @Override
  public MyLibraryHelper get() {
    return newInstance(getMyLibraryItemUseCaseProvider.get());
  }

  public static MyLibraryHelper_Factory create(
      Provider<LibraryItemFinder> getMyLibraryItemUseCaseProvider) {
    return new MyLibraryHelper_Factory(getMyLibraryItemUseCaseProvider);
  }

  /**
   * Builds a helper straight from a finder already at hand, with no provider involved.
   */
  public static MyLibraryHelper newInstance(LibraryItemFinder getMyLibraryItemUseCase) {
    return new MyLibraryHelper(getMyLibraryItemUseCase);
  }
}
