/*
 * Timer callback that detaches its particle system by posting DetachSystemTask to the engine's
 * update thread, so removal happens outside the update pass that is running this timer.
 */
package com.talvovex.effect;

import com.talvovex.runtime.GameGlobals;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.SpriteParticleSystem;

class SystemRemovalCallback implements ITimerCallback {
    private final SpriteParticleSystem system;

    SystemRemovalCallback(SpriteParticleSystem system) {
        this.system = system;
    }

    @Override
    public void onTimePassed(final TimerHandler handler) {
        GameGlobals.engine.runOnUpdateThread(new DetachSystemTask(this, system));
    }
}
