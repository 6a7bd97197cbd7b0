/*
 * Tests the game screen end to end in a headless game started once for the class. Each test opens
 * a new game from the classic menu, acts inside run and onApp, and reads or writes the screen's
 * private fields by name through get, set and call. playUntil plays as the bottom seat until a
 * condition holds, while an optional TrickReferee checks each trick and each set of playable cards
 * against winningCard and the follow-suit rules. The nested Rules tests set up hands, tricks and
 * bids directly, then ask the screen's own methods for winners, bids, plays and scores; endHand
 * drives the screen's end-of-hand scoring.
 */
package screen.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.HeadlessGame.buttonAt;
import static support.HeadlessGame.click;
import static support.HeadlessGame.clickable;
import static support.HeadlessGame.get;
import static support.HeadlessGame.press;
import static support.HeadlessGame.set;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import common.GameManager;

import config.GameStatus;

import entity.CardActor;
import entity.Player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import screen.menu.OptionScreen;
import support.HeadlessGame;

/**
 * The game screen as a player meets it: started from the classic menu's icon, driven through its
 * buttons, its bid popup and clicks on the hand's cards.
 */
class GameScreenTest {

    /**
     * Indexed by seat: 0 top, 1 right, 2 bottom (your hand), 3 left; label field names are built
     * from these, e.g. "top" + "PlayerBid".
     */
    private static final String[] SEATS = {"top", "right", "bottom", "left"};

    /**
     * Shared by every test in the class, including the nested ones.
     */
    private static HeadlessGame headless;
    /**
     * Replaced before each test by the game newGame opens.
     */
    private GameScreenOrginal screen;

    @BeforeAll
    static void start() {
        headless = HeadlessGame.start();
    }

    @AfterAll
    static void stop() {
        headless.stop();
    }

    /** A new game from the classic menu's icon. */
    @BeforeEach
    void newGame() {
        // The point 240,200 on the menu's uiStage is where buttonAt finds the classic game icon.
        headless.showClassicMenu();
        Stage menu = get(headless.screen(), "uiStage");
        headless.run(() -> click(buttonAt(menu, 240, 200)));
        // The screen change is polled for, not checked at once, and the screen is cast only after
        // it has happened.
        headless.waitUntil("a game is shown", () -> headless.game.getScreen() instanceof GameScreenOrginal);
        screen = (GameScreenOrginal) headless.screen();
    }

    @Test
    void dealGivesEachSeatThirteenDistinctCardsAndSortsYourHand() {
        // The deal is known to be finished once the status reaches BIDDING.
        headless.waitUntil("the deal is done", () -> status() == GameStatus.BIDDING);
        headless.run(() -> {
            Set<String> all = new HashSet<>();
            for (Player player : players()) {
                assertEquals(13, player.getPlayerCards().size);
                for (CardActor card : player.getPlayerCards()) {
                    all.add(card.getCardSuit() + " " + card.getCardName());
                }
            }
            // Four hands of 13 give 52 strings only if no suit and name pair was dealt twice.
            assertEquals(52, all.size());
            Array<CardActor> hand = players().get(2).getPlayerCards();
            // Pairs of neighbours are compared: the suit ordinal must rise, or stay equal with a
            // rising rank ordinal, so two equal cards side by side would fail.
            for (int i = 1; i < hand.size; i++) {
                CardActor before = hand.get(i - 1), card = hand.get(i);
                int order = Integer.compare(before.getCardSuit().ordinal(), card.getCardSuit().ordinal());
                assertTrue(order < 0 || order == 0 && before.getCardName().ordinal() < card.getCardName().ordinal(),
                        "hand sorted by suit then rank at " + i);
            }
        });
    }

    @Test
    void computerSeatsBidAndYourBidComesFromThePopup() {
        // The field named "table" is the bid popup.
        Table popup = get(screen, "table");
        headless.waitUntil("the bid popup opens", popup::isVisible);
        headless.run(() -> {
            // Index 2 is the bottom seat, so the popup being open means you are asked to bid.
            assertEquals(2, (int) get(screen, "bidPlayerIndex"));
            // the popup's fourth cell is the bid 3
            press(popup.getChildren().get(3));
            assertEquals(3, players().get(2).getBidNumber());
            assertEquals("3", this.<Label>field("bottomPlayerBid").getText().toString());
            assertFalse(popup.isVisible());
        });
        // Bidding ends only after the computer seats bid, so each of their labels must now show
        // its stored bid.
        headless.waitUntil("bidding ends", () -> status() != GameStatus.BIDDING);
        headless.run(() -> {
            for (int seat : new int[]{0, 1, 3}) {
                assertEquals("" + players().get(seat).getBidNumber(),
                        this.<Label>field(SEATS[seat] + "PlayerBid").getText().toString(), SEATS[seat]);
            }
        });
    }

