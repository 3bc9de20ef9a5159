package com.prirovio.common.applog;

import org.json.JSONObject;

/**
 * The app-log client that receives the SDK's events. The app hands in its own through Env.init.
 */
public interface IAppLogEngine {

    void onUpload(String name, JSONObject obj);

    String getUUID();

    String getDeviceID();
}
