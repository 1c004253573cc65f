package com.evsanor.pressreader.android.reading.nativeflow.vm

import com.evsanor.pressreader.android.reading.nativeflow.blocks.ArticleCardView

/**
 * One article card of a flow. Its view type starts as the card's and may be changed (a full-page
 * article after a section header gets its own type).
 */
class ArticleViewBlock(block: ArticleCardView) : ViewFlowBlock(block) {
    override var type: Int? = block.type
}
