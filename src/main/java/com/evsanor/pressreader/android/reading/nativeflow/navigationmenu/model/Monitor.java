/*
 * Represents a saved search monitor as a "see all" list item. The title is the search query. The
 * subtitle joins the author, a newspaper summary, a language summary and a top-story marker with
 * commas, skipping any part that is empty or unset.
 */
package com.evsanor.pressreader.android.reading.nativeflow.navigationmenu.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.util.List;

public class Monitor implements CommonSeeAllListItem {
    private long mId;
    private String mTitle;
    private boolean mIsTopStory;
    private String mSearchAuthor;
    private List<String> mNewspapers;
    private List<String> mLanguages;

    public Monitor(long id, String title) {
        this.mId = id;
        this.mTitle = title;
    }

    public Monitor(JsonObject json) {
        mId = JsonHelper.getAsLong(json, "id");
        mTitle = JsonHelper.getAsString(json, "searchQuery");
        // A topicTypeId of exactly 1 marks the monitor as a top-story topic; any other value
        // leaves it false.
        mIsTopStory = JsonHelper.getAsInt(json, "topicTypeId") == 1;
        mSearchAuthor = JsonHelper.getAsString(json, "searchAuthor");
        mNewspapers = JsonHelper.getAsStringList(JsonHelper.getAsJsonArray(json, "newspapers"));
        mLanguages = JsonHelper.getAsStringList(JsonHelper.getAsJsonArray(json, "languages"));
    }

    /**
     * Adds a separator only after existing text, so the first part is never preceded by a comma.
     */
    private void addComma(StringBuilder sb) {
        if (sb.length() > 0) {
            sb.append(", ");
        }
    }

    public long getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String buildSubTitle(Context context) {
        // For example, author "Smith", three newspapers, the single language "fr" and the
        // top-story flag give "Smith, 3 " plus the newspapers string, then "French" and the
        // top-news string, all comma-separated.
        StringBuilder sb = new StringBuilder();
        if (mSearchAuthor != null) {
            sb.append(mSearchAuthor);
        }
        if (!mNewspapers.isEmpty()) {
            addComma(sb);
            // Only the first id is looked up. Its title is used only when it is the single
            // newspaper; an unknown id yields an empty title.
            Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(mNewspapers.get(0));
            String title = "";
            if (mNewspapers.size() == 1) {
                title = newspaper != null ? newspaper.getTitle() : "";
            } else {
                title = mNewspapers.size() + " " + context.getString(R.string.newspapers);
            }
            sb.append(title);
        }
        if (!mLanguages.isEmpty()) {
            addComma(sb);
            // A single language code is shown as its display name in the default locale; several
            // are shown as a count with a label.
            sb.append((mLanguages.size() == 1)
                    ? new java.util.Locale(mLanguages.get(0)).getDisplayLanguage()
                    : mLanguages.size() + " " + context.getString(R.string.languages));
        }

        if (mIsTopStory) {
            addComma(sb);
            sb.append(context.getString(R.string.topnews_important));
        }
        return sb.toString();
    }

    @Override
    public String getSubTitle(Context context) {
        return buildSubTitle(context);
    }
}
