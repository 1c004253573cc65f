/*
 * Callback contract for item content changes and updates, link clicks, retries, errors and page
 * loads.
 */
package listeners;

import app.listing.ListItem;

public interface ArticleViewListener {
    void onContentChanged(ListItem item);

    void onContentUpdated(ListItem item);

    void onLinkClicked(String url);

    void onRetry();

    void onError();

    void onPageLoaded();
}
