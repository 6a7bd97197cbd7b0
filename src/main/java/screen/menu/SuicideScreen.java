/*
 * Suicide-mode menu, with the same layout as the other mode screens: a full background on the
 * world stage and three buttons on the UI stage. The centre suicide icon starts GameScreenOrginal.
 * The right arrow goes to OptionScreen and the left arrow to MirrorScreen, so the arrows cycle
 * through the three menus. Each change uses a one-second fade. All images come from texture(), so
 * they are freed when this screen is hidden.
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

import screen.game.GameScreenOrginal;

import transition.ScreenTransitions;

public class SuicideScreen extends MenuScreenBase {
    public SuicideScreen(GamePlay gamePlay) {
        super(gamePlay);
    }

    @Override
    protected void createUI() {
        // Scaled to the whole world area; it goes on the world stage, which gets no input.
        Image backgroundImage = new Image(new TextureRegionDrawable(new TextureRegion(texture("mode/suicide/suicidebg.png"))));
        backgroundImage.setSize(GameConfig.WORLD_WIDTH, GameConfig.WORLD_HEIGHT);
        backgroundImage.setPosition(0, 0);
        stage.addActor(backgroundImage);

        TextureRegion suicideIcon = new TextureRegion(texture("mode/suicide/suicideIcon.png"));
        ImageButton suicide = new ImageButton(new TextureRegionDrawable(suicideIcon));
        // Centred on x 240 at y 160; for a 100-wide icon x is 190.
        suicide.setPosition(240f - suicide.getWidth() / 2, 400 - 240);
        uiStage.addActor(suicide);

        suicide.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
               // Opens the same game screen as the classic icon, but with no mute check and no
               // sound.
               gamePlay.setScreen(new GameScreenOrginal(gamePlay), ScreenTransitions.FADE_ONE_SECOND);
            }
        });

        TextureRegion menuButtonRegion = new TextureRegion(texture("mode/classic/right.png"));
        ImageButton menuButton = new ImageButton(new TextureRegionDrawable(menuButtonRegion));
        // Right edge 10 units in from 480; for a 64-wide arrow x is 406.
        menuButton.setPosition(480f - menuButton.getWidth() - 10, 400);
        uiStage.addActor(menuButton);
        menuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Right arrow returns to the classic options screen, whose left arrow leads here.
                gamePlay.setScreen(new OptionScreen(gamePlay), ScreenTransitions.FADE_ONE_SECOND);
            }
        });
        TextureRegion mirrorButtonRegion = new TextureRegion(texture("mode/classic/left.png"));
        ImageButton mirror = new ImageButton(new TextureRegionDrawable(mirrorButtonRegion));
        mirror.setPosition(10, 400);
        uiStage.addActor(mirror);
        mirror.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Left arrow goes to the mirror screen, whose right arrow comes back here.
                gamePlay.setScreen(new MirrorScreen(gamePlay), ScreenTransitions.FADE_ONE_SECOND);
            }
        });

    }
}
