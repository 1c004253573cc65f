/*
 * Links newspapers to country ISO codes per service and queries across that link. insert writes
 * one row per country of each newspaper, or a single row with the newspaper's own country code
 * when it lists none. getCountries joins to the countries table to list a newspaper's countries by
 * name. getNewspapers joins to the newspapers table to list the newspapers in a country, with
 * optional filters. Queries go through getRaw from the base class; writes use the caller's
 * database and open no transaction here.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.catalog.Country;
import com.evsanor.pressreader.android.core.catalog.Newspaper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NewspapersToCountriesDbAdapter extends BaseDbAdapter {
    public static final String TABLE_NAME = "newspapers_to_countries";

    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
            + Columns.SERVICE_ID + " INTEGER NOT NULL,"
            + Columns.CID + " TEXT NOT NULL,"
            + Columns.COUNTRY_ISO_CODE + " TEXT NOT NULL" +
            ");";

    public static final String[] CREATE_INDEXES = new String[]{
            "CREATE INDEX " + TABLE_NAME + "_idx_by_newspaper_cid ON " + TABLE_NAME + "(" + Columns.CID + ");",
            "CREATE INDEX " + TABLE_NAME + "_idx_by_country_iso_code ON " + TABLE_NAME + "(" + Columns.COUNTRY_ISO_CODE + ");"
    };

    public static final class Columns {
        public static final String SERVICE_ID = "newspaper_service_id";
        public static final String CID = "newspaper_cid";
        public static final String COUNTRY_ISO_CODE = "country_iso_code";
    }

    @Inject
    public NewspapersToCountriesDbAdapter() {
    }

    public void deleteAll(SQLiteDatabase db, long serviceId) {
        db.delete(TABLE_NAME, Columns.SERVICE_ID + "=" + serviceId, null);
    }

    /**
     * Returns full countries rows matched on both service id and ISO code, so a code is joined
     * only with countries of the same service. The rows are sorted by country name.
     */
    public Cursor getCountries(long serviceId, String cid) {
        String sql = "SELECT c.* FROM " + TABLE_NAME + " ntc"
                + " INNER JOIN countries c ON c.service_id=ntc." + Columns.SERVICE_ID
                + " AND c.iso_code=ntc." + Columns.COUNTRY_ISO_CODE
                + " WHERE ntc." + Columns.SERVICE_ID + "=? AND ntc." + Columns.CID + "=? "
                + "ORDER BY c.name";

        return getRaw(sql, new String[] {String.valueOf(serviceId), cid});
    }

    public Cursor getNewspapers(Long[] serviceIds,
                                String isoCode,
                                String languageIso,
                                boolean mainOnly,
                                String searchTerm,
                                Newspaper.NewspaperType newspaperType) {
        // Arguments are bound in the order their placeholders are appended. Nothing from the
        // service selection is added to args, so isoCode comes first, for the country filter added
        // next.
        String servicesSelection = NewspaperDbAdapter.getServicesSelection(serviceIds, "ntc." + Columns.SERVICE_ID);

        servicesSelection += " AND ntc." + Columns.COUNTRY_ISO_CODE + "=?";

        if (mainOnly) {
            // Keeps main editions only: a row passes when parent_cid equals its own cid or is
            // empty or null. Supplements that point at another parent are left out.
            servicesSelection += " AND ( n.parent_cid = n.cid  OR n.parent_cid = '' OR n.parent_cid IS NULL)";
        }

        List<String> args = new ArrayList<>();
        args.add(isoCode);

        if (!TextUtils.isEmpty(languageIso)) {
            servicesSelection += " AND n.language_iso=?";
            args.add(languageIso);
        }

        if (!TextUtils.isEmpty(searchTerm)) {
            servicesSelection += " AND (n.title LIKE ?";
            // The term is lowercased and wrapped in wildcards, so Times becomes %times% and
            // matches anywhere in the title or the alternative name. The parenthesis opened here
            // closes after the second LIKE, which keeps the OR inside the chain of ANDs.
            args.add(String.format("%%%s%%", searchTerm.toLowerCase()));

            servicesSelection += " OR n.alternative_name LIKE ?)";
            args.add(String.format("%%%s%%", searchTerm.toLowerCase()));
        }

        if (newspaperType != null) {
            servicesSelection += " AND n.type=?";
            // The type column is compared with the enum constant's ordinal as text, so stored
            // types must use the same ordinal numbering as NewspaperType.
            args.add(String.valueOf(newspaperType.ordinal()));
        }

        String sql = "SELECT n.*"
                + " FROM " + TABLE_NAME + " ntc"
                + " INNER JOIN newspapers n"
                + " ON n.service_id=ntc." + Columns.SERVICE_ID
                + " AND n.cid=ntc." + Columns.CID
                + " WHERE " + servicesSelection
                + " ORDER BY n.title";

        // All newspapers columns come back, sorted by title, with args converted to the array form
        // that getRaw takes.
        return getRaw(sql, args.toArray(new String[args.size()]));
    }

    public void insert(SQLiteDatabase db, List<Newspaper> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);
        try {
            int sidIndex = insertHelper.getColumnIndex(Columns.SERVICE_ID);
            int cidIndex = insertHelper.getColumnIndex(Columns.CID);
            int countryIdx = insertHelper.getColumnIndex(Columns.COUNTRY_ISO_CODE);

            for (Newspaper news : items) {
                // A newspaper with no country list falls back to its own country code, so it still
                // appears under one country. For example, countries CA and US give two rows, while
                // an empty list gives one row holding getCountryISOCode.
                if (news.countries == null || news.countries.size() == 0) {
                    insertHelper.prepareForInsert();
                    insertHelper.bind(sidIndex, news.getServiceId());
                    insertHelper.bind(cidIndex, news.getCid());
                    insertHelper.bind(countryIdx, news.getCountryISOCode());

                    insertHelper.execute();
                } else {
                    for (Country country : news.countries) {
                        insertHelper.prepareForInsert();
                        insertHelper.bind(sidIndex, news.getServiceId());
                        insertHelper.bind(cidIndex, news.getCid());
                        insertHelper.bind(countryIdx, country.getISOCode());

                        insertHelper.execute();
                    }
                }
            }
        } finally {
            // The helper is closed even if a row throws partway through the list.
            insertHelper.close();
        }

    }
}
