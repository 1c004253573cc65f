/*
 * Prepares My Library item lists. filter fills in missing parent data on every item and saves it
 * to the database. It then keeps only items whose cid equals the filter's cid, or all items when
 * that cid is empty. filterMainTitleOnly separately returns a new list of the items flagged as
 * main title.
 */
package com.evsanor.pressreader.android.mylibrary;

import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.mylibrary.trx.MyLibraryItemDbAdapter;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyLibrarySorter {
    public static List<MyLibraryItem> filter(MyLibraryFilter filter, List<MyLibraryItem> displayCatalogItems) {
        List<MyLibraryItem> result;
        // Null or empty input gives a new empty list. With an empty filter cid the caller's own
        // list is returned, so changes to the result change the input.
        if (displayCatalogItems == null || displayCatalogItems.isEmpty()) {
            result = new ArrayList<>();
        } else {
            fixMissingParentCid(displayCatalogItems);
            result = filterByCid(displayCatalogItems, filter.cid);
        }

        return result;
    }

    private static List<MyLibraryItem> filterByCid(List<MyLibraryItem> displayCatalogItems, String cid) {
        if (TextUtils.isEmpty(cid)) {
            return displayCatalogItems;
        } else {
            List<MyLibraryItem> result = new LinkedList<MyLibraryItem>();
            for (MyLibraryItem item : displayCatalogItems) {
                // The match is an exact, case-sensitive equals and needs a non-null item cid.
                if (item.getCid().equals(cid)) {
                    result.add(item);
                }
            }
            return result;
        }
    }

    public static List<MyLibraryItem> filterMainTitleOnly(List<MyLibraryItem> result) {
        List<MyLibraryItem> filteredResult = new LinkedList<>();
        for (MyLibraryItem item : result) {
            if (item.isMainTitle()) {
                filteredResult.add(item);
            }
        }
        return filteredResult;
    }

    /**
     * Items that already have a parent cid are skipped. Others take parent cid, supplement name
     * and parent name from the catalog newspaper found by service name and cid. If the parent cid
     * is still empty, the item becomes its own parent with no parent name; for example, cid "X"
     * with no catalog match ends with parent cid "X". Each item reaching the end is saved, whether
     * or not a newspaper was found.
     */
    private static void fixMissingParentCid(List<MyLibraryItem> result) {
        for (MyLibraryItem item : result) {
            if (!TextUtils.isEmpty(item.getParentCid())) {
                continue;
            }

            Service service = ServiceLocator.getInstance().getServiceManager().getByName(item.getServiceName());
            Newspaper newspaper = ServiceLocator.getInstance().getNewspaperProvider().getNewspaper(service, item.getCid());

            if (newspaper != null) {
                item.setParentCid(newspaper.getParentCid());
                item.setSupplementName(newspaper.getSupplementName());
                item.setParentName(newspaper.getParentName());
            }

            if (TextUtils.isEmpty(item.getParentCid())) {
                item.setParentCid(item.getCid());
                item.setParentName(null);
            }

            MyLibraryItemDbAdapter.update(item);
        }
    }
}
