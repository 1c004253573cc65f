/*
 * Builds an ad-block flow item from server JSON: one main newspaper issue plus optional back
 * issues, all kept as Newspaper entries in mItems. The constructor checks the block type and the
 * main issue id and throws a RuntimeException when either is unsupported or unusable. Back issues
 * are best effort: a bad entry is logged and never fails the block. createNewspaper turns an issue
 * id into a Newspaper using the primary service's id, and returns null when the issue, its date or
 * the service is missing.
 */
package com.evsanor.pressreader.android.reading.nativeflow.blocks;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AdBlock implements FlowBlock {
    private long mId;
    private List<Newspaper> mItems = new ArrayList<>();
    private String mToken;

    private Newspaper mNewspaper;

    AdBlock(JsonObject parentObject) {
        // With Gson, a missing "id" makes get return null, so getAsLong throws and the block is
        // rejected.
        mId = parentObject.get("id").getAsLong();
        mToken = JsonHelper.getAsString(parentObject, "token");

        JsonObject dataObject = JsonHelper.getAsJsonObject(parentObject, "data");

        // Only adBlockType 1 is accepted, and any other value makes the block unsupported.
        if (JsonHelper.getAsInt(dataObject, "adBlockType") != 1) {
            throw new RuntimeException("Not supported adblock block");
        }

        String issueId = JsonHelper.getAsString(dataObject, "issue");
        if (TextUtils.isEmpty(issueId)) {
            throw new RuntimeException("Invalid adblock data");
        }

        // The main newspaper becomes mItems[0], and getNewspaper returns that same object.
        mNewspaper = createNewspaper(Issue.createFromIssueId(issueId));
        if (mNewspaper == null) {
            throw new RuntimeException("Invalid adblock data");
        }
        mItems.add(mNewspaper);

        if (dataObject.has("backIssues")) {
            // One try covers the whole loop, so a malformed entry stops the remaining back issues
            // but keeps those already added.
            try {
                JsonArray issues = dataObject.getAsJsonArray("backIssues");
                if (issues != null && !issues.isJsonNull()) {
                    for (int i = 0; i < issues.size(); i++) {
                        Newspaper item = createNewspaper(Issue.createFromIssueId(issues.get(i).getAsString()));
                        // Back issues that cannot be built, because they have no date or there is
                        // no primary service, are skipped rather than added as nulls.
                        if (item != null) {
                            mItems.add(item);
                        }
                    }
                }
            } catch (Throwable tr) {
                Timber.e(tr);
            }
        }
    }

    /**
     * The date check comes first, so an issue that parses but has no date gives null without
     * looking up the service.
     */
    private static Newspaper createNewspaper(Issue issue) {
        if (issue != null && issue.getDate() != null) {
            Service service = ServiceLocator.getInstance().getServiceManager().getPrimaryService();
            if(service == null){
                return null;
            }

            Newspaper newspaper = new Newspaper();
            newspaper.setCid(issue.getCid());
            newspaper.setServiceId(service.getId());
            newspaper.latestIssueDate = issue.getDate();

            return newspaper;
        }
        return null;
    }

    @Override
    public int getType() {
        return TYPE_ADBLOCK;
    }

    @Override
    public long getItemId() {
        return mId;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    public List<Newspaper> getItems() {
        return mItems;
    }

    public Newspaper getNewspaper() {
        return mNewspaper;
    }
}
