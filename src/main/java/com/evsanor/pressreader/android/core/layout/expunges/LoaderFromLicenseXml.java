/*
 * Collects expunges from a license XML through android.sax listeners and stores them when the root
 * element closes. The Page start records the page number in a shared holder. Each Expunge start
 * builds an expunge for that page and appends it at once, and each nested Rect adds a rectangle to
 * the current expunge. Row storage happens only in the root end listener, after the whole document
 * is parsed.
 */
package com.evsanor.pressreader.android.core.layout.expunges;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.StartElementListener;

import com.evsanor.pressreader.android.core.NDWrapper;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.layout.expunges.trx.ExpungeDbAdapter;
import com.evsanor.pressreader.android.core.mylibrary.MyLibraryItem;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class LoaderFromLicenseXml {

	private List<Expunge> mPages = new ArrayList<Expunge>();

	public LoaderFromLicenseXml(final MyLibraryItem item, final String ns, Element root) {
		root.setEndElementListener(new EndElementListener() {

			@Override
			public void end() {
				// With nothing parsed, existing rows stay untouched. Otherwise the item's old rows
				// are deleted before the new list is inserted, so they are replaced, not merged.
				if (!mPages.isEmpty()) {
					ExpungeDbAdapter.delete(item);
					ExpungeDbAdapter.insert(mPages);
				}
			}
		});

		final NDWrapper<Expunge> expunge = new NDWrapper<Expunge>();
		final NDWrapper<Integer> pageNum = new NDWrapper<Integer>();

		Element pageElem = root.getChild(ns, "Page");
		pageElem.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				// Kept so each Expunge nested in this Page gets the page number.
				pageNum.value = Integer.valueOf(attributes.getValue("PageNumber"));
			}
		});

		Element expungeElem = pageElem.getChild(ns, "Expunge");
		expungeElem.setStartElementListener(new StartElementListener() {

			@Override
			public void start(Attributes attributes) {
				expunge.value = new Expunge();
				expunge.value.mMyLibraryItemId = item.getId();
				expunge.value.mPageNumber = pageNum.value;
				expunge.value.mLabel = attributes.getValue("Label");
				expunge.value.mOrientation = Integer.parseInt(attributes.getValue("LabelOrientation"));
				expunge.value.mFontName = attributes.getValue("FontName");
				expunge.value.mFontSize = Integer.parseInt(attributes.getValue("FontSize"));
				// Colours are decimal integers without alpha; OR-ing with 0xFF000000 makes them
				// opaque, so "16711680" becomes 0xFFFF0000.
				expunge.value.mFontColor = 0xFF000000 | Integer.parseInt(attributes.getValue("FontColor"));
				// valueOf needs the exact constant name and throws IllegalArgumentException
				// otherwise.
				expunge.value.mBorderStyle = Expunge.BorderStyle.valueOf(attributes.getValue("BorderStyle"));
				expunge.value.mBorderThickness = Expunge.BorderThickness.valueOf(attributes.getValue("BorderThickness"));
				expunge.value.mBorderColor = 0xFF000000 | Integer.parseInt(attributes.getValue("BorderColor"));
				expunge.value.mFillColor = 0xFF000000 | Integer.parseInt(attributes.getValue("FillColor"));
				// Added before its rects are parsed; the Rect listener below fills the same
				// object.
				mPages.add(expunge.value);
			}
		});

		Element rectElem = expungeElem.getChild(ns, "Rect");
		rectElem.setEndTextElementListener(new EndTextElementListener() {

			@Override
			public void end(String text) {
				expunge.value.mRects.add(LayoutRect.create(text));
			}
		});
	}

	/**
	 * Number of expunges collected over all pages, not the number of pages.
	 */
	public int getCount() {
		return mPages.size();
	}

	public List<Expunge> getPages() {
		return mPages;
	}
}
