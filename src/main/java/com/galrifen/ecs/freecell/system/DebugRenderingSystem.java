/*
 * Ashley system that, on each update, outlines every entity with a TransformComponent as a white
 * rectangle. It uses the camera's combined matrix so the outlines line up with world coordinates.
 * Besides drawing, it copies each transform's position and size into its boundBox.
 */
package com.galrifen.ecs.freecell.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.galrifen.ecs.freecell.component.TransformComponent;
import com.galrifen.ecs.freecell.util.Families;
import com.galrifen.ecs.freecell.util.Mappers;
import com.galrifen.util.logger.GdxLogger;

public class DebugRenderingSystem extends EntitySystem {

    private static final GdxLogger log = new GdxLogger(DebugRenderingSystem.class);

    private final ShapeRenderer renderer;
    private final Camera camera;

    public DebugRenderingSystem(ShapeRenderer renderer, Camera camera) {
        this.renderer = renderer;
        this.camera = camera;
    }

    @Override
    public void update(float deltaTime) {
        ImmutableArray<Entity> transformEntities = getEngine().getEntitiesFor(Families.TRANSFORM);

        renderer.setProjectionMatrix(camera.combined);
        // A single begin and end around the whole loop draws all the outlines in one batch rather
        // than one per entity.
        renderer.begin(ShapeRenderer.ShapeType.Line);
        renderer.setColor(Color.WHITE);
        for (Entity entity : transformEntities) {
            TransformComponent transform = Mappers.TRANSFORM.get(entity);

            // Scale, rotation and origin are ignored, so boundBox tracks only the unscaled
            // rectangle.
            transform.boundBox.set(transform.x, transform.y, transform.width, transform.height);
            renderer.rect(transform.x, transform.y, transform.width, transform.height);
        }
        renderer.end();
    }
}
