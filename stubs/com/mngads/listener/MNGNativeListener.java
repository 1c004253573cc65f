// Stand-in for the MNG/Bluestack ads SDK (not served by any registry): called members only; no ad server is reached, so a load ends in a failure.
package com.mngads.listener;

import com.mngads.MNGNativeObject;

public interface MNGNativeListener {
    void nativeObjectDidLoad(MNGNativeObject nativeObject);

    void nativeObjectDidFail(Exception e);
}
