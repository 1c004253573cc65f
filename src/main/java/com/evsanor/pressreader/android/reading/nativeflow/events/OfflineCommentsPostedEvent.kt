package com.evsanor.pressreader.android.reading.nativeflow.events

/**
 * Posted on the RxBus once comments written offline have been sent, so open threads reload.
 */
class OfflineCommentsPostedEvent
