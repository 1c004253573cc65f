package com.evsanor.pressreader.android.core.graphics;

import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;

/**
 * The address of a service user's profile photo at a given square size in pixels.
 */
public final class ProfileAvatarParams {

    private ProfileAvatarParams() {
    }

    /**
     * The service's photo URL with width and height set to size, or null when it has no photo.
     */
    public static String getAvatarUrl(Service service, int size) {
        String url = service != null ? service.getProfilePhotoUrl() : null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url + (url.contains("?") ? "&" : "?") + "width=" + size + "&height=" + size;
    }
}
