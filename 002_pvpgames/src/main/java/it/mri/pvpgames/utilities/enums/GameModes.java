/*
 * Game modes as enum constants, with NO_GAMEMODE standing for no chosen mode.
 */
package it.mri.pvpgames.utilities.enums;

public enum GameModes {
    CAPTURE_THE_FLAG,
    CRANKED_DM,
    DEATH_MATCH,
    DESTROY_THE_CORE,
    DOMINATION,
    HORDE,
    HUNGER_GAMES,
    KILL_THE_KING,
    KILL_CONFIRMED,
    KILL_THE_TARGET,
    REACH_THE_POINT,
    RUN_GAME,
    SEARCH_AND_DESTROY,
    SPLEEF,
    TEAM_DEATH_MATCH,
    TEAM_DEATH_MATCH_4TEAMS,
    WEAPON_GAME,
    /**
     * Declared last, so adding modes above it shifts its ordinal.
     */
    NO_GAMEMODE;
}
