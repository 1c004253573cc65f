package com.evsanor.pressreader.android.v2.events

/**
 * Posted on the RxBus by a long tap on a downloaded thumbnail: the library list enters edit mode.
 */
class DownloadEditModeEvent
