/*
 * Shares MNGAds setup between ad formats. initialize starts the SDK under a single app id for the
 * whole process, and createMngPreference builds request preferences from location and targeting
 * data. Both methods are synchronized on the class, so two threads cannot race on the recorded app
 * id or on the SDK start.
 */
package com.taltator.addapptr.ad.networkhelpers;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.ConsentHelper;
import com.taltator.addapptr.ConsentImplementation;
import com.taltator.addapptr.NonIABConsent;
import com.taltator.addapptr.module.LocationUtils;
import com.taltator.addapptr.module.Logger;
import com.taltator.addapptr.module.TargetingInformation;
import com.mngads.MNGAdsFactory;
import com.mngads.util.MNGPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BluestackHelper {

    /**
     * App id passed to the first initialize; every later call must use the same one.
     */
    private static String appIdInUse;

    public static synchronized MNGPreference createMngPreference(Activity activity, TargetingInformation targetingInfo) {
        boolean consentRequired = ConsentHelper.isConsentRequired();
        boolean isConsentVersion2 = ConsentHelper.getConsentStringVersion() == ConsentImplementation.ConsentStringVersion.CONSENT_VERSION_2;

        Location location = null;
        // Location is read when consent is not required, when the consent string is version 2, or
        // when this network's consent is not withheld.
        if ((!consentRequired || isConsentVersion2 || ConsentHelper.getConsentForNetwork(AdNetwork.BLUESTACK) != NonIABConsent.WITHHELD)) {
            location = LocationUtils.getLocation();
        }
        // When neither a location nor targeting information is available, the method returns null,
        // meaning no preferences.
        if (location != null || targetingInfo != null) {
            MNGPreference reqInfo = new MNGPreference();
            if (location != null) {
                reqInfo.setLocation(location, 1, activity);
            }
            if (targetingInfo != null && targetingInfo.hasKeywordTargeting()) {
                List<String> keywords = new ArrayList<>();
                for (Map.Entry<String, List<String>> entry : targetingInfo.getKeywordTargetingMap().entrySet()) {
                    String key = entry.getKey();
                    for (String value : entry.getValue()) {
                        // Each value becomes its own pair, so a key sport with values tennis and
                        // golf joins to "sport=tennis;sport=golf".
                        keywords.add(key + "=" + value);
                    }
                }
                reqInfo.setKeyword(TextUtils.join(";", keywords));
            }
            if (targetingInfo != null && null != targetingInfo.getContentTargetingUrl()) {
                reqInfo.setContentUrl(targetingInfo.getContentTargetingUrl());
            }
            return reqInfo;
        }
        return null;
    }

    public static synchronized void initialize(Context context, String appId) throws Exception {
        // A second, different app id is rejected so the SDK keeps the one it started with;
        // repeating the same id passes.
        if (appIdInUse != null && !appIdInUse.equals(appId)) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.w(BluestackHelper.class, "Bluestack already initialized with different appId. Check your network key configuration.");
            }
            throw new Exception("Bluestack already initialized with different appId.");
        }
        appIdInUse = appId;

        // The SDK's own flag prevents it from being started twice.
        if (!MNGAdsFactory.isInitialized()) {
            MNGAdsFactory.initialize(context, appId);
        }
    }

}
