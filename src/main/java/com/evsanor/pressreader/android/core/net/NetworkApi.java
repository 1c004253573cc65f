package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RelatedOpinions;
import com.evsanor.pressreader.android.reading.smartflow.ArticleResult;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonObject;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Opinion calls of the primary service: posting an opinion and finding those related to a text.
 */
public class NetworkApi {

    /** Posts an opinion (its subject and body); the answer names the new opinion article. */
    public static Single<ArticleResult> post(String query, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("title", query);
        body.addProperty("text", text);
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), "social/opinions")
                .setRequestBody(body)
                .post()
                .map(json -> new ArticleResult(JsonHelper.getAsStringIgnoreCase(json, "Id")))
                .subscribeOn(Schedulers.io());
    }

    /** The opinions related to the typed text. */
    public static Single<RelatedOpinions> related(String query) {
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), "social/opinions/related")
                .appendQueryParameter("text", query)
                .get()
                .map(RelatedOpinions::parse)
                .subscribeOn(Schedulers.io());
    }
}
