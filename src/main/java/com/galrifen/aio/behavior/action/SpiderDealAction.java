/*
 * Deals one card from the stock onto each tableau, in list order, turning each card face up before
 * it moves. `reverse` walks the tableaux from last to first, taking one card back from each and
 * turning it face down. Taking cards back in reverse order keeps the stock in its original order:
 * with ten tableaux, the card dealt last is the first one returned.
 */
package com.galrifen.aio.behavior.action;

import com.galrifen.aio.card.CardStack;

import java.util.List;
import java.util.ListIterator;

/** A stock deal is a player move, as a stock click is in the other types: counted, undone alone. */
public class SpiderDealAction extends UndoableAction implements MoveAction {

  private CardStack stock;
  private List<CardStack> tableaux;

  public SpiderDealAction() {
  }

  public SpiderDealAction(CardStack stock, List<CardStack> tableaux) {
    this.stock = stock;
    this.tableaux = tableaux;
  }

  @Override
  public boolean act(float delta) {
    for (CardStack tableau : tableaux) {
      // The top card is flipped while still on the stock, so it arrives face up.
      stock.flipTop();
      stock.moveCardsTo(tableau, 1);
    }
    return true;
  }

  @Override
  public void reverse() {
    ListIterator<CardStack> iterator = tableaux.listIterator(tableaux.size());
    while (iterator.hasPrevious()) {
      CardStack previous = iterator.previous();
      previous.moveCardsTo(stock, 1);
      // The returned card is now the stock's top card, so this flip turns it face down again.
      stock.flipTop();
    }
  }

  public static SpiderDealAction create(CardStack stock, List<CardStack> tableaux) {
    SpiderDealAction ret = new SpiderDealAction();
    ret.stock = stock;
    ret.tableaux = tableaux;
    return ret;
  }
}
