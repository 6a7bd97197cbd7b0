/*
 * Lists the thirteen card ranks with ONE declared last, so its ordinal is 12, above KING's 11;
 * ordinal and compareTo ordering therefore put ONE after KING, and TWO has ordinal 0. Each isX
 * method is a plain identity test against one constant.
 */
package config;

public enum CardName {
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    TEN,
    JACK,
    QUEEN,
    KING,
    ONE;

    public boolean isOne(){
        return this == ONE;
    }

    public boolean isTwo(){
        return this == TWO;
    }

    public boolean isThree(){
        return this == THREE;
    }
    public boolean isFour(){
        return this == FOUR;
    }
    public boolean isFive(){
        return this == FIVE;
    }
    public boolean isSix(){
        return this == SIX;
    }
    public boolean isSeven(){
        return this == SEVEN;
    }
    public boolean isEight(){
        return this == EIGHT;
    }
    public boolean isNine(){
        return this == NINE;
    }
    public boolean isTen(){
        return this == TEN;
    }
    public boolean isJack(){
        return this == JACK;
    }
    public boolean isQueen(){
        return this == QUEEN;
    }
    public boolean isKing(){
        return this == KING;
    }
}
