/*
 * Parses a JSON article body from the test resources with Gson and runs it through ContentMapper,
 * whose collaborators are real mappers. The test then checks each block by its position in the
 * result: paragraph with inline markup, heading, image, side infobox, bullet and ordered lists,
 * quote, note, separator, embed, tweet and read-more. The final size check makes sure nothing
 * extra was produced.
 */
package app.mapper

import app.content.Alignment
import app.content.Embed
import app.content.Heading
import app.content.Image2
import app.content.Infobox
import app.content.ListItem
import app.content.ListItemParagraph
import app.content.NoteBlock
import app.content.NoteState
import app.content.OrderedListItem
import app.content.Paragraph
import app.content.Quote
import app.content.ReadMore
import app.content.SeparatorBlock
import app.content.Tweet
import ch.welvalia.data.datasource.mapper.content.Content
import ch.welvalia.data.datasource.mapper.content.ContentMapper_Factory
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentMapperTest {

    /**
     * The generated factory's newInstance builds the mapper directly from these constructor
     * arguments, without a dependency graph.
     */
    private val mapper = ContentMapper_Factory.newInstance(
        HtmlTextMapper(TypeChecker(), UrlMapper()), AbstractImageMapper(UrlMapper(), TypeChecker()),
        ParagraphJoiner(), IframeMapper(), TweetMapper(), FlourishMapper(), AnchorMapper(), LinkMapper()
    )

    /**
     * Both non-null assertions fail the test at once if the fixture file is not on the test
     * classpath.
     */
    private fun body(): Content = Gson().fromJson(
        javaClass.classLoader!!.getResource("content/article-body.json")!!.readText(), Content::class.java
    )

    @Test
    fun articleBodyBecomesTheBlocksTheDetailScreenRenders() {
        val blocks = mapper.toContentBlocks(body())

        assertEquals(
            "Le Conseil fédéral <strong>a tranché</strong> <a href=\"https://news.example/suisse/article-2\"> lire</a>",
            (blocks[0] as Paragraph).text
        )
        assertEquals(Heading("Les réactions", 2), blocks[1])
        val image = blocks[2] as Image2
        assertEquals("https://assets.news.example/img/vote.jpg", image.url)
        assertEquals("Photo: Keystone", image.caption)
        // The side infobox takes its heading as header and the short paragraph after it.
        val infobox = blocks[3] as Infobox
        assertEquals(Alignment.LEFT, infobox.alignment)
        assertTrue(infobox.collapsible)
        assertEquals("En bref", infobox.header?.text)
        // The expected paragraph text starts with two U+202A characters, exactly as the mapper
        // emits them.
        assertEquals("\u202a\u202aCourt.", infobox.paragraph.text)
        assertEquals(ListItem(listOf(ListItemParagraph("Un"))), blocks[4])
        // The ordered list keeps its starting number 3 and holds both items in one block.
        assertEquals(OrderedListItem(3, listOf(ListItemParagraph("Trois"), ListItemParagraph("Quatre"))), blocks[5])
        assertEquals("Une citation", (blocks[6] as Quote).text)
        assertEquals(NoteBlock(12, NoteState.EXPANDED, "Contexte"), blocks[7])
        assertEquals(SeparatorBlock, blocks[8])
        // The embed keeps its height as the string "75%", not as a number.
        assertEquals(Embed(url = "https://video.example/embed/1", isIframe = true, height = "75%"), blocks[9])
        assertEquals(Tweet("123"), blocks[10])
        assertEquals(ReadMore("A lire: ", "le dossier", "/dossier"), blocks[11])
        // Twelve blocks in total, so the mapper adds nothing beyond the ones checked above.
        assertEquals(12, blocks.size)
    }
}
