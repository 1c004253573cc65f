/*
 * Creates ViewModels from the injected map of class-to-Provider entries. An exact class key is
 * tried first, then the first entry whose key is a subclass of the requested class; otherwise it
 * throws IllegalArgumentException. Provider failures are logged, then rethrown wrapped in
 * RuntimeException.
 */
package com.evsanor.pressreader.android.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class ViewModelFactory @Inject constructor(
    private val viewModels: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // With several subclasses of a requested base type, the fallback picks whichever one the
        // map iterates first.
        return (viewModels[modelClass]
                ?: viewModels.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
                ).let { provider ->
            try {
                @Suppress("UNCHECKED_CAST")
                provider.get() as T
            } catch (e: Exception) {
                Timber.e(e)
                throw RuntimeException(e)
            }
        }
    }
}
