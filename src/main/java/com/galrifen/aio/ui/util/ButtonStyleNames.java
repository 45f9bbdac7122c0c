/*
 * String constants naming the button styles, so every lookup of a style spells its name the same
 * way.
 */
package com.galrifen.aio.ui.util;

public class ButtonStyleNames
{
  public static final String PREV = "prevButtonStyle";
  public static final String NEXT = "nextButtonStyle";
  public static final String UNDO = "undo";
  public static final String DEAL = "deal";
  public static final String GAME = "game";
  public static final String MENU = "menu";
  public static final String BUTTON_SMALL = "small";
}
