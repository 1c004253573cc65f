/*
 * Requests the ManageSubscription case of a behaviour profile from the primary service and returns
 * the action in its "actions" array whose name is "manage".
 */
package com.evsanor.pressreader.android.core.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.di.ServiceLocator;

import io.reactivex.Single;

public class BehaviourProfilesService {
    public static Single<JsonObject> manageSubscription(String behaviourProfileId) {
        String url = "subscriptions/behaviourprofiles/"+ behaviourProfileId +"/cases/ManageSubscription";
        JsonRequestHelper jsonRequestHelper = new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), url);
        // The first matching action wins. If none matches, the mapper returns null, and RxJava 2
        // turns that into an error instead of a value.
        return jsonRequestHelper.get().map(rawAction -> {
            JsonObject result = null;
            for(JsonElement each : rawAction.getAsJsonObject().getAsJsonArray("actions")) {
                JsonObject action = each.getAsJsonObject();
                if ("manage".equals(action.get("name").getAsString())) {
                    result = action;
                    break;
                }
            }
            return result;
        });
    }
}
