package navigation

import android.app.Activity
import ch.welvalia.ui.activity.main.MainActivityIntent

/**
 * Starts the main activity and finishes this one.
 */
fun Activity.restartMainActivity() {
    val mainActivityIntent = MainActivityIntent.create(this)
    startActivity(mainActivityIntent)
    // Finished after launching, so Back does not return to this activity.
    finish()
}
