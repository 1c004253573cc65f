package app.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext

private val darkColors: ColorScheme = darkColorScheme(
    primary = AppColors.blueDeep2,
    onPrimary = AppColors.white6,
    secondary = AppColors.greenDark,
    onSecondary = AppColors.white7,
    background = AppColors.blueNavy3,
    onBackground = AppColors.white10,
    surface = AppColors.white8,
    onSurface = AppColors.white9,
    error = AppColors.greyLight2
)

private val lightColors: ColorScheme = lightColorScheme(
    primary = AppColors.blueDeep,
    onPrimary =  AppColors.white1,
    secondary = AppColors.pinkLight,
    onSecondary =  AppColors.black1,
    background = AppColors.white4,
    onBackground =  AppColors.black3,
    surface = AppColors.white3,
    onSurface =  AppColors.black2,
    error = AppColors.greyLight
)

@Composable
fun ApplyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Dynamic color needs Android 12 (API 31). On older devices the fixed schemes are used even
    // when dynamicColor is true.
    val colorScheme = if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // The context is read only in this branch.
        val context = LocalContext.current
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
    } else {
        if (darkTheme) darkColors else lightColors
    }

    // A default Spacings is provided on every call, so content reads LocalSpacings inside the
    // theme. Callers cannot pass custom spacings.
    CompositionLocalProvider(
        LocalSpacings provides Spacings()
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = AppTypography.typography,
            content = content)
    }
}
