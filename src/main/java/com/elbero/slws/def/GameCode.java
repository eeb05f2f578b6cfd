/*
 * Holds the single game id as a static field that is not final, so code can reassign it.
 */
package com.elbero.slws.def;

/**
 * Game ids, sent as "game_id" in the login message.
 */
public class GameCode {
    public static int SL_GAME = 1;
}
