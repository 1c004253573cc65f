/*
 * Reads and clears the user's full-text-search history on the primary service, and fetches search
 * suggestions from it. Both readers turn a JSON array of strings into a list, wrapping each item
 * in Recommendation or SearchHistory. A null reply gives an empty list. The area constants are
 * distinct bits (1, 2, 4) and are sent as the SearchArea query parameter.
 */
package com.evsanor.pressreader.android.core.net;

import io.reactivex.Completable;
import io.reactivex.Single;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.search.SearchHistory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class FTSHistoryService {

    public static final int AREA_DEFAULT = 1;
    public static final int AREA_HOTSPOT = 2;
    public static final int AREA_OTHER = 4;

    /**
     * Holds one suggestion string. toString returns the value when it is non-empty and otherwise
     * falls back to Object's class-and-hash form.
     */
    public static class Recommendation {

        public String value;

        public Recommendation(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }

            return super.toString();
        }
    }

    /**
     * With SOURCE retention, the annotation is dropped at compile time and declares no allowed
     * values, so it marks area parameters without checking them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Area { }

    /**
     * Asks for up to maxCount suggestions that match pattern. Each array element must be a JSON
     * primitive, because getAsString is called on it.
     */
    public static Single<List<Recommendation>> getRecommendation(String pattern, int maxCount) {
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), "fts/GetRecommendation")
                .appendQueryParameter("pattern", pattern)
                .appendQueryParameter("rowCount", String.valueOf(maxCount))
                .get()
                .map(jsonElement -> {
                    List<Recommendation> recommendations = new ArrayList<>();
                    // A null reply keeps the empty list; a reply that is not an array throws from
                    // getAsJsonArray and fails the Single.
                    if (jsonElement != null) {
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        if (jsonArray != null) {
                            recommendations = new ArrayList<>(jsonArray.size());
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement je = jsonArray.get(i);
                                recommendations.add(new Recommendation(je.getAsString()));
                            }
                        }
                    }
                    return recommendations;
                });
    }

    /**
     * Clears the history of the given area and completes once the GET succeeds, dropping the
     * reply.
     */
    public static Completable remove(@Area int area) {
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), "fts/RemoveHistory")
                .appendQueryParameter("SearchArea", String.valueOf(area))
                .get()
                .ignoreElement();
    }

    /**
     * Works like getRecommendation but against the history endpoint, filtered by area and with
     * useContentProxy set, and wraps each string in SearchHistory.
     */
    public static Single<List<SearchHistory>> search(String pattern, @Area int area, int maxCount) {
        return new JsonRequestHelper(ServiceLocator.getInstance().getServiceManager().getPrimaryService(), "fts/GetHistory")
                .appendQueryParameter("useContentProxy", String.valueOf(true))
                .appendQueryParameter("SearchArea", String.valueOf(area))
                .appendQueryParameter("pattern", pattern)
                .appendQueryParameter("rowCount", String.valueOf(maxCount))
                .get()
                .map(jsonElement -> {
                    List<SearchHistory> searchHistories = new ArrayList<>();
                    if (jsonElement != null) {
                        JsonArray jsonArray = jsonElement.getAsJsonArray();
                        if (jsonArray != null) {
                            searchHistories = new ArrayList<>(jsonArray.size());
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement je = jsonArray.get(i);
                                searchHistories.add(new SearchHistory(je.getAsString()));
                            }
                        }
                    }
                    return searchHistories;
                });
    }
}
