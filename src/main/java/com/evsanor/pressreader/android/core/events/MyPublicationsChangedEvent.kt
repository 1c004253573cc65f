/*
 * Marker event with no fields, so its class alone is the signal.
 */
package com.evsanor.pressreader.android.core.events

class MyPublicationsChangedEvent
