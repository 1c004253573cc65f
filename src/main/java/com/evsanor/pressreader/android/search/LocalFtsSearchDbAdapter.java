/*
 * Keeps a local SQLite FTS4 index of library issues' articles and answers searches, suggestions
 * and history lookups from it. The constructor creates any missing tables. fill() walks an issue
 * layout, and insert() writes each article to the full-text table and, under the same docid, to
 * the suggestions table, which the fts4aux table reads. delete() removes an issue's rows from both
 * tables through that shared docid. Searches go through getArticlesInternal and readCursor, which
 * turn rows into string maps; getArticles maps them back to Article objects through the library
 * catalog, and the history and suggestion lookups run as Rx types on the io scheduler.
 */
package com.evsanor.pressreader.android.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.DatabaseHelper;
import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.Issue;
import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.layout.TextBlock;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.FTSHistoryService;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.Single;

public class LocalFtsSearchDbAdapter {

    /**
     * Comes from the helper passed to the constructor; after closeDatabase closes it, this adapter
     * cannot run further queries.
     */
    final SQLiteDatabase mDb;

    static final String FTS_INDEX_TABLE_NAME = "full_text_search_index";
    static final String SUGGESTIONS_TABLE_NAME = "suggestions";
    static final String FULL_TEXT_TABLE_NAME = "full_text_search";
    static final String HISTORY_TABLE_NAME = "full_text_search_history";

    /**
     * Main index with one row per article, tokenized with the porter stemmer so that a query word
     * also matches other inflections of it, such as "running" for "run".
     */
    private static final String CREATE_TABLE = "CREATE VIRTUAL TABLE " + FULL_TEXT_TABLE_NAME + " USING FTS4 (" +
            Columns.ISSUE_ID + " TEXT NOT NULL," +
            Columns.ISSUE_TITLE + " TEXT NOT NULL," +
            Columns.PUBLISH_DATE + " TEXT NOT NULL," +
            Columns.LANGUAGE_CODE + " TEXT," +
            Columns.ARTICLE_ID + " TEXT NOT NULL," +
            Columns.ARTICLE_TITLE + " TEXT," +
            Columns.ARTICLE_SUBTITLE + " TEXT," +
            Columns.ARTICLE_ANNOTATION + " TEXT," +
            Columns.ARTICLE_TEXT + " TEXT," +
            " tokenize=porter);";

    /**
     * Holds title and text again with the simple tokenizer, which does no stemming, so the prefix
     * queries in getSuggestion match words as they are written; its rows share docids with the
     * main table.
     */
    private static final String CREATE_SUGGESTIONS_TABLE = "CREATE VIRTUAL TABLE " + SUGGESTIONS_TABLE_NAME + " USING FTS4 (" +
            Columns.ARTICLE_TITLE + " TEXT," +
            Columns.ARTICLE_TEXT + " TEXT," +
            " tokenize=simple);";

    /**
     * Stores the query text and a millisecond timestamp. An FTS table has no unique key, so the
     * REPLACE in insertHistory always adds a row, and getHistoryItem groups those duplicates.
     */
    private static final String CREATE_HISTORY_TABLE = "CREATE VIRTUAL TABLE " + HISTORY_TABLE_NAME + " USING FTS4 (" +
            Columns.HISTORY_TEXT + " TEXT, " + Columns.HISTORY_TIME + " LONG);";

    /**
     * An fts4aux table is a read-only view of the suggestions table's term index and stores no
     * rows of its own.
     */
    private static final String CREATE_INDEX = "CREATE VIRTUAL TABLE " + FTS_INDEX_TABLE_NAME + " USING FTS4AUX (" +
            SUGGESTIONS_TABLE_NAME + ");";

    private List<HashMap<String, String>> readCursor(String sql) {
        // A limit of -1 means every row is read.
        return readCursor(sql, -1);
    }

    private List<HashMap<String, String>> readCursor(String sql, int limit) {
        return readCursor(sql, null, limit);
    }

