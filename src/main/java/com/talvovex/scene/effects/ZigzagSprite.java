/*
 * Moves an animated sprite back and forth along a fixed diagonal between LEFT_POINT and
 * RIGHT_POINT. onManagedUpdate counts flipTimer down and calls flip every FLIP_INTERVAL seconds.
 * flip reads movingRight to pick the far end point, starts a MoveModifier from the current
 * position, then toggles movingRight and plays a sound. Each trip takes MOVE_DURATION seconds, so
 * the sprite rests at an end point for 20 of every 30 seconds.
 */
package com.talvovex.scene.effects;

import android.graphics.PointF;

import com.talvovex.runtime.AudioManager;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ZigzagSprite extends AnimatedSprite {
    private static final float MOVE_DURATION = 10.0f;

    private static final float FLIP_INTERVAL = 30.0f;

    private static final PointF LEFT_POINT = new PointF(-150, 100);
    private static final PointF RIGHT_POINT = new PointF(600, -100);

    /**
     * Slope of the path in degrees: atan2(100 - 200, 600 + 150) is atan2(-200, 750), about -14.9.
     * It is used for both directions.
     */
    private static final float PATH_ANGLE = (float) Math.toDegrees(Math.atan2(RIGHT_POINT.y - LEFT_POINT.y, RIGHT_POINT.x - LEFT_POINT.x));

    /**
     * Starts false, so the first flip heads for RIGHT_POINT; flip reads it before toggling it.
     */
    protected boolean movingRight = false;
    /**
     * Seconds left until the next flip; starting at FLIP_INTERVAL delays the first trip by 30 s.
     */
    protected float flipTimer = FLIP_INTERVAL;

    public ZigzagSprite(float pX, float pY, float pWidth, float pHeight,
            ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pSpriteVertexBufferObjectManager);
        // Any pX and pY passed in are replaced, so the sprite always starts at LEFT_POINT.
        setPosition(LEFT_POINT.x, LEFT_POINT.y);
        // Runs each tile for 120 ms.
        animate(120);
    }

    public ZigzagSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pSpriteVertexBufferObjectManager);
        setPosition(LEFT_POINT.x, LEFT_POINT.y);
        animate(120);
    }

    public void flip() {
        // Travel to the opposite end point of the diagonal path.
        clearEntityModifiers();
        setRotation(PATH_ANGLE);
        // Mirrors the sprite only on the trip back to LEFT_POINT, while movingRight still holds
        // the previous direction.
        setFlippedHorizontal(movingRight);
        if (movingRight) {
            // Starts from getX and getY, so a trip cut short by an early flip still heads smoothly
            // to the new target.
            registerEntityModifier(new MoveModifier(MOVE_DURATION, getX(), LEFT_POINT.x, getY(), LEFT_POINT.y));
        } else {
            registerEntityModifier(new MoveModifier(MOVE_DURATION, getX(), RIGHT_POINT.x, getY(), RIGHT_POINT.y));
        }

        movingRight = !movingRight;

        AudioManager.playSound(AudioManager.santaSound);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        flipTimer -= pSecondsElapsed;
        if (flipTimer <= 0) {
            flip();
            // Resets to the full interval rather than adding it, so a long frame's overshoot past
            // zero is dropped.
            flipTimer = FLIP_INTERVAL;
        }
    }
}
