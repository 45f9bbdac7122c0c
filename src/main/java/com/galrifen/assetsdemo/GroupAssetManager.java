/*
 * Loads and unloads assets in named groups on top of one libGDX AssetManager. initGroups must run
 * first: it parses a JSON file whose top-level keys are group names, each holding AssetInfo
 * entries, into the groups map. loadGroup only queues a group's assets. The caller then drives
 * loading with update or finishLoading before fetching results through get. unloadGroup releases
 * the group's loaded assets. Load failures reported by the manager reach error, which only logs
 * them.
 */
package com.galrifen.assetsdemo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.ObjectMap;
import com.galrifen.util.logger.GdxLogger;
import lombok.Getter;

import java.util.Iterator;

public class GroupAssetManager implements Disposable, AssetErrorListener
{
  private static final GdxLogger log = new GdxLogger(GroupAssetManager.class);

  @Getter
  private AssetManager manager = new AssetManager();

  /**
   * Null until initGroups runs, so loadGroup or unloadGroup before that throws
   * NullPointerException.
   */
  private ObjectMap<String, Array<AssetInfo>> groups;

  public GroupAssetManager()
  {
    // With this object as the listener, libGDX passes load failures to error() instead of throwing
    // them from update.
    manager.setErrorListener(this);
    manager.getLogger().setLevel(Logger.DEBUG);
  }

  public void initGroups(final String fileName)
  {
    // Each call starts a new map and discards groups registered by an earlier call.
    groups = new ObjectMap<>();

    log.debug("loading file= {}", fileName);

    try
    {
      Json json = new Json();
      JsonReader reader = new JsonReader();
      JsonValue root = reader.parse(Gdx.files.internal(fileName));

      Iterator<JsonValue> groupIterator = root.iterator();
      while (groupIterator.hasNext())
      {
        JsonValue groupValue = groupIterator.next();

        // The key of each top-level child is its group name; for example {"ui": [ ... ]} registers
        // the group ui.
        String groupName = groupValue.name;
        // For a repeated key, the first group's entries are kept and later ones are ignored.
        if (groups.containsKey(groupName))
        {
          log.debug("group {} already exists, skipping", groupName);
          continue;
        }

        log.debug("registering group= {}", groupName);

        Array<AssetInfo> infoArray = new Array<>();

        Iterator<JsonValue> assetIterator = groupValue.iterator();
        while (assetIterator.hasNext())
        {
          JsonValue assetValue = assetIterator.next();

          // Each entry is serialized back to text and parsed through AssetInfo.read, so an unknown
          // asset class gives a null type here rather than an exception.
          AssetInfo assetInfo = json.fromJson(AssetInfo.class, assetValue.toString());
          infoArray.add(assetInfo);
        }

        groups.put(groupName, infoArray);
      }
    }
    catch (Exception e)
    {
      // Wraps any failure with the file name. groups then holds only the groups completed before
      // the error.
      throw new GdxRuntimeException("Error loading file= " + fileName, e);
    }

    log.debug("groups total= {}", groups.keys().toArray().size);
  }

  public void loadGroup(final String groupName)
  {
    if (groupName == null || groupName.isEmpty())
    {
      throw new IllegalArgumentException("groupName param cant be null or empty");
    }

    log.debug("loading group= {}", groupName);

    // The default of null makes an unknown name detectable instead of silently returning nothing.
    Array<AssetInfo> infoArray = groups.get(groupName, null);
    if (infoArray == null)
    {
      throw new IllegalArgumentException("groupName= " + groupName + " not found");
    }

    for (AssetInfo assetInfo : infoArray)
    {
      log.debug("loading assetInfo path= {}", assetInfo.getPath());
      // This only queues the asset; nothing is loaded until update or finishLoading runs.
      manager.load(assetInfo.getPath(), assetInfo.getType(), assetInfo.getParameters());
    }
  }

  @SuppressWarnings("checkstyle:FinalParameters")
  public void unloadGroup(final String groupName)
  {
    if (groupName == null || groupName.isEmpty())
    {
      throw new IllegalArgumentException("groupName param cant be null or empty.");
    }

    Array<AssetInfo> infoArray = groups.get(groupName, null);
    if (infoArray == null)
    {
      throw new IllegalArgumentException("Error unloading group " + groupName + " not found");
    }

    for (AssetInfo assetInfo : infoArray)
    {
      // Only assets that finished loading are unloaded; ones still queued or failed are skipped.
      if (manager.isLoaded(assetInfo.getPath(), assetInfo.getType()))
      {
        manager.unload(assetInfo.getPath());
      }
    }
  }

  /**
   * Register before queueing assets of that type so the manager uses this loader for them.
   */
  public <T, P extends AssetLoaderParameters<T>> void setLoader(final Class<T> type, final AssetLoader<T, P> loader)
  {
    manager.setLoader(type, loader);
  }

  public void finishLoading()
  {
    // Blocks the calling thread until every queued asset has been loaded.
    manager.finishLoading();
  }

  /**
   * @return whether all assets are loaded
   */
  public boolean update()
  {
    // Meant to be called repeatedly, such as once per frame, until it returns true; each call
    // advances loading by a step.
    return manager.update();
  }

  public float getProgress()
  {
    // Fraction of queued assets loaded so far, from 0 to 1.
    return manager.getProgress();
  }

  /**
   * The three getters are synchronized on this object, while the load and update methods are not,
   * so the lock serializes only these getters.
   */
  public synchronized <T> T get(final AssetDescriptor<T> assetDescriptor)
  {
    return manager.get(assetDescriptor);
  }

  public synchronized <T> T get(final String fileName)
  {
    return manager.get(fileName);
  }

  public synchronized <T> T get(final String fileName, final Class<T> type)
  {
    return manager.get(fileName, type);
  }

  @Override
  public void dispose()
  {
    log.debug("disposing");
    // Unloads every asset the manager holds; the manager is not usable afterwards.
    manager.dispose();
  }

  /**
   * Logs the asset loading error.
   */
  @Override
  public void error(final AssetDescriptor asset, final Throwable throwable)
  {
    // Only logs the failure with the asset's file name; nothing is rethrown.
    log.error("error loading asset= " + asset.fileName, throwable);
  }

}
