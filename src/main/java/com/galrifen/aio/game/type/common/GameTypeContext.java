/*
 * Wraps one registered game type and creates its controller lazily, by reflection, on the first
 * call to getGameController or initialize. The controller's constructor receives the GameBase held
 * by the owning GameTypeController at that moment, so that game must be set before the first load.
 * Once created, the same controller instance is returned on every later call.
 */
package com.galrifen.aio.game.type.common;

import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import com.galrifen.aio.game.controller.GameControllerBase;
import com.galrifen.util.logger.GdxLogger;
import com.galrifen.util.screen.GameBase;
import lombok.Getter;

public class GameTypeContext {
    private static final GdxLogger log = new GdxLogger(GameTypeContext.class);
    @Getter
    private final String gameTypeId;
    @Getter
    private final String gameTypeName;
    @Getter
    private final GameTypeController gameTypeController;
    @Getter
    private final Class<? extends GameControllerBase> gameControllerClass;
    private boolean loaded;

    private GameControllerBase gameController;

    public GameTypeContext(final GameTypeDefinition gameTypeDefinition, final GameTypeController gameTypeController) {
        this.gameTypeId = gameTypeDefinition.getId();
        this.gameTypeName = gameTypeDefinition.getName();
        this.gameTypeController = gameTypeController;
        gameControllerClass = gameTypeDefinition.getGameControllerClass();
    }

    /**
     * T is not checked here; a caller asking for the wrong subclass gets a ClassCastException
     * where the result is assigned.
     */
    public <T extends GameControllerBase> T getGameController() {
        load();
        return (T) gameController;
    }

    protected void initialize() {
        load();
    }

    private void load() {
        try {
            loadInternal();
        } catch (ReflectionException e) {
            // Reflection failures are rethrown unchecked, with the type name and controller class
            // in the message.
            throw new RuntimeException(String.format("unable to load gameTypeName= %s, gameControllerClass= %s", gameTypeName, gameControllerClass));
        }
    }

    /**
     * Creates the game controller once, through its constructor taking a {@link GameBase}.
     *
     * @throws ReflectionException if controller cant be constructed
     */
    private void loadInternal() throws ReflectionException {
        if (!loaded) {
            long ts = TimeUtils.millis();
            var constructor = ClassReflection.getConstructor(gameControllerClass, GameBase.class);
            gameController = (GameControllerBase) constructor.newInstance(gameTypeController.getGame());
            // This is set only after construction succeeds, so a failed load is tried again on the
            // next call.
            loaded = true;
            ts = TimeUtils.timeSinceMillis(ts);
            log.debug("loading controller= {}, took {} ms", gameControllerClass, ts);
        }
    }
}
