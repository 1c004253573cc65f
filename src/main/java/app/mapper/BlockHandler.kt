package app.mapper

import app.content.ContentBlock
import ch.welvalia.data.datasource.mapper.content.Content

/**
 * A mapper that gathers several content nodes into one block ([MedaillonMapper], [InfoboxMapper]).
 */
interface BlockHandler {
    /**
     * Takes the node when it belongs to the block being gathered; returns false to let the caller map it.
     */
    fun handle(blocks: ArrayList<ContentBlock>, content: Content): Boolean

    /**
     * Adds the block being gathered, if any, to blocks.
     */
    fun flush(blocks: ArrayList<ContentBlock>)
}
