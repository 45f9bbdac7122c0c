/*
 * Ashley component holding a stack's card list; the list is final, so addAll and reset change its
 * contents but never replace the list object.
 */
package com.galrifen.ecs.freecell.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool;
import com.galrifen.aio.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one stack; the last card is the top. Pooled, so reset empties it.
 */
public class CardStackComponent implements Component, Pool.Poolable {

    public final List<Card> cards = new ArrayList<>();

    public void addAll(List<Card> toAdd) {
        cards.addAll(toAdd);
    }

    @Override
    public void reset() {
        cards.clear();
    }
}
