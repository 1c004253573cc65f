/*
 * Tracks and toggles whether one article is bookmarked for the logged-in user, publishing the flag
 * through a BookmarkState. refresh queries the flag, and switch adds or deletes the bookmark; each
 * passes a BookmarkSubscriber that posts the result into the state. The three use cases are shared
 * by all states, so switch and a resetting refresh first dispose all of them, cancelling any
 * pending request.
 */
package app.timing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.bookmarks.AddBookmarkUseCase
import app.bookmarks.DeleteBookmarkUseCase
import app.bookmarks.LoadBookmarkUseCase
import app.listing.ListItem
import app.log.ArgumentChecks
import app.log.LogUtils
import usecase.UseCaseSubscriber
import auth.AuthManager
import ch.welvalia.internal.analytics.base.AnalyticsEvent
import ch.welvalia.internal.analytics.base.AnalyticsHub

class ArticleBookmarkViewModel internal constructor(
	private val auth: AuthManager,
	private val analytics: AnalyticsHub,
	private val addBookmarkUseCase: AddBookmarkUseCase,
	private val deleteBookmarkUseCase: DeleteBookmarkUseCase,
	private val existsBookmarkUseCase: LoadBookmarkUseCase) : ViewModel() {

	/**
	 * stateData holds whether the article is bookmarked; selectedData only gets a value when a
	 * non-silent request changes that flag.
	 */
	class BookmarkState {
		val stateData = MutableLiveData<Boolean>()
		val selectedData = MutableLiveData<Boolean>()
		var articleId: String? = ""
		var loading = false
		
		/**
		 * Removing the owner's observers first keeps repeated observe calls with one owner from
		 * stacking observers.
		 */
		private fun observeData(data: LiveData<Boolean>, lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>){
			data.removeObservers(lifecycleOwner)
			data.observe(lifecycleOwner, observer)
		}
		
		fun observe(lifecycleOwner: LifecycleOwner, stateObserver: Observer<Boolean>, selectedObserver: Observer<Boolean>) {
			
			observeData(stateData, lifecycleOwner, stateObserver)
			observeData(selectedData, lifecycleOwner, selectedObserver)
		}
	}
	
	val state = BookmarkState()
	
	inner class BookmarkSubscriber @JvmOverloads constructor(
		private val state: BookmarkState,
		private val silent: Boolean = false) : UseCaseSubscriber<Any>() {
		
		override fun onNext(t: Any) {
			onResult(t as Boolean)
		}
		
		// Example: stateData is false and an add returns true, so selectedData gets true, then
		// stateData gets true; silent results only update stateData.
		fun onResult(result: Boolean) {
			if (!silent && this.state.stateData.value != result) {
				this.state.selectedData.postValue(result)
			}
			notifyState(result)
		}
		
		// Reposts the current flag, or false when none is set yet, so observers still receive a
		// state.
		override fun onError(e: Throwable) {
			notifyState(state.stateData.value ?: false)
			LogUtils.logThrowable(this, e)
		}
		
		// The parameter shadows the field, so this.state names the BookmarkState; after a
		// resetting refresh, the first result disposes every use case.
		private fun notifyState(state: Boolean) {
			ArgumentChecks.requireNonNullText(this, "BookmarksSubscriber ${this.state.articleId} $state")

			this.state.stateData.postValue(state)
			if (this.state.loading) {
				disposeUseCases()
			}
		}
	}
	
	private fun disposeUseCases() {
		ArgumentChecks.requireNonNullText(this, "Release")
		addBookmarkUseCase.dispose()
		deleteBookmarkUseCase.dispose()
		existsBookmarkUseCase.dispose()
	}
	
	/**
	 * A null articleId is stored but starts no request; when logged out, the flag becomes false.
	 */
	@JvmOverloads fun refresh(articleId: String?, state: BookmarkState = this.state, reset: Boolean = true) {
		if (auth.isLoggedIn) {
			
			if (reset) {
				disposeUseCases()
			}
			state.articleId = articleId
			state.loading = reset
			
			articleId?.let {
				existsBookmarkUseCase.execute(
					it,
					BookmarkSubscriber(state, true)
				)
			}
		} else {
			state.stateData.postValue(false)
		}
	}
	
	/**
	 * A null state falls back to this view model's own state.
	 */
	@JvmOverloads fun switchTo(item: ListItem, bookmarkState: BookmarkState? = this.state) {
		switch(item, state = bookmarkState ?: this.state)
	}
	
	/**
	 * Nothing happens without an item id or when logged out. A true flag deletes the bookmark;
	 * false or unset adds one. Analytics is tracked at once, not on success.
	 */
	@JvmOverloads fun switch(item: ListItem, state: BookmarkState = this.state) {
		disposeUseCases()
		val articleId = item.id

		articleId?.let {
			if (auth.isLoggedIn) {
				ArgumentChecks.requireNonNullText(this, "switch: articleId: $it")
				state.articleId = item.id
				val isBookmarked = state.stateData.value
				if (isBookmarked == true) {
					this.deleteBookmarkUseCase.execute(
						articleId,
						BookmarkSubscriber(state, false)
					)
					this.analytics.trackAnalyticsEvent(AnalyticsEvent.BookmarkRemoved(articleId))
				} else {
					this.addBookmarkUseCase.execute(
						articleId,
						BookmarkSubscriber(state, false)
					)
					this.analytics.trackAnalyticsEvent(AnalyticsEvent.BookmarkAdded(articleId))
				}
			}
		}
	}
	
	public override fun onCleared() {
		disposeUseCases()
		super.onCleared()
	}

}
