/*
 * Pairs each asset path from AssetsPath with the libGDX type it loads as, so a libGDX AssetManager
 * can queue, load and fetch each asset through one shared static descriptor. The class holds only
 * these constants, and the private constructor keeps it from being instantiated. Loading order and
 * lifetime belong to whichever AssetManager receives the descriptors.
 */
package assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetDescriptors {

    /**
     * The class argument chooses the loader: atlas files load as TextureAtlas, the uiskin json as
     * Skin, the fnt files as BitmapFont, and both wav and ogg files as Sound.
     */
    public static final AssetDescriptor<TextureAtlas> BACKGROUND_ATLAS = new AssetDescriptor<TextureAtlas>(AssetsPath.BACKGROUND_ATLAS, TextureAtlas.class);
    public static final AssetDescriptor<TextureAtlas> CARDS_ATLAS = new AssetDescriptor<TextureAtlas>(AssetsPath.CARDS_ATLAS, TextureAtlas.class);
    public static final AssetDescriptor<Skin> UI_SKIN = new AssetDescriptor<Skin>(AssetsPath.UI_SKIN, Skin.class);
    public static final AssetDescriptor<Sound> CARD_PLAY = new AssetDescriptor<Sound>(AssetsPath.CARD_PLAY, Sound.class);
    public static final AssetDescriptor<Sound> CARD_PLAY2 = new AssetDescriptor<Sound>(AssetsPath.CARD_PLAY2, Sound.class);
    public static final AssetDescriptor<Sound> MOVE_TO_GAME_SCREEN = new AssetDescriptor<Sound>(AssetsPath.MOVE_TO_GAME_SCREEN, Sound.class);
    public static final AssetDescriptor<Sound> CLICK_BUTTON = new AssetDescriptor<Sound>(AssetsPath.CLICK_BUTTON, Sound.class);
    public static final AssetDescriptor<Sound> REFUSE_BUTTON = new AssetDescriptor<Sound>(AssetsPath.REFUSE_BUTTON, Sound.class);
    public static final AssetDescriptor<Sound> BID = new AssetDescriptor<Sound>(AssetsPath.BID, Sound.class);
    public static final AssetDescriptor<Sound> SHUFFLE = new AssetDescriptor<Sound>(AssetsPath.SHUFFLE, Sound.class);
    public static final AssetDescriptor<Sound> SPADES = new AssetDescriptor<Sound>(AssetsPath.SPADES, Sound.class);
    public static final AssetDescriptor<BitmapFont> FONT = new AssetDescriptor<BitmapFont>(AssetsPath.UI_FONT, BitmapFont.class);
    public static final AssetDescriptor<BitmapFont> ARIAL_FONT = new AssetDescriptor<BitmapFont>(AssetsPath.ARIAL_FONT, BitmapFont.class);


    private AssetDescriptors() {
    }
}
