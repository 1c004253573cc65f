package livedata

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The subscription state's live data (SubscriptionManager.subscriptionState): posts filtered against equal values. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistinctLiveDataTest {

    @Test
    fun aPostBackToTheShownValueWinsOverAnEarlierPendingPost() {
        val state = DistinctLiveData<Boolean>()
        state.setValue(false)
        // Subscribed, then unsubscribed again before the main thread delivers the first post.
        state.postValue(true)
        state.postValue(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, state.value)
    }
}
