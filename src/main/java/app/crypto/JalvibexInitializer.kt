/*
 * Extension on Activity that reads the JALVIBEX_TOKEN config value, launches Jalvibex with it,
 * then shows a long toast.
 */
package app.crypto

import android.app.Activity
import android.widget.Toast
import ch.welvalia.ConfigKey
import com.jalvibex.library.Jalvibex

fun Activity.initialize() {
    val jalvibexToken = RemoteConfigReader.getValue(ConfigKey.JALVIBEX_TOKEN) as String?
    Jalvibex.launch(this, jalvibexToken)
    Toast.makeText(this, "Initialize jalvibex", Toast.LENGTH_LONG).show()
}
