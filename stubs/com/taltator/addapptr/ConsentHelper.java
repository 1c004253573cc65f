// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr;

/**
 * No consent management runs here: consent is not required and no network has an answer.
 */
public final class ConsentHelper {
    private ConsentHelper() {
    }

    public static boolean isConsentRequired() {
        return false;
    }

    public static ConsentImplementation.ConsentStringVersion getConsentStringVersion() {
        return ConsentImplementation.ConsentStringVersion.CONSENT_VERSION_2;
    }

    public static NonIABConsent getConsentForNetwork(AdNetwork network) {
        return NonIABConsent.UNKNOWN;
    }
}
