/*
 * Adds BookReaderViewModel to the multibound ViewModel map under its class key, so a factory
 * reading that map can create it by class.
 */
package com.evsanor.pressreader.android.di

import androidx.lifecycle.ViewModel

import com.evsanor.pressreader.android.publications.books.vm.BookReaderViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class BooksViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(BookReaderViewModel::class)
    protected abstract fun bindBookReaderViewModel(bookReaderViewModel: BookReaderViewModel): ViewModel

}