    @Test
    void onlyLegalCardsPlayAndTheTrickGoesToTheHighestSpadeElseTheLedSuit() {
        // The referee checks every poll; the assertions afterwards make sure it really saw your
        // turns and a judged trick, so the test cannot pass without checking anything.
        TrickReferee referee = new TrickReferee();
        playUntil(s -> (int) get(s, "round") >= 4, referee);
        assertTrue(referee.yourTurns > 0, "you were asked to play");
        assertTrue(referee.tricksChecked > 0, "a trick was judged");
    }

    @Test
    void lastRoundPopupShowsTheLastTrickOnlyOnYourTurn() {
        Table lastRound = get(screen, "lastRoundTable");
        // The button is looked up on the app side, at 20,160 on the screen's uiStage.
        ImageButton lastRoundButton = headless.onApp(() -> buttonAt(get(screen, "uiStage"), 20, 160));

        headless.waitUntil("the deal is done", () -> status() == GameStatus.BIDDING);
        headless.run(() -> {
            // While bidding, it is not your turn, so pressing the button must leave the popup
            // closed.
            press(lastRoundButton);
            assertFalse(lastRound.isVisible(), "closed off your turn");
        });

        // Playing on until round 1 and your turn guarantees that a trick has been recorded.
        playUntil(s -> (int) get(s, "round") >= 1 && yourTurn(), null);
        headless.run(() -> {
            press(lastRoundButton);
            assertTrue(lastRound.isVisible());
            // The trick recorded under the current round value is the one the popup shows.
            CardActor[] trick = this.<Map<Integer, CardActor[]>>field("lastRoundCardsOnTheTable").get(get(screen, "round"));
            // The shown images are compared by atlas region name against the cards' image names
            // with .png removed.
            assertEquals(trick[0].getImageName().replace(".png", ""), regionName(field("firstImage")));
            assertEquals(trick[3].getImageName().replace(".png", ""), regionName(field("fourthImage")));
            press(lastRoundButton);
            assertFalse(lastRound.isVisible());
        });
    }

    @Test
    void muteButtonFlipsTheStoredValueThatANewGameManagerReads() {
        Stage ui = get(screen, "uiStage");
        headless.run(() -> {
            // The value is read afresh from GameManager after each press.
            int before = GameManager.getInstance().getMute();
            press(buttonAt(ui, 450, 160));
            int after = GameManager.getInstance().getMute();
            assertNotEquals(before, after);
            // The mute value has only two states, 1 and 2, so two presses restore the start value.
            assertTrue(after == 1 || after == 2);
            press(buttonAt(ui, 450, 160));
            assertEquals(before, GameManager.getInstance().getMute());
        });
    }

    @Test
    void scoreSummaryOpensOnYourTurnWithTheTeamTotalsAndCloses() {
        ImageButton summary = get(screen, "scoreSummary");
        Table summaryTable = get(screen, "scoreSummaryTable");
        headless.waitUntil("the deal is done", () -> status() == GameStatus.BIDDING);
        headless.run(() -> {
            press(summary);
            assertFalse(summaryTable.isVisible(), "closed off your turn");
        });

        playUntil(s -> yourTurn(), null);
        headless.run(() -> {
            set(GameScreenOrginal.class, "finalFirstTeamBid", 120);
            set(GameScreenOrginal.class, "bagSecondTeam", 4);
            // The static totals were set to 120 and 4 just before, so the labels must show exactly
            // those numbers.
            press(summary);
            assertTrue(summaryTable.isVisible());
            assertEquals("120", this.<Label>field("usScoreSummary").getText().toString());
            assertEquals("4", this.<Label>field("themScoreBags").getText().toString());
            assertTrue(this.<Label>field("usScoreSummary").isVisible());
            press(summary);
            assertFalse(summaryTable.isVisible());
            assertFalse(this.<Label>field("usScoreSummary").isVisible());
        });
    }

