package com.prirovio.ttsdk.newapi;

import com.ss.avframework.livestreamv2.core.LiveCore;

/**
 * The lifecycle of an engine that holds a LiveCore.
 */
abstract class BaseLiveCoreEngine {

    public abstract void release();

    public abstract void pause();

    public abstract void resume();

    public abstract LiveCore getLiveCore();
}
