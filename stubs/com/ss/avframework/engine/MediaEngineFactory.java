// Stand-in for the native streaming engine's license check, which can't be had here. It always
// refuses: it returns -1, never 1.
package com.ss.avframework.engine;

import android.content.Context;

public class MediaEngineFactory {

    public static int checkLicense(Context context, String licenseDir, String licenseFileName, String appId) {
        return -1;
    }
}
