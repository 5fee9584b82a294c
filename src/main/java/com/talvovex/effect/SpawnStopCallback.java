/*
 * Timer callback that turns off spawning on one particle system; particles already alive keep
 * updating, and the system stays attached.
 */
package com.talvovex.effect;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.SpriteParticleSystem;

class SpawnStopCallback implements ITimerCallback {
    private final SpriteParticleSystem system;

    SpawnStopCallback(SpriteParticleSystem system) {
        this.system = system;
    }

    @Override
    public void onTimePassed(final TimerHandler handler) {
        system.setParticlesSpawnEnabled(false);
    }
}
