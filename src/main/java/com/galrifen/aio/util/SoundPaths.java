/*
 * Path to the music track, an MP3 under sound; not meant to be instantiated.
 */
package com.galrifen.aio.util;

public class SoundPaths
{

  private SoundPaths()
  {
    // Prevent instantiation
  }

  public static final String MUSIC = "sound/gentle-thoughts.mp3";
}
