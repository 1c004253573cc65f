/*
 * Checks whether Google Play services are usable on the device and, if they are not, shows the
 * library's error dialog for the returned code.
 */
package app.playservices

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object PlayServicesChecker {
    fun showPlayServicesErrorIfNeeded(activity: AppCompatActivity) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val errorCode = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        if (errorCode != ConnectionResult.SUCCESS) {
            val errorDialog = googleApiAvailability.getErrorDialog(activity, errorCode, 1001 /* request code */)
            // getErrorDialog can return null, and then nothing is shown.
            errorDialog?.show()
        }
    }
}
