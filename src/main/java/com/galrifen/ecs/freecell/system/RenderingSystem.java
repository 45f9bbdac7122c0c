/*
 * Ashley system that, on each update, opens one sprite batch pass, draws every entity that has
 * both a card stack and a transform, and then closes the pass. Card images come from Assets, so
 * its card atlases must be initialised before the first update.
 */
package com.galrifen.ecs.freecell.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.galrifen.aio.assets.Assets;
import com.galrifen.aio.card.Card;
import com.galrifen.ecs.freecell.component.CardStackComponent;
import com.galrifen.ecs.freecell.component.TransformComponent;
import com.galrifen.ecs.freecell.util.Mappers;

import java.util.List;

/**
 * Draws the top card of every card stack at its transform: its face when face up, otherwise the
 * card back. An empty stack draws nothing.
 */
public class RenderingSystem extends EntitySystem {

    /**
     * Entities that lack either component are skipped.
     */
    private static final Family FAMILY = Family.all(
            CardStackComponent.class,
            TransformComponent.class)
            .get();

    private final SpriteBatch batch;
    private final Camera camera;

    public RenderingSystem(SpriteBatch batch, Camera camera) {
        this.batch = batch;
        this.camera = camera;
    }

    @Override
    public void update(float deltaTime) {
        // Set before begin so the whole pass uses the camera's combined matrix, which reflects the
        // camera only as of its last update.
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        for (Entity entity : getEngine().getEntitiesFor(FAMILY)) {
            List<Card> cards = Mappers.CARD_STACK.get(entity).cards;
            if (cards.isEmpty()) {
                continue;
            }
            // Only the top card is drawn; the cards below it are not rendered here.
            Card top = cards.get(cards.size() - 1);
            TextureRegion region = top.isFaceUp()
                    ? Assets.getCardRegion(top.getFace())
                    : Assets.getCardsBack("card-back");
            TransformComponent transform = Mappers.TRANSFORM.get(entity);
            // The region is stretched to the transform's width and height, whatever its own size.
            batch.draw(region, transform.x, transform.y, transform.width, transform.height);
        }
        batch.end();
    }
}
