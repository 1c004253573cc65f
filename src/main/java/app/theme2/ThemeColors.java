/*
 * Static helpers that resolve theme colour attributes and combine colours. Attribute lookups go
 * through MaterialAttributes and end in resolveTypedValue, which prefers a referenced colour
 * resource over the raw data value. getColor and getColorFromAttr use the OrThrow lookups, while
 * resolveColor, getColorOrDefault and getColorStateList return null or a default. Blending scales
 * a colour's alpha and composites it over a base colour.
 */
package app.theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {
    public static int withAlpha(@ColorInt int color, int alphaFactor) {
        // Scales the existing alpha by alphaFactor / 255 using integer arithmetic, multiplying
        // first. A factor of 255 keeps the alpha, and 128 turns alpha 200 into 200 * 128 / 255 =
        // 100.
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alphaFactor / 255);
    }

    public static int getColorOrDefault(@NonNull Context context, int attributeRes, int defaultValue) {
        // resolveColor returns null for an unresolved attribute, which selects the default.
        Integer color = resolveColor(context, attributeRes);
        return color != null ? color : defaultValue;
    }

    @ColorInt
    public static int getColorFromAttr(Context context, @AttrRes int attrResId, String valueType) {
        return resolveTypedValue(context, MaterialAttributes.resolveTypedValueOrThrow(context, attrResId, valueType));
    }

    @ColorInt
    public static int getColor(@NonNull View view, int attributeRes) {
        // The view's context supplies the theme used for both the lookup and the resource
        // resolution.
        return resolveTypedValue(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attributeRes));
    }

    @ColorInt
    public static int getColorOrDefault(@NonNull View view, int attributeRes, int defaultValue) {
        return getColorOrDefault(view.getContext(), attributeRes, defaultValue);
    }

    @Nullable
    public static Integer resolveColor(@NonNull Context context, int attributeRes) {
        TypedValue value = MaterialAttributes.resolve(context, attributeRes);

        if (value != null) {
            return resolveTypedValue(context, value);
        } else {
            return null;
        }
    }

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, int attributeRes) {
        TypedValue value = MaterialAttributes.resolve(context, attributeRes);
        if (value == null) {
            return null;
        }

        // A resource reference goes through ContextCompat so selector resources keep their state
        // colours. Otherwise a non-zero inline colour becomes a single-colour list, and an inline
        // 0 yields null.
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        } else if (value.data != 0) {
            return ColorStateList.valueOf(value.data);
        }

        return null;
    }

    public static boolean isLight(@ColorInt int color) {
        // Light means relative luminance above 0.5. White (1.0) is light, while mid grey 0x808080
        // (about 0.22) is not.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    @ColorInt
    public static int compositeOver(@ColorInt int background, @ColorInt int foreground) {
        // The arguments are swapped because ColorUtils.compositeColors takes the foreground first.
        return ColorUtils.compositeColors(foreground, background);
    }

    @ColorInt
    public static int blend(@ColorInt int color, @ColorInt int colorToBlend, float blendFactor) {
        // blendFactor scales colorToBlend's own alpha, rounded, before it is composited over
        // color. For an opaque colorToBlend and a factor of 0.5, Math.round(127.5) gives 128,
        // roughly an even mix. Factors outside 0..1 can push alpha out of 0..255, which
        // setAlphaComponent rejects.
        return compositeOver(color, ColorUtils.setAlphaComponent(colorToBlend, Math.round(Color.alpha(colorToBlend) * blendFactor)));
    }

    @ColorInt
    public static int blend(@NonNull View view, int color, int colorToBlend, float blendFactor) {
        // Both attributes use the throwing lookup, so the call fails if either attribute is
        // missing.
        return blend(getColor(view, color), getColor(view, colorToBlend), blendFactor);
    }

    private static int resolveTypedValue(Context context, TypedValue value) {
        // A resourceId of 0 means the attribute held an inline colour, so data is returned as is.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
