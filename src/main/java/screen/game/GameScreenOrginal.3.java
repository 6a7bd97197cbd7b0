package screen.game;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import common.GameManager;
import entity.CardActor;
import entity.Player;

import java.util.HashMap;
import java.util.Map;

import transition.ScreenBaseAdapter;

public class GameScreenOrginal extends ScreenBaseAdapter {

    private Table table = null;
    private int round = 0;

    private CardActor[][] cardsAlreadyPlayedOnTheTable = new CardActor[4][13];
    private Map<Integer, CardActor[]> lastRoundCardsOnTheTable = new HashMap<>();

    private Map<Integer, Integer> roundFirstCardForThePlayer = new HashMap<>();
    private Map<Integer, Integer> winnerPlayerMap = new HashMap<>();

    private boolean isSpadesPlayed;

    private Array<Player> players;

    /**
     * This field is static, so the index of the first bidder carries over between instances of
     * this screen. continueGame rotates it on each new hand.
     */
    private static int firstPlayerBidIndex;
    private int bidPlayerIndex;
    private boolean mainPlayerBid;
    private int totalBidForPlayers;
    private int moveToNextPlayerIndex;

    private Label leftPlayerBid = null, leftPlayerWon = null;
    private Label topPlayerBid = null, topPlayerWon = null;
    private Label rightPlayerBid = null, rightPlayerWon = null;
    private Label bottomPlayerBid = null, bottomPlayerWon = null;

    private String[] namesOfPlayer = new String[]{"ava", "baps", "bob", "brain", "daniel", "david", "emma", "jack", "james", "luke", "mark", "mic", "olivia", "rob", "sam", "sara", "scott", "sami"};

    /**
     * Each opponent gets a random index from 0 to 17 inclusive, covering all 18 names. The three
     * draws are independent, so two opponents can get the same name.
     */
    private int leftPlayerIndex = MathUtils.random(0, 17);
    private int topPlayerIndex = MathUtils.random(0, 17);
    private int rightPlayerIndex = MathUtils.random(0, 17);

    ImageButton result = null;

    private Image leftPlayerNameForTheResultTable;
    private Image rightPlayerNameForTheResultTable;
    private Image topPlayerNameForTheResultTable;

    private Label bottomBid, bottomWon, bottomBag;
    private Label topBid, topWon, topBag;
    private Label leftBid, leftWon, leftBag;
    private Label rightBid, rightWon, rightBag;
    private Label usBid, usWon, usBags, usPoints;
    private Label themBid, themWon, themBags, themPoint;
    private Label usTotal, usTotalBags, themTotal, themTotalBags;
    private Label usScoreSummary, usScoreBags, themScoreSummary, themScoreBags;

    private Table resultTable;
    private Table resultLoseTable;
    private Table resultWonTable;

    private TextureAtlas backgroundAtlas;

    private TextureAtlas cardsAtlas;



    Skin uiSkin;
    private GameManager gameManager;
    private Image winnerPlayer;
    private Stage uiStage;
    private Table lastRoundTable;
    private Image firstImage;
    private Image secondImage;
    private Image thirdImage;
    private Image fourthImage;

