/*
 * Builds the in-memory page and article model of one issue for a library item. load() first parses
 * layout.xml from the item's zipped layout file through SAX listeners and a page loader. If that
 * leaves no pages, it falls back to a database page loader, then fixes section names and attaches
 * expunges read from the database by page number. Articles registered through addArticle are kept
 * by UID, while the flat article list and its long keys are built lazily from the pages on first
 * use and then cached. Page sets arrive asynchronously through Rx, and the right-to-left flag
 * reverses page, article and section order in the ordered views.
 */
package com.evsanor.pressreader.android.core.layout;

import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.DownloadedArticlesRepository;
import com.evsanor.pressreader.android.core.configuration.AppConfiguration;
import com.evsanor.pressreader.android.core.layout.expunges.Expunge;
import com.evsanor.pressreader.android.core.layout.expunges.LoaderFromDatabase;
import com.evsanor.pressreader.android.core.layout.pages.LoaderFromLayoutXml;
import com.evsanor.pressreader.android.core.layout.pages.LoaderFromLicenseXml;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;
import com.evsanor.pressreader.android.core.net.PageSetService;
import com.evsanor.pressreader.android.di.ServiceLocator;
import com.evsanor.pressreader.android.reading.nativeflow.model.PageSet;
import com.evsanor.pressreader.android.utils.file.FileUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;

import timber.log.Timber;

public class IssueLayout {

    /**
     * Number of long keys one getLongKeysPortion call returns at most, so keys can be requested in
     * batches of this size.
     */
    public static final int ARTICLE_KEYS_PORTION = 40;

    private static final String LAYOUT_XML_FILE_NAME = "layout.xml";

    private final AppConfiguration mAppConfiguration = ServiceLocator.getInstance().getAppConfiguration();

    private final DownloadedArticlesRepository mDownloadedArticlesRepository = ServiceLocator.getInstance().getDownloadedArticlesRepository();

    /**
     * Stays null when neither the layout file nor the database produced pages, and load() then
     * returns null.
     */
    protected List<Page> mPages;
    private boolean mIsRightToLeft;
    private MyLibraryItem mMyLibraryItem;
    /**
     * Keyed by the string form of each article UID, so registering a second article with the same
     * UID replaces the first.
     */
    private final HashMap<String, Article> mArticlesUUIDMap = new HashMap<>();   // All articles
    /**
     * Lazily built cache, filled together with mArticleLongKeys on the first getFlatArticles call
     * and never rebuilt afterwards.
     */
    private List<Article> mArticles;                                        // Flat articles of all pages
    private List<String> mArticleLongKeys;
    private List<PageSet> mPageSets;

    protected IssueLayout() {}

    protected IssueLayout(MyLibraryItem myLibraryItem) {
        mMyLibraryItem = myLibraryItem;
    }

    /**
     * getSections returns one entry with more than one page only when every page carries the same
     * non-empty section, because a page with an empty section always adds its own entry. In that
     * case each page's name becomes its section, so sections are taken from page names.
     */
    private void fixSectionNames() {
        if (getSections().size() == 1 && getPages().size() > 1) {
            for (Page page : mPages) {
                page.setSection(page.getName());
            }
        }
    }

    /**
     * Creates a fresh layout for the item and hands it to the license XML page loader with the
     * region mapping and SAX element; the caller receives the loader, not the layout.
     */
    public static LoaderFromLicenseXml getPagesLoaderFromLicenseXml(MyLibraryItem mMyLibraryItem, String regionMapping, Element root) {
        IssueLayout sameIssueLayout = new IssueLayout(mMyLibraryItem);
        return new LoaderFromLicenseXml(sameIssueLayout, regionMapping, root);
    }


