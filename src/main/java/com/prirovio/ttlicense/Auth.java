/*
 * Reads the license file named by `Env`'s dir and file name, parses it as one JSON object and
 * copies its fields into a `LicenseInfo` for logging. It never decides whether the license is
 * accepted. Missing string keys stay null, missing numbers and flags become 0 or false, and
 * `expired` is worked out here against the current clock.
 */
package com.prirovio.ttlicense;

import com.prirovio.common.env.Env;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads the license file's details for the log. The check itself is the engine's.
 */
public class Auth {

    /**
     * The enum has a single value, `OK`.
     */
    public enum AuthResult {
        OK
    }

    public static class LicenseInfo {
        public String appid;
        public String packageName;
        public String platform;
        public String modules;
        public long startTime;
        public long endTime;
        public int licenseVersion;
        public int activeTimeHour;
        public boolean expired;
        public boolean test;
    }

    /** The license file's details, or null when it is missing or not a JSON object. */
    public static LicenseInfo getLicenseInfo() {
        File file = new File(Env.getLicenseDir(), Env.getLicenseFileName());
        JSONObject json;
        try {
            // The whole file is read and decoded as UTF-8. A missing or unreadable file, or text
            // that is not a JSON object, gives null instead of throwing.
            json = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        }
        LicenseInfo info = new LicenseInfo();
        info.appid = json.optString("appid", null);
        info.packageName = json.optString("packageName", null);
        info.platform = json.optString("platform", null);
        info.modules = json.optString("modules", null);
        // `optLong` and `optInt` give 0 when a key is missing or not a number.
        info.startTime = json.optLong("startTime");
        info.endTime = json.optLong("endTime");
        info.licenseVersion = json.optInt("licenseVersion");
        info.activeTimeHour = json.optInt("activeTimeHour");
        info.test = json.optBoolean("test");
        // `endTime` is compared as milliseconds with the clock. A file with `endTime` 1000 is
        // expired, and so is one without `endTime`, which reads as 0.
        info.expired = info.endTime < System.currentTimeMillis();
        return info;
    }
}
