package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.google.gson.JsonObject;

import io.reactivex.Completable;

/**
 * Small requests the flows send on their own.
 */
public class NetworkHelper {

    /**
     * Tells the primary service the language of the top news the reader is looking at, as
     * {"language": iso} by PUT beside the home feed's token.
     */
    public static Completable updateLanguage(String languageIso) {
        JsonObject payload = new JsonObject();
        payload.addProperty("language", languageIso);

        Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
        return Completable.fromSingle(new JsonRequestHelper(service, "v1/homefeed/language")
                .setRequestBody(payload)
                .put());
    }
}
