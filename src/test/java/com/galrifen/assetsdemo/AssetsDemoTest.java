/*
 * Exercises GroupAssetManager and SpriteAnimationLoader on the assetsdemo files, with asset work
 * run through HeadlessGdx. One test loads the menu group step by step, then shows that sheet.png,
 * shared by both groups, stays loaded until the last group using it is unloaded. Others check that
 * bad group names and unreadable group files are refused, that a json entry with an unknown class
 * does not stop other groups, and that a sprite json yields the expected frames and play modes or
 * fails on zero rows. Each test builds its own manager.
 */
package com.galrifen.assetsdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.AbsoluteFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.galrifen.HeadlessGdx;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * assetsdemo/groups.json: group menu has sheet.png and sheet.atlas (whose page is sheet.png), group
 * game has sheet.png alone.
 */
public class AssetsDemoTest {

  /**
   * Paths as the managers key them; the atlas's page is this same png.
   */
  private static final String PNG = "assetsdemo/sheet.png";
  private static final String ATLAS = "assetsdemo/sheet.atlas";

  @Test
  public void groupLoadsReportsProgressAndUnloadsKeepingTheSharedTexture() {
    HeadlessGdx.run(() -> {
      GroupAssetManager groups = new GroupAssetManager();
      groups.initGroups("assetsdemo/groups.json");
      groups.loadGroup("menu");
      List<Float> progress = new ArrayList<>();
      // update returns true once everything queued is loaded, and progress is recorded only while
      // it returns false, so at least one entry is needed (get(0) throws otherwise) and the first,
      // taken after one update, must still read 0.
      while (!groups.update()) {
        progress.add(groups.getProgress());
      }
      assertEquals(0f, progress.get(0), 0f);
      assertEquals(1f, groups.getProgress(), 0f);
      Texture texture = groups.get(PNG, Texture.class);
      // The atlas page and the texture loaded on its own are one object, so the manager holds a
      // single sheet.png for both entries.
      assertSame(texture, groups.get(ATLAS, TextureAtlas.class).findRegion("first").getTexture());

      // With game loaded too, sheet.png has a second reference, so unloading menu drops only the
      // atlas and the texture survives until game is unloaded as well.
      groups.loadGroup("game");
      groups.finishLoading();
      groups.unloadGroup("menu");
      assertFalse(groups.getManager().isLoaded(ATLAS));
      assertSame(texture, groups.get(PNG));
      groups.unloadGroup("game");
      assertFalse(groups.getManager().isLoaded(PNG));
      groups.dispose();
    });
  }

  @Test
  public void badGroupNamesAndBadFilesAreRejected() {
    // Only the construction goes through HeadlessGdx.call; initGroups and the name checks below
    // run on the test thread.
    GroupAssetManager groups = HeadlessGdx.call(GroupAssetManager::new);
    groups.initGroups("assetsdemo/groups.json");
    // null, empty and an undeclared name must each throw IllegalArgumentException from both
    // loadGroup and unloadGroup.
    for (String name : new String[]{null, "", "missing"}) {
      try {
        groups.loadGroup(name);
        fail("load " + name);
      } catch (IllegalArgumentException expected) {
      }
      try {
        groups.unloadGroup(name);
        fail("unload " + name);
      } catch (IllegalArgumentException expected) {
      }
    }
    // A missing json and a file that is not json (the png) both surface as a RuntimeException with
    // this exact message, so the text is checked rather than the exception type.
    for (String file : new String[]{"assetsdemo/none.json", PNG}) {
      try {
        groups.initGroups(file);
        fail(file);
      } catch (RuntimeException e) {
        assertEquals("Error loading file= " + file, e.getMessage());
      }
    }
  }

  @Test
  public void anUnknownClassOnlyLeavesItsEntryWithoutATypeAndTheOtherGroupsLoad() {
    HeadlessGdx.run(() -> {
      GroupAssetManager groups = new GroupAssetManager();
      groups.initGroups("assetsdemo/unknown.json");
      groups.loadGroup("game");
      groups.finishLoading();
      // get without a type still finds the Texture, so the game group loaded even though another
      // entry of unknown.json names an unknown class.
      assertTrue(groups.get(PNG) instanceof Texture);
      groups.dispose();
    });
  }

  @Test
  public void spriteAnimationHasTheFramesAndPlayModesOfItsJson() {
    SpriteAnimationInfo info = HeadlessGdx.call(() -> {
      AssetManager manager = new AssetManager();
      // The loader is registered before load because the manager has none for SpriteAnimationInfo;
      // it resolves paths the same way the manager does.
      manager.setLoader(SpriteAnimationInfo.class, new SpriteAnimationLoader(new InternalFileHandleResolver()));
      manager.load("assetsdemo/sheet.json", SpriteAnimationInfo.class);
      manager.finishLoading();
      return manager.get("assetsdemo/sheet.json", SpriteAnimationInfo.class);
    });
    assertEquals(3, info.getAnimations().size);
    assertSame(info.getAnimation("walk"), info.getDefaultAnimation());
    // Each string lists x,y of every key frame in order, then the play mode; walk, for instance,
    // steps along row 0 at x 0, 2 and 4 and loops.
    assertEquals("0,0 2,0 4,0 LOOP", frames(info.getAnimation("walk")));
    assertEquals("2,2 4,2 REVERSED", frames(info.getAnimation("jump")));
    assertEquals("0,2 NORMAL", frames(info.getAnimation("stand")));
    assertEquals(0.1f, info.getAnimation("stand").getFrameDuration(), 0f);
  }

  @Test
  public void aSpriteJsonWithZeroRowsFailsToLoad() throws Exception {
    // A temporary directory holds the bad json beside a copy of the png under the json's base
    // name, and both the manager and the loader use absolute resolvers so that path resolves.
    FileHandle dir = new FileHandle(Files.createTempDirectory("sprite").toFile());
    HeadlessGdx.run(() -> {
      Gdx.files.internal(PNG).copyTo(dir.child("bad.png"));
      // rows is 0 while the other values match a loadable sheet, so refusing the zero row count is
      // what the test expects.
      dir.child("bad.json").writeString("{ rows: 0, columns: 3, frameDuration: 0.1, animations: [ { name: walk, frames: \"0\" } ] }", false);
      AssetManager manager = new AssetManager(new AbsoluteFileHandleResolver());
      manager.setLoader(SpriteAnimationInfo.class, new SpriteAnimationLoader(new AbsoluteFileHandleResolver()));
      manager.load(dir.child("bad.json").path(), SpriteAnimationInfo.class);
      try {
        // The loader failure arrives as a GdxRuntimeException from finishLoading; the finally
        // disposes the manager and deletes the directory whether or not it was thrown.
        manager.finishLoading();
        fail("loaded");
      } catch (GdxRuntimeException expected) {
      } finally {
        manager.dispose();
        dir.deleteDirectory();
      }
    });
  }

  /** The loader builds raw animations, whose key frames are an Object array. */
  private static String frames(Animation<?> animation) {
    StringBuilder frames = new StringBuilder();
    // getKeyFrames gives an Object array here, so each frame is cast to TextureRegion and must be
    // a 2x2 region; frames at 0,0 and 2,0 in LOOP mode give "0,0 2,0 LOOP".
    for (Object key : animation.getKeyFrames()) {
      TextureRegion frame = (TextureRegion) key;
      assertEquals(2, frame.getRegionWidth());
      assertEquals(2, frame.getRegionHeight());
      frames.append(frame.getRegionX()).append(',').append(frame.getRegionY()).append(' ');
    }
    return frames.append(animation.getPlayMode()).toString();
  }
}
