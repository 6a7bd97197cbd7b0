/*
 * Drives the real menu through the headless harness: loading must end with every listed asset in
 * the manager and the classic menu shown, one top button swaps the rules table for the start icon,
 * the side arrows cycle through the classic, mirror and suicide screens both ways and dispose what
 * they leave, and the icon on the classic and suicide screens opens a game. Buttons are found by
 * position on the 480 by 800 stage, and each read or click of game state runs on the game thread.
 */
package screen.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.HeadlessGame.buttonAt;
import static support.HeadlessGame.click;
import static support.HeadlessGame.get;

import assets.AssetDescriptors;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import screen.game.GameScreenOrginal;
import support.HeadlessGame;
import transition.ScreenTransitions;

class MenuTest {

    /**
     * Shared by all tests and started once, so the asset loading is waited out a single time.
     */
    private static HeadlessGame headless;

    @BeforeAll
    static void start() {
        headless = HeadlessGame.start();
    }

    @AfterAll
    static void stop() {
        headless.stop();
    }

    @BeforeEach
    void backToTheClassicMenu() {
        // Tests leave the game on mode or game screens, so each one starts again from the classic
        // menu and their order does not matter.
        headless.showClassicMenu();
    }

    @Test
    void loadingScreenLoadsEveryAssetThenShowsTheClassicMenu() {
        AssetManager assets = headless.game.getAssetManager();
        for (AssetDescriptor<?> asset : new AssetDescriptor<?>[]{AssetDescriptors.BACKGROUND_ATLAS, AssetDescriptors.ARIAL_FONT,
                AssetDescriptors.CARDS_ATLAS, AssetDescriptors.UI_SKIN, AssetDescriptors.CARD_PLAY, AssetDescriptors.CARD_PLAY2,
                AssetDescriptors.MOVE_TO_GAME_SCREEN, AssetDescriptors.CLICK_BUTTON, AssetDescriptors.REFUSE_BUTTON,
                AssetDescriptors.BID, AssetDescriptors.SHUFFLE, AssetDescriptors.SPADES}) {
            // The file name is the failure message, so a miss names the asset.
            assertTrue(headless.onApp(() -> assets.isLoaded(asset)), asset.fileName);
        }
        TextureAtlas cards = headless.onApp(() -> headless.game.getAssetManager().get(AssetDescriptors.CARDS_ATLAS));
        // A region lookup shows the card atlas is usable, not only marked as loaded.
        assertNotNull(cards.findRegion("s1"));
        assertTrue(headless.screen() instanceof OptionScreen);
    }

    @Test
    void rulesButtonShowsTheRulesAndHidesTheStartIconThenTurnsBack() {
        Screen menu = headless.screen();
        Table rules = get(menu, "rulesTable");
        Stage ui = get(menu, "uiStage");
        // Taken before the rules are opened, because buttonAt skips hidden buttons and could not
        // find the icon once it is hidden.
        ImageButton start = headless.onApp(() -> buttonAt(ui, 240, 200));

        // The button near the top edge toggles, so the second click below must restore both
        // states.
        headless.run(() -> click(buttonAt(ui, 250, 780)));
        assertTrue(headless.onApp(rules::isVisible));
        assertFalse(headless.onApp(start::isVisible));

        headless.run(() -> click(buttonAt(ui, 250, 780)));
        assertFalse(headless.onApp(rules::isVisible));
        assertTrue(headless.onApp(start::isVisible));
    }

    @Test
    void arrowsLeadAroundTheRingOfModeScreens() {
        // right: classic, mirror, suicide, classic; a screen left behind releases its textures
        clickArrow(440, MirrorScreen.class);
        // Gathered while the screen is shown; the mocked GL gives every texture handle 1 and
        // disposal sets it to 0, so the zero checks below show that both screens left behind
        // released their textures.
        Set<Texture> mirror = textures(headless.screen());
        clickArrow(440, SuicideScreen.class);
        Set<Texture> suicide = textures(headless.screen());
        clickArrow(440, OptionScreen.class);
        for (Texture texture : mirror) {
            assertEquals(0, texture.getTextureObjectHandle(), "a mirror screen texture is disposed");
        }
        for (Texture texture : suicide) {
            assertEquals(0, texture.getTextureObjectHandle(), "a suicide screen texture is disposed");
        }
        // left: classic, suicide, mirror, classic
        clickArrow(40, SuicideScreen.class);
        clickArrow(40, MirrorScreen.class);
        clickArrow(40, OptionScreen.class);
    }

    @Test
    void classicAndSuicideIconsStartAGame() {
        clickIcon();
        waitFor(GameScreenOrginal.class);

        // The suicide screen is reached straight from the menu rather than through the arrows.
        headless.run(() -> headless.game.setScreen(new SuicideScreen(headless.game), ScreenTransitions.FADE_ONE_SECOND));
        waitFor(SuicideScreen.class);
        clickIcon();
        waitFor(GameScreenOrginal.class);
    }

    private void clickIcon() {
        Stage ui = get(headless.screen(), "uiStage");
        headless.run(() -> click(buttonAt(ui, 240, 200)));
    }

    /**
     * The arrows sit at height 420, the right one at x 440 and the left one at x 40; waiting for
     * the next screen covers the transition frames.
     */
    private void clickArrow(float x, Class<? extends Screen> next) {
        Stage ui = get(headless.screen(), "uiStage");
        headless.run(() -> click(buttonAt(ui, x, 420)));
        waitFor(next);
    }

    /** The textures that the screen's images and buttons draw. */
    private static Set<Texture> textures(Screen screen) {
        return headless.onApp(() -> {
            Set<Texture> textures = new HashSet<>();
            for (String name : new String[]{"stage", "uiStage"}) {
                for (Actor actor : HeadlessGame.<Stage>get(screen, name).getActors()) {
                    // Every actor on both stages is taken to be an image or an image button; for a
                    // button, the texture of its up image is the one collected.
                    Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable() : ((ImageButton) actor).getStyle().imageUp;
                    textures.add(((TextureRegionDrawable) drawable).getRegion().getTexture());
                }
            }
            return textures;
        });
    }

    private void waitFor(Class<? extends Screen> type) {
        // The condition reads the current screen on the game thread, once a frame.
        headless.waitUntil(type.getSimpleName() + " is shown", () -> type.isInstance(headless.game.getScreen()));
    }
}
