/*
 * Queues the game's assets on the shared AssetManager, then shows a splash background and an
 * animated loading bar until loading finishes, after which it switches to OptionScreen with a
 * one-second fade. show builds two stretched viewports over the shared batch: a world stage sized
 * in world units for the background, and a 480 by 800 UI stage for the bar images. Each render
 * calls update first and then draws the world stage followed by the UI stage. update pulses the
 * loading label, steps the bar fill every half second and polls the manager.
 */
package screen.loading;

import assets.AssetDescriptors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Logger;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.torrania.jo.GamePlay;

import config.GameConfig;

import screen.menu.OptionScreen;

import transition.ScreenBaseAdapter;
import transition.ScreenTransitions;

import util.GdxUtils;

public class LoadingScreen extends ScreenBaseAdapter {

    private static final Logger log = new Logger(LoadingScreen.class.getName(), Logger.DEBUG);

    private final GamePlay game;
    private final AssetManager assetManager;
    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage stage;
    private OrthographicCamera uiStageCamera;
    private Viewport uiStageViewport;
    private Stage uiStage;
    private boolean changeScreen;

    private float progress;
    private Image fillingbar = null;
    private Image loadingBar = null;
    private Image light = null;
    private Image loading = null;
    private Image background = null;
    float test = 0;
    float stepTimer = 0;
    float progressWidth = 0;
    private boolean flag;

    private final static float PROGRESS_BAR_WIDTH = GameConfig.WIDTH-240;
    private final static float PROGRESS_BAR_HEIGHT = 20F;


    /**
     * load only queues each asset; nothing is read until assetManager.update runs inside update.
     */
    public LoadingScreen(GamePlay game){
        this.game=game;
        assetManager = game.getAssetManager();
        assetManager.load(AssetDescriptors.BACKGROUND_ATLAS);
        assetManager.load(AssetDescriptors.ARIAL_FONT);
        assetManager.load(AssetDescriptors.CARDS_ATLAS);
        assetManager.load(AssetDescriptors.UI_SKIN);
        assetManager.load(AssetDescriptors.CARD_PLAY);
        assetManager.load(AssetDescriptors.CARD_PLAY2);
        assetManager.load(AssetDescriptors.MOVE_TO_GAME_SCREEN);
        assetManager.load(AssetDescriptors.CLICK_BUTTON);
        assetManager.load(AssetDescriptors.REFUSE_BUTTON);
        assetManager.load(AssetDescriptors.BID);
        assetManager.load(AssetDescriptors.SHUFFLE);
        assetManager.load(AssetDescriptors.SPADES);


    }

    @Override
    public void show() {
        camera = new OrthographicCamera();
        viewport = new StretchViewport(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT, camera);
        stage = new Stage(viewport, game.getBatch());
        uiStageCamera = new OrthographicCamera();
        uiStageViewport = new StretchViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, uiStageCamera);
        uiStage = new Stage(uiStageViewport,game.getBatch());

        Gdx.input.setInputProcessor(stage);
        // These textures are created directly rather than through the AssetManager, so dispose has
        // to release them itself.
        background = new Image(new TextureRegionDrawable(new TextureRegion(new Texture("splash/splash.png"))));
        background.setSize(GameConfig.WORLD_WIDTH,GameConfig.WORLD_HEIGHT);
        background.setPosition(0,0);


        loadingBar = new Image(new TextureRegionDrawable(new TextureRegion(new Texture("splash/loadingbar.png"))));
        // Centres the bar on x = 240, half the 480-wide HUD, at 160 units up.
        loadingBar.setPosition(240-loadingBar.getWidth()/2f,160);
        fillingbar = new Image(new TextureRegionDrawable(new TextureRegion(new Texture("splash/loadingfilling.png"))));
        // The fill is inset 3 across and 2 up inside the bar frame and is 4 shorter, leaving a
        // 2-unit margin at top and bottom.
        fillingbar.setPosition(loadingBar.getX()+3, loadingBar.getY()+2);
        fillingbar.setHeight(loadingBar.getHeight() - 4);
        fillingbar.setVisible(false);

