/*
 * Stand-in for Android_CN_OAID's DeviceID: the phone's vendor id service (MSA, HMS, the makers' id
 * services). It answers IGetter.onOAIDGetComplete at once with this device's advertising id: an id
 * made once (random, UUID form) and kept for the device, so every later call gives the same one.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceID {

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        if (getter == null) {
            return;
        }
        SharedPreferences device = context.getApplicationContext().getSharedPreferences("device_oaid", Context.MODE_PRIVATE);
        String oaid = device.getString("oaid", null);
        if (oaid == null) {
            oaid = UUID.randomUUID().toString();
            device.edit().putString("oaid", oaid).apply();
        }
        getter.onOAIDGetComplete(oaid);
    }
}
