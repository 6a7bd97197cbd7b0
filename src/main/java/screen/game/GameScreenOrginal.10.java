package screen.game;
import com.badlogic.gdx.utils.Array;
import config.CardSuit;
import entity.CardActor;
import entity.Player;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import transition.ScreenBaseAdapter;

/**
 * Card-play decisions for a seat playing the last card of a four-card trick, given the three cards
 * already on the table.
 */
public class GameScreenOrginal extends ScreenBaseAdapter {

    /**
     * Compared against 12 below: at 12 or more, the fourth seat stops ducking and tries to win the
     * trick.
     */
    private int totalBidForPlayers;
    /**
     * Compared against 10 below: past round 10, an unmet partner bid makes the fourth seat play to
     * win.
     */
    private int round = 0;
    /**
     * Maps each card on the table to the player who played it, so the winner of a trick can be
     * traced back to a seat.
     */
    private Map<CardActor, Player> playerCardsOnTheTable = new HashMap<>();
    /**
     * Cards in play order for the current trick; index 0 is the lead card, so its suit is the suit
     * to follow.
     */
    private Array<CardActor> cardsOnTheTable = new Array<>();

    // Plays the first card in the array that has the same suit and ranks above the given card.
    private void findClosestHigherCardBasedOnSuit(CardActor actor, Array<CardActor> array, Player player) {
        // Stays null when no higher card of that suit exists, and null is then handed on to
        // finishCardProecess as it stands.
        CardActor higherCard = null;
        Iterator<CardActor> iterator = array.iterator();
        while (iterator.hasNext()) {
            CardActor card = iterator.next();
            // Ordinal order of the card name is the rank order, so a greater ordinal means a
            // higher card. The first match in array order wins, which is the closest higher card
            // only if the array is sorted ascending.
            if (card.getCardSuit() == actor.getCardSuit()
                    && card.getCardName().ordinal() > actor.getCardName().ordinal()) {
                higherCard = card;
                break;
            }
        }
        finishCardProecess(player, higherCard);
    }

