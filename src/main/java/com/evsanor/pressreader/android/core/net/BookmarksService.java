/*
 * Resolves a direct link for an article, a page set, or a set of pages in a library issue. Each
 * branch issues one JSON request and extracts the "url" member through getUrl. An article takes
 * precedence over a page set, and a page set takes precedence over an issue.
 */
package com.evsanor.pressreader.android.core.net;

import androidx.annotation.NonNull;

import io.reactivex.functions.Function;

import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;

import java.util.Set;

import io.reactivex.Single;

public class BookmarksService {

    public static Single<String> directLink(Service service, Article article,
                                 Issue issue, PageSet pageSet, Set<Integer> pageNumbers) {

        if (article != null) {
                return new JsonRequestHelper(service,
                        String.format("v1/articles/%s/directlink/", article.getBaseLongArticleId()))
                        .get()
                        .map(getUrl());
        } else if (pageSet != null) {
            return PageSetService.directLink(pageSet.getId(), service)
                    .map(getUrl());
        } else if (issue != null && issue.getMyLibraryItem() != null){
            MyLibraryItem libraryItem = issue.getMyLibraryItem();
            // Looks for an existing page set in the issue's layout that matches the requested page
            // numbers.
            PageSet getPageSet = libraryItem.getLayout() != null
                    ? libraryItem.getLayout().getPageSet(pageNumbers)
                    : null;

            if (getPageSet == null) {
                // With no matching page set, the link is requested by issue id and page numbers.
                // After it arrives, the layout's page sets are reloaded and the URL passes through
                // unchanged.
                return PageSetService.directLink(service, issue.getId(), pageNumbers)
                        .map(getUrl())
                        .map( url -> {
                            if (libraryItem.getLayout() != null) {
                                libraryItem.getLayout().loadPageSets();
                            }
                            return url;
                });
            } else {
                return PageSetService.directLink(getPageSet.getId(), service)
                        .map(getUrl());
            }
        }

        // When no argument is usable, the result is an empty string rather than an error.
        return Single.just("");
    }

    @NonNull
    private static Function<JsonElement, String> getUrl() {
        // A response without a url member makes getAsString throw, which the Single reports as an
        // error.
        return jsonElement -> jsonElement.getAsJsonObject().get("url").getAsString();
    }
}
