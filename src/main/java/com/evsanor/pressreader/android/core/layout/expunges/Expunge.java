package com.evsanor.pressreader.android.core.layout.expunges;

import com.evsanor.pressreader.android.core.layout.LayoutRect;

import java.util.ArrayList;
import java.util.List;

/**
 * A region of a page that the licence hides: the rects to cover, their fill and border, and an
 * optional label drawn over them (ExpungeRenderer). Stored in the expunges table.
 */
public class Expunge {

    public enum BorderStyle {
        None,
        Solid
    }

    public enum BorderThickness {
        Thin,
        Medium,
        Thick
    }

    public long mMyLibraryItemId;
    public int mPageNumber;
    public String mLabel;
    public int mOrientation;
    public String mFontName;
    public int mFontSize;
    public int mFontColor;
    public BorderStyle mBorderStyle = BorderStyle.None;
    public BorderThickness mBorderThickness = BorderThickness.Thin;
    public int mBorderColor;
    public int mFillColor;
    public List<LayoutRect> mRects = new ArrayList<>();

    public int getPageNumber() {
        return mPageNumber;
    }

    public List<LayoutRect> getRects() {
        return mRects;
    }
}
