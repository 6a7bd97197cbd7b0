/*
 * Holds asset file paths as compile-time string constants, relative to the root that the loading
 * file resolver uses; AssetDescriptors wraps them with a type, and the private constructor blocks
 * instances.
 */
package assets;

public class AssetsPath {
    public static final String BACKGROUND_ATLAS = "atlas/background/backgroundatlas.atlas";
    public static final String CARDS_ATLAS = "atlas/cards/cardsatlas.atlas";
    public static final String UI_SKIN = "atlas/ui/uiskin.json";
    /**
     * Sounds mix wav and ogg files, and each path must name its file exactly, or the load fails
     * only when the asset is requested.
     */
    public static final String CARD_PLAY = "sounds/draw.wav";
    public static final String CARD_PLAY2 = "sounds/playcard.wav";
    public static final String CARD_PLAYOGG = "sounds/playcard2.ogg";
    public static final String MOVE_TO_GAME_SCREEN = "sounds/swing.wav";
    public static final String CLICK_BUTTON = "sounds/click.wav";
    public static final String REFUSE_BUTTON = "sounds/refuse.wav";
    public static final String BID = "sounds/bid.wav";
    public static final String SHUFFLE = "sounds/shuffle.ogg";
    public static final String SPADES = "sounds/spades.wav";
    public static final String UI_FONT = "font/BitmapFont.fnt";
    public static final String ARIAL_FONT = "font/arial.fnt";

    private AssetsPath() {
    }
}
