package com.evsanor.pressreader.android.base

/** A one-time event of a screen (a toast, a message, a navigation). */
interface ViewEffect
