package screen.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.torrania.jo.GamePlay;

import common.GameManager;
import config.GameStatus;
import entity.CardActor;
import entity.Player;

import screen.menu.OptionScreen;

import transition.ScreenBaseAdapter;
import transition.ScreenTransitions;

public class GameScreenOrginal extends ScreenBaseAdapter {

    private final GamePlay game;
    private final SpriteBatch batch;
    private OrthographicCamera camera;
    private Viewport viewport;
    private TextureAtlas backgroundAtlas;
    private ShapeRenderer renderer;
    private Array<CardActor> cardActorArray;
    private Label usScoreSummary;
    private Label themScoreSummary;
    private Label usScoreBags;
    private Label themScoreBags;
    private Table scoreSummaryTable;
    private ImageButton scoreSummary;
    Skin uiSkin;
    private boolean mainPlayerTrun;
    private GameStatus gameStatus = GameStatus.STARTING;
    private OrthographicCamera uiCamera;
    private Viewport uiViewport;
    private OrthographicCamera uiStageCamera;
    private Viewport uiStageViewport;
    private Stage uiStage;
    private Table table = null;
    private Table resultTable;
    private Table resultWonTable;
    private Table resultLoseTable;
    private Table lastRoundTable;
    private Label leftPlayerBid = null;
    private Label leftPlayerWon = null;
    private Label topPlayerBid = null;
    private Label topPlayerWon = null;
    private Label rightPlayerBid = null;
    private Label rightPlayerWon = null;
    private Label bottomPlayerBid = null;
    private Label bottomPlayerWon = null;

    private static int roundNumber;
    private static int finalFirstTeamBid;
    private static int finalSecondTeamBid;
    private static int bagFirstTeam;
    private static int bagSecondTeam;

    ImageButton result = null;

    private ImageButton back;
    private ImageButton no;
    private ImageButton yes;
    private Image exitImage;
    private Image spadesBroken;

    private Stage stage;
    private Image leftPlayer;
    private Image leftPlayerActive;
    private Image topPlayer;
    private Image topPlayerActive;
    private Image rightPlayer;
    private Image rightPlayerActive;
    private final Image leftFace;
    private final Image topFace;
    private final Image rightFace;
    //Atlas region names of the player faces, inactive and active
    private String[] playerFacesInActive = new String[]{"avain", "bapsin", "bobin", "brainin", "danielin", "davidin", "emmain",
            "jackin", "jamesin", "lukein", "markin", "micin", "oliviain", "robin", "samin", "sarain", "scottin", "samiin"};
    /**
     * Must stay index-aligned with playerFacesInActive: the same index gives the inactive and
     * active image of one face.
     */
    private String[] playerFacesActive = new String[]{"avaac", "bapsac", "bobac", "brainac", "danielac", "davidac", "emmaac",
            "jackac", "jamesac", "lukeac", "markac", "micac", "oliviaac", "robac", "samac", "saraac", "scottac", "samiac"};
    /**
     * Each opponent face index is picked from 0 to 17 inclusive, matching the 18 names in each
     * face array; the three picks are independent, so two opponents can share a face.
     */
    private int leftPlayerIndex = MathUtils.random(0, 17);
    private int topPlayerIndex = MathUtils.random(0, 17);
    private int rightPlayerIndex = MathUtils.random(0, 17);
    private GameManager gameManager;
    private Sound clickButton;
    private Sound refuseButton;
    private Array<Player> players;


