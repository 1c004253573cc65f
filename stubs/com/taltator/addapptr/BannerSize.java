// Stand-in for the AATKit ad-mediation SDK (not served by any registry): called members only.
package com.taltator.addapptr;

public enum BannerSize {
    Banner320x53,
    Banner768x90,
    Banner300x250,
    MultiSizeBanner
}
