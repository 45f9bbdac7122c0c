/*
 * Drives the shared test game through HeadlessGdx: switches screens, renders frames, and finds
 * widgets by walking the actor tree of the current screen's stage. The stage is reached by
 * reflection, since the screens expose no getter for it. Each action (show, click, key) renders
 * frames afterwards, so the UI has reacted before the caller asserts. Lookups run inside
 * HeadlessGdx.call and return what they collected there.
 */
package com.galrifen.aio.screen;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.galrifen.HeadlessGdx;
import com.galrifen.aio.AioSolitaireGame;
import com.galrifen.aio.TestGame;
import com.galrifen.util.screen.ControlledScreen;
import com.galrifen.util.screen.ScreenDefinition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Finds and clicks the widgets of the shared game's current screen (the HUD on the game screen). */
final class Ui {

  private Ui() {
  }

  static AioSolitaireGame game() {
    return TestGame.get();
  }

  static void render(int frames) {
    HeadlessGdx.render(game(), frames);
  }

  /**
   * Switches inside HeadlessGdx.run, then renders one frame so the new screen has rendered once
   * before callers look for its widgets.
   */
  static void show(ScreenDefinition definition) {
    AioSolitaireGame game = game();
    HeadlessGdx.run(() -> game.setCurrentScreen(definition));
    render(1);
  }

  static void assertScreen(Class<? extends ControlledScreen> type) {
    ControlledScreen screen = TestGame.screen();
    // The message carries the screen itself, so a failure shows which screen was current instead.
    assertTrue("current screen " + screen, type.isInstance(screen));
  }

  static Stage stage() {
    // Called only for TestGame.get(); its result is discarded.
    game();
    return HeadlessGdx.call(Ui::currentStage);
  }

  private static Stage currentStage() throws ReflectiveOperationException {
    ControlledScreen screen = game().getCurrentScreen().getScreen();
    // A GameScreen keeps its widgets on the hud stage held by its renderer field; any other screen
    // must have a field named stage, else field throws NoSuchFieldException.
    return screen instanceof GameScreen
        ? (Stage) field(field(screen, "renderer"), "hud")
        : (Stage) field(screen, "stage");
  }

  /** Every actor of the type on the current stage that passes the test, in tree order. */
  static <T extends Actor> List<T> all(Class<T> type, Predicate<T> test) {
    game();
    return HeadlessGdx.call(() -> {
      List<T> found = new ArrayList<>();
      // The walk starts at the stage root, so the root Group is tested as well.
      collect(currentStage().getRoot(), type, test, found);
      return found;
    });
  }

  static <T extends Actor> T one(Class<T> type, Predicate<T> test) {
    List<T> found = all(type, test);
    // Fails the test when nothing matches; with several matches the first in tree order wins, e.g.
    // of two buttons reading "OK" the one reached first.
    assertTrue("no " + type.getSimpleName() + " found", !found.isEmpty());
    return found.get(0);
  }

  /**
   * Depth-first pre-order: an actor is tested before its children, so a container comes before
   * what it holds; isInstance guards both casts, so neither can throw.
   */
  private static <T extends Actor> void collect(Actor actor, Class<T> type, Predicate<T> test, List<T> found) {
    if (type.isInstance(actor) && test.test(type.cast(actor))) {
      found.add(type.cast(actor));
    }
    if (actor instanceof Group) {
      for (Actor child : ((Group) actor).getChildren()) {
        collect(child, type, test, found);
      }
    }
  }

  static TextButton button(String text) {
    // The whole label must match exactly, case included: "Undo " does not match "Undo".
    return one(TextButton.class, b -> b.getText().toString().equals(text));
  }

  /** Clicks the actor, then renders long enough for a dialog to fade in or out. */
  static void click(Actor actor) {
    HeadlessGdx.run(() -> HeadlessGdx.click(actor));
    render(15);
  }

  static void click(String text) {
    click(button(text));
  }

  static void key(int... keycodes) {
    // All keycodes go to HeadlessGdx.key in a single run, followed by one frame so the screen
    // reacts.
    HeadlessGdx.run(() -> HeadlessGdx.key(keycodes));
    render(1);
  }

  /** Reads a field the screens keep to themselves (no getter exists), searching superclasses. */
  static Object field(Object owner, String name) throws ReflectiveOperationException {
    // Climbs from the runtime class towards Object; the first class declaring the name wins, so a
    // subclass field hides a superclass one of the same name, and once type is null the name is
    // thrown as NoSuchFieldException.
    for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
      try {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
      } catch (NoSuchFieldException e) {
        // look in the superclass
      }
    }
    throw new NoSuchFieldException(name);
  }
}
