/*
 * Data event carrying a service name as a string, so equal names give equal events.
 */
package com.evsanor.pressreader.android.core.events

data class ResourceUrlUpdated(val serviceName: String)
