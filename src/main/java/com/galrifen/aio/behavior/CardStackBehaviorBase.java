/*
 * Base of click handling for card stacks: subclasses implement click and reach their game
 * controller through getControllerTyped, cast to whatever type the caller needs.
 */
package com.galrifen.aio.behavior;

import com.galrifen.aio.card.CardStack;
import com.galrifen.aio.game.controller.GameControllerBase;

/**
 * What a click on a card stack does. Each behaviour acts through its game controller.
 */
public abstract class CardStackBehaviorBase {

    /**
     * Shared instance whose click does nothing; new stacks start with it.
     */
    public static final CardStackBehaviorBase EMPTY_BEHAVIOR = new CardStackBehaviorBase(null) {
        // This instance has a null controller, so getControllerTyped returns null for it.
        @Override
        public void click(CardStack stack, int cardIndex) {
        }
    };

    protected final GameControllerBase controller;

    protected CardStackBehaviorBase(GameControllerBase controller) {
        this.controller = controller;
    }

    /**
     * @param cardIndex index of the clicked card, -1 on an empty stack
     */
    public abstract void click(CardStack stack, int cardIndex);

    @SuppressWarnings("unchecked")
    public <T extends GameControllerBase> T getControllerTyped() {
        // Unchecked cast: a wrong type argument fails with ClassCastException where the result is
        // assigned, not here.
        return (T) controller;
    }
}