    private void renderLastRoundPopup() {

        if (gameManager.getMute() == 1) {
            clickButton.play();
        }
        // A second press closes the popup by hiding the four card images and the winner image.
        // These actors stay on the stage, and each opening adds new ones.
        if (lastRoundTable.isVisible()) {
            firstImage.setVisible(false);
            secondImage.setVisible(false);
            thirdImage.setVisible(false);
            fourthImage.setVisible(false);
            lastRoundTable.setVisible(false);
            winnerPlayer.setVisible(false);



        } else {
            // The last-round popup opens only when no result, won, lose or main table is showing.
            // Otherwise the click just plays the sound and does nothing more.
            if ( (result.isVisible())
                    || (resultWonTable.isVisible())
                    || (resultLoseTable.isVisible())
                    || (table.isVisible())) {

            } else {
                // Round 0 means no trick has finished in this hand, so there is no last round to
                // show.
                if (round != 0) {
                    // lastRoundCardsOnTheTable and roundFirstCardForThePlayer are keyed by round
                    // number. If either has no entry for the current round, the null is caught by
                    // the catch below and the popup stays hidden.
                    CardActor[] lastRoundCard = lastRoundCardsOnTheTable.get(round);
                    try {
                        TextureAtlas.AtlasRegion region;
                        // A winner value of -1 selects the "you" region. Any other value is used
                        // as an index into namesOfPlayer, so it must lie between 0 and 17.
                        if (winnerPlayerMap.get(round) == -1) {
                            region = backgroundAtlas.findRegion("you");

                        } else {
                            region = backgroundAtlas.findRegion(namesOfPlayer[winnerPlayerMap.get(round)]);

                        }
                        winnerPlayer = new Image(region);
                        winnerPlayer.setPosition(220f, 440f);
                        winnerPlayer.setSize(50f, 30f);
                        uiStage.addActor(winnerPlayer);
                        int firstCardPlayerIndex = roundFirstCardForThePlayer.get(round);
                        // Strips the file extension from the card image name to get the atlas
                        // region name, for example "x.png" becomes "x". If the name has no ".",
                        // lastIndexOf returns -1 and substring throws. The catch below then hides
                        // the popup error.
                        TextureAtlas.AtlasRegion first = cardsAtlas.findRegion(lastRoundCard[0].getImageName().substring(0, lastRoundCard[0].getImageName().lastIndexOf(".")));
                        TextureAtlas.AtlasRegion second = cardsAtlas.findRegion(lastRoundCard[1].getImageName().substring(0, lastRoundCard[1].getImageName().lastIndexOf(".")));
                        TextureAtlas.AtlasRegion third = cardsAtlas.findRegion(lastRoundCard[2].getImageName().substring(0, lastRoundCard[2].getImageName().lastIndexOf(".")));
                        TextureAtlas.AtlasRegion fourth = cardsAtlas.findRegion(lastRoundCard[3].getImageName().substring(0, lastRoundCard[3].getImageName().lastIndexOf(".")));
                        firstImage = new Image(first);
                        secondImage = new Image(second);
                        thirdImage = new Image(third);
                        fourthImage = new Image(fourth);
                        // Places the card that was led at the seat of the player who led the
                        // trick. The seats run 0 to 3, and each seat has fixed coordinates. An
                        // index outside 0..3 matches no case, so the image keeps its default
                        // bounds.
                        switch (firstCardPlayerIndex){
                            case 0:
                                firstImage.setBounds(212.5f, 333.3333f, 55f, 85f);
                                break;
                            case 1:
                                firstImage.setBounds(283f, 285.7143f, 55f, 85f);

                                break;
                            case 2:
                                firstImage.setBounds(212.5f, 242.42424f, 55f, 85f);

                                break;
                            case 3:
                                firstImage.setBounds(140f, 285.7143f, 55f, 85f);

                                break;
                        }
                        // Advances the seat index with wrap-around, 3 -> 0, so the second card
                        // lands at the seat after the one that led. Example: if seat 3 led, the
                        // cards go to seats 3, 0, 1 and 2. The same step repeats for the third and
                        // fourth cards.
                        switch (++firstCardPlayerIndex > 3 ? firstCardPlayerIndex = 0 : firstCardPlayerIndex){
                            case 0:
                                // Seat 0 uses y 347.82608 here but 333.3333 in the first switch,
                                // so a led card from seat 0 sits lower than a following card at
                                // the same seat.
                                secondImage.setBounds(212.5f, 347.82608f, 55f, 85f);
                                break;
                            case 1:
                                secondImage.setBounds(283f, 285.7143f, 55f, 85f);

                                break;
                            case 2:
                                secondImage.setBounds(212.5f, 242.42424f, 55f, 85f);

                                break;
                            case 3:
                                secondImage.setBounds(140f, 285.7143f, 55f, 85f);

                                break;
                        }
                        switch (++firstCardPlayerIndex > 3 ? firstCardPlayerIndex = 0 : firstCardPlayerIndex){
                            case 0:
                                thirdImage.setBounds(212.5f, 347.82608f, 55f, 85f);
                                break;
                            case 1:
                                thirdImage.setBounds(283f, 285.7143f, 55f, 85f);

                                break;
                            case 2:
                                thirdImage.setBounds(212.5f, 242.42424f, 55f, 85f);

                                break;
                            case 3:
                                thirdImage.setBounds(140f, 285.7143f, 55f, 85f);

                                break;
                        }
                        switch (++firstCardPlayerIndex > 3 ? firstCardPlayerIndex = 0 : firstCardPlayerIndex){
                            case 0:
                                fourthImage.setBounds(212.5f, 347.82608f, 55f, 85f);
                                break;
                            case 1:
                                fourthImage.setBounds(283f, 285.7143f, 55f, 85f);

                                break;
                            case 2:
                                fourthImage.setBounds(212.5f, 242.42424f, 55f, 85f);

                                break;
                            case 3:
                                fourthImage.setBounds(140f, 285.7143f, 55f, 85f);

                                break;
                        }
                        uiStage.addActor(firstImage);
                        uiStage.addActor(secondImage);
                        uiStage.addActor(thirdImage);
                        uiStage.addActor(fourthImage);
                        lastRoundTable.setVisible(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    private Sound clickButton;

    /**
     * Hides the name images and all score labels of the result table. It must run after
     * createResultLabels, because all these fields are null until then.
     */
    private void resetResultTable() {

        leftPlayerNameForTheResultTable.setVisible(false);
        rightPlayerNameForTheResultTable.setVisible(false);
        topPlayerNameForTheResultTable.setVisible(false);

        resultTable.setVisible(false);

        bottomBid.setVisible(false);
        bottomWon.setVisible(false);
        bottomBag.setVisible(false);

        topBid.setVisible(false);
        topWon.setVisible(false);
        topBag.setVisible(false);

        leftBid.setVisible(false);
        leftWon.setVisible(false);
        leftBag.setVisible(false);

        rightBid.setVisible(false);
        rightWon.setVisible(false);
        rightBag.setVisible(false);

        usBid.setVisible(false);
        usWon.setVisible(false);
        usBags.setVisible(false);

        themBid.setVisible(false);
        themWon.setVisible(false);
        themBags.setVisible(false);

        usPoints.setVisible(false);
        themPoint.setVisible(false);

        usTotal.setVisible(false);
        themTotal.setVisible(false);
        usTotalBags.setVisible(false);
        themTotalBags.setVisible(false);
        usScoreSummary.setVisible(false);
        usScoreBags.setVisible(false);

        themScoreSummary.setVisible(false);
        themScoreBags.setVisible(false);

    }

    /**
     * Creates every result-table actor with its fixed position, then hides them all. The callers
     * show them when results are displayed.
     */
    private void createResultLabels() {


        TextureAtlas.AtlasRegion region = backgroundAtlas.findRegion(namesOfPlayer[leftPlayerIndex]);
        leftPlayerNameForTheResultTable = new Image(region);
        leftPlayerNameForTheResultTable.setPosition(273.5f, 479f);
        uiStage.addActor(leftPlayerNameForTheResultTable);

        TextureAtlas.AtlasRegion region2 = backgroundAtlas.findRegion(namesOfPlayer[rightPlayerIndex]);
        rightPlayerNameForTheResultTable = new Image(region2);
        rightPlayerNameForTheResultTable.setPosition(323f, 479f);
        uiStage.addActor(rightPlayerNameForTheResultTable);

        TextureAtlas.AtlasRegion region3 = backgroundAtlas.findRegion(namesOfPlayer[topPlayerIndex]);
        topPlayerNameForTheResultTable = new Image(region3);
        topPlayerNameForTheResultTable.setPosition(175.5f, 479f);
        uiStage.addActor(topPlayerNameForTheResultTable);

        bottomBid = new Label("0", uiSkin);
        bottomBid.setPosition(135f, 443f);
        uiStage.addActor(bottomBid);

        bottomWon = new Label("0", uiSkin);
        bottomWon.setPosition(135f, 415f);
        uiStage.addActor(bottomWon);

        bottomBag = new Label("0", uiSkin);
        bottomBag.setPosition(135f, 387f);
        uiStage.addActor(bottomBag);

        topBid = new Label("0", uiSkin);
        topBid.setPosition(185f, 443f);
        uiStage.addActor(topBid);

        topWon = new Label("0", uiSkin);
        topWon.setPosition(185f, 415f);
        uiStage.addActor(topWon);

        topBag = new Label("0", uiSkin);
        topBag.setPosition(185f, 387f);
        uiStage.addActor(topBag);

        usBid = new Label("0", uiSkin);
        usBid.setPosition(235f, 443f);
        uiStage.addActor(usBid);

        usWon = new Label("0", uiSkin);
        usWon.setPosition(235f, 415f);
        uiStage.addActor(usWon);

        usBags = new Label("0", uiSkin);
        usBags.setPosition(235f, 387f);
        uiStage.addActor(usBags);

        usPoints = new Label("0", uiSkin);
        usPoints.setPosition(230f, 358f);
        uiStage.addActor(usPoints);

        leftBid = new Label("0", uiSkin);
        leftBid.setPosition(285f, 443f);
        uiStage.addActor(leftBid);

        leftWon = new Label("0", uiSkin);
        leftWon.setPosition(285f, 415f);
        uiStage.addActor(leftWon);

        leftBag = new Label("0", uiSkin);
        leftBag.setPosition(285f, 387f);
        uiStage.addActor(leftBag);

        rightBid = new Label("0", uiSkin);
        rightBid.setPosition(338f, 443f);
        uiStage.addActor(rightBid);

        rightWon = new Label("0", uiSkin);
        rightWon.setPosition(338f, 415f);
        uiStage.addActor(rightWon);

        rightBag = new Label("0", uiSkin);
        rightBag.setPosition(338f, 387f);
        uiStage.addActor(rightBag);

        themBid = new Label("0", uiSkin);
        themBid.setPosition(390f, 443f);
        uiStage.addActor(themBid);

        themWon = new Label("0", uiSkin);
        themWon.setPosition(390f, 415f);
        uiStage.addActor(themWon);

        themBags = new Label("0", uiSkin);
        themBags.setPosition(390f, 387f);
        uiStage.addActor(themBags);

        themPoint = new Label("0", uiSkin);
        themPoint.setPosition(385f, 358f);
        uiStage.addActor(themPoint);

        usTotal = new Label("0", uiSkin);
        usTotal.setPosition(230f, 302f);
        uiStage.addActor(usTotal);

        usTotalBags = new Label("0", uiSkin);
        usTotalBags.setPosition(230f, 271f);
        uiStage.addActor(usTotalBags);

        themTotal = new Label("0", uiSkin);
        themTotal.setPosition(385f, 302f);
        uiStage.addActor(themTotal);

        themTotalBags = new Label("0", uiSkin);
        themTotalBags.setPosition(385f, 271f);
        uiStage.addActor(themTotalBags);

        usScoreSummary = new Label("0", uiSkin);
        usScoreSummary.setPosition(190f, 395f);
        uiStage.addActor(usScoreSummary);

        usScoreBags = new Label("0", uiSkin);
        usScoreBags.setPosition(190f, 340f);
        uiStage.addActor(usScoreBags);

        themScoreSummary = new Label("0", uiSkin);
        themScoreSummary.setPosition(340f, 395f);
        uiStage.addActor(themScoreSummary);

        themScoreBags = new Label("0", uiSkin);
        themScoreBags.setPosition(340f, 340f);
        uiStage.addActor(themScoreBags);

        resetResultTable();
    }

    /**
     * The order matters. Popups and cards must exist before shuffling, and players must exist
     * before cards are dealt and the main hand is sorted.
     */
    private void initGame() {
        createPopupsGame();
        createCards();
        shuffleCards();
        createPlayers();
        assignCardToPlayer();
        sortMainPlayerCards();
        organizedCard(players.get(2).getPlayerCards(), 13);
    }

    private void continueGame() {
        // A fresh array clears the cards played in the previous hand. It holds 4 rows of 13, one
        // slot per card of each player.
        cardsAlreadyPlayedOnTheTable = new CardActor[4][13];
        // Rotates the first bidder 0 -> 1 -> 2 -> 3 -> 0 so that each new hand starts one seat
        // later.
        ++firstPlayerBidIndex;
        if(firstPlayerBidIndex > 3){
            firstPlayerBidIndex = 0;
        }
        moveToNextPlayerIndex = firstPlayerBidIndex;
        isSpadesPlayed = false;
        round = 0;
        mainPlayerBid = false;
        // Bidding is set one seat before the first bidder. When firstPlayerBidIndex is 0 this
        // gives -1, so the code that advances bidPlayerIndex has to step before it reads the
        // value.
        bidPlayerIndex = firstPlayerBidIndex - 1;
        totalBidForPlayers = 0;
        for(Player player : players) {
            player.setBidCount(0);
            player.setBidNumber(0);
        }
        topPlayerBid.setText("0");
        topPlayerWon.setText("0");
        rightPlayerBid.setText("0");
        rightPlayerWon.setText("0");
        bottomPlayerBid.setText("0");
        bottomPlayerWon.setText("0");
        leftPlayerBid.setText("0");
        leftPlayerWon.setText("0");


        shuffleCards();
        // Every card actor is hidden before the new deal. Only the cards assigned and laid out
        // below are shown again.
        for(CardActor card : cardActorArray) {
            card.setVisible(false);
        }

        assignCardToPlayer();
        sortMainPlayerCards();
        // Player 2 is the player whose hand is sorted and laid out, with all 13 cards.
        organizedCard(players.get(2).getPlayerCards(), 13);
    }

    /**
     * Hides the bid and won counters for all four seats. enablePlayerBidsAndWons below shows them
     * again.
     */
    private void disablePlayerBidsAndWons(){

        topPlayerBid.setVisible(false);
        topPlayerWon.setVisible(false);

        rightPlayerBid.setVisible(false);
        rightPlayerWon.setVisible(false);

        bottomPlayerBid.setVisible(false);
        bottomPlayerWon.setVisible(false);

        leftPlayerBid.setVisible(false);
        leftPlayerWon.setVisible(false);

    }

    private void enablePlayerBidsAndWons(){

        topPlayerBid.setVisible(true);
        topPlayerWon.setVisible(true);

        rightPlayerBid.setVisible(true);
        rightPlayerWon.setVisible(true);

        bottomPlayerBid.setVisible(true);
        bottomPlayerWon.setVisible(true);

        leftPlayerBid.setVisible(true);
        leftPlayerWon.setVisible(true);

    }

    private Array<CardActor> cardActorArray;


}