    @Override
    public void show() {
        camera = new OrthographicCamera();
        // Board stage uses 12x20 world units; the background below is sized 12x20 to fill it
        // exactly.
        viewport = new StretchViewport(12, 20, camera);
        stage = new Stage(viewport, batch);
        renderer = new ShapeRenderer();

        uiCamera = new OrthographicCamera();
        // UI actors are placed in 480x800 units, so every position in this method is in that
        // space, e.g. 240 is the horizontal centre and 400 the vertical centre.
        uiViewport = new StretchViewport(480, 800, uiCamera);

        uiStageCamera = new OrthographicCamera();
        uiStageViewport = new StretchViewport(480, 800, uiStageCamera);
        uiStage = new Stage(uiStageViewport, batch);
        // Input goes to the board stage first and then to uiStage, so an actor on the board that
        // handles a touch takes it before any UI button at the same spot.
        InputMultiplexer inputMultiPlexer = new InputMultiplexer();
        inputMultiPlexer.addProcessor(stage);
        inputMultiPlexer.addProcessor(uiStage);
        Gdx.input.setInputProcessor(inputMultiPlexer);

        TextureAtlas.AtlasRegion mainPlayRegion = backgroundAtlas.findRegion("mainPlay");
        Image background = new Image(mainPlayRegion);
        background.setSize(12, 20);
        background.setPosition(0, 0);
        stage.addActor(background);

        TextureAtlas.AtlasRegion spadesRegion = backgroundAtlas.findRegion("spades");
        spadesBroken = new Image(spadesRegion);
        spadesBroken.setPosition(146, 315);
        spadesBroken.setVisible(false);
        uiStage.addActor(spadesBroken);

        //Left Player Actor
        TextureAtlas.AtlasRegion leftPlayerRegion = backgroundAtlas.findRegion(playerFacesInActive[leftPlayerIndex]);
        leftPlayer = new Image(leftPlayerRegion);
        leftPlayer.setPosition(9, 413);
        uiStage.addActor(leftPlayer);
        leftFace.setPosition(7, 357);
        uiStage.addActor(leftFace);
        TextureAtlas.AtlasRegion leftPlayerActiveRegion = backgroundAtlas.findRegion(playerFacesActive[leftPlayerIndex]);
        leftPlayerActive = new Image(leftPlayerActiveRegion);
        leftPlayerActive.setPosition(9, 413);
        leftPlayerActive.setVisible(false);
        uiStage.addActor(leftPlayerActive);

        //Top Player Actor
        TextureAtlas.AtlasRegion topPlayerRegion = backgroundAtlas.findRegion(playerFacesInActive[topPlayerIndex]);
        topPlayer = new Image(topPlayerRegion);
        topPlayer.setPosition(144, 586);
        uiStage.addActor(topPlayer);
        topFace.setPosition(220, 600);
        uiStage.addActor(topFace);
        TextureAtlas.AtlasRegion topPlayerActiveRegion = backgroundAtlas.findRegion(playerFacesActive[topPlayerIndex]);
        topPlayerActive = new Image(topPlayerActiveRegion);
        topPlayerActive.setPosition(144, 586);
        topPlayerActive.setVisible(false);
        uiStage.addActor(topPlayerActive);

        //Right Player Actor
        TextureAtlas.AtlasRegion rightPlayerRegion = backgroundAtlas.findRegion(playerFacesInActive[rightPlayerIndex]);
        rightPlayer = new Image(rightPlayerRegion);
        // The right face is anchored by its right edge at x = 475, so a wider region still ends 5
        // units from the 480 edge.
        rightPlayer.setPosition(475 - rightPlayer.getWidth(), 413);
        uiStage.addActor(rightPlayer);
        // Offset uses the right player image width, not rightFace's own width, so rightFace lines
        // up under the face image.
        rightFace.setPosition(470 - rightPlayer.getWidth(), 358);
        uiStage.addActor(rightFace);
        TextureAtlas.AtlasRegion rightPlayerActiveRegion = backgroundAtlas.findRegion(playerFacesActive[rightPlayerIndex]);
        rightPlayerActive = new Image(rightPlayerActiveRegion);
        // Uses the same x as rightPlayer so the active image exactly covers the inactive one when
        // shown.
        rightPlayerActive.setPosition(475 - rightPlayer.getWidth(), 413);
        rightPlayerActive.setVisible(false);
        uiStage.addActor(rightPlayerActive);

        TextureAtlas.AtlasRegion muteRegion = backgroundAtlas.findRegion("mute");
        final ImageButton mute = new ImageButton(new TextureRegionDrawable(muteRegion));
        mute.setPosition(480 - mute.getWidth(), 140);
        uiStage.addActor(mute);
        TextureAtlas.AtlasRegion unmuteRegion = backgroundAtlas.findRegion("unmute");
        final ImageButton unmute = new ImageButton(new TextureRegionDrawable(unmuteRegion));
        // Both buttons share one spot and only one is visible at a time; the initial choice
        // follows the stored mute value.
        unmute.setPosition(480 - mute.getWidth(), 140);
        uiStage.addActor(unmute);
        // A mute value of 1 is treated as sound on throughout this screen: sounds play only when
        // getMute() returns 1, and the visible button is the one that turns sound off.
        if (gameManager.getMute() == 1) {
            unmute.setVisible(false);
            mute.setVisible(true);
        } else {
            unmute.setVisible(true);
            mute.setVisible(false);
        }
        //Mute button
        mute.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // updateMute is called before swapping the buttons so the stored value and the
                // visible button change together.
                gameManager.updateMute();

                mute.setVisible(false);
                unmute.setVisible(true);

            }
        });

        //Unmute button
        unmute.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameManager.updateMute();

                mute.setVisible(true);
                unmute.setVisible(false);

            }
        });

        TextureAtlas.AtlasRegion lastRound = backgroundAtlas.findRegion("lastRound");
        final ImageButton lastRoundButton = new ImageButton(new TextureRegionDrawable(lastRound));
        lastRoundButton.setPosition(10, 140);
        uiStage.addActor(lastRoundButton);

        lastRoundButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The last round popup opens only on the main player's turn; otherwise the refuse
                // sound plays instead.
                if (mainPlayerTrun == true) {
                    if (gameManager.getMute() == 1) {
                        clickButton.play();
                    }
                    renderLastRoundPopup();
                } else {
                    if (gameManager.getMute() == 1) {
                        refuseButton.play();
                    }
                }

            }
        });

        // This texture is loaded only to size the popup tables below; black is never added to a
        // stage.
        Texture addText = new Texture("result/result.png");
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(addText));
        final ImageButton black = new ImageButton(drawable);

        TextureAtlas.AtlasRegion result2 = backgroundAtlas.findRegion("result");
        resultTable = new Table();

        resultTable.pad(5);
        resultTable.setFillParent(false);
        resultTable.center();
        // All result popups share the same bounds: centred horizontally (240 minus half the width)
        // at y = 177.77777 in the 480x800 UI space.
        resultTable.setBounds(240 - black.getWidth() / 2f, 177.77777f, black.getWidth(), black.getHeight());
        resultTable.setBackground(new TextureRegionDrawable(result2));
        resultTable.setVisible(false);
        uiStage.addActor(resultTable);

        TextureAtlas.AtlasRegion result2Score = backgroundAtlas.findRegion("summaryscore");
        scoreSummaryTable = new Table();
        scoreSummaryTable.pad(5);
        scoreSummaryTable.setFillParent(false);
        scoreSummaryTable.center();
        scoreSummaryTable.setBounds(240 - black.getWidth() / 2f, 177.77777f, black.getWidth(), black.getHeight());
        scoreSummaryTable.setBackground(new TextureRegionDrawable(result2Score));
        scoreSummaryTable.setVisible(false);
        uiStage.addActor(scoreSummaryTable);


        TextureAtlas.AtlasRegion result3 = backgroundAtlas.findRegion("resultwon");
        resultWonTable = new Table();
        resultWonTable.pad(5);
        resultWonTable.setFillParent(false);
        resultWonTable.center();
        resultWonTable.setBounds(240 - black.getWidth() / 2f, 177.77777f, black.getWidth(), black.getHeight());
        resultWonTable.setBackground(new TextureRegionDrawable(result3));
        resultWonTable.setVisible(false);
        uiStage.addActor(resultWonTable);


        TextureAtlas.AtlasRegion result4 = backgroundAtlas.findRegion("resultlose");
        resultLoseTable = new Table();
        resultLoseTable.pad(5);
        resultLoseTable.setFillParent(false);
        resultLoseTable.center();
        resultLoseTable.setBounds(240 - black.getWidth() / 2f, 177.77777f, black.getWidth(), black.getHeight());
        resultLoseTable.setBackground(new TextureRegionDrawable(result4));
        resultLoseTable.setVisible(false);
        uiStage.addActor(resultLoseTable);


        //Last round table
        TextureAtlas.AtlasRegion lastRoundRegion = backgroundAtlas.findRegion("lastRoundTable");
        final Image lastRoundAddListener = new Image(lastRoundRegion);

        lastRoundTable = new Table();
        lastRoundTable.pad(5);
        lastRoundTable.setFillParent(false);
        lastRoundTable.center();
        // Centred the same way, sized to the lastRoundTable region itself, and placed at y =
        // 213.33333.
        lastRoundTable.setBounds(240 - lastRoundAddListener.getWidth() / 2f, 213.33333f, lastRoundAddListener.getWidth(), lastRoundAddListener.getHeight());
        lastRoundTable.setBackground(new TextureRegionDrawable(lastRoundRegion));
        lastRoundTable.setVisible(false);
        uiStage.addActor(lastRoundTable);


        //Continue Button in Result Table
        TextureAtlas.AtlasRegion continueRegion = backgroundAtlas.findRegion("continue");
        result = new ImageButton(new TextureRegionDrawable(continueRegion));
        result.setPosition(265, 175);
        result.setVisible(true);

        result.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // Bid and won labels are re-enabled before branching, so they come back whether
                // the game ends or continues.
                enablePlayerBidsAndWons();

                //Set the Win or Lose winning criteria
                if (finalFirstTeamBid >= 500 || finalSecondTeamBid >= 500) {
                    game.setScreen(new OptionScreen(game), ScreenTransitions.FADE_ONE_SECOND);
                } else {
                    //Showing interstitial ads every two rounds
                    if (roundNumber % 2 == 0) {
                        System.out.println("Show the ads now......");
                        game.getAdController().showInterstitial();
                    }

                    System.out.println("Continue Button is pressed!");
                    // Cards hidden while the result was shown are made visible again before the
                    // next round starts.
                    for (CardActor cardActor : cardActorArray) {
                        cardActor.setVisible(true);
                    }

                    //Reset the result table
                    resetResultTable();
                    // Setting STARTING after the reset hands control back to the round start
                    // logic.
                    gameStatus = GameStatus.STARTING;
                }


            }
        });

        uiStage.addActor(result);

        // initGame must run before the labels below, because they read players, which this code
        // reads at indexes 0 to 3.
        initGame();


        // Seat mapping used by these labels: index 3 is left, 0 is top, 1 is right and 2 is
        // bottom.
        this.leftPlayerBid = new Label("" + players.get(3).getBidNumber(), uiSkin);
        this.leftPlayerBid.setPosition(63, 376);
        uiStage.addActor(leftPlayerBid);

        this.leftPlayerWon = new Label("" + players.get(3).getBidCount(), uiSkin);
        this.leftPlayerWon.setPosition(63, 358);
        uiStage.addActor(leftPlayerWon);

        this.topPlayerBid = new Label("" + players.get(0).getBidNumber(), uiSkin);
        this.topPlayerBid.setPosition(278, 619);
        // toBack puts the label behind earlier siblings, so the top face images added earlier draw
        // over it.
        this.topPlayerBid.toBack();
        uiStage.addActor(topPlayerBid);

        this.topPlayerWon = new Label("" + players.get(0).getBidCount(), uiSkin);
        this.topPlayerWon.setPosition(278, 601);
        this.topPlayerWon.toBack();
        uiStage.addActor(topPlayerWon);

        this.rightPlayerBid = new Label("" + players.get(1).getBidNumber(), uiSkin);
        this.rightPlayerBid.setPosition(441.5f, 377.5f);
        uiStage.addActor(rightPlayerBid);

        this.rightPlayerWon = new Label("" + players.get(1).getBidCount(), uiSkin);
        this.rightPlayerWon.setPosition(441.5f, 360);
        uiStage.addActor(rightPlayerWon);

        this.bottomPlayerBid = new Label("" + players.get(2).getBidNumber(), uiSkin);
        this.bottomPlayerBid.setPosition(265, 178);
        uiStage.addActor(bottomPlayerBid);

        this.bottomPlayerWon = new Label("" + players.get(2).getBidCount(), uiSkin);
        this.bottomPlayerWon.setPosition(265, 159);
        uiStage.addActor(bottomPlayerWon);

        // Creates the score summary labels read by the scoreSummary listener; that listener needs
        // them non-null.
        this.createResultLabels();


        TextureAtlas.AtlasRegion exitDrawableRegion = backgroundAtlas.findRegion("exit");
        exitImage = new Image(exitDrawableRegion);
        // The exit image is centred on the UI space, (240, 400) minus half its size.
        exitImage.setPosition(240 - exitImage.getWidth() / 2, 400 - exitImage.getHeight() / 2);
        uiStage.addActor(exitImage);
        exitImage.setVisible(false);

        TextureAtlas.AtlasRegion yesRegion = backgroundAtlas.findRegion("yes");
        yes = new ImageButton(new TextureRegionDrawable(yesRegion));
        // yes sits left of centre and no right of centre, both half a button height below the
        // vertical centre plus 10.
        yes.setPosition(240 - yes.getWidth(), 400 - yes.getHeight() - yes.getHeight() / 2 + 10);
        uiStage.addActor(yes);
        yes.setVisible(false);

        yes.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (gameManager.getMute() == 1) {
                    clickButton.play();
                }
                // The click sound plays even when it is not the main player's turn, but leaving
                // the screen happens only on that turn.
                if (mainPlayerTrun == true) {
                    game.setScreen(new OptionScreen(game), ScreenTransitions.FADE_ONE_SECOND);
                }
            }
        });

        TextureAtlas.AtlasRegion noRegion = backgroundAtlas.findRegion("no");
        no = new ImageButton(new TextureRegionDrawable(noRegion));
        no.setPosition(240, 400 - no.getHeight() / 2 - no.getHeight() + 10);
        uiStage.addActor(no);
        no.setVisible(false);
        no.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (mainPlayerTrun == true) {
                    if (gameManager.getMute() == 1) {
                        clickButton.play();
                    }
                    exitImage.setVisible(false);
                    yes.setVisible(false);
                    no.setVisible(false);
                } else {
                    if (gameManager.getMute() == 1) {
                        refuseButton.play();
                    }
                }
            }
        });


        //Back button
        TextureAtlas.AtlasRegion backButtonRegion = backgroundAtlas.findRegion("backbuttonactive");
        back = new ImageButton(new TextureRegionDrawable(backButtonRegion));
        back.setPosition(240 - back.getWidth() / 2 + 30, 723);
        uiStage.addActor(back);
        back.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (mainPlayerTrun == true) {
                    // Opening the exit prompt hides the result table so the two popups never show
                    // together.
                    resultTable.setVisible(false);
                    if (gameManager.getMute() == 1) {
                        clickButton.play();
                    }

                    exitImage.setVisible(true);
                    yes.setVisible(true);
                    no.setVisible(true);
                } else {
                    if (gameManager.getMute() == 1) {
                        refuseButton.play();
                    }
                }


            }

        });

        TextureAtlas.AtlasRegion scoreSummaryRegion = backgroundAtlas.findRegion("scorebutton");
        scoreSummary = new ImageButton(new TextureRegionDrawable(scoreSummaryRegion));
        // Placed right after back, overlapping it by 30 units horizontally, at the same height.
        scoreSummary.setPosition(back.getX() + back.getWidth() - 30, 723);
        uiStage.addActor(scoreSummary);

        scoreSummary.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // The summary toggles only on the main player's turn with neither table nor the
                // exit prompt showing; table must be non-null here or this line throws.
                if (mainPlayerTrun == true && table.isVisible() == false && exitImage.isVisible() == false) {
                    exitImage.setVisible(false);
                    if (scoreSummaryTable.isVisible()) {
                        scoreSummaryTable.setVisible(false);
                        // Only the left player's labels are hidden, since the summary popup is
                        // drawn over their position.
                        leftPlayerBid.setVisible(true);
                        leftPlayerWon.setVisible(true);
                        usScoreSummary.setVisible(false);
                        usScoreBags.setVisible(false);
                        themScoreSummary.setVisible(false);
                        themScoreBags.setVisible(false);
                    } else {
                        scoreSummaryTable.setVisible(true);
                        leftPlayerBid.setVisible(false);
                        leftPlayerWon.setVisible(false);

                        // The totals are refreshed from the static team scores every time the
                        // summary opens, so it always shows the current values.
                        usScoreSummary.setText(finalFirstTeamBid + "");
                        usScoreSummary.setVisible(true);

                        usScoreBags.setText(bagFirstTeam + "");
                        usScoreBags.setVisible(true);

                        themScoreSummary.setText(finalSecondTeamBid + "");
                        themScoreSummary.setVisible(true);


                        themScoreBags.setText(bagSecondTeam + "");
                        themScoreBags.setVisible(true);
                    }
                    if (gameManager.getMute() == 1) {
                        clickButton.play();
                    }
                } else {

                    if (gameManager.getMute() == 1) {
                        refuseButton.play();

                    }
                }


            }
        });
    }


}
