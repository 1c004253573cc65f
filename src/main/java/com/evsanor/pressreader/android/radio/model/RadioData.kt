package com.evsanor.pressreader.android.radio.model

/**
 * What a radio data provider hands its listeners once its articles are loaded.
 */
interface RadioData
