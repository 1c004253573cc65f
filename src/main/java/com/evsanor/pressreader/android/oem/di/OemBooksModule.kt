/*
 * Binds BooksRepository to FakeBooksRepository for the OEM graph. Because the provider is
 * singleton-scoped, one shared instance is created per component.
 */
package com.evsanor.pressreader.android.oem.di

import com.evsanor.pressreader.android.core.catalog.books.data.BooksRepository
import com.evsanor.pressreader.android.core.repository.FakeBooksRepository

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class OemBooksModule {

    @Provides
    @Singleton
    fun provideBooksRepository(): BooksRepository {
        return FakeBooksRepository()
    }
}
