/*
 * Holds the ordered list of card stacks that make up a game layout, rejecting null stacks.
 */
package com.galrifen.aio.game.model;

import com.galrifen.aio.card.CardStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameModel {
    private final List<CardStack> stacks = new ArrayList<>();

    public void addStack(CardStack toAdd) {
        if (toAdd == null) {
            throw new IllegalArgumentException("cant add null stack");
        }
        stacks.add(toAdd);
    }

    /**
     * The view is read-only but reflects stacks added later.
     */
    public List<CardStack> getStacksUnmodifiable() {
        return Collections.unmodifiableList(stacks);
    }
}
