/*
 * Loads the sorted bookmark list of the logged-in user and publishes it with a loading
 * ScreenState. It starts a cache fetch at construction and listens to AuthManager until cleared,
 * reloading from the cloud on login and emptying the list on logout.
 */
package app.timing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bookmarks.SortedBookmarksUseCase
import app.listing.ListElement
import app.log.ArgumentChecks
import app.log.LogUtils
import usecase.UseCaseSubscriber
import auth.AuthListener
import auth.AuthManager
import model.DataSourceMode
import ui.screenstate.ScreenState

class BookmarksViewModel internal constructor(
	private val auth: AuthManager,
	private val getBookmarksUseCase: SortedBookmarksUseCase)
: ViewModel(), AuthListener {
	
	private val bookmarksLiveData = MutableLiveData<List<ListElement>>()
	private val loadingState = MutableLiveData<ScreenState>()
	
	init {
		fetch()
		auth.listeners.add(this)
	}
	
	fun getBookmarks(): LiveData<List<ListElement>> {
		return bookmarksLiveData
	}
	
	/**
	 * Only the list is cleared; the loading state keeps its last value.
	 */
	override fun onLoggedOut() {
		bookmarksLiveData.postValue(emptyList())
	}
	
	override fun onLoggedIn() {
		fetch(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED)
	}
	
	fun refresh() {
		fetch(DataSourceMode.CLOUD_OR_CACHE_IF_FAILED, showLoading = false)
	}
	
	fun getLoadingState(): LiveData<ScreenState> {
		return loadingState
	}
	
	/**
	 * Publishes or inhibits the loading screen.
	 */
	fun fetch(dataSourceMode: DataSourceMode = DataSourceMode.CACHE_EVEN_EXPIRED, showLoading: Boolean = true) {
		// When logged out, nothing is posted at all. The previous request is disposed first, so
		// only the newest subscriber delivers.
		if (auth.isLoggedIn) {
			if (showLoading){
				loadingState.postValue(ScreenState.Loading)
			}
			getBookmarksUseCase.dispose()
			getBookmarksUseCase.execute(dataSourceMode, BookmarksSubscriber())
		}
	}
	
	override fun onCleared() {
		getBookmarksUseCase.dispose()
		auth.listeners.remove(this)
		super.onCleared()
	}
	
	/**
	 * The use case is not disposed after a result, so each list it emits is posted; an error keeps
	 * the last list and shows Error.
	 */
	inner class BookmarksSubscriber: UseCaseSubscriber<Any>()  {
		override fun onNext(t: Any) {
			handleBookmarks(t as List<ListElement>)
		}
		
		fun handleBookmarks(bookmarks: List<ListElement>) {
			ArgumentChecks.requireNonNullText(this, "GetBookmarksSubscriber $bookmarks")
			bookmarksLiveData.postValue(bookmarks)
			loadingState.postValue(ScreenState.DataLoaded)
		}
		
		override fun onError(e: Throwable) {
			LogUtils.logThrowable(this, e)
			loadingState.postValue(ScreenState.Error)
		}
	}

	
}