    public static IssueLayout load(MyLibraryItem myLibraryItem) {
        IssueLayout issueLayout = new IssueLayout(myLibraryItem);

        issueLayout.setRightToLeft(myLibraryItem.isRightToLeft());
        // The file is used only when the item reports a layout and it passes the consistency
        // check, and the two article filters run only on pages loaded this way.
        if (myLibraryItem.hasLayout() && myLibraryItem.checkLayoutFileConsistency()) {
            issueLayout.loadFromFile();
            issueLayout.removeItemsWithEmptyTextLines();
            issueLayout.removeItemsWithoutTitles();
        }

        // loadFromFile logs and swallows every parse failure, leaving mPages null, so a null here
        // is what triggers the database fallback.
        if (issueLayout.mPages == null) {
            issueLayout.loadPagesFromDb();
        }

        if (issueLayout.mPages == null) {
            return null;
        }

        issueLayout.fixSectionNames();

        // Each expunge's page number is 1-based and is used directly as index pageNum - 1, so it
        // has to lie between 1 and the page count.
        List<Expunge> expunges = LoaderFromDatabase.loadFromDb(issueLayout);
        if (expunges != null && !expunges.isEmpty()) {
            for (Expunge ex : expunges) {
                int pageNum = ex.getPageNumber();
                Page p = issueLayout.mPages.get(pageNum - 1);
                if (p.mExpunges == null) {
                    p.mExpunges = new ArrayList<>();
                }
                p.mExpunges.add(ex);
            }
        }

        return issueLayout.mPages != null ? issueLayout : null;
    }

    /**
     * Parses layout.xml from the zip with SAX listeners on the issue root, while the page loader
     * collects pages from the page children. mPages is set only when the closing issue element is
     * reached.
     */
    private void loadFromFile() {
        RootElement root = new RootElement("issue");
        File mediaContentFile = new File(mMyLibraryItem.getDataDir(true), "media_content");
        boolean mediaContentFileExists = mediaContentFile.exists();
        final LoaderFromLayoutXml pageLoader = new LoaderFromLayoutXml(this, root.getChild("page"), mediaContentFileExists);

        // The issue is created on the item only if it has none yet. A version attribute that is
        // not an integer makes parseInt throw, which aborts parsing and leaves mPages null.
        root.setStartElementListener(attributes -> {
            String id = attributes.getValue("ID");
            String title = attributes.getValue("title");
            String lang = attributes.getValue("language");
            int version = Integer.parseInt(attributes.getValue("version"));

            if (mMyLibraryItem.getIssue() == null)
                mMyLibraryItem.setIssue(new Issue(id, title, lang, version));
        });

        // Pages are taken and the loader is reset at the end of the issue element, so the loader
        // keeps no state for a later parse.
        root.setEndElementListener(() -> {
            mPages = pageLoader.getPages();
            pageLoader.reset();

            // The media_content file caches media items as JSON. When the file is absent, the
            // items collected by the loader are written to it; when it exists, its items are read
            // back and attached to pages.
            if (!mediaContentFileExists) {
                if (pageLoader.getMediaContent() != null && pageLoader.getMediaContent().size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (MediaContent mediaContent : pageLoader.getMediaContent())
                        jsonArray.put(mediaContent.getJsonString());

                    FileUtil.writeToFile(jsonArray.toString(), mediaContentFile);
                }
            } else {
                try {
                    JsonParser jsonParser = new JsonParser();
                    JsonArray jsonArray = jsonParser.parse(FileUtil.readStream(new FileInputStream(mediaContentFile)).toString()).getAsJsonArray();
                    for (JsonElement jsonElement : jsonArray) {
                        // Each array element is itself a JSON string, because the write path puts
                        // getJsonString values, so it is parsed a second time into an object.
                        MediaContent mediaContent = new MediaContent(jsonParser.parse(jsonElement.getAsString()).getAsJsonObject());
                        // The media page number is 1-based, matching the page list index plus one.
                        Page page = mPages.get(mediaContent.getPageNumber() - 1);

                        if (page.getMediaContent() == null)
                            page.setMediaContent(new ArrayList<>());

                        // Video items are replaced by content built through the media content
                        // builder; other items are attached as read.
                        if (mediaContent.isVideoContent()) {
                            page.getMediaContent().add(ServiceLocator.getInstance().getMediaContentBuilder().createVideoContent(mediaContent));
                        } else {
                            page.getMediaContent().add(mediaContent);
                        }
                    }

                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });

        ZipFile zipFile = null;
        InputStream is = null;
        try {
            zipFile = new ZipFile(mMyLibraryItem.getLayoutFile());
            ZipEntry entry = zipFile.getEntry(LAYOUT_XML_FILE_NAME);
            // Without a layout.xml entry nothing is parsed and mPages stays null.
            if (entry != null) {
                is = zipFile.getInputStream(entry);
                Xml.parse(new InputStreamReader(is, StandardCharsets.UTF_8), root.getContentHandler());
            }

        } catch (Exception e) {
            Timber.e(e);

        } finally {
            if (is != null) {
                try {
                    is.close();

                } catch (IOException e) {
                    Timber.e(e);
                }
            }

            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    Timber.e(e);
                }
            }
        }
    }

