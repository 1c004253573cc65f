package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

/**
 * The hub feed's holders on tablets: the same blocks as on phones; the composite article rows
 * the tablet feed lays out come from the shared flow holders.
 */
class TabletOemHubFlowBlockViewHolderFactory : OemHubFlowBlockViewHolderFactory()
