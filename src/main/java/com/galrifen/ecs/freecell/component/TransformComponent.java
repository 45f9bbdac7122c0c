/*
 * Ashley component holding an entity's position, size, scale, rotation and origin in world units,
 * plus a reusable rectangle for its bounds.
 */
package com.galrifen.ecs.freecell.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Rectangle;

public class TransformComponent implements Component {

    public float width = 0;
    public float height = 0;
    public float x = 0;
    public float y = 0;
    public float scaleX = 1;
    public float scaleY = 1;
    public float rotation = 0;
    public float originX = 0;
    public float originY = 0;

    public final Rectangle boundBox = new Rectangle();

}
