/*
 * Defines reads of hotzone and location-fencing state, the opt-out setter, and a suspending
 * hotspot toggle that returns the resulting state.
 */
package com.evsanor.pressreader.android.settings.repository

interface HotzoneRepository {
        fun getHotzoneState(): Boolean
        fun isGeofenceScannerSupported(): Boolean
        fun isLocationAddOnEnabled(): Boolean
        fun setLocationFencingOptout(value: Boolean, handleUiFeedback: Boolean)
        suspend fun updateHotspotEnable(enable: Boolean): Boolean
    }
