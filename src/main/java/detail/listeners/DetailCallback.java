/*
 * Callback with a single method, showContent, which takes the ListItem to display.
 */
package detail.listeners;

import app.listing.ListItem;

public interface DetailCallback {
   void showContent(ListItem item);
}
