/*
 * Wraps a campaign gift item as a feed block. The caller supplies the token, and the id is the
 * hash of the campaign id.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks

import com.evsanor.pressreader.android.reading.nativeflow.model.CampaignGiftItem

class CampaignGiftBlock(val data: CampaignGiftItem, override val token: String) : FlowBlock {
    override val itemId: Long
        get() = data.mCampaignId.hashCode().toLong()
    override val type: Int = FlowBlock.TYPE_CAMPAIGN_GIFT

}
