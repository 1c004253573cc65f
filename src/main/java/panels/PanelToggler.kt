/*
 * Shows and hides a required top panel and an optional bottom panel, keeping the visible or hidden
 * state as a boolean extra on the caller's Intent so the state travels with that Intent.
 * initPanels must be called first to bind the views and apply the stored state; until then the
 * other methods do nothing. togglePanels flips the extra and either slides both panels off screen
 * and then removes them from layout, or makes them visible and slides them back to their resting
 * position.
 */
package panels

import android.animation.Animator
import android.content.Intent
import android.view.View
import javax.inject.Inject

class PanelToggler @Inject constructor() {
    private var topPanel: View? = null
    private var bottomPanel: View? = null

    /**
     * Moves the panel up by its own height, for example -120f for a 120 px panel, and sets it to
     * GONE only once the animation ends.
     */
    private fun slideOutTopPanel() {
        topPanel?.apply {
            animate()
                .setDuration(TOP_PANEL_ANIMATION_DURATION)
                .translationY(-height.toFloat())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) = Unit
                    override fun onAnimationEnd(animator: Animator) {
                        visibility = View.GONE
                    }

                    override fun onAnimationCancel(animator: Animator) = Unit
                    override fun onAnimationStart(animator: Animator) = Unit
                })
                .start()
        }
    }

    private fun slideOutBottomPanel() {
        bottomPanel?.apply {
            animate()
                .setDuration(BOTTOM_PANEL_ANIMATION_DURATION)
                .translationY(height.toFloat())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) = Unit
                    override fun onAnimationEnd(animator: Animator) {
                        visibility = View.GONE
                    }

                    override fun onAnimationCancel(animator: Animator) = Unit
                    override fun onAnimationStart(animator: Animator) = Unit
                })
                .start()
        }
    }

    private fun slideOutPanels() {
        slideOutTopPanel()
        slideOutBottomPanel()
    }

    /**
     * Hides the panels instantly without changing their translation, so a later showPanels simply
     * reappears them in place.
     */
    private fun hidePanels() {
        topPanel?.apply {
            visibility = View.GONE
        }
        bottomPanel?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Clearing the listener keeps the slide-out listener, which sets GONE on end, from being
     * attached to this animation.
     */
    private fun showPanels() {
        topPanel?.apply {
            visibility = View.VISIBLE
            animate()
                .setDuration(TOP_PANEL_ANIMATION_DURATION)
                .translationY(0f)
                .setListener(null)
                .start()
        }
        bottomPanel?.apply {
            visibility = View.VISIBLE
            animate()
                .setDuration(BOTTOM_PANEL_ANIMATION_DURATION)
                .translationY(0f)
                .setListener(null)
                .start()
        }
    }

    fun initPanels(intent: Intent, topPanel: View, bottomPanel: View?) {
        this.topPanel = topPanel
        this.bottomPanel = bottomPanel
        if (!intent.getBooleanExtra(PANELS_VISIBLE, true)) {
            hidePanels()
        }
    }

    /**
     * A missing extra counts as visible, so the first toggle slides the panels out.
     */
    fun togglePanels(intent: Intent) {
        if (intent.getBooleanExtra(PANELS_VISIBLE, true)) {
            intent.putExtra(PANELS_VISIBLE, false)
            slideOutPanels()
        } else {
            intent.putExtra(PANELS_VISIBLE, true)
            showPanels()
        }
    }

    companion object {
        private const val PANELS_VISIBLE = "panels_visible"
        private const val TOP_PANEL_ANIMATION_DURATION = 300L
        private const val BOTTOM_PANEL_ANIMATION_DURATION = 300L
    }
}
