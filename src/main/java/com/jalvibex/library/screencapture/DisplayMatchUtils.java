/*
 * Static helpers that compare display sizes regardless of orientation and compare orientation
 * values with a null-tolerant rule for Mixed.
 */
package com.jalvibex.library.screencapture;

import com.jalvibex.library.OrientationInfo;

final class DisplayMatchUtils {
    /**
     * The argument order pairs the two widths, then the two heights; e.g. (1080, 1920, 1920, 1080)
     * matches because the sizes are transposed.
     */
    static boolean isSwappedPair(int width1, int width2, int height1, int height2) {
        return width1 == width2 && height1 == height2
                || width1 == height2 && height1 == width2;
    }

    /**
     * Equal values match, including two nulls; null matches Mixed in either position, and any
     * other pairing with null fails.
     */
    static boolean isMixedCompatible(OrientationInfo left, OrientationInfo right) {
        if (left == null && right == OrientationInfo.Mixed ||
                left == OrientationInfo.Mixed && right == null) {
            return true;
        }

        if (left != right) {
            return false;
        }

        return true;
    }
}
