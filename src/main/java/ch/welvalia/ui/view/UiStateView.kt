package ch.welvalia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ui.screenstate.ScreenState

/**
 * Covers a screen's content while it loads or after it failed: a progress wheel, or an error text
 * with a retry button. With [State.CONTENT] it is hidden and the content shows.
 */
class UiStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { LOADING, ERROR, CONTENT }

    var state: State = State.CONTENT
        private set

    /** Called by the retry button of the error state. */
    var onRetry: View.OnClickListener? = null

    private val progressView: View = inflate(context, LayoutResources.layout_progress_view, null)
    private val errorView: View = inflate(context, LayoutResources.layout_error_view, null)

    init {
        addView(progressView)
        addView(errorView)
        errorView.findViewById<View>(IdResources.button).setOnClickListener { onRetry?.onClick(it) }
        show(State.CONTENT)
    }

    fun showLoading() = show(State.LOADING)

    fun showContent() = show(State.CONTENT)

    /**
     * Shows the error state; a null text keeps the default one.
     */
    fun showError(title: String? = null, description: String? = null) {
        title?.let { errorView.findViewById<TextView>(IdResources.error_title).text = it }
        description?.let { errorView.findViewById<TextView>(IdResources.error_description).text = it }
        show(State.ERROR)
    }

    /**
     * Shows a screen state: loading, error, or the loaded content.
     */
    fun updateState(screenState: ScreenState) = when (screenState) {
        ScreenState.Loading -> showLoading()
        ScreenState.Error -> showError()
        ScreenState.DataLoaded -> showContent()
    }

    fun setOnRetryClickListener(listener: View.OnClickListener) {
        onRetry = listener
    }

    /**
     * Starts on the content, for screens that show their own loading (a web page).
     */
    fun initializeSimpleView() = showContent()

    /**
     * Drops the retry callback and the screen it holds.
     */
    fun release() {
        onRetry = null
    }

    private fun show(state: State) {
        this.state = state
        progressView.isVisible = state == State.LOADING
        errorView.isVisible = state == State.ERROR
        if (state != State.CONTENT) (if (state == State.LOADING) progressView else errorView).bringToFront()
        // As the root of a screen (fragment_list, activity_main) it holds the content and stays shown.
        isVisible = state != State.CONTENT || childCount > 2
    }
}
