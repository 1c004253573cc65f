/*
 * Checks whether an extras map targets Android: targeted_device must equal "android" ignoring
 * case, while null extras or a missing key give false.
 */
package com.evsanor.pressreader.android.util

private const val ANDROID_TARGET_KEY = "targeted_device"
private const val ANDROID_TARGET_VALUE = "android"

fun isForTargetDevice(extras: Map<String, String>?): Boolean {
    return extras?.getOrDefault(ANDROID_TARGET_KEY, "")
        ?.equals(other = ANDROID_TARGET_VALUE, ignoreCase = true) ?: false
}
