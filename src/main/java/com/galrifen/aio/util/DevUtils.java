/*
 * Global debug switch; as a compile-time constant set to false, any checks against it fold away.
 */
package com.galrifen.aio.util;

public class DevUtils
{
  public static final boolean DEBUG_ALL = false;
}
