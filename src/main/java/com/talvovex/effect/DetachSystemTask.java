/*
 * Runnable that SystemRemovalCallback posts to the engine's update thread; running it removes the
 * particle system from its parent entity.
 */
package com.talvovex.effect;

import org.andengine.entity.particle.SpriteParticleSystem;

class DetachSystemTask implements Runnable {
    final SystemRemovalCallback owner;
    private final SpriteParticleSystem particleSystem;

    DetachSystemTask(final SystemRemovalCallback owner, SpriteParticleSystem system) {
        this.owner = owner;
        this.particleSystem = system;
    }

    @Override
    public void run() {
        particleSystem.detachSelf();
    }
}
