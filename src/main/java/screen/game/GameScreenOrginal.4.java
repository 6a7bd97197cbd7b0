package screen.game;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import common.GameManager;
import config.GameStatus;
import entity.CardActor;
import entity.Player;

import java.util.HashMap;
import java.util.Map;

import transition.ScreenBaseAdapter;

/**
 * Screen for one table of four players, seated by index 0 top, 1 right, 2 bottom and 3 left, as
 * the won-count labels are updated. Player 2 is the one who bids through the popup.
 */
public class GameScreenOrginal extends ScreenBaseAdapter {
    private GameManager gameManager;

    // Objects
    private Stage uiStage;
    private TextureAtlas backgroundAtlas;
    private Array<Player> players;
    private Table table = null;
    private Sound clickButton;

    /**
     * Drives update(): STARTING deals cards up, WAITING switches to BIDDING once the bottom
     * player's last card stops animating, then PLAYING, EXECUTING_OTHER_ACTION after a trick and
     * SHOW_TABLE_RESULT after the thirteenth trick.
     */
    private GameStatus gameStatus = GameStatus.STARTING;

    /**
     * Set elsewhere while the bid popup is waiting for the bottom player. Every bid button clears
     * it and resets bidTimer together with it.
     */
    private boolean mainPlayerBid;
    private float bidTimer = 0;

    private int round = 0;

    private int moveToNextPlayerIndex;

    private Array<CardActor> cardsOnTheTable = new Array<>();
    private Map<CardActor, Player> playerCardsOnTheTable = new HashMap<>();
    /**
     * Reset to 0 whenever cardsOnTheTable is cleared, so the two stay in step.
     */
    private int numberOfCardOnTheTable;

    private float moveCardTimer = 0;

    /**
     * Keyed by trick number. Round 13 is never stored, because the last trick goes to the result
     * screen instead.
     */
    private Map<Integer, CardActor[]> lastRoundCardsOnTheTable = new HashMap<>();
    private Map<Integer, Integer> roundFirstCardForThePlayer = new HashMap<>(); // round,index
    private Map<Integer, Integer> winnerPlayerMap = new HashMap<>(); // round,index

    /**
     * Only the bottom player's bids 1 to 13 are added here. A nil bid adds nothing.
     */
    private int totalBidForPlayers;
    private Label leftPlayerWon = null;
    private Label topPlayerWon = null;
    private Label rightPlayerWon = null;
    private Label bottomPlayerBid = null;
    private Label bottomPlayerWon = null;
    /**
     * Each of the three index fields is drawn once when the screen is built, with both ends
     * included (0 to 17). They are what winnerPlayerMap stores for the matching seat.
     */
    private int leftPlayerIndex = MathUtils.random(0, 17);
    private int topPlayerIndex = MathUtils.random(0, 17);
    private int rightPlayerIndex = MathUtils.random(0, 17);
    private boolean lastRound;
    /**
     * Static, so the count outlives this screen instance and is shared by every instance.
     */
    private static int roundNumber;

