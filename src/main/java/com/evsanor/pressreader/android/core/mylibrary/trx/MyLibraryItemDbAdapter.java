/*
 * Maps MyLibraryItem objects to rows of one SQLite table and back to the database the
 * ServiceLocator's DatabaseHelper holds, fetched again on every call. insert gives the rowid that
 * later calls take as the item's id. update rewrites every column through toValues, while the
 * narrower updaters change only the columns they put. Write errors are logged and reported as -1
 * or false, or swallowed, and never thrown. Only the expiration-date formatting is serialized, on
 * the class lock. The download date goes through a per-thread formatter and needs no lock.
 */
package com.evsanor.pressreader.android.core.mylibrary.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.catalog.trx.BaseDbAdapter;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Static helpers for the my_library_items table (created by DatabaseHelper): one row per issue, book or
 * document of the library, keyed by rowid; MyLibraryCatalog reads the rows back by column name.
 * Dates are stored as text: the download date in sFormat, the expiration date in sDateTimeFormat.
 */
public final class MyLibraryItemDbAdapter extends BaseDbAdapter {

    public static final String TABLE_NAME = "my_library_items";

    /** Per thread, since SimpleDateFormat is not thread-safe. */
    public static final ThreadLocal<SimpleDateFormat> sFormat =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));

    /** One shared instance: this class formats under its lock, the catalog parses while it loads. */
    public static final SimpleDateFormat sDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private MyLibraryItemDbAdapter() {
    }

    private static SQLiteDatabase db() {
        return ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
    }

    /** Every row with its rowid. */
    public static Cursor getItems() {
        // rowid is named on its own because "*" does not return SQLite's implicit rowid column,
        // and readers need it as the item id.
        return getEntities(db(), TABLE_NAME, new String[]{"rowid", "*"}, null, null, null);
    }

    /** Stores the item and returns its new rowid, -1 on failure. */
    public static long insert(MyLibraryItem item) {
        try {
            // SQLiteDatabase.insert already returns -1 when the row is rejected, so a caught
            // exception and a refused row look the same to the caller.
            return db().insert(TABLE_NAME, null, toValues(item));
        } catch (Exception e) {
            Timber.e(e);
            return -1;
        }
    }

    /**
     * Rewrites all columns toValues produces, keyed by item.getId(). An item that was never
     * inserted, or whose insert returned -1, matches no row and gives false.
     */
    public static boolean update(MyLibraryItem item) {
        return update(item.getId(), toValues(item));
    }

    public static void delete(MyLibraryItem item) {
        try {
            // A missing row deletes nothing and is not reported; any failure is only logged.
            db().delete(TABLE_NAME, "rowid=?", new String[]{String.valueOf(item.getId())});
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * These one-column updaters leave every other stored value as it was, so they do not overwrite
     * fields another writer changed in the meantime.
     */
    public static boolean updateState(long id, int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        return update(id, values);
    }

    public static boolean updateCurrentPage(long id, int currentPageNumber) {
        ContentValues values = new ContentValues();
        values.put("current_page_number", currentPageNumber);
        return update(id, values);
    }

    public static boolean updateDownloadDate(MyLibraryItem item) {
        ContentValues values = new ContentValues();
        // A null date stores SQL NULL, which clears the column instead of leaving the old date.
        values.put("download_date", item.getDownloadDate() != null ? sFormat.get().format(item.getDownloadDate()) : null);
        return update(item.getId(), values);
    }

    public static boolean updateSize(MyLibraryItem item) {
        ContentValues values = new ContentValues();
        values.put("width", item.getWidth());
        values.put("height", item.getHeight());
        return update(item.getId(), values);
    }

    /** Writes the prevent-cleanup flag of each item in one transaction. */
    public static void updatePreventCleanup(List<? extends MyLibraryItem> items) {
        SQLiteDatabase db = db();
        try {
            // All items commit together. If any update throws, setTransactionSuccessful is skipped
            // and endTransaction rolls back the rows already written. An empty list commits
            // nothing.
            db.beginTransaction();
            for (MyLibraryItem item : items) {
                ContentValues values = new ContentValues();
                values.put("prevent_cleanup", item.isPreventCleanup() ? 1 : 0);
                // An id with no row updates zero rows without error, so such items are silently
                // skipped.
                db.update(TABLE_NAME, values, "rowid=?", new String[]{String.valueOf(item.getId())});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            db.endTransaction();
        }
    }

    private static boolean update(long id, ContentValues values) {
        try {
            // Succeeds only if at least one row matched. For example, updateState on a deleted
            // item's id returns false, as does any exception.
            return db().update(TABLE_NAME, values, "rowid=?", new String[]{String.valueOf(id)}) > 0;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * Booleans are stored as integers, for example true as 1 and false as 0.
     */
    private static int flag(boolean value) {
        return value ? 1 : 0;
    }

    private static ContentValues toValues(MyLibraryItem item) {
        ContentValues v = new ContentValues();
        v.put("issue_id", item.getIssueId());
        // Null title, country, language and service name are stored as empty strings, not NULL, so
        // readers of these columns get "" back.
        v.put("title", item.getTitle() != null ? item.getTitle() : "");
        v.put("pages_count", item.getPagesCount());
        v.put("enable_smart", flag(item.getEnableSmart()));
        v.put("parent_name", item.getParentName());
        v.put("country", item.getCountry() != null ? item.getCountry() : "");
        v.put("language", item.getLanguage() != null ? item.getLanguage() : "");
        v.put("state", item.getState());
        v.put("license_urls", item.getLicenseUrlsString());
        v.put("current_page_number", item.getCurrentPageNumber());
        v.put("certificate", item.getCertificateString());
        v.put("advice", flag(item.isAdvice()));
        v.put("is_right_to_left", flag(item.isRightToLeft()));
        // A null message id is stored as 0.
        v.put("message_id", item.getMessageId() != null ? item.getMessageId() : 0L);
        v.put("download_date", item.getDownloadDate() != null ? sFormat.get().format(item.getDownloadDate()) : null);
        // sDateTimeFormat is one shared instance, so code elsewhere that uses it must hold this
        // same class lock for the lock to keep calls from interleaving.
        synchronized (MyLibraryItemDbAdapter.class) {
            v.put("expiration_date", item.getExpirationDate() != null ? sDateTimeFormat.format(item.getExpirationDate()) : null);
        }
        v.put("prevent_cleanup", flag(item.isPreventCleanup()));
        v.put("service_name", item.getServiceName() != null ? item.getServiceName() : "");
        v.put("sound_disabled", item.getSoundDisabled());
        v.put("layout_version", item.getLayoutVersion());
        v.put("language_support", item.getIsLanguageSupported());
        v.put("is_opened", flag(item.isOpened()));
        v.put("is_smartflow_disabled", flag(item.isSmartFlowDisabled()));
        v.put("is_bookmarks_restricted", flag(item.isBookmarksRestricted()));
        v.put("is_page_printing_disabled", flag(item.isPagePrintingDisabled()));
        v.put("is_article_printing_disabled", flag(item.isArticlePrintingDisabled()));
        v.put("is_comments_disabled", flag(item.isCommentsDisabled()));
        v.put("is_article_email_sharing_disabled", flag(item.isArticleEmailSharingDisabled()));
        v.put("is_diggit_disabled", flag(item.isDiggitDisabled()));
        v.put("is_delicious_disabled", flag(item.isDeliciousDisabled()));
        v.put("is_facebook_disabled", flag(item.isFacebookDisabled()));
        v.put("is_twitter_disabled", flag(item.isTwitterDisabled()));
        v.put("is_livejournal_disabled", flag(item.isLivejournalDisabled()));
        v.put("is_wordpress_disabled", flag(item.isWordpressDisabled()));
        v.put("is_evernote_disabled", flag(item.isEvernoteDisabled()));
        v.put("is_instapaper_disabled", flag(item.isInstapaperDisabled()));
        v.put("is_onenote_disabled", flag(item.isOneNoteDisabled()));
        v.put("is_translation_disabled", flag(item.isTranslationDisabled()));
        v.put("is_translation_disabled_by_publisher", flag(item.isTranslationDisabledByPublisher()));
        v.put("is_copy_article_disabled", flag(item.isCopyArticleDisabled()));
        v.put("is_vote_disabled", flag(item.isVoteDisabled()));
        v.put("enc_type", item.EncryptionType);
        v.put("is_tracked", flag(item.isTracked()));
        v.put("parent_cid", item.getParentCid());
        v.put("supplement_name", item.getSupplementName());
        v.put("background_color", item.getBackgroundColor());
        v.put("width", item.getWidth());
        v.put("height", item.getHeight());
        v.put("message_date", item.getMessageDate());
        v.put("expunge_version", item.getExpungeVersion());
        v.put("sent_time", item.getSentTime());
        // With no type, the column is left out. An insert then gets the column's default and an
        // update keeps the earlier value. The stored value is the enum ordinal, so reordering that
        // enum changes how existing rows read back.
        if (item.getType() != null) {
            v.put("mylibrary_type", item.getType().ordinal());
        }
        // The storage directory is kept as an absolute path string, or NULL when the item has
        // none.
        v.put("base_dir", item.getBaseDir() != null ? item.getBaseDir().getAbsolutePath() : null);
        v.put("schedule", item.getSchedule());
        // The screenshot setting is stored under the column named disable_feature1.
        v.put("disable_feature1", item.getDisableScreenshot());
        v.put("additional_raw_data", item.getAdditionalRawData());
        v.put("is_sample_content", flag(item.isSample()));
        v.put("renew_error", flag(item.renewError()));
        return v;
    }
}
