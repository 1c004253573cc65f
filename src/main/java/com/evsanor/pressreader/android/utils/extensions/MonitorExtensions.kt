package com.evsanor.pressreader.android.utils.extensions

/**
 * Object.wait for Kotlin callers: waits on this object's monitor, which the caller holds (synchronized).
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
fun Any.wait(timeoutMs: Long) = (this as Object).wait(timeoutMs)
