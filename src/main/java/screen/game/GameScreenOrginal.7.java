package screen.game;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

import common.GameManager;

import config.CardName;
import config.CardSuit;
import config.GameStatus;
import entity.CardActor;
import entity.Player;

import transition.ScreenBaseAdapter;

public class GameScreenOrginal extends ScreenBaseAdapter {

    private Array<Player>             players;
    private int                       numberOfCardOnTheTable;
    private boolean                   mainPlayerTrun;
    private boolean                   isSpadesPlayed;
    private int                       moveToNextPlayerIndex;
    private float                     playingCardTimer;
    private int                       totalBidForPlayers;
    private ShapeRenderer             renderer;
    private Viewport                  viewport;
    private Viewport                  uiViewport;
    private Viewport                  uiStageViewport;

    private GameStatus gameStatus                             = GameStatus.STARTING;
    // this will represnt every round the player will player his card for 13 card e.g
    // 0, equal 1 , equal , 3 , equal ......
    private int                       round                   = 0;
    // cards on the table
    private Array<CardActor>          cardsOnTheTable         = new Array<CardActor>();
    private CardActor                 cardsAlreadyPlayedOnTheTable[][]                  = new CardActor[4][13];
    private Sound                     shuffle;

    private GameManager gameManager;

    private int calculateBid(Player player) {
        Array<CardActor> playerCards = player.getPlayerCards();
        Array<CardActor> heartCards = new Array<CardActor>();
        Array<CardActor> clubCard = new Array<CardActor>();
        Array<CardActor> dimanCard = new Array<CardActor>();
        Array<CardActor> spadesCard = new Array<CardActor>();
        int bid = 0;
        int spadesCardNumber = 0;
        int queenCount = 0;
        for(int i = 0 ; i < playerCards.size; i++) {
            if(playerCards.get(i).getCardSuit() == CardSuit.HEARTS){
                heartCards.add(playerCards.get(i));
            }else if(playerCards.get(i).getCardSuit() == CardSuit.CLUB) {
                clubCard.add(playerCards.get(i));
            }else if(playerCards.get(i).getCardSuit() == CardSuit.DIAMON) {
                dimanCard.add(playerCards.get(i));
            }else if(playerCards.get(i).getCardSuit() == CardSuit.SPADES) {
                spadesCard.add(playerCards.get(i));
            }
        }



        if(heartCards.size > 0) {
            for(int i = 0 ; i < heartCards.size; i++) {
                // The left operand of || is subsumed by the right, so every ace in hearts counts
                // one trick whatever the suit length.
                if(heartCards.size == 1 && heartCards.get(i).getCardName().isOne() || heartCards.get(i).getCardName().isOne()) {
                    bid++;
                }else if(heartCards.get(i).getCardName().isKing() && heartCards.size <= 5 && heartCards.size > 1){
                    bid++;
                }else if(heartCards.get(i).getCardName().isQueen() && heartCards.size == 3){
                    bid++;
                    queenCount++;
                }
            }
        }

        if(clubCard.size > 0) {
            for(int i = 0 ; i < clubCard.size; i++) {
                if(clubCard.size == 1 && clubCard.get(i).getCardName().isOne() || clubCard.get(i).getCardName().isOne()) {
                    bid++;
                }else if(clubCard.get(i).getCardName().isKing() && clubCard.size <= 5 && clubCard.size > 1){
                    bid++;
                }else if(clubCard.get(i).getCardName().isQueen() && clubCard.size == 3){
                    bid++;
                    queenCount++;
                }
            }
        }

        if(dimanCard.size > 0) {
            for(int i = 0 ; i < dimanCard.size; i++) {
                if(dimanCard.size == 1 && dimanCard.get(i).getCardName().isOne() || dimanCard.get(i).getCardName().isOne()) {
                    bid++;
                }else if(dimanCard.get(i).getCardName().isKing() && dimanCard.size <= 5 && dimanCard.size > 1){
                    bid++;
                }else if(dimanCard.get(i).getCardName().isQueen() && dimanCard.size == 3){
                    bid++;
                    queenCount++;
                }
            }
        }

        // These flags record whether the ace, king and queen of spades were each counted; the bid
        // above seven is cut by one unless all three were.
        boolean oneUsed = false;
        boolean kingUsed = false;
        boolean queenUsed = false;
        if(spadesCard.size > 0) {

            for(int i = 0 ; i < spadesCard.size; i++) {
                // A lone spade ace takes this branch and leaves oneUsed false, so it still counts
                // as a trick but does not satisfy the check above seven.
                if(spadesCard.size == 1 && spadesCard.get(i).getCardName().isOne()) {
                    bid++;
                    spadesCardNumber++;
                }else if(spadesCard.get(i).getCardName().isOne()) {
                    bid++;
                    spadesCardNumber++;
                    oneUsed = true;

                }else if(spadesCard.get(i).getCardName().isKing() && spadesCard.size > 1){
                    bid++;
                    spadesCardNumber++;
                    kingUsed = true;
                }else if(spadesCard.get(i).getCardName().isQueen() && spadesCard.size > 2){
                    bid++;
                    spadesCardNumber++;
                    queenUsed = true;
                }else if(spadesCard.get(i).getCardName().isJack() && spadesCard.size > 3){
                    bid++;
                    spadesCardNumber++;
                }else if(spadesCard.get(i).getCardName().isTen() && spadesCard.size > 4){
                    bid++;
                    spadesCardNumber++;
                }else if(spadesCard.get(i).getCardName().isNine() && spadesCard.size > 5){
                    bid++;
                    spadesCardNumber++;
                }else if(spadesCard.get(i).getCardName().isEight() &&  spadesCard.size > 6){
                    bid++;
                    spadesCardNumber++;
                }
            }
        }

        boolean canAddOneToBid = false;

        // A weak hand of at most three tricks with four or more spades gets one extra trick;
        // canAddOneToBid stops the next rule from adding a second one.
        if(bid <= 3 ) {
            if(spadesCard.size >= 4) {
                bid++;
                canAddOneToBid = true;
            }
        }

        // A strong hand whose long spades (four or more) yielded at most one counted trick gets
        // one extra trick for spade length.
        if(bid >= 4 && spadesCardNumber <= 1 && spadesCard.size >= 4 && !canAddOneToBid) {
            bid = bid + 1;
        }

        // A bid above five with one to three spades is cut by one when fewer than two of them are
        // ace, king or queen. For example, six tricks with spades 2 and K gives five.
        if(bid > 5 && spadesCard.size < 4 && spadesCard.size > 0) {
            int highSpadesCard = 0;
            for(int i = 0; i < spadesCard.size ; i++) {
                if(spadesCard.get(i).getCardName().isOne() || spadesCard.get(i).getCardName().isKing() || spadesCard.get(i).getCardName().isQueen() ) {
                    highSpadesCard++;
                }
            }
            if(highSpadesCard < 2) {
                bid--;
            }
        }

        // Depends on the partner's bid and on this player's own previous bid number, so the result
        // changes with bidding order.
        if(getPartnerPlayer(player).getBidNumber() >= 5 &&  player.getBidNumber() > 1) {
            bid = bid - 1;
        }

        if(queenCount > 1 && bid > 3) {
            bid--;
        }

        // Keeps the table total below thirteen when adding this bid. For example,
        // totalBidForPlayers 10 and bid 3 gives 2, provided this player's stored bid is above one.
        if(totalBidForPlayers + bid >= 13 && player.getBidNumber() > 1) {
            bid--;
        }

        // A two-trick bid that leans on one or two queens is lowered to one.
        if(bid == 2) {
            if(queenCount == 2 || queenCount == 1) {
                bid--;
            }
        }

        if(bid > 7) {
            if(!oneUsed || !kingUsed || !queenUsed) {
                bid--;
            }
        }

        // The reductions above can take a small bid below zero; it is clamped here before the nil
        // check.
        if(bid < 0) {
            bid = 0;
        }

        // A zero bid is turned into one when any suit holds only a king, so a singleton king
        // blocks a nil bid.
        if(bid == 0) {
            if( heartCards.size == 1 && heartCards.get(0).getCardName().isKing()) {
                return bid + 1;
            }
            if( dimanCard.size == 1 && dimanCard.get(0).getCardName().isKing()) {
                return bid + 1;
            }
            if( clubCard.size == 1 && clubCard.get(0).getCardName().isKing()) {
                return bid + 1;
            }
            if( spadesCard.size == 1 && spadesCard.get(0).getCardName().isKing()) {
                return bid + 1;
            }
        }
        return bid;
    }

