/*
 * A list of library groups whose count can leave out advice and virtual items, and whose removal
 * by cid drops every match.
 */
package com.evsanor.pressreader.android.mylibrary

import java.util.ArrayList

class MyLibraryGroupList : ArrayList<MyLibraryGroup>() {

    fun getCount(cid: String, includePurchaseAdvices: Boolean): Int {
        return count {
            cid == it.item.cid && (includePurchaseAdvices || !it.item.isAdvice && !it.item.isVirtual)
        }
    }

    fun removeByCid(cid: String) {
        var index = 0
        while (index < size) {
            if (get(index).item.cid == cid) {
                // The index stays put after removal because the next group shifts into this slot.
                removeAt(index)
            } else {
                index++
            }
        }
    }
}
