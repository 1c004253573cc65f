/*
 * Reads and writes the SQLite "newspapers" catalog table. Reads start from a NewspaperFilter.
 * filterLoadCursor picks joins and columns and calls buildWhereClause for the WHERE text and its
 * bind values. getNewspapers maps the rows to Newspaper objects. The private filter method then
 * merges rows that share a cid across services, folds supplements, weights featured titles,
 * attaches night editions, adds supplement counts and groups titles. The count, category,
 * language, country and type queries reuse buildWhereClause, so one filter selects the same
 * newspapers everywhere. Work checks an optional SingleEmitter between steps and returns an empty
 * list once it is disposed. Writes use deleteAll and insertNewspapers per service, plus targeted
 * UPDATE calls.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evsanor.pressreader.android.core.Optional;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.ServiceManager;
import com.evsanor.pressreader.android.core.catalog.Category;
import com.evsanor.pressreader.android.core.catalog.Country;
import com.evsanor.pressreader.android.core.catalog.Language;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilterKt;
import com.evsanor.pressreader.android.core.catalog.NewspaperGroup;
import com.evsanor.pressreader.android.core.catalog.NightEditionRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.SingleEmitter;

/**
 * One shared instance. getRaw and getEntities come from BaseDbAdapter; every query here treats a
 * null cursor from them as "no rows" and returns an empty or zero result rather than failing.
 */
@Singleton
public class NewspaperDbAdapter extends BaseDbAdapter {

    /**
     * The name is also used as the column qualifier ("newspapers.cid") in the generated SQL.
     * filterLoadCursor hard-codes "newspapers" in its join strings, so renaming the table means
     * editing those strings too.
     */
    public static final String TABLE_NAME = "newspapers";
    /**
     * When a filter's column list holds exactly this text, filterLoadCursor emits it unqualified.
     * Without that, it would become "newspapers.COUNT(*)", which is not valid SQL. getCount relies
     * on this.
     */
    private static final String COLUMN_COUNT = "COUNT(*)";
    /**
     * Alias for my_library_recent_orders.issue_date, selected only in Recently mode. getNewspapers
     * prefers a non-zero value here over date_latest when setting latestIssueDate.
     */
    private static final String COLUMN_RECENTLY_DATE = "recently_date";
    /**
     * getNewspapers reads this column instead of service_id when the cursor contains it.
     * filterLoadCursor never selects it, so its queries always use service_id.
     */
    private static final String COLUMN_RECENTLY_SERVICE_ID = "recently_service_id";
    /**
     * Alias for the per-context order taken from newspapers_to_categories or newspaper_edition.
     * When it is in the cursor, getNewspapers uses it as the item's order in place of order_num.
     */
    private static final String CONTEXT_ORDER = "context_order";

    /**
     * The primary key is (service_id, cid), so one cid may have one row per service. This is why
     * the read path merges rows by cid. Every NOT NULL column must get a value from
     * insertNewspapers, or the insert fails; for example, an absent country code is written as ""
     * rather than left unbound.
     */
    public static final String CREATE_TABLE = "CREATE TABLE "
            + TABLE_NAME
            + " ("
            + Columns.SERVICE_ID + " INTEGER NOT NULL,"
            + Columns.CID + " TEXT NOT NULL,"
            + Columns.TITLE + " TEXT NOT NULL,"
            + Columns.PARENT_NAME + " TEXT,"
            + Columns.READING_ALLOWED + " INTEGER NOT NULL,"
            + Columns.PRINTING_ALLOWED + " INTEGER NOT NULL,"
            + Columns.EXPORT_ALLOWED + " INTEGER NOT NULL,"
            + Columns.ENABLE_SMART + " INTEGER NOT NULL,"
            + Columns.BACKGROUND_COLOR + " INTEGER NOT NULL,"
            + Columns.MEDIA + " TEXT NOT NULL,"
            + Columns.IS_RIGHT_TO_LEFT + " INTEGER NOT NULL,"
            + Columns.RATE + " INTEGER NOT NULL,"
            + Columns.SUPPLEMENT_NAME + " TEXT,"
            + Columns.SCHEDULE + " TEXT NOT NULL,"
            + Columns.SUBSCRIBED + " INTEGER NOT NULL,"
            + Columns.COUNTRY_ISO_CODE + " TEXT NOT NULL,"
            + Columns.TITLE_IS_FREE + " INTEGER,"
            + Columns.TITLE_IS_FAVORITE + " INTEGER,"
            + Columns.LANGUAGE + " TEXT NOT NULL,"
            + Columns.PARENT_CID + " TEXT,"
            + Columns.TYPE + " INTEGER,"
            + Columns.ORDER + " INTEGER,"
            + Columns.REGIONAL_PARENT_CID + " TEXT,"
            + Columns.REGIONAL_PARENT_NAME + " TEXT,"
            + Columns.IS_LANGUAGE_SUPPORTED + " INTEGER,"
            + Columns.LANGUAGE_ISO + " TEXT NOT NULL,"
            + Columns.DATE_LATEST + " INTEGER,"
            + Columns.DATE_ACTIVATED + " INTEGER,"
            + Columns.PREVIEW_WIDTH + " INTEGER,"
            + Columns.PREVIEW_HEIGHT + " INTEGER,"
            + Columns.LAYOUT_VERSION + " INTEGER,"
            + Columns.RADIO_DISABLED + " INTEGER,"
            + Columns.EXPUNGE_VERSION + " TEXT,"
            + Columns.ISSUE_VERSION + " INTEGER,"
            + Columns.TITLE_IS_FEATURED + " INTEGER,"
            + Columns.FEATURED_ORDER + " INTEGER,"
            + Columns.ALTERNATIVE_NAME + " TEXT,"
            + Columns.SLUG + " TEXT,"
            + Columns.VISIBILITY + " INTEGER,"
            + "CONSTRAINT primary_key_constraint PRIMARY KEY (" + Columns.SERVICE_ID + "," + Columns.CID + ")"
            + ");";

    /**
     * Default projection used by filterLoadCursor when the filter names no columns. It leaves out
     * reading_allowed, printing_allowed, export_allowed, media, is_right_to_left, subscribed,
     * regional_parent_name and visibility. getNewspapers skips any column missing from the cursor,
     * so those fields are not filled from default queries.
     */
    public static final String[] LOCALSTORE_COLUMNS = {
            Columns.SERVICE_ID,
            Columns.CID,
            Columns.TITLE,
            Columns.PARENT_NAME,
            Columns.RATE,
            Columns.SUPPLEMENT_NAME,
            Columns.COUNTRY_ISO_CODE,
            Columns.TITLE_IS_FREE,
            Columns.TITLE_IS_FAVORITE,
            Columns.LANGUAGE,
            Columns.PARENT_CID,
            Columns.REGIONAL_PARENT_CID,
            Columns.TYPE,
            Columns.ORDER,
            Columns.LANGUAGE_ISO,
            Columns.DATE_LATEST,
            Columns.DATE_ACTIVATED,
            Columns.PREVIEW_WIDTH,
            Columns.PREVIEW_HEIGHT,
            Columns.LAYOUT_VERSION,
            Columns.ISSUE_VERSION,
            Columns.EXPUNGE_VERSION,
            Columns.RADIO_DISABLED,
            Columns.TITLE_IS_FEATURED,
            Columns.FEATURED_ORDER,
            Columns.IS_LANGUAGE_SUPPORTED,
            Columns.ENABLE_SMART,
            Columns.SCHEDULE,
            Columns.ALTERNATIVE_NAME,
            Columns.SLUG,
            Columns.BACKGROUND_COLOR
    };

    /**
     * Each entry is a separate single-column CREATE INDEX statement on a column of CREATE_TABLE,
     * so they can only run after the table exists. Names follow the pattern
     * newspapers_idx_by_<column name>.
     */
    public static final String[] CREATE_INDEXES = new String[] {
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.LANGUAGE_ISO + " ON " + TABLE_NAME + "(" + Columns.LANGUAGE + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.CID + " ON " + TABLE_NAME + "(" + Columns.CID + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.PARENT_CID + " ON " + TABLE_NAME + "(" + Columns.PARENT_CID+ ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.COUNTRY_ISO_CODE + " ON " + TABLE_NAME + "(" + Columns.COUNTRY_ISO_CODE + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.TITLE_IS_FREE + " ON " + TABLE_NAME + "(" + Columns.TITLE_IS_FREE + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.TITLE_IS_FAVORITE + " ON " + TABLE_NAME + "(" + Columns.TITLE_IS_FAVORITE + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.RATE + " ON " + TABLE_NAME+ "(" + Columns.RATE + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.TITLE + " ON " + TABLE_NAME + "(" + Columns.TITLE+ ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.TITLE_IS_FEATURED + " ON " + TABLE_NAME + "(" + Columns.TITLE_IS_FEATURED+ ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_" + Columns.ALTERNATIVE_NAME + " ON " + TABLE_NAME + "(" + Columns.ALTERNATIVE_NAME+ ");",
    };

    /**
     * Used only by getServices, to turn stored service ids back into Service objects; ids it
     * cannot resolve are dropped.
     */
    private final ServiceManager mServiceManager;
    /**
     * Consulted by replaceWithNightEditions to map a cid to its night-edition cid.
     */
    private final NightEditionRepository mNightEditionRepository;
    /**
     * Read by buildWhereClause to decide whether the visibility=1 restriction applies for the
     * current app build.
     */
    private final AppConfiguration mAppConfiguration;
    /**
     * Turns newspaper_group cursors into NewspaperGroup objects, both for the group filter in
     * buildWhereClause and for grouping in addAdditionalData.
     */
    private final NewspaperGroupDbAdapter mNewspaperGroupDbAdapter;

    /**
     * Qualifies every column with the table name. This keeps "cid" and "service_id" unambiguous
     * when the query also joins link tables that have columns of the same names.
     */
    private void buildWhereClause(@NonNull final NewspaperFilter filter, @NonNull final StringBuilder where,
                                  @NonNull final List<String> params) {
        buildWhereClause(filter, where, params, TABLE_NAME);
    }

    /**
     * Unqualified variant, for queries where newspapers is the only table with a service_id
     * column. Joined queries pass a qualified field to the two-argument overload instead.
     */
    public static String getServicesSelection(Long[] servicesIds) {
        return getServicesSelection(servicesIds, Columns.SERVICE_ID);
    }

    /**
     * Runs with no emitter, so isUnsubscribed is always false and the full pipeline always
     * completes.
     */
    public List<Newspaper> filter(@NonNull final NewspaperFilter filter) {
        return filter(filter, null);
    }

    /**
     * With checkRegion and getNested both false, this returns the children of the filter's
     * category, or the top-level categories (parent_name is null) when no category is set.
     */
    public List<Category> getCategories(@NonNull final NewspaperFilter filter) {
        return getCategories(filter, false);
    }

