/*
 * Turns the stored expunge rows of an issue's library item into Expunge objects. It returns null
 * when there is no layout or no cursor, and otherwise a list that may be empty. The cursor is
 * always closed, including when a row fails to convert.
 */
package com.evsanor.pressreader.android.core.layout.expunges;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evsanor.pressreader.android.core.layout.IssueLayout;
import com.evsanor.pressreader.android.core.layout.LayoutRect;
import com.evsanor.pressreader.android.core.layout.expunges.trx.ExpungeDbAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LoaderFromDatabase {

	public static List<Expunge> loadFromDb(IssueLayout layout) {
		if (layout == null)
			return null;

		Cursor cursor = ExpungeDbAdapter.getExpunges(layout.getMyLibraryItem());
		if (cursor == null)
			return null;

		// Gson needs a TypeToken to keep the ArrayList<LayoutRect> element type for
		// deserialization.
		Type listType = new TypeToken<ArrayList<LayoutRect>>() {
		}.getType();

		List<Expunge> expunges = new ArrayList<Expunge>();

		try {
			// Column indexes are resolved once before the loop rather than for every row.
			int i_mLibraryId = cursor.getColumnIndex("my_library_item_id");
			int i_mPageNumber = cursor.getColumnIndex("page_number");
			int i_mLabel = cursor.getColumnIndex("label");
			int i_mOrientation = cursor.getColumnIndex("label_orientation");
			int i_mFontName = cursor.getColumnIndex("font_name");
			int i_mFontSize = cursor.getColumnIndex("font_size");
			int i_mFontColor = cursor.getColumnIndex("font_color");
			int i_mBorderStyle = cursor.getColumnIndex("border_style");
			int i_mBorderThickness = cursor.getColumnIndex("border_thickness");
			int i_mBorderColor = cursor.getColumnIndex("border_color");
			int i_mFillColor = cursor.getColumnIndex("fill_color");
			int i_mRects = cursor.getColumnIndex("rects");

			while (cursor.moveToNext()) {
				Expunge expunge = new Expunge();

				expunge.mMyLibraryItemId = cursor.getLong(i_mLibraryId);
				expunge.mPageNumber = cursor.getInt(i_mPageNumber);
				expunge.mLabel = cursor.getString(i_mLabel);
				expunge.mOrientation = cursor.getInt(i_mOrientation);
				expunge.mFontName = cursor.getString(i_mFontName);
				expunge.mFontSize = cursor.getInt(i_mFontSize);
				expunge.mFontColor = cursor.getInt(i_mFontColor);
				// Border style and thickness are stored as ordinals. Reordering either enum
				// changes how saved rows read back, and an ordinal out of range throws.
				expunge.mBorderStyle = Expunge.BorderStyle.values()[cursor.getInt(i_mBorderStyle)];
				expunge.mBorderThickness = Expunge.BorderThickness.values()[cursor.getInt(i_mBorderThickness)];
				expunge.mBorderColor = cursor.getInt(i_mBorderColor);
				expunge.mFillColor = cursor.getInt(i_mFillColor);

				// Bad rects JSON is only logged, and the expunge is still added with whatever
				// mRects held.
				try {
					Gson gson = new Gson();
					expunge.mRects = gson.fromJson(cursor.getString(i_mRects), listType);
				} catch (Exception e) {
					Timber.e(e);
				}

				expunges.add(expunge);
			}
		} finally {
			cursor.close();
		}

		return expunges;
	}
}
