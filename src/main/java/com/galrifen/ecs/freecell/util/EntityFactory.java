/*
 * Fills a PooledEngine with the starting entities: a waste pile, then a stock pile. Each pile is
 * an entity with a two-card CardStackComponent and a TransformComponent that places it in world
 * units. Both components are attached before addEntity, so systems filtering on them see each pile
 * as soon as it is added.
 */
package com.galrifen.ecs.freecell.util;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.PooledEngine;
import com.galrifen.aio.card.Card;
import com.galrifen.aio.card.Face;
import com.galrifen.ecs.freecell.component.CardStackComponent;
import com.galrifen.ecs.freecell.component.TransformComponent;

import java.util.Arrays;

/**
 * Creates entities during a game.
 */
public class EntityFactory {

    private static final int TABLEAU_X_OFFSET = 2;
    private static final int TABLE_TOP_PADDING = 1;
    private static final int TOP_OFFSET = 3;

    private final PooledEngine engine;

    public EntityFactory(PooledEngine engine) {
        this.engine = engine;
    }

    public void createGameEntities() {
        createWaste();
        createStock();
    }

    private void createStock() {
        CardStackComponent cardStack = engine.createComponent(CardStackComponent.class);
        Card secondCard = new Card(Face.H2);
        // Only the second stock card is flipped before being stored; the waste cards are added as
        // created.
        secondCard.flip();
        cardStack.addAll(Arrays.asList(new Card(Face.H1), secondCard));

        TransformComponent transform = engine.createComponent(TransformComponent.class);
        // Stock spans x 27.2 to 29.4, leaving a 2-unit gap after the waste, which spans 23 to
        // 25.2; both piles share the same top and height.
        transform.x = 27.2f;
        transform.y = TOP_OFFSET;
        transform.width = 2.2f;
        transform.height = 3f;

        Entity stock = engine.createEntity();
        stock.add(cardStack);
        stock.add(transform);

        engine.addEntity(stock);
    }

    private void createWaste() {
        CardStackComponent cardStack = engine.createComponent(CardStackComponent.class);
        cardStack.addAll(Arrays.asList(new Card(Face.C1), new Card(Face.C2)));

        TransformComponent transform = engine.createComponent(TransformComponent.class);
        transform.x = 23f;
        transform.y = TOP_OFFSET;
        transform.width = 2.2f;
        transform.height = 3f;

        Entity waste = engine.createEntity();
        waste.add(cardStack);
        waste.add(transform);

        engine.addEntity(waste);
    }
}
