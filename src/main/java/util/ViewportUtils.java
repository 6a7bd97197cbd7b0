package util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ViewportUtils {

    /**
     * Draws a line at every whole world unit across the viewport's world.
     */
    public static void drawGridLines(Viewport viewport, ShapeRenderer renderer) {
        float worldWidth = viewport.getWorldWidth();
        float worldHeight = viewport.getWorldHeight();

        // The camera's combined matrix makes the lines land in world units rather than pixels.
        renderer.setProjectionMatrix(viewport.getCamera().combined);
        // This calls begin and end itself, so it must not be called inside another begin on the
        // same renderer.
        renderer.begin(ShapeRenderer.ShapeType.Line);
        renderer.setColor(Color.WHITE);
        // The int counter stops at the floor of the world size: a width of 4.5 gives lines at 0 to
        // 4, none at 4.5.
        for (int x = 0; x <= worldWidth; x++) {
            renderer.line(x, 0, x, worldHeight);
        }
        for (int y = 0; y <= worldHeight; y++) {
            renderer.line(0, y, worldWidth, y);
        }
        renderer.end();
    }

    /**
     * Holds only static helpers, so no instances are made.
     */
    private ViewportUtils() {
    }
}