        light = new Image(new TextureRegionDrawable(new TextureRegion(new Texture("splash/light.png"))));
        light.setVisible(false);

        loading = new Image(new TextureRegionDrawable(new TextureRegion(new Texture("splash/loading.png"))));
        // The loading label sits directly on top of the bar, centred on the same x.
        loading.setPosition(240-loading.getWidth()/2f,loadingBar.getY()+loadingBar.getHeight());




        stage.addActor(background);

        uiStage.addActor(loadingBar);
        uiStage.addActor(fillingbar);
        uiStage.addActor(light);
        uiStage.addActor(loading);


    }

    @Override
    public void render(float delta) {
        update(delta);

        GdxUtils.clearScreen();
        // Both stages share one batch, so each viewport must be applied and its projection set
        // before its stage draws; otherwise the UI would be drawn in world units.
        viewport.apply();
        game.getBatch().setProjectionMatrix(camera.combined);
        // act() with no argument uses the frame delta clamped to at most 1/30 of a second.
        stage.act();
        stage.draw();
        //UI
        uiStageViewport.apply();
        game.getBatch().setProjectionMatrix(uiStageCamera.combined);

        uiStage.act();
        uiStage.draw();

        // changeScreen is set only in update, once the assets are loaded and the bar animation has
        // passed full.
        if(changeScreen){
            game.setScreen(new OptionScreen(game), ScreenTransitions.FADE_ONE_SECOND);
        }
    }

    @Override
    public void resize(int width, int height) {
        viewport.update(width, height, true);
        uiStageViewport.update(width,height,true);

    }

    @Override
    public void hide() {
        // Hide disposes both stages and the textures made in show.
        dispose();
    }

    @Override
    public void dispose() {
        uiStage.dispose();
        stage.dispose();
        // The cast holds because show built every one of these images from a TextureRegionDrawable
        // wrapping its own texture.
        for (Image image : new Image[]{background, loadingBar, fillingbar, light, loading}) {
            ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
        }
    }

    private void update(float delta) {

        stepTimer+=delta;


            // The two branches alternate a one-second fade out and fade in of the label: a new
            // action starts only when none is running, and flag records that the last one started
            // was a fade out.
            if(!flag && loading.getActions().size <= 0){
                flag = true;
                loading.addAction(Actions.fadeOut(1f));
            }else if (loading.getActions().size <= 0){
                flag = false;
                loading.addAction(Actions.fadeIn(1f));
            }

        // Everything below runs at most once per half second until the bar animation completes.
        if(stepTimer>=0.5f){
            stepTimer = 0;
            progress = assetManager.getProgress();
            // The fill grows by a fifth of the bar width per tick regardless of real load
            // progress, and the width uses the value before the increment, so successive ticks
            // draw 0, 0.2, 0.4 and so on of the bar width.
            if(progressWidth <= 1){
                fillingbar.setVisible(true);
                light.setVisible(true);
                float width = (loadingBar.getWidth()) * progressWidth;
                progressWidth +=0.2;
                fillingbar.setWidth(width);

                // The light's centre sits 5 units left of the fill's right end, and its position
                // is set below the fill by the fill's height plus 2.
                light.setPosition(fillingbar.getX()+width-light.getWidth()/2-5,fillingbar.getY()-fillingbar.getHeight()-2);
            }else{
                // With the timer pinned at 0.5, the next frame's delta keeps it at or above 0.5,
                // so this block then runs every frame and the manager is polled each render rather
                // than each half second.
                stepTimer=0.5f;
            }



            // assetManager.update is evaluated first and loads queued work each time it is called;
            // the switch needs it to report done, the bar to have passed full, and the progress
            // read before this update to have reached 1.
            if(assetManager.update() && progressWidth >= 1&& progress >= 1){

                // ถ้าเตรียม gameplay เสร็จจะเปลี่ยน screen (เย้ๆ)
                changeScreen = true;
            }
        }

    }

    private static void waitMillis(long timeout) {
        try {
            Thread.sleep(timeout);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void draw() {

    }
}
