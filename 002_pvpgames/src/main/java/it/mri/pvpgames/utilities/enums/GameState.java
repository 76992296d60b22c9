/*
 * Three game phases, declared in order from pre-game to end.
 */
package it.mri.pvpgames.utilities.enums;

public enum GameState {
    PRE_GAME,
    GAME,
    END_GAME,

}
