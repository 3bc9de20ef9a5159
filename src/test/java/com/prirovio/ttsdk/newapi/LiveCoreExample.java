/*
 * Runs the builder the way an app would. It writes a license file into the app's files dir and
 * calls `Env.init` with a null app-log client. It then sets a video bitrate and prints what
 * `createLiveCore` returns.
 */
package com.prirovio.ttsdk.newapi;

import android.content.Context;

import com.prirovio.common.env.Env;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;

/** The library as an app starts it: `mvn test -Dtest=LiveCoreExample`. */
@RunWith(RobolectricTestRunner.class)
public class LiveCoreExample {

    @Test
    public void run() throws Exception {
        // Routing `ShadowLog` to `System.out` makes the SDK's log lines show in the test output.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        File dir = context.getFilesDir();
        try (FileWriter out = new FileWriter(new File(dir, "example.lic"))) {
            out.write("{\"appid\":\"example-app\",\"endTime\":1798761600000}");
        }
        Env.init(context, "example-app", dir.getPath(), "example.lic", null);

        LiveCoreBuilder builder = new LiveCoreBuilder();
        // 1200 * 1000 passes 1,200,000 to the builder.
        builder.setVideoBitrate(1200 * 1000);
        System.out.println("createLiveCore() returned " + builder.createLiveCore());
    }
}
