/*
 * Contract for building a screen's entities into a supplied parent layer.
 */
package com.talvovex.scene.menu;

import org.andengine.entity.Entity;

public interface EntityInitializer {
    void initialize(Entity layer);
}
