package com.evsanor.pressreader.android.reading.nativeflow.comments;

import com.evsanor.pressreader.android.reading.smartflow.ArticleResult;
import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * The opinions related to the text being typed: each an opinion article (its id) with its title.
 */
public class RelatedOpinions extends ArrayList<RelatedOpinions.Opinion> {

    public static class Opinion {
        public final ArticleResult article;
        public final String title;

        public Opinion(ArticleResult article, String title) {
            this.article = article;
            this.title = title;
        }
    }

    /** From a JSON array of objects with "Id" and "Title" (any case); elements without an id are left out. */
    public static RelatedOpinions parse(JsonElement json) {
        RelatedOpinions opinions = new RelatedOpinions();
        if (json != null && json.isJsonArray()) {
            for (JsonElement element : (JsonArray) json) {
                if (!element.isJsonObject()) {
                    continue;
                }
                String id = JsonHelper.getAsStringIgnoreCase(element.getAsJsonObject(), "Id");
                if (id != null) {
                    opinions.add(new Opinion(new ArticleResult(id), JsonHelper.getAsStringIgnoreCase(element.getAsJsonObject(), "Title")));
                }
            }
        }
        return opinions;
    }
}
