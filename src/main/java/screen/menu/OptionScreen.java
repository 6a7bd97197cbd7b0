/*
 * Classic-mode menu with a pop-up rules panel. Its background, rules images and classic icon come
 * from a background atlas held by the asset manager, and the arrow images come from texture(). The
 * centre classic icon plays a sound when the game manager's mute value is 1 and then moves to
 * GameScreenOrginal. The arrows cycle to MirrorScreen on the right and SuicideScreen on the left.
 * The rules button toggles a scrolling rules panel and hides the centre icon while the panel is
 * shown.
 */
package screen.menu;

import assets.AssetDescriptors;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.torrania.jo.GamePlay;

import common.GameManager;

import config.GameConfig;

import screen.game.GameScreenOrginal;

import transition.ScreenTransitions;

public class OptionScreen extends MenuScreenBase {
    /**
     * Kept as a field so the rules button listener can read and flip its visibility after createUI
     * returns.
     */
    private Table rulesTable;
    /**
     * Shared singleton; both click sounds check its mute value before playing.
     */
    private GameManager gameManager = GameManager.getInstance();
    /**
     * Field initializers run after the superclass constructor has set assetManager, so these
     * lookups work here. The sounds must already be loaded in the manager, and since they are not
     * tracked by texture(), dispose does not release them.
     */
    private Sound moveToMainScreen = assetManager.get(AssetDescriptors.MOVE_TO_GAME_SCREEN);
    private Sound clickButton = assetManager.get(AssetDescriptors.CLICK_BUTTON);

    private static final String reallyLongString = "s\nd\nAs\nd\nAs\nd\nAs\nd\nAs\nd\nAs\nd\nAs\nd\nAs\nd\nAs\nd\nAs\nd\nA";

    public OptionScreen(GamePlay gamePlay) {
        super(gamePlay);
    }

