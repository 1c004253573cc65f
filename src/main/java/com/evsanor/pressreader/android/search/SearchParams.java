package com.evsanor.pressreader.android.search;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * An article search: the text, the kind of content searched, and whatever the advanced-search
 * dialog of the text view adds. Its JSON form is what that dialog is opened with.
 */
public class SearchParams {

    private final JSONObject mParams = new JSONObject();

    public SearchParams(String text) {
        this(text, null);
    }

    public SearchParams(String text, String type) {
        try {
            mParams.put("text", text);
            if (type != null) {
                mParams.put("type", type);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getText() {
        return mParams.optString("text", "");
    }

    /** A value the advanced search added, or "" when it has none. */
    public String getDataParameter(String name) {
        return getDataParameter(name, "");
    }

    public String getDataParameter(String name, String defaultValue) {
        return mParams.optString(name, defaultValue);
    }

    /** Takes over every value of the data, replacing those of the same name. */
    public void extend(JSONObject data) throws JSONException {
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            mParams.put(key, data.get(key));
        }
    }

    @Override
    public String toString() {
        return mParams.toString();
    }
}
