/*
 * Exposes the primary service's catalog through a ContentProvider. Each URI pattern goes to a
 * helper that fetches newspapers, countries or languages through ServiceLocator and copies them
 * into an in-memory MatrixCursor, with columns in a fixed order. onCreate must run before query,
 * getType or delete, because it builds the UriMatcher under the authority formed from the package
 * name plus ".catalogprovider". Deleting the "service" URI deauthorizes the primary service and
 * broadcasts an intent, while insert and update always throw. The static language helpers read
 * rows back by column position, not by column name.
 */
package com.evsanor.pressreader.android.core.catalog;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class CatalogContentProvider extends ContentProvider
{
    /**
     * Match codes returned by mUriMatcher. query, getType and delete each switch on them, so a new
     * URI needs a code here, a pattern in buildUriMatcher and a case in each switch that should
     * accept it.
     */
    private static final int NEWSPAPERS       = 0;
    private static final int NEWSPAPER_CID    = 1;
    private static final int NEWSPAPER_COUNTRIES = 2;
    private static final int COUNTRIES       = 3;
    private static final int COUNTRY_ISO     = 4;
    private static final int COUNTRY_NEWSPAPERS   = 5;
    private static final int LANGUAGES = 6;
    private static final int SERVICE = 7;

    /**
     * MatrixCursor.addRow assigns values by position, so getNewspaperRow must add its 17 values in
     * exactly this order, and any column added here must be added there at the same index.
     */
    private static final String[] newspaperColumns = new String[] {
            "cid",
            "title",
            "parent_name",
            "date_latest",
            "issue_version",
            "background_color",
            "is_right_to_left",
            "rate",
            "supplement_name",
            "schedule",
            "subscribed",
            "country_iso_code",
            "title_is_free",
            "title_is_favorite",
            "language",
            "parent_cid",
            "language_iso",
    };
    /**
     * Filled by getCountryRow in this order: the ISO code first, then the name.
     */
    private static final String[] countryColumns = new String[] {
         "iso_code",
         "name"
    };

    /**
     * "dir" types describe multi-row results and "item" types a single row. getType picks one for
     * each match code.
     */
    public static final String SERVICE_MIME_TYPE = "vnd.android.cursor.item/vnd.evsanor.service";
    public static final String NEWSPAPERS_MIME_TYPE = "vnd.android.cursor.dir/vnd.evsanor.newspapers";
    public static final String NEWSPAPER_MIME_TYPE = "vnd.android.cursor.item/vnd.evsanor.newspapers";
    public static final String NEWSPAPER_COUNTRIES_MIME_TYPE = "vnd.android.cursor.dir/vnd.evsanor.newspapers.countries";
    public static final String COUNTRIES_MIME_TYPE = "vnd.android.cursor.dir/vnd.evsanor.countries";
    public static final String COUNTRY_NEWSPAPERS_MIME_TYPE =  "vnd.android.cursor.dir/vnd.evsanor.countries.newspapers";
    public static final String COUNTRY_MIME_TYPE = "vnd.android.cursor.item/vnd.evsanor.countries";
    public static final String LANGUAGES_MIME_TYPE = "vnd.android.cursor.dir/vnd.evsanor.languages";

    /**
     * Built in onCreate and null until then.
     */
    private UriMatcher mUriMatcher;

    /**
     * Reads from the cursor's current position to its end. It neither rewinds nor closes the
     * cursor, so a cursor that has already been advanced yields only its remaining rows.
     */
    public static List<Language> getLanguages(Cursor languagesCursor) {
        List<Language> languages = new ArrayList<Language>();
        while (languagesCursor.moveToNext())
            languages.add(getLanguageFromRow(languagesCursor));
        return languages;
    }

    /**
     * Reads by index, not by column name, which relies on the order getLanguages writes: ISO at 0
     * and NAME at 1.
     */
    public static Language getLanguageFromRow(Cursor languagesCursor) {
        String name = languagesCursor.getString(1);
        String isoName = languagesCursor.getString(0);
        return new Language(name, isoName);
    }

    /**
     * Column names of the cursor built by getLanguages. Their order must stay ISO, NAME to match
     * getLanguageRow and getLanguageFromRow.
     */
    private static interface LanguageColumns
    {
        public static final String ISO = "ISO";
        public static final String NAME = "NAME";
    }

    /**
     * '#' matches only a numeric segment and '*' matches any single segment. So "newspapers/123"
     * matches NEWSPAPER_CID but "newspapers/abc" matches nothing, while "countries/ca" matches
     * COUNTRY_ISO. The per-country and per-newspaper lists use the singular prefixes "newspaper/"
     * and "country/".
     */
    private UriMatcher buildUriMatcher(String authority)
    {
        final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "newspapers", NEWSPAPERS);
        uriMatcher.addURI(authority, "newspapers/#", NEWSPAPER_CID);
        uriMatcher.addURI(authority, "newspaper/countries/#", NEWSPAPER_COUNTRIES);
        uriMatcher.addURI(authority, "countries", COUNTRIES);
        uriMatcher.addURI(authority, "countries/*", COUNTRY_ISO);
        uriMatcher.addURI(authority, "country/newspapers/*", COUNTRY_NEWSPAPERS);
        uriMatcher.addURI(authority, "languages", LANGUAGES);
        uriMatcher.addURI(authority, "service", SERVICE);
        return uriMatcher;
    }

    /**
     * Starts from an empty filter limited to the primary service. Callers such as getNewspaper
     * narrow it further before passing it to NewspaperProvider.filter.
     */
    private NewspaperFilter createFilter() {
        NewspaperFilter filter = NewspaperFilterKt.createEmptyFilter();
        filter.setService(ServiceLocator.getInstance().getServiceManager().getPrimaryService());
        return filter;
    }

    private Cursor getCountries() {
        // getServices yields an empty array when there is no primary service, so the lookup is
        // then made with no service ids.
        List<Country> countries = Country.getCountriesByServices(getServices());
        MatrixCursor cursor = new MatrixCursor(countryColumns);
        for (Country country : countries)
            cursor.addRow(getCountryRow(country));
        return cursor;
    }

    private  Cursor getCountry(String isoCode)  {
        // Looks up the country under the primary service's id. When no country matches, the result
        // is an empty cursor rather than null.
        Country country = Country.getCountry(
                ServiceLocator.getInstance().getServiceManager().getPrimaryService().getId(), isoCode);
        MatrixCursor cursor = new MatrixCursor(countryColumns);
        if (country != null)
            cursor.addRow(getCountryRow(country));
        return cursor;
    }

    private Cursor getCountryNewspapers(String isoCode) {
        NewspapersToCountriesDbAdapter newspapersToCountriesDbAdapter = ServiceLocator.getInstance().getNewspapersToCountriesDbAdapter();
        // Gets the raw newspaper-to-country rows for the ISO code, converts them to Newspaper
        // objects and copies each into a newspaper row.
        Cursor newspapersToCountryCursor = newspapersToCountriesDbAdapter.getNewspapers(getServices(), isoCode, null, false, null, null);
        List<Newspaper> newspapers = ServiceLocator.getInstance().getNewspaperProvider().getNewspapers(newspapersToCountryCursor, null);
        MatrixCursor cursor = new MatrixCursor(newspaperColumns);
        for (Newspaper newspaper : newspapers)
            cursor.addRow(getNewspaperRow(newspaper));
        return cursor;
    }

    /**
     * Row order is ISO code then name, matching countryColumns.
     */
    private List<Object> getCountryRow(Country country) {
        List<Object> row = new ArrayList<Object>();
        row.add(country.getISOCode());
        row.add(country.getName());
        return row;
    }

    @NonNull
    private List<Object> getLanguageRow(Language language) {
        List<Object> row = new ArrayList<Object>();
        row.add(language.getIsoName());
        row.add(language.getName());
        return row;
    }

    private Cursor getNewspaper(String cid) {
        // Same path as getNewspapers but narrowed to one cid. The cursor holds as many rows as the
        // filter returns, possibly none.
        NewspaperFilter filter = createFilter();
        filter.setCid(cid);
        NewspaperProvider newspaperProvider = ServiceLocator.getInstance().getNewspaperProvider();
        List<Newspaper> newspapers = newspaperProvider.filter(filter);
        MatrixCursor cursor = new MatrixCursor(newspaperColumns);
        for (Newspaper newspaper : newspapers)
            cursor.addRow(getNewspaperRow(newspaper));
        return cursor;
    }

    private Cursor getNewspaperCountries(String cid) {
        NewspapersToCountriesDbAdapter newspapersToCountriesDbAdapter  = ServiceLocator.getInstance().getNewspapersToCountriesDbAdapter();
        // Reads the link rows for this cid under the primary service id, then turns them into
        // Country rows.
        Cursor newspapersToCountryCursor = newspapersToCountriesDbAdapter.getCountries(ServiceLocator.getInstance().getServiceManager().getPrimaryService().getId(), cid);
        List<Country> countries = Country.getCountries(newspapersToCountryCursor);
        MatrixCursor cursor = new MatrixCursor(countryColumns);
        for (Country country : countries)
            cursor.addRow(getCountryRow(country));
        return cursor;
    }

    // Column order matches newspaperColumns
    private List<Object> getNewspaperRow(Newspaper newspaper) {
        List<Object> row = new ArrayList<Object>();
        row.add(newspaper.getCid());
        row.add(newspaper.getTitle());
        row.add(newspaper.getParentName());
        // date_latest holds the value of getIssueDate().getTime(), a number rather than a
        // formatted date.
        row.add(newspaper.getIssueDate().getTime());
        row.add(newspaper.getIssueVersion());
        row.add(newspaper.getBackgroundColor());
        // Booleans are stored as 1 or 0, because cursor columns have no boolean type. The same
        // applies to subscribed, title_is_free and title_is_favorite.
        row.add(newspaper.isRightToLeft() ? 1 : 0);
        row.add(newspaper.getRate());
        row.add(newspaper.getSupplementName());
        row.add(newspaper.getSchedule());
        row.add(newspaper.getSubscribed() ? 1 : 0);
        row.add(newspaper.getCountryISOCode());
        row.add(newspaper.isFree() ? 1 : 0);
        row.add(newspaper.isFavorite() ? 1 : 0);
        // The "language" column holds the language's display name, while "language_iso" at the end
        // holds its ISO code.
        row.add(newspaper.getLanguage().getName());
        row.add(newspaper.getParentCid());
        row.add(newspaper.getLanguageIso());
        return row;
    }

    private Cursor getNewspapers() {
        NewspaperFilter filter = createFilter();
        NewspaperProvider newspaperProvider = ServiceLocator.getInstance().getNewspaperProvider();
        List<Newspaper> newspapers = newspaperProvider.filter(filter);
        MatrixCursor cursor = new MatrixCursor(newspaperColumns);
        for (Newspaper newspaper : newspapers)
            cursor.addRow(getNewspaperRow(newspaper));
        return cursor;
    }

    /**
     * Returns an empty array rather than null when there is no primary service, otherwise a
     * one-element array with its id.
     */
    private Long[] getServices() {
        if (ServiceLocator.getInstance().getServiceManager().getPrimaryService() == null) {
            return new Long[0];
        }
        return new Long[] {ServiceLocator.getInstance().getServiceManager().getPrimaryService().getId()};
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        // Only the "service" URI can be deleted; any other URI throws.
        int uriType = mUriMatcher.match(uri);
        switch (uriType) {
            case SERVICE:
                try
                {
                    // Deauthorizes first and broadcasts only if that succeeds. Returning 1 reports
                    // one affected item. Any exception from either step surfaces to the caller as
                    // IllegalStateException.
                    ServiceLocator.getInstance().getDeviceAuthorizationManager().deauthorize(ServiceLocator.getInstance().getServiceManager().getPrimaryService());
                    getContext().sendBroadcast(new Intent("com.evsanor.pressreader.android.USER_ACCOUNT_DEAUTHORIZED"));
                    return 1;
                }
                catch (Exception e)
                {
                    throw new IllegalStateException("IOException occurred while deauthorizing user account");
                }
            default:
                throw new IllegalStateException("Unknown Delete URL: " + uri);
        }
    }

    @Override
    public String getType(Uri uri)
    {
        // Unknown URIs throw IllegalArgumentException here, whereas query and delete throw
        // IllegalStateException.
        int match = mUriMatcher.match(uri);
        switch (match)
        {
            case NEWSPAPERS:
                return NEWSPAPERS_MIME_TYPE;
            case NEWSPAPER_CID:
                return NEWSPAPER_MIME_TYPE;
            case NEWSPAPER_COUNTRIES:
                return NEWSPAPER_COUNTRIES_MIME_TYPE;
            case COUNTRIES:
                return COUNTRIES_MIME_TYPE;
            case COUNTRY_NEWSPAPERS:
                return COUNTRY_NEWSPAPERS_MIME_TYPE;
            case COUNTRY_ISO:
                return COUNTRY_MIME_TYPE;
            case LANGUAGES:
                return LANGUAGES_MIME_TYPE;
            case SERVICE:
                return SERVICE_MIME_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Invalid method: insert(Uri, ContentValues)");
    }

    @Override
    public boolean onCreate()
    {
        // The authority depends on the installing package, so a package "a.b" serves URIs under
        // "a.b.catalogprovider".
        String authority = getContext().getPackageName() + ".catalogprovider";
        mUriMatcher = buildUriMatcher(authority);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        int match = mUriMatcher.match(uri);
        // The last segment serves as the cid or the ISO code, depending on the match. For
        // "countries/ca" it is "ca". The list routes ignore it.
        String cid = uri.getLastPathSegment();
        Cursor cursor;
        switch (match)
        {
            case NEWSPAPERS:
                cursor = getNewspapers();
                break;
            case NEWSPAPER_CID:
                cursor = getNewspaper(cid);
                break;
            case NEWSPAPER_COUNTRIES:
                cursor = getNewspaperCountries(cid);
                break;
            case COUNTRIES:
                cursor = getCountries();
                break;
            case COUNTRY_ISO:
                cursor = getCountry(cid);
                break;
            case COUNTRY_NEWSPAPERS:
                cursor = getCountryNewspapers(cid);
                break;
            case LANGUAGES:
                cursor = getLanguages();
                break;
            default:
                // SERVICE is matched but has no case in this switch, so querying "service" also
                // lands here and throws.
                throw new IllegalStateException("Unknown URL: " + uri);
        }
        if (cursor != null) {
            // Registers the cursor for change notifications, so observers of this URI are told
            // when notifyChange is called on it.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * synchronized on the provider instance, so concurrent language queries run one at a time,
     * while the other query helpers are not serialized.
     */
    private synchronized Cursor getLanguages() {
        List<Language> languages = ServiceLocator.getInstance().getNewspaperProvider().getLanguages(getServices());
        MatrixCursor cursor = new MatrixCursor(new String[] {LanguageColumns.ISO, LanguageColumns.NAME});
        for (Language language : languages)
            cursor.addRow(getLanguageRow(language));
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // Catalog data is read-only through this provider; changes come only from the catalog
        // loading path.
        throw new UnsupportedOperationException("Invalid method: update(Uri, ContentValues, String, String[])");
    }
}
