package app.content

import app.links.addLineBreakTag
import app.links.prependLtrMark

interface TextBlock2 : ContentBlock {
    var text: String

    abstract class TextAppender {
        companion object {
            /**
             * Takes the current text from a TextBlock and appends the trimmed append text
             * underneath with line break tags if there is text already. The left to right
             * mark is prepended to the text if it is empty and to the appended text.
             * @param textBlock The text block that needs to be appended to.
             * @param append The new text that should be appended.
             */
            fun appendText(textBlock: TextBlock2, append: String) {
                // Two line break tags separate new text from existing text, leaving one blank
                // line.
                if (textBlock.text.length > 0) {
                    textBlock.text = textBlock.text.addLineBreakTag().addLineBreakTag()
                }

                // True only when the text was empty on entry, because the step above keeps
                // non-empty text non-empty.
                if (textBlock.text.length == 0) {
                    textBlock.text = textBlock.text.prependLtrMark()
                }

                // The append is trimmed first; a blank append still adds the mark and any line
                // breaks.
                textBlock.text += append.trim().prependLtrMark()
            }
        }
    }
}
