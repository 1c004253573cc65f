/*
 * Builds the items for the filter strip in a fixed order. First come the type buttons, then a
 * free-titles button unless in unlimited mode, then one button per country. Each button carries a
 * clone of the source filter narrowed to its choice. Type and free buttons get code 1 and
 * countries code 2, the codes LocalStoreBannerAdapter picks icons and flags by. addCountries calls
 * blockingGet once for each online service, so buildData blocks its caller.
 */
package com.evsanor.pressreader.android.localstore;

import android.text.TextUtils;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.UserSocialProfile;
import com.evsanor.pressreader.android.core.catalog.Country;
import com.evsanor.pressreader.android.core.catalog.Newspaper;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.trx.NewspaperDbAdapter;
import com.evsanor.pressreader.android.core.net.repository.UserProfileRepository;
import com.evsanor.pressreader.android.di.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class LocalStoreBannerDataBuilder {
    private static void addCountries(List<LocalStoreFilterAdapter.Item> items, NewspaperFilter srcFilter, UserProfileRepository repository) {
        // This set keeps insertion order, so the first source to add a code fixes its place and
        // later duplicates are dropped; lower-casing makes "US" and "us" merge.
        Set<String> countryIsoCodes = new LinkedHashSet<>();
        if (Country.isValidIsoCode(ServiceLocator.getInstance().getHotzoneController().getCurrentCountry())) {
            countryIsoCodes.add(ServiceLocator.getInstance().getHotzoneController().getCurrentCountry().toLowerCase());
        }
        // Add user social profile country
        List<Service> serviceList = ServiceLocator.getInstance().getServiceReachability().getOnlineServices();
        // Add country from all online services
        for (Service service : serviceList) {
            try {
                // blockingGet waits for each profile in turn; if one service fails, the error is
                // logged and the loop moves on.
                UserSocialProfile profile = repository.getUserSocialProfile(service, false, false)
                        .blockingGet();
                if (profile != null && Country.isValidIsoCode(profile.getUserRegisteredCountry())) {
                    countryIsoCodes.add(profile.getUserRegisteredCountry().toLowerCase());
                }
            } catch (Exception e) {
                Timber.tag("BannerDataBuilder").e(e, "Error getting user social profile: ");
            }
        }

        List<Country> countries = ServiceLocator.getInstance().getNewspaperProvider().getPublicationCountryList(new NewspaperFilter(NewspaperFilter.Mode.Favorites));
        // Sorts by publication count, highest first; Collections.sort is stable, so ties keep the
        // provider's order.
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country o1, Country o2) {
                if (o1.getNewspapersCount() > o2.getNewspapersCount()) {
                    return -1;
                }
                if (o1.getNewspapersCount() < o2.getNewspapersCount()) {
                    return 1;
                }
                return 0;
            }
        });

        // Add countries of favorite publications, most publications first
        for (Country country : countries) {
            countryIsoCodes.add(country.getISOCode().toLowerCase());
        }

        // The device country is a fallback used only when no source gave a valid code.
        if (countryIsoCodes.isEmpty()) {
            Country deviceCountry = Country.getDeviceCountry();
            if (deviceCountry != null) {
                // default - add device country
                countryIsoCodes.add(deviceCountry.getISOCode().toLowerCase());
            }
        }

        for (String isoCountryCode : countryIsoCodes) {
            if (TextUtils.isEmpty(isoCountryCode)) {
                continue;
            }
            // The Country is rebuilt from its code alone, and a code that yields no name is
            // skipped.
            Country country = new Country(isoCountryCode, null, 0);
            if (TextUtils.isEmpty(country.getName())) {
                continue;
            }

            // country filter
            LocalStoreFilterAdapter.Item item = new LocalStoreFilterAdapter.Item(2, country.getName());
            // Each button gets its own clone, so narrowing it by country leaves srcFilter as it
            // was.
            item.filter = srcFilter.clone();
            item.filter.setCountry(country);
            item.filter.setTitle(country.getName());
            item.filter.setPath("country." + country.getISOCode());
            item.filter.setServices(srcFilter.getServices());
            item.count = ServiceLocator.getInstance().getNewspaperProvider().getCount(item.filter);
            // A country with no matching titles gets no button, even though its code was valid.
            if (item.count > 0) {
                items.add(item);
            }

        }
    }

    public static List<LocalStoreFilterAdapter.Item> buildData(boolean mUnlimitedMode, NewspaperFilter srcFilter, UserProfileRepository mRepository, boolean shouldShowBooks) {

        List<LocalStoreFilterAdapter.Item> items = new ArrayList<>(3);

        // Clears the keyword on the caller's own filter, so every clone made below and the caller
        // itself have no keyword.
        srcFilter.setFilterKeyword(null);

        buildTypes(items, srcFilter, shouldShowBooks);

        if (!mUnlimitedMode) {
            buildFree(items, srcFilter);
        }

        addCountries(items, srcFilter, mRepository);
        return items;
    }

    private static void buildFree(List<LocalStoreFilterAdapter.Item> localStoreItems, NewspaperFilter srcFilter) {
        // The filter is cloned before switching to free mode so the source filter keeps its mode.
        NewspaperFilter tempFilter = srcFilter.clone();
        tempFilter.setMode(NewspaperFilter.Mode.Free);

        int count = ServiceLocator.getInstance().getNewspaperProvider().getCount(tempFilter);
        if (count > 0) {
            String title = ServiceLocator.getInstance().getContext().getString(R.string.free_titles_20char_max);
            LocalStoreFilterAdapter.Item item = new LocalStoreFilterAdapter.Item(1, title);
            item.filter = tempFilter;
            item.count = count;
            tempFilter.setTitle(title);
            item.filter.setPath("free");
            localStoreItems.add(item);
        }
    }

    private static void buildTypes(List<LocalStoreFilterAdapter.Item> localStoreItems, NewspaperFilter srcFilter, boolean shouldShowBooks) {
        // A source filter already limited to one type gets no type buttons and no books button,
        // because this return comes first.
        if (srcFilter.getType() != null) {
            return;
        }

        List<NewspaperDbAdapter.NewspaperTypeItem> typeList = ServiceLocator.getInstance().getNewspaperProvider().getTypes(srcFilter);
        for (NewspaperDbAdapter.NewspaperTypeItem typeItem : typeList) {
            String title = typeItem.type.getLocalizedName(ServiceLocator.getInstance().getContext());
            LocalStoreFilterAdapter.Item item = new LocalStoreFilterAdapter.Item(1, title);
            item.filter = srcFilter.clone();
            item.filter.setType(typeItem.type);
            item.count = typeItem.count;
            item.filter.setTitle(title);
            // Any type other than Newspaper gets the "magazines" path.
            item.filter.setPath(typeItem.type == Newspaper.NewspaperType.Newspaper ? "newspapers" : "magazines");
            localStoreItems.add(item);

        }
        // When asked for, the books button comes last with a count of 0, without any provider
        // lookup.
        if (shouldShowBooks) {
            Newspaper.NewspaperType type = Newspaper.NewspaperType.Book;
            String title = type.getLocalizedName(ServiceLocator.getInstance().getContext());
            LocalStoreFilterAdapter.Item item = new LocalStoreFilterAdapter.Item(1, title);
            item.filter = srcFilter.clone();
            item.filter.setType(type);
            item.count = 0;
            item.filter.setTitle(title);
            item.filter.setPath("books");
            localStoreItems.add(item);
        }
    }
}
