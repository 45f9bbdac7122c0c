/*
 * Paths to the two Bauhaus bitmap font files in the fonts directory.
 */
package com.galrifen.aio.util;

public class FontPaths
{
  public static final String BAUHAUS_36 = "fonts/bauhaus_36.fnt";
  public static final String BAUHAUS_40 = "fonts/bauhaus_40.fnt";
}
