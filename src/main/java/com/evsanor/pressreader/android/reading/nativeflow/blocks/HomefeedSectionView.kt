/*
 * A section header for a home-feed section, titled from that section and given the home-feed
 * section type.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection

class HomefeedSectionView(val homeFeedSection: HomeFeedSection) : SectionView(homeFeedSection.title) {
    override val type: Int = FlowBlock.TYPE_SECTION_HOMEFEED
}
