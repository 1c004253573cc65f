package com.evsanor.pressreader.android.base.adapter

/** A list item that compares itself with another for [DefaultDiffUtilCallback]. */
interface DiffItem {
    fun isContentSame(other: Any): Boolean
    fun isItemSame(other: Any): Boolean
}
