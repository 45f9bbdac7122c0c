package com.galrifen.ecs.freecell.behavior;

import com.galrifen.aio.card.CardStack;

/**
 * Defines the behavior of a card stack.
 */
public class EcsCardStackBehavior {

    /**
     * Shared instance whose click does nothing.
     */
    public static final EcsCardStackBehavior EMPTY_BEHAVIOR = new EcsCardStackBehavior();

    public void click(CardStack stack, int cardIndex) {
        // no action by default
    }

    /**
     * Without an equals override here, this is true only for the same instance.
     */
    public boolean isSameGroup(EcsCardStackBehavior behavior) {
        return equals(behavior);
    }
}
