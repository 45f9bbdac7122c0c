/*
 * Human-readable names for each game type, passed as the name of the definitions in
 * GameTypeDefinitions; the private constructor blocks instantiation.
 */
package com.galrifen.aio.util;

public class GameTypeNames
{
  public static final String FREECELL_ONE_DECK = "FREECELL (1 deck)";
  public static final String SPIDER_ONE_SUIT = "SPIDER (1 suit)";
  public static final String KLONDIKE_DRAW_1 = "KLONDIKE (draw 1)";
  public static final String KLONDIKE_DRAW_3 = "KLONDIKE (draw 3)";
  public static final String ALTERNATIONS_EASY = "ALTERNATIONS (easy)";
  public static final String GOLF = "GOLF";

  private GameTypeNames()
  {

  }
}
