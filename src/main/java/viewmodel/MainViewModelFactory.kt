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
 * The categories of the main screen's tabs: from the cache while it is fresh, else from the server.
 * [categories] gets an empty list when neither has any.
 */
class MainViewModel(private val categoriesUseCase: CategoriesUseCase) : ViewModel() {

    private val categoryList = MutableLiveData<List<Category2>>()

    val categories: LiveData<List<Category2>>
        get() {
            if (categoryList.value == null) loadCategories()
            return categoryList
        }

    fun loadCategories() {
        categoriesUseCase.execute(DataSourceMode.CACHE_IF_NOT_EXPIRED_OR_CLOUD, object : DisposableObserver<Any>() {
            @Suppress("UNCHECKED_CAST")
            override fun onNext(t: Any) {
                categoryList.value = (t as List<*>).filterIsInstance<Category2>()
            }

            override fun onError(e: Throwable) {
                categoryList.value = emptyList()
            }

            override fun onComplete() = Unit
        })
    }

    override fun onCleared() {
        categoriesUseCase.dispose()
    }
}
