/*
 * Declares one definition for each game type, pairing an id string, a name from GameTypeNames and
 * the controller class that runs that game. It then gathers selected definitions into ALL, which
 * the provider returns. The constructor is private, so the class only serves as a holder for these
 * constants.
 */
package com.galrifen.aio.util;

import com.galrifen.aio.game.controller.AlternationEasyGameController;
import com.galrifen.aio.game.controller.FreeCellGameController;
import com.galrifen.aio.game.controller.GolfGameController;
import com.galrifen.aio.game.controller.SolitaireDealThreeGameController;
import com.galrifen.aio.game.controller.SolitaireGameController;
import com.galrifen.aio.game.controller.SpiderGameController;
import com.galrifen.aio.game.type.common.GameTypeDefinition;

import java.util.Arrays;
import java.util.List;

public class GameTypeDefinitions
{

  private GameTypeDefinitions()
  {
  }

  /**
   * The arguments are, in order: the lowercase id, the name constant and the controller class.
   */
  public static final GameTypeDefinition FREE_CELL = new GameTypeDefinition("freecell", GameTypeNames.FREECELL_ONE_DECK, FreeCellGameController.class);
  public static final GameTypeDefinition SPIDER_ONE_SUIT = new GameTypeDefinition("spider_one_suit", GameTypeNames.SPIDER_ONE_SUIT, SpiderGameController.class);
  public static final GameTypeDefinition KLONDIKE = new GameTypeDefinition("klondike", GameTypeNames.KLONDIKE_DRAW_1, SolitaireGameController.class);
  public static final GameTypeDefinition CLASSIC_DEAL_3 = new GameTypeDefinition("classic_deal_three", GameTypeNames.KLONDIKE_DRAW_3, SolitaireDealThreeGameController.class);
  public static final GameTypeDefinition ALTERNATION_EASY = new GameTypeDefinition("alternation_easy", GameTypeNames.ALTERNATIONS_EASY, AlternationEasyGameController.class);
  public static final GameTypeDefinition GOLF = new GameTypeDefinition("golf", GameTypeNames.GOLF, GolfGameController.class);

  /**
   * The order of this list is the order in which the provider returns definitions. Arrays.asList
   * gives a fixed-size list: add or remove throws UnsupportedOperationException, while set still
   * works.
   */
  public static List<GameTypeDefinition> ALL = Arrays.asList(GOLF, ALTERNATION_EASY, KLONDIKE, FREE_CELL, SPIDER_ONE_SUIT);
}
