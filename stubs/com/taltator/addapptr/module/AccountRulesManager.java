// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr.module;

import com.taltator.addapptr.AdNetwork;

/**
 * No account rules are loaded, so no parent account has a child account.
 */
public final class AccountRulesManager {
    private AccountRulesManager() {
    }

    public static String getChildAccountId(AdNetwork network, String parentAccountId) {
        return null;
    }
}