    /**
     * Copies up to limit rows into maps from column name to text, as produced by getAsString, and
     * closes the cursor before returning, so callers only ever handle plain lists.
     */
    private List<HashMap<String, String>> readCursor(String sql, String[] args, int limit) {
        Cursor cur = mDb.rawQuery(sql, args);
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> row;
        String[] names = cur.getColumnNames();

        // The limit is tested before moveToNext, so the cursor stops once enough rows are read;
        // with limit 2 and 1000 matches, the loop ends after two rows.
        while ((limit <= 0 || limit > rows.size()) && cur.moveToNext()) {
            row = new HashMap<>(names.length);

            for (int i = 0; i < names.length; i++) {
                row.put(names[i], getAsString(cur, i));
            }
            rows.add(row);
        }
        cur.close();
        return rows;
    }

    public LocalFtsSearchDbAdapter(DatabaseHelper dbHelper) {

        mDb = dbHelper.getDatabase();
        // Tables are created during construction, so every other method can assume they exist.
        createTables();
    }

    private void createTables() {
        // sqlite_master is read once, and each CREATE runs only for a missing name, so
        // constructing the adapter again on a later launch changes nothing.
        HashSet<String> tables = getTables();
        if (tables.contains(FULL_TEXT_TABLE_NAME) == false) {
            mDb.execSQL(CREATE_TABLE);
        }

        if (tables.contains(SUGGESTIONS_TABLE_NAME) == false) {
            mDb.execSQL(CREATE_SUGGESTIONS_TABLE);
        }

        if (tables.contains(HISTORY_TABLE_NAME) == false) {
            mDb.execSQL(CREATE_HISTORY_TABLE);
        }

        if (tables.contains(FTS_INDEX_TABLE_NAME) == false) {
            // Created last, after the suggestions table that it reads.
            mDb.execSQL(CREATE_INDEX);
        }

    }


    /**
     * The search text is bound as the MATCH expression, so FTS syntax in it, such as OR or word*,
     * still applies; a null text becomes the literal "null". There is no ORDER BY, so at most 1000
     * rows come back in the table's own order.
     */
    private List<HashMap<String, String>> getArticlesInternal(SearchParams params) {

        String text = params.getText();
        StringBuilder req = new StringBuilder("SELECT " +
                Columns.ISSUE_ID + ", "
                + Columns.ISSUE_TITLE + ", "
                + Columns.PUBLISH_DATE + ", "
                + Columns.LANGUAGE_CODE + ", "
                + Columns.ARTICLE_ID + ", "
                + Columns.ARTICLE_TITLE + ", "
                + Columns.ARTICLE_SUBTITLE + ", "
                + Columns.ARTICLE_ANNOTATION + ", "
                + Columns.ARTICLE_TEXT + " ");
        req.append(" from ").append(FULL_TEXT_TABLE_NAME).append(" where ").append(FULL_TEXT_TABLE_NAME).append(" MATCH ?");
        req.append(" LIMIT ").append("1000");
        return readCursor(req.toString(), new String[]{String.valueOf(text)}, 1000);
    }

    /**
     * Integers are read as int and reals as float. A NULL becomes the four-letter string "null",
     * which cannot be told apart from stored text "null", and blob columns throw.
     */
    private String getAsString(Cursor cursor, int column) {
        switch (cursor.getType(column)) {
            case Cursor.FIELD_TYPE_NULL:
                return "null";
            case Cursor.FIELD_TYPE_INTEGER:
                return String.valueOf(cursor.getInt(column));
            case Cursor.FIELD_TYPE_FLOAT:
                return String.valueOf(cursor.getFloat(column));
            case Cursor.FIELD_TYPE_STRING:
                return cursor.getString(column);
            default:
                throw new RuntimeException("Conversion not supported (" + cursor.getType(column) + ")");
        }
    }

