package screen.game;

import assets.AssetDescriptors;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.torrania.jo.GamePlay;

import common.GameManager;
import config.GameStatus;

import entity.BackCard;
import entity.CardActor;
import entity.Player;

import java.util.HashMap;
import java.util.Map;

import transition.ScreenBaseAdapter;
import util.debug.DebugCameraController;

public class GameScreenOrginal extends ScreenBaseAdapter {

    private final SpriteBatch batch;
    private final GamePlay game;

    private final AssetManager assetManager;
    //===============  Card global variables ==============//


    CardActor card = null;

    private final GlyphLayout layout  = new GlyphLayout();
    private BitmapFont font;
    private GameStatus gameStatus = GameStatus.STARTING;
    /**
     * Static, so it is shared by every instance of this screen and outlives it. The constructor
     * does not reset it.
     */
    private static int roundNumber;

    private Stage stage, uiStage;
    private Table table = null;
    private ShapeRenderer renderer;
    private OrthographicCamera camera, uiCamera, uiStageCamera;
    private DebugCameraController debugCameraController;
    private int bidPlayerIndex, playerTurn, numberOfCardOnTheTable, round;
    private float bidTimer = 0, playingCardTimer;
    private float moveCardTimer = 0;
    private int bidTurnCount = 0;


    private int playerBidByPopup;
    private int moveToNextPlayerIndex;

    private TextureAtlas backgroundAtlas, cardsAtlas;
    private Array<Player> players;
    private Array<CardActor> cardActorArray;
    private Array<BackCard> cardBackActorArray;
    private Array<CardActor> cardsOnTheTable = new Array<CardActor>();
    /**
     * Four rows of thirteen slots, enough for every card of a 52-card deck.
     */
    private CardActor cardsAlreadyPlayedOnTheTable[][] = new CardActor[4][13];
    private Map<CardActor, Player> playerCardsOnTheTable = new HashMap<CardActor, Player>();
    private Map<Integer, CardActor[]> lastRoundCardsOnTheTable = new HashMap<Integer, CardActor[]>();
    private Map<Integer, Integer> roundFirstCardForThePlayer = new HashMap<Integer, Integer>();
    private Map<Integer, Integer> winnerPlayerMap = new HashMap<Integer, Integer>();

    private Viewport viewport, uiViewport, uiStageViewport;

    private Label leftPlayerBid = null, leftPlayerWon = null, topPlayerBid = null, topPlayerWon = null, rightPlayerBid = null, rightPlayerWon = null, bottomPlayerBid = null, bottomPlayerWon = null;

    private Label leftBid, topBid, rightBid, bottomBid, leftWon, topWon, rightWon, bottomWon;
    private Label leftBag, topBag, rightBag, bottomBag;
    private Label usPoints, themPoint, usBid, themBid, usWon, themWon, usBags, themBags, usTotal, themTotal, usScoreBags, themScoreBags, usScoreSummary, themScoreSummary, usTotalBags, themTotalBags;

    ImageButton result = null;

    private Sound playCard, clickButton, refuseButton, bid, shuffle, spades;

    private static int finalFirstTeamBid = 0, finalSecondTeamBid = 0, bagFirstTeam = 0, bagSecondTeam = 0;
    private static int firstPlayerBidIndex;

    private boolean lastRound, startBidProcess, animateCard, firstTimeBidInTheGame, isSpadesPlayed, isPlayerBid, mainPlayerTrun, mainPlayerBid;

    private Image secondImage, thirdImage, firstImage, fourthImage, exitImage, spadesBroken;

    private ImageButton yes, no, scoreSummary, back;

    private Table resultTable, lastRoundTable, resultWonTable, resultLoseTable, scoreSummaryTable;

    private int totalBidForPlayers;
    /**
     * These four name arrays run in parallel, one entry per face, 18 in all. A face index from 0
     * to 17 picks the same person in each array. Adding or removing a name needs the same change
     * in all four arrays and in the random bounds below.
     */
    private String[] socresAndNames = {"avabid", "bapsbid", "bobbid", "brainbid", "danielbid", "davidbid", "emmabid", "jackbid", "jamesbid", "lukebid", "markbid", "micbid", "oliviabid", "robbid", "sambid", "sarabid", "scottbid", "samibid"};

