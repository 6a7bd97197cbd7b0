/*
 * Runs the game's screens and cross-fades between them. create builds the asset manager and batch
 * that screens reach through the getters, then shows the loading screen. The two-argument
 * setScreen sizes two frame buffers to the back buffer and shows the incoming screen; from then
 * on, each render draws the outgoing and incoming screens into those buffers and lets the
 * transition blend them. When the elapsed time reaches the transition's duration, the outgoing
 * screen is hidden and the incoming one becomes current, and render returns to Game's usual path.
 */
package com.torrania.jo;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import ads.AdController;

import screen.loading.LoadingScreen;

import transition.FadeScreenTransition;
import transition.ScreenBaseAdapter;

import util.GdxUtils;

/**
 * The application: owns the asset manager and the shared batch, and moves between screens with a
 * transition.
 */
public class GamePlay extends Game {

    /**
     * Given by the launcher and only handed out through getAdController.
     */
    private final AdController adController;
    private AssetManager assetManager;
    private SpriteBatch batch;

    /**
     * Non-null only while a fade runs; it makes setScreen ignore calls and switches render to
     * drawing both screens.
     */
    private ScreenBaseAdapter nextScreen;
    private FadeScreenTransition transition;
    /**
     * Seconds since the fade began, clamped in render so it never passes the transition's
     * duration.
     */
    private float transitionTime;
    /**
     * Both buffers are created and disposed together, so a null check on currentFrameBuffer covers
     * both.
     */
    private FrameBuffer currentFrameBuffer, nextFrameBuffer;

    public GamePlay(AdController adController) {
        this.adController = adController;
    }

    @Override
    public void create() {
        assetManager = new AssetManager();
        batch = new SpriteBatch();
        // This is Game's own one-argument setScreen, so the loading screen appears at once without
        // a fade.
        setScreen(new LoadingScreen(this));
    }

    /**
     * Shows the new screen and fades to it from the current one; the old screen is hidden when
     * the fade ends. A call while a fade runs is ignored.
     */
    public void setScreen(ScreenBaseAdapter screen, FadeScreenTransition transition) {
        if (nextScreen != null) {
            return;
        }
        int width = Gdx.graphics.getBackBufferWidth();
        int height = Gdx.graphics.getBackBufferHeight();
        // The buffers are rebuilt only when missing or when the back buffer size has changed; a
        // window resized between fades gets new buffers on the next call.
        if (currentFrameBuffer == null || currentFrameBuffer.getWidth() != width || currentFrameBuffer.getHeight() != height) {
            disposeFrameBuffers();
            currentFrameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
            nextFrameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, false);
        }
        nextScreen = screen;
        this.transition = transition;
        transitionTime = 0;
        nextScreen.show();
        // resize gets the logical size, while the buffers use back buffer pixels, which can differ
        // on high-density displays.
        nextScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void render() {
        if (nextScreen == null) {
            super.render();
            return;
        }
        float delta = Gdx.graphics.getDeltaTime();
        // Clamping keeps progress at most 1: with a 1 second duration, 0.98 plus a 0.05 delta
        // gives 1.0, not 1.03.
        transitionTime = Math.min(transitionTime + delta, transition.getDuration());

        currentFrameBuffer.begin();
        // No current screen (a fade started before any screen was set) leaves the old picture
        // empty.
        if (screen != null) {
            screen.render(delta);
        }
        currentFrameBuffer.end();

        nextFrameBuffer.begin();
        nextScreen.render(delta);
        nextFrameBuffer.end();

        GdxUtils.clearScreen();
        // Screens drawing into the buffers may change the viewport and projection, so both are
        // reset to the buffer's pixel size before the full-size blend.
        Gdx.gl.glViewport(0, 0, currentFrameBuffer.getWidth(), currentFrameBuffer.getHeight());
        batch.getProjectionMatrix().setToOrtho2D(0, 0, currentFrameBuffer.getWidth(), currentFrameBuffer.getHeight());
        transition.render(batch, currentFrameBuffer.getColorBufferTexture(), nextFrameBuffer.getColorBufferTexture(),
                transitionTime / transition.getDuration());

        // Only at the clamped end does the incoming screen take over; the outgoing one is hidden
        // first.
        if (transitionTime >= transition.getDuration()) {
            if (screen != null) {
                screen.hide();
            }
            screen = nextScreen;
            nextScreen = null;
        }
    }

    @Override
    public void dispose() {
        // Only the current screen is disposed here.
        if (screen != null) {
            screen.dispose();
        }
        disposeFrameBuffers();
        batch.dispose();
        assetManager.dispose();
    }

    private void disposeFrameBuffers() {
        if (currentFrameBuffer != null) {
            currentFrameBuffer.dispose();
            nextFrameBuffer.dispose();
        }
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public AdController getAdController() {
        return adController;
    }
}
