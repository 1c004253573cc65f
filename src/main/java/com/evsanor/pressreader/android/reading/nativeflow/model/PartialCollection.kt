/*
 * An open, generic ArrayList subclass whose initial capacity defaults to zero.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model

open class PartialCollection<T>(initialCapacity: Int = 0) : ArrayList<T>(initialCapacity)
