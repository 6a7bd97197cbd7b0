package transition;

import com.badlogic.gdx.Screen;

/**
 * Base of every screen: each Screen method does nothing until a screen overrides it.
 */
public abstract class ScreenBaseAdapter implements Screen {

    /**
     * GamePlay calls show and resize when a fade starts and hide when it ends; override only what
     * is needed.
     */
    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }
}
