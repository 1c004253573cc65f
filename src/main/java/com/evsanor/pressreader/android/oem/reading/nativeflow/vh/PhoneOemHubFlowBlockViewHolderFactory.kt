package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

/**
 * The hub feed's holders on phones: the hub's own blocks, then the shared flow holders.
 */
class PhoneOemHubFlowBlockViewHolderFactory : OemHubFlowBlockViewHolderFactory()
