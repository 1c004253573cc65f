/*
 * Downloads the "get-titles" catalog for one service and parses the XML into newspapers,
 * countries, categories, regions, groups and a featured order. It then replaces the stored catalog
 * inside a single database transaction. The request runs on the computation scheduler, and parsing
 * and storage run on io. Maps keyed by name or ISO code let newspapers share one Country or region
 * object. The order of XML children matters: a basecontent-countries element attaches regions only
 * to countries already seen in earlier newspaper elements.
 */
package com.evsanor.pressreader.android.core.catalog;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.trx.CategoryDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.CountryDbAdapter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperSupplementDbAdapter;
import com.evsanor.pressreader.android.core.net.HttpRequestHelper;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.xml.XmlNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import io.reactivex.Single;

class CatalogXmlLoader {

    /**
     * The catalog whose stored data load replaces; its service supplies the ids for everything
     * parsed.
     */
    private final Catalog mCatalog;

    private Service mService;

    CatalogXmlLoader(Catalog catalog) {
        mCatalog = catalog;
        mService = catalog.getService();
    }

    /**
     * Walks the tree depth-first. A name already in the map is updated in place instead of added
     * again, so when "Sports" appears under "News" and later at the top level, the second visit
     * calls update with a null parent.
     */
    private void parseCategories(HashMap<String, Category> categoriesByName, XmlNode category, Category parentCategory) {
        for (XmlNode child : category.getChildren()) {
            String name = child.getAttribute("name");
            Category newCategory;
            if (categoriesByName.containsKey(name)) {
                newCategory = categoriesByName.get(name);
                newCategory.update(child, parentCategory);
            } else {
                newCategory = Category.Companion.create(mService.getId(), child, parentCategory);
                categoriesByName.put(name, newCategory);
            }
            parseCategories(categoriesByName, child, newCategory);
        }
    }

    /**
     * min-items is read from the outer groups node, so every group in it gets the same value. A
     * missing or non-numeric value makes parseInt throw. Groups whose cid list stays empty are
     * dropped.
     */
    private void parseGroup(List<NewspaperGroup> groups, XmlNode groupNode) {
        for (XmlNode group : groupNode.getChildren()) {
            NewspaperGroup newGroup = new NewspaperGroup();
            newGroup.serviceId = mService.getId();
            newGroup.minItems = Integer.parseInt(groupNode.getAttribute("min-items"));
            newGroup.name = group.getAttribute("name");
            for (XmlNode newspaper : group.getChildren()) {
                // Cids are lowercased with Locale.US, the same way as featured and parent cids, so
                // lookups by cid agree across these lists.
                newGroup.cids.add(newspaper.getAttribute("cid").toLowerCase(Locale.US));
            }
            if (!newGroup.cids.isEmpty()) {
                groups.add(newGroup);
            }
        }
    }

