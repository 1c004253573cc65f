/*
 * Stores the countries known for each service and reads them back. getCountries() lists countries
 * with a count of linked newspapers, drawn from the newspapers_to_countries table. getCountry()
 * looks up one ISO code, and insertCountries() and deleteAll() refill a service's rows.
 */
package com.evsanor.pressreader.android.core.catalog.trx;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.pressreader.android.core.catalog.Country;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.Collection;

public class CountryDbAdapter extends BaseDbAdapter {
    public static final String[] CREATE_INDEXES = {"CREATE INDEX countries_idx_by_iso_code ON countries(iso_code);"};
    /**
     * Keyed by (service_id, iso_code), giving one row per country within each service.
     */
    public static final String CREATE_TABLE = "CREATE TABLE countries (service_id INTEGER NOT NULL,iso_code TEXT NOT NULL,name TEXT NOT NULL,CONSTRAINT primary_key_constraint PRIMARY KEY (service_id,iso_code));";
    public static final String TABLE_NAME = "countries";

    public static final class Columns {
        public static final String COMPUTED_NEWS_COUNT = "news_count";
        public static final String ISO_CODE = "iso_code";
        public static final String NAME = "name";
        public static final String SERVICE_ID = "service_id";
    }

    public static void deleteAll(SQLiteDatabase db, long serviceId) {
        db.delete(TABLE_NAME, "service_id=" + serviceId, null);
    }

    public static Cursor getCountries(Long[] serviceIds) {
        // Rows are grouped by ISO code across all matched services, so a country present in two
        // services gives one row. news_count counts distinct newspaper ids: links to cids a, b and
        // a give 2. The service filter is inlined from NewspaperDbAdapter.getServicesSelection, so
        // no selection arguments are bound.
        return BaseDbAdapter.getRaw("SELECT c.iso_code, c.name, count(DISTINCT  newspaper_cid) news_count FROM countries c INNER JOIN newspapers_to_countries news ON  c.service_id=news.newspaper_service_id AND c.iso_code=news.country_iso_code AND " + NewspaperDbAdapter.getServicesSelection(serviceIds, "c.service_id") + " GROUP BY c.iso_code ORDER BY c.name", null);
    }

    public static Cursor getCountry(Long serviceId, String isoCode) {
        // With no service id, the lookup matches the ISO code in every service, so the cursor may
        // hold several rows. The caller closes the cursor in either case.
        if (serviceId == null) {
            return BaseDbAdapter.getEntities(ServiceLocator.getInstance().getDatabaseHelper().getDatabase(), TABLE_NAME, null, "iso_code=?", new String[]{isoCode}, null);
        }
        return BaseDbAdapter.getEntities(ServiceLocator.getInstance().getDatabaseHelper().getDatabase(), TABLE_NAME, null, "service_id=? AND iso_code=?", new String[]{String.valueOf(serviceId), isoCode}, null);
    }

    public static void insertCountries(SQLiteDatabase db, Collection<Country> countries) {
        // Same pattern as the category bulk insert: indexes are resolved once, one prepared
        // statement is reused, and no transaction is opened here.
        DatabaseUtils.InsertHelper insertHelper = new DatabaseUtils.InsertHelper(db, TABLE_NAME);
        int sidIdx = insertHelper.getColumnIndex("service_id");
        int isoIdx = insertHelper.getColumnIndex("iso_code");
        int nameIdx = insertHelper.getColumnIndex("name");
        try {
            for (Country country : countries) {
                insertHelper.prepareForInsert();
                insertHelper.bind(sidIdx, country.getServiceId());
                insertHelper.bind(isoIdx, country.getISOCode());
                insertHelper.bind(nameIdx, country.getName());
                insertHelper.execute();
            }
        } finally {
            insertHelper.close();
        }
    }
}
