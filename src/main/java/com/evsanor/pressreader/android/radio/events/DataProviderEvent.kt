/*
 * Event that carries the radio data provider it concerns.
 */
package com.evsanor.pressreader.android.radio.events

import com.evsanor.pressreader.android.radio.provider.RadioDataProvider

data class DataProviderEvent(val provider: RadioDataProvider)