    @Test
    void backAsksToLeaveNoStaysAndYesLeavesForTheClassicMenu() {
        playUntil(s -> yourTurn(), null);
        // a first spade shows the spades-broken banner over the middle of the table, where yes and no sit
        headless.run(() -> HeadlessGame.call(screen, "finishCardProecess", players().get(2), card("SPADES TWO")));
        // An empty action list means the banner's fade has finished.
        headless.waitUntil("the banner has faded", () -> this.<Actor>field("spadesBroken").getActions().size == 0);
        headless.run(() -> {
            press(field("back"));
            assertTrue(this.<Actor>field("exitImage").isVisible());
            for (String button : new String[]{"no", "yes"}) {
                Actor actor = field(button);
                // A hit test at each button's centre must land on the button or one of its
                // children, proving nothing covers it.
                Actor hit = this.<Stage>field("uiStage").hit(actor.getX() + actor.getWidth() / 2, actor.getY() + actor.getHeight() / 2, true);
                assertTrue(hit != null && hit.isDescendantOf(actor), button + " takes the touch");
            }
            press(field("no"));
            assertFalse(this.<Actor>field("exitImage").isVisible());
            assertFalse(this.<Actor>field("yes").isVisible());
            // Back is pressed again because no closed the dialog, and yes leads to the classic
            // menu.
            press(field("back"));
            press(field("yes"));
        });
        headless.waitUntil("the classic menu is shown", () -> headless.game.getScreen() instanceof OptionScreen);
    }

    @Test
    void endOfHandShowsTheResultAndContinueDealsTheNextHandOrEndsTheGameAt500() {
        TrickReferee referee = new TrickReferee();
        // The referee captures the final bids and the first bidder on the way to the result.
        playUntil(s -> status() == GameStatus.SHOW_TABLE_RESULT && this.<ImageButton>field("result").isVisible(), referee);
        int[] bids = referee.bidsAtTheEnd;
        headless.run(() -> {
            assertTrue(this.<Table>field("resultTable").isVisible());
            int[] tricks = new int[4];
            for (int seat = 0; seat < 4; seat++) {
                // A bid of 0 is shown as "Nil"; the bag is the tricks above the bid, never below
                // 0: bid 3 won 5 gives 2, bid 4 won 2 gives 0.
                String bid = bids[seat] == 0 ? "Nil" : "" + bids[seat];
                assertEquals(bid, this.<Label>field(SEATS[seat] + "Bid").getText().toString(), SEATS[seat]);
                tricks[seat] = Integer.parseInt(this.<Label>field(SEATS[seat] + "Won").getText().toString());
                assertEquals("" + Math.max(0, tricks[seat] - bids[seat]), this.<Label>field(SEATS[seat] + "Bag").getText().toString(), SEATS[seat]);
            }
            // The four won labels must add up to the 13 tricks of a hand.
            assertEquals(13, tricks[0] + tricks[1] + tricks[2] + tricks[3]);
            // Top and bottom (seats 0 and 2) form the "us" team.
            assertEquals("" + (tricks[0] + tricks[2]), this.<Label>field("usWon").getText().toString());
            int us = get(GameScreenOrginal.class, "finalFirstTeamBid");
            int them = get(GameScreenOrginal.class, "finalSecondTeamBid");
            // Some total must have moved from 0, or the scoring did not run.
            assertTrue(us != 0 || them != 0, "the totals changed");
            assertEquals("" + us, this.<Label>field("usTotal").getText().toString());
            assertEquals("" + them, this.<Label>field("themTotal").getText().toString());
        });

        // On a hand that does not end the game, result deals the next hand.
        headless.run(() -> press(field("result")));
        // A bidTurnCount of 1 marks the start of the new hand's bidding, before more seats bid.
        headless.waitUntil("the next hand's first bid", () -> status() == GameStatus.BIDDING && (int) get(screen, "bidTurnCount") == 1);
        headless.run(() -> {
            assertFalse(this.<Table>field("resultTable").isVisible());
            // The first bid passes one seat on, wrapping around: a first bidder of 3 is followed
            // by 0.
            assertEquals((referee.firstBidder + 1) % 4, (int) get(screen, "bidPlayerIndex"), "the next seat bids first");
            for (Player player : players()) {
                assertEquals(13, player.getPlayerCards().size);
            }
        });

        // a hand that takes a team past 500 ends the game
        endHand(new int[]{3, 3, 3, 3}, new int[]{4, 3, 3, 3}, 480, 0);
        // From 480, bids of 3 and 3 with tricks of 4 and 3 add 61 by the scoring in Rules, giving
        // 541; the won table replaces the result table and result returns to the classic menu.
        headless.run(() -> {
            assertTrue(this.<Table>field("resultWonTable").isVisible());
            assertFalse(this.<Table>field("resultTable").isVisible());
            press(field("result"));
        });
        headless.waitUntil("the classic menu is shown", () -> headless.game.getScreen() instanceof OptionScreen);
    }

