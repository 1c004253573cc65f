package com.evsanor.pressreader.android.core.layout.article;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;

import com.evsanor.pressreader.android.core.layout.Article;
import com.evsanor.pressreader.android.core.layout.CrossArticleLink;
import com.evsanor.pressreader.android.core.layout.CrossPageLink;
import com.evsanor.pressreader.android.core.layout.Image;
import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.layout.Page;
import com.evsanor.pressreader.android.core.layout.TextBlock;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.xml.sax.Attributes;

import timber.log.Timber;

public class LoaderFromLayoutXml {
	/**
	 * Running index given to each article in parse order; reset puts it back to zero.
	 */
	private int mIdx = 0;

	/**
	 * Created lazily by the end listener, so getArticles returns null until an article element has
	 * closed, and again after reset.
	 */
	private List<Article> mArticles = null;

	private Page mPage;

	public LoaderFromLayoutXml(final IssueLayout layout, final Element el) {

		final TextBlock.Loader title = new TextBlock.Loader(el.getChild("title"));
		final TextBlock.Loader subtitle = new TextBlock.Loader(el.getChild("subtitle"));
		final TextBlock.Loader copyright = new TextBlock.Loader(el.getChild("copyright"));
		final TextBlock.Loader byline = new TextBlock.Loader(el.getChild("byline"));
		final TextBlock.Loader subsection = new TextBlock.Loader(el.getChild("subsection"));
		final TextBlock.Loader annotation = new TextBlock.Loader(el.getChild("annotation"));
		final Image.Loader image = new Image.Loader(el.getChild("image"));

		el.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				// A new Article replaces the previous one for each element, so three article
				// elements get mIdx 0, 1 and 2.
				mArticle = new Article();
				mArticle.mIdx = mIdx++;
				mArticle.mIssueLayout = layout;
				mArticle.mPage = mPage;
				mArticle.mArticleUId = attributes.getValue("AID");
				mArticle.mRegionId = attributes.getValue("region-id");
				mArticle.mLongArticleId = attributes.getValue("article-key");
				mArticle.mIssue = layout.getMyLibraryItem().getIssue();
				mArticle.setDisplaySection(new HomeFeedSection(mPage.mSection));

				// A non-empty rate is parsed with the Canada number format, so "0.75" gives 0.75;
				// a parse failure is only logged and mRate keeps its default.
				String rateStr = attributes.getValue("article-rate");
				if (rateStr != null && rateStr.length() > 0)
					try {
						mArticle.mRate = NumberFormat.getInstance(Locale.CANADA).parse(rateStr).doubleValue();
					} catch (Exception e) {
						Timber.e(e);
					}

				// The layout gets the article as soon as it starts, while mArticles only gets it
				// once the element closes.
				layout.addArticle(mArticle);
				// Hands the current article to the image loader before any nested image element is
				// parsed.
				image.setArticle(mArticle);
			}
		});

		Element txtEl = el.getChild("text");
		txtEl.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				mArticle.mTextFileName = attributes.getValue("file");
			}
		});

		Element rectEl = el.getChild("rect");
		rectEl.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String text) {
				// Rectangle text for which LayoutRect.create yields null is dropped.
				LayoutRect rect = LayoutRect.create(text);
				if (rect != null)
					mArticle.mRects.add(rect);
			}
		});

		Element articleCrossLink = el.getChild("toCrossLinkArticle");
		articleCrossLink.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				// The AID attribute must hold a UUID string, because UUID.fromString throws on
				// anything else.
				mArticle.mArticleLinkTo = new CrossArticleLink(mArticle, UUID.fromString(attributes.getValue("AID")));
			}
		});

		// This rect applies to mArticleLinkTo, so it depends on the link's start listener having
		// run first.
		Element rectLinkEl = articleCrossLink.getChild("rect");
		rectLinkEl.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String text) {
				LayoutRect rect = LayoutRect.create(text);
				if (rect != null)
					mArticle.mArticleLinkTo.setRect(rect);
			}
		});

		Element articleLink = el.getChild("fromCrossLinkArticle");
		articleLink.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				mArticle.mArticleLinkFrom = new CrossArticleLink(mArticle, UUID.fromString(attributes.getValue("AID")));
			}
		});

		rectLinkEl = articleLink.getChild("rect");
		rectLinkEl.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String text) {
				LayoutRect rect = LayoutRect.create(text);
				if (rect != null)
					mArticle.mArticleLinkFrom.setRect(rect);
			}
		});

		Element pageCrossLink = el.getChild("toCrossLinkPage");
		pageCrossLink.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				// PageNo must be a decimal integer, because Integer.parseInt throws on anything
				// else.
				mArticle.mPageLinkTo = new CrossPageLink(mArticle, Integer.parseInt(attributes.getValue("PageNo")));
			}
		});

		rectLinkEl = pageCrossLink.getChild("rect");
		rectLinkEl.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String text) {
				LayoutRect rect = LayoutRect.create(text);
				if (rect != null)
					mArticle.mPageLinkTo.setRect(rect);
			}
		});

		el.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				// Each loader is reset right after its result is taken, so the next article starts
				// with empty blocks and no images.
				mArticle.mTitle = title.getTextBlock();
				title.reset();
				mArticle.mSubtitle = subtitle.getTextBlock();
				subtitle.reset();
				mArticle.mCopyright = copyright.getTextBlock();
				copyright.reset();
				mArticle.mByline = byline.getTextBlock();
				byline.reset();
				mArticle.mSubsection = subsection.getTextBlock();
				subsection.reset();
				mArticle.mAnnotation = annotation.getTextBlock();
				annotation.reset();
				mArticle.mImages = image.getImages();
				image.reset();

				if (mArticles == null) {
					mArticles = new ArrayList<Article>();
				}

				// A missing title becomes an empty TextBlock, so code that reads mTitle gets a
				// non-null value.
				if (mArticle.mTitle == null) {
					mArticle.mTitle = new TextBlock();
				}
				// The language is loaded from the database only while the library item has none
				// yet.
				if(layout.getMyLibraryItem().getLanguageIso() == null){
					layout.getMyLibraryItem().updateLanguageIsoFromDb();
				}

				mArticle.mLanguageIso = layout.getMyLibraryItem().getLanguageIso();
				mArticle.mOriginalLanguageIso = layout.getMyLibraryItem().getLanguageIso();

				mArticles.add(mArticle);
			}
		});

	}

	/**
	 * Article being built; each article start overwrites it.
	 */
	private Article mArticle;

	public List<Article> getArticles() {
		return mArticles;
	}

	/**
	 * Clears only the list and the index; the page and the current article stay as they are.
	 */
	public void reset() {
		mArticles = null;
		mIdx = 0;
	}

	public void setPage(Page page) {
		mPage = page;
	}
}
