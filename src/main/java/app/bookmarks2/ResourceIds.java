/*
 * Holds a single public static int field, canShowTwoColumns, which is not final.
 */
package app.bookmarks2;

public abstract class ResourceIds {
    public static int canShowTwoColumns = 2131034119;
}
