/*
 * Compares account entries in two ways. isItemSame treats entries as the same item when their
 * service ids match, and isContentSame checks five shown fields. Each runs a table of getters over
 * this and other, stops at the first difference, and rejects objects of any other type.
 */
package com.evsanor.pressreader.android.accounts.model.account

import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.util.isListContentEqualsOrSame

data class AccountItemPm(
    val enabled: Boolean,
    val selected: Boolean,
    val service: Service?,
    val title: String?,
    val secondary: String?,
    val isAvatarAvailable: Boolean,
    val avatarUrl: String?
) : AccountItemMarker {
    override fun isContentSame(other: Any): Boolean {
        // isAvatarAvailable and avatarUrl are not listed, so entries that differ only in the
        // avatar report the same content.
        val properties = arrayOf<(AccountItemPm) -> Any?>(
            { it.enabled },
            { it.selected },
            { it.service },
            { it.title },
            { it.secondary }
        )
        if (other !is AccountItemPm) return false
        // Lists are compared by content, everything else by equality
        for (property in properties) {
            val value = property(this)
            val otherValue = property(other)
            val same = if (value is List<*>) {
                otherValue is List<*> && isListContentEqualsOrSame(value, otherValue)
            } else {
                value == otherValue
            }
            if (!same) return false
        }
        return true
    }

    override fun isItemSame(other: Any): Boolean {
        // A null service gives a null id, so two entries without a service count as the same item,
        // but null against id 7 does not.
        val properties = arrayOf<(AccountItemPm) -> Any?>({ it.service?.id })
        if (other !is AccountItemPm) return false
        for (property in properties) {
            val value = property(this)
            val otherValue = property(other)
            val same = if (value is List<*>) {
                otherValue is List<*> && isListContentEqualsOrSame(value, otherValue)
            } else {
                value == otherValue
            }
            if (!same) return false
        }
        return true
    }
}
