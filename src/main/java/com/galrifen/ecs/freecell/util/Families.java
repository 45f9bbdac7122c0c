/*
 * Shared Ashley families: TRANSFORM matches any entity with a TransformComponent, CARD_STACK any
 * with a CardStackComponent, whatever other components it carries.
 */
package com.galrifen.ecs.freecell.util;

import com.badlogic.ashley.core.Family;
import com.galrifen.ecs.freecell.component.CardStackComponent;
import com.galrifen.ecs.freecell.component.TransformComponent;

public class Families {

    public static final Family TRANSFORM = Family.all(
            TransformComponent.class)
            .get();

    public static final Family CARD_STACK = Family.all(
            CardStackComponent.class)
            .get();
}