    // Downloads the titles catalog, parses it and stores it in the database
    Single<List<Newspaper>> load() {

        // With the online services catalog feature enabled, nothing is downloaded or stored, and
        // the result is an empty list.
        if (ServiceLocator.getInstance().getAppConfiguration().getFeatures().isOnlineServicesCatalogEnabled()) {
            return Single.just(new ArrayList<>());
        }

        // Created anew on each call and captured by the lambdas below. Parsing fills them, and the
        // storing step reads them.
        final List<NewspaperGroup> groups = new ArrayList<>();
        final HashMap<String, Country> countries = new HashMap<>();
        final HashMap<String, Category> categories = new HashMap<>();
        final HashMap<String, Category> regions = new HashMap<>();
        final HashMap<String, Integer> featured = new HashMap<>(20);
        final List<Newspaper> newspapers = new LinkedList<>();
        return Single.fromCallable(() -> {
            HttpRequestHelper requestHelper = new HttpRequestHelper("get-titles", false, true);
            requestHelper.sendRequest(mService);
            return requestHelper.getResponseNode();
        }).subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
            .flatMap(xmlNode -> Single.fromCallable(() -> {
                if (xmlNode != null) {
                    // Counts newspaper elements in document order from 0, so the first newspaper
                    // gets order 0, the next 1, and so on.
                    long order = 0;
                    for (XmlNode child : xmlNode.getChildren()) {
                        switch (child.getName()) {
                            case "basecontent-countries":
                                for (XmlNode country : child.getChildren()) {
                                    // Looks up the "iso" attribute among countries collected so
                                    // far. A country not yet seen in any newspaper is skipped.
                                    // Otherwise its regions hang under a synthetic Category built
                                    // from the ISO code for both arguments.
                                    Country parentCountry = countries.get(country.getAttribute("iso"));
                                    if (parentCountry != null) {
                                        parseCategories(regions, country, new Category(parentCountry.getISOCode(), parentCountry.getISOCode()));
                                    }
                                }
                                break;
                            case "basecontent-categories":
                            case "categories":
                                parseCategories(categories, child, null);
                                break;
                            case "newspaper":
                                Newspaper newspaper = Newspaper.create(mService.getId(), child);
                                newspapers.add(newspaper);
                                newspaper.setOrder(order++);
                                for (XmlNode node : child.getChildren()) {
                                    switch (node.getName()) {
                                        case "basecontent-categories":
                                        case "categories":
                                            for (XmlNode category : node.getChildren()) {
                                                // Lists are created lazily, so a newspaper with no
                                                // categories keeps a null list.
                                                if (newspaper.categories == null) {
                                                    newspaper.categories = new ArrayList<>();
                                                }
                                                String categoryName = category.getAttribute("name");
                                                // The shared map keeps the first category seen under
                                                // each name, with order 0, for storage. The
                                                // newspaper always gets its own new Category object,
                                                // even when the name is already known.
                                                if (!categories.containsKey(categoryName)) {
                                                    Category item = Category.Companion.create(mService.getId(), category);
                                                    item.setOrder(0);
                                                    categories.put(categoryName, item);
                                                }
                                                Category categoryContent = Category.Companion.create(mService.getId(), category);
                                                newspaper.categories.add(categoryContent);
                                            }
                                            break;
                                        case "countries":
                                            for (XmlNode country : node.getChildren()) {
                                                // This element uses the "ISOCode" attribute, while
                                                // basecontent-countries uses "iso".
                                                String isoCode = country.getAttribute("ISOCode");
                                                Country item;
                                                // Reuses the Country object already in the map, so
                                                // every newspaper of one country points to the same
                                                // instance.
                                                if (countries.containsKey(isoCode)) {
                                                    item = countries.get(isoCode);
                                                } else {
                                                    item = Country.create(mService.getId(), country);
                                                    countries.put(isoCode, item);
                                                }
                                                if (newspaper.countries == null) {
                                                    newspaper.countries = new ArrayList<>();
                                                }
                                                newspaper.countries.add(item);
                                                for (XmlNode region : country.getChildren()) {
                                                    // Only children named "region" count. They are
                                                    // stored in the same regions map that
                                                    // basecontent-countries fills, keyed by region name.
                                                    if (region.getName().equals("region")) {
                                                        if (newspaper.regions == null) {
                                                            newspaper.regions = new ArrayList<>();
                                                        }
                                                        String regionName = region.getAttribute("name");
                                                        Category regionItem;
                                                        if (regions.containsKey(regionName)) {
                                                            regionItem = regions.get(regionName);
                                                        } else {
                                                            regionItem = Category.Companion.create(mService.getId(), region);
                                                            regions.put(regionName, regionItem);
                                                        }
                                                        newspaper.regions.add(regionItem);
                                                    }
                                                }
                                            }
                                            break;
                                        case "parents":
                                            for (XmlNode contextParent : node.getChildren()) {
                                                String parentCid = contextParent.getAttribute("cid").toLowerCase(Locale.US);
                                                // Parent cids are lowercased and empty ones skipped.
                                                // These links are later stored as supplement
                                                // relations.
                                                if (!TextUtils.isEmpty(parentCid)) {
                                                    if (newspaper.parentCidList == null) {
                                                        newspaper.parentCidList = new ArrayList<>();
                                                    }
                                                    newspaper.parentCidList.add(parentCid);
                                                }
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "groups":
                                parseGroup(groups, child);
                                break;
                            case "FeaturedTitles":
                                // Comma-separated cids; position in the list is the featured order
                                String featuredString = child.getValue();
                                if (!TextUtils.isEmpty(featuredString)) {
                                    String[] featuredIds = featuredString.split(",");
                                    // Starts at -1 and increments before use, so the first cid
                                    // gets 0. For "a,B,c" the map becomes a→0, b→1, c→2. Entries
                                    // are not trimmed, so "a, b" stores the key " b".
                                    int i = -1;
                                    for (String cid : featuredIds) {
                                        i++;
                                        featured.put(cid.toLowerCase(Locale.US), i);
                                    }
                                }
                                break;
                        }
                    }
                    // Releases the parsed tree once its data has been copied into the collections
                    // above.
                    xmlNode.clear();
                }

                // Reads dates for the parsed newspapers before the transaction opens.
                ServiceLocator.getInstance().getNewspaperProvider().readDates(mService.getId(), newspapers);

                SQLiteDatabase db = ServiceLocator.getInstance().getDatabaseHelper().getDatabase();

                if (db != null) {
                    try {
                        // All writes share one transaction. The old catalog is cleared first, so
                        // if a later insert fails the rollback restores the previous data.
                        // Exceptions are logged and swallowed, endTransaction without
                        // setTransactionSuccessful rolls back, and load still returns the parsed
                        // list.
                        db.beginTransaction();

                        mCatalog.clear(db);
                        // Without a FeaturedTitles element, the featured flag and order are left
                        // as Newspaper.create set them.
                        if (!featured.isEmpty()) {
                            for (Newspaper newspaper : newspapers) {
                                newspaper.setIsFeatured(featured.containsKey(newspaper.getCid()));
                                // featured.get yields null for any cid not in the featured list.
                                newspaper.setFeaturedOrder(featured.get(newspaper.getCid()));
                            }
                        }
                        // Countries and both category maps are written before the newspapers,
                        // followed by supplement links and groups.
                        CountryDbAdapter.insertCountries(db, countries.values());
                        CategoryDbAdapter.insertCategories(db, categories.values());
                        CategoryDbAdapter.insertCategories(db, regions.values());
                        ServiceLocator.getInstance().getNewspaperProvider().insertNewspapers(db, newspapers);

                        for (Newspaper newspaper : newspapers) {
                            // Adds the newspaper's own parent cid to its parent list unless it is
                            // empty, equal to its own cid, or already present. For cid "abc" with
                            // parent "xyz" and list ["xyz"], the list stays unchanged.
                            if (!TextUtils.isEmpty(newspaper.getParentCid()) && !newspaper.getCid().equals(newspaper.getParentCid())) {
                                if (newspaper.parentCidList == null) {
                                    newspaper.parentCidList = new ArrayList<>();
                                }
                                if (!newspaper.parentCidList.contains(newspaper.getParentCid())) {
                                    newspaper.parentCidList.add(newspaper.getParentCid());
                                }
                            }
                            if (newspaper.parentCidList != null && !newspaper.parentCidList.isEmpty()) {
                                NewspaperSupplementDbAdapter.insertItems(db, newspaper.getCid(), mService.getId(), newspaper.parentCidList);
                            }
                        }

                        for (NewspaperGroup group : groups) {
                            ServiceLocator.getInstance().getNewspaperGroupDbAdapter().insert(group);
                        }

                        // Reached only when every step above succeeded; only then is the
                        // transaction committed.
                        db.setTransactionSuccessful();
                    } catch (Exception ex) {
                        Timber.e(ex);
                    } finally {
                        db.endTransaction();
                    }
                }
                // Returns the parsed newspapers even when the database was null or storing failed.
                return newspapers;
            }).observeOn(Schedulers.io()));
    }
}
