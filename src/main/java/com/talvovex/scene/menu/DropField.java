/*
 * Runs a falling-drop effect. onManagedUpdate spawns one Drop from DropPool every SPAWN_INTERVAL
 * seconds at a random x above the top, and each Drop moves through its own PhysicsHandler. Drops
 * sway by reversing a fixed sideways acceleration once their horizontal speed passes
 * MAX_SWAY_SPEED. A gust timer periodically adds a shared random sideways push to every active
 * drop. A Drop that falls past y 480, fades or shrinks away calls recycleDrop, which removes it
 * from activeDrops and parks it hidden in the pool.
 */
package com.talvovex.scene.menu;

import java.util.LinkedList;
import java.util.Stack;

import com.talvovex.runtime.AudioManager;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.texture.SpriteFactory;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class DropField extends Entity {
    private static final float SPREAD_X = 100;

    private static final float SPEED_JITTER = 50;

    private static final float MIN_DELAY = 15f;

    private static final float DELAY_JITTER = 10f;

    private static final float SPAWN_INTERVAL = 0.20f;

    private static final float SWAY_ACCELERATION = 40;

    private static final float MAX_SWAY_SPEED = 60;

    private static final float FALL_SPEED_FACTOR = 70;

    private static final float SCALE_MIN = 0.30f;

    private static final float SCALE_MAX = 0.70f;

    private static final float MIN_SPIN_SPEED = 10f;

    private static final float GUST_DELAY = 30f;

    /**
     * -60 * 6 = -360. spawnDrop adds spawnRange (60 * 24 = 1440) times nextFloat, so a nextFloat
     * of 0.5 places a drop at x 360.
     */
    protected float spawnX = -MAX_SWAY_SPEED * 6;

    protected float spawnY = -MAX_SWAY_SPEED * 4;

    protected float spawnRange = MAX_SWAY_SPEED * 24;

    protected float spawnTimer = 0;

    /**
     * 30 * 2 / 3 = 20, so the first gust comes 20 s after creation; later gaps come from
     * randomRange(MIN_DELAY, DELAY_JITTER).
     */
    protected float gustTimer = GUST_DELAY * 2 / 3;

    protected DropPool pool;

    /**
     * Holds only drops that are currently falling. The gust loop walks this list, and recycleDrop
     * removes from it.
     */
    private LinkedList<Drop> activeDrops = new LinkedList<Drop>();

    public DropField() {
        pool = new DropPool();
    }

    private void spawnDrop() {
        Drop drop = pool.obtain();

        // A y of minus the drop's height puts it just above the top, so it falls into view.
        drop.setPosition(spawnX + spawnRange * GameGlobals.random.nextFloat(), -drop.getHeight());

        float scale = GameGlobals.randomRange(SCALE_MIN, SCALE_MAX);
        drop.setScale(scale);
        drop.getPhysics().setAngularVelocity(GameGlobals.randomSignedRange(MIN_SPIN_SPEED, GUST_DELAY, true));

        // Recycled drops stay attached while hidden, so only a drop that has never been spawned
        // gets attached here.
        if (drop.getParent() == null) {
            this.attachChild(drop);
        }

        drop.getPhysics().setAccelerationX(-SWAY_ACCELERATION);
        // Fall speed scales with size: a drop at scale 0.5 falls at 70 * 0.5 = 35 units per
        // second.
        drop.getPhysics().setVelocityY(FALL_SPEED_FACTOR * drop.getScaleX());

        activeDrops.add(drop);
    }

    public void triggerGust() {
        // Zero makes the gust fire on the next onManagedUpdate, which then draws a new random
        // delay.
        gustTimer = 0;
    }

    protected void recycleDrop(Drop drop) {
        activeDrops.remove(drop);
        pool.recycle(drop);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Children update first, so drops that recycle themselves leave activeDrops before the
        // gust loop walks it.
        super.onManagedUpdate(pSecondsElapsed);

        spawnTimer -= pSecondsElapsed;

        // Uses strictly less than, so the initial 0 spawns on the first frame with positive
        // elapsed time. At most one drop spawns per frame, however long the frame is.
        if (spawnTimer < 0) {
            spawnDrop();
            spawnTimer = SPAWN_INTERVAL;
        }

        gustTimer -= pSecondsElapsed;

        if (gustTimer <= 0) {
            // Push every drop sideways; smaller drops are pushed harder.
            AudioManager.playSound(AudioManager.windSound);
            float velX = GameGlobals.randomSignedRange(SPEED_JITTER * 2, SPEED_JITTER, true);
            for (Drop drop : activeDrops) {
                PhysicsHandler physics = drop.getPhysics();
                float curVelX = drop.getPhysics().getVelocityX();
                // The factor is 1.5 - scale: a drop at 0.3 gets 1.2 times velX and one at 0.7 gets
                // 0.8 times. The result can exceed MAX_SWAY_SPEED, and the Drop's sway logic then
                // pulls it back.
                physics.setVelocityX(curVelX + (velX * (1.50f - drop.getScaleX())));
            }
            gustTimer = GameGlobals.randomRange(MIN_DELAY, DELAY_JITTER);
        }
    }

    protected class DropPool {
        private Stack<Drop> available = new Stack<Drop>();;

        public DropPool() {
            // Fifty drops are built up front. obtain makes new ones when the stack is empty, so
            // the number of drops only grows.
            for (int i = 0; i < 50; i++) {
                Drop drop = new Drop(-720, -480, GameGlobals.textures.snowflake.deepCopy(),
                        SpriteFactory.getVertexBufferObjectManager());
                available.push(drop);
            }
        }

        public Drop obtain() {
            Drop drop;

            if (available.isEmpty()) {
                drop = new Drop(-720, -480, GameGlobals.textures.snowflake.deepCopy(),
                        SpriteFactory.getVertexBufferObjectManager());
                GameGlobals.setPremultipliedBlend(drop);
            } else {
                drop = available.pop();
                // reset, plus Drop.reset zeroing velocity and acceleration, clears the previous
                // fall before spawnDrop sets new motion.
                drop.reset();
                GameGlobals.setPremultipliedBlend(drop);
            }

            return drop;
        }

        public void recycle(Drop drop) {
            drop.setVisible(false);
            // Ignoring updates stops a hidden drop, which still meets its recycle condition, from
            // recycling itself again every frame.
            drop.setIgnoreUpdate(true);
            available.push(drop);
        }
    }

    public class Drop extends Sprite {
        protected PhysicsHandler physics;

        public Drop(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
                VertexBufferObjectManager pSpriteVertexBufferObjectManager) {
            super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObjectManager);
            this.initPhysics();
        }

        public Drop(float pX, float pY, ITextureRegion pTextureRegion,
                VertexBufferObjectManager pSpriteVertexBufferObjectManager) {
            super(pX, pY, pTextureRegion, pSpriteVertexBufferObjectManager);
            this.initPhysics();
        }

        protected void initPhysics() {
            this.physics = new PhysicsHandler(this);
            this.registerUpdateHandler(physics);
        }

        public PhysicsHandler getPhysics() {
            return physics;
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed) {
            super.onManagedUpdate(pSecondsElapsed);

            // Reverse the sideways drift once it gets too fast.
            if (Math.abs(physics.getVelocityX()) > MAX_SWAY_SPEED) {
                // The push points against the drift, so it sways between -60 and 60.
                if (physics.getVelocityX() < 0) {
                    physics.setAccelerationX(SWAY_ACCELERATION);
                } else {
                    physics.setAccelerationX(-SWAY_ACCELERATION);
                }
            }

            // A y past 480 counts as gone, and so does an alpha or scale at or below zero.
            if (this.getY() > 480 || this.getAlpha() <= 0 || this.getScaleX() <= 0 || this.getScaleY() <= 0) {
                recycleDrop(this);
            }
        }

        @Override
        public void reset() {
            super.reset();
            this.physics.setVelocity(0, 0);
            this.physics.setAcceleration(0, 0);
        }
    }
}
