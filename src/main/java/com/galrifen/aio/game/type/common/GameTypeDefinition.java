/*
 * Immutable id, name and controller class of a game type; Lombok generates its constructor and
 * getters.
 */
package com.galrifen.aio.game.type.common;

import com.galrifen.aio.game.controller.GameControllerBase;
import lombok.Data;

@Data
public class GameTypeDefinition {
    private final String id;
    private final String name;
    private final Class<? extends GameControllerBase> gameControllerClass;
}