    // moveing card to top to start the game
    private void moveCardToUp() {
        if(gameManager.getMute() == 1) {
            shuffle.play();
        }
        gameStatus                                      =               GameStatus.WAITING;
        // Index 2 in players is the human player's hand.
        for(int i  = 0 ; i < players.get(2).getPlayerCards().size ; i++) {
            CardActor card                                =               players.get(2).getPlayerCards().get(i);
            if(i == 0) {
                card.addAction(                             Actions.parallel(Actions.moveTo(card.getX(), card.getY() + 6, 1)));
            }else {
                card.addAction(                             Actions.parallel(Actions.moveTo(card.getX(), card.getY() + 6, i * 0.05f + 1)));
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        uiViewport.update(width, height, true);
        uiStageViewport.update(width, height, true);
    }


    /**
     * Called when this screen should release all resources.
     */
    @Override
    public void dispose() {
        renderer.dispose();
    }

    private void startGameLogic(float delta) {
        if(cardsOnTheTable.size > 0) {
            // The next card is played only after the last card on the table has finished all its
            // actions, so animations never overlap.
            if(cardsOnTheTable.get(cardsOnTheTable.size - 1).getActions().size <= 0) {
                playCardWithBuisnessLogic(delta);
            }
        }else {
            playCardWithBuisnessLogic(delta);
        }
    }

    private void playCardWithBuisnessLogic(float delta) {
        // Seats cycle 0 to 3; the index wraps back to 0 after the fourth player.
        if(moveToNextPlayerIndex > 3) {
            moveToNextPlayerIndex = 0;
        }
        Player player = players.get(moveToNextPlayerIndex);
        // the human player sits at the bottom and picks a card through listeners
        if(player.getPlayerName().equals("Bottom")) {
            mainPlayerTrun = true;
            resetDefaultPlayers();
            gameStatus = GameStatus.MOVING_MAIN_PLAYER_CARD;
            if(cardsOnTheTable.size > 0) {
                if(playerHasSameCardSuit(cardsOnTheTable.get(0), player)) {
                    addListenerToCardForMainPlayer(findAllCardSuit(cardsOnTheTable.get(0).getCardSuit(), player));
                }else {
                    addListenerToCardForMainPlayer(player.getPlayerCards());
                }
            }else if(isSpadesPlayed) {
                addListenerToCardForMainPlayer(player.getPlayerCards());
            }else if(playerHasMoreThanSpadesSuit(player.getPlayerCards())) {
                addListenerToCardForMainPlayer(findAllCardNotInSuit(player.getPlayerCards(), CardSuit.SPADES));
            }else {
                addListenerToCardForMainPlayer(player.getPlayerCards());
            }
            // Counted and advanced right away, before the human has chosen a card; the move itself
            // happens through the listeners.
            numberOfCardOnTheTable++;
            moveToNextPlayerIndex++;
        }else {
            mainPlayerTrun = false;
            activateActivePlayer(player.getPlayerIndex());
            // Computer players wait more than 0.3 s of accumulated frame time before each card, so
            // their plays are spaced visibly.
            playingCardTimer += delta;
            if(playingCardTimer > 0.3f) {
                playingCardTimer = 0;
                numberOfCardOnTheTable++;
                // The play order within the trick chooses the strategy: leader, second, third or
                // fourth card.
                if(numberOfCardOnTheTable == 1) {
                    playFirstCard(player, moveToNextPlayerIndex, numberOfCardOnTheTable);
                }else if(numberOfCardOnTheTable == 2) {
                    playSecondCard(player);
                }else if(numberOfCardOnTheTable == 3) {
                    playThirdCard(player);
                }else if(numberOfCardOnTheTable == 4) {
                    playFourthCard(player);
                }
                moveToNextPlayerIndex++;
            }
        }
    }

    /**
     * Returns a new array; an empty input gives an empty result.
     */
    private Array<CardActor> findAllCardNotInSuit(Array<CardActor> cards, CardSuit suit) {
        Array<CardActor> result = new Array<CardActor>();
        for(CardActor card : cards) {
            if(card.getCardSuit() != suit) {
                result.add(card);
            }
        }
        return result;
    }

    /**
     * The leader's choice: a nil bidder plays to lose, a partner of a nil bidder covers them, a
     * player who has met their bid dumps low unless the partner still needs tricks late in the
     * hand or the table bid is twelve or more, otherwise the player tries to set an opposing nil
     * or wins the trick.
     */
    private void playFirstCard(Player player, int playerIndex, int cardNumber) {
        Player partner = getPartnerPlayer(player);
        if(player.getBidNumber() == 0) {
            playBestCardForNilBid(player);
        }else if(partner.getBidNumber() == 0) {
            playBestCardToCoverPartnerNilBid(player);
        }else if(player.getBidCount() >= player.getBidNumber()) {
            // && binds tighter than ||, so totalBidForPlayers of 12 or more alone is enough to
            // take this branch.
            if(round > 10 && partner.getBidCount() < partner.getBidNumber() || totalBidForPlayers >= 12) {
                palyAndCheckIfPlayerHasCardToWinRound(getAvailableCardForPlayer(player), player);
            }else {
                playBestCardForNilBid(player);
            }
        }else {
            boolean otherTeamBidNil = checkIfOtherTeamBidNil(player, partner);
            if(otherTeamBidNil) {
                Player nilPlayer = findPlayerWhoBidNil(player, partner);
                // While the opposing nil bidder still has no tricks, the leader plays low to try
                // to force a trick on them; spades are led only when already played or nothing
                // else is held.
                if(round < 13 && nilPlayer.getBidNumber() == nilPlayer.getBidCount()) {
                    if(isSpadesPlayed) {
                        playLowestCard(player.getPlayerCards(), player);
                    }else if(playerHasMoreThanSpadesSuit(player.getPlayerCards())) {
                        playLowestCardNotInThisSuit(player.getPlayerCards(), player, CardSuit.SPADES);
                    }else {
                        playLowestCard(player.getPlayerCards(), player);
                    }
                }else {
                    playCardToWinRound(player);
                }
            }else {
                playCardToWinRound(player);
            }
        }
    }

    /**
     * Leads the first card whose higher cards of the same suit have all been played, which makes
     * it the top remaining card; otherwise the lowest card.
     */
    private void palyAndCheckIfPlayerHasCardToWinRound(Array<CardActor> cards, Player player) {
        CardActor winningCard = null;
        for(CardActor card : cards) {
            if(nextCardsIsAlreadyPlayedForAllfirstSixHighestCard(card, card.getCardName().ordinal())) {
                winningCard = card;
                break;
            }
        }
        if(winningCard != null) {
            finishCardProecess(player, winningCard);
        }else {
            playLowestCard(cards, player);
        }
    }


    /**
     * Rows of cardsAlreadyPlayedOnTheTable are hearts, clubs, diamonds, then spades for any other
     * suit. Only king down to nine are checked; any other rank, ace included, returns false.
     */
    private boolean nextCardsIsAlreadyPlayedForAllfirstSixHighestCard(CardActor card, int index) {
        CardActor[] cards = null;
        if(card.getCardSuit().isHearts()) {
            cards = cardsAlreadyPlayedOnTheTable[0];
        }else if(card.getCardSuit().isClub()) {
            cards = cardsAlreadyPlayedOnTheTable[1];
        }else if(card.getCardSuit().isDiamon()) {
            cards = cardsAlreadyPlayedOnTheTable[2];
        }else {
            cards = cardsAlreadyPlayedOnTheTable[3];
        }

        boolean isOneAlreayUsed =                   false;
        boolean isKingAlreayUsed =                  false;
        boolean isQueneAlreadyUsed =                false;
        boolean isJackAlreadyUsed =                 false;
        boolean isTenAlreadyUsed =                  false;

        // Null slots are cards not yet played and are skipped; the flags build up across the whole
        // row, so the order in the row does not matter.
        for(CardActor playedCard : cards) {

            if(index == CardName.KING.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    return true;
                }
            }else if(index == CardName.QUEEN.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    isOneAlreayUsed                         =       true;
                }
                if(playedCard != null && playedCard.getCardName().isKing()) {
                    isKingAlreayUsed                        =       true;
                }
                if(isOneAlreayUsed && isKingAlreayUsed) {
                    return true;
                }
            }else if(index == CardName.JACK.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    isOneAlreayUsed                         =       true;
                }
                if(playedCard != null && playedCard.getCardName().isKing()) {
                    isKingAlreayUsed                        =       true;
                }
                if(playedCard != null && playedCard.getCardName().isQueen()) {
                    isQueneAlreadyUsed                      =       true;
                }
                if(isOneAlreayUsed && isKingAlreayUsed && isQueneAlreadyUsed) {
                    return true;
                }
            }else if(index == CardName.TEN.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    isOneAlreayUsed                         =       true;
                }
                if(playedCard != null && playedCard.getCardName().isKing()) {
                    isKingAlreayUsed                        =       true;
                }
                if(playedCard != null && playedCard.getCardName().isQueen()) {
                    isQueneAlreadyUsed                      =       true;
                }
                if(playedCard != null && playedCard.getCardName().isJack()) {
                    isJackAlreadyUsed                       =       true;
                }
                if(isOneAlreayUsed && isKingAlreayUsed && isQueneAlreadyUsed && isJackAlreadyUsed) {
                    return true;
                }
            }else if(index == CardName.NINE.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    isOneAlreayUsed                         =       true;
                }
                if(playedCard != null && playedCard.getCardName().isKing()) {
                    isKingAlreayUsed                        =       true;
                }
                if(playedCard != null && playedCard.getCardName().isQueen()) {
                    isQueneAlreadyUsed                      =       true;
                }
                if(playedCard != null && playedCard.getCardName().isJack()) {
                    isJackAlreadyUsed                       =       true;
                }
                if(playedCard != null && playedCard.getCardName().isTen()) {
                    isTenAlreadyUsed                       =       true;
                }
                if(isOneAlreayUsed && isKingAlreayUsed && isQueneAlreadyUsed && isJackAlreadyUsed && isTenAlreadyUsed) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same suit and rank rules as the check above, but returns the played card at which the
     * condition was met; when it never is, returns the first slot of the row, which may be null.
     */
    private CardActor findHighestCardThatWillWinRound(CardActor card, int index){
        CardActor[] cards = null;
        if(card.getCardSuit().isHearts()) {
            cards = cardsAlreadyPlayedOnTheTable[0];
        }else if(card.getCardSuit().isClub()) {
            cards = cardsAlreadyPlayedOnTheTable[1];
        }else if(card.getCardSuit().isDiamon()) {
            cards = cardsAlreadyPlayedOnTheTable[2];
        }else {
            cards = cardsAlreadyPlayedOnTheTable[3];
        }

        boolean isOneAlreayUsed =                   false;
        boolean isKingAlreayUsed =                  false;
        boolean isQueneAlreadyUsed =                false;
        boolean isJackAlreadyUsed =                 false;
        boolean isTenAlreadyUsed =                  false;

        for(CardActor playedCard : cards) {

            if(index == CardName.KING.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    return playedCard;
                }
            }else if(index == CardName.QUEEN.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    isOneAlreayUsed                         =       true;
                }
                if(playedCard != null && playedCard.getCardName().isKing()) {
                    isKingAlreayUsed                        =       true;
                }
                if(isOneAlreayUsed && isKingAlreayUsed) {
                    return playedCard;
                }
            }else if(index == CardName.JACK.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    isOneAlreayUsed                         =       true;
                }
                if(playedCard != null && playedCard.getCardName().isKing()) {
                    isKingAlreayUsed                        =       true;
                }
                if(playedCard != null && playedCard.getCardName().isQueen()) {
                    isQueneAlreadyUsed                      =       true;
                }
                if(isOneAlreayUsed && isKingAlreayUsed && isQueneAlreadyUsed) {
                    return playedCard;
                }
            }else if(index == CardName.TEN.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    isOneAlreayUsed                         =       true;
                }
                if(playedCard != null && playedCard.getCardName().isKing()) {
                    isKingAlreayUsed                        =       true;
                }
                if(playedCard != null && playedCard.getCardName().isQueen()) {
                    isQueneAlreadyUsed                      =       true;
                }
                if(playedCard != null && playedCard.getCardName().isJack()) {
                    isJackAlreadyUsed                       =       true;
                }
                if(isOneAlreayUsed && isKingAlreayUsed && isQueneAlreadyUsed && isJackAlreadyUsed) {
                    return playedCard;
                }
            }else if(index == CardName.NINE.ordinal()){
                if(playedCard != null && playedCard.getCardName().isOne()) {
                    isOneAlreayUsed                         =       true;
                }
                if(playedCard != null && playedCard.getCardName().isKing()) {
                    isKingAlreayUsed                        =       true;
                }
                if(playedCard != null && playedCard.getCardName().isQueen()) {
                    isQueneAlreadyUsed                      =       true;
                }
                if(playedCard != null && playedCard.getCardName().isJack()) {
                    isJackAlreadyUsed                       =       true;
                }
                if(playedCard != null && playedCard.getCardName().isTen()) {
                    isTenAlreadyUsed                       =       true;
                }
                if(isOneAlreayUsed && isKingAlreayUsed && isQueneAlreadyUsed && isJackAlreadyUsed && isTenAlreadyUsed) {
                    return playedCard;
                }
            }
        }

        return cards[0];
    }

    /**
     * Returns the first opponent with a bid of zero, or null when none has, so callers must check
     * checkIfOtherTeamBidNil first.
     */
    private Player findPlayerWhoBidNil(Player  player, Player partner) {
        for(Player enemmyPlayer : players) {
            if(!enemmyPlayer.getPlayerName().equals(player.getPlayerName()) && !enemmyPlayer.getPlayerName().equals(partner.getPlayerName())) {
                if(enemmyPlayer.getBidNumber() == 0){
                    return enemmyPlayer;
                }
            }
        }
        return null;
    }

    private boolean checkIfOtherTeamBidNil(Player player, Player partner) {
        for(Player enemmyPlayer : players) {
            if(!enemmyPlayer.getPlayerName().equals(player.getPlayerName()) && !enemmyPlayer.getPlayerName().equals(partner.getPlayerName())) {
                if(enemmyPlayer.getBidNumber() == 0){
                    return true;
                }
            }
        }
        return  false;
    }

    /**
     * Plays an ace at once, or a king or queen whose higher cards are already gone; otherwise
     * falls back to the lowest available card.
     */
    private void playCardToWinRound(Player player) {
        Array<CardActor> playerCards = getAvailableCardForPlayer(player);

        for(int i = 0 ; i < playerCards.size ; i++) {
            if(playerCards.get(i).getCardName().ordinal() == CardName.ONE.ordinal()) {
                finishCardProecess(player, playerCards.get(i));
                return;
            }else if(playerCards.get(i).getCardName().ordinal() == CardName.KING.ordinal()) {
                if(nextCardIsAlreadyPlayed(playerCards.get(i), CardName.KING.ordinal())) {
                    finishCardProecess(player, playerCards.get(i));
                    return;
                }
            }else if(playerCards.get(i).getCardName().ordinal() == CardName.QUEEN.ordinal()) {
                if(nextCardIsAlreadyPlayed(playerCards.get(i), CardName.QUEEN.ordinal())) {
                    finishCardProecess(player, playerCards.get(i));
                    return;
                }
            }
        }
        finishCardProecess(player, getLowsetCard(playerCards));
    }

}
