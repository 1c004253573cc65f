package ch.welvalia.ui.detail

import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible

import app.ads.AdItem
import app.model.ArticleDetail
import app.model.DisplayMode
import app.binding.FragmentDetailBinding
import ch.welvalia.ConfigKey
import ch.welvalia.IdResources
import ch.welvalia.LayoutResources
import ch.welvalia.StyleResourceIds
import ch.welvalia.internal.extensions.disableClickAccessibility
import ch.welvalia.ui.detail.view.DetailWebBlockView
import ch.welvalia.ui.detail.view.ExtendedSummaryView
import ch.welvalia.ui.detail.view.ImageBlockView
import ch.welvalia.ui.detail.view.ImageSurroundedByTextBlockView
import ch.welvalia.ui.detail.view.InfoboxView
import ch.welvalia.ui.detail.view.NoteView
import ch.welvalia.ui.detail.view.SponsorInfoBoxView
import ch.welvalia.ui.detail.view.TextBlockView
import ch.welvalia.ui.view.AdView
import app.crypto.RemoteConfigReader
import app.content.Code
import app.content.Embed
import app.content.ExtendedSummary
import app.content.Heading
import app.content.Image2 as Image
import app.content.Figure as ImageSurroundedByText
import app.content.Infobox
import app.content.ListItemParagraph
import app.content.NoteBlock
import app.content.Paragraph
import app.content.Quote
import app.content.ReadMore
import app.content.SponsorInfoBox
import app.content.TextBlock2 as TextBlock
import app.content.WebViewContent

import model.Definition
import model.Note

import javax.inject.Inject

/**
 * A factory that creates [View]s from detail blocks.
 */
