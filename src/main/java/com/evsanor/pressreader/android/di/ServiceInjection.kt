/*
 * Holds the shared component; it is null until assigned, so callers must check first.
 */
package com.evsanor.pressreader.android.di

object ServiceInjection {
    var component: ServiceComponent? = null
}
