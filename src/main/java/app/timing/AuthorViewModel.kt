/*
 * Loads one author through a use case, places ads into it and publishes the author together with a
 * ScreenState. The author LiveData reloads when it becomes active after its timestamp has expired,
 * and cancels the load when it becomes inactive; the first load starts at construction.
 */
package app.timing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.AuthorAdPlacer
import app.cache.repository.AuthorCache
import app.log.ArgumentChecks
import app.log.LogUtils
import app.model.Author
import app.usecase.AuthorUseCase
import usecase.UseCaseSubscriber
import ui.screenstate.ScreenState

class AuthorViewModel internal constructor(
	private val getAuthorUseCase: AuthorUseCase,
	private val initAuthor: Author
) : ViewModel() {
	
	inner class ExpiringLiveData: MutableLiveData<Author>(), ExpiringValue {
		override var timestamp: Long = 0
		
		/**
		 * When isExpired reports true for AuthorCache.expirationTimeMs, a fresh load starts before
		 * observers become active.
		 */
		override fun onActive() {
			if (this.isExpired(AuthorCache.expirationTimeMs)) {
				loadAuthor()
			}
			super.onActive()
		}
		
		override fun onInactive() {
			getAuthorUseCase.dispose()
			super.onInactive()
		}
	}
	
	private val authorLiveData = ExpiringLiveData()
	
	private val authorState = MutableLiveData<ScreenState>()
	
	init {
		// Set directly rather than posted, so the state is Loading as soon as construction ends.
		authorState.value = ScreenState.Loading
		loadAuthor()
	}
	
	private fun loadAuthor(){
		getAuthorUseCase.dispose()
		// The clock restarts when the load starts, so the first activation does not cancel it.
		authorLiveData.timestamp = System.currentTimeMillis()
		authorState.postValue(ScreenState.Loading)
		// Throws when the initial author has no id.
		getAuthorUseCase.execute(initAuthor.id!!, object: UseCaseSubscriber<Any>() {
			override fun onNext(t: Any) {
				handleAuthor(t as Author)
			}
			
			fun handleAuthor(author: Author) {
				ArgumentChecks.requireNonNullText(this, "Author subscriber $author")
				val authorWithAds = AuthorAdPlacer
					.placeAds(author, false)
				authorLiveData.postValue(authorWithAds)
				// Disposed after the first author, so one load yields one result.
				getAuthorUseCase.dispose()
				authorState.postValue(ScreenState.DataLoaded)
			}
			
			override fun onError(e: Throwable) {
				LogUtils.logThrowable(this, e)
				getAuthorUseCase.dispose()
				authorState.postValue(ScreenState.Error)
			}
		})
	}
	
	fun getAuthorLiveData(): LiveData<Author>{
		return authorLiveData
	}
	
	fun getAuthorState(): LiveData<ScreenState> {
		return authorState
	}
	
	override fun onCleared() {
		getAuthorUseCase.dispose()
		super.onCleared()
	}

}
