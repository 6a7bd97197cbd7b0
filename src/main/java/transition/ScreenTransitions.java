/*
 * Keeps one shared one-second fade; the private constructor prevents instances.
 */
package transition;

/**
 * Transitions handed to GamePlay.setScreen.
 */
public class ScreenTransitions {

    public static final FadeScreenTransition FADE_ONE_SECOND = new FadeScreenTransition(1f);

    private ScreenTransitions() {
    }
}
