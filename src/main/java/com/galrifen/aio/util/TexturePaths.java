/*
 * Paths to single image files under images, kept apart from the atlases; one is a JPEG while the
 * rest are PNG.
 */
package com.galrifen.aio.util;

public class TexturePaths
{

  public static final String BACKGROUND = "images/background.png";

  public static final String HOW_TO_PLAY = "images/how-to-play.png";

  public static final String FREECELL_HOW_TO_PLAY = "images/freecell-how-to-play.jpg";

  public static final String UI_BACKGROUND = "images/ui-background.png";

}
