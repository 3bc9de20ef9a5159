// Stand-in for the native streaming engine's LiveCore, which can't be had here. The setters keep
// nothing: the engine that would use them is not here.
package com.ss.avframework.livestreamv2.core;

import android.content.Context;

import org.json.JSONObject;

public class LiveCore {

    public void release() {}
    public void pause() {}
    public void resume() {}

    public static class Builder {

        public interface ILogMonitor {
            void onLogMonitor(String name, JSONObject obj);
        }

        public void setUsingEffectCamera(boolean usingEffectCamera) {}
        public void setVideoCaptureDevice(int device) {}
        public void setAudioCaptureDevice(int device) {}
        public void setVideoCaptureHeight(int height) {}
        public void setVideoCaptureWidth(int width) {}
        public void setVideoCaptureFps(int fps) {}
        public void enableAudioHighQualityMode(boolean enable) {}
        public void setUsingAecV2Algorithm(boolean usingAecV2, int mode) {}
        public void setUsingLiveStreamAudioCapture(boolean using) {}
        public void setContext(Context context) {}
        public void setBgMode(int mode) {}
        public void setVideoHeight(int height) {}
        public void setVideoWidth(int width) {}
        public void setVideoFps(int fps) {}
        public void setVideoProfile(int profile) {}
        public void setEnableVideoEncodeAccelera(boolean enable) {}
        public void setVideoBitrate(int bitrate) {}
        public void setAudioBitrate(int bitrate) {}
        public void setVideoGopSec(float seconds) {}
        public void setAudioChannel(int channel) {}
        public void setAudioSampleHZ(int sampleHz) {}
        public void setAudioCaptureChannel(int channel) {}
        public void setAudioCaptureSampleHZ(int sampleHz) {}
        public void setLogMonitor(ILogMonitor monitor) {}

        public LiveCore create() {
            return new LiveCore();
        }
    }
}
