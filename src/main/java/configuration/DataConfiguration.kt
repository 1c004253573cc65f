package configuration

/**
 * The app's data settings that ApplicationModule provides; no member is read in the app.
 */
interface DataConfiguration
