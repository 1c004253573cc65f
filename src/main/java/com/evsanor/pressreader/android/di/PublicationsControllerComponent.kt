/*
 * Declares the singleton-scoped Dagger component for the publications and books screens, merging
 * nine modules with the provisions exported by CoreDependencies. The generated implementation is
 * stored in the companion's component field. Each fragment, adapter or view then calls the
 * matching inject overload to have its @Inject members filled from this graph. Singleton bindings
 * in the modules live exactly as long as that stored component instance.
 */
package com.evsanor.pressreader.android.di

import com.evsanor.pressreader.android.books.BookDetailsFragment
import com.evsanor.pressreader.android.books.BooksListFragment
import com.evsanor.pressreader.android.core.net.di.ApiModule
import com.evsanor.pressreader.android.fragment.MyLibraryFragment
import com.evsanor.pressreader.android.publications.adapter.PublicationsAdapter
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.publications.fragment.PublicationDetailsFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsHubFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsIssuesFragment
import com.evsanor.pressreader.android.publications.fragment.PublicationsListFragment
import com.evsanor.pressreader.android.publications.fragment.SearchFragment
import com.evsanor.pressreader.android.publications.ui.search.PublicationsSearchFragment
import com.evsanor.pressreader.android.publications.view.BooksRowView
import com.evsanor.pressreader.android.publications.view.FilterButtonsView
import com.evsanor.pressreader.android.publications.view.PublicationsListView
import com.evsanor.pressreader.android.ui.NewOrderFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [CoreDependencies::class],
    modules = [ViewModelModule::class,
              ArticleLayoutManagerModule::class,
              RepositoryModule::class,
              ApiModule::class,
              PublicationsBooksModule::class,
              PaymentFlowModule::class,
              PublicationsViewModelModule::class,
              PublicationsSearchModule::class,
              PublicationsModule::class]
)
internal interface PublicationsControllerComponent {

    companion object {
        /**
         * Must be assigned before any inject call reaches it, because reading it earlier throws
         * UninitializedPropertyAccessException. Assigning a new component starts a fresh set of
         * singletons.
         */
        lateinit var component: PublicationsControllerComponent
    }

    fun inject(bookDetailsFragment: BookDetailsFragment)
    fun inject(booksListFragment: BooksListFragment)
    fun inject(myLibraryFragment: MyLibraryFragment)
    fun inject(publicationsAdapter: PublicationsAdapter)
    fun inject(searchResultsArticlesAdapter: SearchResultsArticlesAdapter)
    fun inject(publicationDetailsFragment: PublicationDetailsFragment)
    fun inject(publicationsFragment: PublicationsFragment)
    fun inject(publicationsHubFragment: PublicationsHubFragment)
    fun inject(publicationsIssuesFragment: PublicationsIssuesFragment)
    fun inject(publicationsListFragment: PublicationsListFragment)
    fun inject(searchFragment: SearchFragment)
    fun inject(publicationsSearchFragment: PublicationsSearchFragment)
    fun inject(booksListView: BooksRowView)
    fun inject(filterButtonsView: FilterButtonsView)
    fun inject(publicationListView: PublicationsListView)
    fun inject(newOrderFragment: NewOrderFragment)
}
