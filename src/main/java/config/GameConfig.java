/*
 * Fixed game values: round and score limits, card size and world extent in world units, pixel
 * sizes for the screen and HUD, and a bid wait time.
 */
package config;

public class GameConfig {

    // Number of rounds in a game
    public static final int    ROUND_COUNT           = 13;

    // To declare a winner
    public static final int    FINISH_GAME_SCORE     = 500;

    // Card variables
    public static final float CARD_WIDTH = 2.5f;
    public static final float CARD_HEIGHT = 3.5f;


    // world center
    public static final float WORLD_WIDTH_CENTER_X = 6f;
    public static final float WORLD_HEIGHT_CENTER_Y = 10f;

    /**
     * Derived from the centre point, so the world is 12 by 20 units with its centre at half of
     * each.
     */
    public static final float WORLD_WIDTH = WORLD_WIDTH_CENTER_X*2;
    public static final float WORLD_HEIGHT = WORLD_HEIGHT_CENTER_Y *2;

    public static final float WIDTH = 480;
    public static final float HEIGHT = 800;
    public static final float HUD_WIDTH = 480;
    public static final float HUD_HEIGHT = 800;

    public static final float BID_WAIT_TIME =1f;
}
