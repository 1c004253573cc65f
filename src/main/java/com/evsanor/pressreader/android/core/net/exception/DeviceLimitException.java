package com.evsanor.pressreader.android.core.net.exception;

import android.os.Bundle;

import com.evsanor.pressreader.android.devicemanagement.DeviceManagementViewModel;
import com.evsanor.pressreader.android.devicemanagement.model.AccountDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The account has reached its limit of activated devices (reply codes 201/202): carries the account's
 * activations, so the user can pick one to release, and the user name they belong to.
 */
public class DeviceLimitException extends ResponseException {

    private final ArrayList<AccountDevice> mData;
    private String mUsername;

    public DeviceLimitException(int responseErrorCode, String message, List<AccountDevice> data, String username) {
        super(responseErrorCode, message);
        mData = data != null ? new ArrayList<>(data) : new ArrayList<>();
        mUsername = username;
    }

    public static final String DEVICES_KEY = "devices";

    public ArrayList<AccountDevice> getDevices() {
        return mData;
    }

    /** The arguments of the device management screen: the activations and the user name. */
    public Bundle getData() {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DEVICES_KEY, mData);
        bundle.putString(DeviceManagementViewModel.USERNAME_KEY, mUsername);
        return bundle;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }
}
