package com.galrifen.aio.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.aio.screen.GameTypeSelectionScreen;

/**
 * Debug shortcuts use left ctrl as a modifier. The flag is set on press and cleared on release,
 * and a shortcut fires when its other key is released while the flag is still set.
 */
public class DebugInputListener extends InputAdapter {
  private final AioSolitaireGame game;

  private boolean ctrl;

  public DebugInputListener(AioSolitaireGame game) {
    this.game = game;
  }

  @Override
  public boolean keyDown(int keycode) {
    if (isLeftCtrl(keycode)) {
      ctrl = true;
    }
    // Not consumed, so other input processors still see every key press.
    return false;
  }

  @Override
  public boolean keyUp(int keycode) {
    boolean result = false;
    if (isLeftCtrl(keycode)) {
      ctrl = false;
    }

    // ctrl + F1 re-deals the current game
    if (keycode == Keys.F1 && ctrl) {
      // Re-deal leaves result false, so this key release still reaches later processors; only the
      // screen switch consumes it.
      // Before the first game no type is current, and getGameController would throw.
      GameControllerBase gameController = game.getGameTypeController().getCurrentGameType() == null
          ? null : game.getGameTypeController().getGameController();
      if (gameController != null) {
        gameController.reDeal();
      }
    }

    // ctrl + F2 returns to the game type selection screen
    if (keycode == Keys.F2 && ctrl) {
      game.getScreenController().setCurrentScreen(GameTypeSelectionScreen.SCREEN_DEFINITION);
      result = true;
    }

    return result;
  }

  private boolean isLeftCtrl(int keycode) {
    return keycode == Keys.CONTROL_LEFT;
  }
}
