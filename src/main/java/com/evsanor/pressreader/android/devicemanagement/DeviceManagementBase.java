/*
 * Abstract type with no members: it cannot be instantiated and declares no behaviour.
 */
package com.evsanor.pressreader.android.devicemanagement;

public abstract class DeviceManagementBase {
}
