package screen.game;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import common.GameManager;

import config.CardName;
import config.CardSuit;
import config.GameStatus;
import entity.CardActor;
import entity.Player;

import java.util.HashMap;
import java.util.Map;

import transition.ScreenBaseAdapter;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class GameScreenOrginal extends ScreenBaseAdapter {

    private int numberOfCardOnTheTable;

    private Array<Player> players;
    private GameStatus gameStatus = GameStatus.STARTING;
    private int round = 0;
    private Array<CardActor> cardsOnTheTable = new Array<>();
    /**
     * Rows are suits (0 hearts, 1 clubs, 2 diamonds, 3 spades) and columns are card name ordinals,
     * so each played card fills exactly one slot and the 13 columns require at most 13 names.
     */
    private CardActor[][] cardsAlreadyPlayedOnTheTable = new CardActor[4][13];
    /**
     * Maps each card on the table back to the player who played it; the winner lookups depend on
     * every played card being put here.
     */
    private Map<CardActor, Player> playerCardsOnTheTable = new HashMap<>();
    private Sound playCard;
    private Sound spades;
    private GameManager gameManager;

    private static void waitMillis(long delay) {
        try {
            Thread.sleep(delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSpadesPlayed;

    /**
     * Returns true when every card above the given rank in that suit has already been played: for
     * a king that means the ace, for a queen both the ace and the king. Any other rank always
     * returns false.
     */
    private boolean nextCardIsAlreadyPlayed(CardActor cardActor, int cardEnorderDinal) {
        if (cardActor.getCardSuit().isHearts()) {
            CardActor[] cardActors = cardsAlreadyPlayedOnTheTable[0];
            int checkAceCard = 0;
            int checkKingCard = 0;
            for (CardActor cardActor1 : cardActors) {
                // The rank test sits inside the loop, so the scan over the suit row is repeated
                // per slot; a king returns as soon as any slot in the row holds an ace.
                if (cardEnorderDinal == CardName.KING.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne())
                            return true;
                    }
                } else if (cardEnorderDinal == CardName.QUEEN.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            checkAceCard = 1;
                        }
                    }
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isKing()) {
                            checkKingCard = 1;
                        }
                    }
                    // The flags persist across iterations, so the ace and king may be found in
                    // different slots; the check runs after each slot, which returns at the first
                    // point where both have been seen.
                    if (checkAceCard == 1 && checkKingCard == 1) {
                        return true;
                    }
                }
            }
        } else if (cardActor.getCardSuit().isClub()) {
            CardActor[] cardActors = cardsAlreadyPlayedOnTheTable[1];
            int checkAceCard = 0;
            int checkKingCard = 0;
            for (CardActor cardActor1 : cardActors) {
                if (cardEnorderDinal == CardName.KING.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            return true;
                        }
                    }
                } else if (cardEnorderDinal == CardName.QUEEN.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            checkAceCard = 1;
                        }
                    }
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isKing()) {
                            checkKingCard = 1;
                        }
                    }
                    if (checkAceCard == 1 && checkKingCard == 1) {
                        return true;
                    }
                }
            }
        } else if (cardActor.getCardSuit().isDiamon()) {
            CardActor[] cardActors = cardsAlreadyPlayedOnTheTable[2];
            int checkAceCard = 0;
            int checkKingCard = 0;
            for (CardActor cardActor1 : cardActors) {
                if (cardEnorderDinal == CardName.KING.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            return true;
                        }
                    }
                    //check ace first
                } else if (cardEnorderDinal == CardName.QUEEN.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            checkAceCard = 1;
                        }
                    }
                    //check king if we have it
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isKing()) {
                            checkKingCard = 1;
                        }
                    }
                    if (checkAceCard == 1 && checkKingCard == 1) {
                        return true;
                    }

                }

            }
        } else if (cardActor.getCardSuit().isSpades()) {
            CardActor[] cardActors = cardsAlreadyPlayedOnTheTable[3];
            int checkAceCard = 0;
            int checkKingCard = 0;
            for (CardActor cardActor1 : cardActors) {
                if (cardEnorderDinal == CardName.KING.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            return true;
                        }
                    }
                } else if (cardEnorderDinal == CardName.QUEEN.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            checkAceCard = 1;
                        }
                    }
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isKing()) {
                            checkKingCard = 1;
                        }
                    }
                    if (checkAceCard == 1 && checkKingCard == 1) {
                        return true;
                    }
                }

            }
        }

        return false;
    }

    private void playBestCardToCoverPartnerNilBid(Player player) {
        Array<CardActor> cards = this.getAvailableCardForPlayer(player);
        CardActor highestCard = this.getHighestCard(cards);
        this.finishCardProecess(player, highestCard);
    }

    /**
     * Compares by name ordinal only and ignores suit; the array must not be empty, because element
     * 0 is read first.
     */
    private CardActor getHighestCard(Array<CardActor> availableCards) {
        CardActor highestCard = availableCards.get(0);
        for (int i = 0; i < availableCards.size; i++) {
            CardActor card = availableCards.get(i);
            if (card.getCardName().ordinal() > highestCard.getCardName().ordinal()) {
                highestCard = availableCards.get(i);
            }
        }

        return highestCard;
    }

    private void playBestCardForNilBid(Player player) {
        Array<CardActor> cards = this.getAvailableCardForPlayer(player);
        CardActor lowestCard = this.getLowsetCard(cards);
        this.finishCardProecess(player, lowestCard);
    }

    /**
     * Records the card twice: in the ordered list of the current trick and in the per-suit grid
     * used to check which higher cards are already gone.
     */
    private void addToHistoricalGame(CardActor card) {
        this.cardsOnTheTable.add(card);
        if (card.getCardSuit().isHearts()) {
            this.cardsAlreadyPlayedOnTheTable[0][card.getCardName().ordinal()] = card;
        } else if (card.getCardSuit().isClub()) {
            this.cardsAlreadyPlayedOnTheTable[1][card.getCardName().ordinal()] = card;
        } else if (card.getCardSuit().isDiamon()) {
            this.cardsAlreadyPlayedOnTheTable[2][card.getCardName().ordinal()] = card;
        } else if (card.getCardSuit().isSpades()) {
            this.cardsAlreadyPlayedOnTheTable[3][card.getCardName().ordinal()] = card;
        }
    }

    /**
     * Slides the card to the table spot for that seat name in 0.35 seconds; a seat name outside
     * the four known ones gets no move but still loses the card.
     */
    private void moveCardToTheTable(CardActor card, Player player) {
        card.toFront();
        if (player.getPlayerName().equals("Bottom")) {
            card.addAction(parallel(moveTo( 4.75f,  6.5f, 0.35f)));
        } else if (player.getPlayerName().equals("Top")) {
            card.addAction(parallel(moveTo(4.75f, 10.5f, 0.35f)));
        } else if (player.getPlayerName().equals("Right")) {
            card.addAction(parallel(moveTo( 6.5f,  8.25f, 0.35f)));
        } else if (player.getPlayerName().equals("Left")) {
            card.addAction(parallel(moveTo( 3f,  8.25f, 0.35f)));
        }
        player.removeCardFromPlayer(card);
    }

    /**
     * Picks the smallest name ordinal across all suits; the first card found wins ties, and an
     * empty array fails on the first read.
     */
    private CardActor getLowsetCard(Array<CardActor> availableCards) {
        CardActor lowestCard = availableCards.get(0);
        for (int i = 0; i < availableCards.size; i++) {
            CardActor card = availableCards.get(i);
            if (card.getCardName().ordinal() < lowestCard.getCardName().ordinal()) {
                lowestCard = availableCards.get(i);
            }
        }

        return lowestCard;
    }

    /**
     * Before spades are broken, spades are left out whenever the hand holds any other suit; once
     * spades are broken, or the hand holds only spades, the whole hand is returned.
     */
    private Array<CardActor> getAvailableCardForPlayer(Player player) {
        if (!this.isSpadesPlayed) {
            if (this.playerHasMoreThanSpadesSuit(player.getPlayerCards())) {
                Array<CardActor> availableCards = new Array<>();
                for (CardActor card : player.getPlayerCards()) {
                    if (card.getCardSuit().isSpades()) {
                        continue;
                    }
                    availableCards.add(card);
                }
                return availableCards;
            } else {
                return player.getPlayerCards();
            }
        } else {
            return player.getPlayerCards();
        }
    }

    /**
     * Partners sit opposite each other, so this relies on players being ordered Top, Left, Bottom,
     * Right (indices 0..3). An unknown seat name gives null.
     */
    private Player getPartnerPlayer(Player player) {
        if (player.getPlayerName().equals("Left")) {
            return players.get(1);
        } else if (player.getPlayerName().equals("Right")) {
            return players.get(3);
        } else if (player.getPlayerName().equals("Top")) {
            return players.get(2);
        } else if (player.getPlayerName().equals("Bottom")) {
            return players.get(0);
        }
        return null;
    }

    /**
     * Picks the card for the second seat in a trick. The first branch follows the led suit; the
     * second is for a player who has none of the led suit and so may throw off or trump with
     * spades.
     */
    private void playSecondCard(Player player) {
        CardActor firstCardOnTable = this.cardsOnTheTable.get(0);
        Player partnerPlayer = getPartnerPlayer(player);
        if (this.playerHasSameCardSuit(firstCardOnTable, player)) {
            Array<CardActor> sameCardSuit = this.findAllCardSuit(firstCardOnTable.getCardSuit(), player);
            if (player.getBidNumber() == 0) {
                //player bid nil
                this.findTheClosestBelowCardOrClosestHigherCard(firstCardOnTable, sameCardSuit, player);
            } else {
                if (partnerPlayer.getBidNumber() == 0) {
                    //your partner bid nil
                    //player bid more than zero
                    this.playBestHighestCardBasedOnSuit(firstCardOnTable, sameCardSuit, player);
                } else {
                    if (player.getBidCount() == player.getBidNumber()) {
                        //check if your partner got his target
                        if ((this.round > 10 && partnerPlayer.getBidCount() != partnerPlayer.getBidNumber()) || this.totalBidForPlayers >= 12) {
                            //try to help your partner to get his target
                            //check all available card for your partner
                            //play second cart based on suit of the first card
                            this.playCardToSupportPartner(firstCardOnTable, sameCardSuit, player);
                        } else {
                            //dont care about your partner
                            //play lowest card in the same suit
                            this.findTheClosestBelowCardOrClosestHigherCard(firstCardOnTable, sameCardSuit, player);
                        }
                    } else {
                        //check if there any player bid nil
                        if (this.checkIfOtherTeamBidNil(player, partnerPlayer)) {
                            //check who bid nil
                            Player playuerWhoBidNil = this.findPlayerWhoBidNil(player, partnerPlayer);
                            //check if your nil player got his target
                            if (playuerWhoBidNil.getBidNumber() == playuerWhoBidNil.getBidCount()) {
                                //check who own this card
                                Player playerHasFirstCard = this.playerCardsOnTheTable.get(firstCardOnTable);
                                //check if the nil player own first card
                                if (playuerWhoBidNil.getPlayerName().equals(playerHasFirstCard.getPlayerName())) {
                                    //check if player has less than first card
                                    if (this.checkIfthereCardLessThanPlayedCard(sameCardSuit, firstCardOnTable)) {
                                        //play lowest card
                                        this.playLowestCard(sameCardSuit, player);
                                    } else {
                                        //play lowest card to win round
                                        this.playCardToWinRoundForSecondPlayer(firstCardOnTable, sameCardSuit, player);
                                    }
                                } else {
                                    //check if player has greater by one
                                    if (this.checkIfPlayerHasGreaterByOne(sameCardSuit, firstCardOnTable)) {
                                        //play card greater by one
                                        this.playCardGreaterByOne(firstCardOnTable, sameCardSuit, player);
                                    } else {
                                        //play lowest card
                                        this.playLowestCard(sameCardSuit, player);
                                    }
                                }
                            } else {
                                //play lowest card to win round
                                this.playCardToWinRoundForSecondPlayer(firstCardOnTable, sameCardSuit, player);
                            }
                        } else {
                            //play lowest card to win round
                            this.playCardToWinRoundForSecondPlayer(firstCardOnTable, sameCardSuit, player);
                        }
                    }
                }
            }
        } else {
            //first card on the table
            CardActor spadesIsAlreadyPlayed = this.cardsOnTheTable.get(0);
            // The variable holds the led card, whatever its suit; the name only matters in the
            // spades checks below.
            if (player.getBidNumber() == 0) {
                //player bid nil
                if (spadesIsAlreadyPlayed.getCardSuit().isSpades()) {
                    this.throwHighestCard(player.getPlayerCards(), player);
                } else {
                    this.throwHighestCardNotSpadesOrLowestSpadesCard(player.getPlayerCards(), player);
                }
            } else {
                if (partnerPlayer.getBidNumber() == 0) {
                    //your partner bid nil
                    if (spadesIsAlreadyPlayed.getCardSuit().isSpades()) {
                        this.playLowestCard(player.getPlayerCards(), player);
                    } else {
                        this.playBestCardToCoverPartnerNilBidForSecondPlayer(spadesIsAlreadyPlayed, player.getPlayerCards(), player);
                    }
                } else {
                    //check if player reach his target or more
                    if (player.getBidCount() >= player.getBidNumber()) {
                        //check if partner got his target
                        if ((this.round > 10 && partnerPlayer.getBidNumber() != partnerPlayer.getBidCount()) || this.totalBidForPlayers >= 12) {
                            //try to help your partner to get his target
                            //check all available card for your partner
                            //play second cart based on suit of the first card
                            if (spadesIsAlreadyPlayed.getCardSuit().isSpades()) {
                                //play lowest card
                                this.playLowestCard(player.getPlayerCards(), player);
                            } else {
                                this.playBestCardToCoverPartnerNilBidForSecondPlayer(spadesIsAlreadyPlayed, player.getPlayerCards(), player);
                            }
                        } else {
                            //dont care about your partner
                            this.throwHighestCardNotSpadesOrLowestSpadesCard(player.getPlayerCards(), player);
                        }
                    } else {
                        //player dose not reach his target
                        //play lowest card
                        if (spadesIsAlreadyPlayed.getCardSuit().isSpades()) {
                            //play lowest card
                            this.playLowestCard(player.getPlayerCards(), player);
                        } else {
                            //check if there any player bid nil
                            if (this.checkIfOtherTeamBidNil(player, partnerPlayer)) {
                                //check who bid nil
                                Player playuerWhoBidNil = this.findPlayerWhoBidNil(player, partnerPlayer);
                                //check if your nil player got his target
                                if (playuerWhoBidNil.getBidNumber() == playuerWhoBidNil.getBidCount()) {
                                    //check who own this card
                                    Player playerHasFirstCard = this.playerCardsOnTheTable.get(spadesIsAlreadyPlayed);
                                    //check if the nil player own first card
                                    if (playuerWhoBidNil.getPlayerName().equals(playerHasFirstCard.getPlayerName())) {
                                        // Round 13 is the final trick, so there is no later trick
                                        // to avoid and the player goes straight for the win.
                                        if (this.round < 13) {
                                            //check if player has more than spades
                                            if (this.playerHasMoreThanSpadesSuit(player.getPlayerCards())) {
                                                //play lowest card not in spades
                                                this.playLowestCardNotInThisSuit(player.getPlayerCards(), player, CardSuit.SPADES);
                                            } else {
                                                //play lowest card to win round
                                                this.playBestCardToWinForSecondPlayer(player.getPlayerCards(), player);
                                            }
                                        } else {
                                            //play lowest card to win round
                                            this.playBestCardToWinForSecondPlayer(player.getPlayerCards(), player);
                                        }

                                    } else {
                                        //check if this is not the last round
                                        if (this.round < 13) {
                                            // A high led card (ace, king or queen) is answered
                                            // with the highest spade, to be sure of taking the
                                            // trick.
                                            if (spadesIsAlreadyPlayed.getCardName().isOne() ||
                                                    spadesIsAlreadyPlayed.getCardName().isKing() ||
                                                    spadesIsAlreadyPlayed.getCardName().isQueen()) {
                                                if (this.playerHasSpadesSuit(player.getPlayerCards())) {
                                                    //play highes card
                                                    this.playHighestCardSpades(player.getPlayerCards(), player);
                                                } else {
                                                    //play lowest card
                                                    this.playLowestCard(player.getPlayerCards(), player);
                                                }
                                            } else {
                                                //check if player has more than spades
                                                if (this.playerHasMoreThanSpadesSuit(player.getPlayerCards())) {
                                                    //play lowest card not in spades
                                                    this.playLowestCardNotInThisSuit(player.getPlayerCards(), player, CardSuit.SPADES);
                                                } else {
                                                    //play lowest card to win round
                                                    this.playBestCardToWinForSecondPlayer(player.getPlayerCards(), player);
                                                }
                                            }
                                        } else {
                                            //play lowest card to win round
                                            this.playBestCardToWinForSecondPlayer(player.getPlayerCards(), player);
                                        }
                                    }
                                } else {
                                    //play lowest card to win round
                                    this.playBestCardToWinForSecondPlayer(player.getPlayerCards(), player);
                                }
                            } else {
                                //play lowest card to win round
                                this.playBestCardToWinForSecondPlayer(player.getPlayerCards(), player);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * If no card in the suit is exactly one rank higher, null is passed on, so the caller must
     * check first with checkIfPlayerHasGreaterByOne.
     */
    private void playCardGreaterByOne(CardActor firstCardOnTable, Array<CardActor> sameCardSuit, Player player) {
        CardActor greaterByOne = null;
        for (CardActor cardActor : sameCardSuit) {
            //check if player has card greater by one
            if (cardActor.getCardName().ordinal() == (firstCardOnTable.getCardName().ordinal() + 1)) {
                greaterByOne = cardActor;
                break;
            }
        }
        this.finishCardProecess(player, greaterByOne);
    }

    private boolean checkIfPlayerHasGreaterByOne(Array<CardActor> sameCardSuit, CardActor firstCardOnTable) {
        // An ace has no rank above it, so the result is always false.
        if (firstCardOnTable.getCardName().isOne()) {
            return false;
        }
        for (CardActor cardActor : sameCardSuit) {
            if (cardActor.getCardName().ordinal() == (firstCardOnTable.getCardName().ordinal() + 1)) {
                return true;
            }
        }
        return false;
    }

    private boolean checkIfPlayerHasGreaterBasedOnSuit(Array<CardActor> playerCards, CardActor firstCardOnTable) {
        if (firstCardOnTable.getCardName().isOne()) {
            return false;
        }
        for (CardActor cardActor : playerCards) {
            if (cardActor.getCardSuit() == firstCardOnTable.getCardSuit()) {
                if (cardActor.getCardName().ordinal() == (firstCardOnTable.getCardName().ordinal() + 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkIfPlayerHasGreaterByOneAndTwo(Array<CardActor> sameCardSuit, CardActor firstCardOnTable) {
        if (firstCardOnTable.getCardName().isOne()) {
            return false;
        }
        for (CardActor cardActor : sameCardSuit) {
            if (cardActor.getCardName().ordinal() == (firstCardOnTable.getCardName().ordinal() + 1)) {
                return true;
            }
        }
        // A king can only be beaten by one rank, so the +2 scan is skipped.
        if (firstCardOnTable.getCardName().isKing()) {
            return false;
        }
        for (CardActor cardActor : sameCardSuit) {
            if (cardActor.getCardName().ordinal() == (firstCardOnTable.getCardName().ordinal() + 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The suit filter keeps this correct even when the caller passes a mixed hand; an empty result
     * means no lower card.
     */
    private boolean checkIfthereCardLessThanPlayedCard(Array<CardActor> sameCardSuit, CardActor firstCard) {
        Array<CardActor> cards = new Array<>();
        for (CardActor cardActor : sameCardSuit) {
            if (cardActor.getCardSuit() == firstCard.getCardSuit()) {
                cards.add(cardActor);
            }
        }
        if (cards.size > 0) {
            CardActor lowestCard = this.getLowsetCard(cards);
            if (lowestCard.getCardName().ordinal() < firstCard.getCardName().ordinal()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void playBestCardToWinForSecondPlayer(Array<CardActor> playerCards, Player player) {
        //check if player has spades
        if (this.playerHasSpadesSuit(playerCards)) {
            this.playLowestCardSpades(playerCards, player);
        } else {
            //play lowest card
            this.playLowestCard(playerCards, player);
        }
    }

    private void playCardToWinRoundForSecondPlayer(CardActor firstCardOnTable,
                                                   Array<CardActor> sameCardSuit, Player player) {
        CardActor highestCard = this.getHighestCard(sameCardSuit);
        // An ace always wins its suit, so it is played without checking the history.
        if (highestCard.getCardName().isOne()) {
            this.finishCardProecess(player, highestCard);
        } else {
            if (highestCard.getCardName().ordinal() > firstCardOnTable.getCardName().ordinal()) {
                //check if we have the highest card in game
                if (this.checkIfCardIsHighestCard(highestCard)) {
                    //play highest card
                    this.finishCardProecess(player, highestCard);
                } else {
                    // The top card can still be beaten by an unplayed higher card, so it is held
                    // back and the lowest card is given up.
                    this.playLowestCard(sameCardSuit, player);
                }
            } else {
                //play lowest card
                this.playLowestCard(sameCardSuit, player);
            }
        }
    }

    private boolean checkIfCardIsHighestCard(CardActor highestCard) {
        int index;
        // Suit ordinals 1..3 map to the same row and everything else to row 0, so the row here
        // follows the enum order, while addToHistoricalGame picks the row by the
        // isHearts/isClub/isDiamon/isSpades checks; the two agree only if the enum declares those
        // suits in that order.
        switch (highestCard.getCardSuit().ordinal()) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 3;
                break;
            default:
                index = 0;
        }
        CardActor[] cardActors = this.cardsAlreadyPlayedOnTheTable[index];
        int currentIndex = highestCard.getCardName().ordinal();
        // Counts how many ranks sit above this card, assuming name ordinals run 0..12 with the top
        // rank at 12; e.g. ordinal 10 gives 2, so both higher cards must already be recorded for
        // the card to count as the highest left.
        int remainingCard = 12 - currentIndex;
        int thereCards = 0;
        for (int i = 0; i < cardActors.length; i++) {
            CardActor cardActor = cardActors[i];
            if (cardActor != null) {
                if (cardActor.getCardName().ordinal() > currentIndex) {
                    thereCards++;
                }
            }
        }
        // Only played cards are counted, so a higher card still in this player's own hand makes
        // this return false.
        return thereCards == remainingCard;
    }

    private void playBestCardToCoverPartnerNilBidForSecondPlayer(CardActor firstCardOnTheTable,
                                                                 Array<CardActor> playerCards,
                                                                 Player player) {
        boolean hasSpades = this.playerHasSpadesSuit(playerCards);
        boolean hasMoreThanSpades = this.playerHasMoreThanSpadesSuit(playerCards);
        //check if player has spades
        if (hasSpades) {
            //check if first card is high enough to cover nil partner
            if (firstCardOnTheTable.getCardName().ordinal() > 10) {
                //check if player has spades and other suits
                if (hasMoreThanSpades) {
                    //play lowest card not in spades
                    this.playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                } else {
                    //play lowest card
                    this.playLowestCard(playerCards, player);
                }
            } else {
                //play lowest card in spades
                this.playLowestCardSpades(playerCards, player);
            }
        } else {
            //play lowest card
            this.playLowestCard(playerCards, player);
        }

    }

    /**
     * The cardSuit argument is ignored; spades are always the suit left out, and a hand of only
     * spades passes null on.
     */
    private void playLowestCardNotInThisSuit(Array<CardActor> playerCards, Player player, CardSuit cardSuit) {
        CardActor lowestNonSpadesCard = null;
        for (CardActor cardActor : playerCards) {
            if (!cardActor.getCardSuit().isSpades()) {
                if (lowestNonSpadesCard == null) {
                    lowestNonSpadesCard = cardActor;
                } else {
                    if (cardActor.getCardName().ordinal() < lowestNonSpadesCard.getCardName().ordinal()) {
                        lowestNonSpadesCard = cardActor;
                    }
                }
            }
        }
        this.finishCardProecess(player, lowestNonSpadesCard);
    }

    /**
     * Passes null on if the hand holds no spades; callers check playerHasSpadesSuit first.
     */
    private void playLowestCardSpades(Array<CardActor> playerCards, Player player) {
        CardActor lowestSpadesCard = null;
        for (CardActor cardActor : playerCards) {
            if (cardActor.getCardSuit().isSpades()) {
                if (lowestSpadesCard == null) {
                    lowestSpadesCard = cardActor;
                } else {
                    if (cardActor.getCardName().ordinal() < lowestSpadesCard.getCardName().ordinal()) {
                        lowestSpadesCard = cardActor;
                    }
                }
            }
        }
        this.finishCardProecess(player, lowestSpadesCard);
    }

    private void playHighestCardSpades(Array<CardActor> playerCards, Player player) {
        CardActor highestSpadesCard = null;
        for (CardActor cardActor : playerCards) {
            if (cardActor.getCardSuit().isSpades()) {
                if (highestSpadesCard == null) {
                    highestSpadesCard = cardActor;
                } else {
                    if (cardActor.getCardName().ordinal() > highestSpadesCard.getCardName().ordinal()) {
                        highestSpadesCard = cardActor;
                    }
                }
            }
        }
        this.finishCardProecess(player, highestSpadesCard);
    }

    private boolean playerHasSpadesSuit(Array<CardActor> playerCards) {
        for (CardActor cardActor : playerCards) {
            if (cardActor.getCardSuit().isSpades()) {
                return true;
            }
        }
        return false;
    }

    private void playLowestCard(Array<CardActor> sameCardSuit, Player player) {
        CardActor lowestCard = this.getLowsetCard(sameCardSuit);
        this.finishCardProecess(player, lowestCard);
    }

    /**
     * The order matters: the card is recorded and mapped to its player before it moves, so the
     * winner lookup can find it. Removal from the hand is also done inside moveCardToTheTable, so
     * it runs twice.
     */
    private void finishCardProecess(Player player, CardActor lowestCard) {
        //check if sound enabled
        if (this.gameManager.getMute() == 1) {
            this.playCard.play();
        }
        this.addToHistoricalGame(lowestCard);
        this.playerCardsOnTheTable.put(lowestCard, player);
        this.moveCardToTheTable(lowestCard, player);
        player.removeCardFromPlayer(lowestCard);
        // Breaking spades happens once per hand: the flag, the sound and the banner fade run only
        // for the first spade played.
        if (!isSpadesPlayed) {
            if (lowestCard.getCardSuit().isSpades()) {
                //check if sound enable
                if (this.gameManager.getMute() == 1) {
                    this.spades.play();
                }
                isSpadesPlayed = true;
                this.spadesBroken.setVisible(true);
                this.spadesBroken.toFront();
                this.spadesBroken.setZIndex(99999999);
                spadesBroken.addAction(sequence(fadeIn(1.2f), fadeOut(0.8f)));
            }
        }
        // The counter is not changed here; it must reach 4 elsewhere for the round to end and the
        // next action to start.
        if (this.numberOfCardOnTheTable == 4) {
            this.round++;
            this.gameStatus = GameStatus.EXECUTING_OTHER_ACTION;
        }
    }

    /**
     * Blocks the calling thread for 300 ms before the cards slide to the winner's off-screen spot.
     */
    private void moveCardsToWinnerPlayerPosition(Player winnerPlayer) {
        if (winnerPlayer.getPlayerName().equals("Bottom")) {
            waitMillis(300);
            for (CardActor cardActor : cardsOnTheTable) {
                cardActor.addAction(moveTo(6,  -6, 0.75f));
            }
        } else if (winnerPlayer.getPlayerName().equals("Right")) {
            waitMillis(300);
            for (CardActor cardActor : cardsOnTheTable) {
                cardActor.addAction(moveTo(18,  10, 0.75f));
            }
        } else if (winnerPlayer.getPlayerName().equals("Top")) {
            waitMillis(300);
            for (CardActor cardActor : cardsOnTheTable) {
                cardActor.addAction(moveTo(6,  26, 0.75f));
            }
        } else if (winnerPlayer.getPlayerName().equals("Left")) {
            waitMillis(300);
            for (CardActor cardActor : cardsOnTheTable) {
                cardActor.addAction(moveTo(-6,  12, 0.75f));
            }
        }
    }

    /**
     * If any card is a spade, the highest spade decides; otherwise the highest card of the led
     * suit does. The array must hold at least four cards.
     */
    private CardActor findHighestCard(CardActor[] firstFourCard) {
        CardActor cardActor1 = firstFourCard[0];
        CardActor cardActor2 = firstFourCard[1];
        CardActor cardActor3 = firstFourCard[2];
        CardActor cardActor4 = firstFourCard[3];
        if (!cardActor1.getCardSuit().isSpades() && !cardActor2.getCardSuit().isSpades()
                && !cardActor3.getCardSuit().isSpades() && !cardActor4.getCardSuit().isSpades()) {
            //find highest based on cartSuit
            return this.findHighestCardBased(cardActor1.getCardSuit());
        } else {
            return this.findHighestCardBased(CardSuit.SPADES);
        }
    }

    /**
     * The trick needs exactly four cards on the table; the highest card found is mapped back to
     * its owner through playerCardsOnTheTable.
     */
    private Player findWinnerPlayerOfRound() {
        CardActor cardActor1 = this.cardsOnTheTable.get(0);
        CardActor cardActor2 = this.cardsOnTheTable.get(1);
        CardActor cardActor3 = this.cardsOnTheTable.get(2);
        CardActor cardActor4 = this.cardsOnTheTable.get(3);

        CardActor highestCard;
        if (!cardActor1.getCardSuit().isSpades() && !cardActor2.getCardSuit().isSpades()
                && !cardActor3.getCardSuit().isSpades() && !cardActor4.getCardSuit().isSpades()) {
            //find highest based on cartSuit
            highestCard = this.findHighestCardBased(cardActor1.getCardSuit());
        } else {
            highestCard = this.findHighestCardBased(CardSuit.SPADES);
        }
        return this.playerCardsOnTheTable.get(highestCard);
    }

    /**
     * The same rule as the four-card case, used to see who is winning after three cards.
     */
    private Player findWinnerPlayerOfRoundForThreeCards() {
        CardActor cardActor1 = this.cardsOnTheTable.get(0);
        CardActor cardActor2 = this.cardsOnTheTable.get(1);
        CardActor cardActor3 = this.cardsOnTheTable.get(2);

        CardActor highestCard;
        if (!cardActor1.getCardSuit().isSpades() && !cardActor2.getCardSuit().isSpades()
                && !cardActor3.getCardSuit().isSpades()) {
            //find highest based on cartSuit
            highestCard = this.findHighestCardBased(cardActor1.getCardSuit());
        } else {
            highestCard = this.findHighestCardBased(CardSuit.SPADES);
        }
        return this.playerCardsOnTheTable.get(highestCard);
    }

    private Image spadesBroken;
    private int totalBidForPlayers;
}
