/*
 * Event carrying a service and a second service, serviceFrom, which may be null.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service

class ServiceAdded(val service: Service, val serviceFrom: Service?)
