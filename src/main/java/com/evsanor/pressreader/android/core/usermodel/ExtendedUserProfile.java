/*
 * Builds a user profile from a JSON response: the base class reads the shared fields, then the
 * constructor adds a background image id and, when the response yields a public-info object, binds
 * it with Gson into PublicInfo. PublicInfo takes its JSON keys from the @SerializedName values.
 */
package com.evsanor.pressreader.android.core.usermodel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import json.JsonHelper;

import profile.UserProfile;

public class ExtendedUserProfile extends UserProfile {
    /**
     * Stays null when no public-info object is found; otherwise any field whose key is absent is
     * left null by Gson.
     */
    public PublicInfo publicInfo;
    public String backgroundImageId;

    public ExtendedUserProfile(JsonElement response) {
        super(response);
        // The dotted path names the image id nested under the background settings and is passed
        // unchanged to JsonHelper.
        backgroundImageId = JsonHelper.getString(response, "BackgroundImageSettings.ImageId");

        JsonObject publicInfoObject = JsonHelper.getObject(response, "PublicInfo", "publicInfo");
        if (publicInfoObject != null) {
            // A fresh Gson binds each field by its @SerializedName key and skips JSON keys that
            // match no field.
            publicInfo = new Gson().fromJson(publicInfoObject, PublicInfo.class);
        }
    }

    public static class PublicInfo {
        @Expose
        @SerializedName(value = "Company")
        public String company;
        /**
         * Binds from either "Name" or "name"; if both appear, Gson keeps the last one read.
         */
        @Expose
        @SerializedName(value = "Name", alternate = {"name"})
        public String name;
        /**
         * The key is lowercase here, unlike its neighbours, so a "Title" key would not bind.
         */
        @Expose
        @SerializedName(value = "title")
        public String title;
        @Expose
        @SerializedName(value = "Website")
        public String website;
        @Expose
        @SerializedName(value = "Email")
        public String email;
        @Expose
        @SerializedName(value = "Tel")
        public String tel;
        @Expose
        @SerializedName(value = "Twitter")
        public String twitter;
        @Expose
        @SerializedName(value = "TwitterProfileLink")
        public String twitterProfileLink;
        @Expose
        @SerializedName(value = "TwitterUserName")
        public String twitterUserName;
        @Expose
        @SerializedName(value = "Facebook")
        public String facebook;
        @Expose
        @SerializedName(value = "FacebookProfileLink")
        public String facebookProfileLink;
        @Expose
        @SerializedName(value = "FacebookUserName")
        public String facebookUserName;
        @Expose
        @SerializedName(value = "Google")
        public String google;
        @Expose
        @SerializedName(value = "GoogleProfileLink")
        public String googleProfileLink;
        @Expose
        @SerializedName(value = "GoogleUserName")
        public String googleUserName;
    }
}
