/*
 * Base activity that receives analytics, auth and a review prompter by field injection. Each
 * overridden lifecycle callback calls the superclass first and then requireNonNullText with the
 * callback's name. Resume and pause are also forwarded to the review prompter as started and
 * paused, so it can track when the activity is in the foreground.
 */
package app.activity

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import app.log.requireNonNullText
import app.review.ReviewPrompter
import auth.AuthManager
import ch.welvalia.internal.analytics.base.AnalyticsHub
import javax.inject.Inject

open class BaseActivity2 @Inject constructor() : AppCompatActivity(){
    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var auth: AuthManager

    /**
     * Being lateinit, this must be injected before onPause or onResume runs, or those calls throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var welvaLiaAppReview: ReviewPrompter

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        this.requireNonNullText("onCreate Persistent")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requireNonNullText("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        requireNonNullText("onDestroy")
    }

    override fun onPause() {
        super.onPause()
        requireNonNullText("onPause")
        welvaLiaAppReview.onActivityPaused()
    }

    override fun onResume() {
        super.onResume()
        requireNonNullText("onResume")
        welvaLiaAppReview.onActivityStarted()
    }

    override fun onStart() {
        super.onStart()
        requireNonNullText("onStart")
    }
}
