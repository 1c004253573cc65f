package com.evsanor.pressreader.android.core.layout;

import android.sax.Element;
import android.text.TextUtils;

import com.evsanor.pressreader.android.utils.json.JsonHelper;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of article text: a title, subtitle, byline, caption. From layout.xml it is the element's
 * text, and where the element has a "rect" attribute ("x y w h") its place on the page; from article JSON a string, an array of strings (joined by
 * line breaks) or an object's "Text".
 */
public class TextBlock {

    private String mText;
    private List<LayoutRect> mRects;

    public TextBlock() {
    }

    public TextBlock(String text) {
        mText = text;
    }

    public TextBlock(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return;
        }
        if (element.isJsonPrimitive()) {
            mText = element.getAsString();
        } else if (element.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement line : element.getAsJsonArray()) {
                if (line.isJsonNull()) continue;
                if (sb.length() > 0) sb.append('\n');
                sb.append(line.isJsonPrimitive() ? line.getAsString() : new TextBlock(line).getText());
            }
            mText = sb.toString();
        } else if (element.isJsonObject()) {
            mText = JsonHelper.getFromKeys(element, null, "Text", "text");
        }
    }

    /** Where the text stands on its page (layout.xml), null when the layout gives no place. */
    public List<LayoutRect> getRects() {
        return mRects;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(mText);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TextBlock)) return false;
        return TextUtils.equals(mText, ((TextBlock) o).mText);
    }

    @Override
    public int hashCode() {
        return mText != null ? mText.hashCode() : 0;
    }

    @Override
    public String toString() {
        return mText;
    }

    /**
     * Collects the text of one kind of element while layout.xml is parsed; several elements of the
     * kind in one article are joined by line breaks. reset() starts the next article.
     */
    public static class Loader {
        private StringBuilder mText;
        private List<LayoutRect> mRects;

        public Loader(Element element) {
            element.setStartElementListener(attributes -> {
                LayoutRect rect = LayoutRect.create(attributes.getValue("rect"));
                if (rect != null) {
                    if (mRects == null) {
                        mRects = new ArrayList<>();
                    }
                    mRects.add(rect);
                }
            });
            element.setEndTextElementListener(body -> {
                if (mText == null) {
                    mText = new StringBuilder();
                } else {
                    mText.append('\n');
                }
                mText.append(body);
            });
        }

        /** The collected text, null when the article had no such element. */
        public TextBlock getTextBlock() {
            if (mText == null) {
                return null;
            }
            TextBlock block = new TextBlock(mText.toString());
            block.mRects = mRects;
            return block;
        }

        public void reset() {
            mText = null;
            mRects = null;
        }
    }
}
