/*
 * Holds the app's fixed colour palette as Compose colour values built from 32-bit ARGB numbers.
 * Public getters expose part of them, and the rest are package-level or private fields. Several
 * names repeat the same number, so they give identical colours even though each is a separate
 * constant.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppColors {
    /**
     * Color reads the number as 0xAARRGGBB. Each field holds the packed long that Color returns,
     * not the literal itself, so compare colours through Compose's Color rather than against these
     * numbers.
     */
    static final long blueDeep = ColorKt.Color(4281058444L);
    private static final long blueNavy = ColorKt.Color(4280169515L);
    static final long white = ColorKt.Color(4294967295L);
    static final long pinkLight = ColorKt.Color(4294572537L);
    /**
     * The same number as white, under another name. Changing one of these duplicates leaves every
     * other name sharing the number unchanged.
     */
    private static final long white2 = ColorKt.Color(4294967295L);
    static final long black1 = ColorKt.Color(4278190080L);
    static final long white3 = ColorKt.Color(4294967295L);
    static final long black2 = ColorKt.Color(4278190080L);
    static final long white4 = ColorKt.Color(4294967295L);
    static final long black3 = ColorKt.Color(4278190080L);
    static final long greyLight = ColorKt.Color(4292292920L);
    private static final long white5 = ColorKt.Color(4294967295L);
    private static final long slateBlue = ColorKt.Color(4283914071L);
    private static final long greyPale = ColorKt.Color(4293322470L);
    private static final long grey2 = ColorKt.Color(4286151033L);
    private static final long grey3 = ColorKt.Color(4291875024L);
    private static final long greyDark = ColorKt.Color(4284374622L);
    private static final long pinkLight2 = ColorKt.Color(4294572537L);
    private static final long greyWarm = ColorKt.Color(4293783021L);
    static final long blueDeep2 = ColorKt.Color(4281058444L);
    private static final long blueNavy2 = ColorKt.Color(4280169515L);
    static final long white6 = ColorKt.Color(4294967295L);
    static final long greenDark = ColorKt.Color(4280031770L);
    private static final long tealDark = ColorKt.Color(4279374355L);
    static final long white7 = ColorKt.Color(4294967295L);
    static final long white8 = ColorKt.Color(4294967295L);
    static final long white9 = ColorKt.Color(4294967295L);
    static final long blueNavy3 = ColorKt.Color(4280169515L);
    static final long white10 = ColorKt.Color(4294967295L);
    static final long greyLight2 = ColorKt.Color(4292292920L);
    private static final long white11 = ColorKt.Color(4294967295L);
    private static final long white12 = ColorKt.Color(4294967295L);
    private static final long blueMid = ColorKt.Color(4281150251L);
    private static final long blueGrey = ColorKt.Color(4286940549L);
    private static final long blueSlate = ColorKt.Color(4281676852L);
    private static final long blueLight = ColorKt.Color(4287269514L);
    private static final long tealDark2 = ColorKt.Color(4279374355L);
    /**
     * The only literal here that fits in an int. Example: 654311423 is 0x26FFFFFF, so alpha is
     * 0x26, that is 38 of 255 or about 15% opacity, and the colour channels are at their maximum.
     */
    private static final long alpha = ColorKt.Color(654311423);

    /**
     * Each getter returns its field unchanged, so callers get the same packed value on every call.
     */
    public static final long getBlueDeep() {
        return blueDeep;
    }

    public static final long getWhite() {
        return white;
    }

    public static final long getPinkLight() {
        return pinkLight;
    }

    public static final long getBlack1() {
        return black1;
    }

    public static final long getWhite3() {
        return white3;
    }

    public static final long getBlack2() {
        return black2;
    }

    public static final long getWhite4() {
        return white4;
    }

    public static final long getBlack3() {
        return black3;
    }

    public static final long getGreyLight() {
        return greyLight;
    }

    public static final long getSlateBlue() {
        return slateBlue;
    }

    public static final long getGreyPale() {
        return greyPale;
    }

    public static final long getGreyDark() {
        return greyDark;
    }

    public static final long getBlueDeep2() {
        return blueDeep2;
    }

    public static final long getWhite6() {
        return white6;
    }

    public static final long getGreenDark() {
        return greenDark;
    }

    public static final long getWhite7() {
        return white7;
    }

    public static final long getWhite8() {
        return white8;
    }

    public static final long getWhite9() {
        return white9;
    }

    public static final long getBlueNavy3() {
        return blueNavy3;
    }

    public static final long getWhite10() {
        return white10;
    }

    public static final long getGreyLight2() {
        return greyLight2;
    }

    public static final long getWhite12() {
        return white12;
    }

    public static final long getBlueMid() {
        return blueMid;
    }

    public static final long getBlueLight() {
        return blueLight;
    }
}
