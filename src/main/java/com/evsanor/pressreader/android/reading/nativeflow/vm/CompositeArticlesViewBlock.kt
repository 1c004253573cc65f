/*
 * Wraps a CompositeArticlesBlock in a ViewFlowBlock without adding any behaviour.
 */
package com.evsanor.pressreader.android.reading.nativeflow.vm

import com.evsanor.pressreader.android.reading.nativeflow.blocks.CompositeArticlesBlock

class CompositeArticlesViewBlock(block: CompositeArticlesBlock) : ViewFlowBlock(block) {

}
