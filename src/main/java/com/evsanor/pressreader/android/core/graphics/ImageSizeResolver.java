/*
 * Snaps requested image sizes to fixed width and height tables, clamping values outside a table to
 * its first or last entry.
 */
package com.evsanor.pressreader.android.core.graphics;

/**
 * Provides corrective image size. Keeps uniform image sizes.
 */
public final class ImageSizeResolver {

    private static final int[] sHeights = { 160, 210, 280, 320, 400, 450, 500, 550, 600, 650, 700, 750, 800, 850, 900,
            1000, 1200, 1400, 1600 };
    private static final int[] sWidths = { 40, 80, 110, 160, 180, 240, 290, 302, 320, 360, 400, 480, 600, 640, 768, 800,
            960 };

    public static int findNearestByHeight(final int height) {
        return findNearest(sHeights, height);
    }

    /**
     * When height times density exceeds 500, the value looked up is 480 divided by density. For
     * example, height 300 at density 2.0 gives 600, so 240 is looked up and resolves to 210.
     * Otherwise heights above 1000 are capped at 1000.
     */
    public static int findNearestByHeight(final int height, final float density) {
        if (height * density > 500) {
            return findNearestByHeight((int) (480 / density));
        }

        if (height > 1000) {
            return findNearestByHeight(1000);
        }

        return findNearestByHeight(height);
    }

    public static int findNearestByWidth(final int width) {
        return findNearest(sWidths, width);
    }

    private static int findNearest(final int[] range, final int value) {
        if (value <= range[0]) {
            return range[0];
        }

        if (value >= range[range.length - 1]) {
            return range[range.length - 1];
        }

        for (int i = 0; i < range.length; ++i) {
            if (range[i] >= value) {
                if (i <= 0) {
                    break;
                }

                // Returns the closer neighbour, and ties go to the lower one. For example, 200
                // lies between 180 and 240, and 40 is not less than 20, so 180 is returned; 170
                // between 160 and 180 ties and gives 160.
                return (range[i] - value) < (value - range[i - 1]) ? range[i] : range[i - 1];
            }
        }

        return range[0];
    }

}
