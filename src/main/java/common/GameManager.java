/*
 * Keeps a mute setting in the libGDX Preferences store named after GamePlay, as an integer that is
 * either 1 or 2. The constructor writes 1 when the stored value is anything else, such as the 0
 * that getInteger returns for a missing key. updateMute flips between the two values and flushes,
 * and getMute rereads the stored value on each call.
 */
package common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.torrania.jo.GamePlay;

public class GameManager {


    private final static GameManager instance = null;
    private final static String MUTE = "MUTE";
    private Preferences PREFER = Gdx.app.getPreferences(GamePlay.class.getSimpleName());
    private int mute;

    private GameManager() {
        int storedMute = PREFER.getInteger(MUTE);
        if ((storedMute!=1)&&(storedMute!=2)){
            PREFER.putInteger(MUTE,1);
            PREFER.flush();
        }
    }

    public static GameManager getInstance() {
        return instance == null ? new GameManager() : instance;
    }

    public void updateMute(){
        mute = PREFER.getInteger(MUTE);
        if (mute == 1) {
            PREFER.putInteger(MUTE, 2);
        } else {
            PREFER.putInteger(MUTE, 1);
        }
        PREFER.flush();
        mute =PREFER.getInteger(MUTE);

    }

    public int getMute(){
        mute = PREFER.getInteger(MUTE);
        return mute;
    }


}
