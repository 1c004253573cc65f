package com.evsanor.pressreader.android.core.usermodel;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

/**
 * The followers of a profile, as a follow or unfollow answer reports them: how many there are and
 * whether the current user is one of them.
 */
public class Followers {
    public int count;
    public boolean isFollowing;

    /**
     * Reads "Count" and "IsFollowing" of the followers object.
     */
    public static Followers parse(JsonElement json) {
        Followers followers = new Followers();
        if (json != null && json.isJsonObject()) {
            followers.count = JsonHelper.getAsInt(json, "Count");
            followers.isFollowing = JsonHelper.getAsBoolean(json, "IsFollowing");
        }
        return followers;
    }
}