    /** The rules the jobs rest on, asked of the running game's own methods. */
    @Nested
    class Rules {

        /**
         * Each row starts both teams at 100 and compares points gained: a made bid scores 10 per
         * bid trick plus 1 per extra trick, and each extra trick adds a bag.
         */
        @Test
        void scoresEachKindOfHand() {
            // bids and tricks of top, right, bottom, left; team bags before; points and bags each team gains
            assertScore(new int[]{3, 2, 4, 2}, new int[]{3, 3, 4, 3}, 0, 0, 70, 0, 42, 2);       // made exactly; over by 2
            // Us bid 9 and took 5, so they lose 90; them bid 6 and took 8, so they gain 62 and 2
            // bags.
            assertScore(new int[]{5, 3, 4, 3}, new int[]{2, 4, 3, 4}, 0, 0, -90, 0, 62, 2);      // under
            // Us bid 4 and took 7 for 43 and 3 bags; 8 plus 3 reaches 10, costing 100 and leaving
            // 1 bag, so the net is -57.
            assertScore(new int[]{2, 4, 2, 5}, new int[]{4, 4, 3, 2}, 8, 0, 43 - 100, 1 - 8, -90, 0); // ten bags cost 100
            // Top's Nil taken with no trick is worth 100, and bottom's 4 of 4 adds 40, making 140.
            assertScore(new int[]{0, 4, 4, 4}, new int[]{0, 5, 4, 4}, 0, 0, 140, 0, 81, 1);     // Nil made
            // Top's Nil with 1 trick costs 100; bottom's made 4 adds 40, and the Nil's trick adds
            // 1 and a bag: -59.
            assertScore(new int[]{0, 4, 4, 4}, new int[]{1, 4, 4, 4}, 0, 0, -59, 1, 80, 0);     // Nil failed, partner made
        }

        @Test
        void failedNilBesideAPartnerWhoMissesChargesTheNilAndTheMissedBid() {
            // Failed Nil -100, bottom's missed 12 -120, the Nil's trick +1 and a bag: -219.
            assertScore(new int[]{0, 4, 12, 4}, new int[]{1, 4, 4, 4}, 0, 0, -219, 1, 80, 0); // top's Nil
            // Failed Nil -100, top's missed 5 -50, the Nil's trick +1: -149 with 1 bag; them take
            // 10 on a bid of 8 for 82.
            assertScore(new int[]{5, 4, 0, 4}, new int[]{2, 6, 1, 4}, 0, 0, -149, 1, 82, 2); // bottom's Nil
            // Right's Nil took 2 and left missed 4: -100 - 40 + 2 = -138, with the 2 Nil tricks as
            // bags.
            assertScore(new int[]{4, 0, 4, 4}, new int[]{4, 2, 6, 1}, 0, 0, 82, 2, -138, 2); // right's Nil
            // Left's Nil took 1 and right missed 6: -100 - 60 + 1 = -159 with 1 bag.
            assertScore(new int[]{4, 6, 4, 0}, new int[]{4, 3, 5, 1}, 0, 0, 81, 1, -159, 1); // left's Nil
        }

        @Test
        void trickGoesToTheHighestSpadeElseTheHighestCardOfTheSuitLed() {
            headless.run(() -> {
                set(screen, "gameStatus", GameStatus.GAMEOVER);
                // Hearts are led; the club is off-suit and no spade is played, so right's HEARTS
                // KING wins.
                assertEquals(players().get(1), winnerOf("HEARTS FIVE", "HEARTS KING", "CLUB ONE", "HEARTS TWO"));
                // Bottom's SPADES TWO is the only spade, so it beats every heart.
                assertEquals(players().get(2), winnerOf("HEARTS FIVE", "HEARTS ONE", "SPADES TWO", "HEARTS KING"));
                // Two spades trump the diamond lead, and the higher one, bottom's queen, wins.
                assertEquals(players().get(2), winnerOf("DIAMON THREE", "SPADES FOUR", "SPADES QUEEN", "DIAMON ONE"));
            });
        }

