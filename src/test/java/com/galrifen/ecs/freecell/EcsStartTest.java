/*
 * Starts the ECS FreeCell game through HeadlessGdx and renders it one frame at a time, up to 600
 * frames, until the current screen is an EcsGameScreen. On every frame that shows an
 * EcsLoadingScreen it samples the private progress field declared in LoadingScreenBase. The
 * samples must never decrease and must run from below 0.5 to above 0.9. After three more frames
 * the screen's engine is read by reflection, and each card-stack entity is listed as its x
 * position and its cards.
 */
package com.galrifen.ecs.freecell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.galrifen.HeadlessGdx;
import com.galrifen.aio.TestGame;
import com.galrifen.aio.card.Card;
import com.galrifen.ecs.freecell.screen.EcsGameScreen;
import com.galrifen.ecs.freecell.screen.EcsLoadingScreen;
import com.galrifen.ecs.freecell.util.Families;
import com.galrifen.ecs.freecell.util.Mappers;
import com.galrifen.util.screen.ControlledScreen;
import com.galrifen.util.screen.LoadingScreenBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The ECS program from its create through the loading bar to the ECS screen. It leaves the game's
 * input processor as it found it; its AssetManager, left in Assets, holds the same assets.
 */
public class EcsStartTest {

  @Test
  public void loadingBarFillsThenEngineHoldsWasteAndStock() throws Exception {
    // Saved first because starting the game can replace the input processor; the finally puts it
    // back even when an assertion fails.
    InputProcessor input = HeadlessGdx.call(() -> Gdx.input.getInputProcessor());
    FreeCellGameEcs game = new FreeCellGameEcs(TestGame.PLATFORM, TestGame.PLATFORM);
    try {
      HeadlessGdx.start(game);
      Field bar = LoadingScreenBase.class.getDeclaredField("progress");
      bar.setAccessible(true);
      List<Float> progress = new ArrayList<>();
      ControlledScreen screen = null;
      // 600 frames caps the wait, so a load that never finishes fails the assertion below instead
      // of looping forever.
      for (int i = 0; i < 600 && !(screen instanceof EcsGameScreen); i++) {
        screen = HeadlessGdx.call(() -> {
          game.render();
          return game.getCurrentScreen().getScreen();
        });
        if (screen instanceof EcsLoadingScreen) {
          progress.add(bar.getFloat(screen));
        }
      }
      assertTrue(screen instanceof EcsGameScreen);
      List<Float> sorted = new ArrayList<>(progress);
      Collections.sort(sorted);
      // Sorting a copy and comparing it with the samples proves they never went down; equal
      // neighbours still pass.
      assertEquals("the bar only grows", sorted, progress);
      assertTrue(progress.toString(), progress.get(0) < 0.5f && progress.get(progress.size() - 1) > 0.9f);
      HeadlessGdx.render(game, 3);

      Field field = EcsGameScreen.class.getDeclaredField("engine");
      field.setAccessible(true);
      List<String> stacks = new ArrayList<>();
      for (Entity entity : ((Engine) field.get(screen)).getEntitiesFor(Families.CARD_STACK)) {
        StringBuilder stack = new StringBuilder(Mappers.TRANSFORM.get(entity).x + ":");
        for (Card card : Mappers.CARD_STACK.get(entity).cards) {
          // A caret marks a face-up card, so "H2^" is a face-up H2 above a face-down H1.
          stack.append(' ').append(card.getFace().name()).append(card.isFaceUp() ? "^" : "");
        }
        stacks.add(stack.toString());
      }
      assertEquals(List.of("23.0: C1 C2", "27.2: H1 H2^"), stacks);
    } finally {
      HeadlessGdx.run(() -> Gdx.input.setInputProcessor(input));
    }
  }
}
