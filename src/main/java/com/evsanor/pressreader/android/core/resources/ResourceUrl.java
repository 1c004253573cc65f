/*
 * Describes the remote resources and service endpoints the app knows about, one object per service
 * key. Each object holds the URLs registered for it, a local folder, a stored version string and
 * the rules for whether it is downloaded. Static instances are created when the class loads and
 * are indexed by key in SERVICES. Subclasses change where files live, how download completion is
 * checked, or how request URLs are built from the first registered URL. URL lists are guarded by
 * their own lock, so addUrl, clearUrl, getUrl and getUrlList can be called from different threads.
 */
package com.evsanor.pressreader.android.core.resources;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.evsanor.pressreader.android.R;
import com.evsanor.pressreader.android.core.DataStorageHelper;
import com.evsanor.pressreader.android.core.HandlerHolder;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.Language;
import com.evsanor.pressreader.android.di.ServiceLocator;

import app.odyssey.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class ResourceUrl {

	/**
	 * Each key serves three roles: it is the service name, the default folder name, and the
	 * preference key for the stored version.
	 */
	private static final String SERVICE_STRINGS = "translation-res";
	private static final String SERVICE_ONLINE_VIEW_FILES = "online-view-files";
	private static final String SERVICE_ONLINE_VIEW_FONTS = "online-view-fonts";
	private static final String SERVICE_DIALOGS = "dialogs";
	private static final String SERVICE_MAP_FILES = "pdf-fonts-files";
	private static final String SERVICE_ONLINE_SERVICES = "online-view";
	private static final String SERVICE_BOOKS_SERVICES = "book-services";
	private static final String SERVICE_PUBLICATIONS_CATALOG_SERVICE = "publications-catalog-service";
	private static final String SERVICE_BOOKS_CATALOG_SERVICE = "book-catalog-services";
	private static final String SERVICE_BOOKS_ACCESS_SERVICE = "book-access-services";
	private static final String SERVICE_BOOKS_PURCHASE_SERVICE = "book-purchase-services";
	private static final String SERVICE_BOOKS_USERS_SERVICE = "book-users-services";
	private static final String SERVICE_BOOKS_EVENTS_SERVICES = "book-events-services";
	private static final String SERVICE_UPLOAD_LOGS = "upload-logs";
	/**
	 * These instances are built during class initialization, and each constructor reads
	 * SharedPreferences through ServiceLocator. The ServiceLocator context must therefore be
	 * available before ResourceUrl is first touched.
	 */
	public static final ResourceUrl ARTICLE_HTML = new ResourceUrl(SERVICE_ONLINE_VIEW_FILES);
	public static final ResourceUrl ARTICLE_FONTS = new ResourceUrl(SERVICE_ONLINE_VIEW_FONTS);
	public static final DialogResourceUrl DIALOGS = new DialogResourceUrl();
	public static final PDFFontsResourceUrl PDF_FONTS = new PDFFontsResourceUrl();
	public static final OnlineServices ONLINE_SERVICES = new OnlineServices();
	public static final BookService BOOK_SERVICES = new BookService();
	public static final BookEventService BOOK_EVENT_SERVICES = new BookEventService();
	public static final BookCatalogService BOOK_CATALOG_SERVICE = new BookCatalogService();
	public static final BookAccessService BOOK_ACCESS_SERVICE = new BookAccessService();
	public static final BookPurchaseService BOOK_PURCHASE_SERVICE = new BookPurchaseService();
	public static final BookUsersService BOOK_USERS_SERVICE = new BookUsersService();
	public static final PublicationsCatalogService PUBLICATIONS_CATALOG_SERVICE = new PublicationsCatalogService();
	public static final LogsUpload LOGS_UPLOAD = new LogsUpload();

	/**
	 * Lookup from service key to its shared instance. StringResourceUrl's key is not registered,
	 * so it cannot be found here.
	 */
	public static final ConcurrentHashMap<String, ResourceUrl> SERVICES = new ConcurrentHashMap<>();
	static {
		SERVICES.put(SERVICE_ONLINE_VIEW_FILES, ARTICLE_HTML);
		SERVICES.put(SERVICE_ONLINE_VIEW_FONTS, ARTICLE_FONTS);
		SERVICES.put(SERVICE_DIALOGS, DIALOGS);
		SERVICES.put(SERVICE_MAP_FILES, PDF_FONTS);
		SERVICES.put(SERVICE_ONLINE_SERVICES, ONLINE_SERVICES);
		SERVICES.put(SERVICE_BOOKS_SERVICES, BOOK_SERVICES);
		SERVICES.put(SERVICE_BOOKS_CATALOG_SERVICE, BOOK_CATALOG_SERVICE);
		SERVICES.put(SERVICE_BOOKS_ACCESS_SERVICE, BOOK_ACCESS_SERVICE);
		SERVICES.put(SERVICE_BOOKS_PURCHASE_SERVICE, BOOK_PURCHASE_SERVICE);
		SERVICES.put(SERVICE_BOOKS_USERS_SERVICE, BOOK_USERS_SERVICE);
		SERVICES.put(SERVICE_PUBLICATIONS_CATALOG_SERVICE, PUBLICATIONS_CATALOG_SERVICE);
		SERVICES.put(SERVICE_BOOKS_EVENTS_SERVICES, BOOK_EVENT_SERVICES);
		SERVICES.put(SERVICE_UPLOAD_LOGS, LOGS_UPLOAD);
	}

	/**
	 * Guarded by its own monitor. The first entry is the one getUrl returns and that the service
	 * subclasses build URLs from.
	 */
	private final List<String> mUrlList = new ArrayList<>();

	public final String service;
	public String folderName;
	public String version;
	public String onlineVersion = "";
	public String documentName;
	public boolean isMandatory = false;

	protected boolean isDownloadable = true;

	public ResourceUrl(String service) {
		this.service = service;
		this.folderName = service;
		// The version is the string stored under the service key in
		// "resource_url_downloader_settings" (mode 0, private), or "0" if none is stored.
		version = ServiceLocator.getInstance().getContext().getSharedPreferences("resource_url_downloader_settings", 0)
				.getString(service, "0");

		// The fonts share the online-view-files folder, and their presence is judged by a "fonts"
		// entry inside it. The online-view files themselves are mandatory and are checked through
		// their main HTML document.
		if (SERVICE_ONLINE_VIEW_FONTS.equalsIgnoreCase(service)) {
			folderName = SERVICE_ONLINE_VIEW_FILES;
			documentName = "fonts";
		} else if (SERVICE_ONLINE_VIEW_FILES.equalsIgnoreCase(service)) {
			documentName = "ftvhtmlmain.html";
			isMandatory = true;
		}
	}

	/**
	 * Compares dotted versions part by part as integers, treating missing, empty or non-numeric
	 * parts as 0. For example, "1.10" against "1.9" gives 1, "2" against "2.0.0" gives 0, and
	 * "1.a" against "1.0" gives 0. Both arguments must be non-null.
	 */
	public static int compareVersions(String versionA, String versionB) {
		if (versionA.equalsIgnoreCase(versionB)) {
			return 0;
		}
		String[] aItems = versionA.split("\\.");
		String[] bItems = versionB.split("\\.");

		for (int i = 0; i < Math.max(aItems.length, bItems.length); ++i) {
			int a = getVersionIntValue(i, aItems);
			int b = getVersionIntValue(i, bItems);

			if (a != b) {
				return a > b ? 1 : -1;
			}
		}

		return 0;
	}

	private static int getVersionIntValue(int index, String[] items) {
		// A shorter version is padded with zeros, so trailing ".0" parts never change the result.
		if (index >= items.length || TextUtils.isEmpty(items[index])) {
			return 0;
		}
		try {
			return Integer.parseInt(items[index]);
		} catch (NumberFormatException e) {
			// Unparseable parts are logged and then count as 0 instead of failing the comparison.
			Timber.e(e);
			return 0;
		}
	}

	public void addUrl(String url) {
		// Null and empty URLs are ignored, while duplicates are kept. The order of adding decides
		// which URL getUrl returns.
		if (!TextUtils.isEmpty(url)) {
			synchronized (mUrlList) {
				mUrlList.add(url);
			}
		}
	}

	public void clearUrl() {
		synchronized (mUrlList) {
			mUrlList.clear();
		}
	}

	public File getDirectory() {
		// The folder is resources/<folderName> under the internal data dir. folderName can differ
		// from the service key, as it does for the fonts.
		return new File(DataStorageHelper.getInternalDataDir(), "resources/" + folderName);
	}

	@Nullable
	public String getUrl() {
		synchronized (mUrlList) {
			// Returns null when no URL has been registered. The subclasses that build URLs either
			// fall back or check for this.
			return mUrlList.isEmpty() ? null : mUrlList.get(0);
		}
	}

	public List<String> getUrlList() {
		synchronized (mUrlList) {
			// Returns a copy, so callers can iterate it without holding the lock or seeing later
			// changes.
			return new ArrayList<>(mUrlList);
		}
	}

	public boolean isDownloaded() {
		// With a documentName set, only that file proves the download. Otherwise the folder merely
		// existing is enough.
		if (!TextUtils.isEmpty(this.documentName)) {
			File filePath = new File(getDirectory(), this.documentName);
			return filePath.exists();
		} else {
			File filePath = getDirectory();
			return filePath.exists();
		}
	}

	public boolean needDownload() {
		// The online-view files and fonts always report true. Every other key depends on
		// isDownloadable, which the endpoint-only subclasses set to false.
		return service.equals(SERVICE_ONLINE_VIEW_FILES) ||
				service.equals(SERVICE_ONLINE_VIEW_FONTS) ||
				isDownloadable;
	}

	public void done() {
		// After online-view files or dialogs are updated, a throwaway WebView is created on
		// HandlerHolder's handler and clearCache(true) is called. This also clears disk files, so
		// later loads do not reuse cached copies of the replaced content.
		if (service.equals(ResourceUrl.SERVICE_ONLINE_VIEW_FILES) || service.equals(ResourceUrl.SERVICE_DIALOGS)) {
			HandlerHolder.getHandler().post(() -> new WebView(ServiceLocator.getInstance().getContext()).clearCache(true));
		}
	}

	public static class PDFFontsResourceUrl extends ResourceUrl {
		public PDFFontsResourceUrl() {
			super(SERVICE_MAP_FILES);
		}

		@Override
		public boolean needDownload() {
			// PDF font files are fetched only when PdfDocument reports that PDF is supported.
			return PdfDocument.isPDFSupported();
		}

		@Override
		public boolean isDownloaded() {
			File directory = getDirectory();
			// list() returns null when the path is not a directory, so this requires an existing
			// folder with at least one entry.
			String[] files = directory.list();
			return directory.exists() && files != null && files.length > 0;
		}
	}

	public static class DialogResourceUrl extends ResourceUrl {
		public DialogResourceUrl() {
			super(SERVICE_DIALOGS);
			this.documentName = "alert3.html";
			this.isMandatory = true;
		}

		@Override
		public File getDirectory() {
			File dir = super.getDirectory();

			if (new File(dir, "platformAdapter.js").exists()) {
				return dir;
			}

			if (new File(dir, "dialogs_new/platformAdapter.js").exists()) {
				return new File(dir, "dialogs_new");
			}

			return dir;
		}

		public File getStartDocumentOffline() {
			return new File(getDirectory(), "alert3.html");
		}

		public File getRegistrationConfirmation() {
			return new File(getDirectory(), "alert_reg_confirmation.html");
		}

		public File getLearnMoreOffine() {
			return new File(getDirectory(), "alert_learn_more.html");
		}

		@Override
		public boolean isDownloaded() {
			// Done means alert3.html exists in the resolved folder, which may be dialogs_new.
			File filePath = getStartDocumentOffline();
			return filePath.exists();
		}
	}

	public static class OnlineServices extends ResourceUrl {
		public OnlineServices() {
			super(SERVICE_ONLINE_SERVICES);
			isDownloadable = false;
		}

		public String getOnlineViewUrl(Service service) {
			// Picks the base URL in order: the Service's own online-view URL, then the first
			// registered URL, then the bundled R.string.online_services string.
			String serviceUrl = service != null ? service.getOnlineViewUrl() : null;
			if (!TextUtils.isEmpty(serviceUrl)) {
				return serviceUrl;
			}
			String url = getUrl();
			if (!TextUtils.isEmpty(url)) {
				return url;
			}
			return ServiceLocator.getInstance().getContext().getResources().getString(R.string.online_services);
		}

		public String getServiceUrl(Service service, String ticket, String path) {
			String onlineServicesUrl = getOnlineViewUrl(service);
			// This can only be empty when every source, including the bundled string, is empty.
			if (TextUtils.isEmpty(onlineServicesUrl)) {
				return null;
			}
			// The base and path are joined with nothing in between, so the separator must come
			// from one of them. For example, base "B/" and path "p" give "B/p?accessToken="
			// followed by the URI-encoded ticket.
			return onlineServicesUrl + String.format("%s?accessToken=%s", path, Uri.encode(ticket));
		}

		public String getTokenUrl(Service service, String ticket) {
			String onlineServicesUrl = getOnlineViewUrl(service);
			if (TextUtils.isEmpty(onlineServicesUrl)) {
				return null;
			}
			// The device's default language code is passed through Language.convertIsoJava2Net and
			// sent as lng, alongside the encoded ticket.
			String language = Language.convertIsoJava2Net(Locale.getDefault().getLanguage());
			return onlineServicesUrl + String.format("auth/?ticket=%s&lng=%s", Uri.encode(ticket), language);
		}
	}

	public static class BookService extends ResourceUrl {
		public BookService() {
			super(SERVICE_BOOKS_SERVICES);
			isDownloadable = false;
		}
	}

	public static class BookEventService extends ResourceUrl {
		public BookEventService() {
			super(SERVICE_BOOKS_EVENTS_SERVICES);
			isDownloadable = false;
		}

		public String getServiceUrl(String ticket, String path) {
			// Unlike OnlineServices there is no fallback: without a registered URL the result is
			// null.
			String catalog = getUrl();
			if (TextUtils.isEmpty(catalog)) {
				return null;
			}
			// A "/" is placed after the path and before the query, e.g. base "B/" with path "p"
			// gives "B/p/?accessToken=" followed by the encoded ticket.
			return catalog + String.format("%s/?accessToken=%s", path, Uri.encode(ticket));
		}
	}

	public static class PublicationsCatalogService extends ResourceUrl {
		public PublicationsCatalogService() {
			super(SERVICE_PUBLICATIONS_CATALOG_SERVICE);
			isDownloadable = false;
		}
	}

	public static class BookCatalogService extends ResourceUrl {
		public BookCatalogService() {
			super(SERVICE_BOOKS_CATALOG_SERVICE);
			isDownloadable = false;
		}
	}

	public static class BookAccessService extends ResourceUrl {
		public BookAccessService() {
			super(SERVICE_BOOKS_ACCESS_SERVICE);
			isDownloadable = false;
		}
	}

	public static class BookPurchaseService extends ResourceUrl {
		public BookPurchaseService() {
			super(SERVICE_BOOKS_PURCHASE_SERVICE);
			isDownloadable = false;
		}
	}

	public static class BookUsersService extends ResourceUrl {
		public BookUsersService() {
			super(SERVICE_BOOKS_USERS_SERVICE);
			isDownloadable = false;
		}
	}

	public static class LogsUpload extends ResourceUrl {
		public LogsUpload() {
			super(SERVICE_UPLOAD_LOGS);
			isDownloadable = false;
		}

		public String getLogsUploadUrl() {
			// The base is not checked, so with no registered URL the result is "null/v1/upload". A
			// "/" is always inserted before "v1".
			return String.format("%s/v1/upload", getUrl());
		}
	}

	/**
	 * Completion is judged by strings.xml inside the translation-res folder, and this key is not
	 * listed in SERVICES.
	 */
	public static class StringResourceUrl extends ResourceUrl {
		public StringResourceUrl() {
			super(SERVICE_STRINGS);
			this.isMandatory = false;
			this.documentName = "strings.xml";
		}
	}

}
