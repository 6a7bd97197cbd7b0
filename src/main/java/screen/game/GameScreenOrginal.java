/*
 * Runs one Spades-style table for a human seat and three computer seats. show builds the stages
 * and calls initGame to deal, and render calls update and then draws two stages each frame. update
 * moves through gameStatus: the human cards rise, four bids are taken on a timer, each trick is
 * played one card at a time, each finished trick is awarded and cleared, and after the last trick
 * the hand is scored and the next deal is prepared. Seats are indexed 0 Top, 1 Right, 2 Bottom and
 * 3 Left, and seats 0+2 and seats 1+3 each score as a team. Computer seats bid in calculateBid and
 * choose cards in playFirstCard through playFourthCard, reading shared state such as the current
 * trick, the played-card grid, bids, won counts, isSpadesPlayed and totalBidForPlayers. Every
 * played card, human or computer, goes through finishCardProecess, which records it and closes the
 * trick after the fourth card.
 */
package screen.game;

import assets.AssetDescriptors;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.torrania.jo.GamePlay;

import common.GameManager;

import config.CardName;
import config.CardSuit;
import config.GameConfig;
import config.GameStatus;

import entity.BackCard;
import entity.CardActor;
import entity.Player;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import screen.menu.OptionScreen;

import transition.ScreenBaseAdapter;
import transition.ScreenTransitions;

import util.GdxUtils;
import util.ViewportUtils;
import util.debug.DebugCameraController;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Game screen that deals a 52-card deck to four players, with the main (bottom) player at index 2,
 * and manages the overlay tables shown over the table. It also makes the computer seats' bids and
 * card-play decisions, down to a seat playing the last card of a four-card trick, given the three
 * cards already on the table.
 */
public class GameScreenOrginal extends ScreenBaseAdapter {

    /**
     * Shared with the game and used by both stages, which draw through it; dispose here frees the
     * stages and renderer but leaves this batch to its owner.
     */
    private final SpriteBatch batch;
    /**
     * Supplies the asset manager, the batch and the ad controller, and is the target of setScreen
     * when the player leaves for OptionScreen.
     */
    private final GamePlay game;

    /**
     * Everything fetched from it in the constructor (atlases, skin and sounds) must already be
     * loaded, because AssetManager.get throws for an asset that is not loaded.
     */
    private final AssetManager assetManager;
    //===============  Card global variables ==============//


    CardActor card = null;

    private final GlyphLayout layout  = new GlyphLayout();
    private BitmapFont font;
    /**
     * The phase that update reads each frame; this class assigns STARTING, WAITING, BIDDING,
     * PLAYING, MOVING_MAIN_PLAYER_CARD, EXECUTING_OTHER_ACTION and SHOW_TABLE_RESULT. During
     * MOVING_MAIN_PLAYER_CARD the game waits for a click on one of the human's cards, and that
     * click listener sets the next status.
     */
    private GameStatus gameStatus = GameStatus.STARTING;
    /**
     * Static count of completed hands, incremented when the last trick of a hand is awarded. The
     * constructor does not reset it, so it carries across screen instances, and the continue
     * button shows an interstitial whenever it is even.
     */
    private static int roundNumber;

    /**
     * 舞台
     */
    private Stage stage, uiStage;
    /**
     * The bid popup built in createPopupsGame. Its visibility also blocks the score summary and
     * the last-trick popup, so those cannot open while the human bid is pending.
     */
    private Table table = null;
    /**
     * 调试画笔
     */
    private ShapeRenderer renderer;
    /**
     * 摄像机
     */
    private OrthographicCamera camera, uiCamera, uiStageCamera;
    private DebugCameraController debugCameraController;
    /**
     * numberOfCardOnTheTable is reset to 0 whenever cardsOnTheTable is cleared, so the two stay in
     * step. round is compared against 10 in playFourthCard: past round 10, an unmet partner bid
     * makes the fourth seat play to win.
     */
    // round:
    // this will represnt every round the player will player his card for 13 card e.g
    // 0, equal 1 , equal , 3 , equal ......
    private int bidPlayerIndex, playerTurn, numberOfCardOnTheTable, round;
    /**
     * bidTimer collects frame time between bids and must pass GameConfig.BID_WAIT_TIME before the
     * next bid. playingCardTimer collects frame time between computer plays, and a computer seat
     * plays once it passes 0.3 seconds.
     */
    private float bidTimer = 0, playingCardTimer;
    /**
     * Frame time collected in moveCardsAndResetRound after the trick's last card stops moving. The
     * trick is processed only while it is at most 2, and it is set back to 0 when play resumes for
     * the next trick.
     */
    private float moveCardTimer = 0;
    /**
     * Counts bidding ticks in the current hand. Ticks 1 to 4 each take one seat's bid, tick 5 ends
     * bidding and starts play, and it then returns to 0 for the next hand.
     */
    private int bidTurnCount = 0;


    private int playerBidByPopup;
    /**
     * Seat index of the next player to act in a trick. It is incremented after each play and may
     * briefly hold 4, which playCardWithBuisnessLogic wraps back to 0 before indexing players.
     * After a trick it is set to the winner's seat, so the winner leads next.
     */
    private int moveToNextPlayerIndex;

    /**
     * backgroundAtlas supplies faces, name plates, buttons and popup art; cardsAtlas supplies card
     * faces by region names built in createCards, such as h2 or s1.
     */
    private TextureAtlas backgroundAtlas, cardsAtlas; //卡牌加载
    //生成玩家
    private Array<Player> players;
    //生成一个卡牌actor.
    private Array<CardActor> cardActorArray;
    private Array<BackCard> cardBackActorArray;
    /**
     * The trick being played, in play order, so index 0 is always the lead card.
     * addToHistoricalGame appends to it, and it is cleared after each trick is awarded, together
     * with numberOfCardOnTheTable and playerCardsOnTheTable.
     */
    private Array<CardActor> cardsOnTheTable = new Array<CardActor>();
    /**
     * Four rows of thirteen slots, enough for every card of a 52-card deck.
     * Rows are suits (0 hearts, 1 clubs, 2 diamonds, 3 spades) and columns are card name ordinals,
     * so each played card fills exactly one slot and the 13 columns require at most 13 names.
     */
    private CardActor cardsAlreadyPlayedOnTheTable[][] = new CardActor[4][13];
    /**
     * Maps each card on the table to the Player who played it. findWinnerPlayerOfRound turns the
     * winning card back into a seat through it, the trick history reads the lead seat from it, and
     * the strategy methods use it to see who played a given card.
     */
    private Map<CardActor, Player> playerCardsOnTheTable = new HashMap<CardActor, Player>();
    /**
     * Cards of each completed trick except the last of a hand, keyed by the value of round after
     * that trick's increment, so key 1 holds the first trick. renderLastRoundPopup reads the entry
     * for the current round, which is always the trick just finished.
     */
    private Map<Integer, CardActor[]> lastRoundCardsOnTheTable = new HashMap<Integer, CardActor[]>();
    // round,index
    private Map<Integer, Integer> roundFirstCardForThePlayer = new HashMap<Integer, Integer>();
    // round,index
    private Map<Integer, Integer> winnerPlayerMap = new HashMap<Integer, Integer>();

    /**
     * viewport is in world units for the card stage. uiViewport and uiStageViewport both use the
     * HUD size; the popups, labels and buttons live on uiStage, which is built on uiStageViewport.
     */
    private Viewport viewport, uiViewport, uiStageViewport;

    /**
     * Per-seat labels beside each face showing bid and tricks won in the current hand. They are
     * named by screen side and bound to seats in show: left 3, top 0, right 1 and bottom 2.
     */
    private Label leftPlayerBid = null, leftPlayerWon = null, topPlayerBid = null, topPlayerWon = null, rightPlayerBid = null, rightPlayerWon = null, bottomPlayerBid = null, bottomPlayerWon = null;

    /**
     * Result table cells for each seat's bid, tricks won and bags, filled by prepareResultData and
     * hidden again by resetResultTable.
     */
    private Label leftBid, topBid, rightBid, bottomBid, leftWon, topWon, rightWon, bottomWon;
    private Label leftBag, topBag, rightBag, bottomBag;
    /**
     * Team columns of the result table, where us is seats 0 and 2 and them is seats 1 and 3, plus
     * per-hand points, running totals and bags, and the four score summary cells toggled by the
     * score button.
     */
    private Label usPoints, themPoint, usBid, themBid, usWon, themWon, usBags, themBags, usTotal, themTotal, usScoreBags, themScoreBags, usScoreSummary, themScoreSummary, usTotalBags, themTotalBags;

    /**
     * The continue button of the result table. Its visibility also marks that a hand's result is
     * on screen, which keeps the last-trick popup from opening.
     */
    ImageButton result = null;

    /**
     * Sounds fetched in the constructor; each one plays only when gameManager.getMute() returns 1.
     */
    private Sound playCard, clickButton, refuseButton, bid, shuffle, spades;

    /**
     * Static running scores and bag counts: First is team 0+2 and Second is team 1+3.
     * calculateRoundBidsAndBags adds to them after each hand, and the constructor sets them to 0
     * so each new screen starts a fresh game.
     */
    private static int finalFirstTeamBid = 0, finalSecondTeamBid = 0, bagFirstTeam = 0, bagSecondTeam = 0;
    /**
     * Static seat that bids first and leads the first trick of a hand. bidPlayer picks it at
     * random on the screen's first hand, and continueGame advances it by one seat, wrapping from 3
     * to 0, for each new deal.
     */
    private static int firstPlayerBidIndex;

    /**
     * mainPlayerBid:
     * Set elsewhere while the bid popup is waiting for the bottom player. Every bid button clears
     * it and resets bidTimer together with it.
     */
    private boolean lastRound, startBidProcess, animateCard, firstTimeBidInTheGame, isSpadesPlayed, isPlayerBid, mainPlayerTrun, mainPlayerBid;

    /**
     * The four card images and the winner plate of the last-trick popup are created anew each time
     * it opens and removed when it closes; exitImage and spadesBroken are built once in show.
     */
    private Image secondImage, thirdImage, firstImage, fourthImage, exitImage, spadesBroken;

    /**
     * yes and no answer the exit prompt opened by back; scoreSummary toggles the running score
     * table.
     */
    private ImageButton yes, no, scoreSummary, back;

    /**
     * Overlay tables on uiStage: resultTable after each hand, resultWonTable and resultLoseTable
     * once the game ends, lastRoundTable behind the last-trick cards, and scoreSummaryTable for
     * running totals.
     */
    private Table resultTable, lastRoundTable, resultWonTable, resultLoseTable, scoreSummaryTable;

    /**
     * Compared against 12 in playFourthCard: at 12 or more, the fourth seat stops ducking and tries to win the
     * trick.
     */
    private int totalBidForPlayers;
    /**
     * Atlas region names for the face drawn beside each opponent, indexed by the face indices
     * chosen below. All four name arrays here have 18 entries in the same order, so one index
     * picks matching art from each.
     */
    private String[] socresAndNames = {"avabid", "bapsbid", "bobbid", "brainbid", "danielbid", "davidbid", "emmabid", "jackbid", "jamesbid", "lukebid", "markbid", "micbid", "oliviabid", "robbid", "sambid", "sarabid", "scottbid", "samibid"};

    /**
     * Atlas region names of the name plates shown over the result table columns and as the winner
     * label in the last-trick popup, indexed like the face arrays.
     */
    private String[] namesOfPlayer = {"ava", "baps", "bob", "brain", "daniel", "david", "emma", "jack", "james", "luke", "mark", "mic", "olivia", "rob", "sam", "sara", "scott", "sami"};

    //Atlas region names of the player faces, inactive and active
    private String[] playerFacesInActive = {"avain", "bapsin", "bobin", "brainin", "danielin", "davidin", "emmain", "jackin", "jamesin", "lukein", "markin", "micin", "oliviain", "robin", "samin", "sarain", "scottin", "samiin"};
    private String[] playerFacesActive = {"avaac", "bapsac", "bobac", "brainac", "danielac", "davidac", "emmaac", "jackac", "jamesac", "lukeac", "markac", "micac", "oliviaac", "robac", "samac", "saraac", "scottac", "samiac"};

    // random faces for the three opponents; the constructor makes them distinct
    private int leftPlayerIndex = MathUtils.random(0, 17);
    /**
     * Both bounds of MathUtils.random(int, int) are inclusive, so each of the 18 entries can be
     * drawn; the constructor then makes the three indices distinct.
     */
    private int topPlayerIndex = MathUtils.random(0, 17);
    private int rightPlayerIndex = MathUtils.random(0, 17);

    /**
     * Opponent faces in inactive and active form, the three name plates for the result table, and
     * the winner plate of the last-trick popup.
     */
    private Image leftPlayer, topPlayer, rightPlayer, leftPlayerActive, topPlayerActive, rightPlayerActive, leftPlayerNameForTheResultTable, topPlayerNameForTheResultTable, rightPlayerNameForTheResultTable, winnerPlayer;


    /**
     * Set once in the constructor from socresAndNames for the three chosen indices, and placed on
     * uiStage in show.
     */
    private final Image leftFace, topFace, rightFace;

    /**
     * Process-wide singleton holding the mute setting that is read before every sound and changed
     * by the mute and unmute buttons.
     */
    private GameManager gameManager;

    /**
     * Skin used for every Label on the UI stage.
     */
    Skin uiSkin;

    /**
     * Reads shared resources from the game, resets the static team scores and bags so a new game
     * starts at 0, and picks three distinct face indices. The static roundNumber and
     * firstPlayerBidIndex keep whatever values they already held.
     */
    public GameScreenOrginal(GamePlay game) {

        this.game = game;
        assetManager = game.getAssetManager();
        batch = game.getBatch();

        finalFirstTeamBid = 0;
        finalSecondTeamBid = 0;
        bagFirstTeam = 0;
        bagSecondTeam = 0;

        // Top is redrawn until it differs from left, then right is redrawn until it differs from
        // both. Example: left 5 and a first top draw of 5 forces a redraw, say to 9, after which
        // right must avoid both 5 and 9.
        while (topPlayerIndex == leftPlayerIndex) {
            topPlayerIndex = MathUtils.random(0, 17);
        }

        while (rightPlayerIndex == leftPlayerIndex || rightPlayerIndex == topPlayerIndex) {
            rightPlayerIndex = MathUtils.random(0, 17);
        }


        // The asset manager must already hold these atlases, the skin and every sound below.
        backgroundAtlas = assetManager.get(AssetDescriptors.BACKGROUND_ATLAS);
        cardsAtlas = assetManager.get(AssetDescriptors.CARDS_ATLAS);

        uiSkin = assetManager.get(AssetDescriptors.UI_SKIN);


        playCard = assetManager.get(AssetDescriptors.CARD_PLAY);
        clickButton = assetManager.get(AssetDescriptors.CLICK_BUTTON);
        refuseButton = assetManager.get(AssetDescriptors.REFUSE_BUTTON);
        bid = assetManager.get(AssetDescriptors.BID);
        shuffle = assetManager.get(AssetDescriptors.SHUFFLE);

        spades = assetManager.get(AssetDescriptors.SPADES);

        // The three fixed face images use the socresAndNames art; the inactive and active variants
        // are created in show.
        TextureAtlas.AtlasRegion region = backgroundAtlas.findRegion(socresAndNames[leftPlayerIndex]);
        leftFace = new Image(region);

        region = backgroundAtlas.findRegion(socresAndNames[topPlayerIndex]);
        topFace = new Image(region);

        region = backgroundAtlas.findRegion(socresAndNames[rightPlayerIndex]);
        rightFace = new Image(region);

        gameManager = GameManager.getInstance();

    }


    /**
     * Builds the world stage and the UI stage, the overlays and buttons, then calls initGame to
     * deal, and only after that creates the seat labels, which read from the players initGame
     * makes. Every listener registered here tests mainPlayerTrun or the visibility of other
     * overlays to decide whether it acts.
     */
    @Override
    public void show() {
        // The card stage works in world units stretched to the screen; card coordinates such as
        // 4.75 or -6 used elsewhere are in these units.
        camera = new OrthographicCamera();
        viewport = new StretchViewport(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT, camera);
        stage = new Stage(viewport, batch);
        renderer = new ShapeRenderer();

        // Two HUD-sized viewports: the UI stage is built on uiStageViewport, while uiViewport is
        // only created and resized here.
        uiCamera = new OrthographicCamera();
        uiViewport = new StretchViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, uiCamera);

