package com.evsanor.pressreader.android.radio.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.radio.model.RadioItem;

import timber.log.Timber;

/**
 * Static helpers for the newspaper_radio table: where the radio stopped in an issue (current section
 * and article) and which articles were opened, per service.
 */
public final class RadioItemDbAdapter {
    private static final String TABLE_NAME = "newspaper_radio";
    private static final String WHERE = "service_id=? AND issue_id=?";

    private RadioItemDbAdapter() {
    }

    /**
     * The saved rows of the item's issue for the service; null when the database cannot be read.
     */
    public static Cursor getData(long serviceId, RadioItem item) {
        try {
            return db().query(TABLE_NAME, null, WHERE, args(serviceId, item), null, null, null);
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }

    public static void insert(long serviceId, RadioItem item) {
        ContentValues values = values(item);
        values.put("service_id", serviceId);
        values.put("issue_id", item.getIssueId());
        try {
            db().insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void update(long serviceId, RadioItem item) {
        try {
            db().update(TABLE_NAME, values(item), WHERE, args(serviceId, item));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private static SQLiteDatabase db() {
        return ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
    }

    private static String[] args(long serviceId, RadioItem item) {
        return new String[]{String.valueOf(serviceId), item.getIssueId()};
    }

    /**
     * The opened article ids are kept as "[id1,id2]", the form the repository reads back.
     */
    private static ContentValues values(RadioItem item) {
        ContentValues values = new ContentValues();
        values.put("current_article", item.mCurrentArticle);
        values.put("current_section", item.mCurrentSection);
        values.put("opened_articles", "[" + TextUtils.join(",", item.mLicenseOpenedArticles) + "]");
        return values;
    }
}
