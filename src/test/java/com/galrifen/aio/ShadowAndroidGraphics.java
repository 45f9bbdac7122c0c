/*
 * Robolectric shadow for libGDX's AndroidGraphics, enabled only through AndroidLauncherTest's
 * @Config. Its two overridden methods let the launcher build and destroy its GL view without a
 * real GPU.
 */
package com.galrifen.aio;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side stand-in for the GPU: Robolectric has no EGL, so the GLES 2.0 probe answers yes, and
 * destroy does not wait for a frame that never comes.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

  @Implementation
  protected boolean checkGL20() {
    return true;
  }

  @Implementation
  protected void destroy() {
  }
}
