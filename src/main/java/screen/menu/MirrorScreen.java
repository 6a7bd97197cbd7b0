/*
 * Mirror-mode menu: a full-size background goes on the world stage and three image buttons go on
 * the UI stage. The left arrow opens OptionScreen and the right arrow opens SuicideScreen, each
 * with a one-second fade. The centre mirror icon only prints a line to the console. All images are
 * loaded through texture(), so they are freed when the screen is hidden.
 */
package screen.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.torrania.jo.GamePlay;

import config.GameConfig;

import transition.ScreenTransitions;

public class MirrorScreen extends MenuScreenBase {
    public MirrorScreen(GamePlay gamePlay) {
        super(gamePlay);
    }

    @Override
    protected void createUI() {
        Image backgroundImage = new Image(new TextureRegionDrawable(new TextureRegion(texture("mode/mirror/mirrorbg.png"))));
        // Stretched to the whole world area, whatever the image's own pixel size.
        backgroundImage.setSize(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT);
        backgroundImage.setPosition(0, 0);
        stage.addActor(backgroundImage);

        TextureRegion mirrorIcon = new TextureRegion(texture("mode/mirror/mirrorIcon.png"));
        ImageButton startButton = new ImageButton(new TextureRegionDrawable(mirrorIcon));
        // Centred on x 240, the middle of the 480-wide layout the arrows use; for a 100-wide icon
        // x is 190, and y is 160.
        startButton.setPosition(240f - startButton.getWidth() / 2, 400 - 240);
        uiStage.addActor(startButton);
        startButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Prints only; it starts no game and changes no screen.
                System.out.println("Right is clicked");
            }
        });

        TextureRegion menuButtonRegion = new TextureRegion(texture("mode/classic/right.png"));
        ImageButton menuButton = new ImageButton(new TextureRegionDrawable(menuButtonRegion));
        // Right edge sits 10 units in from 480; for a 64-wide arrow x is 406.
        menuButton.setPosition(480f - menuButton.getWidth() - 10, 400);
        uiStage.addActor(menuButton);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A new screen is made on each click; this screen's hide then disposes its stages
                // and textures.
                gamePlay.setScreen(new SuicideScreen(gamePlay), ScreenTransitions.FADE_ONE_SECOND);
            }
        });
        TextureRegion optionButtonRegion = new TextureRegion(texture("mode/classic/left.png"));
        ImageButton option = new ImageButton(new TextureRegionDrawable(optionButtonRegion));
        option.setPosition(10, 400);
        uiStage.addActor(option);
        option.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Returns to the classic options screen, whose right arrow leads back here.
                gamePlay.setScreen(new OptionScreen(gamePlay), ScreenTransitions.FADE_ONE_SECOND);
            }
        });

    }
}
