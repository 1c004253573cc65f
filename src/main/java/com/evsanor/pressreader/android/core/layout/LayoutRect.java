/*
 * Holds an integer rectangle as x, y, width and height, parsed from four space-separated numbers
 * or built from Android rectangles. It converts back to Android Rect and RectF, optionally scaled,
 * and offers hit-testing and a text form that create and deserialize read back.
 */
package com.evsanor.pressreader.android.core.layout;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class LayoutRect {
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * Needs at least four space-separated tokens and ignores any extra ones; fewer throw, which
     * create turns into null.
     */
    private LayoutRect(String serializedRect){
        String[] split = serializedRect.split(" ");
        init(split[0], split[1], split[2], split[3]);
    }

    public LayoutRect(String x, String y, String width, String height){
        init(x, y, width, height);
    }

    /**
     * Values are truncated toward zero, and the width is taken from the float size, so left 10.7
     * and right 20.2 give x 10 and width 9.
     */
    public LayoutRect(RectF rect){
        this.x = (int) rect.left;
        this.y = (int) rect.top;
        this.width = (int) rect.width();
        this.height = (int) rect.height();
    }

    public LayoutRect(int x, int y, int width, int height){
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null when the string is null or has fewer than four tokens; tokens that don't parse
     * become 0 rather than null.
     */
    public static LayoutRect create(String serializedRect){
        try{
            return new LayoutRect(serializedRect);
        }
        catch (Exception ignored){
        }
        return null;
    }

    private void init(String x, String y, String width, String height){
        this.x = parseString(x);
        this.y = parseString(y);
        this.width = parseString(width);
        this.height = parseString(height);
    }

    /**
     * Empty text gives 0. Text without a comma or dot is tried as an int first, and anything else
     * is parsed as a float and truncated, so "12.9" gives 12 and "-3.7" gives -3. Text with a
     * comma fails float parsing and gives 0. "3000000000" overflows int, falls back to float and
     * is clamped to Integer.MAX_VALUE by the cast.
     */
    private int parseString(String value){
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        if(!value.contains(",") && !value.contains(".")){
            try{
                return Integer.parseInt(value);
            }
            catch (Throwable ignored){
                // falls back to float parsing
            }
        }
        float fValue;
        try{
            fValue = Float.parseFloat(value);
        }
        catch (Throwable ignored){
            return 0;
        }
        return (int) fValue;
    }

    /**
     * All four edges are inclusive, so the rectangle 0 0 10 10 contains the point (10, 10).
     */
    public boolean contains(int x, int y){
        return x >= this.x
            && x <= this.x + width
            && y >= this.y
            && y <= this.y + height;
    }

    /**
     * Overwrites this rectangle in place; unlike create, too few tokens throw here instead of
     * giving null.
     */
    public void deserialize(String serializedRect){
        String[] split = serializedRect.split(" ");
        init(split[0], split[1], split[2], split[3]);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LayoutRect that = (LayoutRect) o;

        if (x != that.x) return false;
        if (y != that.y) return false;
        if (width != that.width) return false;
        return height == that.height;
    }

    public Rect getRect(){
        return new Rect(this.x, this.y, x + width, y + height);
    }

    /**
     * Each scaled edge is truncated separately, so x 3 with scale 1.5 gives a left edge of 4.
     */
    public Rect getRect(float scaleFactor){
        return new Rect((int)(this.x*scaleFactor), (int)(this.y*scaleFactor),
                (int)((x + width)*scaleFactor), (int)((y + height)*scaleFactor));
    }

    public RectF getRectF(float scaleFactor){
        return new RectF(this.x*scaleFactor, this.y*scaleFactor,
                ((x + width)*scaleFactor), ((y + height)*scaleFactor));
    }

    public int getSize(){
        return width*height;
    }

    /**
     * Uses the same four fields as equals, so equal rectangles hash alike.
     */
    @Override
    public int hashCode() {
        int result = x;
        result = 31 * result + y;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    /**
     * Writes the same space-separated order that create and deserialize read, so a rectangle
     * survives the round trip unchanged.
     */
    public String serilealize(){
        return x + " " + y + " " + width + " " + height;
    }
}
