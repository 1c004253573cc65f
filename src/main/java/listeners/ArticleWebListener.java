/*
 * Callback contract an implementer supplies to receive title changes, scroll changes carrying an
 * Author, attach and detach of an ArticleDetail, navigation to a RelatedItem, binding of a
 * ListItem with an image, readiness and link clicks.
 */
package listeners;

import app.model.ArticleDetail;
import app.model.Author;

import app.content.Image2;
import app.content.RelatedItem;

import app.listing.ListItem;

public interface ArticleWebListener {

    void onTitleChanged(String title);

    void onScrollChanged(Author position);

    void onAttach(ArticleDetail currentArticle);

    void onDetach(ArticleDetail currentArticle);

    void onNavigate(RelatedItem articleInfo);

    void onBind(ListItem item, Image2 image);

    void onReady();

    void onLinkClicked(String url);
}
