/*
 * Names of image regions: one group for the loading screen frame, bar, background and logo, and
 * another for the card stack and stock backgrounds, the lettered backgrounds and the card back.
 */
package com.galrifen.aio.util;

public class RegionNames
{
  public static final String LOADING_FRAME = "loading-frame";
  public static final String LOADING_BAR = "loading-bar";
  public static final String LOADING_FRAME_BG = "loading-frame-bg";
  public static final String LOADING_BAR_HIDDEN = "loading-bar-hidden";
  public static final String LOADING_BG = "loading-bg";
  public static final String LOADING_LOGO = "loading-logo";


  //CARDS
  public static final String STACK = "stack-background";
  /**
   * These strings act as lookup keys, so renaming a region in its atlas needs the matching value
   * changed here.
   */
  public static final String STOCK = "stock-background";
  public static final String A_BACKGROUND = "a-background";
  public static final String K_BACKGROUND = "k-background";
  public static final String X_BACKGROUND = "x-background";
  public static final String CARD_BACK  = "card-back";

}
