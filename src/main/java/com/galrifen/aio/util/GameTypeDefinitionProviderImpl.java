/*
 * Singleton provider that hands out the shared list of game type definitions held in
 * GameTypeDefinitions.
 */
package com.galrifen.aio.util;

import com.galrifen.aio.game.type.common.GameTypeDefinition;
import com.galrifen.aio.game.type.common.GameTypeDefinitionProvider;

import java.util.List;

public class GameTypeDefinitionProviderImpl implements GameTypeDefinitionProvider
{

  /**
   * Only shared instance; the private constructor prevents any other.
   */
  public static final GameTypeDefinitionProvider INSTANCE = new GameTypeDefinitionProviderImpl();

  private GameTypeDefinitionProviderImpl()
  {

  }

  @Override
  public List<GameTypeDefinition> getGameTypeDefinitions()
  {
    // Returns the ALL list itself rather than a copy.
    return GameTypeDefinitions.ALL;
  }
}
