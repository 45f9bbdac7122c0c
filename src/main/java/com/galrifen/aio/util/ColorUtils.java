/*
 * Shared color constants; GRAY_70 is opaque dark gray with red, green and blue each at 0.3.
 */
package com.galrifen.aio.util;

import com.badlogic.gdx.graphics.Color;

public class ColorUtils
{

  public static final Color GRAY_70 = new Color(0.3f, 0.3f, 0.3f, 1);
}