        @Test
        void computerBidsCountHonoursSpadeLengthAndKeepASingletonKingOffNil() {
            headless.run(() -> {
                set(screen, "gameStatus", GameStatus.GAMEOVER);
                // aces, and a king in a suit of two to five
                assertEquals(3, bidFor("HEARTS ONE", "HEARTS TWO", "HEARTS THREE", "HEARTS FOUR", "HEARTS FIVE", "CLUB ONE", "CLUB TWO",
                        "CLUB THREE", "CLUB FOUR", "DIAMON KING", "DIAMON TWO", "DIAMON THREE", "DIAMON FOUR"));
                // a weak hand with four spades
                assertEquals(1, bidFor("SPADES TWO", "SPADES THREE", "SPADES FOUR", "SPADES FIVE", "HEARTS TWO", "HEARTS THREE",
                        "HEARTS FOUR", "HEARTS FIVE", "HEARTS SIX", "CLUB TWO", "CLUB THREE", "CLUB FOUR", "CLUB FIVE"));
                // no trick: Nil, unless a king stands alone in its suit
                assertEquals(0, bidFor("CLUB TWO", "CLUB THREE", "CLUB FOUR", "CLUB FIVE", "CLUB SIX", "CLUB SEVEN", "CLUB EIGHT",
                        "DIAMON TWO", "DIAMON THREE", "DIAMON FOUR", "DIAMON FIVE", "DIAMON SIX", "DIAMON SEVEN"));
                // The same weak hand as the Nil case, but with a lone HEARTS KING, bids 1.
                assertEquals(1, bidFor("CLUB TWO", "CLUB THREE", "CLUB FOUR", "CLUB FIVE", "CLUB SIX", "CLUB SEVEN", "HEARTS KING",
                        "DIAMON TWO", "DIAMON THREE", "DIAMON FOUR", "DIAMON FIVE", "DIAMON SIX", "DIAMON SEVEN"));
            });
        }

        @Test
        void yourPlayableCardsFollowTheSuitLedAndKeepSpadesBackUntilBroken() {
            headless.run(() -> {
                set(screen, "gameStatus", GameStatus.GAMEOVER);
                // Hearts are led and you hold a heart, so only that heart is playable.
                assertOffered("HEARTS TEN", false, new String[]{"HEARTS THREE", "CLUB FOUR", "SPADES FIVE"}, "HEARTS THREE");
                // With no heart in hand, every card, spades included, may follow.
                assertOffered("HEARTS TEN", false, new String[]{"CLUB FOUR", "SPADES FIVE"}, "CLUB FOUR", "SPADES FIVE");
                // When leading before spades are broken, spades are held back while another suit
                // remains.
                assertOffered(null, false, new String[]{"HEARTS THREE", "SPADES FIVE"}, "HEARTS THREE");
                // A hand of only spades may lead spades even before they are broken.
                assertOffered(null, false, new String[]{"SPADES FIVE", "SPADES NINE"}, "SPADES FIVE", "SPADES NINE");
                // Once spades are broken, a lead may be any card.
                assertOffered(null, true, new String[]{"HEARTS THREE", "SPADES FIVE"}, "HEARTS THREE", "SPADES FIVE");
            });
        }

        @Test
        void aBlindNilsTricksCountOnceAsItsTeamsBags() {
            // Left's bid of -1 is what this test treats as the blind Nil: right's 1 extra trick
            // plus left's 3 tricks must give 4 bags, not 7.
            endHand(new int[]{3, 2, 4, -1}, new int[]{3, 3, 4, 3}, 0, 0);
            headless.run(() -> assertEquals("4", GameScreenTest.this.<Label>field("themBags").getText().toString()));
        }

        @Test
        void computerCardChoicesFollowTheRealWinningCardAndThePartnersBid() {
            headless.run(() -> {
                set(screen, "gameStatus", GameStatus.GAMEOVER);
                set(screen, "totalBidForPlayers", 12);
                // top bid Nil and led a spade, right (left's partner) wins it while short of its bid: left plays low
                assertEquals("SPADES TWO", play(3, new int[]{0, 4, 4, 4}, new int[]{0, 1, 0, 1},
                        new String[]{"SPADES FIVE", "SPADES JACK", "SPADES SEVEN"}, "SPADES QUEEN", "SPADES TWO", "HEARTS THREE"));
                // bottom bid Nil and threw a club king on top's heart king: left, short of its bid, takes the trick
                assertEquals("HEARTS ONE", play(3, new int[]{4, 4, 0, 4}, new int[]{1, 1, 0, 1},
                        new String[]{"HEARTS KING", "HEARTS FIVE", "CLUB KING"}, "HEARTS ONE", "HEARTS TWO", "SPADES THREE"));
                // bottom trumped right's heart: left, void in hearts and pressed to win, overtrumps
                assertEquals("SPADES SIX", play(3, new int[]{4, 4, 4, 2}, new int[]{1, 1, 1, 2},
                        new String[]{"HEARTS FIVE", "HEARTS NINE", "SPADES FOUR"}, "SPADES SIX", "SPADES TWO", "CLUB THREE"));
                // top has made its bid but must win: it leads its ace
                assertEquals("CLUB ONE", play(0, new int[]{2, 4, 4, 3}, new int[]{2, 0, 0, 0},
                        new String[0], "HEARTS TWO", "HEARTS THREE", "CLUB ONE"));
            });
        }