    /**
     * Each ISO code appears once. WHERE applies the service selection to each row before
     * grouping, and rows are ordered by language name in SQL.
     */
    public List<Language> getLanguages(Long[] serviceIds) {

        List<Language> result = new ArrayList<>();

        // The query groups only by language_iso while also selecting language. SQLite takes the
        // language name from one row of each group, so two spellings of a language under one ISO
        // code produce a single entry.
        Cursor cursor = getRaw("SELECT "
                + Columns.LANGUAGE + ", "
                + Columns.LANGUAGE_ISO
                + " FROM " + TABLE_NAME
                + " WHERE " + getServicesSelection(serviceIds)
                + " GROUP BY " + Columns.LANGUAGE_ISO
                + " ORDER BY " + Columns.LANGUAGE, null);

        // A null cursor gives an empty list, never null.
        if(cursor == null) {
            return result;
        }

        try{
            int indexLanguage = cursor.getColumnIndex(Columns.LANGUAGE);
            int indexIsoCode = cursor.getColumnIndex(Columns.LANGUAGE_ISO);

            while (cursor.moveToNext()) {
                result.add(new Language(cursor.getString(indexLanguage), cursor.getString(indexIsoCode)));
            }

        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * Searches every service (no Service is passed) and lowercases the cid. Rows for the same cid
     * in several services come back merged into one item.
     */
    public Newspaper getNewspaper(String cid) {
        return getNewspaper(null, cid);
    }

    /**
     * A limit of 0 means no limit; see the limit check at the end of the row loop.
     */
    public List<Newspaper> getNewspapers(Cursor cursor, SingleEmitter<?> disposable) {
        return getNewspapers(cursor, 0, disposable);
    }

    /**
     * Counts distinct cids for these services. The skip-supplements flag makes buildWhereClause
     * keep only rows whose cid equals their parent_cid, as long as no keyword, cid or cid list is
     * set on the filter.
     */
    public int getNewspapersCount(List<Service> services) {
        NewspaperFilter newspaperFilter = NewspaperFilterKt.createEmptyFilter();
        newspaperFilter.setServices(services);
        newspaperFilter.setSkipSupplementsSelection(true);
        return getNewspapersCount(newspaperFilter);
    }

    // Joins cids for an IN ('...') list, doubling single quotes so they stay inside the literals.
    private static String joinCids(Iterable<String> cids) {
        List<String> escaped = new ArrayList<>();
        for (String cid : cids) {
            escaped.add(cid == null ? null : cid.replace("'", "''"));
        }
        // Worked example: cids a and o'b become a','o''b. The caller wraps this in IN ('...'),
        // giving IN ('a','o''b'). An empty iterable gives IN (''), which matches no real cid.
        return TextUtils.join("','", escaped);
    }

    /**
     * Appends " AND ..." conditions to where and pushes bind values onto params in the same order
     * as the '?' placeholders it writes. Callers that add their own placeholders must put those
     * values into params at the point where their text sits. filterLoadCursor adds its join
     * parameter before calling; getCategories adds its parent_name parameter after. The same
     * filter always yields the same clause, so list and count queries stay consistent.
     */
    private void buildWhereClause(@NonNull final NewspaperFilter filter, @NonNull final StringBuilder where,
                                  @NonNull final List<String> params, String prefix) {
        // Guarantees that every appended " AND ..." has something on its left. Callers that start
        // with a service selection already have "1=1 " or a "( ... )" group there.
        if (where.length() == 0) {
            where.append(" 1=1 ");
        }

        // Group names are resolved to cids through newspaper_group rows of the selected services.
        // If no group row exists, "1!=1" is appended and the method returns at once, so the query
        // matches nothing and no later condition is added.
        if (!TextUtils.isEmpty(filter.getGroup())) {
            String sql = "SELECT * FROM newspaper_group WHERE name=? AND "
                    + getServicesSelection(filter.getServicesIds(), "newspaper_group.service_id");
            List<NewspaperGroup> groups = mNewspaperGroupDbAdapter.load(getRaw(sql, new String[] {filter.getGroup()}));
            // An empty group lookup must stop here. Otherwise the IN list below would be "in ()",
            // and the rest of the filter would still be applied.
            if (groups.isEmpty()) {
                where.append(" AND 1!=1 ");
                return;
            } else {
                // One '?' per cid across all matching groups. Example: groups [a,b] and [c] give
                // "in (?,?,?)" with params a, b, c appended in that order. A cid listed in two
                // groups is bound twice.
                ArrayList<String> list = new ArrayList<>();
                for (NewspaperGroup newspaperGroup : groups) {
                    for (int i = 0; i < newspaperGroup.cids.size(); i++) {
                        list.add("?");
                    }
                    params.addAll(newspaperGroup.cids);
                }
                where.append(" AND " + prefix + "." + NewspaperDbAdapter.Columns.CID + " in (" + TextUtils.join(",", list) + ") ");
            }
        }

        // An exact cid (lowercased), or else a cid list (inlined and escaped through joinCids), is
        // used only when there is no keyword. In both cases only the service, group and cid
        // conditions apply; language, type, country, category, mode and visibility are all in the
        // final else branch and are skipped.
        if (!TextUtils.isEmpty(filter.getCid()) && TextUtils.isEmpty(filter.getFilterKeyword())) {
            params.add(filter.getCid().toLowerCase());
            where.append(" AND ")
                    .append(prefix)
                    .append(".")
                    .append(Columns.CID)
                    .append("=?");
        } else if (!filter.getCidList().isEmpty() && TextUtils.isEmpty(filter.getFilterKeyword())) {
            where.append(" AND ")
                    .append(prefix)
                    .append(".")
                    .append(Columns.CID)
                    .append(" IN ('")
                    .append(joinCids(filter.getCidList()))
                    .append("') ");
        } else {
            // Only in builds where isKyoskoymas() is true, and only for general listings: a filter
            // with a cid, an edition parent or a parent item still sees rows whose visibility is
            // 0. updateVisibilityOrder writes this column.
            if (mAppConfiguration.getAppBuild().isKyoskoymas() && filter.getCid() == null && filter.getParentForEditions() == null && filter.getParentItem() == null) {
                where.append(" AND ")
                        .append(prefix)
                        .append(".")
                        .append(Columns.VISIBILITY)
                        .append("=1");
            }

            // Hot-spot cids are inlined the same way as the cid list. Unlike that list, they
            // combine with every other condition in this branch.
            if (!filter.getFeaturedByHotSpotCidList().isEmpty()) {
                where.append(" AND ")
                        .append(prefix)
                        .append(".")
                        .append(Columns.CID)
                        .append(" IN ('")
                        .append(joinCids(filter.getFeaturedByHotSpotCidList()))
                        .append("') ");
            }

            // Supplement listing for a non-group parent: the cids come from newspaper_supplement
            // rows whose parent_cid is the parent's cid. This lookup has no service restriction.
            if (filter.getParentItem() != null && !filter.getParentItem().isGroup()) {
                Cursor cursor = getRaw("SELECT cid  FROM newspaper_supplement WHERE parent_cid=?",
                        new String[] {filter.getParentItem().getCid()});
                // If the lookup cursor is null, no cid restriction is added at all, so the listing
                // is not narrowed to the parent's supplements.
                if (cursor != null) {
                    HashSet<String> cids = new HashSet<>();
                    // With a keyword, the parent's own cid is added so a search inside the parent
                    // can also hit the parent. The HashSet removes duplicate cids before joinCids.
                    if (!TextUtils.isEmpty(filter.getFilterKeyword())) {
                        cids.add(filter.getParentItem().getCid());
                    }
                    try {
                        while (cursor.moveToNext()) {
                            cids.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                    }
                    where.append(" AND ")
                            .append(prefix)
                            .append(".")
                            .append(Columns.CID)
                            .append(" IN ('")
                            .append(joinCids(cids))
                            .append("') ");
                }

                // Without filterSupplements or a keyword, the supplement listing stops here:
                // language, type, country, category and mode are ignored. filter() later asks for
                // the same listing with filterSupplements set, to learn which supplements meet
                // those criteria.
                if (!filter.getFilterSupplements() && TextUtils.isEmpty(filter.getFilterKeyword())) {
                    return;
                }
            }

            // Example: keyword "Times" becomes the pattern "%times%", bound three times, for
            // title, alternative_name and cid. Without a keyword but with
            // skipSupplementsSelection, only rows whose cid equals their parent_cid remain. For
            // example, cid "x" with parent "x" is kept, "x2" with parent "x" is dropped, and a
            // NULL parent_cid never compares equal.
            if (!TextUtils.isEmpty(filter.getFilterKeyword())) {
                String likeWord = String.format("%%%s%%", filter.getFilterKeyword().toLowerCase());
                where.append(" AND (")
                        .append(prefix)
                        .append(".")
                        .append(NewspaperDbAdapter.Columns.TITLE)
                        .append(" LIKE ?");
                params.add(likeWord);
                where.append(" OR ")
                        .append(prefix)
                        .append(".")
                        .append(NewspaperDbAdapter.Columns.ALTERNATIVE_NAME)
                        .append(" LIKE ?");
                params.add(likeWord);
                where.append(" OR ")
                        .append(prefix)
                        .append(".")
                        .append(NewspaperDbAdapter.Columns.CID)
                        .append(" LIKE ?)");
                params.add(likeWord);
            } else if (filter.getSkipSupplementsSelection()) {
                where.append(" AND ")
                        .append(prefix)
                        .append(".")
                        .append(Columns.CID)
                        .append("=")
                        .append(prefix)
                        .append(".")
                        .append(Columns.PARENT_CID);
            }

            // The ISO name is lowercased before binding, so stored language_iso values are
            // expected in lowercase.
            if (filter.getLanguage() != null && !TextUtils.isEmpty(filter.getLanguage().getIsoName())) {
                where.append(" AND ")
                        .append(prefix)
                        .append(".")
                        .append(Columns.LANGUAGE_ISO)
                        .append("=?");
                params.add(filter.getLanguage().getIsoName().toLowerCase());
            }

            // The type is matched by enum ordinal. This matches insertNewspapers, which stores
            // getType().ordinal(), and getNewspapers, which reads values()[n]. Reordering the
            // NewspaperType constants would change the meaning of stored rows.
            if (filter.getType() != null) {
                where.append(" AND ")
                        .append(prefix)
                        .append(".")
                        .append(Columns.TYPE)
                        .append("=?");
                params.add(String.valueOf(filter.getType().ordinal()));
            }

            // Country membership goes through the newspapers_to_countries link table, not the
            // country_iso_code column. A newspaper linked to several countries matches each of
            // them; getPublicationCountryList is the variant that uses the column.
            if (filter.getCountry() != null) {
                where.append(" AND ")
                        .append(prefix)
                        .append(".")
                        .append(Columns.CID)
                        .append(" in (SELECT ")
                        .append("newspaper_cid")
                        .append(" FROM ")
                        .append("newspapers_to_countries")
                        .append(" WHERE ")
                        .append("country_iso_code")
                        .append("=?)");
                params.add(filter.getCountry().getISOCode().toLowerCase());
            }

            // Regions are matched as category names in newspapers_to_categories.
            if (filter.getRegion() != null) {
                where.append(" AND ")
                        .append(prefix)
                        .append(".")
                        .append(Columns.CID)
                        .append(" in (SELECT ")
                        .append("newspaper_cid")
                        .append(" FROM ")
                        .append("newspapers_to_categories")
                        .append(" WHERE ")
                        .append("category_name")
                        .append("=?)");
                params.add(filter.getRegion().getName());
            }

            // The subquery stays open after the category test so the optional section test can
            // extend it. The closing parenthesis is appended after the section branch.
            if (filter.getCategory() != null) {
                where.append(" AND ")
                        .append(prefix)
                        .append(".")
                        .append(Columns.CID)
                        .append(" in (SELECT ")
                        .append("newspaper_cid")
                        .append(" FROM ")
                        .append("newspapers_to_categories")
                        .append(" WHERE ")
                        .append("category_name")
                        .append("=? ");
                params.add(filter.getCategory().getName());

                // With a section, the subquery keeps cids having exactly two link rows among the
                // two names. Example: category News, section Sports. A cid linked to both has
                // count 2 and is kept; a cid linked only to News has count 1 and is dropped. The
                // parameter order (category, then section) follows the placeholder order.
                if (filter.getSection() != null) {
                    where.append(" OR ")
                            .append("category_name")
                            .append("=? ")
                            .append(" GROUP BY ")
                            .append("newspaper_cid")
                            .append(" HAVING COUNT(")
                            .append("newspaper_cid")
                            .append(") = 2");
                    params.add(filter.getSection().getName());
                }

                where.append(")");
            }

            // Only these four modes add a condition. Any other mode leaves the WHERE clause
            // unchanged here, and filterLoadCursor and filter() give it meaning elsewhere.
            switch (filter.getMode()) {
                case Favorites:
                    where.append(" AND ")
                            .append(prefix)
                            .append(".")
                            .append(Columns.TITLE_IS_FAVORITE)
                            .append("=1");
                    break;

                case Free:
                    where.append(" AND ")
                            .append(prefix)
                            .append(".")
                            .append(Columns.TITLE_IS_FREE)
                            .append("=1");
                    break;

                // The unqualified service_id inside the subquery resolves to
                // my_library_recent_orders, so the recent list is limited to the selected
                // services.
                case Recently:
                    where.append(" AND ")
                            .append(prefix)
                            .append(".")
                            .append(Columns.CID)
                            .append(" in (SELECT ")
                            .append("CID")
                            .append(" FROM ")
                            .append("my_library_recent_orders")
                            .append(" WHERE ")
                            .append(getServicesSelection(filter.getServicesIds(), Columns.SERVICE_ID))
                            .append(" )");
                    break;

                case Featured:
                    where.append(" AND ")
                            .append(prefix)
                            .append(".")
                            .append(Columns.TITLE_IS_FEATURED)
                            .append("=1");
                    break;
            }
        }
    }

    /**
     * Pipeline: load rows, narrow by cid list, apply featured weights and night editions, then one
     * of three paths. Recently groups by cid and date; TodayEditions keeps the latest issue date;
     * all other modes merge by cid and fold supplements. Any Throwable is logged and turned into
     * an empty list, and so is disposal of the emitter at any check.
     */
    private List<Newspaper> filter(@NonNull final NewspaperFilter filter, SingleEmitter<?> disposable) {
        // filterLoadCursor returns null once the emitter is disposed; getNewspapers turns a null
        // cursor into an empty list.
        Cursor cursor = filterLoadCursor(filter, disposable);
        List<Newspaper> list = getNewspapers(cursor, disposable);

        try {
            // When both a single cid and a cid list are set, only rows whose cid is in the list or
            // equals the single cid are kept.
            if (filter.getCid() != null && !filter.getCidList().isEmpty()) {
                ArrayList<Newspaper> filtered = new ArrayList<>();
                for (Newspaper newspaper : list) {
                    if (filter.getCidList().contains(newspaper.getCid()) || newspaper.getCid().equals(filter.getCid())) {
                        filtered.add(newspaper);
                    }
                }
                list = filtered;
            } else if (NewspaperFilter.Mode.FeaturedByHotSpot.equals(filter.getMode())) {
                list.clear();
            }

            if (isUnsubscribed(disposable)) {
                return new ArrayList<>();
            }

            // Featured weighting must run before the merge below: it already reduces the list to
            // one row per cid, choosing the row with the smallest weighted featured order.
            addFeaturedAdditionalItems(list, filter, disposable);
            replaceWithNightEditions(list);
            if (isUnsubscribed(disposable)) {
                return new ArrayList<>();
            }

            // Every later path assumes at least one row; TodayEditions reads the last element.
            if (list.isEmpty()) {
                return list;
            }

            // Recently mode bypasses supplement folding. filterRecently groups rows by cid plus
            // issue date, so each recent issue stays a separate item.
            if (NewspaperFilter.Mode.Recently.equals(filter.getMode())) {
                return addAdditionalData(filterRecently(list), filter, disposable);
            } else if (NewspaperFilter.Mode.TodayEditions.equals(filter.getMode())) {
                // The ascending sort puts the latest issue date last. Example: dates D1, D3, D3
                // give latestIssueDate D3, and the two D3 rows are returned.
                list.sort(Comparator.comparing(Newspaper::getIssueDate));
                final Date latestIssueDate = list.get(list.size() - 1).getIssueDate();

                return addAdditionalData(list
                        .stream()
                        .filter(newspaper -> newspaper.getIssueDate().equals(latestIssueDate))
                        .collect(Collectors.toList()), filter, disposable);
            }

            // Supplement folding applies only when the filter both asks to skip supplements and
            // supports them; otherwise supplements are treated like any other row.
            boolean hasSupplements = filter.getSkipSupplements() && filter.supportsSupplements();
            // Keyed by cid. The first row seen for a cid is kept, and later rows with the same cid
            // (other services, allowed by the composite key) go into its mergedItems. Output order
            // follows HashMap iteration, not SQL order.
            Map<String, Newspaper> result = new HashMap<>(list.size());
            // Holds supplements whose parent has not been seen yet, merged by the supplement's own
            // cid.
            Map<String, Newspaper> resultSupplements = new HashMap<>();

            for (Newspaper item : list) {
                if (isUnsubscribed(disposable)) {
                    return new ArrayList<>();
                }

                // A supplement whose parent cid is already in the result is dropped. Otherwise it
                // waits in resultSupplements until the second pass.
                if (hasSupplements && item.isSupplement()) {
                    if (!result.containsKey(item.getParentCid())) {
                        if (resultSupplements.containsKey(item.getCid())) {
                            Newspaper parent = resultSupplements.get(item.getCid());
                            parent.getMergedItems().add(item);
                        } else {
                            resultSupplements.put(item.getCid(), item);
                        }
                    }
                } else {
                    if (result.containsKey(item.getCid())) {
                        Newspaper parent = result.get(item.getCid());
                        parent.getMergedItems().add(item);
                    } else {
                        result.put(item.getCid(), item);
                    }
                }
            }

            // Second pass, for parents that appeared after their supplement. Example: rows
            // [supplement s with parent p, parent p] put s in resultSupplements and p in result,
            // and here s is dropped because p is present. The outcome therefore does not depend on
            // row order.
            for (Newspaper item : resultSupplements.values()) {
                if (isUnsubscribed(disposable)) {
                    return new ArrayList<>();
                }

                if (!result.containsKey(item.getParentCid())) {
                    result.put(item.getCid(), item);
                }
            }

            // For a supplement listing, the clone with filterSupplements set makes
            // buildWhereClause apply the remaining criteria. Each loaded row whose cid appears in
            // that narrower set gets mFilterCompliant = true, which ComparatorDate and
            // ComparatorRate sort first.
            if (filter.getParentItem() != null) {
                NewspaperFilter f2 = filter.clone();
                f2.setFilterSupplements(true);
                Set<String> supplementCids = new HashSet<>();

                if (isUnsubscribed(disposable)) {
                    return new ArrayList<>();
                }

                Cursor cursor2 = filterLoadCursor(f2, disposable);
                for (Newspaper ni : getNewspapers(cursor2, disposable)) {
                    supplementCids.add(ni.getCid());

                    if (isUnsubscribed(disposable)) {
                        return new ArrayList<>();
                    }
                }

                // The flag is set on every loaded row, including rows merged into another item or
                // dropped by folding, not only on the returned items.
                for (Newspaper newspaper : list) {
                    if (isUnsubscribed(disposable)) {
                        return new ArrayList<>();
                    }
                    newspaper.mFilterCompliant = supplementCids.contains(newspaper.getCid());
                }
            }

            List<Newspaper> resultArray = new ArrayList<>(result.values());

            if (isUnsubscribed(disposable)) {
                return new ArrayList<>();
            }

            // Adds supplement counts in one grouped query over newspaper_supplement for the
            // selected services. With exactly one result item, the query is narrowed to that
            // item's cid as parent_cid.
            if (!resultArray.isEmpty() && filter.getAddSupplementCount()) {
                HashMap<String, Newspaper> cidToItem = new HashMap<>(resultArray.size());

                for (Newspaper item : resultArray) {
                    if (isUnsubscribed(disposable)) {
                        return new ArrayList<>();
                    }

                    cidToItem.put(item.getCid(), item);
                }

                String selection = getServicesSelection(filter.getServicesIds());
                String[] selectionArgs = null;

                if (resultArray.size() == 1) {
                    selection += " AND parent_cid=?";
                    selectionArgs = new String[] {
                            resultArray.get(0).getCid()
                    };
                }

                // COUNT(DISTINCT cid) counts a supplement once even when several services list it.
                // Example: parent p with s1 and s2 in services 1 and 2 gives a count of 2, not 4.
                String sql = "SELECT " +
                        " parent_cid, COUNT(DISTINCT cid)" +
                        " FROM newspaper_supplement" +
                        " WHERE " + selection +
                        " GROUP BY parent_cid";

                Cursor cursor2 = getRaw(sql, selectionArgs);
                try {
                    while (cursor2.moveToNext()) {
                        if (isUnsubscribed(disposable)) {
                            return new ArrayList<>();
                        }

                        // Counts are applied only to returned items whose cid is a parent_cid;
                        // rows for other parents are ignored.
                        String parentCid = cursor2.getString(0);
                        if (!TextUtils.isEmpty(parentCid)) {
                            Newspaper newspaper = cidToItem.get(parentCid);
                            if (newspaper != null) {
                                newspaper.setSupplementsCount(cursor2.getInt(1));
                            }
                        }
                    }
                } finally {
                    cursor2.close();
                }
            }

            return addAdditionalData(resultArray, filter, disposable);
        } catch (Throwable throwable) {
            // All failures, SQL errors included, end here as a logged error and an empty list, so
            // callers cannot tell "no match" from "failed".
            Timber.e(throwable);
            return new ArrayList<>();
        }
    }

    /**
     * Builds an OR group of literal service ids; Long values are inlined, not bound. Null entries
     * are skipped. A null array, an empty array or an all-null array gives "1=1 ", which matches
     * every service.
     */
    public static String getServicesSelection(Long[] servicesIds, String field) {
        if (servicesIds != null && servicesIds.length > 0) {
            StringBuilder sbin = new StringBuilder();
            for (Long serviceId : servicesIds) {
                if (serviceId != null) {
                    if (sbin.length() > 0) {
                        sbin.append(" OR ");
                    }

                    // Example: {1, null, 3} with field "newspapers.service_id" produces " (
                    // newspapers.service_id=1  OR newspapers.service_id=3  ) ".
                    sbin.append(field).append("=").append(serviceId).append(" ");
                }
            }

            if (sbin.length() > 0) {
                return " ( " + sbin.toString() + " ) ";
            }
        }

        return "1=1 ";
    }

    public List<Category> getCategories(@NonNull final NewspaperFilter filter, boolean checkRegion) {
        return getCategories(filter, checkRegion, false);
    }

    /**
     * cid must not be null, because toLowerCase is called on it. A null service searches all
     * services. Supplement counts are requested, and the first merged item is returned, or null
     * when nothing matches.
     */
    public Newspaper getNewspaper(Service service, String cid) {
        NewspaperFilter filter = NewspaperFilterKt.createEmptyFilter();
        filter.setCid(cid.toLowerCase());
        filter.setAddSupplementCount(true);
        if (service != null) {
            filter.setService(service);
        }
        List<Newspaper> list = filter(filter, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Maps each row to a Newspaper and closes the cursor in finally, so the cursor cannot be
     * reused afterwards. Columns absent from the projection have index -1 and are skipped, which
     * lets the same mapper serve the default projection, custom projections and the extra alias
     * columns.
     */
    public List<Newspaper> getNewspapers(Cursor cursor, int limit, SingleEmitter<?> disposable) {

        if (cursor == null) {
            return new ArrayList<Newspaper>();
        }

        // Only a capacity hint: with limit 0 the list starts empty and grows as needed.
        List<Newspaper> newspapers = new ArrayList<Newspaper>(Math.min(limit, cursor.getCount()));

        // Caches live for one call. Country objects are keyed by ISO code and cloned per item, so
        // items never share a Country. Language objects are keyed by name plus "_" plus ISO code
        // (e.g. "English_en") and are shared among items.
        HashMap<String, Country> isoCodeToCountryInstance = new HashMap<>();
        HashMap<String, Language> isoCodeToLanguageInstance = new HashMap<>();

        try {
            int indexRecentlyServiceId = cursor.getColumnIndex(COLUMN_RECENTLY_SERVICE_ID);
            // Prefers the recently service id column when the cursor has it, and falls back to
            // service_id.
            int indexServiceId = indexRecentlyServiceId >= 0 ? indexRecentlyServiceId : cursor.getColumnIndex(Columns.SERVICE_ID);
            int indexCid = cursor.getColumnIndex(Columns.CID);
            int indexTitle = cursor.getColumnIndex(Columns.TITLE);
            int indexParentName = cursor.getColumnIndex(Columns.PARENT_NAME);
            int indexReadingAllowed = cursor.getColumnIndex(Columns.READING_ALLOWED);
            int indexPrintingAllowed = cursor.getColumnIndex(Columns.PRINTING_ALLOWED);
            int indexExportAllowed = cursor.getColumnIndex(Columns.EXPORT_ALLOWED);
            int indexEnableSmart = cursor.getColumnIndex(Columns.ENABLE_SMART);
            int indexBackgroundColor = cursor.getColumnIndex(Columns.BACKGROUND_COLOR);
            int indexMedia = cursor.getColumnIndex(Columns.MEDIA);
            int indexIsRightToLeft = cursor.getColumnIndex(Columns.IS_RIGHT_TO_LEFT);
            int indexRate = cursor.getColumnIndex(Columns.RATE);
            int indexSupplementName = cursor.getColumnIndex(Columns.SUPPLEMENT_NAME);
            int indexSchedule = cursor.getColumnIndex(Columns.SCHEDULE);
            int indexSubscribed = cursor.getColumnIndex(Columns.SUBSCRIBED);
            int indexCountryIsoCode = cursor.getColumnIndex(Columns.COUNTRY_ISO_CODE);
            int indexTitleIsFavorite = cursor.getColumnIndex(Columns.TITLE_IS_FAVORITE);
            int indexTitleIsFeatured = cursor.getColumnIndex(Columns.TITLE_IS_FEATURED);
            int indexLanguage = cursor.getColumnIndex(Columns.LANGUAGE);
            int indexParentCid = cursor.getColumnIndex(Columns.PARENT_CID);
            int indexIsFree = cursor.getColumnIndex(Columns.TITLE_IS_FREE);
            int indexIsLangSupported = cursor.getColumnIndex(Columns.IS_LANGUAGE_SUPPORTED);
            int indexLanguageIso = cursor.getColumnIndex(Columns.LANGUAGE_ISO);
            int indexDateLatest = cursor.getColumnIndex(Columns.DATE_LATEST);
            int indexRecentlyDate = cursor.getColumnIndex(COLUMN_RECENTLY_DATE);
            int indexDateActivated = cursor.getColumnIndex(Columns.DATE_ACTIVATED);
            int indexPreviewWidth = cursor.getColumnIndex(Columns.PREVIEW_WIDTH);
            int indexPreviewHeight = cursor.getColumnIndex(Columns.PREVIEW_HEIGHT);
            int indexLayoutVersion = cursor.getColumnIndex(Columns.LAYOUT_VERSION);
            int indexExpungeVersion = cursor.getColumnIndex(Columns.EXPUNGE_VERSION);
            int indexRadioDisabled = cursor.getColumnIndex(Columns.RADIO_DISABLED);
            int indexIssueVersion = cursor.getColumnIndex(Columns.ISSUE_VERSION);
            int indexType = cursor.getColumnIndex(Columns.TYPE);
            int indexOrder = cursor.getColumnIndex(Columns.ORDER);
            int indexContextOrder = cursor.getColumnIndex(CONTEXT_ORDER);
            int indexFeaturedOrder = cursor.getColumnIndex(Columns.FEATURED_ORDER);
            int indexRegionalParentCid = cursor.getColumnIndex(Columns.REGIONAL_PARENT_CID);
            int indexRegionalParentName = cursor.getColumnIndex(Columns.REGIONAL_PARENT_NAME);
            int indexSlug = cursor.getColumnIndex(Columns.SLUG);

            while (cursor.moveToNext()) {

                if (isUnsubscribed(disposable)) {
                    return new ArrayList<>();
                }

                Newspaper item = new Newspaper();
                if (indexServiceId >= 0) {
                    item.setServiceId(cursor.getLong(indexServiceId));
                }
                if (indexCid >= 0) {
                    item.setCid(cursor.getString(indexCid));
                }
                if (indexTitle >= 0) {
                    item.setTitle(cursor.getString(indexTitle));
                }
                if (indexParentName >= 0) {
                    item.setParentName(cursor.getString(indexParentName));
                }
                if (indexReadingAllowed >= 0) {
                    item.setReadingAllowed(cursor.getInt(indexReadingAllowed) != 0);
                }
                if (indexPrintingAllowed >= 0) {
                    item.setPrintingAllowed(cursor.getInt(indexPrintingAllowed) != 0);
                }
                if (indexExportAllowed >= 0) {
                    item.setExportAllowed(cursor.getInt(indexExportAllowed) != 0);
                }
                if (indexEnableSmart >= 0) {
                    item.setEnableSmart(cursor.getInt(indexEnableSmart) != 0);
                }
                if (indexBackgroundColor >= 0) {
                    item.setBackgroundColor(cursor.getInt(indexBackgroundColor));
                }
                if (indexMedia >= 0) {
                    item.setMedia(cursor.getString(indexMedia));
                }
                if (indexIsRightToLeft >= 0) {
                    item.setIsRightToLeft(cursor.getInt(indexIsRightToLeft) != 0);
                }
                if (indexRate >= 0) {
                    item.setRate(cursor.getInt(indexRate));
                }
                if (indexSupplementName >= 0) {
                    item.setSupplementName(cursor.getString(indexSupplementName));
                }
                if (indexSchedule >= 0) {
                    item.setSchedule(cursor.getString(indexSchedule));
                }
                if (indexSubscribed >= 0) {
                    item.setSubscribed(cursor.getInt(indexSubscribed) != 0);
                }
                if (indexCountryIsoCode >= 0) {
                    String isoCode = cursor.getString(indexCountryIsoCode);
                    if (!TextUtils.isEmpty(isoCode)) {
                        Country country = isoCodeToCountryInstance.get(isoCode);
                        if (country == null) {
                            // This table holds only the ISO code, so the cached Country gets an
                            // empty name and a count of 0.
                            country = new Country(cursor.getString(indexCountryIsoCode), "", 0);
                            isoCodeToCountryInstance.put(isoCode, country);
                        }

                        item.setCountry(country.clone());
                        item.setCountryISOCode(cursor.getString(indexCountryIsoCode));
                    }
                }
                if (indexTitleIsFavorite >= 0) {
                    item.setIsFavorite(cursor.getInt(indexTitleIsFavorite) != 0);
                }
                if (indexTitleIsFeatured >= 0) {
                    item.setIsFeatured(cursor.getInt(indexTitleIsFeatured) != 0);
                }
                // A Language is built only when both the name and the ISO column are in the
                // projection.
                if (indexLanguage >= 0 && indexLanguageIso >= 0) {
                    String key = cursor.getString(indexLanguage) + "_" + cursor.getString(indexLanguageIso);
                    Language language = isoCodeToLanguageInstance.get(key);
                    if (language == null) {
                        language = new Language(cursor.getString(indexLanguage), cursor.getString(indexLanguageIso));
                        isoCodeToLanguageInstance.put(key, language);

                    }

                    item.setLanguage(language);
                }
                if (indexParentCid >= 0) {
                    item.setParentCid(cursor.getString(indexParentCid));
                }
                if (indexIsFree >= 0) {
                    item.setIsFree(cursor.getInt(indexIsFree) != 0);
                }
                if (indexIsLangSupported >= 0) {
                    item.setIsLanguageSupported(cursor.getInt(indexIsLangSupported) != 0);
                }
                if (indexLanguageIso >= 0) {
                    item.setLanguageIso(cursor.getString(indexLanguageIso));
                }
                // A non-zero recently date wins over date_latest. A 0 value in both leaves
                // latestIssueDate null, which the comparators treat as the epoch.
                if (indexRecentlyDate >= 0 && cursor.getLong(indexRecentlyDate) != 0) {
                    item.latestIssueDate = new Date(cursor.getLong(indexRecentlyDate));
                } else if (indexDateLatest >= 0 && cursor.getLong(indexDateLatest) != 0) {
                    item.latestIssueDate = new Date(cursor.getLong(indexDateLatest));
                }
                if (indexDateActivated >= 0 && cursor.getLong(indexDateActivated) != 0) {
                    item.latestIssueActivationDate = new Date(cursor.getLong(indexDateActivated));
                }
                if (indexPreviewWidth >= 0) {
                    item.setPreviewWidth(cursor.getInt(indexPreviewWidth));
                }
                if (indexPreviewHeight >= 0) {
                    item.setPreviewHeight(cursor.getInt(indexPreviewHeight));
                }
                if (indexRegionalParentCid >= 0) {
                    item.setRegionalParentCid(cursor.getString(indexRegionalParentCid));
                }
                if (indexRegionalParentName >= 0) {
                    item.setRegionalParentName(cursor.getString(indexRegionalParentName));
                }
                if (indexType >= 0) {
                    // The stored ordinal indexes NewspaperType.values(). An out-of-range number
                    // throws here; the cursor is still closed, and filter() turns the exception
                    // into an empty list.
                    item.setType(Newspaper.NewspaperType.values()[cursor.getInt(indexType)]);
                }
                // filterLoadCursor always appends context_order after the main projection, so when
                // present its index is above 0.
                if (indexContextOrder > 0) {
                    item.setOrder(cursor.getLong(indexContextOrder));
                } else if (indexOrder >= 0) {
                    item.setOrder(cursor.getLong(indexOrder));
                }
                if (indexExpungeVersion >= 0) {
                    item.mExpungeVersion = cursor.getString(indexExpungeVersion);
                }

                if (indexLayoutVersion >= 0) {
                    // These three version reads are guarded separately: a failure is logged, the
                    // field keeps its previous value, and the row is still added.
                    try {
                        item.mLayoutVersion = cursor.getInt(indexLayoutVersion);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                if (indexRadioDisabled >= 0) {
                    try {
                        item.mRadioDisabled = cursor.getInt(indexRadioDisabled);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                if (indexIssueVersion >= 0) {
                    try {
                        item.mIssueVersion = cursor.getInt(indexIssueVersion);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
                if (indexFeaturedOrder >= 0) {
                    item.setFeaturedOrder(cursor.getInt(indexFeaturedOrder));
                }
                if (indexSlug >= 0) {
                    item.setSlug(cursor.getString(indexSlug));
                }

                newspapers.add(item);

                // Checked after adding, so exactly limit rows are returned when the cursor has
                // that many.
                if (limit > 0 && newspapers.size() >= limit) {
                    break;
                }
            }
        } finally {
            cursor.close();
        }

        return newspapers;
    }

    /**
     * Counts distinct newspapers per category under the same filter. The counts come from joining
     * categories to newspapers_to_categories to newspapers, and the parent_name test chooses which
     * level of categories is listed.
     */
    public List<Category> getCategories(@NonNull final NewspaperFilter filter, boolean checkRegion, boolean getNested) {
        List<Category> result = new ArrayList<>();
        // Starts with the qualified service selection, because the joined tables also carry
        // service and cid columns.
        StringBuilder where = new StringBuilder(getServicesSelection(filter.getServicesIds(), TABLE_NAME + "." + NewspaperDbAdapter.Columns.SERVICE_ID));
        List<String> params = new ArrayList<String>();

        buildWhereClause(filter, where, params);

        // Parent selection, in priority order. With checkRegion: children of the region name, or
        // else of the country's ISO code. With getNested: every category that has a parent. With a
        // category: its children. Otherwise: top-level categories only.
        if (checkRegion && (filter.getRegion() != null || filter.getCountry() != null)) {
            where.append(" AND C.parent_name=?");
            // Bound after buildWhereClause's values, matching the placeholder appended last.
            params.add(filter.getRegion() != null ? filter.getRegion().getName() : filter.getCountry().getISOCode());
        } else if (getNested) {
            where.append(" AND C.parent_name IS NOT NULL");
        } else if (filter.getCategory() != null) {
            where.append(" AND C.parent_name=?");
            params.add(filter.getCategory().getName());
        } else {
            where.append(" AND C.parent_name is null");
        }

        // The filter's own category condition also applies. Example: listing the children of News
        // counts, per child, only newspapers that are also linked to News.
        Cursor cursor = getRaw(" SELECT id, name, display_name, C.slug, C.category_order, count(distinct " + TABLE_NAME + ".cid) counter " +
                " FROM categories C INNER JOIN newspapers_to_categories NC ON C.name=NC.category_name" +
                " INNER JOIN " + TABLE_NAME + " ON " + TABLE_NAME + ".cid=NC.newspaper_cid" +
                " WHERE " + where + " GROUP BY name", params.toArray(new String[params.size()]));
        if (cursor == null) {
            return result;
        }

        try {
            int indexName = cursor.getColumnIndex("name");
            int indexDisplayName = cursor.getColumnIndex("display_name");
            int indexCounter = cursor.getColumnIndex("counter");
            int indexId = cursor.getColumnIndex("id");
            int indexSlug = cursor.getColumnIndex("slug");
            int indexOrder = cursor.getColumnIndex("category_order");

            while (cursor.moveToNext()) {
                Category item = new Category(cursor.getString(indexId),
                        cursor.getString(indexName),
                        cursor.getString(indexDisplayName),
                        cursor.getString(indexSlug),
                        cursor.getInt(indexOrder),
                        cursor.getInt(indexCounter));
                result.add(item);
            }
        } catch (Exception e) {
            // A failure while reading rows is logged, and the rows read so far are kept and
            // sorted.
            Timber.e(e);
        } finally {
            cursor.close();
        }

        // SECONDARY strength makes case differences compare equal while accent differences still
        // count, so "apple" and "Apple" tie.
        Collator collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);

        Collections.sort(result, (o1, o2) -> collator.compare(o1.getDisplayName(), o2.getDisplayName()));

        return result;
    }

    /**
     * COUNT(DISTINCT cid) counts a newspaper once even if several services carry it. A null filter
     * counts every cid in the table.
     */
    public int getNewspapersCount(NewspaperFilter filter) {
        StringBuilder where = new StringBuilder();
        List<String> params = new ArrayList<String>();

        // Uses the unqualified service selection, which is enough because this query reads only
        // the newspapers table.
        if (filter != null) {
            where = new StringBuilder(getServicesSelection(filter.getServicesIds()));
            buildWhereClause(filter, where, params);
        } else {
            where.append("1=1");
        }

        String sql = "SELECT COUNT(DISTINCT " + Columns.CID + ")" + " " +
                        "FROM " + TABLE_NAME + ""
                        + " WHERE "
                        + where.toString();

        Cursor cursor = getRaw(sql, params.toArray(new String[params.size()]));
        if (cursor == null) {
            return 0;
        }

        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }

        return 0;
    }

    /**
     * Per-language counts under the full filter, sorted by language name with the same
     * case-insensitive collation. Any Throwable is swallowed and whatever was collected is
     * returned.
     */
    public List<Language> getLanguages(@NonNull final NewspaperFilter filter) {
        List<Language> result = new ArrayList<>();
        StringBuilder where = new StringBuilder(getServicesSelection(filter.getServicesIds()));
        List<String> params = new ArrayList<String>();

        buildWhereClause(filter, where, params);

        try {
            // Grouping by language_iso gives one entry per ISO code; counter counts distinct cids
            // in that group.
            Cursor cursor = getRaw(" SELECT " + Columns.LANGUAGE + ", " + Columns.LANGUAGE_ISO + ", count(distinct " + Columns.CID + ") counter" +
                    " FROM " + TABLE_NAME +
                    " WHERE " + where + " GROUP BY " + Columns.LANGUAGE_ISO,
                    params.toArray(new String[params.size()]));

            if (cursor == null) {
                return result;
            }

            try {
                int indexLanguage = cursor.getColumnIndex(Columns.LANGUAGE);
                int indexIsoCode = cursor.getColumnIndex(Columns.LANGUAGE_ISO);
                int indexCounter = cursor.getColumnIndex("counter");

                while (cursor.moveToNext()) {
                    Language item = new Language(cursor.getString(indexLanguage), cursor.getString(indexIsoCode), cursor.getInt(indexCounter));
                    result.add(item);
                }
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                cursor.close();
            }

            Collator collator = Collator.getInstance();
            collator.setStrength(Collator.SECONDARY);

            Collections.sort(result, (o1, o2) -> collator.compare(o1.getName(), o2.getName()));
        } catch (Throwable ignored) {

        }

        return result;
    }

    /**
     * All four collaborators are injected; several other adapters and the database are reached
     * through ServiceLocator instead.
     */
    @Inject
    public NewspaperDbAdapter(ServiceManager serviceManager, NightEditionRepository nightEditionRepository,
                       AppConfiguration appConfiguration, NewspaperGroupDbAdapter newspaperGroupDbAdapter) {
        mServiceManager = serviceManager;
        mNightEditionRepository = nightEditionRepository;
        mAppConfiguration = appConfiguration;
        mNewspaperGroupDbAdapter = newspaperGroupDbAdapter;
    }

    /**
     * Two optional steps that change the list in place: per-item country lists, then grouping of
     * items that share a newspaper_group.
     */
    private List<Newspaper> addAdditionalData(List<Newspaper> list, NewspaperFilter filter, SingleEmitter<?> disposable) {

        // Runs getCountries once per item, each with a cloned filter carrying that item's cid, so
        // the cost grows with the list size.
        if (filter.getFillCountries()) {
            for (Newspaper item : list) {
                NewspaperFilter f = filter.clone();
                f.setCid(item.getCid());
                List<Country> countries = getCountries(f);
                item.countries = countries;
            }
        }

        // Grouping is skipped when the filter already targets a group, since the list then
        // consists of that group's titles.
        if (filter.getGroupData() && TextUtils.isEmpty(filter.getGroup())) {
            if (isUnsubscribed(disposable)) {
                return new ArrayList<>();
            }
            // Loads every group row for the selected services. There is no bind value, hence the
            // null argument.
            String sql = "SELECT * FROM newspaper_group WHERE "
                    + getServicesSelection(filter.getServicesIds(), "newspaper_group.service_id");

            List<NewspaperGroup> groups = mNewspaperGroupDbAdapter.load(getRaw(sql, null));

            for (NewspaperGroup newspaperGroup : groups) {
                if (isUnsubscribed(disposable)) {
                    return new ArrayList<>();
                }

                // Example: group "Daily" with cids [a,b,c] and minItems 2, and a list holding a
                // (rate 5) and c (rate 9). ComparatorRate makes c the head; c is titled "Daily"
                // and marked as a group, and a moves into c's groupItems and out of the list.
                Set<String> cids = new HashSet<>(newspaperGroup.cids);
                List<Newspaper> processItems = new ArrayList<>();
                for (Newspaper n : list) {
                    if (isUnsubscribed(disposable)) {
                        return new ArrayList<>();
                    }

                    if (cids.contains(n.getCid())) {
                        processItems.add(n);
                    }
                }
                if (isUnsubscribed(disposable)) {
                    return new ArrayList<>();
                }
                // A group is formed only when at least two items match and at least minItems
                // match.
                if (processItems.size() <= 1 || processItems.size() < newspaperGroup.minItems || processItems.isEmpty()) {
                    continue;
                }

                // ComparatorRate puts filter-compliant items first, then higher rate, then newer
                // issue date, so the head is the best-ranked member.
                Collections.sort(processItems, new ComparatorRate());

                // The head Newspaper object is changed in place; its title becomes the group name.
                Newspaper parent = processItems.get(0);
                parent.setTitle(newspaperGroup.name);
                parent.setGroup(true);
                for (int i = 1; i < processItems.size(); i++) {
                    parent.getGroupItems().add(processItems.get(i));
                    list.remove(processItems.get(i));
                }
            }
        }

        return list;
    }

    /**
     * Featured mode only, and only when services are given. Each row's featured order is raised by
     * its service's weight times 100. Per cid, the row with the smallest result is kept, and the
     * list is replaced by one row per cid. Rows whose service is not in the filter's list are
     * dropped.
     */
    private void addFeaturedAdditionalItems(List<Newspaper> list, @NonNull final NewspaperFilter filter, SingleEmitter<?> disposable) {
        if (NewspaperFilter.Mode.Featured.equals(filter.getMode()) && filter.getServices() != null && !filter.getServices().isEmpty()) {
            Map<String, Newspaper> map = new HashMap<>(list.size() + 5);
            // Primary services share the highest priority; the others get 1, 2, ... in their order.
            int secondaryPriority = 1;
            // Example with primary P and secondaries A then B: A adds 100, B adds 200 and P adds
            // 400. The same cid with order 2 in P (402) and 5 in A (105) keeps A's row, and
            // ComparatorFeatured later sorts 105 first.
            int orderPriority = filter.getServices().size() + 1;
            for (Service service : filter.getServices()) {
                if (service.isPrimary()) {
                    for (Newspaper newspaper : list) {
                        if (isUnsubscribed(disposable)) {
                            return;
                        }

                        if (newspaper.getServiceId() == service.getId()) {
                            int order = newspaper.getFeaturedOrder() + (orderPriority * 100);
                            newspaper.setFeaturedOrder(order);
                            newspaper.setTitle(newspaper.getTitle());

                            Newspaper existing = map.get(newspaper.getCid());
                            // On a tie, the row seen first is kept.
                            if (existing == null || existing.getFeaturedOrder() > newspaper.getFeaturedOrder()) {
                                map.put(newspaper.getCid(), newspaper);
                            }
                        }
                    }
                } else {
                    for (Newspaper newspaper : list) {
                        if (isUnsubscribed(disposable)) {
                            return;
                        }

                        if (newspaper.getServiceId() == service.getId()) {
                            if (isUnsubscribed(disposable)) {
                                return;
                            }
                            int order = newspaper.getFeaturedOrder() + (secondaryPriority * 100);
                            newspaper.setFeaturedOrder(order);
                            newspaper.setTitle(newspaper.getTitle());

                            Newspaper existing = map.get(newspaper.getCid());
                            if (existing == null || existing.getFeaturedOrder() > newspaper.getFeaturedOrder()) {
                                map.put(newspaper.getCid(), newspaper);
                            }
                        }
                    }
                    // Advanced only after a secondary service, so the primary services do not use
                    // up weights.
                    secondaryPriority++;
                }
            }
            // Reached only when not cancelled. An early return leaves the list unreplaced, though
            // some featured orders may already be changed.
            list.clear();
            list.addAll(map.values());
        }
    }

    /**
     * Builds the main SELECT: at most one join chosen by mode or context, the service selection,
     * buildWhereClause, the projection and an optional context column. Returns null when cancelled
     * just before running the query.
     */
    private Cursor filterLoadCursor(NewspaperFilter filter, SingleEmitter<?> disposable) {
        StringBuilder joins = new StringBuilder();
        StringBuilder where = new StringBuilder(getServicesSelection(filter.getServicesIds(), TABLE_NAME + "." + NewspaperDbAdapter.Columns.SERVICE_ID));
        List<String> params = new ArrayList<>();

        // The recent-orders join yields one row per recent issue, so a cid can repeat.
        // filterRecently groups these rows by cid and issue date.
        if (NewspaperFilter.Mode.Recently.equals(filter.getMode())) {
            joins.append(" INNER JOIN my_library_recent_orders ON newspapers.cid=my_library_recent_orders.CID");
        } else if (filter.getCategory() != null && filter.getSort().equals(NewspaperFilter.SortType.Order)) {
            joins.append(" LEFT JOIN newspapers_to_categories ON newspapers.cid=newspapers_to_categories.newspaper_cid"
                    + " AND newspapers.service_id=newspapers_to_categories.newspaper_service_id"
                    + " AND newspapers_to_categories.category_name=?");
            params.add(filter.getCategory().getName());
        } else if (filter.getParentForEditions() != null) {
            joins.append(" INNER JOIN newspaper_edition ON newspapers.cid=newspaper_edition.cid"
                    + " AND newspapers.service_id=newspaper_edition.service_id"
                    + " AND newspaper_edition.parent_cid=?");
            params.add(filter.getParentForEditions().getCid());
        }

        buildWhereClause(filter, where, params);

        StringBuilder sql = new StringBuilder();
        // Custom columns are qualified with the table name one by one, so they must be plain
        // column names of newspapers or COLUMN_COUNT.
        List<String> columns = filter.getColumns().size() == 0
                ? Arrays.asList(LOCALSTORE_COLUMNS)
                : filter.getColumns();

        for (String column : columns) {
            if (sql.length() != 0) {
                sql.append(", ");
            }

            if (COLUMN_COUNT.equals(column)) {
                sql.append(column);
            } else {
                sql.append(TABLE_NAME)
                        .append(".")
                        .append(column);
            }
        }

        // Alias columns come after the main projection, which is what lets getNewspapers test the
        // context_order index with > 0.
        if (NewspaperFilter.Mode.Recently.equals(filter.getMode())) {
            sql.append(", my_library_recent_orders.issue_date AS ")
                    .append(COLUMN_RECENTLY_DATE);
        } else if (filter.getCategory() != null && filter.getSort().equals(NewspaperFilter.SortType.Order)) {
            sql.append(", newspapers_to_categories.newspaper_order AS ")
                    .append(CONTEXT_ORDER);
        } else if (filter.getParentForEditions() != null && filter.getSort().equals(NewspaperFilter.SortType.Order)) {
            sql.append(", newspaper_edition.order_num AS ")
                    .append(CONTEXT_ORDER);
        }

        sql = new StringBuilder(" SELECT " + sql);
        sql.append(" FROM ");
        sql.append(TABLE_NAME);
        sql.append(joins);
        sql.append(" WHERE ");
        sql.append(where);

        // Also limits the joined recent-order rows to the selected services.
        if (NewspaperFilter.Mode.Recently.equals(filter.getMode())) {
            sql.append(" AND ")
                    .append(getServicesSelection(filter.getServicesIds(), "my_library_recent_orders.service_id"));
        }

        if (isUnsubscribed(disposable)) {
            return null;
        }

        return getRaw(sql.toString(), params.toArray(new String[params.size()]));
    }

    /**
     * Example: two rows for cid "a" with the same issue date (say from two services) become one
     * item holding the other in mergedItems; a third row for "a" with another date stays separate.
     * Dates enter the key through Date.toString, which has second precision, and a null date keys
     * as "a null".
     */
    private List<Newspaper> filterRecently(List<Newspaper> list) {
        HashMap<String, Newspaper> result = new HashMap<>();
        for (Newspaper item : list) {
            String key = item.getCid() + " " + item.latestIssueDate;
            Newspaper parent = result.get(key);
            if (parent != null) {
                if (parent.getMergedItems() == null) {
                    parent.setMergedItems(new ArrayList<Newspaper>());
                }
                parent.getMergedItems().add(item);
            } else {
                result.put(key, item);
            }
        }

        // Returns HashMap iteration order, not SQL order.
        return new ArrayList<>(result.values());
    }

    /**
     * A null emitter, used by the synchronous entry points, never counts as cancelled.
     */
    private boolean isUnsubscribed(SingleEmitter<?> disposable) {
        return disposable != null && disposable.isDisposed();
    }

    /**
     * The item itself stays in the list. A night edition is attached only when the repository maps
     * the cid to a different cid and that newspaper has a newer latestIssueDate (or the item has
     * none).
     */
    private void replaceWithNightEditions(List<Newspaper> list) {
        if (!mNightEditionRepository.hasItems()) {
            return;
        }

        for (Newspaper item : list) {
            String newspaperCid = mNightEditionRepository.get(item.getCid());
            if (!TextUtils.isEmpty(newspaperCid) && !newspaperCid.equals(item.getCid())) {
                // Each lookup is a full filter() run across all services, so the cost is one query
                // pipeline per mapped item.
                Newspaper newspaperNight = getNewspaper(newspaperCid);
                if (newspaperNight != null
                        && newspaperNight.latestIssueDate != null
                        && (item.latestIssueDate == null || newspaperNight.latestIssueDate.after(item.latestIssueDate))) {
                    item.nightEdition = newspaperNight;
                }
            }
        }
    }

    /**
     * SQL column names shared by CREATE_TABLE, the projections, the readers and the writers;
     * changing one means a schema change.
     */
    public static final class Columns {

        public static final String SERVICE_ID = "service_id";
        public static final String CID = "cid";
        public static final String TITLE = "title";
        public static final String PARENT_NAME = "parent_name";
        public static final String READING_ALLOWED = "reading_allowed";
        public static final String PRINTING_ALLOWED = "printing_allowed";
        public static final String EXPORT_ALLOWED = "export_allowed";
        public static final String ENABLE_SMART = "enable_smart";
        public static final String BACKGROUND_COLOR = "background_color";
        public static final String MEDIA = "media";
        public static final String IS_RIGHT_TO_LEFT = "is_right_to_left";
        public static final String RATE = "rate";
        public static final String SUPPLEMENT_NAME = "supplement_name";
        public static final String SCHEDULE = "schedule";
        public static final String SUBSCRIBED = "subscribed";
        public static final String COUNTRY_ISO_CODE = "country_iso_code";
        public static final String TITLE_IS_FREE = "title_is_free";
        public static final String TITLE_IS_FAVORITE = "title_is_favorite";
        public static final String LANGUAGE = "language";
        public static final String PARENT_CID = "parent_cid";
        public static final String REGIONAL_PARENT_CID = "regional_parent_cid";
        public static final String REGIONAL_PARENT_NAME = "regional_parent_name";
        public static final String TYPE = "type";
        /**
         * The order field lives in order_num; "order" alone is an SQL keyword.
         */
        public static final String ORDER = "order_num";
        public static final String IS_LANGUAGE_SUPPORTED = "is_language_supported";
        public static final String LANGUAGE_ISO = "language_iso";
        public static final String DATE_LATEST = "date_latest";
        public static final String DATE_ACTIVATED = "date_activated";
        public static final String PREVIEW_WIDTH = "preview_width";
        public static final String PREVIEW_HEIGHT = "preview_height";
        public static final String LAYOUT_VERSION = "layout_version";
        public static final String EXPUNGE_VERSION = "expunge_version";
        public static final String RADIO_DISABLED = "radio_disabled";
        public static final String ISSUE_VERSION = "issue_version";
        public static final String TITLE_IS_FEATURED = "title_is_featured";
        public static final String FEATURED_ORDER = "featured_order_num";
        public static final String ALTERNATIVE_NAME = "alternative_name";
        public static final String SLUG = "slug";
        public static final String VISIBILITY = "visibility";
    }

    /**
     * Runs the filter on the io scheduler and passes the emitter, so disposing the subscription
     * stops work at the next isUnsubscribed check. Errors inside filter() are logged there and
     * emitted as an empty list, not as an onError.
     */
    public Single<List<Newspaper>> filterObs(@NonNull NewspaperFilter filter) {
        return Single.<List<Newspaper>>create(emitter -> {
            emitter.onSuccess(filter(filter, emitter));
        }).subscribeOn(Schedulers.io());
    }

    /**
     * One result row of getTypes: a type and its number of distinct cids.
     */
    public static class NewspaperTypeItem {

        public Newspaper.NewspaperType type;
        public int count;
    }

    /**
     * Filter-compliant items first, then newest group issue date first, with a null date treated
     * as the epoch and so sorted last. Ties are broken by higher group rate.
     */
    public static class ComparatorDate implements Comparator<Newspaper> {

        public int compare(Newspaper a, Newspaper b) {
            if (a.mFilterCompliant != b.mFilterCompliant) {
                return a.mFilterCompliant ? -1 : 1;
            }

            Date aDate = a.getGroupLatestIssueDate();
            Date bDate = b.getGroupLatestIssueDate();

            if (aDate == null) {
                aDate = new Date(0);
            }

            if (bDate == null) {
                bDate = new Date(0);
            }

            int result = bDate.compareTo(aDate);

            if (result == 0) {
                Integer aRate = a.getGroupRate();
                Integer bRate = b.getGroupRate();
                result = bRate.compareTo(aRate);
            }

            return result;
        }
    }

    /**
     * Newest activation date first. Both items need latestIssueActivationDate set; getNewspapers
     * leaves it null when date_activated is 0.
     */
    public static class ComparatorActivationDate implements Comparator<Newspaper> {

        public int compare(Newspaper a, Newspaper b) {
            return b.latestIssueActivationDate.compareTo(a.latestIssueActivationDate);
        }
    }

    /**
     * Plain String ordering of the simplified titles: case-sensitive and not locale-aware, unlike
     * the Collator sorts elsewhere in this class.
     */
    public static class ComparatorTitle implements Comparator<Newspaper> {

        public int compare(Newspaper a, Newspaper b) {
            return a.getTitleSimplified().compareTo(b.getTitleSimplified());
        }
    }

    /**
     * Filter-compliant items first, then higher group rate, then newer group issue date, with null
     * dates as the epoch. addAdditionalData uses this to pick a group head.
     */
    public static class ComparatorRate implements Comparator<Newspaper> {

        public int compare(Newspaper a, Newspaper b) {
            if (a.mFilterCompliant != b.mFilterCompliant) {
                return a.mFilterCompliant ? -1 : 1;
            }

            Integer aRate = a.getGroupRate();
            Integer bRate = b.getGroupRate();

            int result = bRate.compareTo(aRate);

            if (result == 0) {
                Date aDate = a.getGroupLatestIssueDate();
                Date bDate = b.getGroupLatestIssueDate();

                if (aDate == null) {
                    aDate = new Date(0);
                }

                if (bDate == null) {
                    bDate = new Date(0);
                }

                result = bDate.compareTo(aDate);
            }

            return result;
        }
    }

    /**
     * Ascending featured order, with a null order treated as Integer.MAX_VALUE so such items sort
     * last. Equal orders fall back to ComparatorRate.
     */
    public static class ComparatorFeatured implements Comparator<Newspaper> {

        Comparator<Newspaper> rateComparator = new ComparatorRate();

        @Override
        public int compare(Newspaper o1, Newspaper o2) {
            Integer orderA = o1.getFeaturedOrder() == null ? Integer.MAX_VALUE : o1.getFeaturedOrder();
            Integer orderB = o2.getFeaturedOrder() == null ? Integer.MAX_VALUE : o2.getFeaturedOrder();

            return orderA.equals(orderB) ? rateComparator.compare(o1, o2) : orderA.compareTo(orderB);
        }
    }

    /**
     * Ascending getOrder(), which is the context order when the query selected one and order_num
     * otherwise.
     */
    public static class ComparatorServerSorting implements Comparator<Newspaper> {
        @Override
        public int compare(Newspaper o1, Newspaper o2) {
            return Long.compare(o1.getOrder(), o2.getOrder());
        }
    }

    /**
     * Sorts by position in the comma-separated privileged cid setting, which is read once when the
     * comparator is created.
     */
    public static class PrivilegeTitleSort implements Comparator<Newspaper> {

        List<String> privCIDs;
        String cid;

        /**
         * Entries are matched exactly as split, so spaces around commas become part of the cid.
         */
        public PrivilegeTitleSort() {
            cid = ServiceLocator.getInstance().getAppConfiguration().getCatalogSettings().getCidPrivilege();
            privCIDs = Arrays.asList(cid.split(","));
        }

        /**
         * Trace with the list "x,y,z": unlisted items tie with each other and sort after listed
         * ones; between two listed items the later position sorts first, so y comes before x.
         */
        public int compare(Newspaper a, Newspaper b) {
            if (privCIDs.size() == 0) {
                return 0;
            }
            int t1 = privCIDs.indexOf(a.getCid());
            int t2 = privCIDs.indexOf(b.getCid());
            if (t1 == t2) return 0;
            if (t1 == -1) return 1;
            if (t2 == -1) return -1;
            if (t1 < t2) return 1;
            return -1;
        }
    }

    /**
     * Removes one service's rows from this table only; the country and category link rows are not
     * touched here.
     */
    public void deleteAll(SQLiteDatabase database, long serviceId) {
        database.delete(TABLE_NAME, Columns.SERVICE_ID + "=" + serviceId, null);
    }

    /**
     * Inserts one row per newspaper with InsertHelper, then writes the country and category link
     * rows. Optional columns are left unbound when empty, zero or null, so they receive NULL.
     */
    public void insertNewspapers(SQLiteDatabase database, final List<Newspaper> newspapers) {
        DatabaseUtils.InsertHelper inserter = new DatabaseUtils.InsertHelper(database, NewspaperDbAdapter.TABLE_NAME);

        try {
            final int indexServiceId = inserter.getColumnIndex(Columns.SERVICE_ID);
            final int indexCid = inserter.getColumnIndex(Columns.CID);
            final int indexTitle = inserter.getColumnIndex(Columns.TITLE);
            final int indexParentName = inserter.getColumnIndex(Columns.PARENT_NAME);
            final int indexReadingAllowed = inserter.getColumnIndex(Columns.READING_ALLOWED);
            final int indexPrintingAllowed = inserter.getColumnIndex(Columns.PRINTING_ALLOWED);
            final int indexExportAllowed = inserter.getColumnIndex(Columns.EXPORT_ALLOWED);
            final int indexEnableSmart = inserter.getColumnIndex(Columns.ENABLE_SMART);
            final int indexBackgroundColor = inserter.getColumnIndex(Columns.BACKGROUND_COLOR);
            final int indexMedia = inserter.getColumnIndex(Columns.MEDIA);
            final int indexIsRightToLeft = inserter.getColumnIndex(Columns.IS_RIGHT_TO_LEFT);
            final int indexRate = inserter.getColumnIndex(Columns.RATE);
            final int indexSupplementName = inserter.getColumnIndex(Columns.SUPPLEMENT_NAME);
            final int indexSchedule = inserter.getColumnIndex(Columns.SCHEDULE);
            final int indexSubscribed = inserter.getColumnIndex(Columns.SUBSCRIBED);
            final int indexCountry = inserter.getColumnIndex(Columns.COUNTRY_ISO_CODE);
            final int indexTitleIsFree = inserter.getColumnIndex(Columns.TITLE_IS_FREE);
            final int indexTitleIsFavorite = inserter.getColumnIndex(Columns.TITLE_IS_FAVORITE);
            final int indexTitleIsFeatured = inserter.getColumnIndex(Columns.TITLE_IS_FEATURED);
            final int indexLanguage = inserter.getColumnIndex(Columns.LANGUAGE);
            final int indexParentCid = inserter.getColumnIndex(Columns.PARENT_CID);
            final int indexRegionalParentCid = inserter.getColumnIndex(Columns.REGIONAL_PARENT_CID);
            final int indexRegionalParentName = inserter.getColumnIndex(Columns.REGIONAL_PARENT_NAME);
            final int indexLanguageSupported = inserter.getColumnIndex(Columns.IS_LANGUAGE_SUPPORTED);
            final int indexLanguageIso = inserter.getColumnIndex(Columns.LANGUAGE_ISO);
            final int indexPreviewWidth = inserter.getColumnIndex(Columns.PREVIEW_WIDTH);
            final int indexPreviewHeight = inserter.getColumnIndex(Columns.PREVIEW_HEIGHT);
            final int indexDateLatest = inserter.getColumnIndex(Columns.DATE_LATEST);
            final int indexDateActivated = inserter.getColumnIndex(Columns.DATE_ACTIVATED);
            final int indexType = inserter.getColumnIndex(Columns.TYPE);
            final int indexLayoutVersion = inserter.getColumnIndex(Columns.LAYOUT_VERSION);
            final int indexExpungeVersion = inserter.getColumnIndex(Columns.EXPUNGE_VERSION);
            final int indexRadioDisabled = inserter.getColumnIndex(Columns.RADIO_DISABLED);
            final int indexIssueVersion = inserter.getColumnIndex(Columns.ISSUE_VERSION);
            final int indexFeaturedOrder = inserter.getColumnIndex(Columns.FEATURED_ORDER);
            final int indexAlternativeName = inserter.getColumnIndex(Columns.ALTERNATIVE_NAME);
            final int indexSlug = inserter.getColumnIndex(Columns.SLUG);
            final int indexOrder = inserter.getColumnIndex(Columns.ORDER);

            for (Newspaper newspaper : newspapers) {
                // Must be called before binding each row.
                inserter.prepareForInsert();
                inserter.bind(indexServiceId, newspaper.getServiceId());
                inserter.bind(indexCid, newspaper.getCid());
                inserter.bind(indexTitle, newspaper.getTitle());
                inserter.bind(indexAlternativeName, newspaper.getAlternativeNames());
                inserter.bind(indexSlug, newspaper.getSlug());
                inserter.bind(indexOrder, newspaper.getOrder());

                // Parent name, supplement name and parent cid are bound only when non-empty, so
                // empty strings are stored as NULL.
                if (!TextUtils.isEmpty(newspaper.getParentName())) {
                    inserter.bind(indexParentName, newspaper.getParentName());
                }

                inserter.bind(indexReadingAllowed, newspaper.getReadingAllowed());
                inserter.bind(indexPrintingAllowed, newspaper.getPrintingAllowed());
                inserter.bind(indexExportAllowed, newspaper.getExportAllowed());
                inserter.bind(indexEnableSmart, newspaper.getEnableSmart());
                inserter.bind(indexBackgroundColor, newspaper.getBackgroundColor());
                inserter.bind(indexMedia, newspaper.getMedia());
                inserter.bind(indexIsRightToLeft, newspaper.isRightToLeft());
                inserter.bind(indexRate, newspaper.getRate());

                if (!TextUtils.isEmpty(newspaper.getSupplementName())) {
                    inserter.bind(indexSupplementName, newspaper.getSupplementName());
                }

                inserter.bind(indexSchedule, newspaper.getSchedule());
                inserter.bind(indexSubscribed, newspaper.getSubscribed());
                // country_iso_code is NOT NULL, so an absent code is stored as "".
                inserter.bind(indexCountry, newspaper.getCountryISOCode() == null ? "" : newspaper.getCountryISOCode());
                inserter.bind(indexTitleIsFree, newspaper.isFree());
                inserter.bind(indexTitleIsFavorite, newspaper.isFavorite());
                inserter.bind(indexTitleIsFeatured, newspaper.isFeatured());
                inserter.bind(indexRegionalParentCid, newspaper.getRegionalParentCid());
                inserter.bind(indexRegionalParentName, newspaper.getRegionalParentName());
                // getLanguage() must be non-null, and its name feeds the NOT NULL language column.
                inserter.bind(indexLanguage, newspaper.getLanguage().getName());

                if (!TextUtils.isEmpty(newspaper.getParentCid())) {
                    inserter.bind(indexParentCid, newspaper.getParentCid());
                }

                inserter.bind(indexLanguageSupported, newspaper.isLanguageSupported());
                inserter.bind(indexLanguageIso, newspaper.getLanguageIso());

                // Width and height are written only when positive.
                if (newspaper.getPreviewWidth() > 0) {
                    inserter.bind(indexPreviewWidth, newspaper.getPreviewWidth());
                }

                if (newspaper.getPreviewHeight() > 0) {
                    inserter.bind(indexPreviewHeight, newspaper.getPreviewHeight());
                }

                // Dates are stored as epoch milliseconds; getNewspapers treats 0 as "no date".
                if (newspaper.latestIssueDate != null) {
                    inserter.bind(indexDateLatest, newspaper.latestIssueDate.getTime());
                }

                if (newspaper.latestIssueActivationDate != null) {
                    inserter.bind(indexDateActivated, newspaper.latestIssueActivationDate.getTime());
                }

                // The type is stored as its ordinal, the same form buildWhereClause binds and
                // getNewspapers reads; getType() must be non-null.
                inserter.bind(indexType, newspaper.getType().ordinal());
                inserter.bind(indexExpungeVersion, newspaper.mExpungeVersion);
                inserter.bind(indexLayoutVersion, newspaper.mLayoutVersion);
                inserter.bind(indexRadioDisabled, newspaper.mRadioDisabled);
                inserter.bind(indexIssueVersion, newspaper.mIssueVersion);

                if (newspaper.getFeaturedOrder() != null) {
                    inserter.bind(indexFeaturedOrder, newspaper.getFeaturedOrder().intValue());
                }
                inserter.execute();
            }
        } finally {
            inserter.close();
        }

        // Link rows are written after the newspaper rows, through adapters obtained from
        // ServiceLocator.
        ServiceLocator.getInstance().getNewspapersToCountriesDbAdapter().insert(database, newspapers);
        ServiceLocator.getInstance().getNewspapersToCategoriesDbAdapter().insert(database, newspapers);
    }

    /**
     * EXISTS gives 1 when the service has at least one row. A null serviceId selects "1=1",
     * checking the whole table.
     */
    public boolean isEmpty(Long serviceId) {
        String sql = "SELECT EXISTS(SELECT 1 FROM " + NewspaperDbAdapter.TABLE_NAME + " WHERE "
                + getServicesSelection(new Long[]{serviceId}) + " LIMIT 1)";
        Cursor cursor = getRaw(sql, null);
        if (cursor == null) {
            return false;
        }

        try {
            if (cursor.moveToNext()) {
                // Returns true only when the EXISTS value is not 1, that is, when there are no
                // rows.
                return cursor.getLong(0) != 1;
            }
        } finally {
            cursor.close();
        }

        // A null cursor or a missing row reports "not empty".
        return false;
    }

    /**
     * Copies stored issue data into in-memory items for one service. Dates only move forward;
     * versions and flags are overwritten with the stored values.
     */
    public void readDates(long serviceId, List<Newspaper> items) {

        if (items == null || items.isEmpty()) {
            return;
        }

        // Every item needs a non-null cid, since Hashtable rejects null keys. For duplicate cids
        // the last item wins.
        Hashtable<String, Newspaper> tmp = new Hashtable<>();
        for (Newspaper item : items) {
            tmp.put(item.getCid(), item);
        }
        // Values are read by position 0 to 6, in the order of this projection, so the projection
        // and the reads must change together.
        Cursor cursor = getEntities(ServiceLocator.getInstance().getDatabaseHelper().getDatabase(), TABLE_NAME,
                new String[]{Columns.CID, Columns.DATE_LATEST, Columns.DATE_ACTIVATED, Columns.ISSUE_VERSION, Columns.EXPUNGE_VERSION, Columns.RADIO_DISABLED, Columns.LAYOUT_VERSION},
                getServicesSelection(new Long[]{serviceId}), null, null);

        if (cursor == null) {
            return;
        }

        try {
            while (cursor.moveToNext()) {
                String cid = cursor.getString(0);
                long dateLatest = cursor.getLong(1);
                long dateActivated = cursor.getLong(2);
                int issueVersion = cursor.getInt(3);
                String expungeVersion = cursor.getString(4);
                int radioDisabled = cursor.getInt(5);
                int layoutVersion = cursor.getInt(6);

                Newspaper newspaper = tmp.get(cid);

                if (newspaper != null) {
                    // Example: in-memory date 100 and stored 200 give 200; in-memory 300 and
                    // stored 200 keep 300. A stored 0 never replaces anything.
                    if (dateLatest > 0 && (newspaper.latestIssueDate == null || newspaper.latestIssueDate.getTime() < dateLatest)) {
                        newspaper.latestIssueDate = new Date(dateLatest);
                    }

                    if (dateActivated > 0 && (newspaper.latestIssueActivationDate == null ||
                            newspaper.latestIssueActivationDate.getTime() < dateActivated)) {
                        newspaper.latestIssueActivationDate = new Date(dateActivated);
                    }

                    // These four are copied unconditionally, even when the stored value is older
                    // than what the item holds.
                    newspaper.mIssueVersion = issueVersion;
                    newspaper.mExpungeVersion = expungeVersion;
                    newspaper.mRadioDisabled = radioDisabled;
                    newspaper.mLayoutVersion = layoutVersion;
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Asynchronous counterpart of getNewspaper(cid), cancellable through the emitter. The cid is
     * not lowercased here, but buildWhereClause lowercases it when binding.
     */
    public Single<Optional<Newspaper>> getNewspaperObs(String cid) {
        return Single.<Optional<Newspaper>>create(emitter -> {
            NewspaperFilter filter = NewspaperFilterKt.createEmptyFilter();
            filter.setCid(cid);
            filter.setAddSupplementCount(true);

            List<Newspaper> list = filter(filter, emitter);
            Newspaper result = list.isEmpty() ? null : list.get(0);

            emitter.onSuccess(Optional.of(result));
        })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Distinct-cid counts per newspaper type under the full filter, sorted by each type's
     * localized name.
     */
    public List<NewspaperTypeItem> getTypes(NewspaperFilter filter) {
        List<NewspaperTypeItem> result = new ArrayList<>();
        StringBuilder where = new StringBuilder(getServicesSelection(filter.getServicesIds(), TABLE_NAME + "." + NewspaperDbAdapter.Columns.SERVICE_ID));
        List<String> params = new ArrayList<String>();

        buildWhereClause(filter, where, params);

        Cursor cursor = getRaw("SELECT " + TABLE_NAME + "." + Columns.TYPE + ", count(DISTINCT " + TABLE_NAME + "." + Columns.CID + ")"
                        + " FROM "
                        + TABLE_NAME
                        + " WHERE "
                        + where
                        + " GROUP BY "
                        + TABLE_NAME
                        + "." + Columns.TYPE,
                params.toArray(new String[params.size()]));

        if (cursor == null) {
            return result;
        }

        try {
            while (cursor.moveToNext()) {
                // A row whose stored ordinal has no matching NewspaperType is logged and skipped;
                // the other rows are still returned.
                try {
                    NewspaperTypeItem item = new NewspaperTypeItem();
                    item.type = Newspaper.NewspaperType.values()[cursor.getInt(0)];
                    item.count = cursor.getInt(1);
                    result.add(item);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        } finally {
            cursor.close();
        }

        // Same case-insensitive collation as the other listings, applied to names localized with
        // the Context from ServiceLocator.
        Collator collator = Collator.getInstance();
        collator.setStrength(Collator.SECONDARY);

        android.content.Context context = ServiceLocator.getInstance().getContext();
        Collections.sort(result, (o1, o2) -> collator.compare(o1.type.getLocalizedName(context), o2.type.getLocalizedName(context)));
        return result;
    }

    /**
     * Sets or clears the favorite flag for one cid in one service. Returns true only when a row
     * changed; a null database or a failed update returns false.
     */
    public boolean updateFavorite(String cid, Service service, boolean isFavorite) {
        ContentValues values = new ContentValues();
        values.put(NewspaperDbAdapter.Columns.TITLE_IS_FAVORITE, isFavorite ? 1 : 0);
        SQLiteDatabase database = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();

        if (database == null) {
            return false;
        }

        try {
            int updated = database.update(NewspaperDbAdapter.TABLE_NAME, values, NewspaperDbAdapter.Columns.CID + "=? and " + NewspaperDbAdapter.Columns.SERVICE_ID + "=?",
                    new String[]{cid, String.valueOf(service.getId())});
            return updated > 0;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    /**
     * In one transaction, clears featured status for every row of the service, then marks the
     * given cids with featured order 1, 2, 3 by list position.
     */
    public boolean updateFeatured(List<String> cids, Service service) {
        SQLiteDatabase database = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();

        if (database == null) {
            return false;
        }

        try {
            ContentValues values = new ContentValues();
            values.put(NewspaperDbAdapter.Columns.TITLE_IS_FEATURED, 0);
            values.put(NewspaperDbAdapter.Columns.FEATURED_ORDER, 0);
            database.beginTransaction();

            // The reset runs first, so titles missing from the new list lose their featured
            // status.
            database.update(NewspaperDbAdapter.TABLE_NAME, values, NewspaperDbAdapter.Columns.SERVICE_ID + "=?",
                    new String[]{String.valueOf(service.getId())});

            // Example: ["a","b"] gives a order 1 and b order 2. A cid with no row updates nothing
            // but still uses up its number. A null list leaves the service with no featured
            // titles.
            if (cids != null) {
                int order = 1;
                values.put(NewspaperDbAdapter.Columns.TITLE_IS_FEATURED, 1);
                for (String cid : cids) {
                    values.put(NewspaperDbAdapter.Columns.FEATURED_ORDER, order++);
                    database.update(NewspaperDbAdapter.TABLE_NAME, values, NewspaperDbAdapter.Columns.CID + "=? AND " + NewspaperDbAdapter.Columns.SERVICE_ID + "=?",
                            new String[]{cid, String.valueOf(service.getId())});
                }
            }

            // Committed only when every update succeeded. On an exception, endTransaction runs
            // without this flag and all changes are rolled back.
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            Timber.e(e);
            return false;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the caller's database and transaction. A failure is logged and swallowed, so the caller
     * is not told.
     */
    public void updateOrder(SQLiteDatabase database, Long serviceId, String cid, int order) {
        ContentValues values = new ContentValues();
        values.put(NewspaperDbAdapter.Columns.ORDER, order);

        try {
            database.update(NewspaperDbAdapter.TABLE_NAME, values,
                    NewspaperDbAdapter.Columns.CID + "=? and " + NewspaperDbAdapter.Columns.SERVICE_ID + "=?",
                    new String[]{cid, String.valueOf(serviceId)});
        } catch (Exception e) {
            Timber.tag(NewspaperDbAdapter.TABLE_NAME).e(e);
        }
    }

    /**
     * Matches on cid only, so rows for that cid in every service get the new preview size.
     */
    public void updatePreviewSize(Newspaper newspaper) {
        SQLiteDatabase database = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (database != null) {
            try {
                database.beginTransaction();

                ContentValues values = new ContentValues();
                values.put(NewspaperDbAdapter.Columns.PREVIEW_WIDTH, newspaper.getPreviewWidth());
                values.put(NewspaperDbAdapter.Columns.PREVIEW_HEIGHT, newspaper.getPreviewHeight());
                database.update(NewspaperDbAdapter.TABLE_NAME, values,
                        NewspaperDbAdapter.Columns.CID + "=?",
                        new String[]{newspaper.getCid()});

                database.setTransactionSuccessful();
            } catch (Exception e) {
                Timber.e(e);
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Fire-and-forget on the io scheduler: errors are only logged, and the subscription is not
     * kept, so it cannot be cancelled.
     */
    public void updatePreviewSizeAsync(Newspaper newspaper) {
        Completable.fromAction(() -> updatePreviewSize(newspaper))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {}, Timber::e);
    }

    /**
     * Writes latest-issue data for one service in batches. Items missing either date are skipped.
     */
    public void updateLatestIssueInfo(Long serviceId, Collection<Newspaper> newspapers) {
        if (newspapers.isEmpty()) {
            return;
        }

        SQLiteDatabase database = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();
        if (database == null) {
            return;
        }

        try {
            database.beginTransaction();

            int counter = 0;
            // One ContentValues is reused; every key is put again for each item, so no value
            // carries over from the previous newspaper.
            ContentValues values = new ContentValues();
            for (Newspaper n : newspapers) {

                if (n.latestIssueDate != null && n.latestIssueActivationDate != null) {
                    values.put(NewspaperDbAdapter.Columns.DATE_LATEST,
                            n.latestIssueDate.getTime());
                    values.put(NewspaperDbAdapter.Columns.DATE_ACTIVATED,
                            n.latestIssueActivationDate.getTime());
                    values.put(NewspaperDbAdapter.Columns.EXPUNGE_VERSION, n.mExpungeVersion);
                    values.put(NewspaperDbAdapter.Columns.LAYOUT_VERSION, n.mLayoutVersion);
                    values.put(NewspaperDbAdapter.Columns.RADIO_DISABLED, n.mRadioDisabled);
                    values.put(NewspaperDbAdapter.Columns.ISSUE_VERSION, n.mIssueVersion);
                    values.put(NewspaperDbAdapter.Columns.PREVIEW_WIDTH, n.getPreviewWidth());
                    values.put(NewspaperDbAdapter.Columns.PREVIEW_HEIGHT, n.getPreviewHeight());

                    database.update(TABLE_NAME, values,
                            Columns.CID + "=? AND " + Columns.SERVICE_ID + "=?",
                            new String[]{
                                    n.getCid(),
                                    String.valueOf(serviceId)
                            });

                    counter++;

                    // Commit every 500 updates and pause briefly before the next batch.
                    if (counter >= 500) {
                        // Each batch of 500 is committed on its own. If the third batch fails, the
                        // first two stay committed and only the third is rolled back.
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        Thread.sleep(100);

                        database.beginTransaction();
                        counter = 0;
                    }
                }
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes visibility as 1 or 0 together with order_num. The visibility value is what
     * buildWhereClause filters on in isKyoskoymas builds.
     */
    public void updateVisibilityOrder(SQLiteDatabase database, Long serviceId, String cid, boolean visibility, int order) {
        ContentValues values = new ContentValues();
        values.put(NewspaperDbAdapter.Columns.VISIBILITY, visibility ? 1 : 0);
        values.put(NewspaperDbAdapter.Columns.ORDER, order);

        try {
            database.update(NewspaperDbAdapter.TABLE_NAME, values,
                    NewspaperDbAdapter.Columns.CID + "=? and " + NewspaperDbAdapter.Columns.SERVICE_ID + "=?",
                    new String[]{cid, String.valueOf(serviceId)});
        } catch (Exception e) {
            Timber.tag(NewspaperDbAdapter.TABLE_NAME).e(e);
        }
    }

    /**
     * Runs the same query as filter() with a COUNT(*) projection. It counts rows, not cids: a
     * newspaper carried by two services counts twice, unlike getNewspapersCount.
     */
    public int getCount(NewspaperFilter filter) {
        NewspaperFilter newspaperFilter = filter.clone();
        // Works on a clone, so the caller's filter keeps its column list.
        newspaperFilter.setColumns(new String[]{COLUMN_COUNT});

        Cursor cursor = null;
        try {
            cursor = filterLoadCursor(newspaperFilter, null);

            if (cursor != null && cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return 0;
    }

    /**
     * Countries of the filtered newspapers through the newspapers_to_countries link table, each
     * with a count of distinct cids. The country with ISO code "_i" sorts first and the rest are
     * sorted by name.
     */
    public List<Country> getCountries(NewspaperFilter filter) {
        List<Country> countries = new ArrayList<>();
        StringBuilder where = new StringBuilder(getServicesSelection(filter.getServicesIds(), NewspaperDbAdapter.TABLE_NAME + "." + NewspaperDbAdapter.Columns.SERVICE_ID));
        List<String> params = new ArrayList<String>();

        buildWhereClause(filter, where, params);

        try {
            Cursor cursor = getRaw(" SELECT iso_code, name, count(distinct " + TABLE_NAME + ".cid) counter " +
                            " FROM countries C" +
                            " INNER JOIN newspapers_to_countries NC ON C.iso_code=NC.country_iso_code" +
                            " INNER JOIN " + TABLE_NAME + " ON " + TABLE_NAME + ".cid=NC.newspaper_cid" +
                            " WHERE " + where + " GROUP BY iso_code",
                    params.toArray(new String[params.size()]));
            if (cursor == null) {
                return countries;
            }

            try {
                int indexIsoCode = cursor.getColumnIndex("iso_code");
                int indexName = cursor.getColumnIndex("name");
                int indexCounter = cursor.getColumnIndex("counter");

                while (cursor.moveToNext()) {
                    Country item = new Country(cursor.getString(indexIsoCode), cursor.getString(indexName), cursor.getInt(indexCounter));
                    countries.add(item);
                }
            } finally {
                cursor.close();
            }

            Collator collator = Collator.getInstance();
            collator.setStrength(Collator.SECONDARY);

            // Apart from the "_i" entry, the order is the case-insensitive collation of country
            // names.
            Collections.sort(countries, (o1, o2) -> {
                if ("_i".equals(o1.getISOCode())) {
                    return -1;
                } else if ("_i".equals(o2.getISOCode())) {
                    return 1;
                }

                return collator.compare(o1.getName(), o2.getName());
            });
        } catch (Exception e) {
            Timber.e(e);
        }

        return countries;
    }

    /**
     * Like getCountries, but the join uses each newspaper's own country_iso_code column. Each
     * newspaper counts under its single stored country, and only where that code matches a
     * countries row.
     */
    public List<Country> getPublicationCountryList(NewspaperFilter filter) {
        List<Country> countries = new ArrayList<>();
        StringBuilder where = new StringBuilder(getServicesSelection(filter.getServicesIds(), NewspaperDbAdapter.TABLE_NAME + "." + NewspaperDbAdapter.Columns.SERVICE_ID));
        List<String> params = new ArrayList<String>();

        buildWhereClause(filter, where, params);

        try {
            Cursor cursor = getRaw(" SELECT iso_code, name, count(distinct " + TABLE_NAME + ".cid) counter " +
                            " FROM countries C " +
                            " INNER JOIN " + TABLE_NAME + " ON " + TABLE_NAME + "." + Columns.COUNTRY_ISO_CODE + "=C.iso_code" +
                            " WHERE " + where + " GROUP BY iso_code",
                    params.toArray(new String[params.size()]));
            if (cursor == null) {
                return countries;
            }

            try {
                int indexIsoCode = cursor.getColumnIndex("iso_code");
                int indexName = cursor.getColumnIndex("name");
                int indexCounter = cursor.getColumnIndex("counter");

                while (cursor.moveToNext()) {
                    Country item = new Country(cursor.getString(indexIsoCode), cursor.getString(indexName), cursor.getInt(indexCounter));
                    countries.add(item);
                }
            } finally {
                cursor.close();
            }

            Collator collator = Collator.getInstance();
            collator.setStrength(Collator.SECONDARY);

            Collections.sort(countries, (o1, o2) -> {
                if ("_i".equals(o1.getISOCode())) {
                    return -1;
                } else if ("_i".equals(o2.getISOCode())) {
                    return 1;
                }

                return collator.compare(o1.getName(), o2.getName());
            });
        } catch (Exception e) {
            Timber.e(e);
        }

        return countries;
    }

    /**
     * Lists every service that has a row for this exact cid; the cid is not lowercased. Service
     * ids unknown to mServiceManager are skipped.
     */
    public List<Service> getServices(String cid) {

        List<Service> result = new LinkedList<>();

        Cursor cursor = getEntities(ServiceLocator.getInstance().getDatabaseHelper().getDatabase(), TABLE_NAME, null,
                Columns.CID + "=?", new String[]{String.valueOf(cid)}, null);
        if (cursor == null) {
            return result;
        }

        try {
            int servicesIdIndex = cursor.getColumnIndex(Columns.SERVICE_ID);
            while (cursor.moveToNext()) {
                Service item = mServiceManager.getById(cursor.getLong(servicesIdIndex));
                if (item != null) {
                    result.add(item);
                }
            }

        } finally {
            cursor.close();
        }

        return result;
    }
}