    /**
     * Returns -1 when reading the text or running either statement throws, and 0 otherwise; it
     * never returns a row id, and fill ignores the result.
     */
    private long insert(Article article) {

        StringBuilder text = new StringBuilder();
        List<String> lines;
        try {
            lines = article.getTextLines();
        } catch (Throwable err) {
            Timber.e(err);
            return -1L;
        }
        if (lines != null) {
            for (String line : lines) {
                // Lines are concatenated with no separator between them.
                text.append(line);
            }
        }

        Issue issue = article.getIssue();

        final String issueId = issue.getId();
        TextBlock ti = article.getTitle();
        TextBlock subtitle = article.getSubtitle();
        TextBlock annotation = article.getAnnotation();

        // A fixed US locale keeps the yyyy-MM-dd digits ASCII whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            // INSERT FULL TEXT INFORMATION
            String request = "REPLACE INTO " + FULL_TEXT_TABLE_NAME + "(" + Columns.ISSUE_ID + ", " + Columns.ISSUE_TITLE + ", " + Columns.PUBLISH_DATE + ", " + Columns.LANGUAGE_CODE + ", "
                    + Columns.ARTICLE_ID + ", " + Columns.ARTICLE_TITLE + ", " + Columns.ARTICLE_SUBTITLE + ", " + Columns.ARTICLE_ANNOTATION + ", " + Columns.ARTICLE_TEXT + ") "
                    + "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?);";

            // No docid is given, so REPLACE here always inserts a new row. Running delete() for
            // the issue first is what keeps one row per article. Null ids and language codes are
            // stored as the text "null".
            mDb.execSQL(request, new Object[]{
                    String.valueOf(issueId),
                    issue.getTitle(),
                    simpleDateFormat.format(issue.getDate()),
                    String.valueOf(issue.getLanguageCode()),
                    String.valueOf(article.getArticleUID()),
                    ti == null ? "" : ti.getText(),
                    subtitle == null ? "" : subtitle.getText(),
                    annotation == null ? "" : annotation.getText(),
                    text.toString()
            });

            // INSERT INTO SUGGESTION TABLE
            request = "REPLACE INTO " + SUGGESTIONS_TABLE_NAME + "(docid, " + Columns.ARTICLE_TITLE + ", " + Columns.ARTICLE_TEXT + ") VALUES(last_insert_rowid(), ?, ?);";

            // last_insert_rowid() is the docid just given to the full-text row, so both tables
            // share ids. The two statements must run in this order on this connection, and
            // delete() depends on that link.
            mDb.execSQL(request, new Object[]{
                    ti == null ? "" : ti.getText(),
                    text.toString()
            });


        } catch (Throwable err) {
            Timber.e(err);
            return -1L;
        }

