/*
 * Event carrying a single service whose subscription changed, with no other fields.
 */
package com.evsanor.pressreader.android.core.events

import com.evsanor.pressreader.android.core.Service

class SubscriptionChangedEvent(val service: Service)
