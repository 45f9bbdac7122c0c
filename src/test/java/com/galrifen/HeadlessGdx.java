/*
 * Starts one shared headless libGDX application for tests and runs test steps on its render
 * thread, so code that needs Gdx state works without a window. init starts the application once
 * and blocks until its create has replaced the GL, graphics and input objects. call and run post a
 * step and wait for its outcome, while start, render, click and key drive a listener the way a
 * backend would. Every helper except click and key goes through init, so tests need no setup of
 * their own.
 */
package com.galrifen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one headless libGDX application of the test JVM, reporting itself as a desktop with a
 * 1280x768 screen. It has no GPU: a GL20 stand-in answers shader and program queries with success
 * and does nothing else. Input keeps the processor it is given. Test steps run on the render thread.
 */
public final class HeadlessGdx {

  public static final int WIDTH = 1280;
  public static final int HEIGHT = 768;
  /** Frame time every render reports. */
  public static final float DELTA = 1 / 30f;

  /**
   * Guarded by the class lock in init, so parallel first calls start only one application.
   */
  private static boolean started;

  private HeadlessGdx() {
  }

  public interface Step {
    void run() throws Exception;
  }

  public static synchronized void init() {
    if (started) {
      return;
    }
    // Set before the application starts, so every later call returns without starting a second
    // application.
    started = true;
    CompletableFuture<Void> created = new CompletableFuture<>();
    HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
    // The rate of the headless loop, which is also how often posted steps are picked up.
    config.updatesPerSecond = 60;
    new HeadlessApplication(new ApplicationAdapter() {
      @Override
      public void create() {
        // Runs on the render thread inside create and replaces the backend's objects before any
        // step can be posted.
        installDevices();
        created.complete(null);
      }
    }, config) {
      // Reports Desktop, so ApplicationTypeUtils.isDesktop holds in tests.
      @Override
      public ApplicationType getType() {
        return ApplicationType.Desktop;
      }
    };
    // Blocks the caller until create has run, so the Gdx fields are in place when init returns.
    created.join();
  }

  private static void installDevices() {
    // Ids start at 1 because GL reserves 0 to mean no object.
    AtomicInteger ids = new AtomicInteger(1);
    GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
        (proxy, method, args) -> {
          String name = method.getName();
          // Each create or glGen call gets the next id, whatever kind of object it asks for: the
          // first call gets 1, the next gets 2.
          if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.startsWith("glGen")) {
            return ids.getAndIncrement();
          }
          // Compile and link status queries write 1 into the result buffer, so shaders and
          // programs report success; other queries leave the buffer untouched.
          if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
              && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
            ((IntBuffer) args[2]).put(0, 1);
          }
          // Every other call returns the zero value of its return type, or null for objects.
          return defaultValue(method.getReturnType());
        });
    Gdx.gl = gl;
    Gdx.gl20 = gl;
    // Kept so that the frame id still follows the real headless loop.
    final MockGraphics original = (MockGraphics) Gdx.graphics;
    // Fixes the screen at WIDTH by HEIGHT and the delta at DELTA on every frame, whatever time the
    // real loop takes.
    Gdx.graphics = new MockGraphics() {
      @Override public int getWidth() { return WIDTH; }
      @Override public int getHeight() { return HEIGHT; }
      @Override public int getBackBufferWidth() { return WIDTH; }
      @Override public int getBackBufferHeight() { return HEIGHT; }
      @Override public float getDeltaTime() { return DELTA; }
      @Override public long getFrameId() { return original.getFrameId(); }
      @Override public GL20 getGL20() { return gl; }
    };
    // A single-slot array lets the handler lambda change the processor it captured.
    InputProcessor[] processor = new InputProcessor[1];
    Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[]{Input.class},
        (proxy, method, args) -> {
          if (method.getName().equals("setInputProcessor")) {
            processor[0] = (InputProcessor) args[0];
          } else if (method.getName().equals("getInputProcessor")) {
            return processor[0];
          }
          // Other Input calls do nothing and return zero values; for example, isKeyPressed is
          // always false.
          return defaultValue(method.getReturnType());
        });
  }

  private static Object defaultValue(Class<?> type) {
    if (type == boolean.class) return false;
    if (type == int.class) return 0;
    if (type == long.class) return 0L;
    if (type == float.class) return 0f;
    if (type == String.class) return "";
    // Any other return type, including wrappers and arrays, gets null.
    return null;
  }

  /** Runs a step on the render thread and returns its result; its exception fails the caller. */
  public static <T> T call(Callable<T> step) {
    // Must be called from a thread other than the render thread, because the posted step needs
    // that thread while the caller blocks waiting for it.
    init();
    CompletableFuture<T> result = new CompletableFuture<>();
    Gdx.app.postRunnable(() -> {
      try {
        // Any Throwable, assertion errors included, is carried back to the waiting caller.
        result.complete(step.call());
      } catch (Throwable t) {
        result.completeExceptionally(t);
      }
    });
    try {
      // Waits at most 60 seconds; a timeout also fails as an AssertionError.
      return result.get(60, TimeUnit.SECONDS);
    } catch (Exception e) {
      // Unwraps the ExecutionException so the step's own exception becomes the reported cause; a
      // timeout has no cause and is wrapped as it is.
      throw new AssertionError(e.getCause() != null ? e.getCause() : e);
    }
  }

  public static void run(Step step) {
    call(() -> {
      step.run();
      return null;
    });
  }

  /** Creates the listener as its launcher would, then reports the screen size. */
  public static void start(ApplicationListener listener) {
    // The listener is driven only by these helpers; the headless loop renders its own empty
    // adapter, not this listener.
    run(() -> {
      listener.create();
      listener.resize(WIDTH, HEIGHT);
    });
  }

  /** Renders the listener the given number of frames. */
  public static void render(ApplicationListener listener, int frames) {
    run(() -> {
      // All frames run in one posted step, so no other posted work runs between them.
      for (int i = 0; i < frames; i++) {
        listener.render();
      }
    });
  }

  /** Clicks the actor's centre through its stage, as a touch on the screen would. Render thread. */
  public static void click(Actor actor) {
    Stage stage = actor.getStage();
    // The centre in the actor's own coordinates, for example (40, 60) for an actor 80 wide and 120
    // high, then turned into stage coordinates.
    Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
    // Converted in place to screen coordinates, because touchDown and touchUp take screen pixels.
    stage.stageToScreenCoordinates(point);
    // Uses pointer 0 and the left button; truncating to int can shift the point by up to a pixel.
    stage.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    stage.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
  }

  /** Presses and releases a key through the global input processor. Render thread. */
  public static void key(int... keycodes) {
    // Uses the processor stored by the Input handler, so something must have called
    // setInputProcessor first.
    InputProcessor input = Gdx.input.getInputProcessor();
    for (int keycode : keycodes) {
      input.keyDown(keycode);
    }
    // Keys are released in reverse order: key(a, b) presses a then b and releases b then a, as
    // when a chord is let go.
    for (int i = keycodes.length - 1; i >= 0; i--) {
      input.keyUp(keycodes[i]);
    }
  }
}
