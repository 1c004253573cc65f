/*
 * Exposes three R.plurals values, which need a quantity lookup rather than a plain string lookup.
 */
package ch.welvalia;

/**
 * String resource values.
 */
public abstract class StringResources {

  public static int detail_days = R.plurals.detail_days;
  public static int detail_hours = R.plurals.detail_hours;
  public static int detail_minutes = R.plurals.detail_minutes;

}
