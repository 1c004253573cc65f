/*
 * Field-less signal event; only its type carries meaning to subscribers.
 */
package com.evsanor.pressreader.android.core.events

class AutoDeliveryChanged