        /**
         * Both totals start at 100 so gains and losses read as 100 plus the change; bags start at
         * the given counts.
         */
        private void assertScore(int[] bids, int[] tricks, int usBags, int themBags, int usPoints, int usBagChange, int themPoints, int themBagChange) {
            headless.run(() -> {
                set(GameScreenOrginal.class, "bagFirstTeam", usBags);
                set(GameScreenOrginal.class, "bagSecondTeam", themBags);
            });
            endHand(bids, tricks, 100, 100);
            headless.run(() -> {
                assertEquals(100 + usPoints, (int) get(GameScreenOrginal.class, "finalFirstTeamBid"), "us");
                assertEquals(usBags + usBagChange, (int) get(GameScreenOrginal.class, "bagFirstTeam"), "our bags");
                assertEquals(100 + themPoints, (int) get(GameScreenOrginal.class, "finalSecondTeamBid"), "them");
                assertEquals(themBags + themBagChange, (int) get(GameScreenOrginal.class, "bagSecondTeam"), "their bags");
            });
        }

        /** Lays the cards on the table, played by top, right, bottom, left in turn. */
        private Player winnerOf(String... trick) {
            // Top leads, so the trick's cards belong to seats 0, 1, 2 and 3 in order.
            lay(0, trick);
            return HeadlessGame.call(screen, "findWinnerPlayerOfRound");
        }

        /** The card a computer seat plays after the trick so far, as the first or the fourth card. */
        private String play(int seat, int[] bids, int[] tricks, String[] trick, String... hand) {
            // Bids and trick counts are stored for each seat, since the choice depends on the
            // partner's and opponents' progress.
            for (int i = 0; i < 4; i++) {
                players().get(i).setBidNumber(bids[i]);
                players().get(i).setBidCount(tricks[i]);
            }
            // The first seat is the one before the player, wrapped: seat 3 after 3 cards gives 4 %
            // 4 = top; seat 0 with none gives top as the player.
            Array<CardActor> table = lay(seat - trick.length + 4, trick);
            Player player = players().get(seat);
            player.setPlayerCards(cards(hand));
            set(screen, "numberOfCardOnTheTable", 0);
            // An empty trick means the seat leads; otherwise it plays as the fourth card.
            if (trick.length == 0) {
                HeadlessGame.call(screen, "playFirstCard", player, seat, 1);
            } else {
                HeadlessGame.call(screen, "playFourthCard", player);
            }
            // The chosen card is the one the screen adds last to the table.
            return table.peek().getCardSuit() + " " + table.peek().getCardName();
        }

        /** Lays the trick so far, its first card played by the given seat and the rest in turn. */
        private Array<CardActor> lay(int firstSeat, String... trick) {
            // The screen's own collections are cleared and filled, so its methods see exactly this
            // trick.
            Array<CardActor> table = field("cardsOnTheTable");
            Map<CardActor, Player> owners = field("playerCardsOnTheTable");
            table.clear();
            owners.clear();
            for (int i = 0; i < trick.length; i++) {
                table.add(card(trick[i]));
                // card returns the same CardActor instance each time, so this map key matches the
                // card put on the table.
                owners.put(card(trick[i]), players().get((firstSeat + i) % 4));
            }
            return table;
        }

        private int bidFor(String... hand) {
            // Top's hand is replaced, and its and bottom's bids and the running total are reset,
            // so every call starts from the same state.
            Player top = players().get(0);
            top.setPlayerCards(cards(hand));
            top.setBidNumber(0);
            players().get(2).setBidNumber(0);
            set(screen, "totalBidForPlayers", 0);
            return HeadlessGame.call(screen, "calculateBid", top);
        }

        private void assertOffered(String led, boolean spadesBroken, String[] hand, String... playable) {
            Array<CardActor> table = field("cardsOnTheTable");
            table.clear();
            if (led != null) {
                table.add(card(led));
            }
            players().get(2).setPlayerCards(cards(hand));
            set(screen, "isSpadesPlayed", spadesBroken);
            set(screen, "moveToNextPlayerIndex", 2);
            // moveToNextPlayerIndex 2 makes this call mark your hand's cards as clickable or
            // darkened.
            HeadlessGame.call(screen, "playCardWithBuisnessLogic", 0f);
            Set<CardActor> offered = new HashSet<>();
            for (String name : playable) {
                offered.add(card(name));
            }
            for (CardActor card : players().get(2).getPlayerCards()) {
                String name = card.getCardSuit() + " " + card.getCardName();
                // Each card must be clickable exactly when it is in the expected set, and darkened
                // exactly when it is not.
                assertEquals(offered.contains(card), clickable(card), name);
                boolean darkened = HeadlessGame.get(card, "playCardUnavailable");
                assertEquals(!offered.contains(card), darkened, name + " darkened");
            }
        }

