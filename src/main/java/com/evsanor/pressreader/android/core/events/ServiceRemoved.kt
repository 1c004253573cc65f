/*
 * Event carrying a service together with an isNotify flag.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service

class ServiceRemoved(val service: Service, val isNotify: Boolean)
