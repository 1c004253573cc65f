/*
 * Searches the catalog for publications that match a filter, ordered by "rank desc", and maps each
 * result item to a Newspaper with title, cid and, when available, the date of its latest issue. A
 * null response or one without "items" gives an empty list. Date problems are handled per item:
 * they are logged, that newspaper keeps no date, and it is still added.
 */
package com.evsanor.pressreader.android.core.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import io.reactivex.Single;

public class SourcesService {

    public static Single getSources(String prefixFilter, int limit) {
        // The primary service comes from ServiceLocator on every call, not from a parameter.
        Service sd = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
        return new JsonRequestHelper(sd, "catalog/publications")
                .appendQueryParameter("orderBy", "rank desc")
                .appendQueryParameter("q", prefixFilter)
                .appendQueryParameter("limit", String.valueOf(limit))
                .get()
                .map(SourcesService::parseSources);
    }

    private static List parseSources(JsonElement jsonElement) throws Exception {
        List<Newspaper> newspapers = new ArrayList<>();
        if (jsonElement != null) {
            if (jsonElement.getAsJsonObject().has("items")) {
                JsonArray newspapersJson = jsonElement.getAsJsonObject().get("items").getAsJsonArray();
                if (!newspapersJson.isJsonNull()) {
                    // A new formatter is made on each parse, so the non-thread-safe
                    // SimpleDateFormat is never shared between threads. The pattern has no zone,
                    // so the default time zone applies.
                    SimpleDateFormat issueDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                    for (int i = 0; i < newspapersJson.size(); i++) {
                        JsonObject newspaperJson = newspapersJson.get(i).getAsJsonObject();
                        Newspaper newspaper = new Newspaper();
                        // "name" and "cid" are required. If either is missing, a
                        // NullPointerException ends the whole parse.
                        newspaper.setTitle(newspaperJson.getAsJsonPrimitive("name").getAsString());
                        newspaper.setCid(newspaperJson.getAsJsonPrimitive("cid").getAsString());
                        // The catch covers a missing "latestIssue", a missing "issueDate" and an
                        // unparsable date string. In each case latestIssueDate is left unset.
                        try {
                            String date = newspaperJson.getAsJsonObject("latestIssue").getAsJsonPrimitive("issueDate").getAsString();
                            Date issueDate = issueDateFormat.parse(date);
                            newspaper.latestIssueDate = issueDate;
                        } catch (Throwable e) {
                            Timber.e(e);
                        }
                        newspapers.add(newspaper);
                    }
                }
            }
        }

        return newspapers;
    }
}
