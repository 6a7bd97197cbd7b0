/*
 * Holds one player's state: name, seat index, a hand of CardActors, two bid integers and a tag
 * string. The hand is a libGDX Array. setPlayerCards replaces it by reference, and cleanCardList
 * swaps in a new empty Array, so any reference taken earlier from getPlayerCards keeps the old
 * cards.
 */
package entity;

import com.badlogic.gdx.utils.Array;

public class Player {

    private String playerName;
    private Array<CardActor> playerCards;
    private int bidNumber;
    private int bidCount;
    private String tag;
    private int playerIndex;

    /**
     * The hand starts empty, both bid values start at 0 and the tag starts null.
     */
    public Player(String playerName, int playerIndex){
        this.playerName = playerName;
        this.playerIndex = playerIndex;
        playerCards = new Array<CardActor>();
    }

    /**
     * @return String
     */
    public String getPlayerName() {
        return playerName;
    }

    /**
     * @return playerCards
     */
    public Array<CardActor> getPlayerCards() {
        return playerCards;
    }

    public void setPlayerCards(Array<CardActor> playerCards) {
        this.playerCards = playerCards;
    }

    /**
     * @param card card to add to the player's hand
     */
    public void addCardToPlayer(CardActor card){
        // Duplicates are not checked, so a card added twice is held twice.
        playerCards.add(card);
    }

    public void removeCardFromPlayer(CardActor card){
        // Passing true matches by identity rather than equals and removes only the first
        // occurrence; a card not in the hand leaves the hand unchanged.
        playerCards.removeValue(card,true);
    }

    public void cleanCardList(){
        playerCards = new Array<CardActor>();
    }

    /**
     * @return bidNumber
     */
    public int getBidNumber() {
        return bidNumber;
    }

    public void setBidNumber(int bidNumber) {
        this.bidNumber = bidNumber;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * @return bidCount
     */
    public int getBidCount() {
        return bidCount;
    }

    public void setBidCount(int bidCount) {
        this.bidCount = bidCount;
    }

    /**
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * set player tag
     * @param tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * @return playerIndex
     */
    public int getPlayerIndex() {
        return playerIndex;
    }

    public void setPlayerIndex(int playerIndex) {
        this.playerIndex = playerIndex;
    }

}