        private Array<CardActor> cards(String... names) {
            Array<CardActor> cards = new Array<>();
            for (String name : names) {
                cards.add(card(name));
            }
            return cards;
        }
    }

    /**
     * Ends the hand through the screen's own end-of-hand path: the last trick's cards lie still on
     * the table and the screen shows the result.
     */
    private void endHand(int[] bids, int[] tricks, int usBefore, int themBefore) {
        // The first four cards of cardActorArray stand in for the last trick; clearing their
        // actions stops any running animation that would move them.
        headless.run(() -> {
            Array<CardActor> table = field("cardsOnTheTable");
            table.clear();
            for (int i = 0; i < 4; i++) {
                CardActor card = this.<Array<CardActor>>field("cardActorArray").get(i);
                card.clearActions();
                table.add(card);
                players().get(i).setBidNumber(bids[i]);
                players().get(i).setBidCount(tricks[i]);
            }
            set(GameScreenOrginal.class, "finalFirstTeamBid", usBefore);
            set(GameScreenOrginal.class, "finalSecondTeamBid", themBefore);
            set(screen, "lastRound", true);
            set(screen, "gameStatus", GameStatus.SHOW_TABLE_RESULT);
        });
        // The screen clears lastRound once it has scored the hand, so this is the signal that
        // scoring is done.
        headless.waitUntil("the hand is scored", () -> !(boolean) get(screen, "lastRound"));
    }

