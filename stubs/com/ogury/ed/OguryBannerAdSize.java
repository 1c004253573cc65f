// Stand-in for the Ogury SDK (not served by any registry): called members only; no ad server is reached, so a load ends in an error.
package com.ogury.ed;

public enum OguryBannerAdSize {
    SMALL_BANNER_320x50,
    MPU_300x250
}
