/*
 * Collects account form changes as (XML name, value) pairs keyed by view id, and chooses which
 * pairs to send. If billing fields are present and both the card number and the CVV still hold
 * masked values (they contain '*'), only the billing address fields are sent, after an
 * ("only-address", "1") marker. Otherwise every pair is sent, with the masked middle of the card
 * number rewritten. The billing id lists come from RegistrationUtils.
 */
package com.evsanor.pressreader.android.registration;

import android.util.Pair;

import androidx.annotation.IdRes;

import com.evsanor.pressreader.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountUpdateData {

    /**
     * Adding a pair for an id that is already present overwrites it, so each id appears once in
     * the output.
     */
    private Map<Integer, Pair<String, String>> mUpdateIds = new HashMap<>();

    private boolean isMaskedValue(@IdRes int resId) {
        Pair<String, String> value = mUpdateIds.get(resId);
        return value != null && value.second.contains("*");
    }

    public void add(@IdRes int resId, String xmlName, String value) {
        mUpdateIds.put(resId, new Pair<>(xmlName, value));
    }

    /**
     * Pairs ids with pairs by position: the first id gets the first pair, and so on.
     */
    public void addAll(List<Integer> idsResources, List<Pair<String, String>> pairs) {
        int i = 0;
        for (@IdRes int id : idsResources) {
            mUpdateIds.put(id, pairs.get(i));
            i++;
        }
    }

    /**
     * The order of the full list follows HashMap iteration, so it is unspecified. In the
     * address-only branch, the marker comes first and address fields follow in the order of
     * sBillingInfoAddressFields.
     */
    public List<Pair<String, String>> getUpdateData() {
        if (isBillingInfoUpdate() && isBillingAddressUpdate()) {
            List<Pair<String, String>> billingInfoFields = new ArrayList<Pair<String, String>>() {
                {
                    add(new Pair<>("only-address", "1"));
                }
            };

            for (@IdRes int id : RegistrationUtils.sBillingInfoAddressFields) {
                Pair<String, String> pair = mUpdateIds.get(id);
                if (pair != null) {
                    billingInfoFields.add(pair);
                }
            }

            return billingInfoFields;
        } else {
            // Example: "4111********1111" is stored as "4111-####-####-1111". The map itself is
            // updated, so later calls see the rewritten value.
            if (isMaskedValue(R.id.payment_credit_card_number)) {
                Pair<String, String> codeValuePair = mUpdateIds.get(R.id.payment_credit_card_number);
                mUpdateIds.put(R.id.payment_credit_card_number, new Pair<>(codeValuePair.first, codeValuePair.second.replace("********", "-####-####-")));
            }

            return new ArrayList<>(mUpdateIds.values());
        }
    }

    public boolean hasDataToUpdate() {
        return mUpdateIds.size() > 0;
    }

    public boolean isBillingAddressUpdate() {
        return isMaskedValue(R.id.payment_credit_cvv) && isMaskedValue(R.id.payment_credit_card_number);
    }

    public boolean isBillingInfoUpdate() {
        for (@IdRes Integer key : mUpdateIds.keySet()) {
            if (RegistrationUtils.sBillingInfoFieldList.contains(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false for an empty map, even though the loop finds no non-billing key.
     */
    public boolean onlyBillingInfoUpdate() {
        for (@IdRes Integer key : mUpdateIds.keySet()) {
            if (!RegistrationUtils.sBillingInfoFieldList.contains(key)) {
                return false;
            }
        }

        return mUpdateIds.size() > 0;
    }

    /**
     * Uses the extended list, so card type and both country ids are removed as well.
     */
    public void removeBillingInfo() {
        for (@IdRes int id : RegistrationUtils.getBillingInfoFieldsExtended()) {
            mUpdateIds.remove(id);
        }
    }
}
