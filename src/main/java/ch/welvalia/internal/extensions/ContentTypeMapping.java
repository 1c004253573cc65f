/*
 * Maps an ArticleType to Android resource ids for display: a string id for the content label, a
 * nullable drawable id for a type icon, and a separate nullable audio icon. The three static
 * functions are independent of each other, and each accepts null.
 */
package ch.welvalia.internal.extensions;

import ch.welvalia.DrawableRes2;
import ch.welvalia.StringResourceIds;

import model.ArticleType;

import org.jetbrains.annotations.Nullable;

public abstract class ContentTypeMapping {
  public static final int getContentTypeLabel(@Nullable ArticleType articleType) {
    int labelRes;
    // Null falls back to the generic article label, the same result as the default branch gives
    // for any type not listed.
    if (articleType == null) {
      labelRes = StringResourceIds.content_type_article;
    } else {
      switch(articleType) {
      case DOSSIER:
         labelRes = StringResourceIds.content_type_dossier;
	 break;
      case EXTERNALTEASER:
         labelRes = StringResourceIds.content_type_external;
	 break;
      case PODCAST:
         labelRes = StringResourceIds.content_type_podcast;
	 break;
      case VIDEO:
         labelRes = StringResourceIds.content_type_video;
	 break;
      case GALLERY:
         labelRes = StringResourceIds.content_type_gallery;
	 break;
      case AUDIO:
	 labelRes = StringResourceIds.content_type_audio;
	 break;
      default:
         labelRes = StringResourceIds.content_type_article;
      }
    }

    return labelRes;
  }

  @Nullable
  public static final Integer getContentTypeIcon(@Nullable ArticleType articleType) {
    if (articleType == null) {
      return null;
    } else {
      // Only dossier, gallery, podcast and video get an icon here; AUDIO and every other type
      // return null, and AUDIO gets its icon from getAudioIcon instead.
      switch (articleType) {
      case DOSSIER:
         return ch.welvalia.DrawableRes2.ic_dossiers;
      case GALLERY:
         return ch.welvalia.DrawableRes2.ic_photo;
      case PODCAST:
         return ch.welvalia.DrawableRes2.ic_podcast;
      case VIDEO:
         return ch.welvalia.DrawableRes2.ic_video;
      default:
         return null;
      }
    }
  }

  @Nullable
  public static final Integer getAudioIcon(@Nullable ArticleType articleType) {

      return articleType == ArticleType.AUDIO ? ch.welvalia.DrawableRes2.ic_article_audio : null;

  }
}