    /**
     * Works in two phases. First it loads text into every article, from downloaded JSON when the
     * issue JSON API is enabled, with the zip used for articles not downloaded, or else from the
     * zip alone. Then it keeps only articles whose non-empty lines add up to more characters than
     * the minimum article width.
     */
    private void removeItemsWithEmptyTextLines() {
        if (getPages() == null)
            return;

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(getLayoutFile());
            if (mAppConfiguration.getOemParams().getUseIssueJsonApi()) {
                Map<String, JsonObject> articles = mDownloadedArticlesRepository.getArticles(mMyLibraryItem);

                for (Page page : getPages()) {
                    List<Article> articlesList = page.getArticles();

                    if (articlesList == null || articlesList.isEmpty())
                        continue;

                    for (Article article : articlesList) {
                        JsonObject articleList = articles.get(article.getBaseLongArticleId());
                        if (articleList != null) {
                            article.loadText(articleList);
                        } else {
                            //not all articles are downloaded
                            article.loadText(zipFile);
                        }
                    }
                }

            } else {
                for (Page page : getPages()) {
                    List<Article> articles = page.getArticles();

                    if (articles == null || articles.isEmpty())
                        continue;

                    for (Article article : articles) {
                        article.loadText(zipFile);
                    }
                }
            }
        } catch (Throwable ex) {
            Timber.e(ex);
        } finally {
            FileUtil.closeStream(zipFile);
        }

