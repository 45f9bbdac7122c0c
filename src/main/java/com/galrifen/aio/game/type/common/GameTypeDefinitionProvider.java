/*
 * Returns game type definitions, each an id, name and controller class.
 */
package com.galrifen.aio.game.type.common;

import java.util.List;

public interface GameTypeDefinitionProvider {

    List<GameTypeDefinition> getGameTypeDefinitions();
}
