package transition;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Fades from the old screen's picture to the new one's over its duration.
 */
public class FadeScreenTransition {

    private final float duration;

    /**
     * Duration is in seconds, since GamePlay adds frame deltas to reach it; it must be above zero
     * because progress divides by it.
     */
    public FadeScreenTransition(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    /**
     * Draws both screens' frame buffer textures over the whole batch projection; progress runs
     * from 0 (old screen only) to 1 (new screen only). Frame buffer textures are upside down, so
     * both are drawn flipped.
     */
    public void render(SpriteBatch batch, Texture currentScreen, Texture nextScreen, float progress) {
        // Both textures are taken as the same size, which GamePlay ensures by making its two
        // buffers together.
        float width = currentScreen.getWidth();
        float height = currentScreen.getHeight();
        batch.begin();
        // The old picture is drawn opaque and the new one over it with alpha equal to progress; at
        // 0.5 each gives half.
        batch.setColor(1, 1, 1, 1);
        batch.draw(currentScreen, 0, 0, width, height, 0, 0, currentScreen.getWidth(), currentScreen.getHeight(), false, true);
        batch.setColor(1, 1, 1, progress);
        batch.draw(nextScreen, 0, 0, width, height, 0, 0, nextScreen.getWidth(), nextScreen.getHeight(), false, true);
        // White is restored so later users of the shared batch are not left semi-transparent.
        batch.setColor(1, 1, 1, 1);
        batch.end();
    }
}
