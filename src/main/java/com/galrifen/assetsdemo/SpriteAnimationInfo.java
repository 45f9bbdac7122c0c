/*
 * Holds the data of one sprite sheet: the texture, its grid size, the frame duration shared by all
 * its animations, the named animations and one default animation. Lombok's @Data supplies the
 * getters and setters that the loader uses.
 */
package com.galrifen.assetsdemo;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.ObjectMap;

import lombok.Data;

@Data
public class SpriteAnimationInfo {
    private Texture texture;
    private int rows = 0;
    private int columns = 0;
    private float frameDuration = 0f;
    private ObjectMap<String, Animation> animations = new ObjectMap<>();
    private Animation defaultAnimation;

    public void addAnimation(String name, Animation animation) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name is required.");
        }
        if (animation == null) {
            throw new IllegalArgumentException("animation is required");
        }
        // Putting a name that is already present replaces the earlier animation.
        animations.put(name, animation);
    }

    public Animation getAnimation(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name is required.");
        }
        // Returns null when no animation has that name.
        return animations.get(name);
    }
}
