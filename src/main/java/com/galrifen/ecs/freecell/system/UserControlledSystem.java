/*
 * Each frame, checks for a new touch and converts the touch point to world coordinates through the
 * shared viewport. It then finds the first entity with both a card stack and a transform whose
 * rectangle contains that point. The match, or null, is logged and its CardStackComponent fetched.
 */
package com.galrifen.ecs.freecell.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.galrifen.ecs.freecell.component.CardStackComponent;
import com.galrifen.ecs.freecell.component.TransformComponent;
import com.galrifen.ecs.freecell.util.Mappers;
import com.galrifen.util.logger.GdxLogger;

public class UserControlledSystem extends EntitySystem {

    private static final GdxLogger log = new GdxLogger(UserControlledSystem.class);

    private static final Family FAMILY = Family.all(
            CardStackComponent.class,
            TransformComponent.class)
            .get();

    /**
     * Reused each frame; viewport.unproject rewrites it in place, so after unprojection it holds
     * world coordinates until the next touch resets it.
     */
    private Vector2 touchPos = new Vector2();

    private final Viewport viewport;

    public UserControlledSystem(Viewport viewport) {
        this.viewport = viewport;
    }

    @Override
    public void update(float deltaTime) {
        // justTouched is true only on the frame a touch starts, so holding or dragging does not
        // repeat the search.
        if(Gdx.input.justTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY());
            log.debug("touchPos= {}", touchPos);

            Vector2 worldPos = viewport.unproject(touchPos);
            ImmutableArray<Entity> cardStacks = getEngine().getEntitiesFor(FAMILY);

            Entity clickedStackEntity = null;
            for(Entity cardStack: cardStacks) {
                TransformComponent transform = Mappers.TRANSFORM.get(cardStack);
                // Built from x, y, width and height rather than read from boundBox, so the hit
                // test does not depend on DebugRenderingSystem having run.
                Rectangle boundBox = new Rectangle(transform.x, transform.y, transform.width, transform.height);
                log.debug("bound box= {}", boundBox);

                if(boundBox.contains(worldPos)) {
                    clickedStackEntity = cardStack;
                    break;
                }
            }

            log.debug("clickedStack= " + clickedStackEntity);
            if(clickedStackEntity != null) {
                CardStackComponent cardStackComponent = Mappers.CARD_STACK.get(clickedStackEntity);
            }
        }
    }
}
