package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The spacings that ApplyTheme provides and ThemeSpacings reads; the defaults outside a theme.
 */
val LocalSpacings = staticCompositionLocalOf { Spacings() }
