/*
 * Static helpers for the registration and billing forms. Fixed arrays of credit-card view ids feed
 * a boxed list that AccountUpdateData and RegistrationFieldData use for membership checks. Other
 * helpers split "name;iso" country strings, build a locale-sorted country list, and load field
 * definitions from a raw XML resource into a SparseArray of RegistrationFieldData keyed by
 * resolved view id.
 */
package com.evsanor.pressreader.android.registration;

import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.IdRes;
import androidx.annotation.XmlRes;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.catalog.Country;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.utils.misc.Extensions;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import timber.log.Timber;

public class RegistrationUtils {

    /**
     * The ten core card and billing-address view ids. getBillingInfoFieldsExtended copies these
     * first and appends three more.
     */
    public static int[] sBillingInfoFields = {
            R.id.payment_credit_card_holder,
            R.id.payment_credit_card_number,
            R.id.payment_credit_cvv,
            R.id.payment_credit_card_expire_year,
            R.id.payment_credit_card_expire_month,
            R.id.payment_credit_card_street,
            R.id.payment_credit_card_city,
            R.id.payment_credit_card_state,
            R.id.payment_credit_card_zip,
            R.id.payment_credit_card_country
    };

    /**
     * The fields kept when AccountUpdateData sends an address-only update.
     */
    public static int[] sBillingInfoAddressFields = {
            R.id.payment_credit_card_street,
            R.id.payment_credit_card_city,
            R.id.payment_credit_card_state,
            R.id.payment_credit_card_zip,
            R.id.payment_credit_card_country,
            R.id.user_credit_card_country
    };

    /**
     * Built once in the static block from the 13-entry extended array, so List.contains can be
     * used with boxed Integer keys.
     */
    public static List<Integer> sBillingInfoFieldList;

    static {
        sBillingInfoFieldList = new ArrayList<>();
        for (@IdRes int i : getBillingInfoFieldsExtended()) {
            sBillingInfoFieldList.add(i);
        }
    }

    /**
     * Example: "Canada;CA" gives "CA". A null, empty or ';'-free string is returned unchanged.
     */
    public static String extractCountryIso(String data) {
        return TextUtils.isEmpty(data) || !data.contains(";") ? data : data.split(";")[1];
    }

    /**
     * Example: "Canada;CA" gives "Canada". Input without ';' comes back as is.
     */
    public static String extractCountryName(String data) {
        return TextUtils.isEmpty(data) || !data.contains(";") ? data : data.split(";")[0];
    }

    /**
     * Builds a new 13-element array on each call: the 10 core ids, then card type, payment country
     * and user country.
     */
    public static int[] getBillingInfoFieldsExtended() {
        int[] ids = new int[sBillingInfoFields.length + 3];

        System.arraycopy(sBillingInfoFields, 0, ids, 0, sBillingInfoFields.length);

        ids[sBillingInfoFields.length] = R.id.payment_credit_card_type;
        ids[sBillingInfoFields.length + 1] = R.id.payment_credit_card_country;
        ids[sBillingInfoFields.length + 2] = R.id.user_credit_card_country;

        return ids;
    }

    /**
     * One Country per ISO 3166 code from Locale, with the code passed as both string arguments and
     * -1 as the numeric one. The list is sorted by getName using the default-locale Collator.
     */
    public static List<Country> getCountryList() {
        String[] isoCountries = Locale.getISOCountries();
        List<Country> list = new ArrayList<>(isoCountries.length);
        for (String iso : isoCountries) {
            list.add(new Country(-1L, iso, iso));
        }

        final Collator instance = Collator.getInstance();
        // SECONDARY strength compares letters and accents but ignores case differences.
        instance.setStrength(Collator.SECONDARY);
        Collections.sort(list, (country, country2) -> instance.compare(country.getName(), country2.getName()));

        return list;
    }

    /**
     * Returns every <item> element at any depth. normalize merges adjacent text nodes first. The
     * stream is closed on return, which is fine because the parsed document is held in memory.
     */
    public static NodeList getLocalConfigNodes(int resourceId) throws ParserConfigurationException, SAXException, IOException {
        try (InputStream inputStream = ServiceLocator.getInstance().getContext().getResources().openRawResource(resourceId)) {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

            Document document = builder.parse(inputStream);
            document.getDocumentElement().normalize();

            return document.getElementsByTagName("item");
        }
    }

    public static boolean isBillingInfoField(@IdRes int id) {
        return Extensions.oneOf(id, getBillingInfoFieldsExtended());
    }

    /**
     * A config id of 0 means there is no extra config. An item whose layout_id resolves to an id
     * already in the map replaces that entry. A parse or lookup failure is logged and stops the
     * loop, keeping the items added so far.
     */
    public static void readConfig(SparseArray<RegistrationFieldData> requiredMap, @XmlRes int configResId) {
        if (configResId == 0) {
            return;
        }

        try {
            NodeList nodeList = RegistrationUtils.getLocalConfigNodes(configResId);
            for (int i = 0, length = nodeList.getLength(); i < length; i++) {
                Element element = (Element) nodeList.item(i);
                requiredMap.put(Extensions.getResourceId(ServiceLocator.getInstance().getContext(), "id", element.getAttribute("layout_id")), new RegistrationFieldData(element));
            }
        } catch (Exception e) {
            Timber.tag("RegistrationActivity").w("no extra registration config");
            Timber.e(e);
        }
    }
}
