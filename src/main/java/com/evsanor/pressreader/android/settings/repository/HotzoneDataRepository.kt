/*
 * Exposes hotzone state and location-fencing settings by delegating to HotzoneController. Turning
 * the hotspot on or off goes through the sponsorship service, and the controller's state is
 * refreshed only when that call reports no error.
 */
package com.evsanor.pressreader.android.settings.repository

import com.evsanor.pressreader.android.core.hotzone.HotzoneController
import com.evsanor.pressreader.android.core.net.SponsorshipManagerService
import timber.log.Timber
import javax.inject.Inject

class HotzoneDataRepository @Inject constructor(
    private val hotzoneController: HotzoneController
) : HotzoneRepository {

    override fun getHotzoneState(): Boolean = hotzoneController.isEnabled

    override fun isGeofenceScannerSupported(): Boolean = hotzoneController.isGeofenceScannerSupported

    /**
     * Short-circuits: when the user has opted out, checkLocationFencing is not called and the
     * result is false.
     */
    override fun isLocationAddOnEnabled(): Boolean =
        !hotzoneController.isLocationFencingOptout && hotzoneController.checkLocationFencing()


    override fun setLocationFencingOptout(value: Boolean, handleUiFeedback: Boolean) {
        hotzoneController.setLocationFencingOptout(value, handleUiFeedback)
    }

    override suspend fun updateHotspotEnable(enable: Boolean): Boolean {
        // blockingGet holds the calling thread until the service answers. Any exception is logged
        // and swallowed, and the method returns the controller's current state, so a failed
        // request returns the state unchanged.
        try {
           SponsorshipManagerService.setHotzoneStatus(enable).blockingGet().also { error ->
               if (error == null) {
                   hotzoneController.getStateSync(false)
               }
           }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return hotzoneController.isEnabled
    }
}
