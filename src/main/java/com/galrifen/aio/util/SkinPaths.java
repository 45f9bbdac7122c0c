/*
 * Paths to the two JSON skin files under images-ui; the private constructor blocks instantiation.
 */
package com.galrifen.aio.util;

public class SkinPaths
{

  private SkinPaths()
  {
    // Prevent instantiation
  }

  public static final String DEFAULT_SKIN = "images-ui/uiskin.json";

  public static final String IMAGES_UI = "images-ui/images-ui.json";
}
