/*
 * Paths to the particle effect files, one per card suit, all built under one directory; for
 * example SPADES is effects/spades.pfx.
 */
package com.galrifen.aio.util;

public class EffectPaths
{
  private static final String EFFECTS_DIR = "effects";

  public static final String SPADES = EFFECTS_DIR + "/spades.pfx";
  public static final String CLUBS = EFFECTS_DIR + "/clubs.pfx";
  public static final String DIAMONDS = EFFECTS_DIR + "/diamonds.pfx";
  public static final String HEARTS = EFFECTS_DIR + "/hearts.pfx";
}
