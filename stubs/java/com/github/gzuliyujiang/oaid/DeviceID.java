/*
 * Stand-in for Android_CN_OAID's DeviceID: asks for the device's OAID. No vendor OAID provider
 * (MSA, HMS, the makers' id services) exists on this host, so the answer is always
 * IGetter.onOAIDGetError, given at once as the library does for unsupported devices.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        if (getter == null) {
            return;
        }
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
