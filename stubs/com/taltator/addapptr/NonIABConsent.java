// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr;

public enum NonIABConsent {
    OBTAINED,
    WITHHELD,
    UNKNOWN
}
