/*
 * Lists four suits, each with an identity-test helper; ordinals follow declaration order, HEARTS 0
 * to SPADES 3.
 */
package config;

public enum CardSuit {
    HEARTS,
    CLUB,
    DIAMON,
    SPADES;

    public boolean isSpades(){
        return this == SPADES;
    }

    public boolean isDiamon(){
        return this == DIAMON;
    }

    public boolean isClub(){
        return this == CLUB;
    }

    public boolean isHearts(){
        return this == HEARTS;
    }
}