    ImageButton result = null;

/**
 * Builds the hidden bid popup with nil and bids 1 to 13, four buttons to a row. It must run after
 * backgroundAtlas, players, bottomPlayerBid, clickButton and uiStage are set, because the
 * listeners read them when clicked.
 */
private void createPopupsGame() {
    table = new Table();
    table.pad(5);
    table.setFillParent(false);
    table.center();
    table.setBounds(65F, 177.77777F, 350F, 445F);

    TextureAtlas.AtlasRegion textureAtlasRegion = backgroundAtlas.findRegion("bidPopup");

// Create a TextureRegionDrawable from the AtlasRegion
    TextureRegionDrawable drawable = new TextureRegionDrawable(textureAtlasRegion);

// Set the drawable as the background for the Table
    table.setBackground(drawable);

    TextureAtlas.AtlasRegion bidNil = backgroundAtlas.findRegion("nil");
    TextureRegionDrawable bidNilDrawable = new TextureRegionDrawable(bidNil);
    ImageButton bidNilButton = new ImageButton(bidNilDrawable);

    TextureAtlas.AtlasRegion bid1 = backgroundAtlas.findRegion("1");
    TextureRegionDrawable bid1Drawable = new TextureRegionDrawable(bid1);
    ImageButton bid1Button = new ImageButton(bid1Drawable);

    TextureAtlas.AtlasRegion bid2 = backgroundAtlas.findRegion("2");
    TextureRegionDrawable bid2Drawable = new TextureRegionDrawable(bid2);
    ImageButton bid2Button = new ImageButton(bid2Drawable);


    TextureAtlas.AtlasRegion bid3 = backgroundAtlas.findRegion("3");
    TextureRegionDrawable bid3Drawable = new TextureRegionDrawable(bid3);
    ImageButton bid3Button = new ImageButton(bid3Drawable);

    TextureAtlas.AtlasRegion bid4 = backgroundAtlas.findRegion("4");
    TextureRegionDrawable bid4Drawable = new TextureRegionDrawable(bid4);
    ImageButton bid4Button = new ImageButton(bid4Drawable);

    TextureAtlas.AtlasRegion bid5 = backgroundAtlas.findRegion("5");
    TextureRegionDrawable bid5Drawable = new TextureRegionDrawable(bid5);
    ImageButton bid5Button = new ImageButton(bid5Drawable);

    TextureAtlas.AtlasRegion bid6 = backgroundAtlas.findRegion("6");
    TextureRegionDrawable bid6Drawable = new TextureRegionDrawable(bid6);
    ImageButton bid6Button = new ImageButton(bid6Drawable);

    TextureAtlas.AtlasRegion bid7 = backgroundAtlas.findRegion("7");
    TextureRegionDrawable bid7Drawable = new TextureRegionDrawable(bid7);
    ImageButton bid7Button = new ImageButton(bid7Drawable);

    TextureAtlas.AtlasRegion bid8 = backgroundAtlas.findRegion("8");
    TextureRegionDrawable bid8Drawable = new TextureRegionDrawable(bid8);
    ImageButton bid8Button = new ImageButton(bid8Drawable);

    TextureAtlas.AtlasRegion bid9 = backgroundAtlas.findRegion("9");
    TextureRegionDrawable bid9Drawable = new TextureRegionDrawable(bid9);
    ImageButton bid9Button = new ImageButton(bid9Drawable);

    TextureAtlas.AtlasRegion bid10 = backgroundAtlas.findRegion("10");
    TextureRegionDrawable bid10Drawable = new TextureRegionDrawable(bid10);
    ImageButton bid10Button = new ImageButton(bid10Drawable);

    TextureAtlas.AtlasRegion bid11 = backgroundAtlas.findRegion("11");
    TextureRegionDrawable bid11Drawable = new TextureRegionDrawable(bid11);
    ImageButton bid11Button = new ImageButton(bid11Drawable);

    TextureAtlas.AtlasRegion bid12 = backgroundAtlas.findRegion("12");
    TextureRegionDrawable bid12Drawable = new TextureRegionDrawable(bid12);
    ImageButton bid12Button = new ImageButton(bid12Drawable);

    TextureAtlas.AtlasRegion bid13 = backgroundAtlas.findRegion("13");
    TextureRegionDrawable bid13Drawable = new TextureRegionDrawable(bid13);
    ImageButton bid13Button = new ImageButton(bid13Drawable);

    // Every button repeats the same steps: hide the popup, end the bottom player's bid, record the
    // number and play the click unless muted. Nil records 0 and leaves totalBidForPlayers alone.
    bidNilButton.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(0);
            bottomPlayerBid.setText("0");
            // A mute value of 1 means sound is on here. Any other value keeps the click silent.
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }

        }
    });

    bid1Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(1);
            bottomPlayerBid.setText("1");
            totalBidForPlayers += 1;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid2Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(2);
            bottomPlayerBid.setText("2");
            totalBidForPlayers += 2;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid3Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(3);
            bottomPlayerBid.setText("3");
            totalBidForPlayers += 3;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid4Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(4);
            bottomPlayerBid.setText("4");
            totalBidForPlayers += 4;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid5Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(5);
            bottomPlayerBid.setText("5");
            totalBidForPlayers += 5;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid6Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(6);
            bottomPlayerBid.setText("6");
            totalBidForPlayers += 6;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid7Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(7);
            bottomPlayerBid.setText("7");
            totalBidForPlayers += 7;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid8Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(8);
            bottomPlayerBid.setText("8");
            totalBidForPlayers += 8;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid9Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(9);
            bottomPlayerBid.setText("9");
            totalBidForPlayers += 9;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid10Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(10);
            bottomPlayerBid.setText("10");
            totalBidForPlayers += 10;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid11Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(11);
            bottomPlayerBid.setText("11");
            totalBidForPlayers += 11;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid12Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(12);
            bottomPlayerBid.setText("12");
            totalBidForPlayers += 12;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    bid13Button.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(13);
            bottomPlayerBid.setText("13");
            totalBidForPlayers += 13;
            if (gameManager.getMute() == 1) {
                clickButton.play();
            }
        }
    });

    // row() after every fourth cell gives rows nil-3, 4-7 and 8-11, with 12 and 13 on the last
    // row.
    table.add(bidNilButton);
    table.add(bid1Button);
    table.add(bid2Button);
    table.add(bid3Button).row();
    table.add(bid4Button);
    table.add(bid5Button);
    table.add(bid6Button);
    table.add(bid7Button).row();
    table.add(bid8Button);
    table.add(bid9Button);
    table.add(bid10Button);
    table.add(bid11Button).row();
    table.add(bid12Button);
    table.add(bid13Button);

    // It starts hidden, so bidding only begins when other code shows it.
    table.setVisible(false);
    uiStage.addActor(table);
}

    /*--------------------------------------------------------
     *
     *
     *            GAME LOGIC
     *
     *
     *--------------------------------------------------------
     */

    private void update(float delta) {
        // Re-hides the result button on every STARTING frame, so a result from the previous hand
        // never stays up.
        if (gameStatus.isStarting()) {
            result.setVisible(false);
            moveCardToUp();
        }

        // Get(12) assumes the bottom player holds a full 13-card hand. The last card's animation
        // has to finish before bidding opens.
        if (gameStatus.isWaiting() && players.get(2).getPlayerCards().get(12).getActions().size <= 0) {
            gameStatus = GameStatus.BIDDING;
        }

        if (gameStatus.isBidding()) {
            bidPlayer(delta);
        }

        if (gameStatus.isPlaying()) {
            startGameLogic(delta);
        }

        if (gameStatus.isExecutingOtherAction()) {
            moveCardsAndResetRound(delta);
        }

        if (gameStatus.isShowTableResult()) {

            // The result is built once. lastRound is cleared straight after it, so later
            // SHOW_TABLE_RESULT frames do nothing.
            if (lastRound) {
                // Waits until the fourth table card has finished moving to the winner.
                if (cardsOnTheTable.get(3).getActions().size > 0) {
                    return;
                }
                disablePlayerBidsAndWons();
                lastRound = false;
                calculateRoundBidsAndBags();
                result.setVisible(true);

                numberOfCardOnTheTable = 0;
                cardsOnTheTable.clear();
                // shrink() trims the cleared array's backing storage down to size 0.
                cardsOnTheTable.shrink();
                playerCardsOnTheTable.clear();
            }
        }
    }

    /**
     * Runs each frame after a trick is complete. Once the fourth card stops moving, it scores the
     * trick and either ends the hand or hands the lead to the winner.
     */
    private void moveCardsAndResetRound(float delta) {
        // check if last card still has actions
        if (cardsOnTheTable.get(3).getActions().size > 0) {
            return;
        }

        moveCardTimer = moveCardTimer + delta;
        // moveCardTimer goes back to 0 only when play resumes. After 2 seconds in this state
        // without a reset, the method does nothing more.
        if (moveCardTimer > 2) {
            return;
        }

        // Scores only full tricks. With fewer cards it just returns and tries again next frame.
        if (cardsOnTheTable.size == 4) {
            // find winner of cards
            Player winnerPlayerOfRound = findWinnerPlayerOfRound();

            // The bid count here is tricks won. It is incremented before the label shows it, so
            // the first trick shows "1".
            winnerPlayerOfRound.setBidCount(winnerPlayerOfRound.getBidCount() + 1);
            // show incremented won count to player
            switch (winnerPlayerOfRound.getPlayerIndex()) {
                case 0:
                    topPlayerWon.setText("" + winnerPlayerOfRound.getBidCount());
                    break;
                case 1:
                    rightPlayerWon.setText("" + winnerPlayerOfRound.getBidCount());
                    break;

                case 2:
                    bottomPlayerWon.setText("" + winnerPlayerOfRound.getBidCount());
                    break;
                case 3:
                    leftPlayerWon.setText("" + winnerPlayerOfRound.getBidCount());
                    break;
            }

            waitMillis(75);

            // move player cards on the table
            moveCardsToWinnerPlayerPosition(winnerPlayerOfRound);

            /*---------- Move cards End ----------*/

            // check if its last round
            if (round == 13) {
                resetDefaultPlayers();
                gameStatus = GameStatus.SHOW_TABLE_RESULT;
                lastRound = true;
                roundNumber++;
            } else {
                // save last round table cards
                CardActor[] cardsOnTheTable = new CardActor[4];
                for (int i = 0; i < this.cardsOnTheTable.size; i++) {
                    cardsOnTheTable[i] = this.cardsOnTheTable.get(i);
                }
                lastRoundCardsOnTheTable.put(round, cardsOnTheTable);
                // starter first card player index
                Player firstCardPlayer = playerCardsOnTheTable.get(cardsOnTheTable[0]);
                roundFirstCardForThePlayer.put(round, firstCardPlayer.getPlayerIndex());
                // winner player index
                if (winnerPlayerOfRound.getPlayerName().equals("Top")) {
                    winnerPlayerMap.put(round, topPlayerIndex);
                } else if (winnerPlayerOfRound.getPlayerName().equals("Right")) {
                    winnerPlayerMap.put(round, rightPlayerIndex);
                } else if (winnerPlayerOfRound.getPlayerName().equals("Left")) {
                    winnerPlayerMap.put(round, leftPlayerIndex);
                } else {
                    winnerPlayerMap.put(round, -1);
                }


                numberOfCardOnTheTable = 0;
                this.cardsOnTheTable.clear();
                this.cardsOnTheTable.shrink();

                // winner move to the first next one
                moveToNextPlayerIndex = winnerPlayerOfRound.getPlayerIndex();

                // set player card on table empty
                playerCardsOnTheTable.clear();
                // Resetting the timer together with PLAYING lets the next trick's delay start from
                // 0.
                moveCardTimer = 0;
                gameStatus = GameStatus.PLAYING;
            }
        }
    }

    /**
     * Adds up a partnership's bids. Bid 0 (nil) counts 10 and -1 counts 20, while any other bid
     * counts its own number. For example, nil plus 4 gives 14, and -1 plus 3 gives 23.
     */
    private int originalBidForTeam(Player player, Player teammate) {
        int team = 0;
        if (player.getBidNumber() == 0) {
            team += 10;
        } else if (player.getBidNumber() == -1) {
            team += 20;
        } else {
            team += player.getBidNumber();
        }
        if (teammate.getBidNumber() == 0) {
            team += 10;
        } else if (teammate.getBidNumber() == -1) {
            team += 20;
        } else {
            team += teammate.getBidNumber();
        }
        return team;
    }

}
