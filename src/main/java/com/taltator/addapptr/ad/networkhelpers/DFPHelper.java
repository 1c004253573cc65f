/*
 * Inserts a child account id into the parent account part of a slash-separated DFP key, using
 * AccountRulesManager for the lookup. If there is no child id, or the key has too few parts, the
 * key comes back unchanged.
 */
package com.taltator.addapptr.ad.networkhelpers;

import android.text.TextUtils;
import android.util.Log;

import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.module.AccountRulesManager;
import com.taltator.addapptr.module.Logger;

public class DFPHelper {

    public static String addChildAccountIdToKey(String key) {
        // A key such as "/1234/unit" splits into "", "1234" and "unit", so index 1 is the parent
        // account id; with child id 5678 the result is "/1234,5678/unit".
        String[] configArray = key.split("/");
        String result = key;
        if (configArray.length >= 2) {
            String parentAccountId = configArray[1];
            String childAccountId = AccountRulesManager.getChildAccountId(AdNetwork.DFP, parentAccountId);
            if (null != childAccountId) {
                configArray[1] = parentAccountId + "," + childAccountId;
                result = TextUtils.join("/", configArray);
                if (Logger.isLoggable(Log.VERBOSE)) {
                    Logger.v(DFPHelper.class, "Child account id found, new DFP key: " + result);
                }
            }
        } else {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.w(DFPHelper.class, "Failed to amend DFP key with child account id, key does not have enough parts.");
            }
        }
        return result;
    }
}
