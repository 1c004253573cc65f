package app.timing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cache.repository.ListItemCache
import app.listing.ContentGroup
import app.listing.ListElement
import app.listing.ListItem
import app.log.ArgumentChecks
import app.log.LogUtils
import app.usecase.ListUseCase
import usecase.UseCaseSubscriber
import model.ArticleType
import model.Category
import model.DataSourceMode

class DetailViewModel internal constructor(
	private val getListUseCase: ListUseCase,
	private val category: Category?,
	private val item: ListItem
) : ViewModel() {
	
	private val listLiveData = DetailExpiringLiveData()
	init {
		fetchDetail()
	}
	
	private fun fetchDetail() {
		// Without a category, the pager shows only the given item.
		if (category == null) {
			listLiveData.postValue(listOf(item))
			listLiveData.resetTimestamp()
			ArgumentChecks.requireNonNullText(this, "Fetch detail activity without known category")
		} else {
			fetchByCategory(category)
			ArgumentChecks.requireNonNullText(this, "Fetch detail activity with category $category")
		}
	}
	
	inner class DetailExpiringLiveData: MutableLiveData<List<ListItem>>(), ExpiringValue {
		override var timestamp: Long = 0
		
		override fun onActive() {
			if (this.isExpired(ListItemCache.cacheDuration())) {
				fetchDetail()
			}
			super.onActive()
		}
		
		override fun onInactive() {
			getListUseCase.dispose()
			super.onInactive()
		}
	}
	
	fun getList(): LiveData<List<ListItem>> {
		return listLiveData
	}
	
	private fun fetchByCategory(category: Category) {
		getListUseCase.dispose()
		getListUseCase.execute(category, DataSourceMode.CACHE_EVEN_EXPIRED, ListSubscriber())
		// The timestamp is reset when the request starts, not when the list arrives.
		listLiveData.resetTimestamp()
	}

	inner class ListSubscriber: UseCaseSubscriber<Any>() {
		override fun onNext(t: Any) {
			onListReceived(t as List<ListElement>)
		}

		fun onListReceived(list: List<ListElement>) {
			ArgumentChecks.requireNonNullText(this, "ListSubscriber $list")
			val itemList = ArrayList<ListItem>()
			// Flattens groups one level and keeps only ARTICLE, VIDEO, PODCAST and AUDIO, in
			// order. For example, [article A, group[video B, other C], podcast D] gives [A, B, D].
			// A group member that is not a ListItem throws ClassCastException.
			list.forEach {
				if (it is ListItem) {
					it.addIfSupported(itemList)
				} else if (it is ContentGroup) {
					for (li in it.items) {
						(li as ListItem).addIfSupported(itemList)
					}
				}
			}
			listLiveData.postValue(itemList)
			// The first delivered list ends the request.
			getListUseCase.dispose()
		}
		
		private fun ListItem.addIfSupported(archiveList: ArrayList<ListItem>) {
			if (this.isSupportedType) archiveList.add(this)
		}
		
		private val ListItem.isSupportedType: Boolean get() = type in listOf(ArticleType.ARTICLE, ArticleType.VIDEO, ArticleType.PODCAST, ArticleType.AUDIO)
		
		override fun onError(e: Throwable) {
			LogUtils.logThrowable(this, e)
			// On failure the previous list stays in place and nothing new is posted.
			getListUseCase.dispose()
		}
	}

	
	override fun onCleared() {
		getListUseCase.dispose()
		super.onCleared()
	}

}

/**
 * Starts the value's clock again, as when it has just been loaded.
 */
private fun ExpiringValue.resetTimestamp() {
	timestamp = System.currentTimeMillis()
}
