/*
 * Static component mappers giving fast typed lookup of an entity's CardStackComponent or
 * TransformComponent; get returns null when the entity lacks that component.
 */
package com.galrifen.ecs.freecell.util;

import com.badlogic.ashley.core.ComponentMapper;
import com.galrifen.ecs.freecell.component.CardStackComponent;
import com.galrifen.ecs.freecell.component.TransformComponent;

public class Mappers {

    public static final ComponentMapper<CardStackComponent> CARD_STACK =
            ComponentMapper.getFor(CardStackComponent.class);

    public static final ComponentMapper<TransformComponent> TRANSFORM =
            ComponentMapper.getFor(TransformComponent.class);

}