    /** Plays as you: bids 3 when asked, plays the first card offered; stops when asked to. */
    private void playUntil(Predicate<GameScreenOrginal> stop, TrickReferee referee) {
        Table popup = get(screen, "table");
        // Deadline of 60 seconds, after which the loop fails instead of hanging.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!headless.onApp(() -> {
            if (referee != null) {
                referee.watch();
            }
            if (stop.test(screen)) {
                return true;
            }
            // Each pass does at most one action: answer the bid popup with 3, or click your first
            // playable card.
            if (popup.isVisible()) {
                press(popup.getChildren().get(3));
            } else if (yourTurn()) {
                if (referee != null) {
                    referee.checkYourChoice();
                }
                for (CardActor card : players().get(2).getPlayerCards()) {
                    if (clickable(card)) {
                        click(card);
                        break;
                    }
                }
            }
            return false;
        })) {
            // The loop continues while the stop condition is false, failing once the deadline
            // passes.
            assertTrue(System.nanoTime() < end, "the game went on too long");
        }
    }

    /** Judges each trick it sees by the rules, and each choice offered to you. */
    private class TrickReferee {
        /**
         * Counts of your checked turns and judged tricks, read by the tests to prove checking took
         * place.
         */
        int yourTurns, tricksChecked;
        /**
         * Captured once per referee, when bidding is over, as the bids the result should show.
         */
        int[] bidsAtTheEnd;
        int firstBidder;
        /**
         * Set when a full trick lies on the table and cleared once the next lead confirms the
         * winner.
         */
        private Player expectedWinner;
        private int winnerTricksBefore;
        /**
         * Declared but not read by the referee's methods.
         */
        private final Map<Player, Integer> tricks = new HashMap<>();

        void watch() {
            // The first poll after the starting, waiting and bidding states holds the hand's final
            // bids.
            if (bidsAtTheEnd == null && !status().isBidding() && !status().isWaiting() && !status().isStarting()) {
                bidsAtTheEnd = new int[4];
                firstBidder = get(GameScreenOrginal.class, "firstPlayerBidIndex");
                for (int i = 0; i < 4; i++) {
                    bidsAtTheEnd[i] = players().get(i).getBidNumber();
                }
            }
            // After scoring the next hand is dealt and counts reset, so a pending winner would be
            // checked against wrong numbers.
            if (status().isShowTableResult() && !(boolean) get(screen, "lastRound")) {
                // scored: the next hand is dealt and the counts are back to 0
                expectedWinner = null;
                return;
            }
            Array<CardActor> table = field("cardsOnTheTable");
            Map<CardActor, Player> owners = field("playerCardsOnTheTable");
            // A full trick is judged by winningCard before it is cleared, and the winner's count
            // is saved.
            if (table.size == 4 && expectedWinner == null) {
                expectedWinner = owners.get(winningCard(table));
                winnerTricksBefore = expectedWinner.getBidCount();
            } else if (expectedWinner != null && table.size < 4) {
                // the trick has been taken
                assertEquals(winnerTricksBefore + 1, expectedWinner.getBidCount(), "the winner's trick count");
                // The label is checked except in SHOW_TABLE_RESULT, where the counts may already
                // have been reset.
                Label won = field(SEATS[expectedWinner.getPlayerIndex()] + "PlayerWon");
                if (status() != GameStatus.SHOW_TABLE_RESULT) {
                    assertEquals("" + expectedWinner.getBidCount(), won.getText().toString());
                }
                // The check repeats each poll until the next trick's first card lies down; then
                // that card must be the winner's, and the trick is counted.
                if (table.size > 0) {
                    assertSame(expectedWinner, owners.get(table.get(0)), "the winner leads next");
                    tricksChecked++;
                    expectedWinner = null;
                }
            }
        }

        /**
         * Builds the legal set from the rules and compares it with what the screen lets you click.
         */
        void checkYourChoice() {
            Array<CardActor> hand = players().get(2).getPlayerCards();
            Array<CardActor> table = field("cardsOnTheTable");
            Set<CardActor> legal = new HashSet<>();
            boolean holdsLedSuit = false, holdsOnlySpades = true;
            for (CardActor card : hand) {
                // Following suit is possible only when a card is led and you hold its suit.
                holdsLedSuit |= table.size > 0 && card.getCardSuit() == table.get(0).getCardSuit();
                holdsOnlySpades &= card.getCardSuit().isSpades();
            }
            for (CardActor card : hand) {
                // Following: any card when void, else only the led suit; leading: any card once
                // spades are broken or the hand is all spades, else only non-spades.
                if (table.size > 0 ? !holdsLedSuit || card.getCardSuit() == table.get(0).getCardSuit()
                        : (boolean) get(screen, "isSpadesPlayed") || holdsOnlySpades || !card.getCardSuit().isSpades()) {
                    legal.add(card);
                }
            }
            for (CardActor card : hand) {
                assertEquals(legal.contains(card), clickable(card), card.getCardSuit() + " " + card.getCardName());
            }
            yourTurns++;
        }
    }

    /** The highest spade, else the highest card of the suit led. */
    static CardActor winningCard(Array<CardActor> trick) {
        // The first card sets the led suit; a later card replaces it only by trumping a non-spade
        // or by outranking it in the same suit.
        CardActor best = trick.get(0);
        for (CardActor card : trick) {
            // For HEARTS FIVE, SPADES TWO, SPADES QUEEN, the two trumps the five, then the queen
            // beats the two.
            boolean trumps = card.getCardSuit().isSpades() && !best.getCardSuit().isSpades();
            boolean higher = card.getCardSuit() == best.getCardSuit() && card.getCardName().ordinal() > best.getCardName().ordinal();
            if (trumps || higher) {
                best = card;
            }
        }
        return best;
    }

    private static String regionName(Actor image) {
        com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable drawable =
                (com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) ((com.badlogic.gdx.scenes.scene2d.ui.Image) image).getDrawable();
        // The region name is compared by the callers against card image names with .png removed.
        return ((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) drawable.getRegion()).name;
    }

    private boolean yourTurn() {
        // The status alone is not enough: it must also offer you at least one clickable card.
        if (status() != GameStatus.MOVING_MAIN_PLAYER_CARD) {
            return false;
        }
        for (CardActor card : players().get(2).getPlayerCards()) {
            if (clickable(card)) {
                return true;
            }
        }
        return false;
    }

    private CardActor card(String name) {
        for (CardActor card : this.<Array<CardActor>>field("cardActorArray")) {
            // Cards are matched by their suit and name joined by a space, e.g. "HEARTS KING".
            if ((card.getCardSuit() + " " + card.getCardName()).equals(name)) {
                return card;
            }
        }
        // An unknown name fails the test at once with that name as the message.
        throw new AssertionError(name);
    }

    private GameStatus status() {
        return get(screen, "gameStatus");
    }

    private Array<Player> players() {
        return get(screen, "players");
    }

    /**
     * The caller's variable type fixes T; a wrong type shows up as a ClassCastException when the
     * value is used.
     */
    private <T> T field(String name) {
        return HeadlessGame.get(screen, name);
    }
}
