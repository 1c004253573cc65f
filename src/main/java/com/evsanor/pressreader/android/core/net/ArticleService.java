package com.evsanor.pressreader.android.core.net;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;

import java.util.Collection;
import java.util.Map;

import io.reactivex.Single;

/**
 * The articles of the services as JSON: by id for the reading views, translated, and the whole
 * text of a downloaded issue.
 */
public class ArticleService {

    /**
     * The given articles as the view of that type shows them; every non-null param goes along as
     * a query parameter.
     */
    public static Single<JsonElement> getArticles(Service service, Collection<String> articleIds, String viewType, Map<String, String> params) {
        JsonRequestHelper helper = new JsonRequestHelper(service, "articles/GetItems")
                .appendQueryParameter("articles", TextUtils.join(",", articleIds))
                .appendQueryParameterIfNotNull("viewType", viewType);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                helper.appendQueryParameterIfNotNull(param.getKey(), param.getValue());
            }
        }
        return helper.get();
    }

    /**
     * The articles of the given long keys, translated into the language of that ISO code.
     */
    public static Single<JsonElement> getTranslatedArticles(Service service, Collection<String> longKeys, String languageIso) {
        return new JsonRequestHelper(service, "articles/GetItems")
                .appendQueryParameter("articles", TextUtils.join(",", longKeys))
                .appendQueryParameterIfNotNull("language", languageIso)
                .get();
    }

    /**
     * Same as getTranslatedArticles from the newer service: an array of the articles, with the
     * article fields of that version.
     */
    public static Single<JsonElement> getTranslatedArticlesV2(Service service, Collection<String> longKeys, int version, String languageIso) {
        return new JsonRequestHelper(service, "v1/articles/translations")
                .appendQueryParameter("articles", TextUtils.join(",", longKeys))
                .appendQueryParameter("version", String.valueOf(version))
                .appendQueryParameterIfNotNull("language", languageIso)
                .get();
    }

    /**
     * The articles of a downloaded issue, page by page ("Pages", each with its "Articles"), from
     * the issue's layout address.
     */
    public static Single<JsonElement> getIssueArticles(Service service, String layoutUrl) {
        return new JsonRequestHelper(service, "")
                .setBaseUrl(layoutUrl)
                .get();
    }
}
