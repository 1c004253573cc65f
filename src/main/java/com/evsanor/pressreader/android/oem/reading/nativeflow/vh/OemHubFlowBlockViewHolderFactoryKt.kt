/*
 * Returns the tablet or phone hub factory; JvmName fixes the class name that Java callers see for
 * this top-level function.
 */
@file:JvmName("OemHubFlowBlockViewHolderFactoryKt")

package com.evsanor.pressreader.android.oem.reading.nativeflow.vh

fun getOemHubFlowBlockViewHolderFactory(isTablet: Boolean): OemHubFlowBlockViewHolderFactory =
    if (isTablet) TabletOemHubFlowBlockViewHolderFactory() else PhoneOemHubFlowBlockViewHolderFactory()
