package com.evsanor.pressreader.android.core

/**
 * Carries a value that may be null through streams that take no null (an Rx Single, a LiveData).
 */
class NDWrapper<T> @JvmOverloads constructor(@JvmField var value: T? = null)
