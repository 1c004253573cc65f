package com.evsanor.pressreader.android.socialSignIn;

/**
 * A social profile linked to the account, as the service's profile/ExternalSystems list gives it
 * (read with Gson, keyed by provider).
 */
public class LinkedSocialProfile {
    public String provider;
    public String displayName;
    public String associatedSubscriptionBehaviourProfileName;
}
