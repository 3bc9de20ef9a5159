/*
 * Preconfigures a LiveCore.Builder with fixed capture and encode settings as soon as it is
 * constructed, then builds a LiveCore through LiveCoreEngine, which checks the license first.
 */
package com.prirovio.ttsdk.newapi;

import com.prirovio.common.env.Env;
import com.ss.avframework.livestreamv2.core.LiveCore;

public class LiveCoreBuilder extends LiveCore.Builder {

    public LiveCoreBuilder() {
        setupInitParameter();
    }

    public LiveCore createLiveCore() {
        try {
            // Any exception thrown while constructing the engine is swallowed here, including a
            // failed license check, and the caller gets null instead of a LiveCore.
            return new LiveCoreEngine(this).getLiveCore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setupInitParameter() {
        setUsingEffectCamera(false);
        setVideoCaptureDevice(1);
        setAudioCaptureDevice(5);
        setVideoCaptureHeight(720);
        setVideoCaptureWidth(1280);
        setVideoCaptureFps(30);
        enableAudioHighQualityMode(true);
        setUsingAecV2Algorithm(true, 1);
        setUsingLiveStreamAudioCapture(true);
        setContext(Env.getApplicationContext());
        setBgMode(2);
        // Capture is 1280x720 at 30 fps but encoding is 960x540 at 25 fps, so each dimension is
        // scaled to three quarters.
        setVideoHeight(540);
        setVideoWidth(960);
        setVideoFps(25);
        setVideoProfile(3);
        setEnableVideoEncodeAccelera(true);
        setVideoBitrate(800 * 1000);
        setAudioBitrate(64 * 1000);
        setVideoGopSec(2.0f);
        setAudioChannel(1);
        setAudioSampleHZ(44100);

        setAudioCaptureChannel(1);
        setAudioCaptureSampleHZ(44100);
        setUsingAecV2Algorithm(true, 1);
    }


}