    /**
     * Callers must ensure three cards are already on the table; indices 0 to 2 are read without a
     * size check. The branches are keyed on whether this seat bid nil, the partner made nil, this
     * seat has made its bid, or this seat is still short of its bid.
     */
    private void playFourthCard(Player player) {
        CardActor firstCard = this.cardsOnTheTable.get(0);
        CardActor secondCard = this.cardsOnTheTable.get(1);
        CardActor thridCard = this.cardsOnTheTable.get(2);
        Player partnerPlayer = getPartnerPlayer(player);

        // Following suit is compulsory, so all choices in this branch come from cards of the led
        // suit only. The else branch covers a void in the led suit.
        if (playerHasSameCardSuit(firstCard, player)) {
            Array<CardActor> samePlayerCards = this.findAllCardSuit(firstCard.getCardSuit(), player);
            // This seat bid nil: it aims to play under the current winning card of the led suit
            // and avoid taking the trick.
            if (player.getBidNumber() == 0) {
                if (firstCard.getCardSuit().isSpades()) {
                    CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                    findTheClosestBelowCardOrClosestHigherCard(finalCard, samePlayerCards, player);
                } else {
                    // A spade played on a non-spade lead already wins the trick, so a nil bidder
                    // can safely shed its highest card of the led suit.
                    if (secondCard.getCardSuit().isSpades() || thridCard.getCardSuit().isSpades()) {
                        playHighestCard(samePlayerCards, player);
                    } else {
                        CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                        findTheClosestBelowCardOrClosestHigherCard(finalCard, samePlayerCards, player);
                    }
                }
            } else if (partnerPlayer.getBidNumber() == 0 && partnerPlayer.getBidCount() == partnerPlayer.getBidNumber()) {
                if (firstCard.getCardSuit().isSpades()) {
                    if (secondCard.getCardSuit().isSpades()) {
                        CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                        // Ordinal is compared without suit here; this holds because the lead is
                        // spades, so the winning spade can only match the second card if it is the
                        // second card.
                        if (finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                            // The second seat is the partner, so only a win by the partner's card
                            // needs to be overtaken to save the nil.
                            findClosestHigherCardOrLowestCard(secondCard, samePlayerCards, player);
                        } else {
                            playLowestCardSpades(samePlayerCards, player);
                        }
                    } else {
                        playLowestCardSpades(samePlayerCards, player);
                    }
                } else {
                    if (secondCard.getCardSuit() == firstCard.getCardSuit()) {
                        // A spade from the third seat already wins over the led suit, so this seat
                        // cannot win the trick and sheds its lowest card.
                        if (thridCard.getCardSuit().isSpades()) {
                            playLowestCard(samePlayerCards, player);
                        } else {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                            if (finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                                findClosestHigherCardOrLowestCard(secondCard, samePlayerCards, player);
                            } else {
                                playLowestCard(samePlayerCards, player);
                            }
                        }
                    } else {
                        playLowestCard(samePlayerCards, player);
                    }
                }
            } else if (player.getBidCount() >= player.getBidNumber()) {
                // With round over 10 and the partner short, or the table total at 12 or more,
                // further tricks are taken instead of dodged.
                if ((round > 10 && partnerPlayer.getBidCount() != partnerPlayer.getBidNumber()) || this.totalBidForPlayers >= 12) {
                    if (!firstCard.getCardSuit().isSpades() && !secondCard.getCardSuit().isSpades() && !thridCard.getCardSuit().isSpades()) {
                        CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                        // Both suit and rank are compared so that a same-rank card of another suit
                        // is not treated as the partner's winning card.
                        if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                            // The partner already wins the trick, so this seat plays low instead
                            // of overtaking it.
                            playLowestCard(samePlayerCards, player);
                        } else {
                            findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                        }
                    } else {
                        if (firstCard.getCardSuit().isSpades()) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                            if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                                playLowestCardSpades(samePlayerCards, player);
                            } else {
                                findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                            }
                        } else {
                            playLowestCard(samePlayerCards, player);
                        }
                    }
                } else {
                    // Otherwise this seat tries to avoid overtricks by playing under the current
                    // winner, or by discarding high when it cannot win anyway.
                    if (firstCard.getCardSuit().isSpades()) {
                        CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                        if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                            playHighestCard(samePlayerCards, player);
                        } else {
                            // If no spade below the winning spade is held, any spade played would
                            // win, so the highest one is used up instead.
                            if (checkIfThereCardLessThanPlayedSpadesCard(samePlayerCards, finalCard) != null) {
                                findTheClosestBelowCardOrClosestHigherCard(finalCard, samePlayerCards, player);
                            } else {
                                playHighestCard(samePlayerCards, player);
                            }
                        }
                    } else {
                        if (secondCard.getCardSuit().isSpades() || thridCard.getCardSuit().isSpades()) {
                            playHighestCard(samePlayerCards, player);
                        } else {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                            findTheClosestBelowCardOrClosestHigherCard(finalCard, samePlayerCards, player);
                        }
                    }
                }
            } else {
                // This seat is still short of its bid. The opponents' nil, if made so far, is
                // checked first, because breaking it can be worth more than the trick.
                Player bidNilPlayer = null;
                if (checkIfOtherTeamBidNil(player, partnerPlayer)) {
                    bidNilPlayer = findPlayerWhoBidNil(player, partnerPlayer);
                }
                // The nil counts as intact only while its bid number equals its trick count, which
                // is zero.
                if (bidNilPlayer != null && bidNilPlayer.getBidNumber() == bidNilPlayer.getBidCount()) {
                    CardActor firstPlayedCard = this.cardsOnTheTable.get(0);
                    CardActor secondPlayedCard = this.cardsOnTheTable.get(1);
                    CardActor thirdPlayedCard = this.cardsOnTheTable.get(2);
                    // Looks up which seat played each card, so that the nil bidder's card can be
                    // found among the three.
                    Player firstPlayer = this.playerCardsOnTheTable.get(firstPlayedCard);
                    Player secondPlayer = this.playerCardsOnTheTable.get(secondPlayedCard);
                    Player thirdPlayer = this.playerCardsOnTheTable.get(thirdPlayedCard);

                    // Player names serve as seat identity here; two players with equal names would
                    // be treated as the same seat.
                    if (firstPlayer.getPlayerName().equals(bidNilPlayer.getPlayerName())) {
                        if (firstPlayedCard.getCardSuit().isSpades()) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstPlayedCard, secondPlayedCard, thirdPlayedCard, CardSuit.SPADES);
                            // The nil bidder's own lead is winning, so playing low leaves the
                            // trick with them and breaks their nil.
                            if (finalCard.getCardName().ordinal() == firstPlayedCard.getCardName().ordinal()) {
                                playLowestCard(samePlayerCards, player);
                            } else {
                                if (secondPlayedCard.getCardSuit().isSpades() && secondPlayedCard.getCardName().ordinal() == finalCard.getCardName().ordinal()) {
                                    // The second seat is the partner. This reads whether the
                                    // partner has already gone over its bid before letting the
                                    // partner keep the trick.
                                    if (secondPlayer.getBidNumber() < secondPlayer.getBidCount()) {
                                        playLowestCard(samePlayerCards, player);
                                    } else {
                                        findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                    }
                                } else {
                                    findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                }
                            }
                        } else {
                            // A spade from the second seat beats the lead, so only a plain-suit
                            // trick is analysed here, and the spade case falls through to playing
                            // low.
                            if (!secondPlayedCard.getCardSuit().isSpades() && !firstPlayedCard.getCardSuit().isSpades()) {
                                CardActor finalCard = findHighestCardBasedOnSuit(firstPlayedCard, secondPlayedCard, thirdPlayedCard, firstPlayedCard.getCardSuit());
                                if (finalCard.getCardName().ordinal() == firstPlayedCard.getCardName().ordinal()) {
                                    playLowestCard(samePlayerCards, player);
                                } else {
                                    if (secondPlayedCard.getCardSuit() == firstPlayedCard.getCardSuit() && secondPlayedCard.getCardName().ordinal() == finalCard.getCardName().ordinal()) {
                                        if (secondPlayer.getBidCount() < secondPlayer.getBidNumber()) {
                                            playLowestCard(samePlayerCards, player);
                                        } else {
                                            findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                        }
                                    } else {
                                        findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                    }
                                }
                            } else {
                                playLowestCard(samePlayerCards, player);
                            }
                        }
                    } else {
                        // The nil bidder is not the leader, so the check is whether the third
                        // card, which is the nil bidder's seat when not the leader, is currently
                        // winning.
                        if (firstPlayedCard.getCardSuit() == CardSuit.SPADES) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstPlayedCard, secondPlayedCard, thirdPlayedCard, CardSuit.SPADES);
                            if (thirdPlayedCard.getCardSuit() == firstPlayedCard.getCardSuit()) {
                                // The nil bidder's spade is winning, so this seat ducks to let
                                // them take it.
                                if (finalCard.getCardName().ordinal() == thirdPlayedCard.getCardName().ordinal()) {
                                    playLowestCard(samePlayerCards, player);
                                } else {
                                    if (secondPlayedCard.getCardSuit() == finalCard.getCardSuit() && secondPlayedCard.getCardName().ordinal() == finalCard.getCardName().ordinal()) {
                                        if (secondPlayer.getBidCount() < secondPlayer.getBidNumber()) {
                                            playLowestCard(samePlayerCards, player);
                                        } else {
                                            findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                        }
                                    } else {
                                        findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                    }
                                }
                            } else {
                                if (secondPlayedCard.getCardSuit() == finalCard.getCardSuit() && secondPlayedCard.getCardName().ordinal() == finalCard.getCardName().ordinal()) {
                                    if (secondPlayer.getBidCount() < secondPlayer.getBidNumber()) {
                                        playLowestCard(samePlayerCards, player);
                                    } else {
                                        findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                    }
                                } else {
                                    findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                }
                            }
                        } else {
                            if (secondPlayedCard.getCardSuit() != CardSuit.SPADES && thirdPlayedCard.getCardSuit() != CardSuit.SPADES) {
                                CardActor finalCard = findHighestCardBasedOnSuit(firstPlayedCard, secondPlayedCard, thirdPlayedCard, firstPlayedCard.getCardSuit());
                                // Rank alone is compared; the enclosing condition has already
                                // ruled out spades from the second and third seats, though the
                                // third card may still be off-suit.
                                if (thirdPlayedCard.getCardName().ordinal() == finalCard.getCardName().ordinal()) {
                                    playLowestCard(samePlayerCards, player);
                                } else {
                                    if (secondPlayedCard.getCardSuit() == finalCard.getCardSuit() && secondPlayedCard.getCardName().ordinal() == finalCard.getCardName().ordinal()) {
                                        if (secondPlayer.getBidCount() < secondPlayer.getBidNumber()) {
                                            playLowestCard(samePlayerCards, player);
                                        } else {
                                            findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                        }
                                    } else {
                                        findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                                    }
                                }
                            } else {
                                playLowestCard(samePlayerCards, player);
                            }
                        }
                    }

                } else {
                    // No intact opposing nil. This seat takes the trick unless the partner is
                    // already winning and more partner tricks are not wanted.
                    if (firstCard.getCardSuit().isSpades()) {
                        CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                        if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()
                                && (partnerPlayer.getBidCount() <= partnerPlayer.getBidNumber() || this.totalBidForPlayers >= 12)) {
                            playLowestCardSpades(samePlayerCards, player);
                        } else {
                            findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                        }
                    } else {
                        if (secondCard.getCardSuit().isSpades() || thridCard.getCardSuit().isSpades()) {
                            playLowestCard(samePlayerCards, player);
                        } else {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                            if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()
                                    && partnerPlayer.getBidCount() != partnerPlayer.getBidNumber()) {
                                playLowestCard(samePlayerCards, player);
                            } else {
                                findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                            }
                        }
                    }
                }

            }
        } else {
            // Void in the led suit: any card may be played, so the choices now weigh trumping with
            // spades against discarding.
            Array<CardActor> playerCards = player.getPlayerCards();
            // A void nil bidder discards its highest card and trumps only with a spade below the
            // current winning spade.
            if (player.getBidNumber() == 0) {
                if (firstCard.getCardSuit().isSpades()) {
                    playHighestCard(playerCards, player);
                } else {
                    if (!secondCard.getCardSuit().isSpades() && !thridCard.getCardSuit().isSpades()) {
                        // Keeps spades for later and gets rid of the most dangerous high off-suit
                        // card while other suits remain.
                        if (playerHasMoreThanSpadesSuit(playerCards)) {
                            playHighestCardNotSpades(playerCards, player);
                        } else {
                            playHighestCard(playerCards, player);
                        }
                    } else {
                        if (playerHasSpadesSuit(playerCards)) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                            // Null when every held spade would beat the current winning spade; the
                            // code then throws off a high non-spade, or its lowest spade if it
                            // holds only spades.
                            CardActor spadesCard = checkIfThereCardLessThanPlayedSpadesCard(playerCards, finalCard);
                            if (spadesCard != null) {
                                finishCardProecess(player, spadesCard);
                            } else {
                                if (playerHasMoreThanSpadesSuit(playerCards)) {
                                    playHighestCardNotSpades(playerCards, player);
                                } else {
                                    playLowestCardSpades(playerCards, player);
                                }
                            }
                        } else {
                            playHighestCard(playerCards, player);
                        }

                    }
                }

            } else if (partnerPlayer.getBidNumber() == 0 && partnerPlayer.getBidCount() == partnerPlayer.getBidNumber()) {
                // Void seat covering a partner's nil: it trumps to win over the partner, or
                // discards low when the trick is already safe.
                if (firstCard.getCardSuit().isSpades()) {
                    playLowestCard(playerCards, player);
                } else {
                    if (secondCard.getCardSuit().isSpades()) {
                        if (playerHasSpadesSuit(playerCards)) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                            // The partner's spade is currently winning, so this seat needs a
                            // higher spade to take the trick from the nil.
                            if (finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                                CardActor spadesCard = checkIfThereCardGreaterThanPlayedSpadesCard(playerCards, finalCard);
                                if (spadesCard != null) {
                                    finishCardProecess(player, spadesCard);
                                } else {
                                    if (playerHasMoreThanSpadesSuit(playerCards)) {
                                        playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                    } else {
                                        playLowestCardSpades(playerCards, player);
                                    }
                                }
                            } else {
                                if (playerHasMoreThanSpadesSuit(playerCards)) {
                                    playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                } else {
                                    playLowestCardSpades(playerCards, player);
                                }
                            }
                        } else {
                            playLowestCard(playerCards, player);
                        }
                    } else {
                        if (thridCard.getCardSuit().isSpades()) {
                            if (playerHasMoreThanSpadesSuit(playerCards)) {
                                playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                            } else {
                                playLowestCardSpades(playerCards, player);
                            }
                        } else {
                            // The partner's card of the led suit beats the lead, so this seat
                            // trumps with its lowest spade to take the trick.
                            if (secondCard.getCardSuit() == firstCard.getCardSuit() && secondCard.getCardName().ordinal() > firstCard.getCardName().ordinal()) {
                                if (playerHasSpadesSuit(playerCards)) {
                                    playLowestCardSpades(playerCards, player);
                                } else {
                                    playLowestCard(playerCards, player);
                                }

                            } else {
                                if (playerHasMoreThanSpadesSuit(playerCards)) {
                                    playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                } else {
                                    playLowestCardSpades(playerCards, player);
                                }

                            }

                        }

                    }

                }
            } else if (player.getBidCount() >= player.getBidNumber()) {
                // Uses a strict less-than on the partner count, unlike the not-equal test in the
                // follow-suit branch, so only a partner still short of its bid counts here.
                if ((round > 10 && partnerPlayer.getBidCount() < partnerPlayer.getBidNumber()) || this.totalBidForPlayers >= 12) {
                    if (!firstCard.getCardSuit().isSpades() && !secondCard.getCardSuit().isSpades() && !thridCard.getCardSuit().isSpades()) {
                        if (secondCard.getCardSuit() == firstCard.getCardSuit()) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                            // The partner wins a plain-suit trick, so this seat discards low
                            // instead of trumping over it.
                            if (finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                                if (playerHasMoreThanSpadesSuit(playerCards)) {
                                    playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                } else {
                                    playLowestCardSpades(playerCards, player);
                                }
                            } else {
                                if (playerHasSpadesSuit(playerCards)) {
                                    playLowestCardSpades(playerCards, player);
                                } else {
                                    playLowestCard(playerCards, player);
                                }
                            }
                        } else {
                            if (playerHasSpadesSuit(playerCards)) {
                                playLowestCardSpades(playerCards, player);
                            } else {
                                playLowestCard(playerCards, player);
                            }
                        }
                    } else {
                        // A void seat on a spade lead has no spades, so no card it plays can win,
                        // and it sheds its lowest card.
                        if (firstCard.getCardSuit().isSpades()) {
                            playLowestCard(playerCards, player);
                        } else {
                            if (playerHasSpadesSuit(playerCards)) {
                                CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                                if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                                    if (playerHasMoreThanSpadesSuit(playerCards)) {
                                        playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                    } else {
                                        playLowestCardSpades(playerCards, player);
                                    }
                                } else {
                                    // Null when no held spade beats the current winner; the seat
                                    // then discards low instead of wasting a losing spade.
                                    CardActor spadesCard = checkIfThereCardGreaterThanPlayedSpadesCard(playerCards, finalCard);
                                    if (spadesCard != null) {
                                        finishCardProecess(player, spadesCard);
                                    } else {
                                        if (playerHasMoreThanSpadesSuit(playerCards)) {
                                            playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                        } else {
                                            playLowestCardSpades(playerCards, player);
                                        }
                                    }
                                }
                            } else {
                                playLowestCard(playerCards, player);
                            }
                        }
                    }
                } else {
                    // A made bid with no pressure to win: a void seat on a spade lead holds no
                    // spades and cannot win, so it sheds its highest card.
                    if (firstCard.getCardSuit().isSpades()) {
                        playHighestCard(playerCards, player);
                    } else {
                        if (!secondCard.getCardSuit().isSpades() && !thridCard.getCardSuit().isSpades()) {
                            if (playerHasMoreThanSpadesSuit(playerCards)) {
                                playHighestCardNotSpades(playerCards, player);
                            } else {
                                playLowestCardSpades(playerCards, player);
                            }
                        } else {
                            // Checks for a spade in hand, using whichever of the second or third
                            // card is a spade as the sample.
                            if (playerHasSameCardSuit(secondCard.getCardSuit() == CardSuit.SPADES ? secondCard : thridCard, player)) {
                                CardActor spadeCard;
                                if (secondCard.getCardSuit().isSpades() && thridCard.getCardSuit().isSpades()) {
                                    // When both of them are spades the higher one is the winner,
                                    // and only spades under it are safe to play.
                                    if (secondCard.getCardName().ordinal() > thridCard.getCardName().ordinal()) {
                                        spadeCard = checkIfThereCardLessThanPlayedSpadesCard(playerCards, secondCard);
                                    } else {
                                        spadeCard = checkIfThereCardLessThanPlayedSpadesCard(playerCards, thridCard);
                                    }
                                } else {
                                    if (secondCard.getCardSuit().isSpades()) {
                                        spadeCard = checkIfThereCardLessThanPlayedSpadesCard(playerCards, secondCard);
                                    } else {
                                        spadeCard = checkIfThereCardLessThanPlayedSpadesCard(playerCards, thridCard);
                                    }
                                }

                                // Null means every held spade would win the trick, so the seat
                                // discards instead if it can.
                                if (spadeCard != null) {
                                    finishCardProecess(player, spadeCard);
                                } else {
                                    if (playerHasMoreThanSpadesSuit(playerCards)) {
                                        playHighestCardNotSpades(playerCards, player);
                                    } else {
                                        playLowestCardSpades(playerCards, player);
                                    }
                                }
                            } else {
                                playHighestCard(playerCards, player);
                            }
                        }
                    }
                }
            } else {
                // Still short of its bid on a spade lead while void in spades: nothing it plays
                // can win, so it plays its lowest card.
                if (firstCard.getCardSuit().isSpades()) {
                    playLowestCard(playerCards, player);
                } else {
                    Player bidNilPlayer = null;
                    if (checkIfOtherTeamBidNil(player, partnerPlayer)) {
                        bidNilPlayer = findPlayerWhoBidNil(player, partnerPlayer);
                    }
                    if (bidNilPlayer != null && bidNilPlayer.getBidNumber() == bidNilPlayer.getBidCount()) {
                        // Reports which seat currently holds the trick among the three cards
                        // played.
                        Player firstPlayer = findWinnerPlayerOfRoundForThreeCards();
                        // Leaves the trick with the nil bidder so the nil breaks, or with the
                        // partner while the partner is short of its bid.
                        if (firstPlayer.getPlayerName().equals(bidNilPlayer.getPlayerName()) || (firstPlayer.getPlayerName().equals(partnerPlayer.getPlayerName()) && partnerPlayer.getBidNumber() != partnerPlayer.getBidCount())) {
                            if (playerHasMoreThanSpadesSuit(playerCards)) {
                                playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                            } else {
                                playLowestCardSpades(playerCards, player);
                            }
                        } else {
                            if (secondCard.getCardSuit().isSpades() || thridCard.getCardSuit().isSpades()) {
                                if (playerHasSpadesSuit(playerCards)) {
                                    CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                                    // Only trumps over the winning spade when it holds a higher
                                    // spade; a lower spade would be wasted.
                                    if (checkIfPlayerHasGreaterBasedOnSuit(playerCards, finalCard)) {
                                        // Plays the first spade above the winner in hand order.
                                        findClosestHigherCardBasedOnSuit(finalCard, playerCards, player);
                                    } else {
                                        playLowestCard(playerCards, player);
                                    }
                                } else {
                                    playLowestCard(playerCards, player);
                                }
                            } else {
                                if (playerHasSpadesSuit(playerCards)) {
                                    playLowestCardSpades(playerCards, player);
                                } else {
                                    playLowestCard(playerCards, player);
                                }
                            }
                        }
                    } else {
                        if (!secondCard.getCardSuit().isSpades() && !thridCard.getCardSuit().isSpades()) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                            // The partner's plain card is winning and acceptable, so this seat
                            // discards without trumping.
                            if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()
                                    && (partnerPlayer.getBidCount() <= partnerPlayer.getBidNumber() || this.totalBidForPlayers >= 12)) {
                                if (playerHasMoreThanSpadesSuit(playerCards)) {
                                    playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                } else {
                                    playLowestCardSpades(playerCards, player);
                                }
                            } else {
                                if (playerHasSpadesSuit(playerCards)) {
                                    playLowestCardSpades(playerCards, player);
                                } else {
                                    playLowestCard(playerCards, player);
                                }
                            }
                        } else {
                            if (playerHasSpadesSuit(playerCards)) {
                                CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                                // The partner's spade is winning while the partner is short of its
                                // bid, so this seat does not overtrump its partner.
                                if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()
                                        && partnerPlayer.getBidNumber() != partnerPlayer.getBidCount()) {
                                    if (playerHasMoreThanSpadesSuit(playerCards)) {
                                        playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                    } else {
                                        playLowestCardSpades(playerCards, player);
                                    }
                                } else {
                                    // Looks for a spade able to beat the current winning spade;
                                    // null sends the seat to a discard.
                                    CardActor spadeCard = checkIfThereCardGreaterThanPlayedSpadesCard(playerCards, finalCard);
                                    if (spadeCard != null) {
                                        finishCardProecess(player, spadeCard);
                                    } else {
                                        if (playerHasMoreThanSpadesSuit(playerCards)) {
                                            playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                        } else {
                                            playLowestCardSpades(playerCards, player);
                                        }
                                    }
                                }
                            } else {
                                playLowestCard(playerCards, player);
                            }
                        }
                    }

                }
            }
        }
    }
}
