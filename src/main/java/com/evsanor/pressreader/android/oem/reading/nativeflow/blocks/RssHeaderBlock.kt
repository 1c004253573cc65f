/*
 * Defines an RSS section header whose type 18 makes the hub factory build an
 * RssHeaderBlockViewHolder, with a mutable hideRssMenu flag.
 */
package com.evsanor.pressreader.android.oem.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.blocks.SectionHeaderBlock

class RssHeaderBlock(var hideRssMenu: Boolean,
                     ) : SectionHeaderBlock(SectionHeaderBlock.SectionType.RSS) {
    override val type: Int
        get() {
            return 18
        }
}
