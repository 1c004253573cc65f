package com.evsanor.pressreader.android.utils.di

import android.content.Context

/**
 * The application context, kept by init() for the SDK's helpers that have no context of their own.
 */
lateinit var appContext: Context
    private set

/**
 * The first of the SDK's static inits (ServiceLocator runs it before the configuration is read).
 */
fun init(context: Context) {
    appContext = context.applicationContext ?: context
}
