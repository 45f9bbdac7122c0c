/*
 * Internal file paths of the texture atlases, kept as constants so loading and lookup name the
 * same file; the class cannot be instantiated.
 */
package com.galrifen.aio.util;

public class AtlasPaths
{

  private AtlasPaths()
  {
    // Prevent instantiation
  }

  public static final String CARDS = "images/cards.atlas";

  public static final String CARDS_BACK = "images/cards-back.atlas";

  public static final String LOADING = "images/loading.atlas";

  public static final String GAME_TYPES = "images/gametypes.atlas";
}