        for (Page page : getPages()) {
            List<Article> articles = page.getArticles();
            List<Article> validArticles = new ArrayList<>();

            if (articles == null || articles.isEmpty())
                continue;

            // The check runs after each line. With a minimum of 20 and lines of 3, 0 and 18
            // characters, the sum reaches 21 on the third line and the article is kept. An article
            // with no text lines is dropped.
            for (Article article : articles) {
                int lineLength = 0;
                for (String line : article.getTextLines(true, true, false)) {
                    if (!TextUtils.isEmpty(line))
                        lineLength += line.length();

                    if (lineLength > mAppConfiguration.getReadingSettings().getMinArticleWidth()) {
                        validArticles.add(article);
                        break;
                    }
                }
            }

            // The page's list is replaced only when some article was removed.
            if(validArticles.size() != articles.size())
                page.setArticles(validArticles);
        }
    }

    /**
     * Drops articles whose title is null; an empty title is kept.
     */
    private void removeItemsWithoutTitles() {
        if (getPages() == null)
            return;

        for (Page page : getPages()) {
            List<Article> articles = page.getArticles();
            List<Article> validArticles = new ArrayList<>();

            if (articles == null || articles.isEmpty())
                continue;

            for (Article article : articles) {
                if (article.getTitle() != null) {
                    validArticles.add(article);
                }
            }

            if(validArticles.size() != articles.size())
                page.setArticles(validArticles);
        }
    }

    public void addArticle(Article article) {
        // Keyed by String.valueOf, matching the lookup in getArticle(UUID).
        mArticlesUUIDMap.put(String.valueOf(article.getArticleUID()), article);
    }

    public boolean containsArticles() {
        return !mArticlesUUIDMap.isEmpty();
    }

    @Deprecated
    public boolean containsSmartInfo() {
        return containsArticles();
    }

    public Article getArticle(UUID id) {
        if (id == null)
            return null;

        return mArticlesUUIDMap.get(String.valueOf(id));
    }

    /**
     * Linear scan of the flat list in page order, returning the first article whose long id,
     * region id or UID matches the given string.
     */
    public Article getArticle(String id) {
        if (TextUtils.isEmpty(id))
            return null;

        List<Article> articles = getFlatArticles();
        for (Article article : articles) {
            if (article.getLongArticleId().equals(id)
                    || article.getRegionId().equals(id)
                    || id.equals(article.getArticleUID())) {
                return article;
            }
        }
        return null;
    }

    /**
     * Uses the same three matches as getArticle(String) but collects every hit; an empty or null
     * id gives an empty list.
     */
    public List<Article> getAllArticlesById(String articleUid) {
        List<Article> foundedArticles = new LinkedList<>();

        if (TextUtils.isEmpty(articleUid))
            return foundedArticles;

        List<Article> articles = getFlatArticles();
        for (Article article : articles) {
            if (articleUid.equals(article.getLongArticleId())
                    || articleUid.equals(article.getRegionId())
                    || articleUid.equals(article.getArticleUID())) {
                foundedArticles.add(article);
            }
        }
        return foundedArticles;
    }

    /**
     * Counts registered UIDs, which can differ from the flat list size after duplicate UIDs or
     * article filtering.
     */
    public int getArticleCount() {
        return mArticlesUUIDMap.size();
    }

    public List<String> getArticleLongKeys() {
        if (null == mArticleLongKeys)
            // Just call to create
            getFlatArticles();
        return mArticleLongKeys;
    }

    public List<Article> getDisplayArticles() {
        return getFlatArticles();
    }

    /**
     * Built once from the pages in page order, then article order within each page. If no pages
     * exist when first called, an empty list is cached. Later setPages or filtering calls do not
     * refresh it, and callers receive the cached list itself.
     */
    public List<Article> getFlatArticles() {
        if (mArticles == null) {
            mArticles = new ArrayList<>(getArticleCount());
            mArticleLongKeys = new ArrayList<>(getArticleCount());

            if (null != getPages()) {
                for (Page p : getPages()) {
                    if(null != p.getArticles()) {
                        for (Article a : p.getArticles()) {
                            mArticles.add(a);
                            mArticleLongKeys.add(a.getLongArticleId());
                        }
                    }
                }
            }
        }

        return mArticles;
    }

    /**
     * Works on a copy, so reversing for right-to-left leaves the cached list untouched.
     */
    public List<Article> getFlatArticlesOrdered() {
        List<Article> articles = new ArrayList<>(getFlatArticles());
        if (mIsRightToLeft) {
            Collections.reverse(articles);
        }
        return articles;
    }

    public File getLayoutFile() {
        return mMyLibraryItem.getLayoutFile();
    }

    /**
     * Returns a subList view of up to ARTICLE_KEYS_PORTION keys starting at index, which must not
     * exceed the key count. With 95 keys, index 80 gives keys 80 to 94, and index 0 gives keys 0
     * to 39.
     */
    public List<String> getLongKeysPortion(int index) {
        if (null == mArticleLongKeys)
            getFlatArticles();
        int to = index + ARTICLE_KEYS_PORTION;
        return mArticleLongKeys.subList(index,
                to > mArticleLongKeys.size() ? mArticleLongKeys.size() : to);
    }

    public MyLibraryItem getMyLibraryItem() {
        return mMyLibraryItem;
    }

    @Nullable
    public Page getPage(int number) {
        // Page numbers are 1-based; any number outside 1 to the page count returns null.
        return (number > mPages.size()) || (number <= 0) ? null : mPages.get(number - 1);
    }

    @Nullable
    public PageSet getPageSet(Set<Integer> pages) {

        // Null until loadPageSets has succeeded at least once.
        if (mPageSets == null)
            return null;

        for (PageSet object : getPageSets()) {
            if (object.isTheSamePages(pages))
                return object;
        }
        return null;
    }


    public List<Page> getPages() {
        return getPages(false);
    }


    public @Nullable List<PageSet> getPageSets() {
        return mPageSets;
    }


    public Disposable loadPageSets() {
        return loadPageSets(null);
    }

    /**
     * Returns the live page list unless right-to-left ordering is requested for a right-to-left
     * issue, in which case it returns a new reversed list.
     */
    public List<Page> getPages(boolean orderByRtl) {
        if (mPages == null || mPages.isEmpty() || !orderByRtl || !isRightToLeft()) {
            return mPages;
        }

        List<Page> rtlPages = new ArrayList<>();
        for (int i = mPages.size() - 1; i >= 0; i--) {
            rtlPages.add(mPages.get(i));
        }

        return rtlPages;
    }

    /**
     * Fetches the issue's page sets, then requests the collections for their distinct ids and
     * attaches each set's entry. On success it stores the sets, flags every page whose number
     * appears in any set and runs the callback. Errors are only logged, so mPageSets keeps its old
     * value and the callback is not run. The returned Disposable lets the caller cancel the chain.
     */
    public Disposable loadPageSets(Runnable onFinalResult) {
        Service service = ServiceLocator.getInstance().getServiceManager()
                .getByNameOrDefault(getMyLibraryItem().getServiceName());

        return PageSetService
                .getIssuePageSets(service, getMyLibraryItem().getIssueId())
                .flatMap(pageSets -> {

                    Set<String> pageSetIds = new HashSet<>();
                    for (PageSet pageSet : pageSets) {
                        pageSetIds.add(pageSet.getId());
                    }

                    return PageSetService
                            .getPageSetsCollections(service, pageSetIds)
                            .map(collectionsDictionary -> {
                                for (PageSet pageSet : pageSets) {
                                    pageSet.setCollections(collectionsDictionary.get(pageSet.getId()));
                                }
                                return pageSets;
                            });
                })
                .subscribe(pageSets -> {

                    mPageSets = pageSets;
                    Set<Integer> pagesWithPageSet = new HashSet<>();
                    for (PageSet pageSet : mPageSets) {
                        pagesWithPageSet.addAll(pageSet.getPages());
                    }
                    // mPages must already be non-null when the result arrives.
                    for (Page page : mPages) {
                        page.setHasPageSet(pagesWithPageSet.contains(page.getNumber()));
                    }
                    if (onFinalResult != null)
                        onFinalResult.run();
                }, throwable -> Timber.tag("IssueLayout").d(throwable.getMessage()));
    }

    /**
     * Walks pages in natural order. A page starts an entry when it has no section, or when its
     * section differs from the last non-empty one. For sections A, empty, A, only pages 1 and 2
     * start entries, because the empty section does not reset lastSection. For right-to-left
     * issues, entries are inserted at the front, so the list comes out reversed.
     */
    public List<Page> getSections() {
        // If there are no sections then each page is its own section
        List<Page> sections = new LinkedList<>();

        String lastSection = "";
        for (Page p : getPages(false)) {
            String loopSection = p.getSection();
            if (loopSection == null || loopSection.length() == 0) {
                // There is no section
                if (isRightToLeft()) {
                    sections.add(0, p);
                } else {
                    sections.add(p);
                }
            } else {
                if (!lastSection.equals(p.getSection())) {
                    lastSection = p.getSection();
                    if (isRightToLeft()) {
                        sections.add(0, p);
                    } else {
                        sections.add(p);
                    }
                }
            }
        }
        return sections;
    }

    public boolean isRightToLeft() {
        return mIsRightToLeft;
    }

    /**
     * Joins keys with commas, so a and b become "a,b". The keys list must not be empty, or
     * deleteCharAt(-1) throws.
     */
    public String joinKeys(List<String> keys) {
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            sb.append(k).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public void loadPagesFromDb() {
        // Fully qualified because the imported LoaderFromDatabase is the expunges loader, not the
        // pages loader.
        com.evsanor.pressreader.android.core.layout.pages.LoaderFromDatabase loaderFromDatabase =
                new com.evsanor.pressreader.android.core.layout.pages.LoaderFromDatabase(this);
        mPages = loaderFromDatabase.getPages();
    }

    /**
     * Does not clear the cached flat articles or long keys.
     */
    public void setPages(List<Page> pages) {
        mPages = pages;
    }

    public void setRightToLeft(boolean isRightToLeft) {
        mIsRightToLeft = isRightToLeft;
    }

    @Override
    public String toString() {
        return "IssueLayout{" +
                "mPages=" + ((mPages != null) ? mPages.size() : "null") +
                ", mIsRightToLeft=" + mIsRightToLeft +
                ", mArticlesUUIDMap=" + mArticlesUUIDMap.keySet() +
                ", mArticles=" + ((mArticles != null) ? mArticles.size() : "null") +
                ", mArticleLongKeys=" + mArticleLongKeys +
                ", mPageSets=" + ((mPageSets != null) ? mPageSets.size() : "null") +
                '}';
    }
}
