/*
 * Holds one shared 24-hour hour:minute SimpleDateFormat, built with the default locale at class
 * load and reached through the singleton instance.
 */
package ch.welvalia.internal.extensions;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormats {
  private static final SimpleDateFormat timeFormat;

  private TimeFormats() {
  }

  public final SimpleDateFormat getTimeFormat() {
    return timeFormat;
  }

  static {
    instance = new TimeFormats();
    timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
  }

  public static final TimeFormats instance;
}
