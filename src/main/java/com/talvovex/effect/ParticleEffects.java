/*
 * Builds two configured sprite particle systems and schedules their shutdown. Both take textures
 * from GameGlobals.textures and the buffer manager from SpriteFactory, so they work only after the
 * activity's resource setup. Callers attach the returned system themselves.
 * scheduleEmitterShutdown then registers two timers on it: SpawnStopCallback stops spawning, and
 * SystemRemovalCallback posts DetachSystemTask to the update thread.
 */
package com.talvovex.effect;

import android.opengl.GLES20;

import com.talvovex.runtime.GameGlobals;
import com.talvovex.texture.SpriteFactory;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ParticleEffects {

    /**
     * Emits along a circle of the given radius at 2 to 3 particles per second, with at most 20
     * alive; particles drift slowly, live 1.5 to 3 seconds and fade in from 0.3 to full alpha over
     * their first 0.375 seconds.
     */
    public static SpriteParticleSystem createRingParticles(float centerX,
            float centerY, float radius) {
        ITextureRegion particleRegion = GameGlobals.textures
                .getYellowParticle();

        // Shift by half the region size so the ring is centred on (centerX, centerY) rather than
        // starting at the sprite's top-left corner; a 32-pixel region at centerX 100 gives x 84.
        final float x = centerX - particleRegion.getWidth() / 2;
        final float y = centerY - particleRegion.getHeight() / 2;
        final CircleOutlineParticleEmitter particleEmitter =
                new CircleOutlineParticleEmitter(x, y, radius);
        final float rate = 2f;
        SpriteParticleSystem particleSystem = new SpriteParticleSystem(
                particleEmitter, rate, rate + 1f, 20, particleRegion,
                SpriteFactory.getVertexBufferObjectManager());

        particleSystem.addParticleInitializer(
                new BlendFunctionParticleInitializer<Sprite>(
                        GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));

        particleSystem.addParticleInitializer(
                new VelocityParticleInitializer<Sprite>(-2f, 2f, -2f, 2f));

        particleSystem.addParticleInitializer(
                new ScaleParticleInitializer<Sprite>(0.10f, 0.15f));

        particleSystem.addParticleInitializer(
                new ExpireParticleInitializer<Sprite>(1.5f, 3f));

        particleSystem.addParticleModifier(
                new AlphaParticleModifier<Sprite>(0f, 0.375f, 0.3f, 1f));

        return particleSystem;
    }

    /**
     * Each particle gets a random x speed from -10 to 10, a fixed y speed of -30 and a y
     * acceleration of 6, so its y speed reaches 0 after 5 seconds, the longest lifetime, and never
     * reverses.
     */
    public static SpriteParticleSystem createRectangleParticles(float startX,
            float startY, float width, float height,
            float minSpawnRate, float maxSpawnRate,
            int maxParticles) {
        ITextureRegion particleRegion = GameGlobals.textures
                .getWhiteParticle();

        final RectangleParticleEmitter particleEmitter =
                new RectangleParticleEmitter(
                        startX, startY, width, height);
        // Spawn rates are in particles per second; maxParticles caps how many are alive at once.
        SpriteParticleSystem particleSystem = new SpriteParticleSystem(
                particleEmitter, minSpawnRate, maxSpawnRate,
                maxParticles, particleRegion,
                SpriteFactory.getVertexBufferObjectManager());

        particleSystem.addParticleInitializer(
                new BlendFunctionParticleInitializer<Sprite>(
                        GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));

        particleSystem.addParticleInitializer(
                new VelocityParticleInitializer<Sprite>(-10f, 10f, -30f, -30f));

        particleSystem.addParticleInitializer(
                new AccelerationParticleInitializer<Sprite>(0, 6));

        particleSystem.addParticleInitializer(
                new ScaleParticleInitializer<Sprite>(0.2f, 0.3f));

        particleSystem.addParticleInitializer(
                new ExpireParticleInitializer<Sprite>(3f, 5f));

        // Alpha rises from 0.3 to 1 during the first second and falls back to 0.3 between seconds
        // 2 and 3; particles living past 3 seconds stay at 0.3 until they expire.
        particleSystem.addParticleModifier(
                new AlphaParticleModifier<Sprite>(
                        0f, 1f, 0.3f, 1f));

        particleSystem.addParticleModifier(
                new AlphaParticleModifier<Sprite>(
                        2f, 3f, 1f, 0.3f));

        return particleSystem;
    }

    // Stops spawning after spawnDuration seconds and detaches the system after removalDelay seconds.
    public static void scheduleEmitterShutdown(SpriteParticleSystem system,
            float spawnDuration, float removalDelay) {
        // Both timers start at this call, so removalDelay counts from now, not from when spawning
        // stops; a delay shorter than spawnDuration detaches the system while it still spawns.
        // Each timer fires once and ticks only while the system is attached and updated.
        system.registerUpdateHandler(new TimerHandler(spawnDuration,
                new SpawnStopCallback(system)));
        system.registerUpdateHandler(new TimerHandler(removalDelay,
                new SystemRemovalCallback(system)));
    }
}
