/*
 * Wraps the endpoints for external sign-in and linked social profiles. getRequestKey yields the
 * "Key" string that authorizeExtAuth takes as requestKey and sends back together with the provider
 * token. authorizeToken and authorizePerson post their bodies directly and emit the raw reply.
 * externalSystems and unlinkAccount always use the primary service from ServiceLocator instead of
 * a Service argument.
 */
package com.evsanor.pressreader.android.core.net;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.socialSignIn.LinkedSocialProfile;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

public class ExternalSystemsService {

    /**
     * Posts {"Key": requestKey, "Data": {token, source, user}}, ignores the reply and emits
     * requestKey on success so callers can chain on it. Gson stores the null given for "user" as
     * JsonNull, so the property is still sent.
     */
    public static Single<String> authorizeExtAuth(
            Service service,
            String token,
            String provider,
            String requestKey) {

        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("token", token);
        dataObject.addProperty("source",  provider);
        dataObject.add("user", null);

        JsonObject bodyObject = new JsonObject();
        bodyObject.addProperty("Key", requestKey);
        bodyObject.add("Data", dataObject);

        return new JsonRequestHelper(service, "ExternalAuth/AuthorizeExtAuth")
                .setRequestBody(bodyObject)
                .post()
                .map(jsonElement -> requestKey);
    }


    public static Single<JsonElement> authorizePerson(Service service, JsonObject bodyObject) {
        return new JsonRequestHelper(service, "ExternalAuth/AuthPerson")
                .setRequestBody(bodyObject)
                .post();
    }

    /**
     * The username argument is sent under the "authType" property, and the two flags are sent as
     * JSON booleans.
     */
    public static Single<JsonElement> authorizeToken(
            Service service,
            String provider,
            String token,
            String username,
            boolean linkToCurrentAccount,
            boolean syncOnly) {

        JsonObject bodyObject = new JsonObject();
        bodyObject.addProperty("provider", provider);
        bodyObject.addProperty("token", token);
        bodyObject.addProperty("linkToCurrentAccount", linkToCurrentAccount);
        bodyObject.addProperty("authType", username);
        bodyObject.addProperty("syncOnly", syncOnly);

        return new JsonRequestHelper(service, "ExternalAuth/AuthorizeToken")
                .setRequestBody(bodyObject)
                .post();
    }

    /**
     * Reads the array of linked profiles and keys each one by its provider; when two entries share
     * a provider, the later one replaces the earlier. Any failure, including a reply that is not
     * an array, gives an empty map instead of an error.
     */
    public static Single<Map<String, LinkedSocialProfile>> externalSystems() {
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), "profile/ExternalSystems")
                .get()
                .map(jsonElement -> {
                Map<String, LinkedSocialProfile> socialProfileMap = new HashMap<>();
                JsonArray array = jsonElement.getAsJsonArray();
                for (JsonElement el : array) {
                    Gson gson = new Gson();
                    LinkedSocialProfile profile = gson.fromJson(el.toString(), LinkedSocialProfile.class);
                    socialProfileMap.put(profile.provider, profile);
                }
                return socialProfileMap;
            })
                .onErrorReturn(throwable -> new HashMap<>());
    }


    /**
     * Emits the "Key" string from the reply object; if the key is missing, the Single fails.
     */
    public static Single<String> getRequestKey(Service service) {
        return new JsonRequestHelper(service, "ExternalAuth/GetRequestKey")
                .get()
                .map(jsonElement -> {
                    JsonObject jo = jsonElement.getAsJsonObject();
                    return jo.get("Key").getAsString();
                });
    }

    /**
     * Unlinks a provider by sending a DELETE to its own path under profile/ExternalSystems, and
     * drops the reply.
     */
    public static Completable unlinkAccount(String provider) {
        return Completable.fromSingle(new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(),
                "profile/ExternalSystems/" + provider).delete());
    }
}
