package com.evsanor.pressreader.android.localstore;

/**
 * How a list of titles is shown: as a grid of thumbnails or as a list.
 */
public enum ViewMode {
    Grid,
    List
}
