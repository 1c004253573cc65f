package ch.welvalia.internal.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat.Type.systemBars
import androidx.core.view.WindowInsetsControllerCompat
import app.bookmarks2.ResourceIds
import app.content.Image2
import app.crypto.LinkOpener
import app.crypto.RemoteConfigReader
import app.links.isMailto
import app.links.isTweetDomainUrl
import app.links.matchesArticleHost
import app.links.normalizeUrl
import app.listing.ListItem
import app.log.logError
import app.model.Author
import ch.welvalia.ConfigKey
import ch.welvalia.StringResourceIds
import ch.welvalia.internal.analytics.base.AnalyticsHub
import ch.welvalia.ui.activity.author.AuthorActivity
import ch.welvalia.ui.activity.detail.DetailActivity
import ch.welvalia.ui.activity.galleryIntent
import ch.welvalia.ui.activity.main.dossierIntent
import ch.welvalia.ui.activity.webview.DetailWebViewActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evsanor.pressreader.android.utils.extensions.isNotNullNorEmpty
import model.ArticleType
import model.Category2

fun Activity.authorIntent(author: Author): Intent {
    return Intent(
        this,
        AuthorActivity::class.java
    ).apply {
        putExtra("author", author)
    }
}

fun Context.detailFromItemIntent(
        category: Category2?,
        listItem: ListItem,
        openedFromPush: Boolean? = false
): Intent {
    val intent =  Intent(this, DetailActivity::class.java)
            .apply {
                putExtra("category", category)
                putExtra("item", listItem)
                putExtra("EXTRA_OPENED_FROM_PUSH", openedFromPush)
            }
    return intent
}

fun detailIntentFromLink(context: Context, link: String): Intent {
    val listItem = ListItem(
        link = link
    )
    return context.detailFromItemIntent(null, listItem)
}

fun Activity.detailToWebViewItemIntent(
    category: Category2?,
    listItem: ListItem,
    openedFromPush: Boolean? = false
): Intent {
    return Intent(this, DetailWebViewActivity::class.java)
        .apply {
            putExtra("category", category)
            putExtra("item", listItem)
            putExtra("EXTRA_OPENED_FROM_PUSH", openedFromPush)
        }
}

/**
 * Builds the parent stack of DetailActivity, so going back from the article lands on its declared
 * parent, then finishes this activity.
 */
fun Activity.openArticleWithMainStack(url: String, openedFromPush: Boolean? = false) {
    val listItem = ListItem(link = url)
    val articleIntent = detailFromItemIntent(null, listItem, openedFromPush).apply {
        putExtra("open_in_web_view_when_fail", false)
    }
    TaskStackBuilder.create(this)
        .addNextIntentWithParentStack(articleIntent)
        .startActivities()
    finish()
}

fun Activity.openUrl(url: String, analytics: AnalyticsHub) {
    val validatedUrl = url.normalizeUrl()

    // Checked in order: an invalid URL, mailto, article hosts, tweet domains, then the in-app web
    // view as the catch-all.
    when {
        validatedUrl == null -> {
            FirebaseCrashlytics.getInstance().log("URL is null: $url")
            logError("URL is null: $url")
            Toast.makeText(this, StringResourceIds.error_link_invalid, Toast.LENGTH_LONG).show()
        }

        validatedUrl.isMailto() -> openMailto(Uri.parse(validatedUrl))
        // Both host lists are read from remote config on every call.
        validatedUrl.matchesArticleHost(RemoteConfigReader.getValue(ConfigKey.ARTICLE_URL_PREFIXES)) -> startActivity(
            detailIntentFromLink(this, url)
        )
        validatedUrl.isTweetDomainUrl(RemoteConfigReader.getValue(ConfigKey.TWEET_DOMAINS)) -> LinkOpener.openTwitter(
            this,
            url
        )
        else -> LinkOpener.showInAppWebView(this, validatedUrl, analytics)
    }
}

fun Activity.openItem(
    category: Category2?,
    listItem: ListItem,
    analytics: AnalyticsHub
) {
    startActivity(
        when {
            // External teasers and Chappatte items go to the web view only when they have a link;
            // without one they fall through and end in DetailActivity.
            listItem.link.isNotNullNorEmpty() && listItem.type in listOf(
                ArticleType.EXTERNALTEASER,
                ArticleType.CHAPPATTE
            ) -> {
                detailToWebViewItemIntent(category, listItem)
            }
            listItem.type == ArticleType.GALLERY -> {
                galleryIntent(listItem)
            }
            listItem.type == ArticleType.DOSSIER -> {
                dossierIntent(category, listItem)
            }
            else -> {
                detailFromItemIntent(category, listItem)
            }
        }
    )
}

fun Activity.openMailto(mailData: Uri) {
    // startActivity throws when no app handles the mail URI; that failure becomes a toast instead
    // of a crash.
    runCatching {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = mailData
        }
        startActivity(intent)
    }.onFailure {
        Toast.makeText(this, StringResourceIds.error_email_app_not_found, Toast.LENGTH_LONG).show()
        logError("Email application not found.")
    }
}

/**
 * Shares the image URL, not an article link; a null image shares nothing.
 */
fun Activity.shareLink(image: Image2?, title: String?) {
    image?.let {
        shareText(url = it.url, title = title)
    }
}

fun Activity.shareItem(listItem: ListItem?) {
    // A null item, or a null or empty link, shares nothing.
    listItem?.link?.takeIf { it.isNotNullNorEmpty() }?.let {
        shareText(url = it, title = listItem.title)
    }
}

fun Activity.shareText(url: String, title: String?) {
    val intent = Intent().apply {
        type = "text/plain"
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, url)
        // The subject is set only when a title exists.
        title?.let {
            putExtra(Intent.EXTRA_SUBJECT, it)
        }
    }

    // The chooser is always shown, even if only one app can receive the text.
    startActivity(Intent.createChooser(intent, getString(StringResourceIds.share)))
}