    private String[] namesOfPlayer = {"ava", "baps", "bob", "brain", "daniel", "david", "emma", "jack", "james", "luke", "mark", "mic", "olivia", "rob", "sam", "sara", "scott", "sami"};

    private String[] playerFacesInActive = {"avain", "bapsin", "bobin", "brainin", "danielin", "davidin", "emmain", "jackin", "jamesin", "lukein", "markin", "micin", "oliviain", "robin", "samin", "sarain", "scottin", "samiin"};
    private String[] playerFacesActive = {"avaac", "bapsac", "bobac", "brainac", "danielac", "davidac", "emmaac", "jackac", "jamesac", "lukeac", "markac", "micac", "oliviaac", "robac", "samac", "saraac", "scottac", "samiac"};

    // random faces for the three opponents; the constructor makes them distinct
    private int leftPlayerIndex = MathUtils.random(0, 17);
    private int topPlayerIndex = MathUtils.random(0, 17);
    private int rightPlayerIndex = MathUtils.random(0, 17);

    private Image leftPlayer, topPlayer, rightPlayer, leftPlayerActive, topPlayerActive, rightPlayerActive, leftPlayerNameForTheResultTable, topPlayerNameForTheResultTable, rightPlayerNameForTheResultTable, winnerPlayer;


    private final Image leftFace, topFace, rightFace;

    private GameManager gameManager;

    Skin uiSkin;

    public GameScreenOrginal(GamePlay game) {

        this.game = game;
        assetManager = game.getAssetManager();
        batch = game.getBatch();

        // These totals are static, so a value left from an earlier screen would otherwise carry
        // into this game. They are zeroed here before anything reads them.
        finalFirstTeamBid = 0;
        finalSecondTeamBid = 0;
        bagFirstTeam = 0;
        bagSecondTeam = 0;

        // Loops until topPlayerIndex differs from leftPlayerIndex. With 18 faces, each draw
        // repeats left with chance 1/18, so the loop usually ends after the first draw.
        while (topPlayerIndex == leftPlayerIndex) {
            topPlayerIndex = MathUtils.random(0, 17);
        }

        // Runs after the top index is settled, so it compares against final values for both left
        // and top. The three opponents then always get distinct faces, and a retry hits one of the
        // two taken indices with chance 2/18.
        while (rightPlayerIndex == leftPlayerIndex || rightPlayerIndex == topPlayerIndex) {
            rightPlayerIndex = MathUtils.random(0, 17);
        }


        // These assets must already be loaded by the shared AssetManager before this screen is
        // built. AssetManager.get throws for an asset that is not loaded.
        backgroundAtlas = assetManager.get(AssetDescriptors.BACKGROUND_ATLAS);
        cardsAtlas = assetManager.get(AssetDescriptors.CARDS_ATLAS);

        uiSkin = assetManager.get(AssetDescriptors.UI_SKIN);


        playCard = assetManager.get(AssetDescriptors.CARD_PLAY);
        clickButton = assetManager.get(AssetDescriptors.CLICK_BUTTON);
        refuseButton = assetManager.get(AssetDescriptors.REFUSE_BUTTON);
        bid = assetManager.get(AssetDescriptors.BID);
        shuffle = assetManager.get(AssetDescriptors.SHUFFLE);

        spades = assetManager.get(AssetDescriptors.SPADES);

        // findRegion returns null when the atlas has no region with this name, so each name in
        // socresAndNames must match a region in the background atlas.
        TextureAtlas.AtlasRegion region = backgroundAtlas.findRegion(socresAndNames[leftPlayerIndex]);
        leftFace = new Image(region);

        region = backgroundAtlas.findRegion(socresAndNames[topPlayerIndex]);
        topFace = new Image(region);

        region = backgroundAtlas.findRegion(socresAndNames[rightPlayerIndex]);
        rightFace = new Image(region);

        // Taken last, after all assets are in place. Nothing above depends on the manager.
        gameManager = GameManager.getInstance();

    }
}
