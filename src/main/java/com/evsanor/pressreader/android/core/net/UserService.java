/*
 * Builds JSON requests for user profiles, feeds and settings, and for follow and unfollow actions.
 * Most calls target the primary service from ServiceLocator; follow, unfollow and getUser use the
 * Service passed in. Follow and unfollow are POST requests that parse the returned follower info
 * and broadcast a UserFollowedEvent on RxBus. The other methods return the request's Single,
 * either raw or mapped into a profile object.
 */
package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.events.UserFollowedEvent;
import com.evsanor.pressreader.android.core.usermodel.Followers;
import com.evsanor.pressreader.android.core.usermodel.FullUserProfile;
import com.evsanor.pressreader.android.core.usermodel.SimpleUserProfile;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.rx.RxBus;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.net.URLEncoder;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

public class UserService {

    public static Single follow(final Service service, final String profileId) {
        return sendSimpleRequest(service, profileId, "follow");
    }

    public static Single getCurrentProfile() {
        final JsonRequestHelper helper = new JsonRequestHelper(
                ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "social/profiles/current");
        return helper.get();
    }

    /**
     * Returns the raw JSON of the same endpoint that getSimpleProfile maps into a profile.
     */
    public static Single getProfile(String userId) {
        final JsonRequestHelper helper = new JsonRequestHelper(
                ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "social/profiles/" + URLEncoder.encode(userId) + "/full");
        return helper.get();
    }

    public static Single<FullUserProfile> getUser(final Service service, final String userId) {
        final JsonRequestHelper helper = new JsonRequestHelper(
                service,
                "v2/users/" + URLEncoder.encode(userId) + "/full");

        // The mapping runs only when the request succeeds; bindUser fills in the fresh
        // FullUserProfile from the JSON.
        return helper.get().map(jsonElement -> {
            final FullUserProfile userProfile = new FullUserProfile();
            return userProfile.bindUser(jsonElement);
        });
    }

    /**
     * Asks for a page of up to maxElements items, starting from bookmarkId, filtered by types and
     * sent as the token parameter. The direction is fixed at 1. forSelf switches on the helper's
     * verification mode for the request.
     */
    public static Single getFeed(String userId, String bookmarkId, boolean forSelf, String types, int maxElements) {
        final JsonRequestHelper helper = new JsonRequestHelper(
                ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "social/profiles/" + URLEncoder.encode(userId) + "/feed")
                .appendQueryParameter("direction", "1")
                .appendQueryParameter("token", types)
                .appendQueryParameter("pageSize", String.valueOf(maxElements))
                .appendQueryParameter("bookmarkId", bookmarkId)
                .enablePrVerificationWithKey(forSelf);

        return helper.get();
    }

    public static Single getSimpleProfile(String userId) {
        final JsonRequestHelper helper = new JsonRequestHelper(
                ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "social/profiles/" + URLEncoder.encode(userId) + "/full");

        return helper.get()
                .map(jsonElement -> {
                    // Expects a JSON object with a SocialInfo member; the follow flag is read
                    // separately from the nested UserFollowers.IsFollowing path.
                    SimpleUserProfile profile = new SimpleUserProfile(jsonElement.getAsJsonObject().get("SocialInfo"));
                    profile.isFollowedByCurrentUser = JsonHelper.getAsBoolean(jsonElement, "UserFollowers.IsFollowing");
                    return profile;
                });
    }

    /**
     * Shared by follow and unfollow, with action as the last path segment. observeOn makes the
     * parsing and the event posting run on an io thread. The event is posted only after a
     * successful parse, carrying the updated Followers for the profile.
     */
    private static Single sendSimpleRequest(final Service service, final String profileId, final String action) {
        // Unlike the GET methods, profileId goes into the path without URL encoding.
        return new JsonRequestHelper(service, "social/profiles/" + profileId + "/" + action)
                .post()
                .observeOn(Schedulers.io())
                .map(jsonElement -> Followers.parse(jsonElement.getAsJsonObject().get("info")))
                .doOnSuccess(followers -> {
                    RxBus.getDefault().postEvent(new UserFollowedEvent(profileId, followers));
                });
    }

    public static Single unfollow(Service service, String profileId) {
        return sendSimpleRequest(service, profileId, "unfollow");
    }

    /**
     * Returns the raw JSON settings of the user signed in on the primary service.
     */
    public static Single userSettings() {
        final JsonRequestHelper helper = new JsonRequestHelper(
                ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "user/settings");
        return helper.get();
    }
}
