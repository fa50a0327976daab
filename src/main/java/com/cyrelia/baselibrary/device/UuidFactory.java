package com.cyrelia.baselibrary.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.cyrelia.baselibrary.util.SPUtils;

import java.util.UUID;

/**
 * Stable device id without any permission.
 */
public class UuidFactory {

    private static final String SP_DEVICE_UUID = "device_uuid";

    /** ANDROID_ID, or else a random UUID created once and kept in SPUtils. */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = (String) SPUtils.get(SP_DEVICE_UUID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SPUtils.put(SP_DEVICE_UUID, id);
        }
        return id;
    }
}
