/*
 * Menu screens are built on this class, which draws two stages through the game's shared batch: a
 * world-sized stage for backgrounds and a HUD-sized stage for buttons. show builds both stages,
 * sends input to the UI stage, and only then calls createUI so subclasses can add actors to either
 * stage. render clears the screen and draws the world stage first, so the UI is drawn on top of
 * it. Textures made through texture() are collected and released with the stages in dispose, which
 * hide also calls.
 */
package screen.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.torrania.jo.GamePlay;

import config.GameConfig;

import transition.ScreenBaseAdapter;

import util.GdxUtils;

public abstract class MenuScreenBase extends ScreenBaseAdapter {

    protected final GamePlay gamePlay;
    protected final AssetManager assetManager;
    private OrthographicCamera camera, uiCamera;
    private Viewport viewport, uiStageViewport;
    protected Stage stage, uiStage;
    /**
     * Textures this screen owns; only texture() adds to this list and only dispose empties it.
     */
    private final Array<Texture> textures = new Array<Texture>();

    public MenuScreenBase(GamePlay gamePlay) {
        this.gamePlay = gamePlay;
        this.assetManager = gamePlay.getAssetManager();
    }

    @Override
    public void show() {
        // world stage in game units
        camera = new OrthographicCamera();
        viewport = new StretchViewport(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT, camera);
        stage = new Stage(viewport, gamePlay.getBatch());

        // UI stage in pixel units, receives input
        uiCamera = new OrthographicCamera();
        uiStageViewport = new StretchViewport(GameConfig.HUD_WIDTH, GameConfig.HUD_HEIGHT, uiCamera);
        uiStage = new Stage(uiStageViewport, gamePlay.getBatch());
        // Only the UI stage gets input, so listeners on actors in the world stage never fire.
        Gdx.input.setInputProcessor(uiStage);

        createUI();
    }

    @Override
    public void render(float delta) {
        GdxUtils.clearScreen();

        // Each stage applies its own viewport before drawing because the two use different world
        // sizes on the same screen.
        viewport.apply();
        gamePlay.getBatch().setProjectionMatrix(camera.combined);
        stage.act();
        stage.draw();

        uiStageViewport.apply();
        gamePlay.getBatch().setProjectionMatrix(uiCamera.combined);
        uiStage.act();
        uiStage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres each camera on its viewport, so (0, 0) stays at the bottom-left
        // corner after a resize.
        viewport.update(width, height, true);
        uiStageViewport.update(width, height, true);
    }

    @Override
    public void hide() {
        // Leaving the screen frees its stages and textures at once; a later show builds new stages
        // and reloads through createUI.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
        uiStage.dispose();
        for (Texture texture : textures) {
            texture.dispose();
        }
        // Clearing the list keeps a second dispose from freeing the same textures again.
        textures.clear();
    }

    /**
     * Loads a texture for createUI; dispose releases it with the stages.
     */
    protected Texture texture(String path) {
        // Any texture made outside this method is not tracked, and dispose won't free it.
        Texture texture = new Texture(path);
        textures.add(texture);
        return texture;
    }

    protected abstract void createUI();
}
