/*
 * Injects two fields, an OpenBookHelper and a BooksRepository, into a BooksRowView that has
 * already been constructed. One provider is held per field. injectMembers pulls a value from each
 * provider and hands it to that field's static setter, and either setter can also be used on its
 * own. Until injectMembers or the setters run, both fields keep whatever value the view gave them.
 */
package com.evsanor.pressreader.android.publications.view;

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository;
import com.evsanor.pressreader.android.mylibrary.OpenBookHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BooksRowView_MembersInjector implements MembersInjector<BooksRowView> {
  private final Provider<OpenBookHelper> openBookHelperProvider;

  private final Provider<BooksRepository> booksRepositoryProvider;

  public BooksRowView_MembersInjector(Provider<OpenBookHelper> openBookHelperProvider,
      Provider<BooksRepository> booksRepositoryProvider) {
    this.openBookHelperProvider = openBookHelperProvider;
    this.booksRepositoryProvider = booksRepositoryProvider;
  }

  public static MembersInjector<BooksRowView> create(
      Provider<OpenBookHelper> openBookHelperProvider,
      Provider<BooksRepository> booksRepositoryProvider) {
    return new BooksRowView_MembersInjector(openBookHelperProvider, booksRepositoryProvider);
  }

  @Override
  public void injectMembers(BooksRowView instance) {
    // The helper is set before the repository. Each provider is asked again on every call, so two
    // views get the same object only if the provider itself returns the same one.
    injectOpenBookHelper(instance, openBookHelperProvider.get());
    injectBooksRepository(instance, booksRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.view.BooksRowView.booksRepository")
  public static void injectBooksRepository(BooksRowView instance,
      BooksRepository booksRepository) {
    // Assigns the field with no checks. The annotation names the exact field this method writes.
    instance.booksRepository = booksRepository;
  }

  @InjectedFieldSignature("com.evsanor.pressreader.android.publications.view.BooksRowView.openBookHelper")
  public static void injectOpenBookHelper(BooksRowView instance, OpenBookHelper openBookHelper) {
    // Like the repository setter, this writes straight into the view and stores null as given.
    instance.openBookHelper = openBookHelper;
  }
}
