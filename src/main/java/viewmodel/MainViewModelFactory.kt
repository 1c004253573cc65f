package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecase.CategoriesUseCase
import io.reactivex.observers.DisposableObserver
import model.Category2
import model.DataSourceMode

/**
 * Makes the main screen's [MainViewModel], which loads the categories through [CategoriesUseCase].
 */
class MainViewModelFactory(private val categoriesUseCase: CategoriesUseCase) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MainViewModel(categoriesUseCase) as T
}

/**
 * The categories of the main screen's tabs: from the server, else from the cache (the splash screen
 * has just refreshed both). [categories] gets an empty list when neither has any.
 */
class MainViewModel(private val categoriesUseCase: CategoriesUseCase) : ViewModel() {

    private val categoryList = MutableLiveData<List<Category2>>()

    val categories: LiveData<List<Category2>> = categoryList

    init {
        loadCategories()
    }

    fun loadCategories() {
        categoriesUseCase.execute(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED, object : DisposableObserver<Any>() {
            private var received = false

            override fun onNext(t: Any) {
                received = true
                categoryList.value = (t as List<*>).filterIsInstance<Category2>()
            }

            override fun onError(e: Throwable) {
                categoryList.value = emptyList()
            }

            override fun onComplete() {
                if (!received) categoryList.value = emptyList()
            }
        })
    }

    override fun onCleared() {
        categoriesUseCase.dispose()
    }
}