class DetailBlockFactory @Inject constructor(
    private val layoutInflater: LayoutInflater
) : DetailBaseRenderer() {

    private var detail: ArticleDetail? = null

    private var definitionTerms: MutableList<Definition>? = null

    /**
     * Use the [ArticleDetail] model to extract definitions that will be used to
     * build the links that will allow the user to navigate to the definitions screen.
     *
     * @param detail The [ArticleDetail] which provides additional information
     * such as the definitions.
     */
    fun setDetail(detail: ArticleDetail) {
        // The definitions are copied into a mutable list because linkDefinitions removes each
        // definition once it has been linked. Each definition is therefore linked at most once
        // across all text blocks created after this call, until setDetail is called again. Null
        // definitions leave definitionTerms null, which turns definition linking off.
        this.definitionTerms = detail.definitions?.toMutableList()
        this.detail = detail
    }

    /**
     * Intentionally empty. Blocks are created on demand through the create methods instead.
     */
    override fun render(model: Any?) {
    }

    /**
     * Creates an ad view from an [AdItem].
     *
     * @param adItem The ad item to display.
     * @return An ad view, or null if no context is available.
     */
    fun createAdView(adItem: AdItem): View? {
        val context = context ?: return null
        return AdView(context, renderAd = true).apply {
            bind(adItem)
        }
    }

    /**
     * Creates a code block from a [Code] model.
     *
     * @param code The [Code] model.
     * @return The text block displaying the code.
     */
    fun createCodeView(code: Code): TextBlockView {
        val view = inflateView(LayoutResources.detail_code)

        return bindTextBlock(view, IdResources.code, code.text)
    }

    /**
     * Creates an extended summary view from an [ExtendedSummary] model.
     *
     * @param extendedSummary The [ExtendedSummary] model.
     * @param mode The initial display mode, [DisplayMode.OPEN] when null.
     * @return The extended summary view, or null if no context is available.
     */
    internal fun createExtendedSummaryView(
        extendedSummary: ExtendedSummary,
        mode: DisplayMode? = null
    ): View? {
        val context = context ?: return null

        // The summary is shown open unless a mode is given.
        return ExtendedSummaryView(extendedSummary, this, mode ?: DisplayMode.OPEN, context).apply {
            blockListener = this@DetailBlockFactory.blockListener
            render()
        }
    }

    /**
     * Creates a heading view from an [Heading] model.
     *
     * @param heading The [Heading] model.
     * @return A view displaying the text of the associated heading model.
     */
    fun createHeadingView(heading: Heading): View {
        val headingResource = when (heading.level) {
            // Levels 0 to 6 map to their own layouts. Any other level, including negative ones,
            // falls back to the level 7 layout.
            0 -> LayoutResources.detail_heading_0
            1 -> LayoutResources.detail_heading_1
            2 -> LayoutResources.detail_heading_2
            3 -> LayoutResources.detail_heading_3
            4 -> LayoutResources.detail_heading_4
            5 -> LayoutResources.detail_heading_5
            6 -> LayoutResources.detail_heading_6
            else -> LayoutResources.detail_heading_7
        }

        return createTextBlockView(heading, headingResource, allowHtmlLinks = false)
    }

    /**
     * Creates a horizontal rule view.
     *
     * @return The horizontal rule view.
     */
    fun createHorizontalRule(): View = inflateView(LayoutResources.detail_horizontal_rule)

    /**
     * Creates an image view from an [Image] model.
     *
     * @param image The image model.
     * @return A view showing the image, or null if no context is available.
     */
    fun createImageView(image: Image): View? {
        val context = context ?: return null

        return ImageBlockView(context).apply {
            blockListener = this@DetailBlockFactory.blockListener
            bind(image)
        }
    }

    /**
     * Creates an image surrounded by text view from an [ImageSurroundedByText] model.
     *
     * @param imageSurroundedByText The image surrounded by text model.
     * @return A view showing an image surrounded by text, or null if no context is available.
     */
    fun createImageSurroundedByTextView(imageSurroundedByText: ImageSurroundedByText): View? {
        val context = context ?: return null

        return ImageSurroundedByTextBlockView(context).apply {
            this.blockListener = this@DetailBlockFactory.blockListener
            bind(imageSurroundedByText)
        }
    }

    /**
     * Creates an infobox paragraph view from a [Paragraph] model.
     *
     * @param paragraph The corresponding paragraph.
     * @return A text view containing the paragraph information.
     */
    fun createInfoboxParagraphView(paragraph: Paragraph): View {
        return createTextBlockView(paragraph, LayoutResources.detail_infobox_paragraph)
    }

    /**
     * Creates an infobox view from an [Infobox] model.
     *
     * @param infobox The infobox model.
     * @return The infobox view, or null if no context is available.
     */
    fun createInfoboxView(infobox: Infobox): View? {
        val context = context ?: return null

        return InfoboxView(infobox, this, context).apply {
            blockListener = this@DetailBlockFactory.blockListener
            render()
        }
    }

    /**
     * Creates a paragraph view from a [ListItemParagraph] model.
     *
     * @param paragraph The corresponding paragraph.
     * @return A text view containing the paragraph information.
     */
    fun createListItemParagraphView(paragraph: ListItemParagraph): View =
        createTextBlockView(paragraph, LayoutResources.detail_list_item_paragraph)

    /**
     * Creates a note view from a [NoteBlock] model and a corresponding note.
     *
     * @param noteBlock The note block inserted within a paragraph.
     * @param note The note corresponding to the note block.
     * @return A view containing the note information, or null if no context is available.
     */
    fun createNoteView(noteBlock: NoteBlock, note: Note): View? {
        val context = context ?: return null

        return NoteView(noteBlock, note, this, context).apply {
            blockListener = this@DetailBlockFactory.blockListener
            render()
        }
    }

    /**
     * Creates a paragraph view from a [Paragraph] model.
     *
     * @param paragraph The paragraph model.
     * @return A text view containing the paragraph information.
     */
    fun createParagraphView(paragraph: Paragraph): View {
        return createTextBlockView(paragraph, LayoutResources.detail_paragraph)
    }

    /**
     * Creates a quote view from a [Quote] model.
     *
     * @param quote The quote model.
     * @param isHighlighted If true, the quote module text appearance is applied to the text.
     * @return The view containing the quote text and its signature.
     */
    internal fun createQuote(quote: Quote, isHighlighted: Boolean = false): View {
        val view = inflateView(LayoutResources.detail_quote)

        // The highlighted appearance is applied after the text is set, so it overrides the style
        // from the layout.
        bindTextBlock(view, IdResources.text, quote.text).apply {
            if (isHighlighted) {
                setTextAppearance(StyleResourceIds.TextAppearance_Detail_Quote_Module)
            }
        }
        // A null signature hides the signature view while the quote text stays visible.
        bindTextBlock(view, IdResources.signature, quote.signature)
        return view
    }

    /**
     * Creates a read more view from a [ReadMore] model.
     *
     * @param readMore The read more model.
     * @return A text view containing the read more information with a link, or null if there is no link.
     */
    fun createReadMoreView(readMore: ReadMore): View? {
        // An empty link produces no view at all, rather than a label with nothing to open.
        if (readMore.link.isEmpty()) return null
        // The first character of the configured host is dropped before the read more path is
        // appended. The cast throws if the config value is not a String.
        val paywallDomain = (RemoteConfigReader.getValue(ConfigKey.PAYWALL_API_HOST) as String).drop(1)
        val link = paywallDomain + readMore.link

        val content = "<b>${readMore.prefix}</b>" +
                "<a href=\"$link\">${readMore.label}</a>"

        return inflateView(LayoutResources.detail_readmore).also {
            bindTextBlock(it, IdResources.readmore_text, content)
        }
    }

    /**
     * Creates a sponsor info box view from a [SponsorInfoBox] model.
     *
     * @param sponsorInfoBox The sponsor info box model.
     * @return The sponsor info box view, or null if no context is available.
     */
    fun createSponsorInfoBoxView(sponsorInfoBox: SponsorInfoBox): View? {
        val context = context ?: return null

        return SponsorInfoBoxView(sponsorInfoBox, context).apply {
            blockListener = this@DetailBlockFactory.blockListener
            render()
        }
    }
    /**
     * Inflates a view from a layout file.
     *
     * @param layoutId A layout identifier, one of the [LayoutResources] values.
     * @return A view generated from the inflated xml layout.
     */
    fun inflateView(layoutId: Int): View {
        // The container only supplies layout params because attachToRoot is false. The caller is
        // responsible for adding the view. rootContainer is used when there is no binding.
        val container = binding?.authorContainer ?: rootContainer
        return layoutInflater.inflate(layoutId, container, false)
    }

    /**
     * Bind the text to the text view which identifier has been provided.
     *
     * @param root The root of the view inside which the identifier view exists.
     * @param textViewId The identifier of the text view to which bind the text.
     * @param text The text to be bound to the text view. If the text is null
     * the view is hidden.
     */
    private fun bindTextBlock(root: View, textViewId: Int, text: String?): TextBlockView =
        root.findViewById<TextBlockView>(textViewId).also { view ->
            if (text != null) {
                // The listener and text are set only for non-null text. A null text leaves the
                // view untouched apart from hiding it.
                view.blockListener = this@DetailBlockFactory.blockListener
                view.setText(text)
                view.disableClickAccessibility()
            } else {
                // Hidden views still take part in the layout tree but take no space, so absent
                // signatures or texts leave no gap.
                view.isVisible = false
            }
        }

    /**
     * Creates a text view by binding the given text to a text view of a layout defined by a layout id.
     *
     * @param textBlock A text block model.
     * @param layoutId A layout resource identifier whose root is a text block view.
     * @param allowHtmlLinks Indicates if definitions found in the text may be turned into links.
     * @return A generic view containing the text information.
     */
    private fun createTextBlockView(textBlock: TextBlock, layoutId: Int, allowHtmlLinks: Boolean = true): View {
        val view = inflateView(layoutId)

        // The root of the layout must be a TextBlockView, or this cast throws.
        return (view as TextBlockView).apply {
            this.blockListener = this@DetailBlockFactory.blockListener
            this.setText(
                if (this@DetailBlockFactory.definitionTerms != null && allowHtmlLinks) linkDefinitions(textBlock.text) else textBlock.text
            )
        }
    }

    /**
     * Creates a web view from a [WebViewContent] model.
     *
     * @param content The web view content model.
     * @return The web view, or null if no context is available.
     */
    fun createWebView(content: WebViewContent): View? {
        val context = context ?: return null

        return DetailWebBlockView(context).apply {
            // The scroll view is null when no binding has been set.
            setNestedScrollView(binding?.scrollView)
            setBlockListener(this@DetailBlockFactory.blockListener)
            setWebViewContent(content)
            // The paywall flag exists only on Embed content. Other web content keeps the view's
            // default.
            if (content is Embed)
                setPaywall(content.isPaywall)
        }
    }

    private fun linkDefinitions(text: String): String {
        val regex = Regex("<a\\s+[^>]*?href\\s*=\\s*['\"][^'\"]*['\"][^>]*>(.*?)</a>")
        val textBeforeLinks = regex.split(text).toMutableList()
        val textLinks = regex.findAll(text).map(MatchResultMapper() as (MatchResult) -> String).toMutableList()
        var index = 0
        // Example: "A <a href='x'>B</a> C" splits into ["A ", " C"] with one link. Suppose the
        // term "C" of definition 7 is found in part 1. The parts become ["A ", " ", ""] and the
        // links become [old link, definition link].
        textParts@ while (index < textBeforeLinks.size) {
            val s = textBeforeLinks[index]
            // Words to lookup
            val definitionVariants = definitionTerms?.listIterator()
            while (definitionVariants?.hasNext() == true) {
                val definition = definitionVariants.next()
                // Terms are matched trimmed and by substring, so a term can match inside a longer
                // word. Only the first matching term of a definition is used.
                val wordToLookup = definition.terms?.firstOrNull { word -> s.contains(word.trim()) }
                if (wordToLookup != null) {
                    val linkedWord =
                        s.replaceFirst(wordToLookup.trim(), "<a href=\"definition://${definition.id}\">${wordToLookup.trim()}</a>")
                    val splitWithNewLink = regex.split(linkedWord)
                    val matchNewLink = regex.find(linkedWord)?.value
                    // The part itself contains no anchor, so adding one link should split it into
                    // exactly two pieces. If it does not, the text is left unchanged, but the
                    // definition is still removed below.
                    if (splitWithNewLink.size == 2 && matchNewLink != null) {
                        textBeforeLinks[index] = splitWithNewLink[0]
                        if (index < textLinks.size) textBeforeLinks.add(index + 1, splitWithNewLink[1])
                        else textBeforeLinks.add(splitWithNewLink[1])

                        textLinks.add(index, matchNewLink)
                    }
                    // Removing the definition is what makes the outer loop finish, since every
                    // match shrinks the list before the same part is scanned again.
                    definitionVariants.remove()
                    // The same part is looked up again with the remaining definitions
                    continue@textParts
                }
            }
            index++
        }
        val linkedText = StringBuilder()
        textBeforeLinks.forEachIndexed { index, s ->
            linkedText.append(s)
            if (index < textLinks.size) linkedText.append(textLinks[index])
        }
        return linkedText.toString()
    }

    companion object {
        @JvmStatic
        fun matchText(match: MatchResult): String = match.value
    }
}
