package com.evsanor.pressreader.android.reading.nativeflow.blocks;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.layout.article.LoaderFromJson;
import com.evsanor.pressreader.android.reading.nativeflow.model.CampaignGiftItem;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

/**
 * Builds the flow block of one feed item: {Id, Type, Data, token}. Type 1 is an article (its Data
 * the article JSON); an item whose data holds "adBlockType" is an ad block, one whose data names a
 * "CampaignId" a gift campaign. An object without a type is a bare article (the "Articles" array of
 * an items request). Anything else gives null.
 */
public class FlowBlockFactory {

    public FlowBlock createFlowObject(JsonObject jo) {
        JsonObject data = JsonHelper.getAsJsonObjectFromKeys(jo, "Data", "data");
        if (!jo.has("Type") && !jo.has("type")) {
            return new ArticleCardView(LoaderFromJson.parse(jo));
        }
        int type = JsonHelper.getFromKeys(jo, 0, 0, "Type", "type");
        String token = JsonHelper.getFromKeys(jo, (String) null, "token", "Token");
        if (type == 1) {
            // An article the server did not send the body of is left out.
            return data == null ? null : new ArticleCardView(LoaderFromJson.parse(data), null, null, token);
        }
        if (data != null && data.has("adBlockType")) {
            return new AdBlock(jo);
        }
        if (data != null && JsonHelper.getAsStringIgnoreCase(data, "CampaignId") != null) {
            return new CampaignGiftBlock(new CampaignGiftItem(data), token != null ? token : "");
        }
        return null;
    }
}
