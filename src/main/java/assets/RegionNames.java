/*
 * Holds region names as plain string constants that act as keys for named images in packed texture
 * atlases and the skin. Nothing here checks that a name exists, so a misspelt or renamed value
 * only shows up when a lookup runs. The constants cover character avatars with bid badges, plain
 * and active pairs for buttons and seats, digit regions, and mode icons and backgrounds.
 */
package assets;

public class RegionNames {

    //Background
    public static final String BACKGROUND = "mainPlay";
    /**
     * Each avatar constant further down has a counterpart here whose value is the avatar text with
     * bid appended, as with mic and micbid; ACTIVE_BID has no avatar of its own. The pairing is by
     * text only, so renaming one side breaks the match.
     */
    public static final String MIC_BID = "micbid";
    public static final String ROB_BID = "robbid";
    public static final String ACTIVE_BID = "activebid";
    public static final String JAMES_BID = "jamesbid";
    public static final String MARK_BID = "markbid";
    public static final String JACK_BID = "jackbid";
    public static final String EMMA_BID = "emmabid";
    public static final String DANIEL_BID = "danielbid";
    public static final String DAVID_BID = "davidbid";
    public static final String SAM_BID = "sambid";
    public static final String OLIVIA_BID = "oliviabid";
    public static final String BRAIN_BID = "brainbid";
    public static final String SCOTT_BID = "scottbid";
    public static final String SARA_BID = "sarabid";
    public static final String ROBERT_BID = "robertbid";
    public static final String BAPS_BID = "bapsbid";
    public static final String AVA_BID = "avabid";
    public static final String BOB_BID = "bobbid";
    public static final String SAMI_BID = "samibid";
    public static final String STEVEN_BID = "stevenbid";
    public static final String LUKE_BID = "lukebid";


    public static final String LIGHT = "light";
    public static final String SHOW_CARD = "showcard";

    //ui
    public static final String MIC = "mic";
    public static final String ROB = "rob";
    public static final String MUTE = "mute";
    public static final String UNMUTE = "unmute";
    public static final String EXIT = "exit";
    public static final String LOADING_BAR = "loadingbar";
    public static final String LOADING = "loading";
    public static final String LOADING_FILLING = "loadingfilling";
    public static final String SPLASH = "splash";
    /**
     * A plain region pairs with an active one whose value is the same text plus active: backbutton
     * with backbuttonactive, and likewise the left, right, yellow and setting buttons.
     */
    public static final String BACK_BUTTON = "backbutton";
    public static final String BACK_BUTTON_ACTIVE = "backbuttonactive";
    public static final String LEFT_BUTTON = "leftbutton";
    public static final String LEFT_BUTTON_ACTIVE = "leftbuttonactive";
    public static final String RIGHT_BUTTON = "rightbutton";
    public static final String RIGHT_BUTTON_ACTIVE = "rightbuttonactive";
    public static final String SCORE = "scorebutton";
    public static final String CLOSE_BUTTON = "closebutton";
    /**
     * Case matters in these keys: doubleNil here, and lastRound, leftPlayer, bidPopup and
     * lastRoundTable below, are camelCase while their neighbours are all lowercase.
     */
    public static final String NIL = "nil";
    public static final String DOUBLE_NIL = "doubleNil";
    public static final String RESULT = "result";
    public static final String YELLOW_BOTTON = "yellowbutton";
    public static final String YELLOW_BOTTON_ACTIVE = "yellowbuttonactive";
    /**
     * Here, at CONTINEU_BUTTON and at TWILVE the constant name and value differ; lookups use the
     * values spades, continue and 12.
     */
    public static final String SPADES_BROKEN = "spades";
    public static final String SETTING_BUTTON = "settingbutton";
    public static final String SETTING_BUTTON_ACTIVE = "settingbuttonactive";
    public static final String LAST_ROUND_BUTTON = "lastRound";
    public static final String CONTINEU_BUTTON = "continue";
    public static final String SCORE_SUMMARY = "summaryscore";
    /**
     * Avatar regions, one per character, each matched by a bid region listed above.
     */
    public static final String JACK = "jack";
    public static final String BRAIN = "brain";
    public static final String SCOTT = "scott";
    public static final String STEVEN = "steven";
    public static final String LUKE = "luke";
    public static final String MARK = "mark";
    public static final String JAMES = "james";
    public static final String SAM = "sam";
    public static final String EMMA = "emma";
    public static final String DANIEL = "daniel";
    public static final String OLIVIA = "olivia";
    public static final String SARA = "sara";
    public static final String ROBERT = "robert";
    public static final String BAPS = "baps";
    public static final String AVA = "ava";
    public static final String DAVID = "david";
    public static final String SAMI = "sami";
    public static final String BOB = "bob";


    public static final String LEFT_PLAYER = "leftPlayer";
    public static final String RIGHT_PLAYER = "rightPlayer";
    public static final String TOP_PLAYER = "topPlayer";

    /**
     * Seat highlights append Active in camelCase, unlike the lowercase active suffix on the
     * buttons, so one shared suffix rule cannot build both.
     */
    public static final String LEFT_PLAYER_ACTIVE = "leftPlayerActive";
    public static final String RIGHT_PLAYER_ACTIVE = "rightPlayerActive";
    public static final String TOP_PLAYER_ACTIVE = "topPlayerActive";

    public static final String BID_POPUP = "bidPopup";
    /**
     * Each count from 1 to 13 has a constant whose value is the count as text, so 9 maps to NINE;
     * the list runs 8 to 13, then 5 to 7, then 1 to 4, and no constant covers 0.
     */
    public static final String EIGHT = "8";
    public static final String NINE = "9";
    public static final String TEN = "10";
    public static final String ELEVEN = "11";
    public static final String TWILVE = "12";
    public static final String THIRTEEN = "13";
    public static final String FIVE = "5";
    public static final String SIX = "6";
    public static final String SEVEN = "7";
    public static final String ONE = "1";
    public static final String TWO = "2";
    public static final String THREE = "3";
    public static final String FOUR = "4";
    public static final String YES = "yes";
    public static final String NO = "no";
    public static final String LAST_ROUND_TABLE = "lastRoundTable";
    public static final String GAME_RULES = "gamerules";
    public static final String GAME_RULES_BG = "gamerulesbg";
    public static final String RESULT_WON = "resultwon";
    public static final String RESULT_LOSE = "resultlose";
    /**
     * BACK holds the same value as BACK_BUTTON_ACTIVE, so both name one region; changing either
     * alone splits them.
     */
    public static final String BACK = "backbuttonactive";
    /**
     * Each game mode has an icon region with an Icon suffix and a background region with a bg
     * suffix.
     */
    public static final String CLASSIC_ICON = "classicIcon";
    public static final String SUICIDE_ICON = "suicideIcon";
    public static final String MIRROR_ICON = "mirrorIcon";
    public static final String CLASSIC_BG = "classicbg";
    public static final String SUICIDE_BG = "suicidebg";
    public static final String MIRROR_BG = "mirrorbg";


    private RegionNames() {
    }
}
