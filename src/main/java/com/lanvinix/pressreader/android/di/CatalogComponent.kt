/*
 * Dagger component that assembles the catalog screens' graph from nine modules plus a
 * CoreDependencies instance, and injects four fragment types. Fragments reach it through the
 * static component, which must be assigned before any of them asks for injection.
 */
package com.lanvinix.pressreader.android.di

import com.evsanor.pressreader.android.core.net.di.ApiModule
import com.evsanor.pressreader.android.di.PublicationsBooksModule
import com.evsanor.pressreader.android.di.CoreDependencies
import com.evsanor.pressreader.android.di.PaymentFlowModule
import com.lanvinix.pressreader.android.presentation.ui.screens.PublicationsCatalogFragment
import com.lanvinix.pressreader.android.presentation.ui.screens.books.BooksFragment
import com.lanvinix.pressreader.android.presentation.ui.screens.category.PublicationsCategoryFragment
import com.lanvinix.pressreader.android.presentation.ui.screens.details.PublicationDetailsFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    dependencies = [CoreDependencies::class],
    modules = [
        CatalogApiModule::class,
        CatalogViewModelModule::class,
        CatalogRepositoryModule::class,
        CatalogDataSourceModule::class,
        UseCaseModule::class,
        ApiModule::class,
        PaymentFlowModule::class,
        PublicationsBooksModule::class,

        DatabaseModule::class
    ]
)
interface CatalogComponent {

    fun inject(fragment: PublicationsCatalogFragment)
    fun inject(fragment: BooksFragment)
    fun inject(fragment: PublicationsCategoryFragment)
    fun inject(fragment: PublicationDetailsFragment)

    /**
     * Reading component before anything assigns it throws UninitializedPropertyAccessException.
     */
    companion object {
        // Consumers will access this global instance
        lateinit var component: CatalogComponent
    }

}