    @Override
    protected void createUI() {
        // The atlas and its regions belong to the asset manager, so this screen's dispose leaves
        // them alone.
        TextureAtlas bg = assetManager.get(AssetDescriptors.BACKGROUND_ATLAS);
        TextureAtlas.AtlasRegion regionBg = bg.findRegion("classicbg");
        Image backgroundImage = new Image(regionBg);
        backgroundImage.setSize(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT);
        backgroundImage.setPosition(0, 0);
        stage.addActor(backgroundImage);

        TextureAtlas.AtlasRegion regionGR = bg.findRegion("gamerules");


        ImageButton rulesButton = new ImageButton(new TextureRegionDrawable(regionGR));
        // The left edge is at x 240 rather than centred, and the top sits 5 units above 800; for a
        // 60-high image y is 745.
        rulesButton.setPosition(240f, 800f - rulesButton.getHeight() + 5);
        uiStage.addActor(rulesButton);

        Skin skin = assetManager.get(AssetDescriptors.UI_SKIN);

        TextureAtlas.AtlasRegion bg2 = bg.findRegion("gamerulesbg");

        // Never added to a stage; it is only used to give the scroll pane the width of the rules
        // background region.
        ImageButton rulesBackGround = new ImageButton(new TextureRegionDrawable(new TextureRegion(bg2)));

        // rules panel, hidden until the rules button is pressed
        rulesTable = new Table(skin);
        rulesTable.pad(5);
        rulesTable.setFillParent(false);
        rulesTable.center();
        // Spans x 20 to 460, leaving 20 units on each side of the 480-wide layout, and y from
        // about 177.8 to 677.8.
        rulesTable.setBounds(20f, 177.77777f, 440f, 500f);
        rulesTable.setBackground(new TextureRegionDrawable(bg2));
        // Starts hidden; only the rules button listener makes it visible.
        rulesTable.setVisible(false);

        // Lines are broken by hand with newlines, so the label shows them exactly as written and
        // the pane only scrolls up and down.
        String string = " THE PACK\n" +
                "\n The standard 52-card pack is used." +
                "\n\n RANK OF SUITS\n" +
                "\n The spade suit is always trump.\n" +
                "\n RANK OF CARDS\n" +
                "\n A (high), K, Q, J, 10, 9, 8, 7, 6, 5, 4, 3, 2.\n" +
                "\n OBJECT OF THE GAME\n" +
                "\n To win at least the number of tricks bid." +
                "\n\n THE DEAL\n" +
                "\n The first dealer is chosen by a draw for high" +
                "\n card, and thereafter the turn to deal proceeds" +
                "\n clockwise. The entire deck is dealt one at a time," +
                "\n face down, beginning on the dealer's left." +
                "\n The players then pick up their cards and" +
                "\n arrange them by suits.\n" +
                "\n THE BIDDING\n" +
                "\n Each player decides how many tricks he will " +
                "\n be able to take. The player to the dealer's left" +
                "\n starts the bidding and, in turn, each player states" +
                "\n how many tricks he expects to win. There is only " +
                "\n one round of bidding, and the minimum bid is One." +
                "\n Every player must make a bid; no player may pass." +
                "\n No suit is named in the bid, for as the name of the" +
                "\n game implies, spades are always trump.\n" +
                "\n THE PLAY\n" +
                "\n The game is scored by hands, and the winner" +
                "\n must make a certain number of points, which is" +
                "\n decided before the game begins. Five hundred points" +
                "\n is common. The player on the dealer's left makes the" +
                "\n opening lead, and players must follow suit," +
                "\n if possible. If a player cannot follow suit," +
                "\n he may play a trump or discard. The trick is" +
                "\n won by the player who plays the highest trump" +
                "\n or if no trump was played, the player who played " +
                "\n the highest card in the suit led. The player who" +
                "\n wins the trick leads next. Play continues until" +
                "\n none of the players have any cards left." +
                "\n Each hand is worth 13 tricks. Spades cannot be led" +
                "\n unless played previously or player to lead has" +
                "\n nothing but Spades in his hand.\n" +
                "\n HOW TO KEEP SCORE\n" +
                "\n For making the contract (the number of tricks bid)," +
                "\n the player scores 10 points for each trick bid," +
                "\n plus 1 point for each overtrick." +
                "\n For example, if the player's bid is Seven and he" +
                "\n makes seven tricks, the score would be 70." +
                "\n If the bid was Five and the player won eight tricks," +
                "\n the score would be 53 points: 50 points for the bid," +
                "\n and 3 points for the three overtricks. In some games," +
                "\n overtricks are called \"bags\" and a deduction of 100" +
                "\n points is made every time a player accumulates 10 bags." +
                "\n Thus, the object is always to fulfill the bid exactly." +
                "\n If the player \"breaks contract,\" that is, if he takes" +
                "\n fewer than the number of tricks bid, the score is 0." +
                "\n For example," +
                "\n if a player bids Four and wins only three tricks," +
                "\n no points are awarded." +
                "\n One of the players is the scorer and writes the bids down," +
                "\n so that during the play and for the scoring afterward," +
                "\n this information will be available to all the players." +
                "\n When a hand is over, the scores should be recorded next" +
                "\n to the bids, and a running score should be kept so that" +
                "\n players can readily see each other's total points." +
                "\n If there is a tie, then all players participate" +
                "\n in one more round of play.\n";

        // The style name must exist in the UI skin, or building the label fails.
        Label myLargeLabel = new Label(string, skin, "arial-font-label");

        ScrollPane scrollPane = new ScrollPane(myLargeLabel, skin);
        scrollPane.setWidth(rulesBackGround.getWidth());
        // Horizontal scrolling is turned off and vertical scrolling is kept, so long text scrolls
        // only up and down.
        scrollPane.setScrollingDisabled(true, false);

        // The pane is the table's only cell, centred with 10 units of padding inside the panel's
        // own 5.
        rulesTable.add(scrollPane).pad(10f).center();
        uiStage.addActor(rulesTable);

        TextureAtlas.AtlasRegion regionMainScreenBt = bg.findRegion("classicIcon");
        ImageButton mainscreenBt = new ImageButton(new TextureRegionDrawable(regionMainScreenBt));
        mainscreenBt.setPosition(240f - mainscreenBt.getWidth() / 2, 160f);
        uiStage.addActor(mainscreenBt);

        mainscreenBt.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The sound plays only when the mute value is exactly 1; the screen change happens
                // either way.
                if (gameManager.getMute() == 1)
                    moveToMainScreen.play();
                gamePlay.setScreen(new GameScreenOrginal(gamePlay), ScreenTransitions.FADE_ONE_SECOND);
            }
        });

        // Arrow images go through texture(), so dispose frees them, unlike the atlas regions
        // above.
        TextureRegion menuButtonRegion = new TextureRegion(texture("mode/classic/right.png"));
        ImageButton menuButton = new ImageButton(new TextureRegionDrawable(menuButtonRegion));
        // Same arrow layout as the other mode screens: right arrow 10 units in from x 480, left
        // arrow at x 10, both at y 400.
        menuButton.setPosition(480f - menuButton.getWidth() - 10, 400);
        uiStage.addActor(menuButton);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Right goes to the mirror screen, whose left arrow returns here.
                gamePlay.setScreen(new MirrorScreen(gamePlay), ScreenTransitions.FADE_ONE_SECOND);
            }
        });
        TextureRegion suicideButtonRegion = new TextureRegion(texture("mode/classic/left.png"));
        ImageButton suicide = new ImageButton(new TextureRegionDrawable(suicideButtonRegion));
        suicide.setPosition(10, 400);
        uiStage.addActor(suicide);
        suicide.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Left goes to the suicide screen, whose right arrow returns here.
                gamePlay.setScreen(new SuicideScreen(gamePlay), ScreenTransitions.FADE_ONE_SECOND);
            }
        });

        rulesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click sound plays before the toggle, under the same mute rule as the classic
                // icon.
                if (gameManager.getMute() == 1)
                    clickButton.play();
                // The panel and the centre icon are never visible at the same time, and hidden
                // actors get no clicks, so the game can't be started while the rules are open.
                if (rulesTable.isVisible()) {
                    mainscreenBt.setVisible(true);
                    rulesTable.setVisible(false);
                } else {
                    rulesTable.setVisible(true);
                    mainscreenBt.setVisible(false);
                }
            }
        });

    }
}
