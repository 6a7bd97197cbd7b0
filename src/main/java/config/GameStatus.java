/*
 * Enumerates the phases a game can be in. Every constant has a matching isX method that tests
 * identity, so callers can check the current phase through a method call instead of comparing
 * against the constant themselves.
 */
package config;

public enum GameStatus {
    PLAYING,
    STARTING,
    MOVING,
    WAITING,
    BIDDING,
    MOVING_MAIN_PLAYER_CARD,
    EXECUTING_OTHER_ACTION,
    SHOW_TABLE_RESULT,
    GAMEOVER;

    public boolean isPlaying(){
        return this == PLAYING;
    }

    public boolean isMoving(){
        return this == MOVING;
    }

    public boolean isWaiting(){
        return this == WAITING;
    }

    public boolean isBidding(){
        return this == BIDDING;
    }

    public boolean isGameOver(){
        return this == GAMEOVER;
    }

    public boolean isStarting() {return this == STARTING;}

    public boolean isMovingMainPlayerCard(){
        return this == MOVING_MAIN_PLAYER_CARD;
    }

    public boolean isExecutingOtherAction(){
        return this == EXECUTING_OTHER_ACTION;
    }

    public boolean isShowTableResult(){
        return this == SHOW_TABLE_RESULT;
    }

}