        uiStageCamera = new OrthographicCamera();
        uiStageViewport = new StretchViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, uiStageCamera);
        uiStage = new Stage(uiStageViewport, batch);
        // The card stage gets each input event first, and uiStage gets it only when the card stage
        // does not handle it.
        InputMultiplexer inputMultiPlexer = new InputMultiplexer();
        inputMultiPlexer.addProcessor(stage);
        inputMultiPlexer.addProcessor(uiStage);
        Gdx.input.setInputProcessor(inputMultiPlexer);

        // The table background fills the whole world rectangle and is added first, so the card
        // actors added later in createCards draw over it.
        TextureAtlas.AtlasRegion mainPlayRegion = backgroundAtlas.findRegion("mainPlay");
        Image background = new Image(mainPlayRegion);
        background.setSize(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT);
        background.setPosition(0, 0);
        stage.addActor(background);

        // The spades-broken banner starts hidden; finishCardProecess shows it and fades it out the
        // first time a spade is played in a hand.
        TextureAtlas.AtlasRegion spadesRegion = backgroundAtlas.findRegion("spades");
        spadesBroken = new Image(spadesRegion);
        spadesBroken.setPosition(146, 315);
        spadesBroken.setVisible(false);
        uiStage.addActor(spadesBroken);

        //Left Player Actor
        TextureAtlas.AtlasRegion leftPlayerRegion = backgroundAtlas.findRegion(playerFacesInActive[leftPlayerIndex]);
        // Each opponent has an inactive and an active image at the same spot; activateActivePlayer
        // and resetDefaultPlayers swap their visibility to mark whose turn it is.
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
        // The right seat is aligned by its right edge: x is 475 minus the image width, and its
        // face sits at 470 minus that width.
        rightPlayer.setPosition(475 - rightPlayer.getWidth(), 413);
        uiStage.addActor(rightPlayer);
        rightFace.setPosition(470 - rightPlayer.getWidth(), 358);
        uiStage.addActor(rightFace);
        TextureAtlas.AtlasRegion rightPlayerActiveRegion = backgroundAtlas.findRegion(playerFacesActive[rightPlayerIndex]);
        rightPlayerActive = new Image(rightPlayerActiveRegion);
        rightPlayerActive.setPosition(475 - rightPlayer.getWidth(), 413);
        rightPlayerActive.setVisible(false);
        uiStage.addActor(rightPlayerActive);

        // Mute and unmute share one position and start with exactly one visible: mute while
        // getMute() returns 1, which is also the value that lets sounds play, and unmute
        // otherwise.
        TextureAtlas.AtlasRegion muteRegion = backgroundAtlas.findRegion("mute");
        final ImageButton mute = new ImageButton(new TextureRegionDrawable(muteRegion));
        mute.setPosition(480 - mute.getWidth(), 140);
        uiStage.addActor(mute);
        TextureAtlas.AtlasRegion unmuteRegion = backgroundAtlas.findRegion("unmute");
        final ImageButton unmute = new ImageButton(new TextureRegionDrawable(unmuteRegion));
        unmute.setPosition(480 - mute.getWidth(), 140);
        uiStage.addActor(unmute);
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
                // After updateMute this button hides and unmute shows in its place; the unmute
                // listener below does the same two steps the other way round.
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

        // Button that opens or closes the last-trick popup through renderLastRoundPopup.
        TextureAtlas.AtlasRegion lastRound = backgroundAtlas.findRegion("lastRound");
        final ImageButton lastRoundButton = new ImageButton(new TextureRegionDrawable(lastRound));
        lastRoundButton.setPosition(10, 140);
        uiStage.addActor(lastRoundButton);

        // The popup responds only on the human's turn; at other times the refuse sound plays when
        // sound is on.
        lastRoundButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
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

        // This texture is loaded only to size the popup tables below, and is disposed once
        // resultSizer has its size; resultSizer is never added to a stage.
        Texture resultTexture = new Texture("result/result.png");
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(resultTexture));
        final ImageButton resultSizer = new ImageButton(drawable);
        resultTexture.dispose();

        // resultTable and the three tables after it take their backgrounds from backgroundAtlas,
        // but their size comes from resultSizer.
        TextureAtlas.AtlasRegion resultRegion = backgroundAtlas.findRegion("result");
        resultTable = new Table();

        resultTable.pad(5);
        resultTable.setFillParent(false);
        resultTable.center();
        // All four result-style tables share the sizer's size and are centred on x = 240 at y
        // 177.78, so they cover the same area of the HUD.
        resultTable.setBounds(240 - resultSizer.getWidth() / 2f, 177.77777f, resultSizer.getWidth(), resultSizer.getHeight());
        resultTable.setBackground(new TextureRegionDrawable(resultRegion));
        resultTable.setVisible(false);
        uiStage.addActor(resultTable);

        TextureAtlas.AtlasRegion summaryScoreRegion = backgroundAtlas.findRegion("summaryscore");
        scoreSummaryTable = new Table();
        scoreSummaryTable.pad(5);
        scoreSummaryTable.setFillParent(false);
        scoreSummaryTable.center();
        scoreSummaryTable.setBounds(240 - resultSizer.getWidth() / 2f, 177.77777f, resultSizer.getWidth(), resultSizer.getHeight());
        scoreSummaryTable.setBackground(new TextureRegionDrawable(summaryScoreRegion));
        scoreSummaryTable.setVisible(false);
        uiStage.addActor(scoreSummaryTable);


        TextureAtlas.AtlasRegion resultWonRegion = backgroundAtlas.findRegion("resultwon");
        resultWonTable = new Table();
        resultWonTable.pad(5);
        resultWonTable.setFillParent(false);
        resultWonTable.center();
        resultWonTable.setBounds(240 - resultSizer.getWidth() / 2f, 177.77777f, resultSizer.getWidth(), resultSizer.getHeight());
        resultWonTable.setBackground(new TextureRegionDrawable(resultWonRegion));
        resultWonTable.setVisible(false);
        uiStage.addActor(resultWonTable);


        TextureAtlas.AtlasRegion resultLoseRegion = backgroundAtlas.findRegion("resultlose");
        resultLoseTable = new Table();
        resultLoseTable.pad(5);
        resultLoseTable.setFillParent(false);
        resultLoseTable.center();
        resultLoseTable.setBounds(240 - resultSizer.getWidth() / 2f, 177.77777f, resultSizer.getWidth(), resultSizer.getHeight());
        resultLoseTable.setBackground(new TextureRegionDrawable(resultLoseRegion));
        resultLoseTable.setVisible(false);
        uiStage.addActor(resultLoseTable);


        //Last round table
        TextureAtlas.AtlasRegion lastRoundRegion = backgroundAtlas.findRegion("lastRoundTable");
        final Image lastRoundImage = new Image(lastRoundRegion);

        lastRoundTable = new Table();
        lastRoundTable.pad(5);
        lastRoundTable.setFillParent(false);
        lastRoundTable.center();
        // Centred on x = 240 like the result tables, but sized from its own atlas image and placed
        // higher, at y 213.33.
        lastRoundTable.setBounds(240 - lastRoundImage.getWidth() / 2f, 213.33333f, lastRoundImage.getWidth(), lastRoundImage.getHeight());
        lastRoundTable.setBackground(new TextureRegionDrawable(lastRoundRegion));
        lastRoundTable.setVisible(false);
        uiStage.addActor(lastRoundTable);


        //Continue Button in Result Table
        TextureAtlas.AtlasRegion continueRegion = backgroundAtlas.findRegion("continue");
        // Shown by update once a hand has been scored; pressing it either ends the game or starts
        // the next deal, which continueGame has already shuffled, dealt and hidden.
        result = new ImageButton(new TextureRegionDrawable(continueRegion));
        result.setPosition(265, 175);
        result.setVisible(true);

        result.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // Restores the eight seat labels that update hid when the result appeared.
                enablePlayerBidsAndWons();

                //Set the Win or Lose winning criteria
                if (finalFirstTeamBid >= GameConfig.FINISH_GAME_SCORE || finalSecondTeamBid >= GameConfig.FINISH_GAME_SCORE) {
                    game.setScreen(new OptionScreen(game), ScreenTransitions.FADE_ONE_SECOND);
                } else {
                    //Showing interstitial ads every two rounds
                    if (roundNumber % 2 == 0) {
                        System.out.println("Show the ads now......");
                        // roundNumber was already incremented for the hand just finished, so the
                        // interstitial comes after hands 2, 4, 6 and so on.
                        game.getAdController().showInterstitial();
                    }

                    System.out.println("Continue Button is pressed!");
                    // continueGame hid every card when it redealt; they are shown again here, and
                    // STARTING makes update raise the human hand and then begin bidding.
                    for (CardActor cardActor : cardActorArray) {
                        cardActor.setVisible(true);
                    }

                    //Reset the result table
                    resetResultTable();
                    gameStatus = GameStatus.STARTING;
                }


            }
        });

        // Added after resultTable, so it draws over that table.
        uiStage.addActor(result);

        // initGame must run before the labels below, since they read bid numbers and won counts
        // from the players it creates.
        initGame();


        // Labels are bound by screen side: left shows seat 3, top seat 0, right seat 1 and bottom
        // seat 2, the same seats playerBid and moveCardsAndResetRound update.
        this.leftPlayerBid = new Label("" + players.get(3).getBidNumber(), uiSkin);
        this.leftPlayerBid.setPosition(63, 376);
        uiStage.addActor(leftPlayerBid);

        this.leftPlayerWon = new Label("" + players.get(3).getBidCount(), uiSkin);
        this.leftPlayerWon.setPosition(63, 358);
        uiStage.addActor(leftPlayerWon);

        this.topPlayerBid = new Label("" + players.get(0).getBidNumber(), uiSkin);
        this.topPlayerBid.setPosition(278, 619);
        // toBack runs before the label has a parent, so it does nothing: the label draws over the
        // top face, as the left and right labels do over theirs.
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

        // createResultLabels builds every result cell and name plate hidden; prepareResultData
        // fills and shows them after each hand.
        this.createResultLabels();


        // Exit prompt: the image and the yes and no buttons start hidden, are shown together by
        // back, and are hidden together by no or by any card click.
        TextureAtlas.AtlasRegion exitDrawableRegion = backgroundAtlas.findRegion("exit");
        exitImage = new Image(exitDrawableRegion);
        // Centred on the point (240, 400).
        exitImage.setPosition(240 - exitImage.getWidth() / 2, 400 - exitImage.getHeight() / 2);
        uiStage.addActor(exitImage);
        exitImage.setVisible(false);

        TextureAtlas.AtlasRegion yesRegion = backgroundAtlas.findRegion("yes");
        yes = new ImageButton(new TextureRegionDrawable(yesRegion));
        // yes ends at x 240 and no starts there, both on the same row just below the exit image's
        // centre line.
        yes.setPosition(240 - yes.getWidth(), 400 - yes.getHeight() - yes.getHeight() / 2 + 10);
        uiStage.addActor(yes);
        yes.setVisible(false);

        yes.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (gameManager.getMute() == 1) {
                    clickButton.play();
                }
                // The click sound plays on any press, but leaving for OptionScreen happens only on
                // the human's turn.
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
        // Back hides the per-hand result table and opens the exit prompt, but only on the human's
        // turn; otherwise the refuse sound plays.
        back.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (mainPlayerTrun == true) {
                    resultTable.setVisible(false);
                    if (gameManager.getMute() == 1) {
                        clickButton.play();
                    }

                    // While exitImage is visible the score button refuses to act, and no or a card
                    // click closes the prompt.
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
        // Placed on the same row right after back, overlapping it by 30 units.
        scoreSummary.setPosition(back.getX() + back.getWidth() - 30, 723);
        uiStage.addActor(scoreSummary);

        scoreSummary.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                // The summary toggles only on the main player's turn with neither table nor the
                // exit prompt showing; initGame has made table before this button exists.
                if (mainPlayerTrun == true && table.isVisible() == false && exitImage.isVisible() == false) {
                    exitImage.setVisible(false);
                    // A second press closes the summary and restores the left seat's labels, which
                    // are hidden while the summary shows.
                    if (scoreSummaryTable.isVisible()) {
                        scoreSummaryTable.setVisible(false);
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

                        // The summary reads the static team scores and bags as they stood after
                        // the last scored hand.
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

    /**
     * Toggles a popup that shows the four cards of the latest completed trick at their seats, with
     * the winner's name plate, or the one for the human seat, above them. Opening is refused while
     * the continue button, a game-end table or the bid popup is visible, and before the first
     * trick of a hand, when round is 0.
     */
    private void renderLastRoundPopup() {

        if (gameManager.getMute() == 1) {
            clickButton.play();
        }
        // A second press closes the popup by removing the four card images and the winner image
        // from the stage, since each opening adds new ones.
        if (lastRoundTable.isVisible()) {
            // These images exist because they were created when the popup last opened; removing
            // them keeps the next opening from stacking duplicates.
            firstImage.remove();
            secondImage.remove();
            thirdImage.remove();
            fourthImage.remove();
            lastRoundTable.setVisible(false);
            winnerPlayer.remove();



        } else {
            if ( (result.isVisible())
                    || (resultWonTable.isVisible())
                    || (resultLoseTable.isVisible())
                    || (table.isVisible())) {

            } else {
                // round counts completed tricks in this hand and entries are stored under that
                // count, so this fetches the trick just finished.
                if (round != 0) {
                    CardActor[] lastRoundCard = lastRoundCardsOnTheTable.get(round);
                    try {
                        TextureAtlas.AtlasRegion region;
                        // A stored winner of -1 stands for the human seat; other values are face
                        // indices that select the opponent's name plate. A missing entry makes the
                        // unboxing throw, which the catch below prints.
                        if (winnerPlayerMap.get(round) == -1) {
                            region = backgroundAtlas.findRegion("you");

                        } else {
                            region = backgroundAtlas.findRegion(namesOfPlayer[winnerPlayerMap.get(round)]);

                        }
                        // The winner plate sits at (220, 440), resized to 50 by 30.
                        winnerPlayer = new Image(region);
                        winnerPlayer.setPosition(220f, 440f);
                        winnerPlayer.setSize(50f, 30f);
                        uiStage.addActor(winnerPlayer);
                        // The seat that led this trick, which fixes where the first card is drawn
                        // and where the rotation starts.
                        int firstCardPlayerIndex = roundFirstCardForThePlayer.get(round);
                        // Image names end in .png, so cutting at the last dot gives the atlas
                        // region; for example h2.png becomes h2.
                        TextureAtlas.AtlasRegion first = cardsAtlas.findRegion(lastRoundCard[0].getImageName().substring(0, lastRoundCard[0].getImageName().lastIndexOf(".")));
                        TextureAtlas.AtlasRegion second = cardsAtlas.findRegion(lastRoundCard[1].getImageName().substring(0, lastRoundCard[1].getImageName().lastIndexOf(".")));
                        TextureAtlas.AtlasRegion third = cardsAtlas.findRegion(lastRoundCard[2].getImageName().substring(0, lastRoundCard[2].getImageName().lastIndexOf(".")));
                        TextureAtlas.AtlasRegion fourth = cardsAtlas.findRegion(lastRoundCard[3].getImageName().substring(0, lastRoundCard[3].getImageName().lastIndexOf(".")));
                        firstImage = new Image(first);
                        secondImage = new Image(second);
                        thirdImage = new Image(third);
                        fourthImage = new Image(fourth);
                        // Places the lead card at the spot of the seat that led it: 0 top, 1
                        // right, 2 bottom, 3 left.
                        switch (firstCardPlayerIndex){
                            case 0:
                                firstImage.setBounds(212.5f, 347.82608f, 55f, 85f);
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
                        // Each later card belongs to the next seat, so the index is incremented
                        // and wrapped from 4 to 0. Example: lead seat 3 puts the four cards at
                        // left, top, right and bottom in that order.
                        switch (++firstCardPlayerIndex > 3 ? firstCardPlayerIndex = 0 : firstCardPlayerIndex){
                            case 0:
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

    /**
     * Hides the per-hand result table, the three name plates and every result and summary cell.
     * resultWonTable, resultLoseTable and the continue button are not changed here.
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
     * Creates the name plates and every result cell on uiStage at fixed HUD positions, each
     * starting at 0, then hides them all through resetResultTable. Columns run bottom seat at x
     * 135, top seat 185, us 235, left seat 285, right seat 338 and them 390, with rows for bid,
     * won and bags at y 443, 415 and 387.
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

        // Per-hand team points sit on a fourth row at y 358; running totals and total bags sit
        // lower, at y 302 and 271.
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

        // Score summary cells, shown and filled only by the score button.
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
     * First-deal setup in the order the steps depend on: the bid popup, 52 card actors, a shuffle,
     * the four seats, dealing, sorting the human hand, and laying it out at y -6 so moveCardToUp
     * can raise it.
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

    /**
     * Prepares the next deal right after a hand is scored: a fresh played-card grid, the next
     * first bidder, per-hand counters, bids, won counts and seat labels all reset, then the same
     * 52 actors are reshuffled, hidden and dealt again. Play resumes only when the continue button
     * shows the cards and sets STARTING.
     */
    private void continueGame() {
        cardsAlreadyPlayedOnTheTable = new CardActor[4][13];
        // Rotates the first bidder one seat. Example: 3 becomes 4, which wraps to 0.
        ++firstPlayerBidIndex;
        if(firstPlayerBidIndex > 3){
            firstPlayerBidIndex = 0;
        }
        moveToNextPlayerIndex = firstPlayerBidIndex;
        isSpadesPlayed = false;
        round = 0;
        mainPlayerBid = false;
        // One below the first bidder, because bidPlayer increments before each bid. Example: with
        // firstPlayerBidIndex 0 this is -1, and the first bid goes to seat 0.
        bidPlayerIndex = firstPlayerBidIndex - 1;
        // Cleared so the computer seats' bid adjustments and play choices see only this hand's
        // bids.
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
        // Cards stay hidden while the result shows; the continue button makes every card visible
        // again.
        for(CardActor card : cardActorArray) {
            card.setVisible(false);
        }

        // Deals the reshuffled array in the same i % 4 pattern as the first deal, then sorts and
        // lays out the human hand.
        assignCardToPlayer();
        sortMainPlayerCards();
        organizedCard(players.get(2).getPlayerCards(), 13);
    }

    /**
     * Hides all eight seat labels while a hand's result is on screen; enablePlayerBidsAndWons
     * shows them again when continue is pressed.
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

/**
 * Builds the bid popup: fourteen image buttons for Nil and 1 to 13, each storing the human's bid.
 * It starts hidden on uiStage, and renderBidPopup shows it when bidding reaches seat 2.
 */
private void createPopupsGame() {
    table = new Table();
    table.pad(5);
    table.setFillParent(false);
    table.center();
    // Fixed HUD rectangle 350 wide and 445 high starting at x 65, so it spans x 65 to 415.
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

    bidNilButton.addListener(new ChangeListener() {
        @Override
        public void changed(ChangeEvent event, Actor actor) {
            // Every bid button runs the same steps: hide the popup, clear mainPlayerBid so
            // bidPlayer resumes, zero bidTimer so the next seat waits a full BID_WAIT_TIME, store
            // the bid and update the bottom label. Nil adds nothing to totalBidForPlayers.
            table.setVisible(false);
            mainPlayerBid = false;
            bidTimer = 0;
            players.get(2).setBidNumber(0);
            bottomPlayerBid.setText("0");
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
            // The running total that calculateBid reads for the seats still to bid, and that many
            // play decisions compare with 12.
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

    // Rows of four buttons: Nil to 3, 4 to 7, 8 to 11, then 12 and 13; row() ends each of the
    // first three rows.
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

    // Starts hidden; its visibility later tells other popups that a human bid is pending.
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
        // The checks run one after another in the same frame, so a status set by an earlier step
        // can be seen by a later one. STARTING moves to WAITING here, but WAITING cannot advance
        // in the same frame because the cards were just given their move actions.
        if (gameStatus.isStarting()) {
            result.setVisible(false);
            moveCardToUp();
        }

        // The human card at index 12 has the longest rise, 1 + 12 * 0.05 = 1.6 seconds by
        // moveCardToUp's formula, so once its actions are gone every card has arrived and bidding
        // can start.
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

            // lastRound is set when the final trick is awarded. This block runs once, after the
            // final trick's cards stop moving, and leaves the status at SHOW_TABLE_RESULT until
            // continue sets STARTING.
            if (lastRound) {
                if (cardsOnTheTable.get(3).getActions().size > 0) {
                    return;
                }
                disablePlayerBidsAndWons();
                lastRound = false;
                // Scores the hand, shows the result tables and, through continueGame, already
                // redeals the next hand while the result is on screen.
                calculateRoundBidsAndBags();
                result.setVisible(true);

                // The final trick is cleared here rather than in moveCardsAndResetRound, because
                // the last-round branch there keeps the cards for the actions check above.
                numberOfCardOnTheTable = 0;
                cardsOnTheTable.clear();
                cardsOnTheTable.shrink();
                playerCardsOnTheTable.clear();
            }
        }
    }

    /**
     * Awards a finished trick once its last card has stopped moving: adds one to the winner's won
     * count and label, sends the cards toward the winner, and either ends the hand or records the
     * trick for the last-trick popup and hands the lead to the winner.
     */
    private void moveCardsAndResetRound(float delta) {
        // check if last card still has actions
        if (cardsOnTheTable.get(3).getActions().size > 0) {
            return;
        }

        // The trick is handled on the first frame after the move ends; the status then leaves
        // EXECUTING_OTHER_ACTION, so this method is not called again for the same trick.
        moveCardTimer = moveCardTimer + delta;
        if (moveCardTimer > 2) {
            return;
        }

        // Nothing is awarded unless exactly four cards are on the table.
        if (cardsOnTheTable.size == 4) {
            // find winner of cards
            Player winnerPlayerOfRound = findWinnerPlayerOfRound();

            // getBidCount holds tricks won this hand, which the scoring compares with
            // getBidNumber.
            winnerPlayerOfRound.setBidCount(winnerPlayerOfRound.getBidCount() + 1);
            // show incremented won count to player
            switch (winnerPlayerOfRound.getPlayerIndex()) {
                // Only the winning seat's label changes; the case numbers are seat indices.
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

            // waitMillis sleeps the thread running render, so the frame stalls 75 ms here and
            // another 300 ms inside moveCardsToWinnerPlayerPosition.
            waitMillis(75);

            // move player cards on the table
            moveCardsToWinnerPlayerPosition(winnerPlayerOfRound);

            /*---------- Move cards End ----------*/

            // check if its last round
            if (round == GameConfig.ROUND_COUNT) {
                // round was incremented as the fourth card was played, so it equals
                // GameConfig.ROUND_COUNT after that many tricks. The final trick is not stored for
                // the popup, and round is reset when continueGame runs.
                resetDefaultPlayers();
                gameStatus = GameStatus.SHOW_TABLE_RESULT;
                // lastRound makes update score the hand once the final cards finish moving.
                lastRound = true;
                // Counts finished hands for the interstitial rule in the continue button.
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


                // The trick is cleared only after its cards have been copied and its lead and
                // winner recorded.
                numberOfCardOnTheTable = 0;
                this.cardsOnTheTable.clear();
                this.cardsOnTheTable.shrink();

                // winner move to the first next one
                moveToNextPlayerIndex = winnerPlayerOfRound.getPlayerIndex();

                // set player card on table empty
                playerCardsOnTheTable.clear();
                // Reset so the next trick is handled the same way on the frame its last card
                // stops.
                moveCardTimer = 0;
                gameStatus = GameStatus.PLAYING;
            }
        }
    }

    /**
     * Sums a pair's bids, counting 0 as 10 and -1 as 20 and other values at face value. Example: 0
     * and 4 gives 14; -1 and 3 gives 23.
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

    /**
     * Adds this hand's points and bags to the static team totals, team 0+2 first and team 1+3
     * second, then fills the result table and redeals. Each team takes one of three paths: both
     * partners bid a number; the first seat bid a number and its partner 0 or -1; or the first
     * seat bid 0 or -1. A 0 is worth 100 and a -1 200, and whenever stored bags reach 10, 10 bags
     * and 100 points are removed.
     */
    private void calculateRoundBidsAndBags() {
        Player player1 = players.get(0);
        Player player2 = players.get(1);
        Player player3 = players.get(2);
        Player player4 = players.get(3);
        boolean player1Nill = false;     // Kişi Nill denmiş mi
        boolean player3Nill = false;
        boolean player2Nill = false;
        boolean player4Nill = false;


                            /*********Team 1 için hesaplama**********/
        if (player1.getBidNumber() != 0 && player1.getBidNumber() != -1 && player3.getBidNumber() != 0 && player3.getBidNumber() != -1) {   //Normal sütun
            // Example: bids 4 and 3 with 5 and 4 tricks: bidSum 7, tricksSum 9, so 2 bags and +72.
            // With 6 tricks in all the team loses 70; with exactly 7 it gains 70.
            int bidSum = player1.getBidNumber() + player3.getBidNumber();
            int tricksSum = player1.getBidCount() + player3.getBidCount();
            if (tricksSum < bidSum) {
                // Under the bid, the whole contract is lost at 10 per bid trick, and no bags are
                // taken.
                finalFirstTeamBid -= bidSum * 10;
            } else if (tricksSum > bidSum) {
                int bagAmount = tricksSum - bidSum;
                finalFirstTeamBid += bidSum * 10 + bagAmount;
                bagFirstTeam += bagAmount;
                // Bag penalty example: 8 stored bags plus 3 new ones make 11, which becomes 1 with
                // 100 points removed.
                if (bagFirstTeam >= 10) {
                    bagFirstTeam = bagFirstTeam - 10;
                    finalFirstTeamBid -= 100;
                }
            } else {
                // Exactly made: 10 points per bid trick and no bags.
                finalFirstTeamBid += bidSum * 10;
            }
        } else if (player1.getBidNumber() != 0 && player1.getBidNumber() != -1) { // Nill-Dual sütun
            // In this path player 3 bid 0 or -1; player3Nill marks 0, so the penalties and bonuses
            // below use 100 for 0 and 200 for -1.
            if (player3.getBidNumber() == 0) player3Nill = true;

            // Player 3 took tricks, so its 0 or -1 bid failed; those tricks are also added as
            // points and as bags.
            if (player3.getBidCount() > 0) {
                if (player1.getBidCount() > player1.getBidNumber()) {
                    int bagAmount = player1.getBidCount() - player1.getBidNumber();
                    // Example: bid 4 and won 6 with a 0 partner who took 1 trick: gatherBid is 42,
                    // the change is -100 + 42 + 1 = -57, and 3 bags are added.
                    int gatherBid = player1.getBidNumber() * 10 + bagAmount;
                    if (player3Nill) {
                        finalFirstTeamBid -= 100;
                        finalFirstTeamBid += gatherBid;

                    } else {
                        finalFirstTeamBid -= 200;
                        finalFirstTeamBid += gatherBid;
                    }
                    bagFirstTeam += bagAmount;
                    bagFirstTeam += player3.getBidCount();
                    finalFirstTeamBid += player3.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else if (player1.getBidCount() < player1.getBidNumber()) {
                    if (player3Nill) {
                        // The failed nil costs 100 (200 for a -1 partner) and the missed bid 10
                        // per bid trick. Example: bid 4 with a plain nil partner subtracts 140.
                        finalFirstTeamBid -= (100 + 10 * player1.getBidNumber());
                    } else {
                        finalFirstTeamBid -= (200 + 10 * player1.getBidNumber());
                    }
                    bagFirstTeam += player3.getBidCount();
                    finalFirstTeamBid += player3.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else { // Nill-Dual tutuldu
                    // Exact bid beside a failed partner. Example: bid 4 with a 0 partner takes 10
                    // * (10 - 4) = 60 off, then adds the partner's tricks as points and bags.
                    if (player3Nill) {
                        finalFirstTeamBid -= (10 * (10 - player1.getBidNumber()));
                    } else {
                        finalFirstTeamBid -= (10 * (20 - player1.getBidNumber()));
                    }
                    bagFirstTeam += player3.getBidCount();
                    finalFirstTeamBid += player3.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                }
            } else { // Nill Dual denmis ve partner nill tutmus
                // The partner took no tricks. Example with a 0 partner and bid 4: 2 tricks gives
                // +60 (100 - 40), 4 tricks gives +140, and 6 tricks gives 100 + 42 = +142 with 2
                // bags.
                if (player1.getBidCount() < player1.getBidNumber()) {
                    if (player3Nill) {
                        finalFirstTeamBid += 100 - 10 * player1.getBidNumber();
                    } else {
                        finalFirstTeamBid += 200 - 10 * player1.getBidNumber();
                    }
                } else if (player1.getBidCount() > player1.getBidNumber()) {
                    int bagAmount = player1.getBidCount() - player1.getBidNumber();
                    int gatherBid = player1.getBidNumber() * 10 + bagAmount;
                    if (player3Nill) {
                        finalFirstTeamBid += 100 + gatherBid;
                    } else {
                        finalFirstTeamBid += 200 + gatherBid;
                    }
                    bagFirstTeam += bagAmount;
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else {
                    if (player3Nill) {
                        finalFirstTeamBid += 100 + 10 * player1.getBidNumber();
                    } else {
                        finalFirstTeamBid += 200 + 10 * player1.getBidNumber();
                    }
                }
            }
        } else { // Dual-Nill
            // Mirror of the previous path with player 3 as the number bidder and player 1 as the 0
            // or -1 bidder. It is also reached when both seats bid 0 or -1, and player 3's value
            // then enters the arithmetic as a plain number.
            if (player1.getBidNumber() == 0) player1Nill = true;

            // Player 1 took tricks, so its 0 or -1 bid failed.
            if (player1.getBidCount() > 0) {
                if (player3.getBidCount() > player3.getBidNumber()) {
                    int bagAmount = player3.getBidCount() - player3.getBidNumber();
                    int gatherBid = player3.getBidNumber() * 10 + bagAmount;
                    if (player1Nill) {
                        // Example: player 3 bid 5 and won 7, player 1 bid 0 and won 2: -100 + 52 =
                        // -48, plus 2 for player 1's tricks gives -46, with 4 bags.
                        finalFirstTeamBid -= 100;
                        finalFirstTeamBid += gatherBid;

                    } else {
                        finalFirstTeamBid -= 200;
                        finalFirstTeamBid += gatherBid;
                    }
                    bagFirstTeam += bagAmount;
                    bagFirstTeam += player1.getBidCount();
                    finalFirstTeamBid += player1.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else if (player3.getBidCount() < player3.getBidNumber()) {
                    if (player1Nill) {
                        // Here player 3 is the numeric bidder, so the missed bid is player 3's.
                        // Example: bid 4 with a plain nil partner subtracts 100+40=140.
                        finalFirstTeamBid -= (100 + 10 * player3.getBidNumber());
                    } else {
                        finalFirstTeamBid -= (200 + 10 * player3.getBidNumber());
                    }
                    bagFirstTeam += player1.getBidCount();
                    finalFirstTeamBid += player1.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else { // Nill-Dual tutuldu
                    if (player1Nill) {
                        // Example: player 3 bid 3 exactly with a failed 0 partner: 10 * (10 - 3) =
                        // 70 is taken off, then player 1's tricks are added.
                        finalFirstTeamBid -= (10 * (10 - player3.getBidNumber()));
                    } else {
                        finalFirstTeamBid -= (10 * (20 - player3.getBidNumber()));
                    }
                    bagFirstTeam += player1.getBidCount();
                    finalFirstTeamBid += player1.getBidCount();
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                }
            } else { // Nill Dual denmis ve partner nill tutmus
                if (player3.getBidCount() < player3.getBidNumber()) {
                    if (player1Nill) {
                        // Example with a -1 partner who took nothing and a bid of 5 with 3 tricks:
                        // 200 - 50 = +150.
                        finalFirstTeamBid += 100 - 10 * player3.getBidNumber();
                    } else {
                        finalFirstTeamBid += 200 - 10 * player3.getBidNumber();
                    }
                } else if (player3.getBidCount() > player3.getBidNumber()) {
                    int bagAmount = player3.getBidCount() - player3.getBidNumber();
                    int gatherBid = player3.getBidNumber() * 10 + bagAmount;
                    if (player1Nill) {
                        finalFirstTeamBid += 100 + gatherBid;
                    } else {
                        finalFirstTeamBid += 200 + gatherBid;
                    }
                    bagFirstTeam += bagAmount;
                    if (bagFirstTeam >= 10) {
                        bagFirstTeam = bagFirstTeam - 10;
                        finalFirstTeamBid -= 100;
                    }
                } else {
                    if (player1Nill) {
                        finalFirstTeamBid += 100 + 10 * player3.getBidNumber();
                    } else {
                        finalFirstTeamBid += 200 + 10 * player3.getBidNumber();
                    }
                }
            }
        }


                            //******************************Team 2 için hesaplama*******************************//
        if (player2.getBidNumber() != 0 && player2.getBidNumber() != -1 && player4.getBidNumber() != 0 && player4.getBidNumber() != -1) { //Normal sütun
            // Team 1+3 follows the same three paths, with player 2 (seat 1) in player 1's role and
            // player 4 (seat 3) in player 3's.
            int bidSum = player2.getBidNumber() + player4.getBidNumber();
            int tricksSum = player2.getBidCount() + player4.getBidCount();
            if (tricksSum < bidSum) {
                finalSecondTeamBid -= bidSum * 10;
            } else if (tricksSum > bidSum) {
                int bagAmount = tricksSum - bidSum;
                finalSecondTeamBid += bidSum * 10 + bagAmount;
                bagSecondTeam += bagAmount;
                if (bagSecondTeam >= 10) {
                    bagSecondTeam = bagSecondTeam - 10;
                    finalSecondTeamBid -= 100;
                }
            } else {
                finalSecondTeamBid += bidSum * 10;
            }
        } else if (player2.getBidNumber() != 0 && player2.getBidNumber() != -1) { // Nill-Dual sütun
            if (player4.getBidNumber() == 0) player4Nill = true;

            if (player4.getBidCount() > 0) {
                if (player2.getBidCount() > player2.getBidNumber()) {
                    int bagAmount = player2.getBidCount() - player2.getBidNumber();
                    int gatherBid = player2.getBidNumber() * 10 + bagAmount;
                    if (player4Nill) {
                        finalSecondTeamBid -= 100;
                        finalSecondTeamBid += gatherBid;

                    } else {
                        finalSecondTeamBid -= 200;
                        finalSecondTeamBid += gatherBid;
                    }
                    bagSecondTeam += bagAmount;
                    bagSecondTeam += player4.getBidCount();
                    finalSecondTeamBid += player4.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else if (player2.getBidCount() < player2.getBidNumber()) {
                    if (player4Nill) {
                        finalSecondTeamBid -= (100 + 10 * player2.getBidNumber());
                    } else {
                        finalSecondTeamBid -= (200 + 10 * player2.getBidNumber());
                    }
                    bagSecondTeam += player4.getBidCount();
                    finalSecondTeamBid += player4.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else { // Nill-Dual tutuldu
                    if (player4Nill) {
                        finalSecondTeamBid -= (10 * (10 - player2.getBidNumber()));
                    } else {
                        finalSecondTeamBid -= (10 * (20 - player2.getBidNumber()));
                    }
                    bagSecondTeam += player4.getBidCount();
                    finalSecondTeamBid += player4.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                }
            } else { // Nill Dual denmis ve partner nill tutmus
                if (player2.getBidCount() < player2.getBidNumber()) {
                    if (player4Nill) {
                        finalSecondTeamBid += 100 - 10 * player2.getBidNumber();
                    } else {
                        finalSecondTeamBid += 200 - 10 * player2.getBidNumber();
                    }
                } else if (player2.getBidCount() > player2.getBidNumber()) {
                    int bagAmount = player2.getBidCount() - player2.getBidNumber();
                    int gatherBid = player2.getBidNumber() * 10 + bagAmount;
                    if (player4Nill) {
                        finalSecondTeamBid += 100 + gatherBid;
                    } else {
                        finalSecondTeamBid += 200 + gatherBid;
                    }
                    bagSecondTeam += bagAmount;
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else {
                    if (player4Nill) {
                        finalSecondTeamBid += 100 + 10 * player2.getBidNumber();
                    } else {
                        finalSecondTeamBid += 200 + 10 * player2.getBidNumber();
                    }
                }
            }
        } else { // Dual-Nill
            // Seat 1 bid 0 or -1; as in the first team's last path, seat 3's bid is taken as the
            // number bid, even when it is 0 or -1 too.
            if (player2.getBidNumber() == 0) player2Nill = true;

            if (player2.getBidCount() > 0) {
                if (player4.getBidCount() > player4.getBidNumber()) {
                    int bagAmount = player4.getBidCount() - player4.getBidNumber();
                    int gatherBid = player4.getBidNumber() * 10 + bagAmount;
                    if (player2Nill) {
                        finalSecondTeamBid -= 100;
                        finalSecondTeamBid += gatherBid;

                    } else {
                        finalSecondTeamBid -= 200;
                        finalSecondTeamBid += gatherBid;
                    }
                    bagSecondTeam += bagAmount;
                    bagSecondTeam += player2.getBidCount();
                    finalSecondTeamBid += player2.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else if (player4.getBidCount() < player4.getBidNumber()) {
                    if (player2Nill) {
                        finalSecondTeamBid -= (100 + 10 * player4.getBidNumber());
                    } else {
                        finalSecondTeamBid -= (200 + 10 * player4.getBidNumber());
                    }
                    bagSecondTeam += player2.getBidCount();
                    finalSecondTeamBid += player2.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else { // Nill-Dual tutuldu
                    if (player2Nill) {
                        finalSecondTeamBid -= (10 * (10 - player4.getBidNumber()));
                    } else {
                        finalSecondTeamBid -= (10 * (20 - player4.getBidNumber()));
                    }
                    bagSecondTeam += player2.getBidCount();
                    finalSecondTeamBid += player2.getBidCount();
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                }
            } else { // Nill Dual denmis ve partner nill tutmus
                if (player4.getBidCount() < player4.getBidNumber()) {
                    if (player2Nill) {
                        finalSecondTeamBid += 100 - 10 * player4.getBidNumber();
                    } else {
                        finalSecondTeamBid += 200 - 10 * player4.getBidNumber();
                    }
                } else if (player4.getBidCount() > player4.getBidNumber()) {
                    int bagAmount = player4.getBidCount() - player4.getBidNumber();
                    int gatherBid = player4.getBidNumber() * 10 + bagAmount;
                    if (player2Nill) {
                        finalSecondTeamBid += 100 + gatherBid;
                    } else {
                        finalSecondTeamBid += 200 + gatherBid;
                    }
                    bagSecondTeam += bagAmount;
                    if (bagSecondTeam >= 10) {
                        bagSecondTeam = bagSecondTeam - 10;
                        finalSecondTeamBid -= 100;
                    }
                } else {
                    if (player2Nill) {
                        finalSecondTeamBid += 100 + 10 * player4.getBidNumber();
                    } else {
                        finalSecondTeamBid += 200 + 10 * player4.getBidNumber();
                    }
                }
            }
        }

        // The result must be prepared before continueGame, which sets every bid number and won
        // count back to 0.
        prepareResultData(player1, player2, player3, player4);
        continueGame();
    }

	// A bid number of 0 means Nil, -1 means blind Nil (DNil).
	private void prepareResultData(Player topBot, Player rightBot, Player bottomBot, Player leftBot) {
		// Fills the bottom and top seat cells, then the us column, then the right and left seat
		// cells and the them column, then the totals, and finally chooses which result table to
		// show.
		if(bottomBot.getBidNumber() == 0){
			bottomBid.setText("Nil");
		}else if(bottomBot.getBidNumber() == -1){
			bottomBid.setText("DNil");
		} else {
			bottomBid.setText("" + bottomBot.getBidNumber());
		}
		bottomWon.setText("" + bottomBot.getBidCount());
		// Bags are tricks won beyond the bid; an underbid shows 0, e.g. bid 4, won 2 gives -2,
		// shown as 0. A blind Nil (-1) counts as a bid of 0.
		int bag = bottomBot.getBidCount() - Math.max(bottomBot.getBidNumber(), 0);
		if(bag > 0){
			bottomBag.setText("" + bag);
		} else {
			bottomBag.setText("0");
		}
		// The top seat's cells follow the bottom seat's, with the same bag rule.
		if(topBot.getBidNumber() == 0){
			topBid.setText("Nil");
		}else if(topBot.getBidNumber() == -1){
			topBid.setText("DNil");
		} else {
			topBid.setText("" + topBot.getBidNumber());
		}
		topWon.setText("" + topBot.getBidCount());
		int topBag = topBot.getBidCount() - Math.max(topBot.getBidNumber(), 0);
		if(topBag > 0){
			this.topBag.setText("" + topBag);
		} else {
			this.topBag.setText("0");
		}


		// Both partners bid a number: the us column repeats the normal scoring path. Example: bids
		// 4 and 3 with 9 tricks show bid 7, won 9, bags 2 and points 72.
		if(topBot.getBidNumber() != -1 && topBot.getBidNumber() != 0 && bottomBot.getBidNumber() != -1 && bottomBot.getBidNumber() != 0 ){
			int teamBid = topBot.getBidNumber() + bottomBot.getBidNumber();
			this.usBid.setText("" + teamBid);
			int teamWon = topBot.getBidCount() + bottomBot.getBidCount();
			this.usWon.setText("" + teamWon);
			if(topBot.getBidCount() + bottomBot.getBidCount() >= topBot.getBidNumber() + bottomBot.getBidNumber()){
				int totalBag = topBot.getBidCount() + bottomBot.getBidCount() - (topBot.getBidNumber() + bottomBot.getBidNumber());
				this.usBags.setText("" + totalBag);
				int totalPoint = (topBot.getBidNumber() + bottomBot.getBidNumber()) * 10 + totalBag;
				this.usPoints.setText("" + totalPoint);
			} else {
				this.usBags.setText("0");
				int totalPoint = -(topBot.getBidNumber() + bottomBot.getBidNumber()) * 10;
				this.usPoints.setText("" + totalPoint);
			}

		}else {
			// At least one partner bid 0 or -1: points are built seat by seat, 0 as plus or minus
			// 100 and -1 as plus or minus 200 depending on whether it took a trick, and a failed 0
			// or -1 seat's tricks count as bags.
			int totalBag = 0;
			int totalPoint = 0;
			// Set only for a blind Nil bid.
			boolean topPlayerNilBid = false;
			boolean bottomPlayerNilBid = false;


			// The top seat is scored first, setting totalBag and totalPoint; a number bid scores
			// 10 per bid trick plus any overtricks, or loses 10 per bid trick.
			if(topBot.getBidNumber() == 0){
				if(topBot.getBidCount() > 0){
					totalBag = topBot.getBidCount();
					totalPoint = -100;
				} else {
					totalPoint = 100;
				}
			}else if(topBot.getBidNumber() == -1){
				if(topBot.getBidCount() > 0){
					totalBag = topBot.getBidCount();
					totalPoint = -200;
				} else {
					totalPoint = 200;
				}
				topPlayerNilBid = true;
			} else {
				if(topBot.getBidCount() >= topBot.getBidNumber()){
					totalBag = topBot.getBidCount() - topBot.getBidNumber();
					totalPoint = topBot.getBidNumber() * 10 + totalBag;
				}else {
					totalPoint = -topBot.getBidNumber() * 10;
				}
			}

			// The bottom seat adds to the same two totals.
			if(bottomBot.getBidNumber() == 0){
				if(bottomBot.getBidCount() > 0){
					totalPoint = totalPoint - 100;
					totalBag = totalBag + bottomBot.getBidCount();
				} else {
					totalPoint = totalPoint + 100;
				}
			}else if(bottomBot.getBidNumber() == -1){
				if(bottomBot.getBidCount() > 0){
					totalPoint = totalPoint - 200;
					totalBag = totalBag + bottomBot.getBidCount();
				} else {
					totalPoint = totalPoint + 200;
				}
				bottomPlayerNilBid = true;
			} else {
				if(bottomBot.getBidCount() >= bottomBot.getBidNumber()){
					totalBag = totalBag + (bottomBot.getBidCount() - bottomBot.getBidNumber());
					// points adds the accumulated totalBag, which may already hold the top seat's
					// tricks. Example: top bid 0 and won 2 (bags 2, -100), bottom bid 4 and won 5:
					// bags 3, points 40 + 3, shown total -57.
					int points = bottomBot.getBidNumber() * 10 + totalBag;
					totalPoint = totalPoint+ points;
				} else{
					totalPoint = totalPoint + (-bottomBot.getBidNumber() * 10);
				}
			}

			// Example: top 0 and bottom 5 sets neither flag, so the column shows top's 0; top -1
			// and bottom 5 shows 5.
			if(topPlayerNilBid && bottomPlayerNilBid){
				this.usBid.setText("0");
			} else if(topPlayerNilBid){
				this.usBid.setText("" + bottomBot.getBidNumber());
			} else {
				this.usBid.setText("" + topBot.getBidNumber());
			}
			int teamWon = topBot.getBidCount() + bottomBot.getBidCount();
			this.usWon.setText("" + teamWon);
			this.usBags.setText("" + totalBag);
			this.usPoints.setText("" + totalPoint);
		}

		if(rightBot.getBidNumber() == 0){
			rightBid.setText("Nil");
		}else if(rightBot.getBidNumber() == -1){
			rightBid.setText("DNil");
		} else {
			rightBid.setText("" + rightBot.getBidNumber());
		}
		rightWon.setText("" + rightBot.getBidCount());
		int bag2 = rightBot.getBidCount() - Math.max(rightBot.getBidNumber(), 0);
		if(bag2 > 0){
			rightBag.setText("" + bag2);
		} else {
			rightBag.setText("0");
		}

		if(leftBot.getBidNumber() == 0){
			leftBid.setText("Nil");
		}else if(leftBot.getBidNumber() == -1){
			leftBid.setText("DNil");
		} else {
			leftBid.setText("" + leftBot.getBidNumber());
		}
		leftWon.setText("" + leftBot.getBidCount());
		int finalBag = leftBot.getBidCount() - Math.max(leftBot.getBidNumber(), 0);
		if(finalBag > 0){
			leftBag.setText("" + finalBag);
		} else {
			leftBag.setText("0");
		}


		// The them column mirrors the us column for seats 1 and 3.
		if(rightBot.getBidNumber() != -1 && rightBot.getBidNumber() != 0 && leftBot.getBidNumber() != -1 && leftBot.getBidNumber() != 0 ){
			int teamBid = rightBot.getBidNumber() + leftBot.getBidNumber();
			themBid.setText("" + teamBid);
			int teamWon = rightBot.getBidCount() + leftBot.getBidCount();
			themWon.setText("" + teamWon);
			if(rightBot.getBidCount() + leftBot.getBidCount() >= rightBot.getBidNumber() + leftBot.getBidNumber()){
				int totalBag = rightBot.getBidCount() + leftBot.getBidCount() - (rightBot.getBidNumber() + leftBot.getBidNumber());
				themBags.setText("" + totalBag);
				int totalPoint = (rightBot.getBidNumber() + leftBot.getBidNumber()) * 10 + totalBag;
				themPoint.setText("" + totalPoint);
			} else {
				themBags.setText("0");
				int totalPoint = -(rightBot.getBidNumber() + leftBot.getBidNumber()) * 10;
				themPoint.setText("" + totalPoint);
			}

		}else {
			int totalBag = 0;
			int totalPoint = 0;
			// Set only for a blind Nil bid.
			boolean rightPlayerNilBid = false;
			boolean leftPlayerNilBid = false;


			if(rightBot.getBidNumber() == 0){
				if(rightBot.getBidCount() > 0){
					totalBag = rightBot.getBidCount();
					totalPoint = -100;
				} else {
					totalPoint = 100;
				}
			}else if(rightBot.getBidNumber() == -1){
				if(rightBot.getBidCount() > 0){
					totalBag = rightBot.getBidCount();
					totalPoint = -200;
				} else {
					totalPoint = 200;
				}
				rightPlayerNilBid = true;
			} else {
				if(rightBot.getBidCount() >= rightBot.getBidNumber()){
					totalBag = rightBot.getBidCount() - rightBot.getBidNumber();
					totalPoint = rightBot.getBidNumber() * 10 + totalBag;
				}else {
					totalPoint = -rightBot.getBidNumber() * 10;
				}
			}

			if(leftBot.getBidNumber() == 0){
				if(leftBot.getBidCount() > 0){
					totalPoint = totalPoint - 100;
					// With a bid of 0 this adds the left seat's full trick count as bags.
					totalBag = totalBag + (leftBot.getBidCount() - leftBot.getBidNumber());
				} else {
					totalPoint = totalPoint + 100;
				}
			}else if(leftBot.getBidNumber() == -1){
				if(leftBot.getBidCount() > 0){
					totalPoint = totalPoint - 200;
					totalBag = totalBag + leftBot.getBidCount();
				} else {
					totalPoint = totalPoint + 200;
				}
				leftPlayerNilBid = true;
			} else {
				if(leftBot.getBidCount() >= leftBot.getBidNumber()){
					totalBag = totalBag + (leftBot.getBidCount() - leftBot.getBidNumber());
					int points = leftBot.getBidNumber() * 10 + totalBag;
					totalPoint = totalPoint+ points;
				} else{
					totalPoint = totalPoint + (-leftBot.getBidNumber() * 10);
				}
			}

			// When both bid -1 this column shows B.Nil, while the us column shows 0 in the same
			// case.
			if(rightPlayerNilBid && leftPlayerNilBid){
				themBid.setText("B.Nil");
			} else if(rightPlayerNilBid){
				themBid.setText("" + leftBot.getBidNumber());
			} else {
				themBid.setText("" + rightBot.getBidNumber());
			}
			int teamWon = rightBot.getBidCount() + leftBot.getBidCount();
			themWon.setText("" + teamWon);
			themBags.setText("" + totalBag);
			themPoint.setText("" + totalPoint);
		}


		// These totals already include this hand, because calculateRoundBidsAndBags updated them
		// before calling here.
		usTotal.setText("" + finalFirstTeamBid);
		usTotalBags.setText("" + bagFirstTeam);
		themTotal.setText("" + finalSecondTeamBid);
		themTotalBags.setText("" + bagSecondTeam);

		// The game ends once a team reaches 500 points.
		if(finalFirstTeamBid < GameConfig.FINISH_GAME_SCORE   && finalSecondTeamBid < GameConfig.FINISH_GAME_SCORE ){
			// While both teams are below GameConfig.FINISH_GAME_SCORE the per-hand table shows;
			// otherwise the won table shows only if team 0+2 is strictly ahead, so a tie shows the
			// lose table.
			resultTable.setVisible(true);
			resultWonTable.setVisible(false);
			resultLoseTable.setVisible(false);
		}else {
			if(finalFirstTeamBid > finalSecondTeamBid){
				resultWonTable.setVisible(true);
				resultTable.setVisible(false);
				resultLoseTable.setVisible(false);
			}else {
				resultLoseTable.setVisible(true);
				resultWonTable.setVisible(false);
				resultTable.setVisible(false);
			}
		}

		// Shown last, over whichever table was chosen above.
		leftPlayerNameForTheResultTable.setVisible(true);
		rightPlayerNameForTheResultTable.setVisible(true);
		topPlayerNameForTheResultTable.setVisible(true);
		bottomBid.setVisible(true);
		bottomWon.setVisible(true);
		bottomBag.setVisible(true);
		topBid.setVisible(true);
		topWon.setVisible(true);
		this.topBag.setVisible(true);
		leftBid.setVisible(true);
		leftWon.setVisible(true);
		leftBag.setVisible(true);
		rightBid.setVisible(true);
		rightWon.setVisible(true);
		rightBag.setVisible(true);
		usBid.setVisible(true);
		usWon.setVisible(true);
		usBags.setVisible(true);
		themBid.setVisible(true);
		themWon.setVisible(true);
		themBags.setVisible(true);
		usPoints.setVisible(true);
		themPoint.setVisible(true);
		usTotal.setVisible(true);
		themTotal.setVisible(true);
		usTotalBags.setVisible(true);
		themTotalBags.setVisible(true);

	}

	/**
	 * Advances the game, then clears and draws; each viewport is applied just before the stage
	 * that draws with it, since both stages share one batch.
	 */
	@Override
	public void render(float delta) {
		update(delta);
		GdxUtils.clearScreen();
		viewport.apply();
		renderGamePlay();
		// The UI stage uses its own HUD viewport, applied after the world stage has been drawn.
		uiStageViewport.apply();
		renderUiStage();
	}

	/**
	 * act() with no argument advances the UI actions, such as the spades banner fade, by the
	 * frame's delta time before drawing.
	 */
	private void renderUiStage() {
		batch.setProjectionMatrix(uiStageCamera.combined);
		uiStage.act();
		uiStage.draw();
	}

	/**
	 * Takes one bid each time bidTimer passes GameConfig.BID_WAIT_TIME and pauses while the human
	 * popup is open. Ticks 1 to 4 go to consecutive seats, starting at a random seat on this
	 * screen's first hand and at firstPlayerBidIndex afterwards; tick 5 starts play.
	 */
	private void bidPlayer(float delta) {
		bidTimer += delta;
		if(bidTimer > GameConfig.BID_WAIT_TIME){
			// While mainPlayerBid is true the timer keeps growing but no seat advances; a bid
			// button clears the flag and zeroes the timer.
			if(!mainPlayerBid){
				bidTimer = 0f;
				bidTurnCount++;
				// The screen's first hand starts at a random seat, which also leads the first
				// trick through moveToNextPlayerIndex.
				if(!firstTimeBidInTheGame){
					firstTimeBidInTheGame = true;
					bidPlayerIndex = MathUtils.random(0, 3);
					firstPlayerBidIndex = bidPlayerIndex;
					moveToNextPlayerIndex = bidPlayerIndex;
				}else {
					// Later ticks, and later hands through continueGame's start value, move one
					// seat at a time with wraparound. Example: first bidder 2 gives seats 2, 3, 0,
					// 1.
					bidPlayerIndex++;
					if(bidPlayerIndex > 3){
						bidPlayerIndex = 0;
					}
				}
				if(bidTurnCount < 5){
					if(bidPlayerIndex == 2){
						mainPlayerBid  = true;
						playerBid(bidPlayerIndex);
					}else {
						if(bidPlayerIndex == 1){
							bidTimer = 2;
						}
						playerBid(bidPlayerIndex);
					}
					// Zeroed after each bid, so every tick waits a full BID_WAIT_TIME.
					bidTimer = 0;
				} else {
					// Fifth tick: the opponent highlight is cleared, play starts, and bidTurnCount
					// returns to 0 for the next hand.
					resetDefaultPlayers();
					gameStatus = GameStatus.PLAYING;
					bidTurnCount = 0;
				}
			}
		}
	}

	/**
	 * Shows every opponent's inactive face and hides the active one, which clears the turn
	 * highlight.
	 */
	private void resetDefaultPlayers() {
		topPlayer.setVisible(true);
		topPlayerActive.setVisible(false);
		rightPlayer.setVisible(true);
		rightPlayerActive.setVisible(false);
		leftPlayer.setVisible(true);
		leftPlayerActive.setVisible(false);
	}

	/**
	 * Highlights one opponent after clearing all three; for seat 2 only the clearing happens,
	 * since the human seat has no face image.
	 */
	private void activateActivePlayer(int playerSeat) {
		resetDefaultPlayers();
		switch (playerSeat){
			case 0:
				topPlayer.setVisible(false);
				topPlayerActive.setVisible(true);
				break;
			case 1:
				rightPlayer.setVisible(false);
				rightPlayerActive.setVisible(true);
				break;
			case 3:
				leftPlayer.setVisible(false);
				leftPlayerActive.setVisible(true);
				break;
		}
	}

	// Seat 2 is the local player, who bids through the popup.
	private void playerBid(int playerSeat) {
		if(playerSeat == 2){
			renderBidPopup();
		} else {
			// A computer seat bids at once: calculateBid reads totalBidForPlayers before this bid
			// is added, then the bid is stored and the seat's face and bid label are updated.
			Player currentPlayer = players.get(playerSeat);
			int playerBid = calculateBid(currentPlayer);
			totalBidForPlayers += playerBid;
			currentPlayer.setBidNumber(playerBid);
			if (gameManager.getMute() == 1){
				bid.play();
			}
			switch (currentPlayer.getPlayerIndex()){
				case 0:
					resetDefaultPlayers();
					topPlayer.setVisible(false);
					topPlayerActive.setVisible(true);
					break;
				case 1:
					resetDefaultPlayers();
					rightPlayer.setVisible(false);
					rightPlayerActive.setVisible(true);
					break;
				case 3:
					resetDefaultPlayers();
					leftPlayer.setVisible(false);
					leftPlayerActive.setVisible(true);
					break;
			}
			switch (currentPlayer.getPlayerIndex()){
				case 0:
					topPlayerBid.setText("" + currentPlayer.getBidNumber());
					break;
				case 1:
					rightPlayerBid.setText("" + currentPlayer.getBidNumber());
					break;
				case 3:
					leftPlayerBid.setText("" + currentPlayer.getBidNumber());
					break;
			}
		}
	}

	/**
	 * Opens the bid popup in front of the other UI actors and clears any opponent highlight; it
	 * stays open until a bid button hides it.
	 */
	private void renderBidPopup() {
		isPlayerBid = true;
		table.toFront();
		table.setVisible(true);
		topPlayer.setVisible(true);
		topPlayerActive.setVisible(false);
		rightPlayer.setVisible(true);
		rightPlayerActive.setVisible(false);
		leftPlayer.setVisible(true);
		leftPlayerActive.setVisible(false);
	}

    /**
     * Estimates a computer seat's bid from its hand. Side suits score their top cards, spades
     * score by rank and length, and then a chain of adjustments runs in order, each seeing the
     * value left by the ones before. The result is never below 0, and a hand that reaches 0 is
     * raised to 1 when some suit holds a single KING.
     */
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
                // && binds tighter than ||, so this counts every ONE card in the suit whatever its
                // length. A KING counts in a suit of 2 to 5 cards, and a QUEEN only in a suit of
                // exactly 3, which also adds to queenCount.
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

        // These flags record counted spades for the bid above 7 rule; a lone spade ONE counts
        // through the first branch without setting oneUsed.
        boolean oneUsed = false;
        boolean kingUsed = false;
        boolean queenUsed = false;
        if(spadesCard.size > 0) {

            for(int i = 0 ; i < spadesCard.size; i++) {
                // Spades count by rank and length: ONE always, KING with at least 2 spades, QUEEN
                // with 3, JACK with 4, TEN with 5, NINE with 6, EIGHT with 7. Example: K, Q, J, 10
                // and 3 of spades add 4.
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

        // Long spades add one to a weak hand. Example: only the 2, 3, 4 and 5 of spades and no
        // counted side cards gives 0, raised here to 1.
        if(bid <= 3 ) {
            if(spadesCard.size >= 4) {
                bid++;
                canAddOneToBid = true;
            }
        }

        // A hand of 4 or more with at least 4 spades but at most one counted spade also gains one,
        // unless the previous step already added.
        if(bid >= 4 && spadesCardNumber <= 1 && spadesCard.size >= 4 && !canAddOneToBid) {
            bid = bid + 1;
        }

        // A bid above 5 with 1 to 3 spades drops by one unless at least two of those spades are
        // ONE, KING or QUEEN.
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

        // getBidNumber here is the seat's stored value before playerBid writes the new bid, and
        // the partner's value is its bid only if it has bid already this hand; continueGame sets
        // both to 0 for each new deal.
        if(getPartnerPlayer(player).getBidNumber() >= 5 &&  player.getBidNumber() > 1) {
            bid = bid - 1;
        }

        // More than one counted QUEEN trims a bid above 3.
        if(queenCount > 1 && bid > 3) {
            bid--;
        }

        // Keeps the table total below 13 when the stored bid exceeds 1. Example: 9 already bid
        // plus an estimate of 4 reaches 13, so the estimate becomes 3.
        if(totalBidForPlayers + bid >= 13 && player.getBidNumber() > 1) {
            bid--;
        }

        // A bid of 2 that includes one or two counted QUEENs falls to 1.
        if(bid == 2) {
            if(queenCount == 2 || queenCount == 1) {
                bid--;
            }
        }

        // A bid above 7 drops by one unless the hand counted the ONE, KING and QUEEN of spades
        // through the flags set above.
        if(bid > 7) {
            if(!oneUsed || !kingUsed || !queenUsed) {
                bid--;
            }
        }

        if(bid < 0) {
            bid = 0;
        }

        // Example: a hand counted at 0 whose only heart is the KING bids 1.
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
        // Plays the shuffle sound and raises each human card by 6 world units, from y -6 to 0,
        // taking 1 + 0.05 * index seconds, so the cards arrive left to right and the last lands at
        // 1.6 seconds. Setting WAITING first keeps update from calling this again on the next
        // frame.
        if(gameManager.getMute() == 1) {
            shuffle.play();
        }
        gameStatus                                      =               GameStatus.WAITING;
        for(int i  = 0 ; i < players.get(2).getPlayerCards().size ; i++) {
            CardActor card                                =               players.get(2).getPlayerCards().get(i);
            if(i == 0) {
                card.addAction(                             Actions.parallel(Actions.moveTo(card.getX(), card.getY() + 6, 1)));
            }else {
                card.addAction(                             Actions.parallel(Actions.moveTo(card.getX(), card.getY() + 6, i * 0.05f + 1)));
            }
        }
    }

    /**
     * All three viewports follow the window size, each re-centring its camera.
     */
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
        // Frees the shape renderer and both stages; the batch belongs to the game and is left
        // alone.
        renderer.dispose();
        stage.dispose();
        uiStage.dispose();
    }

    @Override
    public void hide() {
        // The stages and the renderer are rebuilt in show.
        dispose();
    }

    /**
     * Lets the next seat play only once the card played last has stopped moving, or at once when
     * the trick is empty.
     */
    private void startGameLogic(float delta) {
        if(cardsOnTheTable.size > 0) {
            if(cardsOnTheTable.get(cardsOnTheTable.size - 1).getActions().size <= 0) {
                playCardWithBuisnessLogic(delta);
            }
        }else {
            playCardWithBuisnessLogic(delta);
        }
    }

    /**
     * Plays one turn of the current trick. The human seat gets click listeners on the cards it may
     * legally play and the status becomes MOVING_MAIN_PLAYER_CARD; a computer seat is highlighted
     * and, after 0.3 seconds of collected time, plays through the method for its position in the
     * trick.
     */
    private void playCardWithBuisnessLogic(float delta) {
        // After seat 3 plays the index holds 4; it wraps here before indexing players.
        if(moveToNextPlayerIndex > 3) {
            moveToNextPlayerIndex = 0;
        }
        Player player = players.get(moveToNextPlayerIndex);
        // the human player sits at the bottom and picks a card through listeners
        if(player.getPlayerName().equals("Bottom")) {
            // mainPlayerTrun gates the last-trick, exit, back and score buttons, which act only
            // during the human's turn.
            mainPlayerTrun = true;
            resetDefaultPlayers();
            gameStatus = GameStatus.MOVING_MAIN_PLAYER_CARD;
            // Legal cards for the human: the lead suit when held, otherwise any card. When
            // leading, spades are left out until broken, unless the hand holds nothing else.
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
            // Counted now, before the click, so finishCardProecess sees 4 when the human plays the
            // last card of a trick.
            numberOfCardOnTheTable++;
            moveToNextPlayerIndex++;
        }else {
            mainPlayerTrun = false;
            // Highlights the acting opponent; activateActivePlayer first clears every highlight.
            activateActivePlayer(player.getPlayerIndex());
            // The timer persists across frames and is zeroed after each computer play, so at least
            // 0.3 seconds pass between computer cards.
            playingCardTimer += delta;
            if(playingCardTimer > 0.3f) {
                playingCardTimer = 0;
                numberOfCardOnTheTable++;
                // The position in the trick picks the strategy: 1 leads, and 2 to 4 follow the
                // cards already in cardsOnTheTable.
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
     * New array of the cards whose suit differs from the given one; the input array is not
     * changed.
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
     * Chooses a computer lead. A 0 bidder leads low, and a seat whose partner bid 0 leads high. A
     * seat that has made its bid leads its top remaining card only late in the hand with a short
     * partner or when bids total 12 or more, else low. A seat still short leads low while an
     * opposing 0 bidder has no trick and round is below 12, and otherwise leads to win.
     */
    private void playFirstCard(Player player, int playerIndex, int cardNumber) {
        Player partner = getPartnerPlayer(player);
        // A bid of 0 is checked first; a bid of -1 falls through to the made-bid branch, since any
        // won count is at least -1.
        if(player.getBidNumber() == 0) {
            playBestCardForNilBid(player);
        }else if(partner.getBidNumber() == 0) {
            playBestCardToCoverPartnerNilBid(player);
        }else if(player.getBidCount() >= player.getBidNumber()) {
            // && binds before ||, so the test is (round above 10 and partner short) or total bids
            // of at least 12.
            if(round > 10 && partner.getBidCount() < partner.getBidNumber() || totalBidForPlayers >= 12) {
                palyAndCheckIfPlayerHasCardToWinRound(getAvailableCardForPlayer(player), player);
            }else {
                playBestCardForNilBid(player);
            }
        }else {
            boolean otherTeamBidNil = checkIfOtherTeamBidNil(player, partner);
            if(otherTeamBidNil) {
                Player nilPlayer = findPlayerWhoBidNil(player, partner);
                // A bid number equal to the won count means the 0 bidder has taken no trick yet.
                if(round < 12 && nilPlayer.getBidNumber() == nilPlayer.getBidCount()) {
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
     * Leads the first card whose higher cards of the same suit have all been played (an ace has
     * none), which makes it the top remaining card; otherwise the lowest card.
     */
    private void palyAndCheckIfPlayerHasCardToWinRound(Array<CardActor> cards, Player player) {
        CardActor winningCard = null;
        for(CardActor card : cards) {
            // When several cards qualify, hand order decides: the first one found is led.
            if(card.getCardName().isOne() || nextCardsIsAlreadyPlayedForAllfirstSixHighestCard(card, card.getCardName().ordinal())) {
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
     * Tells whether every higher card of the suit is in the played grid, for ranks KING down to
     * NINE only; any other rank gives false. Example: a JACK needs the ONE, KING and QUEEN of its
     * suit played. The grid row holds this hand's played cards, including those now on the table.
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
     * Same scan as nextCardsIsAlreadyPlayedForAllfirstSixHighestCard, but returns the played card
     * at which the condition is first met, and otherwise the row's slot for ordinal 0, which holds
     * null until that card is played.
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
     * Returns the first opponent in seat order whose bid is 0, matching seats by name; a -1 bid is
     * not counted. null comes back when there is none, so callers test checkIfOtherTeamBidNil
     * first.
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

    /**
     * True when either opponent's stored bid is exactly 0.
     */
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
     * Leads the first card in hand order that no card of its suit can beat by a simple check: a
     * ONE, a KING once the ONE is played, or a QUEEN once both are played; otherwise the lowest
     * available card. Choices come from getAvailableCardForPlayer, so spades are skipped before
     * they are broken when the hand holds other suits.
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

    /**
     * Sleeps the calling thread; here that is the render thread, so the screen does not update
     * during the delay. An interruption is printed and the method returns.
     */
    private static void waitMillis(long delay) {
        try {
            Thread.sleep(delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per suit row: a KING qualifies once the ONE of its suit is in the grid, and a QUEEN once
     * both ONE and KING are; any other rank gives false. The four suit blocks differ only in the
     * row they read.
     */
    private boolean nextCardIsAlreadyPlayed(CardActor cardActor, int cardNameOrdinal) {
        if (cardActor.getCardSuit().isHearts()) {
            CardActor[] cardActors = cardsAlreadyPlayedOnTheTable[0];
            int checkAceCard = 0;
            int checkKingCard = 0;
            for (CardActor cardActor1 : cardActors) {
                if (cardNameOrdinal == CardName.KING.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne())
                            return true;
                    }
                } else if (cardNameOrdinal == CardName.QUEEN.ordinal()) {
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
        } else if (cardActor.getCardSuit().isClub()) {
            CardActor[] cardActors = cardsAlreadyPlayedOnTheTable[1];
            int checkAceCard = 0;
            int checkKingCard = 0;
            for (CardActor cardActor1 : cardActors) {
                if (cardNameOrdinal == CardName.KING.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            return true;
                        }
                    }
                } else if (cardNameOrdinal == CardName.QUEEN.ordinal()) {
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
                if (cardNameOrdinal == CardName.KING.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            return true;
                        }
                    }
                    //check ace first
                } else if (cardNameOrdinal == CardName.QUEEN.ordinal()) {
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
                if (cardNameOrdinal == CardName.KING.ordinal()) {
                    if (cardActor1 != null) {
                        if (cardActor1.getCardName().isOne()) {
                            return true;
                        }
                    }
                } else if (cardNameOrdinal == CardName.QUEEN.ordinal()) {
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

    /**
     * Plays the highest ranked available card regardless of suit; before spades are broken spades
     * are left out when the hand holds other suits.
     */
    private void playBestCardToCoverPartnerNilBid(Player player) {
        Array<CardActor> cards = this.getAvailableCardForPlayer(player);
        CardActor highestCard = this.getHighestCard(cards);
        this.finishCardProecess(player, highestCard);
    }

    /**
     * Highest ordinal in the array regardless of suit; on ties the earlier card stays. The array
     * must not be empty, because Array.get(0) throws on an empty Array.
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

    /**
     * Plays the lowest available card regardless of suit, with spades left out before they are
     * broken when other suits are held.
     */
    private void playBestCardForNilBid(Player player) {
        Array<CardActor> cards = this.getAvailableCardForPlayer(player);
        CardActor lowestCard = this.getLowsetCard(cards);
        this.finishCardProecess(player, lowestCard);
    }

    /**
     * Appends the card to the trick and marks its slot in the played grid; the grid is replaced
     * only by continueGame, so it covers the whole hand.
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
     * Slides the card in 0.35 seconds to its seat's spot in the middle of the table, in world
     * units: bottom (4.75, 6.5), top (4.75, 10.5), right (6.5, 8.25), left (3, 8.25). toFront
     * draws it over the cards already there.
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
     * Lowest ordinal regardless of suit, first card on ties; the array must not be empty.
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
     * Cards a seat may lead: before spades are broken, every non-spade when the hand has one;
     * otherwise the whole hand. Example: hearts and spades in hand before spades break gives only
     * the hearts.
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
     * Partners sit opposite each other, so this relies on players being ordered Top, Right, Bottom,
     * Left (indices 0..3). An unknown seat name gives null.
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
     * Chooses a computer card in second position. Seats play in index order and partners sit two
     * apart, so the lead came from an opponent. The method splits first on whether the seat can
     * follow suit, then on a 0 bid by the seat or its partner, whether the seat has made its bid,
     * and whether an opponent is holding a 0 bid.
     */
    private void playSecondCard(Player player) {
        CardActor firstCardOnTable = this.cardsOnTheTable.get(0);
        Player partnerPlayer = getPartnerPlayer(player);
        if (this.playerHasSameCardSuit(firstCardOnTable, player)) {
            Array<CardActor> sameCardSuit = this.findAllCardSuit(firstCardOnTable.getCardSuit(), player);
            // A 0 bidder stays under the lead when it can. Example: lead at ordinal 7 with
            // ordinals 3, 5 and 9 in the suit plays 5; with only 9 and 11 it plays 9.
            if (player.getBidNumber() == 0) {
                //player bid nil
                this.findTheClosestBelowCardOrClosestHigherCard(firstCardOnTable, sameCardSuit, player);
            } else {
                // With a 0-bidding partner, playBestHighestCardBasedOnSuit plays the suit's top
                // card only if it beats the lead by at least two ranks, and the lowest otherwise.
                if (partnerPlayer.getBidNumber() == 0) {
                    //your partner bid nil
                    //player bid more than zero
                    this.playBestHighestCardBasedOnSuit(firstCardOnTable, sameCardSuit, player);
                } else {
                    // Comparing won count with bid tells whether the seat still needs tricks; a
                    // seat that has made its bid backs its partner only late in the hand or when
                    // bids total 12 or more.
                    if (player.getBidCount() >= player.getBidNumber()) {
                        //check if your partner got his target
                        if ((this.round > 10 && partnerPlayer.getBidCount() < partnerPlayer.getBidNumber()) || this.totalBidForPlayers >= 12) {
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
            // The seat is void in the lead suit, and spadesIsAlreadyPlayed is simply the lead
            // card, of any suit. A 0 bidder discards high: after a spade lead it throws its
            // highest card, otherwise its highest non-spade, or its lowest card when it holds only
            // spades.
            if (player.getBidNumber() == 0) {
                //player bid nil
                if (spadesIsAlreadyPlayed.getCardSuit().isSpades()) {
                    this.throwHighestCard(player.getPlayerCards(), player);
                } else {
                    this.throwHighestCardNotSpadesOrLowestSpadesCard(player.getPlayerCards(), player);
                }
            } else {
                // Partner bid 0 while this seat is void: after a spade lead the lowest card is
                // thrown, and otherwise the cover helper decides between discarding and trumping.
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
                        if ((this.round > 10 && partnerPlayer.getBidCount() < partnerPlayer.getBidNumber()) || this.totalBidForPlayers >= 12) {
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
                                        // Round 12 is the final trick (rounds count from 0), so
                                        // there is no later trick to avoid and the player goes
                                        // straight for the win.
                                        if (this.round < 12) {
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
                                        if (this.round < 12) {
                                            // A high lead (ONE, KING or QUEEN) not from the 0
                                            // bidder: trump with the highest spade if any, else
                                            // play the lowest card.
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
     * Plays the first card whose ordinal is exactly one above the lead's. Suit is not compared, so
     * with a mixed-suit array any suit with that rank matches; callers check
     * checkIfPlayerHasGreaterByOne first, since no match passes null on.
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

    /**
     * True when some card is exactly one rank above; a ONE lead has nothing above it.
     */
    private boolean checkIfPlayerHasGreaterByOne(Array<CardActor> sameCardSuit, CardActor firstCardOnTable) {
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

    /**
     * Like checkIfPlayerHasGreaterByOne, but only cards of the lead's suit count.
     */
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

    /**
     * Looks for a card one or two ranks above; after a KING only one rank above is checked, since
     * ordinal 12 is the top.
     */
    private boolean checkIfPlayerHasGreaterByOneAndTwo(Array<CardActor> sameCardSuit, CardActor firstCardOnTable) {
        if (firstCardOnTable.getCardName().isOne()) {
            return false;
        }
        for (CardActor cardActor : sameCardSuit) {
            if (cardActor.getCardName().ordinal() == (firstCardOnTable.getCardName().ordinal() + 1)) {
                return true;
            }
        }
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
     * True when the lowest card of the played card's suit ranks below it; false when the array
     * holds none of that suit.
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

    /**
     * A void seat trumps with its lowest spade when it has one, otherwise throws its lowest card.
     */
    private void playBestCardToWinForSecondPlayer(Array<CardActor> playerCards, Player player) {
        //check if player has spades
        if (this.playerHasSpadesSuit(playerCards)) {
            this.playLowestCardSpades(playerCards, player);
        } else {
            //play lowest card
            this.playLowestCard(playerCards, player);
        }
    }

    /**
     * Plays the suit's top card only when it is a ONE, or beats the lead and is the highest left
     * in the suit by checkIfCardIsHighestCard; otherwise the lowest card of the suit.
     */
    private void playCardToWinRoundForSecondPlayer(CardActor firstCardOnTable,
                                                   Array<CardActor> sameCardSuit, Player player) {
        CardActor highestCard = this.getHighestCard(sameCardSuit);
        if (highestCard.getCardName().isOne()) {
            this.finishCardProecess(player, highestCard);
        } else {
            if (highestCard.getCardName().ordinal() > firstCardOnTable.getCardName().ordinal()) {
                //check if we have the highest card in game
                if (this.checkIfCardIsHighestCard(highestCard)) {
                    //play highest card
                    this.finishCardProecess(player, highestCard);
                } else {
                    this.playLowestCard(sameCardSuit, player);
                }
            } else {
                //play lowest card
                this.playLowestCard(sameCardSuit, player);
            }
        }
    }

    /**
     * True when every higher card of the suit is already in the played grid: it counts played
     * cards above the ordinal and compares with 12 minus the ordinal. Example: a KING at ordinal
     * 11 needs one card above, the ordinal 12 card; the ordinal 12 card always qualifies. The
     * switch maps the suit ordinal to a grid row.
     */
    private boolean checkIfCardIsHighestCard(CardActor highestCard) {
        int index;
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
        return thereCards == remainingCard;
    }

    /**
     * Second seat covering a 0-bidding partner while void in the lead suit: after a lead ranked
     * above ordinal 10, the two top ranks, it discards and keeps spades when it can; after a lower
     * lead it trumps with its lowest spade; without spades it plays its lowest card.
     */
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
     * Lowest card that is not a spade; the filter tests isSpades, and every call passes
     * CardSuit.SPADES. The result is null when all cards are spades, so callers check
     * playerHasMoreThanSpadesSuit first.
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
     * Lowest spade in the array, or null when there is none; callers either check
     * playerHasSpadesSuit or pass an array of spades only.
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

    /**
     * Highest spade, or null without spades; its caller checks playerHasSpadesSuit first.
     */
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

    /**
     * Lowest ordinal regardless of suit; callers following suit pass a single-suit array.
     */
    private void playLowestCard(Array<CardActor> sameCardSuit, Player player) {
        CardActor lowestCard = this.getLowsetCard(sameCardSuit);
        this.finishCardProecess(player, lowestCard);
    }

    /**
     * Commits a card for any seat in a fixed order: sound, record in the trick and played grid,
     * remember its owner, move it to the table and take it from the hand. findWinnerPlayerOfRound
     * relies on the owner entry stored here. A fourth card counts the trick into round and hands
     * control to moveCardsAndResetRound.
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
        // for the first spade played. The banner is hidden after its fade, so it does not keep
        // the touches meant for the buttons under it.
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
                spadesBroken.addAction(sequence(fadeIn(1.2f), fadeOut(0.8f), Actions.hide()));
            }
        }
        // numberOfCardOnTheTable is incremented before the card is chosen, so 4 means this card
        // completes the trick.
        if (this.numberOfCardOnTheTable == 4) {
            this.round++;
            this.gameStatus = GameStatus.EXECUTING_OTHER_ACTION;
        }
    }

    /**
     * Sends all four trick cards toward the winner's side in 0.75 seconds, after a 300 ms sleep on
     * the render thread.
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
     * Winning card of a trick: the highest spade when any of the four is a spade, else the highest
     * card of the first card's suit. The array only decides the suit; the search itself runs over
     * cardsOnTheTable through findHighestCardBased.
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
     * Any spade makes the highest spade win; otherwise the highest card of the lead suit wins and
     * off-suit cards cannot. Example: hearts 5 led, then hearts 9, a diamond and hearts 2: the
     * hearts 9 wins.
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
     * Same rule over the three cards played so far, which the fourth seat uses to see who is
     * currently winning.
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

    /**
     * Highest card of one suit among the cards on the table, or null when none has that suit.
     */
    private CardActor findHighestCardBased(CardSuit playedCard) {
        CardActor card = null;
        for (CardActor cards : cardsOnTheTable) {
            if (cards.getCardSuit() == playedCard) {
                if (card == null) {
                    card = cards;
                } else {
                    if (cards.getCardName().ordinal() > card.getCardName().ordinal()) {
                        card = cards;
                    }
                }
            }
        }
        return card;
    }

    /**
     * Highest non-spade when the hand has one, else its lowest card, which is then a spade.
     */
    private void throwHighestCardNotSpadesOrLowestSpadesCard(Array<CardActor> cardsPlayer, Player player) {
        if (playerHasMoreThanSpadesSuit(cardsPlayer)) {
            playHighestCardNotSpades(cardsPlayer, player);
        } else {
            finishCardProecess(player, getLowsetCard(cardsPlayer));
        }
    }


    /**
     * Highest ordinal across all suits in the array, first card on ties.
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
     * Highest non-spade; null when all are spades, so callers check playerHasMoreThanSpadesSuit
     * first.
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
     * True when any card is not a spade; false for an empty array.
     */
    private boolean playerHasMoreThanSpadesSuit(Array<CardActor> cardsPlayer) {
        for (CardActor card : cardsPlayer) {
            if (card.getCardSuit() != CardSuit.SPADES) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plays the highest ordinal of any suit.
     */
    private void throwHighestCard(Array<CardActor> cardsPlayer, Player player) {
        finishCardProecess(player, getHighestCard(cardsPlayer));
    }

    /**
     * Plays the highest card, but with more than one card switches to the lowest when the highest
     * ranks below the card played; a single card is played as it is.
     */
    private void playCardToSupportPartner(CardActor cardPlayed, Array<CardActor> cardsPlayer, Player player) {
        CardActor card = getHighestCard(cardsPlayer);
        if (cardsPlayer.size > 1) {
            if (card.getCardName().ordinal() < cardPlayed.getCardName().ordinal()) {
                card = getLowsetCard(cardsPlayer);
            }
        }
        finishCardProecess(player, card);
    }


    /**
     * Example: a card played at ordinal 5 needs a top card of ordinal 7 or more; with a top card
     * of 6 the lowest card is played.
     */
    private void playBestHighestCardBasedOnSuit(CardActor cardPlayed, Array<CardActor> cardsPlayer, Player player) {
        CardActor card = getHighestCard(cardsPlayer);
        if (card.getCardName().ordinal() > cardPlayed.getCardName().ordinal() + 1) {
            finishCardProecess(player, card);
        } else {
            finishCardProecess(player, getLowsetCard(cardsPlayer));
        }
    }

    /**
     * Searches ordinals downward from one below the played card for the first held rank, then, if
     * none is found, upward from one above. Each search takes 13 steps, enough for every rank, and
     * ordinals below 0 or above 12 match nothing. Suit is not compared, so callers pass a
     * non-empty single-suit array.
     */
    private void findTheClosestBelowCardOrClosestHigherCard(CardActor cardPlayed, Array<CardActor> cardsPlayer, Player player) {
        int index = cardPlayed.getCardName().ordinal();
        int nextIntex = index - 1;
        CardActor nextCard = null;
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
            nextIntex -= 1;
        }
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
     * Cards of the given suit, in hand order.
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
     * Chooses a computer card in third position. card is the lead, played by this seat's partner
     * two seats back, and card2 is the opponent's card just before. Following suit, the seat
     * mostly compares these two; when void, it chooses between discarding and trumping with
     * spades.
     */
    private void playThirdCard(Player player) {
        CardActor card = cardsOnTheTable.get(0);
        CardActor card2 = cardsOnTheTable.get(1);
        Player partner = getPartnerPlayer(player);
        if (playerHasSameCardSuit(card, player)) {
            Array<CardActor> samesuitCard = findAllCardSuit(card.getCardSuit(), player);
            if (player.getBidNumber() == 0) {
                // A 0 bidder plays just under the higher of the two cards; after an opposing spade
                // on a plain lead it can throw its highest card of the lead suit.
                if (card.getCardSuit() == card2.getCardSuit()) {
                    if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                        findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                    } else {
                        findTheClosestBelowCardOrClosestHigherCard(card2, samesuitCard, player);
                    }
                } else {
                    // Different suits: a spade lead still rules, a spade card2 means the opponent
                    // trumped, and any other card2 is a discard that cannot win.
                    if (card.getCardSuit().isSpades()) {
                        findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                    } else if (card2.getCardSuit().isSpades()) {
                        playHighestCard(samesuitCard, player);
                    } else {
                        findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                    }
                }
            } else {
                if (partner.getBidNumber() == 0) {
                    // Partner bid 0 and led: while its lead is winning, overtake it with the
                    // closest higher card; if the opponent is already above it, play low.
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
                    if (player.getBidCount() >= player.getBidNumber()) {
                        if ((round > 10 && partner.getBidCount() < partner.getBidNumber()) || totalBidForPlayers >= 12) {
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
                        if (checkIfOtherTeamBidNil(player, partner)) {
                            Player otherTeamPlayer = findPlayerWhoBidNil(player, partner);
                            // Owner of card2, compared with the 0-bidding opponent.
                            Player whoPlayedCard = playerCardsOnTheTable.get(card2);

                            if (card.getCardSuit() == card2.getCardSuit()) {
                                if (otherTeamPlayer.getPlayerName().equals(whoPlayedCard.getPlayerName())) {
                                    if (card.getCardName().ordinal() > card2.getCardName().ordinal()) {
                                        playCardToWinRoundForThirdPlayer(card, samesuitCard, player);
                                    } else if (round < 12) {
                                        if (checkIfthereCardLessThanPlayedCard(samesuitCard, card2)) {
                                            playLowestCard(samesuitCard, player);
                                        } else {
                                            playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                        }
                                    } else {

                                        playCardToWinRoundForThirdPlayer(card, samesuitCard, player);
                                    }
                                } else {
                                    // The 0 bidder plays after this seat: a card2 above the lead
                                    // is overtaken with the closest higher card, otherwise the
                                    // seat stays under the partner's lead.
                                    if (card2.getCardName().ordinal() > card.getCardName().ordinal()) {
                                        findClosestHigherCardOrLowestCard(card2, samesuitCard, player);
                                    } else {
                                        findTheClosestBelowCardOrClosestHigherCard(card, samesuitCard, player);
                                    }
                                }
                            } else {
                                // Different suits: after an opposing trump of a plain lead the
                                // seat plays low; otherwise the win attempt compares its top card
                                // of the suit with card2's rank.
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
                                    // card2 beats the partner's lead. When the partner has made
                                    // its bid and total bids are under 12 the seat tries to beat
                                    // card2; otherwise it plays low if its top card is exactly one
                                    // rank above card2, and else tries to beat it.
                                    if (partner.getBidCount() >= partner.getBidNumber() && totalBidForPlayers < 12) {
                                        playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                    } else {
                                        CardActor high = getHighestCard(samesuitCard);
                                        if (high.getCardName().ordinal() == card2.getCardName().ordinal() + 1) {
                                            playLowestCard(samesuitCard, player);
                                        } else {
                                            playCardToWinRoundForThirdPlayer(card2, samesuitCard, player);
                                        }
                                    }
                                }
                            } else {
                                if (card.getCardSuit().isSpades()) {
                                    // The partner led a spade that is the highest left, so the
                                    // lowest spade is enough.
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
            // From here the seat is void in the lead suit.
            Array<CardActor> cardsPlayer = player.getPlayerCards();
            // Void and bid 0: throw high after a spade lead; after a plain lead, go under an
            // opposing trump when possible or discard the highest non-spade.
            if (player.getBidNumber() == 0) {
                if (card.getCardSuit().isSpades()) {
                    playHighestCard(cardsPlayer, player);
                } else {
                    if (card2.getCardSuit().isSpades()) {
                        if (playerHasSameCardSuit(card2, player)) {
                            // Example: an opposing spade at ordinal 8 with spades at ordinals 6
                            // and 2 in hand plays the 6, the highest spade under it.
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
                // Void with a 0-bidding partner: after a spade lead throw low, after an opposing
                // trump discard, and otherwise trump with the lowest spade so the partner does not
                // take the trick.
                if (partner.getBidNumber() == 0) {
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

                } else {
                    if (player.getBidCount() >= player.getBidNumber()) {
                        // Late in the hand with a short partner, or with bids at 12 or more, the
                        // seat backs the partner: it discards when the partner's card is the
                        // highest left and trumps otherwise.
                        if ((round > 10 && partner.getBidCount() < partner.getBidNumber()) || totalBidForPlayers >= 12) {
                            if (card.getCardSuit().isSpades()) {
                                playLowestCard(cardsPlayer, player);
                            } else {
                                if (card2.getCardSuit().isSpades()) {
                                    if (playerHasSameCardSuit(card2, player)) {
                                        // The helper looks for the lowest spade above card2, so
                                        // the seat overtakes the opposing trump as cheaply as it
                                        // can.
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
                            // Otherwise the seat sheds high cards: its highest card after a spade
                            // lead, a spade under an opposing trump, or its highest non-spade.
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
                        // Short of its bid: throw low after a spade lead; otherwise the choice
                        // depends on whether an opponent bid 0.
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
                                    // The 0 bidder plays after this seat: after an opposing trump
                                    // the seat overtakes by one rank when it can, else discards.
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
                                            // When card2 beat the lead with a ONE, KING or QUEEN
                                            // the seat trumps with its lowest spade; after a lower
                                            // card2 it discards.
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
                                // No opposing 0 bid: overtake an opposing trump with the lowest
                                // higher spade, or otherwise decide by whether the partner's lead
                                // is winning.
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
                                        // Both cards share the lead suit here, so this returns the
                                        // higher of the two.
                                        CardActor highestCard = findHighestCardBasedOnSuitTwoCard(card, card2, card.getCardSuit());
                                        if (highestCard.getCardName().ordinal() == card.getCardName().ordinal()) {
                                            // The partner's lead is winning. When the partner is
                                            // short or bids total 12 or more, the seat discards if
                                            // the lead is the highest left and trumps if it is
                                            // not; otherwise it trumps.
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
                                        // card2 is a discard, so the partner's lead wins unless a
                                        // higher card of its suit is still out; the seat discards
                                        // if the lead is the highest left and trumps otherwise.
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
     * Higher of two cards within a suit, or the one card that has the suit; null when neither has
     * it.
     */
    private CardActor findHighestCardBasedOnSuitTwoCard(CardActor card, CardActor card2, CardSuit card1suit) {
        boolean checkCard1 = false;
        CardActor card1 = null;
        if (card.getCardSuit() == card1suit) {
            card1 = card;
            checkCard1 = true;
        }
        boolean checkCard2 = false;
        if (card2.getCardSuit() == card1suit) {
            checkCard2 = true;
        }

        if (checkCard2) {
            if (checkCard1) {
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
     * Highest spade below the played card's ordinal, searching downward one rank at a time; null
     * when none. The played card's own suit is not checked.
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
     * Lowest spade above the played card's ordinal, searching upward one rank at a time; null when
     * none.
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
     * Lowest card above the played card by ordinal, else the lowest card. Example: played ordinal
     * 6 with 4, 9 and 11 in hand plays 9; with 2 and 5 it plays 2.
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

    // Plays the first card in the array that has the same suit and ranks above the given card.
    private void findClosestHigherCardBasedOnSuit(CardActor actor, Array<CardActor> array, Player player) {
        CardActor higherCard = null;
        Iterator<CardActor> iterator = array.iterator();
        while (iterator.hasNext()) {
            CardActor card = iterator.next();
            if (card.getCardSuit() == actor.getCardSuit()
                    && card.getCardName().ordinal() > actor.getCardName().ordinal()) {
                higherCard = card;
                break;
            }
        }
        finishCardProecess(player, higherCard);
    }

    /**
     * Chooses a computer card in last position, with the other three cards visible. secondCard is
     * the partner's, and firstCard and thridCard are the opponents'. Each branch finds the current
     * winner with findHighestCardBasedOnSuit and either takes the trick as cheaply as it can or
     * throws a losing card, depending on 0 bids, whether the seat has made its bid, round and
     * totalBidForPlayers.
     */
    private void playFourthCard(Player player) {
        CardActor firstCard = this.cardsOnTheTable.get(0);
        CardActor secondCard = this.cardsOnTheTable.get(1);
        CardActor thridCard = this.cardsOnTheTable.get(2);
        Player partnerPlayer = getPartnerPlayer(player);

        if (playerHasSameCardSuit(firstCard, player)) {
            Array<CardActor> samePlayerCards = this.findAllCardSuit(firstCard.getCardSuit(), player);
            if (player.getBidNumber() == 0) {
                if (firstCard.getCardSuit().isSpades()) {
                    // A 0 bidder following spades plays just under the highest spade so far.
                    CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                    findTheClosestBelowCardOrClosestHigherCard(finalCard, samePlayerCards, player);
                } else {
                    // After an opposing trump a 0 bidder can throw its highest card of the lead
                    // suit; otherwise it goes just under the top card of the suit.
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
                        if (finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                            findClosestHigherCardOrLowestCard(secondCard, samePlayerCards, player);
                        } else {
                            playLowestCardSpades(samePlayerCards, player);
                        }
                    } else {
                        playLowestCardSpades(samePlayerCards, player);
                    }
                } else {
                    if (secondCard.getCardSuit() == firstCard.getCardSuit()) {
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
                if ((round > 10 && partnerPlayer.getBidCount() < partnerPlayer.getBidNumber()) || this.totalBidForPlayers >= 12) {
                    if (!firstCard.getCardSuit().isSpades() && !secondCard.getCardSuit().isSpades() && !thridCard.getCardSuit().isSpades()) {
                        CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
                        // The partner already wins, so play low; otherwise take the trick with the
                        // lowest card above the winner, or play low if none beats it.
                        if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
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
                    // Bid made without pressure: throw high when the partner wins or the winner
                    // cannot be undercut, otherwise play just under the winner.
                    if (firstCard.getCardSuit().isSpades()) {
                        CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                        if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                            playHighestCard(samePlayerCards, player);
                        } else {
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
                Player bidNilPlayer = null;
                if (checkIfOtherTeamBidNil(player, partnerPlayer)) {
                    bidNilPlayer = findPlayerWhoBidNil(player, partnerPlayer);
                }
                // An opposing 0 bidder without a trick yet: the seat avoids taking a trick the 0
                // bidder would win, and otherwise tries to take it cheaply.
                if (bidNilPlayer != null && bidNilPlayer.getBidNumber() == bidNilPlayer.getBidCount()) {
                    CardActor firstPlayedCard = this.cardsOnTheTable.get(0);
                    CardActor secondPlayedCard = this.cardsOnTheTable.get(1);
                    CardActor thirdPlayedCard = this.cardsOnTheTable.get(2);
                    Player firstPlayer = this.playerCardsOnTheTable.get(firstPlayedCard);
                    Player secondPlayer = this.playerCardsOnTheTable.get(secondPlayedCard);
                    Player thirdPlayer = this.playerCardsOnTheTable.get(thirdPlayedCard);

                    // The 0 bidder led; if its card is still winning, the seat plays low so the
                    // trick stays with it.
                    if (firstPlayer.getPlayerName().equals(bidNilPlayer.getPlayerName())) {
                        if (firstPlayedCard.getCardSuit().isSpades()) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstPlayedCard, secondPlayedCard, thirdPlayedCard, CardSuit.SPADES);
                            if (finalCard.getCardName().ordinal() == firstPlayedCard.getCardName().ordinal()) {
                                playLowestCard(samePlayerCards, player);
                            } else {
                                if (secondPlayedCard.getCardSuit().isSpades() && secondPlayedCard.getCardName().ordinal() == finalCard.getCardName().ordinal()) {
                                    // The second seat is the partner, who keeps the trick
                                    // while still short of its bid.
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
                            // A spade from the second or third seat beats the lead, so only a
                            // plain-suit trick is analysed here, and the spade case falls through
                            // to playing low.
                            if (!secondPlayedCard.getCardSuit().isSpades() && !thirdPlayedCard.getCardSuit().isSpades()) {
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
                        // The 0 bidder is the third seat; if its card is winning, play low.
                        if (firstPlayedCard.getCardSuit() == CardSuit.SPADES) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstPlayedCard, secondPlayedCard, thirdPlayedCard, CardSuit.SPADES);
                            if (thirdPlayedCard.getCardSuit() == firstPlayedCard.getCardSuit()) {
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
                                // The enclosing condition has already ruled out spades from the
                                // second and third seats; the suit is compared too, since the
                                // third card may still be off-suit.
                                if (thirdPlayedCard.getCardSuit() == finalCard.getCardSuit() && thirdPlayedCard.getCardName().ordinal() == finalCard.getCardName().ordinal()) {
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
                    // No opposing 0 bid to exploit: overtake, unless the partner is winning and is
                    // at or under its bid, or bids total 12 or more.
                    if (firstCard.getCardSuit().isSpades()) {
                        CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                        if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()
                                && (partnerPlayer.getBidCount() <= partnerPlayer.getBidNumber() || this.totalBidForPlayers >= 12)) {
                            playLowestCardSpades(samePlayerCards, player);
                        } else {
                            findClosestHigherCardOrLowestCard(finalCard, samePlayerCards, player);
                        }
                    } else {
                        // A trumped plain lead cannot be won by following suit, so play low.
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
            // From here the seat is void in the lead suit.
            Array<CardActor> playerCards = player.getPlayerCards();
            // Void and bid 0: throw high, unless a spade is on the table, in which case it stays
            // under the top spade with a spade or discards high.
            if (player.getBidNumber() == 0) {
                if (firstCard.getCardSuit().isSpades()) {
                    playHighestCard(playerCards, player);
                } else {
                    if (!secondCard.getCardSuit().isSpades() && !thridCard.getCardSuit().isSpades()) {
                        if (playerHasMoreThanSpadesSuit(playerCards)) {
                            playHighestCardNotSpades(playerCards, player);
                        } else {
                            playHighestCard(playerCards, player);
                        }
                    } else {
                        if (playerHasSpadesSuit(playerCards)) {
                            // Example: top spade at ordinal 9 with spades at ordinals 7 and 10 in
                            // hand plays the 7.
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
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
                // Partner bid 0 with no trick and the seat is void: after a spade lead throw low.
                if (firstCard.getCardSuit().isSpades()) {
                    playLowestCard(playerCards, player);
                } else {
                    // The partner's card is a trump: if it is the top spade, overtake it with the
                    // lowest higher spade or discard; if another spade is on top, discard.
                    if (secondCard.getCardSuit().isSpades()) {
                        if (playerHasSpadesSuit(playerCards)) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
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
                        // An opponent trumped after the partner: discard.
                        if (thridCard.getCardSuit().isSpades()) {
                            if (playerHasMoreThanSpadesSuit(playerCards)) {
                                playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                            } else {
                                playLowestCardSpades(playerCards, player);
                            }
                        } else {
                            // When the partner's card is above the lead in the lead suit the seat
                            // trumps with its lowest spade; otherwise it discards.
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
                // Uses a strict less-than on the partner count, as the follow-suit branch does, so
                // only a partner still short of its bid counts here.
                if ((round > 10 && partnerPlayer.getBidCount() < partnerPlayer.getBidNumber()) || this.totalBidForPlayers >= 12) {
                    // No spades on the table: discard if the partner's card tops the lead suit;
                    // otherwise trump with the lowest spade.
                    if (!firstCard.getCardSuit().isSpades() && !secondCard.getCardSuit().isSpades() && !thridCard.getCardSuit().isSpades()) {
                        if (secondCard.getCardSuit() == firstCard.getCardSuit()) {
                            CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, firstCard.getCardSuit());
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
                        // Spades present after a plain lead: discard when the partner's spade is
                        // on top, else overtake the top spade with the lowest higher spade, or
                        // discard.
                        if (firstCard.getCardSuit().isSpades()) {
                            playLowestCard(playerCards, player);
                        } else {
                            if (playerHasSpadesSuit(playerCards)) {
                                CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                                if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()) {
                                    if (playerHasMoreThanSpadesSuit(playerCards)) {
                                        playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                    } else {
                                        playLowestCardSpades(playerCards, player);
                                    }
                                } else {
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
                    // No need for tricks: shed the highest card, or the highest non-spade, staying
                    // under any trump when possible.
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
                            // Picks whichever of the second and third cards is a spade; the seat
                            // then tries to stay under the higher spade played.
                            if (playerHasSameCardSuit(secondCard.getCardSuit() == CardSuit.SPADES ? secondCard : thridCard, player)) {
                                CardActor spadeCard;
                                if (secondCard.getCardSuit().isSpades() && thridCard.getCardSuit().isSpades()) {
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
                // Short of its bid and void: after a spade lead throw low.
                if (firstCard.getCardSuit().isSpades()) {
                    playLowestCard(playerCards, player);
                } else {
                    Player bidNilPlayer = null;
                    if (checkIfOtherTeamBidNil(player, partnerPlayer)) {
                        bidNilPlayer = findPlayerWhoBidNil(player, partnerPlayer);
                    }
                    if (bidNilPlayer != null && bidNilPlayer.getBidNumber() == bidNilPlayer.getBidCount()) {
                        // Current winner among the three cards; if it is the 0 bidder, or the
                        // partner still off its exact bid, the seat discards instead of taking the
                        // trick.
                        Player firstPlayer = findWinnerPlayerOfRoundForThreeCards();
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
                                    // Only when it holds the spade exactly one rank above the top
                                    // spade does it play a higher spade, the first found in hand
                                    // order; otherwise it plays low.
                                    if (checkIfPlayerHasGreaterBasedOnSuit(playerCards, finalCard)) {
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
                            // After a trump: discard when the partner's spade is on top and the
                            // partner is off its exact bid; otherwise overtake with the lowest
                            // higher spade when possible, or discard.
                            if (playerHasSpadesSuit(playerCards)) {
                                CardActor finalCard = findHighestCardBasedOnSuit(firstCard, secondCard, thridCard, CardSuit.SPADES);
                                if (finalCard.getCardSuit() == secondCard.getCardSuit() && finalCard.getCardName().ordinal() == secondCard.getCardName().ordinal()
                                        && partnerPlayer.getBidNumber() != partnerPlayer.getBidCount()) {
                                    if (playerHasMoreThanSpadesSuit(playerCards)) {
                                        playLowestCardNotInThisSuit(playerCards, player, CardSuit.SPADES);
                                    } else {
                                        playLowestCardSpades(playerCards, player);
                                    }
                                } else {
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

    /**
     *
     * 在三张牌中找出指定花色最大的牌
     *
     * @param card1 第一张牌
     * @param card2 第二张牌
     * @param card3 第三张牌
     * @param cardSuit 需要找的牌花色
     * @return 在指定的花色中找出最大的牌 CardActor
     */
    private CardActor findHighestCardBasedOnSuit(CardActor card1, CardActor card2, CardActor card3, CardSuit cardSuit) {
        // Returns null when none of the three cards has the suit; callers pass the lead suit, or
        // SPADES when a spade is on the table. Example: hearts 5, hearts 9 and spades 2 with
        // HEARTS gives hearts 9.
        boolean checkCard1 = false;
        boolean checkCard2 = false;
        CardActor highCard = null;
        if (card1.getCardSuit() == cardSuit) {
            highCard = card1;
            checkCard1 =true;
        }

        if (card2.getCardSuit() == cardSuit) {
            checkCard2 = true;
            if (checkCard1) {
                if (card2.getCardName().ordinal() > card1.getCardName().ordinal()) {
                    highCard = card2;
                }
            } else {
                highCard = card2;
            }
        }

        // card3 must beat both earlier cards when both are in suit, which amounts to beating the
        // higher one.
        if (card3.getCardSuit() == cardSuit) {
            if (checkCard1 && checkCard2) {
                if (card3.getCardName().ordinal() > card1.getCardName().ordinal() &&
                    card3.getCardName().ordinal() > card2.getCardName().ordinal()  ) {
                    highCard = card3;
                }
            } else if (checkCard1){

                if (card3.getCardName().ordinal() > card1.getCardName().ordinal()) {
                    highCard = card3;
                }

            } else if (checkCard2) {
                if (card3.getCardName().ordinal() > card2.getCardName().ordinal()) {
                    highCard = card3;
                }
            } else {
                highCard = card3;
            }
        }

        return highCard;
    }

    /**
     * Sets the world camera on the shared batch, then advances the card actions and draws the card
     * stage.
     */
    private void renderGamePlay () {
        batch.setProjectionMatrix(camera.combined);

        stage.act();
        stage.draw();
    }

    /**
     * Draws drawUI with the HUD camera between begin and end on the shared batch.
     */
    private void renderUi () {
        batch.setProjectionMatrix(uiCamera.combined);
        batch.begin();
        drawUI();
        batch.end();
    }

    /**
     * Grid overlay of the world viewport, drawn with the shape renderer.
     */
    private void renderDebug () {
        ViewportUtils.drawGridLines(viewport, renderer);
    }

    /**
     * Builds the 52 card actors suit by suit: hearts, clubs, diamonds, spades. Ordinals 0 to 11
     * use images numbered 2 to 13 and ordinal 12 uses image 1, so a higher ordinal ranks higher
     * throughout the play logic. Every card is added to the world stage.
     */
    private void createCards() {
        cardActorArray = new Array<CardActor>();
        for(int i = 0; i < 13; i++) {
            CardActor cardActor;
            // Example: i = 0 gives region h2 and ordinal 0; i = 12 gives region h1 and ordinal 12.
            if (i != 12) {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("h" + (i + 2));

                cardActor = new CardActor(CardSuit.HEARTS, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("h" + (i + 2) + ".png");
            } else {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("h" + (1));

                cardActor = new CardActor(CardSuit.HEARTS, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("h" + (1) + ".png");
            }

            stage.addActor(cardActor);
            cardActorArray.add(cardActor);
        }

        // Clubs, diamonds and spades repeat the hearts loop with prefixes c, d and s.
        for(int i = 0; i < 13; i++) {
            CardActor cardActor;
            if (i != 12) {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("c" + (i + 2));

                cardActor = new CardActor(CardSuit.CLUB, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("c" + (i + 2) + ".png");
            } else {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("c" + (1));

                cardActor = new CardActor(CardSuit.CLUB, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("c" + (1) + ".png");
            }

            stage.addActor(cardActor);
            cardActorArray.add(cardActor);
        }

        for(int i = 0; i < 13; i++) {
            CardActor cardActor;
            if (i != 12) {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("d" + (i + 2));

                cardActor = new CardActor(CardSuit.DIAMON, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("d" + (i + 2) + ".png");
            } else {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("d" + (1));

                cardActor = new CardActor(CardSuit.DIAMON, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("d" + (1) + ".png");
            }
            stage.addActor(cardActor);
            cardActorArray.add(cardActor);
        }

        for(int i = 0; i < 13; i++) {
            CardActor cardActor;
            if (i != 12) {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("s" + (i + 2));

                cardActor = new CardActor(CardSuit.SPADES, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("s" + (i + 2) + ".png");
            } else {
                TextureAtlas.AtlasRegion region = cardsAtlas.findRegion("s" + (1));

                cardActor = new CardActor(CardSuit.SPADES, CardName.values()[i], region, 0, 0, 0);
                cardActor.setImageName("s" + (1) + ".png");
            }
            stage.addActor(cardActor);
            cardActorArray.add(cardActor);
        }
    }

    /**
     * Array.shuffle reorders the 52 actors in place, and the deal then reads them in that order.
     */
    private void shuffleCards() {
        cardActorArray.shuffle();
    }

    /**
     * The array position matches each player's index, 0 Top, 1 Right, 2 Bottom, 3 Left;
     * getPartnerPlayer, the label code and the scoring depend on this order.
     */
    private void createPlayers() {

        players = new Array<Player>();
        Player player1 = new Player("Top", 0);
        Player player2 = new Player("Right", 1);
        Player player3 = new Player("Bottom", 2);
        Player player4 = new Player("Left", 3);
        players.add(player1);
        players.add(player2);
        players.add(player3);
        players.add(player4);

    }

    /**
     * Deals round-robin: card i goes to seat i % 4, 13 cards each. Opponent cards get their seat's
     * world position, top (4.75, 23), right (15, 10), left (-5.5, 10); the bottom hand is skipped
     * because organizedCard lays it out.
     */
    private void assignCardToPlayer() {
        for (int i = 0; i < cardActorArray.size; i++) {
            int index = i % 4;
            Player player = players.get(index);
            player.addCardToPlayer(cardActorArray.get(i));
            switch (index) {
                case 0:
                    cardActorArray.get(i).setPosition(4.75f, 23); //top
                    break;
                case 1:
                    cardActorArray.get(i).setPosition(15, 10); // right
                    break;
                case 2:
                    // continue inside the switch moves to the next card, which acts like break
                    // here because nothing follows the switch.
                    continue;
                case 3:
                    cardActorArray.get(i).setPosition(-5.5f, 10); // left
                    break;
            }
        }
    }

    /**
     * Makes the given cards clickable for the human. Listeners and unavailable flags on the whole
     * hand are cleared first, cards outside the allowed set are flagged, and each allowed card
     * gets a click listener that commits it and ends the human turn.
     */
    private void addListenerToCardForMainPlayer(Array<CardActor> playCards) {
        final Array<CardActor> mainPlayerCards = players.get(2).getPlayerCards(); //Main player
        for (CardActor mainPlayerCard: mainPlayerCards) {
            mainPlayerCard.setPlayCardUnavailable(false);
            mainPlayerCard.clearListeners();
        }
        // When playCards is not the whole hand, hand cards that match none of playCards by suit
        // and ordinal are flagged as unavailable. When the sizes are equal, nothing is flagged.
        if (playCards.size != mainPlayerCards.size) {
            Array<CardActor> cardActorUnavailable = new Array<CardActor>();

            for (CardActor card : mainPlayerCards) {
                boolean isPlayable = false;

                for (CardActor cardActor : playCards) {
                    if (card.getCardSuit() == cardActor.getCardSuit()) {
                        if (card.getCardName().ordinal() == cardActor.getCardName().ordinal()) {
                            isPlayable = true;
                            break;
                        }
                    }
                }

                if (isPlayable == false) {
                    cardActorUnavailable.add(card);
                }



            }

            for (CardActor card : cardActorUnavailable) {
                card.setPlayCardUnavailable(true);
            }

        }


        for (final CardActor cardActor : playCards) {
            cardActor.addListener(new ClickListener() {
                float randomAngle = MathUtils.random(0, 25);
                int value = MathUtils.random(0, 1);

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(!leftPlayerBid.isVisible()) {
                        leftPlayerBid.setVisible(true);
                    }
                    if(!leftPlayerWon.isVisible()) {
                        leftPlayerWon.setVisible(true);
                    }
                    // A click closes any popup left open: the per-hand result, the last-trick
                    // popup, the exit prompt and the score summary.
                    resultTable.setVisible(false);
                    if(lastRoundTable.isVisible()) {
                        firstImage.remove();
                        secondImage.remove();
                        thirdImage.remove();
                        fourthImage.remove();
                        lastRoundTable.setVisible(false);
                        winnerPlayer.remove();
                    }
                    if(exitImage.isVisible()) {
                        exitImage.setVisible(false);
                        yes.setVisible(false);
                        no.setVisible(false);
                    }
                    if(scoreSummaryTable.isVisible()) {
                        scoreSummaryTable.setVisible(false);
                        usScoreSummary.setVisible(false);
                        usScoreBags.setVisible(false);
                        themScoreSummary.setVisible(false);
                        themScoreBags.setVisible(false);
                    }
                    // clearListeners removes this listener from the card so it cannot fire again;
                    // the loop below strips the others, so only one card is played per turn.
                    cardActor.setZIndex(9999);
                    cardActor.clearListeners();
                    finishCardProecess(players.get(2), cardActor);
                    // Re-lays the remaining hand for its new size.
                    reOrganizedCard(players.get(2).getPlayerCards(), players.get(2).getPlayerCards().size);

                    for (CardActor card : mainPlayerCards) {
                        card.setPlayCardUnavailable(false);
                        card.clearListeners();
                    }


                    // finishCardProecess has already set EXECUTING_OTHER_ACTION for a fourth card;
                    // otherwise PLAYING lets the next seat act.
                    if (numberOfCardOnTheTable == 4) {
                        gameStatus = GameStatus.EXECUTING_OTHER_ACTION;

                    } else {

                        gameStatus = GameStatus.PLAYING;
                    }

                }
            });
        }

    }

    /**
     * Orders the human hand by suit (hearts, clubs, diamonds, spades) and ascending ordinal, then
     * refills the player's list in that order. Each sorted ordinal is matched back to its card by
     * suit and ordinal, which works because each pair occurs once in the deck.
     */
    private void sortMainPlayerCards() {
        Array<CardActor> mainPlayerCards = players.get(2).getPlayerCards();

        Array<Integer> heartsSort = new Array<Integer>();
        Array<Integer> clubSort = new Array<Integer>();
        Array<Integer> diamonSort = new Array<Integer>();
        Array<Integer> spadesSort = new Array<Integer>();
        Array<CardActor> sortedPlayerCard = new Array<CardActor>();

        for(int i = 0; i < mainPlayerCards.size; i++) {
            CardActor cardActor  = mainPlayerCards.get(i);
            switch (cardActor.getCardSuit()) {
                case HEARTS:
                    heartsSort.add(cardActor.getCardName().ordinal());
                    break;
                case CLUB:
                    clubSort.add(cardActor.getCardName().ordinal());
                    break;
                case DIAMON:
                    diamonSort.add(cardActor.getCardName().ordinal());
                    break;
                case SPADES:
                    spadesSort.add(cardActor.getCardName().ordinal());
                    break;
            }
        }

        if (heartsSort.size > 0) {
            heartsSort.sort();
        }
        if (clubSort.size > 0) {
            clubSort.sort();
        }
        if (diamonSort.size > 0) {
            diamonSort.sort();
        }
        if (spadesSort.size > 0) {
            spadesSort.sort();
        }

        // Rebuilds the hand suit by suit from the sorted ordinals, taking the first card that
        // matches each suit and ordinal.
        for (Integer i : heartsSort) {
            for (int index = 0; index < mainPlayerCards.size; index++) {
                if (mainPlayerCards.get(index).getCardSuit().isHearts() && mainPlayerCards.get(index).getCardName().ordinal() == i) {
                    sortedPlayerCard.add(mainPlayerCards.get(index));
                    break;
                }
            }
        }

        for (Integer i : clubSort) {
            for (int index = 0; index < mainPlayerCards.size; index++) {
                if (mainPlayerCards.get(index).getCardSuit().isClub() && mainPlayerCards.get(index).getCardName().ordinal() == i) {
                    sortedPlayerCard.add(mainPlayerCards.get(index));
                    break;
                }
            }
        }

        for (Integer i : diamonSort) {
            for (int index = 0; index < mainPlayerCards.size; index++) {
                if (mainPlayerCards.get(index).getCardSuit().isDiamon() && mainPlayerCards.get(index).getCardName().ordinal() == i) {
                    sortedPlayerCard.add(mainPlayerCards.get(index));
                    break;
                }
            }
        }

        for (Integer i : spadesSort) {
            for (int index = 0; index < mainPlayerCards.size; index++) {
                if (mainPlayerCards.get(index).getCardSuit().isSpades() && mainPlayerCards.get(index).getCardName().ordinal() == i) {
                    sortedPlayerCard.add(mainPlayerCards.get(index));
                    break;
                }
            }
        }

        // The hand is emptied only after the sorted copy is complete, then refilled from it.
        players.get(2).cleanCardList();

        for(int i = 0; i < sortedPlayerCard.size ; i++) {
            players.get(2).addCardToPlayer(sortedPlayerCard.get(i));
        }

    }

    /**
     * Lays out the dealt hand in one row at y -6, left to right with rising z-index. Example for
     * 13 cards: devider 12/13 = 0.923, widthOfCard (2.5 - 0.923)/13 = 0.121, spacing 0.923 - 0.121
     * - 0.01 = 0.792, so x runs 0, 0.792 and so on up to 9.50.
     */
    private void organizedCard(Array<CardActor> cards, float size) {

        float devider = (12.f / size);
        float widthOfCard = (12.0f - devider + 2.5f - 12.0f) / size;
        float spacing = devider - widthOfCard - 0.01f;

        for (int index = 0; index < size; index++) {

            CardActor cardActor = cards.get(index);
            cardActor.setZIndex(index + 1);
            if (index == 0) {
                cardActor.setPosition(0, -6.f);
            } else if (index < size - 1) {
                cardActor.setPosition( cards.get(index - 1).getX() + spacing, -6.f);
            } else {
                cardActor.setPosition(cards.get(index - 1).getX() + spacing, -6.f);
            }
        }


    }

    /**
     * Re-lays the human hand at y 0 after a play. Five or more cards use the deal formula without
     * the 0.01 trim; fewer cards sit 2.5 apart, centred on x 4.75: 4 cards at 1, 3.5, 6 and 8.5; 3
     * at 2.25, 4.75 and 7.25; 2 at 3.5 and 6; 1 at 4.75. An empty hand is left as it is.
     */
    private void reOrganizedCard(Array<CardActor> cards, float size) {

        if (size >= 5) {
            // Example for 10 cards: devider 1.2, widthOfCard 0.13, spacing 1.07, so x runs from 0
            // to 9.63.
            float devider = (12.f / size);
            float widthOfCard = (12.0f - devider + 2.5f - 12.0f) / size;
            float spacing = devider - widthOfCard;

            for (int index = 0; index < size; index++) {

                CardActor cardActor = cards.get(index);

                if (index == 0) {
                    cardActor.setPosition(0, 0.f);
                } else {
                    cardActor.setPosition(cards.get(index - 1).getX() + spacing, 0.f);
                }
            }

        } else {
            if (size == 4) {
                for (int index = 0; index < size; index++) {

                    CardActor cardActor = cards.get(index);

                    if (index == 0) {
                        cardActor.setPosition(1.0f, 0.f);
                    } else {
                        cardActor.setPosition(cards.get(index - 1).getX() + 2.5f, 0.f);
                    }

                }
            }
            if (size == 3) {
                for (int index = 0; index < size; index++) {

                    CardActor cardActor = cards.get(index);

                    if (index == 0) {
                        cardActor.setPosition(2.25f, 0.f);
                    } else {
                        cardActor.setPosition(cards.get(index - 1).getX() + 2.5f, 0.f);
                    }

                }
            }
            if (size == 2) {
                for (int index = 0; index < size; index++) {

                    CardActor cardActor = cards.get(index);

                    if (index == 0) {
                        cardActor.setPosition(3.5f, 0.f);
                    }
                    if (index == 1) {
                        cardActor.setPosition( (cards.get(0).getX()) + 2.5f, 0.f);
                    }

                }
            }
            if (size == 1) {
                for (int index = 0; index < size; index++) {

                    CardActor cardActor = cards.get(index);

                    cardActor.setPosition(4.75f, 0.f);


                }
            }
        }
    }

    private void drawUI() {

    }

    private void restart(){

    }

}
