/*
 * Stands in as the app-log client when the app gave none. It sends each event's name and JSON to
 * `AVLog` at debug level. It reports a UUID made once per instance and the device's Android ID,
 * read through the context that `Env` holds.
 */
package com.prirovio.live;

import android.provider.Settings;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;
import com.ss.avframework.utils.AVLog;

import org.json.JSONObject;

import java.util.UUID;

/**
 * The app-log client used when the app gave none: it writes each event to the SDK log.
 */
public class DefaultAppLogMonitor implements IAppLogEngine {

    private static final String TAG = "DefaultAppLogMonitor";

    /**
     * Each new monitor draws its own random UUID, so two instances report different ids.
     */
    private final String mUUID = UUID.randomUUID().toString();

    /**
     * `getDeviceID` dereferences `Env`'s context, so it only works once `Env.init` has stored one;
     * this reports whether that has happened.
     */
    public static boolean isValid() {
        return Env.getApplicationContext() != null;
    }

    @Override
    public void onUpload(String name, JSONObject obj) {
        AVLog.iod(TAG, name + " " + obj);
    }

    @Override
    public String getUUID() {
        return mUUID;
    }

    @Override
    public String getDeviceID() {
        return Settings.Secure.getString(Env.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
