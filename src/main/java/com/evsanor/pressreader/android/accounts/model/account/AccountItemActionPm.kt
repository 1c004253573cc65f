/*
 * Compares action entries, which hold only a string resource id, in the two ways AccountItemMarker
 * requires. Both checks walk the same one-getter table, so an entry matches another in item and
 * content exactly when their actionTitle values are equal.
 */
package com.evsanor.pressreader.android.accounts.model.account

import androidx.annotation.StringRes

import com.evsanor.pressreader.android.util.isListContentEqualsOrSame

class AccountItemActionPm(
    @StringRes val actionTitle: Int
) : AccountItemMarker {
    override fun isContentSame(other: Any): Boolean {
        val properties = arrayOf<(AccountItemActionPm) -> Any?>({ it.actionTitle })
        // An object of any other type never matches, even if it also implements AccountItemMarker.
        if (other !is AccountItemActionPm) return false
        // Lists are compared by content, everything else by equality
        for (property in properties) {
            val value = property(this)
            val otherValue = property(other)
            // actionTitle is an Int, so the List branch never runs here: titles 5 and 5 match,
            // while 5 and 6 stop the loop and return false.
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
        // This is the same getter as in isContentSame, so for this type being the same item and
        // having the same content always agree.
        val properties = arrayOf<(AccountItemActionPm) -> Any?>({ it.actionTitle })
        if (other !is AccountItemActionPm) return false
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
