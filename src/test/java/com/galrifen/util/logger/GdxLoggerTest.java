/*
 * Checks that a GdxLogger message is written only when both the application log level and the
 * logger's own level allow it. A recording ApplicationLogger stores each line with its kind, and
 * finally restores the application's logger and level.
 */
package com.galrifen.util.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Logger;
import com.galrifen.HeadlessGdx;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GdxLoggerTest {

  @Test
  public void eachLevelPassesTheAppsLevelAndTheLoggersOwn() {
    List<String> written = new ArrayList<>();
    HeadlessGdx.run(() -> {
      ApplicationLogger appLogger = Gdx.app.getApplicationLogger();
      int appLevel = Gdx.app.getLogLevel();
      Gdx.app.setApplicationLogger(new ApplicationLogger() {
        @Override public void log(String tag, String message) { written.add("info " + message); }
        @Override public void log(String tag, String message, Throwable e) { log(tag, message); }
        @Override public void error(String tag, String message) { written.add("error " + message); }
        @Override public void error(String tag, String message, Throwable e) { error(tag, message); }
        @Override public void debug(String tag, String message) { written.add("debug " + message); }
        @Override public void debug(String tag, String message, Throwable e) { debug(tag, message); }
      });
      try {
        GdxLogger log = new GdxLogger(GdxLoggerTest.class);
        // At LOG_ERROR only the error call gets through, so of a, b and c only "error c" is
        // written.
        Gdx.app.setLogLevel(Application.LOG_ERROR);
        assertFalse(GdxLogUtils.isLevelEnabled(Application.LOG_INFO));
        log.debug("a");
        log.info("b");
        log.error("c");
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        assertTrue(GdxLogUtils.isLevelEnabled(Application.LOG_INFO));
        log.debug("d");
        // The logger's own INFO level now hides debug e, even though the application allows debug.
        log.setLevel(Logger.INFO);
        log.debug("e");
        // The {} is filled with the argument, giving "info f 1"; the error with an exception goes
        // to the recorder's Throwable overload, which writes "error g".
        log.info("f {}", 1);
        log.error("g", new RuntimeException());
      } finally {
        Gdx.app.setApplicationLogger(appLogger);
        Gdx.app.setLogLevel(appLevel);
      }
    });
    assertEquals(List.of("error c", "debug d", "info f 1", "error g"), written);
  }
}
