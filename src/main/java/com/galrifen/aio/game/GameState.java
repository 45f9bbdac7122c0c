/*
 * The three phases of a game, with one test per phase; isNotPlaying is true for both WAITING and
 * GAME_OVER.
 */
package com.galrifen.aio.game;

public enum GameState {
    WAITING,
    PLAYING,
    GAME_OVER;

    public boolean isWaiting() {
        return this == WAITING;
    }

    public boolean isPlaying() {
        return this == PLAYING;
    }

    public boolean isGameOver() {
        return this == GAME_OVER;
    }

    public boolean isNotPlaying() {
        return this != PLAYING;
    }
}