        return 0L;

    }

    public Completable clearHistory() {
        // Nothing is deleted until subscription, and errors are only logged, so the Completable
        // always completes normally.
        return Completable.fromAction(() -> {
            try {
                mDb.delete(HISTORY_TABLE_NAME, null, null);
            } catch (Throwable e) {
                Timber.e(e);
            }
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Deletes rows but keeps the tables, synchronously on the caller's thread; each table has its
     * own try, so an SQLiteException on one does not stop the rest.
     */
    public void clearDatabase() {
        String[] TABLES = new String[]{
                FTS_INDEX_TABLE_NAME,
                HISTORY_TABLE_NAME,
                SUGGESTIONS_TABLE_NAME,
                FULL_TEXT_TABLE_NAME,
        };

        for (String table : TABLES) {

            try {
                mDb.delete(table, null, null);
            } catch (SQLiteException err) {
                Timber.tag("FTS clear").e(err);
            }
        }
    }

    public void closeDatabase() {
        mDb.close();
    }

    /**
     * Suggestion rows are removed first, found through the docids of the issue's full-text rows.
     * The full-text rows go last because reversing the order would lose those docids. Any error is
     * logged and swallowed.
     */
    public void delete(MyLibraryItem item) {
        try {
            String[] issueArgs = new String[]{String.valueOf(item.getIssueId())};
            String request = "SELECT docid from " + FULL_TEXT_TABLE_NAME + " WHERE " + Columns.ISSUE_ID + " LIKE ?";
            Cursor cursor = mDb.rawQuery(request, issueArgs);
            int docid;
            while (cursor.moveToNext()) {
                docid = cursor.getInt(0);

                // The docid is an int read from the cursor, so it is concatenated straight into
                // the statement.
                request = "DELETE FROM " + SUGGESTIONS_TABLE_NAME + " WHERE docid = " + docid;
                mDb.execSQL(request);
            }
            cursor.close();

            request = "DELETE FROM " + FULL_TEXT_TABLE_NAME + " WHERE " + Columns.ISSUE_ID + " LIKE ?";
            mDb.execSQL(request, issueArgs);

        } catch (Throwable err) {
            Timber.e(err);
        }
    }

    /**
     * Loads the layout and walks every page. Each article not yet seen is inserted, and the ids
     * from its buildLinkedArticlesList(true) are marked as added. For example, if article A links
     * B, then B met on a later page is skipped. Any exception stops the rest of the issue and is
     * only logged.
     */
    public void fill(MyLibraryItem item) {
        try {
            IssueLayout layout = IssueLayout.load(item);
            List<String> added = new ArrayList<String>();
            List<Article> linked;
            int pageCount = layout.getPages().size();
            for (int k = 0; k < pageCount; ++k) {
                Page page = layout.getPage(k);
                if (page != null && page.getArticles() != null) {

                    int articlesNum = page.getArticles().size();
                    for (int i = 0; i < articlesNum; ++i) {
                        Article article = page.getArticles().get(i);

                        // added is a list, so each contains check scans every id recorded so far
                        // in this issue.
                        if (article != null && !added.contains(article.getLongArticleId())) {
                            linked = article.buildLinkedArticlesList(true);
                            for (Article other : linked) {

                                final String longArticleId = other.getLongArticleId();
                                if (!added.contains(longArticleId)) {
                                    added.add(longArticleId);
                                }
                            }

                            insert(article);
                        }
                    }
                }
            }
        } catch (Throwable err) {
            Timber.e(err);
        }
    }

    /**
     * Resolves each matching row through the library catalog. Rows whose issue is not in the
     * catalog, whose layout cannot be loaded, or whose article id is unknown are dropped. A loaded
     * layout is stored on the item, so later rows from the same issue reuse it.
     */
    public List<Article> getArticles(SearchParams params) {

        List<Article> articles = new ArrayList<Article>();
        List<HashMap<String, String>> items = getArticlesInternal(params);
        if (items != null) {

            for (HashMap<String, String> row : items) {

                final String articleId = row.get(Columns.ARTICLE_ID);
                final String issueId = row.get(Columns.ISSUE_ID);

                MyLibraryItem item = ServiceLocator.getInstance().getMyLibraryCatalog().findItem(issueId);
                if (item != null) {

                    if (item.getLayout() == null) {
                        item.setLayout(IssueLayout.load(item));
                    }

                    if (item.getLayout() != null) {

                        Article article = item.getLayout().getArticle(UUID.fromString(articleId));
                        if (article != null) {
                            articles.add(article);
                        }
                    }
                }
            }
        }
        return articles;
    }

    /**
     * Deferred until subscription, and run on the io scheduler. A null or empty prefix lists all
     * history. Otherwise only the last word gets a star: "new yo" becomes "new yo*", which matches
     * entries containing "new" and a word starting with "yo". On error the list built so far is
     * emitted instead of an error.
     */
    public Single getHistoryItem(final String prefix, final int limit) {
        return Single.fromCallable(() -> {
            List<SearchHistory> items = new ArrayList<SearchHistory>();
            try {
                String sql;
                String[] args = null;
                if (TextUtils.isEmpty(prefix)) {
                    // GROUP BY the text folds the duplicate rows added by insertHistory into one
                    // entry each.
                    sql = "SELECT " + Columns.HISTORY_TEXT + ", " + Columns.HISTORY_TIME + " FROM " + HISTORY_TABLE_NAME + " group by " + Columns.HISTORY_TEXT + " " + "order by " + Columns.HISTORY_TIME + " DESC";
                } else {
                    sql = "SELECT " + Columns.HISTORY_TEXT + ", " + Columns.HISTORY_TIME + " FROM " + HISTORY_TABLE_NAME + " where " + Columns.HISTORY_TEXT + " MATCH ? group by " + Columns.HISTORY_TEXT + " " + "order by " + Columns.HISTORY_TIME + " DESC";
                    args = new String[]{prefix + "*"};
                }
                // A limit of zero or less returns every grouped entry.
                List<HashMap<String, String>> recos = readCursor(sql, args, limit);
                for (HashMap<String, String> reco : recos) {
                    items.add(new SearchHistory(reco.get(Columns.HISTORY_TEXT)));
                }
            } catch (Throwable err) {
                Timber.e(err);
            }
            return items;
        }).subscribeOn(Schedulers.io());

    }

    /**
     * Runs synchronously and returns one entry per distinct code; since insert stores
     * String.valueOf of the code, a missing code is listed as "null".
     */
    public List<String> getLanguages() {
        List<String> langs = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append(Columns.LANGUAGE_CODE);
        sql.append(" from ").append(FULL_TEXT_TABLE_NAME);
        sql.append(" GROUP BY ").append(Columns.LANGUAGE_CODE);
        Cursor cursor = mDb.rawQuery(sql.toString(), null);
        String itemlang;
        while (cursor.moveToNext()) {
            itemlang = cursor.getString(0);
            langs.add(itemlang);
        }
        cursor.close();

        return langs;
    }

    /**
     * Builds an FTS prefix query from the typed words and returns up to columnLimit distinct
     * snippets as suggestions. For example, "New York " becomes the query "New* York*" with a
     * snippet length of 3 words.
     */
    public Single getSuggestion(final String prefix, final int columnLimit) {

        return Single.fromCallable(() -> {
            // A null prefix gives false here but throws on the next line, and onErrorReturnItem
            // turns that into an empty list.
            boolean appendSpace = prefix != null && prefix.length() > 0 && prefix.charAt(prefix.length() - 1) == ' ';
            // Strips every character outside \w, digits and whitespace, then collapses the
            // remaining runs of spaces; Java's \w matches only ASCII by default, so accented
            // letters are removed too.
            String expression = prefix.replaceAll("[^\\w\\d\\s]", "").replaceAll("\\s+", " ").trim();
            // An expression left empty splits into one empty token, which makes the section "*"
            // and skips the query.
            String[] tokens = expression.split("\\s");
            int count = tokens.length;

            // Every token becomes a prefix query
            StringBuilder section = new StringBuilder();
            for (int i = 0; i < count; i++) {
                section.append(tokens[i]);
                section.append("*");
                if (i < count - 1)
                    section.append(" ");
            }

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT DISTINCT (snippet(");
            sql.append(SUGGESTIONS_TABLE_NAME);
            // The snippet() arguments are empty markers and ellipsis, column -1 to take any
            // column, and count as the maximum number of tokens in the snippet.
            sql.append(",'','','', -1, ");

            // A trailing space asks for one more word in the snippet
            if (appendSpace) {
                ++count;
            }

            sql.append(count);
            sql.append(")) AS term");
            sql.append(" FROM ");
            sql.append(SUGGESTIONS_TABLE_NAME);
            sql.append(" WHERE ");
            sql.append(SUGGESTIONS_TABLE_NAME);
            sql.append(" MATCH ?");
            sql.append(" LIMIT ");
            sql.append(columnLimit);
            sql.append(";");

            List<String> items = new ArrayList<String>();
            String suggestion;
            Cursor cursor;
            // This needs at least two characters before the star: "ab*" runs, while "a*" returns
            // nothing.
            if (section.length() >= 3) {
                HashSet<String> used = new HashSet<String>();
                cursor = mDb.rawQuery(sql.toString(), new String[]{section.toString()});
                while (cursor.moveToNext()) {

                    // DISTINCT in SQL is case-sensitive, so each snippet is cleaned again and
                    // deduplicated by its lowercase form, keeping the first spelling seen.
                    suggestion = cursor.getString(0).replaceAll("[^\\w\\d\\s]", "").replaceAll("\\s+", " ").trim();
                    if (!TextUtils.isEmpty(suggestion) && !used.contains(suggestion.toLowerCase())) {
                        used.add(suggestion.toLowerCase());
                        items.add(suggestion);
                    }
                }
                cursor.close();
            }

            List<FTSHistoryService.Recommendation> result = new ArrayList<FTSHistoryService.Recommendation>();
            for (String suggest : items) {

                result.add(new FTSHistoryService.Recommendation(suggest));
            }
            return result;
        }).onErrorReturnItem(new ArrayList<>()).subscribeOn(Schedulers.io());
    }

    /**
     * The result also includes FTS shadow tables, but only membership of the four names above is
     * checked.
     */
    HashSet<String> getTables() {
        HashSet<String> tables = new HashSet<String>();
        List<HashMap<String, String>> rows = readCursor("SELECT name FROM sqlite_master WHERE type = 'table'");
        for (HashMap<String, String> row : rows) {
            tables.add(row.get("name"));
        }
        return tables;
    }

    /**
     * Each call adds a row stamped with the current time. Failures are only logged, so callers
     * never see an exception.
     */
    void insertHistory(String q) {
        long time = System.currentTimeMillis();
        StringBuilder sql = new StringBuilder();
        sql.append("REPLACE INTO ");
        sql.append(HISTORY_TABLE_NAME);
        sql.append("(");
        sql.append(com.evsanor.pressreader.android.search.LocalFtsSearchDbAdapter.Columns.HISTORY_TEXT);
        sql.append(", ");
        sql.append(com.evsanor.pressreader.android.search.LocalFtsSearchDbAdapter.Columns.HISTORY_TIME);
        sql.append(") VALUES(?, ?);");

        try {
            mDb.execSQL(sql.toString(), new Object[]{q, time});
        } catch (Throwable err) {
            Timber.e(err);
        }
    }

    /**
     * Counts matching rows. getArticlesInternal caps the rows at 1000, so every count is capped as
     * well. issue counts rows from currentItem's own issue, and cid counts rows whose issue id
     * starts with the four characters compared to getCid(). With a null currentItem, only total is
     * counted.
     */
    public SearchController.SearchStatistics searchStatistics(SearchParams params, MyLibraryItem currentItem) {


        SearchController.SearchStatistics st = new SearchController.SearchStatistics();
        List<HashMap<String, String>> items = getArticlesInternal(params);
        for (HashMap<String, String> row : items) {

            final String issueId = row.get(Columns.ISSUE_ID);

            ++st.total;
            if (currentItem != null) {
                if (currentItem.getIssueId().equals(issueId)) {
                    ++st.issue;
                }
                if (currentItem.getCid().equals(issueId.substring(0, 4))) {
                    ++st.cid;
                }
            }
        }

        return st;
    }

    /**
     * These names are shared by the CREATE statements and the keys of the maps that readCursor
     * returns, so getArticles and searchStatistics look up values with them.
     */
    public static final class Columns {
        public static final String ISSUE_ID = "issue_id";
        public static final String ISSUE_TITLE = "issue_title";
        public static final String LANGUAGE_CODE = "language_code";
        public static final String ARTICLE_ID = "article_id";
        public static final String ARTICLE_TITLE = "article_title";
        public static final String ARTICLE_SUBTITLE = "article_subtitle";
        public static final String ARTICLE_ANNOTATION = "article_annotation";
        public static final String ARTICLE_TEXT = "article_text";
        public static final String HISTORY_TEXT = "history_text";
        public static final String HISTORY_TIME = "history_time";
        public static final String PUBLISH_DATE = "issue_publish_date";
    }
}
