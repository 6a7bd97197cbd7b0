package screen.game;
import com.badlogic.gdx.utils.Array;
import config.CardSuit;
import entity.CardActor;
import entity.Player;

import java.util.HashMap;
import java.util.Map;

import transition.ScreenBaseAdapter;

public class GameScreenOrginal extends ScreenBaseAdapter {

    private int totalBidForPlayers;
    private int round = 0;
    private Array<CardActor> cardsOnTheTable = new Array<>();
    private Map<CardActor, Player> playerCardsOnTheTable = new HashMap<>();

    /**
     * Finds the highest table card of one suit.
     */
    private CardActor findHighestCardBased(CardSuit playedCard) {
        CardActor card = null;
        for (CardActor cards : cardsOnTheTable) {
            if (cards.getCardSuit() == playedCard) {
                if (card == null) {
                    card = cards;
                } else {
                    // Rank is compared by enum ordinal, so the order of the card name constants
                    // decides which card counts as higher. Only cards of the given suit count, and
                    // null comes back when no table card has it.
                    if (cards.getCardName().ordinal() > card.getCardName().ordinal()) {
                        card = cards;
                    }
                }
            }
        }
        return card;
    }

    /**
     * If the hand holds anything but spades, the highest non-spade goes; otherwise the lowest card
     * overall goes.
     */
    private void throwHighestCardNotSpadesOrLowestSpadesCard(Array<CardActor> cardsPlayer, Player player) {
        if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
            playHighestCardNotSpades(cardsPlayer, player);
        } else {
            finishCardProecess(player, getLowsetCard(cardsPlayer));
        }
    }


    /**
     * Expects a non-empty hand: get(0) is the starting candidate. When ordinals tie, the earlier
     * card is kept.
     */
    private void playHighestCard(Array<CardActor> cardsPlayer, Player player) {
        CardActor card = cardsPlayer.get(0);
        for (CardActor cards : cardsPlayer) {
            if (cards.getCardName().ordinal() > card.getCardName().ordinal()) {
                card = cards;
            }
        }
        finishCardProecess(player, card);
    }

    /**
     * Skips spades entirely. With a hand of only spades this passes null on, so callers check
     * playerHasMoreThanSpadesSuit first.
     */
    private void playHighestCardNotSpades(Array<CardActor> cardsPlayer, Player player) {
        CardActor card = null;
        for (CardActor cards : cardsPlayer) {
            if (cards.getCardSuit().isSpades()) {
                continue;
            }
            if (card == null) {
                card = cards;
            } else {
                if (cards.getCardName().ordinal() > card.getCardName().ordinal()) {
                    card = cards;
                }
            }
        }
        finishCardProecess(player, card);
    }


    /**
     * True as soon as one card is not a spade. An empty hand gives false.
     */
    private boolean playerHasMoreThanSpadesSuit(Array<CardActor> cardsPlayer) {
        for (CardActor card : cardsPlayer) {
            if (card.getCardSuit() != CardSuit.SPADES) {
                return true;
            }
        }
        return false;
    }

    private void throwHighestCard(Array<CardActor> cardsPlayer, Player player) {
        finishCardProecess(player, getHighestCard(cardsPlayer));
    }

    private void playCardToSupportPartner(CardActor cardPlayed, Array<CardActor> cardsPlayer, Player player) {
        CardActor card = getHighestCard(cardsPlayer);
        // With a single card the player has no choice, so the comparison is skipped. With more
        // cards, if the best card cannot beat the played one, the lowest is given up instead of
        // spending a higher one for nothing.
        if (cardsPlayer.size > 1) {
            if (card.getCardName().ordinal() < cardPlayed.getCardName().ordinal()) {
                card = getLowsetCard(cardsPlayer);
            }
        }
        finishCardProecess(player, card);
    }


    private void playBestHighestCardBasedOnSuit(CardActor cardPlayed, Array<CardActor> cardsPlayer, Player player) {
        CardActor card = getHighestCard(cardsPlayer);
        // A card is played high only when it beats the played card by at least two ranks. Example:
        // played ordinal 9 and best ordinal 10 gives 10 > 10, which is false, so the lowest card
        // goes instead. Best ordinal 11 gives 11 > 10, so the high card is played.
        if (card.getCardName().ordinal() > cardPlayed.getCardName().ordinal() + 1) {
            finishCardProecess(player, card);
        } else {
            finishCardProecess(player, getLowsetCard(cardsPlayer));
        }
    }

    /**
     * Prefers the closest card ranked under the played card, so the trick is lost by as little as
     * possible, and takes the nearest higher card only when no lower one exists.
     */
    private void findTheClosestBelowCardOrClosestHigherCard(CardActor cardPlayed, Array<CardActor> cardsPlayer, Player player) {
        int index = cardPlayed.getCardName().ordinal();
        int nextIntex = index - 1;
        CardActor nextCard = null;
        // Steps down one rank at a time from just below the played card, for up to 13 ranks, and
        // takes the first card whose rank ordinal matches. Example: played ordinal 9, hand
        // ordinals {3, 7} gives 7, because 8 is tried first and then 7. Suit is not checked here,
        // so callers pass cards of the led suit only.
        for (int i = 1; i <= 13; i++) {
            for (CardActor cards : cardsPlayer) {
                int index2 = cards.getCardName().ordinal();
                // A match is on rank ordinal alone. If several cards share that ordinal, the first
                // in hand order wins.
                if (index2 == nextIntex) {
                    nextCard = cards;
                    break;
                }
            }
            if (nextCard != null) {
                break;
            }
            nextIntex -= 1;
        }
        // Reached only when nothing ranks below the played card. The search then climbs from one
        // above it, so the smallest higher card is chosen. With an empty hand nextCard stays null
        // and null is handed on to finishCardProecess.
        if (nextCard == null) {
            nextIntex = cardPlayed.getCardName().ordinal() + 1;
            for (int i = 1; i <= 13; i++) {
                for (CardActor cards : cardsPlayer) {
                    int index2 = cards.getCardName().ordinal();
                    if (index2 == nextIntex) {
                        nextCard = cards;
                        break;
                    }
                }
                if (nextCard != null) {
                    break;
                }
                nextIntex += 1;
            }
        }
        finishCardProecess(player, nextCard);
    }

    /**
     * Collects the player's cards of one suit in hand order. The result is a new array, so
     * removing from it leaves the hand unchanged.
     */
    private Array<CardActor> findAllCardSuit(CardSuit cardSuit, Player player) {
        Array<CardActor> samesuitCard = new Array<>();
        for (CardActor cards : player.getPlayerCards()) {
            if (cards.getCardSuit() == cardSuit) {
                samesuitCard.add(cards);
            }
        }
        return samesuitCard;
    }

    /**
     * Compares suits only; rank is ignored.
     */
    private boolean playerHasSameCardSuit(CardActor cardPlayed, Player player) {
        boolean hasSameCardSuit = false;
        for (CardActor card : player.getPlayerCards()) {
            if (card.getCardSuit() == cardPlayed.getCardSuit()) {
                hasSameCardSuit = true;
                break;
            }
        }
        return hasSameCardSuit;
    }


    /**
     * Chooses the card for the third seat from the two cards already on the table. card was led
     * and card2 followed it. Suit, spades, the nil bids of this player and partner, bids met so
     * far, round and totalBidForPlayers steer the choice. Expects at least two cards on the table.
     */
    private void playThirdCard(Player player) {
        CardActor card = cardsOnTheTable.get(0);
        CardActor card2 = cardsOnTheTable.get(1);
        Player partner = getPartnerPlayer(player);
        if (playerHasSameCardSuit(card, player)) {
            // Following suit: every choice below is made from cards of the led suit only.
            Array<CardActor> samesuitCard = findAllCardSuit(card.getCardSuit(), player);
            // This player bid nil, so the aim is to stay under the highest card of the led suit.
            // When the second card trumped with a spade, following suit can no longer win, so the
            // highest card of the suit is shed safely.
            if (player.getBidNumber() == 0) {
                if (card.getCardSuit() == card2.getCardSuit()) {
                    if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                        findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                    } else {
                        findTheClosestBelowCardOrClosestHigherCard(card2, samesuitCard, player);
                    }
                } else {
                    if (card.getCardSuit().isSpades()) {
                        findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                    } else if (card2.getCardSuit().isSpades()) {
                        playHighestCard(samesuitCard, player);
                    } else {
                        findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                    }
                }
            } else {
                // Partner bid nil: try to take the trick over the led card, or dump low when the
                // partner's card is not the one at risk.
                if (partner.getBidNumber() == 0) {
                    if (card.getCardSuit() == card2.getCardSuit()) {
                        if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                            findClosestHigherCardOrLowestCard(card, samesuitCard, player);
                        } else {
                            playLowestCard(samesuitCard, player);
                        }
                    } else {
                        if (card.getCardSuit().isSpades()) {
                            findClosestHigherCardOrLowestCard(card, samesuitCard, player);
                        } else if (card2.getCardSuit().isSpades()) {
                            playLowestCard(samesuitCard, player);
                        } else {
                            findClosestHigherCardOrLowestCard(card, samesuitCard, player);
                        }
                    }

                } else {
                    // This player has already met the bid. Support the partner late in the game
                    // (round over 10 with the partner's bid unmet) or when team bids total 12 or
                    // more; otherwise duck like a nil player.
                    if (player.getBidCount() >= player.getBidNumber()) {
                        if ((round > 10 && partner.getBidCount() != partner.getBidNumber()) || totalBidForPlayers >= 12) {
                            if (card.getCardSuit() == card2.getCardSuit()) {
                                if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                                    playCardToSupportPartner(card, samesuitCard, player);
                                } else {
                                    playCardToSupportPartner(card2, samesuitCard, player);
                                }
                            } else {
                                if (card.getCardSuit().isSpades()) {
                                    playCardToSupportPartner(card, samesuitCard, player);
                                } else if (card2.getCardSuit().isSpades()) {
                                    playLowestCard(samesuitCard, player);
                                } else {
                                    playCardToSupportPartner(card, samesuitCard, player);
                                }
                            }
                        } else {
                            if (card.getCardSuit() == card2.getCardSuit()) {
                                if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                                    findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                                } else {
                                    findTheClosestBelowCardOrClosestHigherCard(card2, samesuitCard, player);
                                }
                            } else {
                                if (card.getCardSuit().isSpades()) {
                                    findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                                } else if (card2.getCardSuit().isSpades()) {
                                    playHighestCard(samesuitCard, player);
                                } else {
                                    findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                                }
                            }
                        }
                    } else {
                        // Bids not yet met, and an opponent bid nil: when that opponent played
                        // card2, try to push them to win the trick rather than taking it.
                        if (checkIfOtherTeamBidNil(player, partner)) {
                            Player otherTeamPlayer = findPlayerWhoBidNil(player, partner);
                            // Looks up who played card2. A card missing from the map gives null
                            // here.
                            Player whoPlayedCard = playerCardsOnTheTable.get(card2);

                            if (card.getCardSuit() == card2.getCardSuit()) {
                                if (otherTeamPlayer.getPlayerName().equals(whoPlayedCard.getPlayerName())) {
                                    if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                                        playCardToWinRoundForThirdPlayer(card, samesuitCard, player);
                                    } else if (round < 13) {
                                        // Before the last round, a card under the nil player's
                                        // card is thrown so the nil player stays on top and takes
                                        // the trick.
                                        if (checkIfthereCardLessThanPlayedCard(samesuitCard, card2)) {
                                            playLowestCard(samesuitCard, player);
                                        } else {
                                            playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                        }
                                    } else {

                                        playCardToWinRoundForThirdPlayer(card, samesuitCard, player);
                                    }
                                } else {
                                    if (card2.getCardName().ordinal() > card.getCardName().ordinal()) {
                                        findClosestHigherCardOrLowestCard(card2, samesuitCard, player);
                                    } else {
                                        findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                                    }
                                }
                            } else {
                                if (card.getCardSuit().isSpades()) {
                                    playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                } else if (card2.getCardSuit().isSpades()) {
                                    playLowestCard(samesuitCard, player);
                                } else {
                                    playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                }
                            }

                        } else {
                            if (card.getCardSuit() == card2.getCardSuit()) {
                                if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                                    playCardToWinRoundForThirdPlayer(card, samesuitCard, player);
                                } else {
                                    // Partner's bid is met and team bids total under 12, so this
                                    // player tries to win the trick.
                                    if (partner.getBidCount() >= partner.getBidNumber() && totalBidForPlayers < 12) {
                                        playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                    } else {
                                        CardActor high = getHighestCard(samesuitCard);
                                        // Holding only the card just above card2 as the top card,
                                        // it is kept and the lowest is played instead.
                                        if (high.getCardName().ordinal() == card2.getCardName().ordinal() + 1) {
                                            playLowestCard(samesuitCard, player);
                                        } else {
                                            playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                        }
                                    }
                                }
                            } else {
                                if (card.getCardSuit().isSpades()) {
                                    // A led spade that is already the highest spade left cannot be
                                    // beaten, so the lowest spade is thrown.
                                    if (checkIfCardIsHighestCard(card)) {
                                        playLowestCardSpades(samesuitCard, player);
                                    } else {
                                        playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                    }
                                } else if (card2.getCardSuit().isSpades()) {
                                    playLowestCard(samesuitCard, player);
                                } else {
                                    playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                }
                            }

                        }
                    }
                }
            }
        } else {
            // Cannot follow suit: the choice is made from the whole hand, including trumping with
            // spades.
            Array<CardActor> cardsPlayer = player.getPlayerCards();
            if (player.getBidNumber() == 0) {
                if (card.getCardSuit().isSpades()) {
                    playHighestCard(cardsPlayer, player);
                } else {
                    if (card2.getCardSuit().isSpades()) {
                        if (playerHasSameCardSuit(card2, player)) {
                            // Nil bidder over a spade trump: plays the closest spade below it, if
                            // there is one.
                            CardActor cardLess = checkIfThereCardLessThanPlayedSpadesCard(cardsPlayer, card2);
                            if (cardLess != null) {
                                finishCardProecess(player, cardLess);
                            } else {
                                if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                    playHighestCardNotSpades(cardsPlayer, player);
                                } else {
                                    playLowestCard(cardsPlayer, player);
                                }
                            }
                        } else {
                            playHighestCard(cardsPlayer, player);
                        }
                    } else {
                        if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                            playHighestCardNotSpades(cardsPlayer, player);
                        } else {
                            playLowestCard(cardsPlayer, player);
                        }
                    }
                }
            } else {
                if (partner.getBidNumber() == 0) {
                    if (card.getCardSuit().isSpades()) {
                        playLowestCard(cardsPlayer, player);
                    } else {
                        if (card2.getCardSuit().isSpades()) {
                            if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                // Partner bid nil and an opponent trumped: throw a low non-spade,
                                // so no spade is wasted on a trick that cannot help.
                                playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                            } else {
                                playLowestCard(cardsPlayer, player);
                            }
                        } else {
                            // Trumps with the lowest spade to take the trick away from the nil
                            // partner.
                            if (playerHasSpadesSuit(cardsPlayer)) {
                                playLowestCardSpades(cardsPlayer, player);
                            } else {
                                playLowestCard(cardsPlayer, player);
                            }
                        }
                    }

                } else {
                    if (player.getBidCount() >= player.getBidNumber()) {
                        if ((round > 10 && partner.getBidCount() < partner.getBidNumber()) || totalBidForPlayers >= 12) {
                            if (card.getCardSuit().isSpades()) {
                                playLowestCard(cardsPlayer, player);
                            } else {
                                if (card2.getCardSuit().isSpades()) {
                                    if (playerHasSameCardSuit(card2, player)) {
                                        // Over a spade trump, takes the nearest spade above it to
                                        // win the trick.
                                        CardActor cardLess = checkIfThereCardGreaterThanPlayedSpadesCard(cardsPlayer, card2);
                                        if (cardLess != null) {
                                            finishCardProecess(player, cardLess);
                                        } else {
                                            if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        }
                                    } else {
                                        playLowestCard(cardsPlayer, player);
                                    }
                                } else {
                                    if (card2.getCardSuit() == card.getCardSuit()) {
                                        if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                                            // The led card is already the top card and cannot be
                                            // beaten, so a low off-suit card is thrown rather than
                                            // a trump.
                                            if (checkIfCardIsHighestCard(card)) {
                                                if (playerHasMoreThanSpadesSuit(player.getPlayerCards())) {
                                                    playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                                } else {
                                                    playLowestCard(cardsPlayer, player);
                                                }
                                            } else {
                                                if (playerHasSpadesSuit(cardsPlayer)) {
                                                    playLowestCardSpades(cardsPlayer, player);
                                                } else {
                                                    playLowestCard(cardsPlayer, player);
                                                }
                                            }
                                        } else {
                                            if (playerHasSpadesSuit(cardsPlayer)) {
                                                playLowestCardSpades(cardsPlayer, player);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        }
                                    } else {
                                        if (playerHasSpadesSuit(cardsPlayer)) {
                                            playLowestCardSpades(cardsPlayer, player);
                                        } else {
                                            playLowestCard(cardsPlayer, player);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (card.getCardSuit().isSpades()) {
                                playHighestCard(cardsPlayer, player);
                            } else {
                                if (card2.getCardSuit().isSpades()) {
                                    if (playerHasSameCardSuit(card2, player)) {
                                        CardActor cardLess = checkIfThereCardLessThanPlayedSpadesCard(cardsPlayer, card2);
                                        if (cardLess != null) {
                                            finishCardProecess(player, cardLess);
                                        } else {
                                            if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                playHighestCardNotSpades(cardsPlayer, player);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        }
                                    } else {
                                        playHighestCard(cardsPlayer, player);
                                    }
                                } else {
                                    if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                        playHighestCardNotSpades(cardsPlayer, player);
                                    } else {
                                        playLowestCard(cardsPlayer, player);
                                    }

                                }
                            }
                        }
                    } else {
                        if (card.getCardSuit().isSpades()) {
                            playLowestCard(cardsPlayer, player);
                        } else {
                            if (checkIfOtherTeamBidNil(player, partner)) {

                                Player otherTeamPlayer = findPlayerWhoBidNil(player, partner);
                                Player whoPlayedCard = playerCardsOnTheTable.get(card2);

                                if (otherTeamPlayer.getPlayerName().equals(whoPlayedCard.getPlayerName())) {
                                    if (card2.getCardSuit() == card.getCardSuit()) {
                                        if (card2.getCardName().ordinal() > card.getCardName().ordinal()) {
                                            if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        } else {
                                            if (card.getCardSuit().isSpades()) {
                                                playLowestCard(cardsPlayer, player);
                                            } else {
                                                if (card2.getCardSuit().isSpades()) {
                                                    if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                        playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                                    } else {
                                                        playLowestCard(cardsPlayer, player);
                                                    }
                                                } else {
                                                    if (playerHasSpadesSuit(cardsPlayer)) {
                                                        playLowestCardSpades(cardsPlayer, player);
                                                    } else {
                                                        playLowestCard(cardsPlayer, player);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        if (card.getCardSuit().isSpades()) {
                                            playLowestCard(cardsPlayer, player);
                                        } else {
                                            if (card2.getCardSuit().isSpades()) {
                                                if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                    playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                                } else {
                                                    playLowestCard(cardsPlayer, player);
                                                }
                                            } else {
                                                if (playerHasSpadesSuit(cardsPlayer)) {
                                                    playLowestCardSpades(cardsPlayer, player);
                                                } else {
                                                    playLowestCard(cardsPlayer, player);
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    if (card.getCardSuit().isSpades()) {
                                        playLowestCard(cardsPlayer, player);
                                    } else if (card2.getCardSuit().isSpades()) {
                                        if (playerHasSpadesSuit(cardsPlayer)) {
                                            if (checkIfPlayerHasGreaterByOne(cardsPlayer, card2)) {
                                                playCardGreaterByOne(card2, cardsPlayer, player);
                                            } else if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                            } else {
                                                findClosestHigherCardOrLowestCard(card2, cardsPlayer, player);
                                            }
                                        } else {
                                            playLowestCard(cardsPlayer, player);
                                        }
                                    } else if (card.getCardSuit() == card2.getCardSuit()) {
                                        if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                                            if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        } else {
                                            // card2 is an ace, king or queen, so it is trumped
                                            // with the lowest spade instead of being let through.
                                            if (card2.getCardName().isOne() || card2.getCardName().isKing() || card2.getCardName().isQueen()) {
                                                if (playerHasSpadesSuit(cardsPlayer)) {
                                                    playLowestCardSpades(cardsPlayer, player);
                                                } else {
                                                    playLowestCard(cardsPlayer, player);
                                                }
                                            } else {
                                                if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                    playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                                } else {
                                                    playLowestCard(cardsPlayer, player);
                                                }
                                            }
                                        }
                                    } else {
                                        if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                            playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                        } else {
                                            playHighestCard(cardsPlayer, player);
                                        }
                                    }
                                }
                            } else {
                                if (card2.getCardSuit().isSpades()) {
                                    if (playerHasSameCardSuit(card2, player)) {
                                        CardActor cardLess = checkIfThereCardGreaterThanPlayedSpadesCard(cardsPlayer, card2);
                                        if (cardLess != null) {
                                            finishCardProecess(player, cardLess);
                                        } else {
                                            if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        }
                                    } else {
                                        playLowestCard(cardsPlayer, player);
                                    }
                                } else {
                                    if (card.getCardSuit() == card2.getCardSuit()) {
                                        // Finds which table card is highest in the led suit.
                                        // Because both cards share that suit here, the result is
                                        // never null.
                                        CardActor highestCard = findHighestCardBasedOnSuitTwoCard(card, card2, card.getCardSuit());
                                        if (highestCard.getCardName().ordinal() == card.getCardName().ordinal()) {
                                            // The led card is winning. Trump it with a low spade
                                            // unless it is the top card and spades can be saved.
                                            if (partner.getBidCount() < partner.getBidNumber() || totalBidForPlayers >= 12) {
                                                if (checkIfCardIsHighestCard(card)) {
                                                    if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                        playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                                    } else {
                                                        playLowestCard(cardsPlayer, player);
                                                    }
                                                } else {
                                                    if (playerHasSpadesSuit(cardsPlayer)) {
                                                        playLowestCardSpades(cardsPlayer, player);
                                                    } else {
                                                        playLowestCard(cardsPlayer, player);
                                                    }
                                                }
                                            } else {
                                                if (playerHasSpadesSuit(cardsPlayer)) {
                                                    playLowestCardSpades(cardsPlayer, player);
                                                } else {
                                                    playLowestCard(cardsPlayer, player);
                                                }
                                            }

                                        } else {
                                            if (playerHasSpadesSuit(cardsPlayer)) {
                                                playLowestCardSpades(cardsPlayer, player);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        }
                                    } else {
                                        if (checkIfCardIsHighestCard(card)) {
                                            if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
                                                playLowestCardNotInThisSuit(cardsPlayer, player, CardSuit.SPADES);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        } else {
                                            if (playerHasSpadesSuit(cardsPlayer)) {
                                                playLowestCardSpades(cardsPlayer, player);
                                            } else {
                                                playLowestCard(cardsPlayer, player);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }


                }
            }
        }
    }


    /**
     * Returns the higher of two cards in a suit; only cards of that suit count. A tie returns
     * card. When neither card has the suit, the result is null.
     */
    private CardActor findHighestCardBasedOnSuitTwoCard(CardActor card, CardActor card2, CardSuit card1suit) {
        boolean condition1 = false;
        CardActor card1 = null;
        if (card.getCardSuit() == card1suit) {
            card1 = card;
            condition1 = true;
        }
        boolean condition2 = false;
        if (card2.getCardSuit() == card1suit) {
            condition2 = true;
        }

        if (condition2) {
            if (condition1) {
                if (card2.getCardName().ordinal() > card1.getCardName().ordinal()) {
                    return card2;
                } else {
                    return card1;
                }
            } else {
                return card2;
            }
        } else {
            return card1;
        }
    }


    /**
     * Nearest spade strictly below the played card, searching downward rank by rank for up to 13
     * steps. Non-spades are skipped, and null means there is none.
     */
    private CardActor checkIfThereCardLessThanPlayedSpadesCard(Array<CardActor> cardsPlayer, CardActor cardPlayed) {
        CardActor nextCard = null;
        int index = cardPlayed.getCardName().ordinal();
        int nextIntex = index - 1;
        for (int i = 1; i <= 13; i++) {
            for (CardActor cards : cardsPlayer) {
                if (!cards.getCardSuit().isSpades()) {
                    continue;
                }
                int index2 = cards.getCardName().ordinal();
                if (index2 == nextIntex) {
                    nextCard = cards;
                    break;
                }
            }
            if (nextCard != null) {
                break;
            }
            nextIntex -= 1;
        }
        return nextCard;
    }

    /**
     * The mirror of the search above: the nearest spade strictly above the played card, or null if
     * there is none.
     */
    private CardActor checkIfThereCardGreaterThanPlayedSpadesCard(Array<CardActor> cardsPlayer, CardActor cardPlayed) {
        CardActor nextCard = null;
        int index = cardPlayed.getCardName().ordinal();
        int nextIntex = index + 1;
        for (int i = 1; i <= 13; i++) {
            for (CardActor cards : cardsPlayer) {
                if (!cards.getCardSuit().isSpades()) {
                    continue;
                }
                int index2 = cards.getCardName().ordinal();
                if (index2 == nextIntex) {
                    nextCard = cards;
                    break;
                }
            }
            if (nextCard != null) {
                break;
            }
            nextIntex += 1;
        }
        return nextCard;
    }

    /**
     * An ace goes straight out. Otherwise the best card is played only if it beats cardPlayed and
     * is the top card still out; in every other case the lowest card is played.
     */
    private void playCardToWinRoundForThirdPlayer(CardActor cardPlayed, Array<CardActor> cardsPlayer, Player player) {
        CardActor highCardPlayerHas = getHighestCard(cardsPlayer);
        if (highCardPlayerHas.getCardName().isOne()) {
            finishCardProecess(player, highCardPlayerHas);
        } else {
            if (highCardPlayerHas.getCardName().ordinal() > cardPlayed.getCardName().ordinal()) {
                if (checkIfCardIsHighestCard(highCardPlayerHas)) {
                    finishCardProecess(player, highCardPlayerHas);
                } else {
                    playLowestCard(cardsPlayer, player);
                }
            } else {
                playLowestCard(cardsPlayer, player);
            }
        }
    }

    /**
     * Searches upward from one rank above the played card and takes the first card found. With
     * nothing higher, the lowest card is played. Example: played ordinal 5, hand {2, 8} gives 8;
     * hand {2, 4} gives 2.
     */
    private void findClosestHigherCardOrLowestCard(CardActor cardPlayed, Array<CardActor> cardsPlayer, Player player) {
        CardActor nextCard = null;
        int index = cardPlayed.getCardName().ordinal();
        int nextIntex = index + 1;
        for (int i = 1; i <= 13; i++) {
            for (CardActor cards : cardsPlayer) {
                int index2 = cards.getCardName().ordinal();
                if (index2 == nextIntex) {
                    nextCard = cards;
                    break;
                }
            }
            if (nextCard != null) {
                break;
            }
            nextIntex += 1;
        }
        if (nextCard == null) {
            nextCard = getLowsetCard(cardsPlayer);
        }
        finishCardProecess(player, nextCard);
    }

}
