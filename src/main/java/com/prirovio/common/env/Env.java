/*
 * Holds the SDK's settings in static fields. `init` stores them, and the getters return them to
 * the rest of the SDK: `Auth` reads the license dir and file name, and `DefaultAppLogMonitor`
 * reads the context. Before `init` runs, each getter for a stored field returns null. Calling
 * `init` again overwrites every field.
 */
package com.prirovio.common.env;

import android.content.Context;

import com.prirovio.common.applog.IAppLogEngine;

/**
 * The SDK's settings, set once by the app through init; the app-log client may be null.
 */
public class Env {

    private static Context sApplicationContext;
    private static String sAppID;
    private static String sLicenseDir;
    private static String sLicenseFileName;
    private static IAppLogEngine sAppLogClient;

    public static void init(Context context, String appID, String licenseDir, String licenseFileName,
                            IAppLogEngine appLogClient) {
        // Only the application context is kept, not the caller's context, so an `Activity` passed
        // in is not held. A null context throws here before any field is set.
        sApplicationContext = context.getApplicationContext();
        sAppID = appID;
        sLicenseDir = licenseDir;
        sLicenseFileName = licenseFileName;
        sAppLogClient = appLogClient;
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static IAppLogEngine getAppLogClient() {
        return sAppLogClient;
    }

    public static String getAppID() {
        return sAppID;
    }

    public static String getLicenseDir() {
        return sLicenseDir;
    }

    public static String getLicenseFileName() {
        return sLicenseFileName;
    }

    /**
     * The version, version code and flavor are fixed literals, not read from the build or from
     * `init`.
     */
    public static String getVersion() {
        return "1.0.0";
    }

    public static int getVersionCode() {
        return 1;
    }

    public static String getFlavor() {
        return "live";
    }
}
