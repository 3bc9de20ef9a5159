/*
 * Drives `LiveCoreBuilder.createLiveCore` under Robolectric and checks what it writes to the
 * Android log and hands to the app-log client. The test class is itself the app's client and keeps
 * the last uploaded event in `uploaded`. `init` writes or removes the license file, sets `Env`,
 * and captures the log monitor the builder installs by overriding `setLogMonitor`. Tests then find
 * log lines by substring through `ShadowLog` and call the captured monitor directly to see how
 * events are forwarded.
 */
package com.prirovio.ttsdk.newapi;

import static org.junit.Assert.*;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;
import com.ss.avframework.livestreamv2.core.LiveCore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class LiveCoreBuilderTest implements IAppLogEngine {

    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();
    private LiveCore.Builder.ILogMonitor captured;
    private String uploaded;

    @Override
    public void onUpload(String name, JSONObject obj) {
        uploaded = name + " " + obj;
    }

    @Override
    public String getUUID() {
        return "uuid-7";
    }

    @Override
    public String getDeviceID() {
        return "device-7";
    }

    private void init(String license, IAppLogEngine appLogClient) throws Exception {
        // The old file is deleted first, so a license written by an earlier test is not seen by a
        // test that passes null.
        new File(dir, "license.lic").delete();
        if (license != null) {
            try (FileWriter out = new FileWriter(new File(dir, "license.lic"))) {
                out.write(license);
            }
        }
        Env.init(RuntimeEnvironment.getApplication(), "app-42", dir.getPath(), "license.lic", appLogClient);
        // Every call here expects `createLiveCore` to give null.
        assertNull(new LiveCoreBuilder() {
            @Override
            public void setLogMonitor(ILogMonitor monitor) {
                captured = monitor;
            }
        }.createLiveCore());
    }

    /**
     * Returns the first logged message containing `part`, or null when none does.
     */
    private String logged(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(part)) {
                return item.msg;
            }
        }
        return null;
    }

    private JSONObject authError() throws Exception {
        // Strips the `"License info "` prefix and parses the rest as JSON. If no such line was
        // logged, `logged` gives null and the `substring` call throws, failing the test.
        return new JSONObject(logged("License info {\"auth\":\"error\"").substring("License info ".length()));
    }

    @Test
    public void appClientGetsDiagnosticsAndEventsWithLicenseInfo() throws Exception {
        init("{\"appid\":\"app-42\",\"endTime\":1000}", this);
        assertNotNull(logged("TTSDK AppId: app-42"));
        assertNotNull(logged("TTSDK UUID: uuid-7"));
        assertNotNull(logged("TTSDK DID: device-7"));
        JSONObject license = new JSONObject(authError().getString("license_info"));
        assertEquals("app-42", license.getString("appid"));
        assertTrue(license.getBoolean("expired"));

        captured.onLogMonitor("push_start", new JSONObject());
        JSONObject event = new JSONObject(uploaded.substring("push_start ".length()));
        // A forwarded event is expected to gain `module_id` 2 and the same `license_info` string
        // as the auth error line.
        assertEquals(2, event.getInt("module_id"));
        assertEquals(license.toString(), event.getString("license_info"));
    }

    @Test
    public void withoutClientOrLicenseFileDefaultMonitorLogsEventsUnchanged() throws Exception {
        init(null, null);
        // With no license file, `getLicenseInfo` gives null, so no `license_info` key is expected.
        assertFalse(authError().has("license_info"));
        assertNotNull(logged("TTSDK AppLog: com.prirovio.live.DefaultAppLogMonitor"));

        captured.onLogMonitor("push_stop", new JSONObject().put("reason", "user"));
        // The default monitor is expected to log the event name and the object as passed, with no
        // added keys.
        assertNotNull(logged("push_stop {\"reason\":\"user\"}"));
    }

    @Test
    public void checkLicenseThrowsWithEngineCode() {
        try {
            LiveCoreEngine.checkLicense();
            fail();
        } catch (RuntimeException e) {
            // The stubbed engine check returns -1, and the message is expected to carry that code.
            assertTrue(e.getMessage().contains("-1"));
        }
    }
}
