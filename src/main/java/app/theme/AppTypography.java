/*
 * Builds one Material 3 Typography when the class loads and hands it out through a single getter.
 * It uses fifteen TextStyle values, each setting only font size, weight, the default font family,
 * letter spacing and line height. Every other argument is left empty or zero. What each style
 * means is set by its position in the Typography constructor, not by its local name.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {
    private static final Typography typography;

    static {
        // Short handles for the font family and font weight companions, reused in every style
        // below.
        FontFamily.Companion companion = FontFamily.Companion;
        FontWeight.Companion companion2 = FontWeight.Companion;
        // Second argument is font size, third is weight, sixth is family, and eighth is letter
        // spacing. The sp value after the run of nulls and zeros is line height. Example: 57sp
        // text, weight 400, -0.25sp tracking, 64sp lines.
        TextStyle textStyle = new TextStyle(0L, TextUnitKt.getSp(57), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(-0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(64), null, null, null, 0, 0, null, 16645977, null);
        // The next styles step down in size at weight 400 with zero tracking. Line height stays
        // larger than size: 45/52, 36/44, 32/40, 28/36, 24/32 and 22/28.
        TextStyle textStyle2 = new TextStyle(0L, TextUnitKt.getSp(45), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(52), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle3 = new TextStyle(0L, TextUnitKt.getSp(36), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(44), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle4 = new TextStyle(0L, TextUnitKt.getSp(32), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(40), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle5 = new TextStyle(0L, TextUnitKt.getSp(28), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(36), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle6 = new TextStyle(0L, TextUnitKt.getSp(24), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(32), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle7 = new TextStyle(0L, TextUnitKt.getSp(22), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(28), null, null, null, 0, 0, null, 16645977, null);
        // From here weights rise to 500 and tracking becomes positive. Example: 16sp with 0.15sp
        // tracking and 24sp lines.
        TextStyle textStyle8 = new TextStyle(0L, TextUnitKt.getSp(16), companion2.getW500(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0.15d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle9 = new TextStyle(0L, TextUnitKt.getSp(14), companion2.getW500(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0.1d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977, null);
        // Identical in every value to textStyle9, yet passed in a different constructor slot, so
        // both slots look the same.
        TextStyle textStyle10 = new TextStyle(0L, TextUnitKt.getSp(14), companion2.getW500(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0.1d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle11 = new TextStyle(0L, TextUnitKt.getSp(12), companion2.getW500(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle12 = new TextStyle(0L, TextUnitKt.getSp(11), companion2.getW500(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null);
        // Declared after textStyle10 to textStyle12 but passed tenth and eleventh, so they fill
        // slots before those three.
        TextStyle textStyle13 = new TextStyle(0L, TextUnitKt.getSp(16), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0.5d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null);
        TextStyle textStyle14 = new TextStyle(0L, TextUnitKt.getSp(14), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0.25d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(20), null, null, null, 0, 0, null, 16645977, null);
        // Argument order sets each style's role. Example: textStyle13 is the tenth argument,
        // bodyLarge in Material 3's order. The inline 12sp, weight 400, 0.4sp style is twelfth,
        // and textStyle10 to textStyle12 fill the last three slots.
        typography = new Typography(textStyle, textStyle2, textStyle3, textStyle4, textStyle5, textStyle6, textStyle7, textStyle8, textStyle9, textStyle13, textStyle14, new TextStyle(0L, TextUnitKt.getSp(12), companion2.getW400(), null, null, companion.getDefault(), null, TextUnitKt.getSp(0.4d), null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(16), null, null, null, 0, 0, null, 16645977, null), textStyle10, textStyle11, textStyle12);
    }

    /**
     * Returns the one instance built at class load, so every caller shares it.
     */
    public static final Typography getTypography() {
        return typography;
    }
}
