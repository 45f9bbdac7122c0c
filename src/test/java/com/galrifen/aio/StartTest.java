/*
 * Starts the shared headless game and checks that, after loading, the menu is the current screen.
 */
package com.galrifen.aio;

import static org.junit.Assert.assertTrue;

import com.galrifen.aio.screen.MenuScreen;

import org.junit.Test;

public class StartTest {

  @Test
  public void loadingScreenLoadsEveryAssetThenShowsTheMenu() {
    TestGame.get();
    assertTrue(TestGame.screen() instanceof MenuScreen);
  }
}
