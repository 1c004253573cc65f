/*
 * Keeps app settings in one private SharedPreferences file named settings, with typed getters and
 * setters for timestamps, per-category content id sets, the user profile, a device flag and a
 * subscription user id. Per-category keys are built by joining a base key with the category id or
 * name. Two timestamps go through PreferenceProperty, whose reified get and set pick the typed
 * SharedPreferences call from the Kotlin type; all other values use the small read and write
 * helpers. Every write goes through the androidx edit extension, which applies the change without
 * waiting for the disk write.
 */
package ch.welvalia.data.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID
import javax.inject.Inject
import model.Category2

class AppSettings @Inject constructor(context: Context) {

    /**
     * These strings are the stored keys, so changing one leaves values saved under the old key
     * unreadable.
     */
    companion object {
        private const val AUTH_DEVICE_COMPATIBLE = "auth_device_compatible"
        private const val BOOKMARK_ACTIVITY_WAS_VIEWED = "bookmark_activity_was_viewed"
        private const val BOOKMARKS_LAST_UPDATED_TIME = "bookmarks_last_updated_time"
        private const val CATEGORIES_LAST_UPDATED_TIME = "categories_last_updated_time"
        private const val IN_APP_REVIEW_LAST_UPDATED_TIME = "in_app_review_last_updated_time"
        private const val CONTENT = "content"
        private const val CONTENT_ON_DESTROY = "content_on_destroy"
        private const val FEATURED_LISTS = "featuredLists"
        private const val LISTS_UP_TO_DATE_SECTIONS = "listsUpToDateSections"
        private const val USER_ID_FOR_IN_APP_SUBSCRIPTION = "user_id_for_in_app_subscription"
        private const val USER_PROFILE = "user_profile"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    private val bookmarksLastUpdatedTime = PreferenceProperty(BOOKMARKS_LAST_UPDATED_TIME, 0L)
    private val inAppReviewLastUpdatedTime = PreferenceProperty(IN_APP_REVIEW_LAST_UPDATED_TIME, 0L)

    fun getBookmarksLastUpdatedTime(): Long = bookmarksLastUpdatedTime.get()

    fun getCategoriesLastUpdatedTime(): Long = readLong(CATEGORIES_LAST_UPDATED_TIME)

    fun getFeaturedLists(): Set<String>? = readStringSet(FEATURED_LISTS)

    fun getInAppReviewLastUpdatedTime(): Long = inAppReviewLastUpdatedTime.get()

    /**
     * For a category with categoryId 7 the key is content_7, so this reads back the set that
     * saveContentIds stored for the same category.
     */
    fun getContentIds(category: Category2): Set<String>? = readStringSet("${CONTENT}_${category.categoryId}")

    fun getContentIdsOnDestroy(category: Category2): Set<String>? = readStringSet("${CONTENT_ON_DESTROY}_${category.categoryId}")

    /**
     * The category name is prefixed with no separator, so for news the key is
     * newscategories_last_updated_time, which is kept apart from the global categories timestamp.
     */
    fun getCategoryLastUpdatedTime(categoryName: String): Long = readLong("${categoryName}$CATEGORIES_LAST_UPDATED_TIME")

    /**
     * Returns an empty set when nothing is stored. Under the SharedPreferences contract the
     * returned set should not be changed in place, so changes are stored by passing a new set to
     * saveListsUpToDateSections.
     */
    fun getListsUpToDateSections(): MutableSet<String>? =
        readStringSet(LISTS_UP_TO_DATE_SECTIONS, mutableSetOf())

    /**
     * A random UUID is created on the first call and saved, so later calls return the same id
     * until the key is cleared.
     */
    fun getOrCreateSubscriptionUserId(): String {
        var userIdForSubscription = readString(USER_ID_FOR_IN_APP_SUBSCRIPTION)
        if (userIdForSubscription == null) {
            userIdForSubscription = UUID.randomUUID().toString()
            writeString(USER_ID_FOR_IN_APP_SUBSCRIPTION, userIdForSubscription)
        }
        return userIdForSubscription
    }

    fun getUserProfile(): String? = readString(USER_PROFILE)

    /**
     * Defaults to true when the flag was never written.
     */
    fun isAuthDeviceCompatible(): Boolean = readBoolean(AUTH_DEVICE_COMPATIBLE, true)

    fun saveContentIds(category: Category2, idsSet: Set<String>) {
        writeStringSet("${CONTENT}_${category.categoryId}", idsSet)
    }

    fun saveContentIdsOnDestroy(category: Category2, idsSet: Set<String>) {
        writeStringSet("${CONTENT_ON_DESTROY}_${category.categoryId}", idsSet)
    }

    fun saveListsUpToDateSections(categorySet: Set<String>) {
        writeStringSet(LISTS_UP_TO_DATE_SECTIONS, categorySet)
    }

    /**
     * A null email makes putString remove the key, after which getUserProfile returns null.
     */
    fun saveUserProfile(email: String?) {
        writeString(USER_PROFILE, email)
    }

    fun setCategoriesLastUpdatedTime(lastUpdatedTime: Long) {
        writeLong(CATEGORIES_LAST_UPDATED_TIME, lastUpdatedTime)
    }

    fun setAuthDeviceCompatible(isDeviceCompatible: Boolean) {
        writeBoolean(AUTH_DEVICE_COMPATIBLE, isDeviceCompatible)
    }

    fun setCategoryLastUpdatedTime(categoryName: String, lastUpdatedTime: Long) {
        writeLong("${categoryName}$CATEGORIES_LAST_UPDATED_TIME", lastUpdatedTime)
    }

    fun setBookmarkActivityViewed(isViewed: Boolean) {
        writeBoolean(BOOKMARK_ACTIVITY_WAS_VIEWED, isViewed)
    }

    fun setBookmarksLastUpdatedTime(lastUpdatedTime: Long) {
        bookmarksLastUpdatedTime.set(lastUpdatedTime)
    }

    fun setFeaturedLists(categorySet: Set<String>) {
        writeStringSet(FEATURED_LISTS, categorySet)
    }

    fun setInAppReviewLastUpdatedTime(lastUpdatedTime: Long) {
        inAppReviewLastUpdatedTime.set(lastUpdatedTime)
    }

    /**
     * T comes from the call site: getBookmarksLastUpdatedTime returns Long, so getLong is called
     * with defaultValue 0L. The default must have the same type as T or its cast throws, and any
     * type not listed throws IllegalArgumentException.
     */
    private inline fun <reified T : Any> PreferenceProperty.get(): T =
        preferences.run {
            when (T::class) {
                Boolean::class -> getBoolean(key, defaultValue as Boolean) as T
                Int::class -> getInt(key, defaultValue as Int) as T
                Long::class -> getLong(key, defaultValue as Long) as T
                Float::class -> getFloat(key, defaultValue as Float) as T
                String::class -> getString(key, defaultValue as String) as T
                Set::class -> getStringSet(key, defaultValue as Set<String>) as T
                else -> throw IllegalArgumentException("Unsupported type")
            }

        }

    /**
     * The branch is chosen from the argument type, so passing a Long writes with putLong under the
     * property's key.
     */
    private inline fun <reified T : Any> PreferenceProperty.set(value: T) {
        preferences.edit {
            when (T::class) {
                Boolean::class -> putBoolean(key, value as Boolean)
                Int::class -> putInt(key, value as Int)
                Long::class -> putLong(key, value as Long)
                Float::class -> putFloat(key, value as Float)
                String::class -> putString(key, value as String)
                Set::class -> putStringSet(key, value as Set<String>)
                else -> throw IllegalArgumentException("Unsupported type")
            }
        }
    }

    private fun writeBoolean(key: String, value: Boolean) {
        preferences.edit { putBoolean(key, value) }
    }

    private fun writeLong(key: String, value: Long) {
        preferences.edit { putLong(key, value) }
    }

    private fun writeString(key: String, value: String?) {
        preferences.edit { putString(key, value) }
    }

    private fun writeStringSet(key: String, value: Set<String>?) {
        preferences.edit { putStringSet(key, value) }
    }

    private fun readBoolean(key: String, default: Boolean = false): Boolean {
        return preferences.getBoolean(key, default)
    }

    private fun readLong(key: String, default: Long = 0): Long {
        return preferences.getLong(key, default)
    }

    private fun readString(key: String, default: String? = null): String? {
        return preferences.getString(key, default)
    }

    /**
     * A missing key yields the given default, which is an empty mutable set unless the caller
     * passes another.
     */
    private fun readStringSet(key: String, default: MutableSet<String>? = mutableSetOf()): MutableSet<String>? {
        return preferences.getStringSet(key, default)
    }

    /**
     * Pairs a stored key with the default returned when that key is absent; the default's runtime
     * type must match the type later requested from get.
     */
    private inner class PreferenceProperty(val key: String, val defaultValue: Any?)
}
