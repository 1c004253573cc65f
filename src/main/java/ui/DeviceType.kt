package ui

/**
 * The layouts of the publication details screen (toDeviceType): one column on a phone, one or two columns on a
 * medium or large tablet.
 */
enum class DeviceType {
    PHONE,
    TABLET_MEDIUM,
    TABLET_LARGE
}
