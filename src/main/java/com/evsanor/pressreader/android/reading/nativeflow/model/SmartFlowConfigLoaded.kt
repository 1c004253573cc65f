/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.evsanor.pressreader.android.reading.nativeflow.model

class SmartFlowConfigLoaded
