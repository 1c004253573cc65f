package com.evsanor.pressreader.android.core.analytics.customprofiles;

import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A publisher's own analytics profile: which tracker (type 1 a web analytics tracker, 2 an audience
 * meter), its tracker id, the profile's version, and per event key ("issueOpen", "articleDetailed",
 * ...) the page template to report, with placeholders such as {cid}, {date}, {articleId}. Read from
 * JSON with the keys ArticleUtils writes back (Id, Type, TrackerId, Version) and Events.
 */
public class AnalyticProfile {

    public String id;
    public int type;
    public String trackerID;
    public long version;
    private final Map<String, String> events = new HashMap<>();

    public AnalyticProfile(JsonObject json) {
        id = JsonHelper.getFromKeys(json, null, "Id", "id");
        type = JsonHelper.getFromKeys(json, 0, 0, "Type", "type");
        trackerID = JsonHelper.getFromKeys(json, "", "TrackerId", "trackerId");
        version = JsonHelper.get(json, "Version", 0L);
        JsonObject eventsJson = JsonHelper.getAsJsonObjectFromKeys(json, "Events", "events");
        if (eventsJson != null) {
            for (Map.Entry<String, JsonElement> entry : eventsJson.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    events.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
    }

    /** The page template of the event, null when the profile does not report it. */
    public String getEvent(String key) {
        return events.get(key);
    }
}
