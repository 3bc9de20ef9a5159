/*
 * Wraps creation of a LiveCore. The constructor routes SDK logs to the console and wires a log
 * monitor that forwards SDK events to an app-log client. It then logs environment details,
 * verifies the license and only after that builds the LiveCore from the given builder. A failed
 * license check rethrows before create() is reached, so no LiveCore is built in that case. After
 * construction, release, pause and resume delegate straight to the built LiveCore.
 */
package com.prirovio.ttsdk.newapi;

import android.util.Log;

import com.prirovio.common.applog.IAppLogEngine;
import com.prirovio.common.env.Env;
import com.prirovio.live.DefaultAppLogMonitor;
import com.prirovio.ttlicense.Auth;
import com.ss.avframework.engine.MediaEngineFactory;
import com.ss.avframework.livestreamv2.core.LiveCore;
import com.ss.avframework.utils.AVLog;

import org.json.JSONException;
import org.json.JSONObject;

class LiveCoreEngine extends BaseLiveCoreEngine {

    private static final String TAG = "LiveEngine";

    private LiveCore mLiveCore;

    /**
     * Taken from Env when set, otherwise possibly a DefaultAppLogMonitor; it can also stay null.
     */
    private IAppLogEngine mAppLogClient;

    public LiveCoreEngine(LiveCoreBuilder builder) {

        // 设置AVSDK的日志输出回调，输出到控制台
        AVLog.setupLogIODevice(new AVLog.ILogFilter() {
            @Override
            public void print(int logLevel, String tag, String message, Throwable err) {
                AVLog.logToConsole(logLevel, tag, message, err);
            }
        });
        mAppLogClient = Env.getAppLogClient();
        // The default monitor forwards events unchanged, without the license_info and module_id
        // fields that the other branch adds.
        if (mAppLogClient == null && DefaultAppLogMonitor.isValid()) {
            mAppLogClient = new DefaultAppLogMonitor();
            builder.setLogMonitor(new LiveCore.Builder.ILogMonitor() {
                @Override
                public void onLogMonitor(String name, JSONObject obj) {
                    mAppLogClient.onUpload(name, obj);
                }
            });
        } else {
            builder.setLogMonitor(new LiveCore.Builder.ILogMonitor() {
                @Override
                public void onLogMonitor(String name, JSONObject obj) {
                    // The null check runs for each event, so when Env has no client and no valid
                    // default monitor exists, every event is discarded.
                    if (mAppLogClient != null) {
                        try {
                            if (obj != null) {
                                // Events are modified in place: license_info and module_id 2 are
                                // added to the caller's JSONObject before upload, while a null obj
                                // is uploaded unchanged.
                                appendLicenseInfo(obj);
                                obj.put("module_id", 2);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mAppLogClient.onUpload(name, obj);
                    }
                }
            });
        }

        AVLog.iod(TAG, "TTSDK Version: " + Env.getVersion());
        AVLog.iod(TAG, "TTSDK VersionCode: " + Env.getVersionCode());
        AVLog.iod(TAG, "TTSDK AppId: " + Env.getAppID());
        AVLog.iod(TAG, "TTSDK Flavor: " + Env.getFlavor());
        AVLog.iod(TAG, "TTSDK License: " + Env.getLicenseDir() + "/" + Env.getLicenseFileName());
        AVLog.iod(TAG, "TTSDK AppLog: " + (mAppLogClient == null ? "null" : mAppLogClient));
        if (mAppLogClient != null) {
            AVLog.iod(TAG, "TTSDK UUID: " + mAppLogClient.getUUID());
            AVLog.iod(TAG, "TTSDK DID: " + mAppLogClient.getDeviceID());
        }
        try {
            // Throws for any result other than 1. The catch below then logs an auth error entry
            // with license details and rethrows, which LiveCoreBuilder.createLiveCore turns into a
            // null return.
            checkLicense();
            //Log License
            try {
                JSONObject job = new JSONObject();
                job.put("auth", "done");
                appendLicenseInfo(job);
                AVLog.ioe(TAG, "License info " + job.toString());
            } catch (Exception e) {
            }
        } catch (Exception e) {
            JSONObject job = new JSONObject();
            try {
                job.put("auth", "error");
                appendLicenseInfo(job);
                Log.e(TAG, job.toString());
                AVLog.ioe(TAG, "License info " + job.toString());
            } catch (JSONException e1) {

            }
            e.printStackTrace();
            AVLog.ioe(TAG, "License exception.", e);
            throw e;
        }

        mLiveCore = builder.create();
    }

    /**
     * Adds the license details under license_info as a serialized JSON string, not a nested
     * object. If Auth returns no license info, the job is left untouched and the lookup is tried
     * again on the next call.
     */
    private void appendLicenseInfo(JSONObject job) {
        JSONObject authInfo = new JSONObject();
        if (mLicenseInfo == null) {
            mLicenseInfo = Auth.getLicenseInfo();
        }
        if (mLicenseInfo != null) {
            try {
                authInfo.put("appid", mLicenseInfo.appid);
                authInfo.put("pkgName", mLicenseInfo.packageName);
                authInfo.put("startTime", mLicenseInfo.startTime);
                authInfo.put("endTime", mLicenseInfo.endTime);
                authInfo.put("expired", mLicenseInfo.expired);
                authInfo.put("test", mLicenseInfo.test);
                authInfo.put("version", mLicenseInfo.licenseVersion);
                authInfo.put("activeHours", mLicenseInfo.activeTimeHour);
                authInfo.put("platform", mLicenseInfo.platform);
                // Missing modules are recorded as the text null rather than left out.
                authInfo.put("modules", mLicenseInfo.modules != null ? mLicenseInfo.modules : "null");
                job.put("license_info", authInfo.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void release() {
        mLiveCore.release();
    }

    @Override
    public void pause() {
        mLiveCore.pause();
    }

    @Override
    public void resume() {
        mLiveCore.resume();
    }

    @Override
    public LiveCore getLiveCore() {
        return mLiveCore;
    }

    /**
     * Null until appendLicenseInfo first gets a non-null result from Auth.getLicenseInfo(), then
     * cached for the license log entry and for every forwarded event.
     */
    private Auth.LicenseInfo mLicenseInfo;

    /**
     * 校验 License，返回值不为 1 时抛出异常
     */
    public static Auth.AuthResult checkLicense() throws RuntimeException {
        int ret = MediaEngineFactory.checkLicense(Env.getApplicationContext(),
                Env.getLicenseDir(), Env.getLicenseFileName(), Env.getAppID());
        switch (ret) {
            case 1:
                return Auth.AuthResult.OK;
            default:
                throw new RuntimeException("License invalid with ret " + ret);
        }
    }
}
