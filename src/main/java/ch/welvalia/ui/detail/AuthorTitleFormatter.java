package ch.welvalia.ui.detail;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import app.links.UrlUtilsKt;
import app.model.ArticleDetail;
import kotlin.text.StringsKt;

/**
 * Builds the copyright and description line, with the description shown in gray.
 */
public abstract class AuthorTitleFormatter {
  final static SpannableString buildTitle(ArticleDetail article) {
    String copyright = article.getImageCopyright();
    String prefix = copyright != null ? UrlUtilsKt.append(copyright, " - ") : null;
    String title = (prefix != null ? prefix : "") +
        (article.getImageDescription() != null ? article.getImageDescription() : "");
    title = StringsKt.trim(title).toString();
    SpannableString spannableString = new SpannableString(title);
    // A null or whitespace-only description gets no span, and the caption then holds only the
    // prefix text.
    boolean isEmpty = article.getImageDescription() == null
        || StringsKt.isBlank(article.getImageDescription());
    if (!isEmpty) {
      final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GRAY);
      int startDescription =
          title.length() - (article.getImageDescription() != null ? StringsKt.trim(article.getImageDescription()).toString().length() : 0);
      spannableString.setSpan(foregroundColorSpan, startDescription, title.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }
}
