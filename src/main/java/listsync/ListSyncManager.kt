package listsync

import app.list.ad.ListAdapter2
import app.listing.HeaderItem
import app.listing.ListElement
import app.listing.ListItem
import app.listing.NewContentItem
import app.links.lowercaseOrEmpty
import app.log.ArgumentChecks
import ch.welvalia.data.settings.AppSettings
import ch.welvalia.internal.remoteconfig.RemoteConfig
import javax.inject.Inject
import model.Category2

/**
 * Remembers the ids of the first 5 items of a list in supported categories, so that a NewContentItem can be
 * inserted at the position of the previously seen content.
 */
class ListSyncManager @Inject constructor(private val settings: AppSettings, remoteConfig: RemoteConfig) {

    init {
        //get supported categories from remote config
        settings.saveListsUpToDateSections(remoteConfig.getStringSet("listsUpToDateSections"))
    }

    private fun findNewItemIndex(category: Category2, targetList: MutableList<ListElement>): Int {
        var index = -1

        //cannot find the last remembered item if list is empty or category is not supported
        if (targetList.isEmpty() || !isSupportedCategory(category)) {
            return index
        }

        val previouslySavedIds = settings.getContentIds(category)?.also { ids ->
            ids.forEach { ArgumentChecks.requireNonNullText(this, "load for category:${category.title} id:$it") }
        }
        //find the position of the item last remembered
        for ((itemIndex, item) in targetList.withIndex()) {
            val isSyncItem = (item as? ListItem)?.id?.let {
                previouslySavedIds?.contains(it) ?: false
            } ?: false
            if (isSyncItem) {
                index = itemIndex
                //break if first previously saved id found
                break
            }
        }

        //found item directly below a header item -> insert before the header
        if (index > 0 && targetList[index - 1] is HeaderItem) {
            index--
        }

        return index
    }

    private fun isSupportedCategory(category: Category2): Boolean {
        return settings.getListsUpToDateSections()?.let { supportedCategories ->
            ArgumentChecks.requireNonNullText(this, "Get supported category$supportedCategories")
            supportedCategories.contains(category.title.lowercaseOrEmpty())
        } ?: false
    }

    private fun processIdBatches(category: Category2, list: MutableList<ListElement>?, action: (Set<String>) -> Unit) {
        if (list != null && list.isNotEmpty() && isSupportedCategory(category)) {
            list.asSequence()
                    .filterIsInstance<ListItem>()
                    .map { it.id }
                    .filterNotNull()
                    .take(5)
                    .toSet()
                    .let(action)
        }
    }

    /**
     * Inserts a NewContentItem before the first previously saved item. Only supported categories are considered
     */
    fun addNewContentItem(category: Category2, targetList: MutableList<ListElement>) {
        //remove already present NewContentItem
        targetList.removeAll { it is NewContentItem }

        val newItemIndex = findNewItemIndex(category, targetList)

        if (newItemIndex < 0) {
            return
        }
        //add new content item to list
        targetList.add(newItemIndex, NewContentItem())
        ArgumentChecks.requireNonNullText(this, "NewContentItem added on index $newItemIndex")
    }

    /**
     * Moves the NewContentItem to the top of the list or inserts it there if it is not present
     * @param listAdapter listAdapter to notify changes
     */
    fun moveNewItemToTop(listAdapter: ListAdapter2, category: Category2, targetList: MutableList<ListElement>?) {
        if (targetList == null || targetList.isEmpty() || !isSupportedCategory(category)) {
            return
        }

        val newContentItem = NewContentItem()
        val newContentItemIndex = targetList.indexOf(newContentItem)

        when {
            newContentItemIndex == 0 -> ArgumentChecks.requireNonNullText(this, "MoveItemToTop: No need to change position") //item is already on top of list
            newContentItemIndex > 0 -> {
                ArgumentChecks.requireNonNullText(this, "MoveItemToTop: from $newContentItemIndex to 0")
                targetList.removeAt(newContentItemIndex)
                //insert new item ontop of list
                targetList.add(0, newContentItem)
                listAdapter.notifyItemMoved(newContentItemIndex, 0)
            }
            newContentItemIndex < 0 -> { // < 0  item is not in the list
                ArgumentChecks.requireNonNullText(this, "MoveItemToTop: Inserted to position 0")
                targetList.add(0, newContentItem)
                listAdapter.notifyItemInserted(0)
            }
        }
    }

    fun persistItems(category: Category2, targetList: MutableList<ListElement>?) {
        processIdBatches(category, targetList) { itemsToSave ->
            itemsToSave.forEach { ArgumentChecks.requireNonNullText(this, "save for category:${category.title} id:$it") }
            settings.saveContentIds(category, itemsToSave)
        }
    }

    fun persistItemsOnDestroy(category: Category2, targetList: MutableList<ListElement>?) {
        processIdBatches(category, targetList) { itemsToSave ->
            itemsToSave.forEach { ArgumentChecks.requireNonNullText(this, "save on destroy for category:${category.title} id:$it") }
            settings.saveContentIdsOnDestroy(category, itemsToSave)
        }
    }

    fun syncCategoryOnDestroy(category: Category2) {
        if (!isSupportedCategory(category)) {
            return
        }
        ArgumentChecks.requireNonNullText(this, "Sync with list from destroy ${category.title}")

        val persistedItems = settings.getContentIdsOnDestroy(category).also {
            //reset persisted items for next sync
            settings.saveContentIdsOnDestroy(category, mutableSetOf())
        }
        //move the ids saved on destroy to the regularly saved ids
        persistedItems?.takeIf { it.isNotEmpty() }?.let { itemsToSave ->
            itemsToSave.forEach { ArgumentChecks.requireNonNullText(this, "sync on create for category:${category.title} id:$it") }
            settings.saveContentIds(category, itemsToSave)
        }
    }
}
