/*
 * Wraps Compose content in a Material 3 theme. ApplyTheme picks one of four color schemes from the
 * dark and dynamic flags, then provides a new Spacings through LocalSpacings around MaterialTheme,
 * so the content can read both.
 */
package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Fixed dark palette, used when dynamic color is off or unavailable; background and surface share
 * one color.
 */
private val darkColors: ColorScheme = darkColorScheme(
    primary = Color(AppColors.blueDeep2.toULong()),
    onPrimary = Color(AppColors.white6.toULong()),
    secondary = Color(AppColors.greenDark.toULong()),
    onSecondary = Color(AppColors.white7.toULong()),
    background = Color(AppColors.blueNavy3.toULong()),
    onBackground = Color(AppColors.white10.toULong()),
    surface = Color(AppColors.blueNavy3.toULong()),
    onSurface = Color(AppColors.white9.toULong()),
    error = Color(AppColors.greyLight2.toULong())
)

/**
 * Fixed light palette with the same roles as the dark one, so switching mode changes only the
 * values.
 */
private val lightColors: ColorScheme = lightColorScheme(
    primary = Color(AppColors.blueDeep.toULong()),
    onPrimary = Color(AppColors.white.toULong()),
    secondary = Color(AppColors.pinkLight.toULong()),
    onSecondary = Color(AppColors.black1.toULong()),
    background = Color(AppColors.white4.toULong()),
    onBackground = Color(AppColors.black3.toULong()),
    surface = Color(AppColors.white3.toULong()),
    onSurface = Color(AppColors.black2.toULong()),
    error = Color(AppColors.greyLight.toULong())
)

@Composable
fun ApplyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Dynamic schemes come from the device wallpaper and exist only on Android 12 (API 31) and up;
    // on older devices, dynamicColor = true falls back to the fixed palettes.
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val context = LocalContext.current
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else {
        if (darkTheme) darkColors else lightColors
    }

    // Spacings() takes all defaults, so every themed subtree gets the same scale.
    CompositionLocalProvider(
        LocalSpacings provides Spacings()
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            // Material's default type scale: the sizes, weights and spacings that AppTypography.java spells out
            // (out of the build, README).
            typography = Typography(),
            content = content)
    }
}
