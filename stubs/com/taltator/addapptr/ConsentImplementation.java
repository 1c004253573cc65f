// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr;

public abstract class ConsentImplementation {
    public enum ConsentStringVersion {
        CONSENT_VERSION_1,
        CONSENT_VERSION_2
    }
}
