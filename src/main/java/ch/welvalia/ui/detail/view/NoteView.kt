/*
 * Shows an embedded Note: its title and its nested blocks in a content area that a tap on the
 * header opens or closes. render builds the view from scratch and sets the starting state without
 * animation. onNoteClick flips the state and runs a 200 ms height animation. onNoteAnimationUpdate
 * drives that animation and settles the final height and visibility when it ends.
 */
package ch.welvalia.ui.detail.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.content.ContentBlock
import app.content.NoteBlock
import app.content.NoteState
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.ui.detail.DetailBlockFactory
import model.Note

/**
 * A note embedded in the article: its title, and its text that opens and closes on a tap.
 */
class NoteView(
    private val noteBlock: NoteBlock,
    private val note: Note,
    private val blockFactory: DetailBlockFactory,
    context: Context
) : LinearLayout(context) {

    var blockListener: DetailBlockListener? = null

    /**
     * Starts open only when the block's state is EXPANDED.
     */
    var isExpanded = noteBlock.state == NoteState.EXPANDED
        private set

    /**
     * Looked up on every access, so it only works after render has inflated the layout.
     */
    private val content: ViewGroup
        get() = findViewById(IdResources.note_content_container)

    fun render() {
        orientation = VERTICAL
        removeAllViews()
        inflate(context, LayoutResources.detail_note, this)
        val title = findViewById<TextView>(IdResources.title)
        // The note's own title wins; the block's title is the fallback.
        title.text = note.title ?: noteBlock.title
        // Only ContentBlock elements are shown; any other element type is skipped, and so is a
        // null list.
        note.blocks?.filterIsInstance<ContentBlock>()?.forEach { block ->
            blockFactory.createNestedBlockView(block)?.let { content.addView(it) }
        }
        findViewById<View>(IdResources.header_click_area).setOnClickListener(NoteClickListener(this))
        content.isVisible = isExpanded
        findViewById<View>(IdResources.expand_icon).rotation = if (isExpanded) 180f else 0f
    }

    companion object {
        /**
         * Opens or closes the note's text, growing or shrinking it.
         */
        @JvmStatic
        fun onNoteClick(view: NoteView, @Suppress("UNUSED_PARAMETER") clicked: View) {
            view.isExpanded = !view.isExpanded
            view.findViewById<View>(IdResources.expand_icon).rotation = if (view.isExpanded) 180f else 0f
            val content = view.content
            // Measuring at the exact current width with unbounded height gives the content's full
            // natural height even while it is hidden. For example, width 1080 and text that
            // measures 640 animates 0→640 to open and 640→0 to close.
            content.measure(
                MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val full = content.measuredHeight
            // The content is made visible before the animation so a closing animation stays
            // visible; the final frame hides it.
            content.isVisible = true
            ValueAnimator.ofInt(if (view.isExpanded) 0 else full, if (view.isExpanded) full else 0).apply {
                addUpdateListener(NoteAnimationListener(view))
                duration = 200
                start()
            }
        }

        @JvmStatic
        fun onNoteAnimationUpdate(view: NoteView, animator: ValueAnimator) {
            val content = view.content
            content.layoutParams = content.layoutParams.apply {
                // On the last frame the height becomes WRAP_CONTENT when open, so the text can
                // still reflow later, or 0 when closed. Until then it follows the animated value.
                height = if (animator.animatedFraction >= 1f) {
                    if (view.isExpanded) LayoutParams.WRAP_CONTENT else 0
                } else animator.animatedValue as Int
            }
            if (animator.animatedFraction >= 1f) content.isVisible = view.isExpanded
        }

        /**
         * A tap on the note's title opens the note's own page.
         */
        @JvmStatic
        fun onNoteTextClick(view: NoteView, link: String, @Suppress("UNUSED_PARAMETER") clicked: View) {
            // Hands the link to the block listener; with no listener set, nothing happens.
            view.blockListener?.onLinkClicked(link)
        }
    }
}
