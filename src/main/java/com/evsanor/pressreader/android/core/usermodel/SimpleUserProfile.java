/*
 * Holds a short public profile of a user, built either from a JSON element or from just a name and
 * a photo URL. The JSON constructor accepts two spellings of the same keys, capitalized or lower
 * camel case, and picks one set by whether a Nickname key is present. When the JSON has no
 * explicit current-user flag, it compares the account number with that of the primary service from
 * ServiceLocator to decide whether the profile is the signed-in account's.
 */
package com.evsanor.pressreader.android.core.usermodel;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

public class SimpleUserProfile {
    public String nickname;
    public String profileId;
    public boolean isPrivate;
    public String location;
    public String photoUrl;
    public boolean isFollowedByCurrentUser;
    public boolean isCurrentUser;

    /**
     * The element must be a JSON object, since getAsJsonObject is called on it, and Gson throws
     * for any other kind.
     */
    public SimpleUserProfile(JsonElement json) {
        this();
        if (json.getAsJsonObject().has("Nickname")) {
            this.isPrivate = JsonHelper.getAsBoolean(json, "IsProfilePrivate");
            this.nickname = JsonHelper.getAsString(json, "Nickname");
            // ProfileId wins over ProfileName; when neither key exists, profileId stays null.
            if(json.getAsJsonObject().has("ProfileId")){
                this.profileId = JsonHelper.getAsString(json, "ProfileId");
            }else if(json.getAsJsonObject().has("ProfileName")){
                this.profileId = JsonHelper.getAsString(json, "ProfileName");
            }
            this.photoUrl = JsonHelper.getAsString(json, "PhotoUrl");
            this.location = JsonHelper.getAsString(json, "Location");
            this.isFollowedByCurrentUser = JsonHelper.getAsBoolean(json, "FollowedByCurrentUser");
            // An explicit IsCurrentUser value is used as given. Otherwise, for example,
            // AccountNumber 42 with a primary service whose account number is 42 sets the flag,
            // while a different number, no primary service or no account key leaves it false.
            if(json.getAsJsonObject().has("IsCurrentUser")){
                this.isCurrentUser = JsonHelper.getAsBoolean(json,"IsCurrentUser");
            }else if (json.getAsJsonObject().has("AccountNumber")){
                if (ServiceLocator.getInstance().getServiceManager().getPrimaryService() != null){
                    long currentAccountNumber = ServiceLocator.getInstance().getServiceManager().getPrimaryService().getAccountNumber();
                    if(JsonHelper.getAsLong(json,"AccountNumber") == currentAccountNumber){
                        this.isCurrentUser = true;
                    }
                }
            }
        } else {
            // Same mapping as above with lower camel case keys, chosen whenever Nickname is
            // absent.
            this.isPrivate = JsonHelper.getAsBoolean(json, "isProfilePrivate");
            this.nickname = JsonHelper.getAsString(json, "nickname");
            if(json.getAsJsonObject().has("profileId")){
                this.profileId = JsonHelper.getAsString(json, "profileId");
            }else if(json.getAsJsonObject().has("profileName")){
                this.profileId = JsonHelper.getAsString(json, "profileName");
            }
            this.photoUrl = JsonHelper.getAsString(json, "photoUrl");
            this.location = JsonHelper.getAsString(json, "location");
            this.isFollowedByCurrentUser = JsonHelper.getAsBoolean(json, "followedByCurrentUser");
            if(json.getAsJsonObject().has("isCurrentUser")){
                this.isCurrentUser = JsonHelper.getAsBoolean(json,"isCurrentUser");
            }else if (json.getAsJsonObject().has("accountNumber")){
                if (ServiceLocator.getInstance().getServiceManager().getPrimaryService() != null){
                    long currentAccountNumber = ServiceLocator.getInstance().getServiceManager().getPrimaryService().getAccountNumber();
                    if(JsonHelper.getAsLong(json,"accountNumber") == currentAccountNumber){
                        this.isCurrentUser = true;
                    }
                }
            }
        }
    }

    private SimpleUserProfile() {

    }

    /**
     * The name serves as both profileId and nickname; the booleans stay false and location stays
     * null.
     */
    public SimpleUserProfile(String profileName, String photoUrl) {
        this.profileId = profileName;
        this.nickname = profileName;
        this.photoUrl = photoUrl;
    }


}
