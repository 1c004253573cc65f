package ch.welvalia;

/**
 * The string arrays the date texts read (week days from Sunday, months from January), in the form of
 * StringResources.
 */
public final class ArrayResourceIds {
    public static int days = R.array.days;
    public static int months = R.array.months;
}
