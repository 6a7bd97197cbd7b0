/*
 * Boots the game under the headless backend with a stubbed GL, then lets tests act on it from
 * their own thread. Work is posted to the application thread through onApp, whose caller polls for
 * the result and turns any uncaught exception recorded in the shared failure field into an
 * assertion error; run, screen and waitUntil build on it. Reflection helpers reach private members
 * of game objects, and the UI helpers find image buttons by position and fire events at them.
 * start must come first, since it builds the application and waits out loading.
 */
package support;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import ads.StandInAdController;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.torrania.jo.GamePlay;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.IntBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the real game headless (mocked GL, mock audio) with a fixed frame time of 1/30 s, and drives
 * it on the application's own thread.
 */
public final class HeadlessGame {

    /**
     * Written by the default uncaught-exception handler on whichever thread fails and read by the
     * test thread, hence volatile; a later error replaces an earlier one.
     */
    private static volatile Throwable failure;

    public final GamePlay game;
    private final HeadlessApplication app;

    private HeadlessGame() {
        // A stubOnly mock returns zero or nothing from every unstubbed call. Shader, program and
        // texture creation return handle 1 because 0 means no object in GL, and the status queries
        // write 1 at index 0 of the passed buffer so compiles and links count as successful.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(invocation -> {
            ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        // Framebuffer checks report complete, so creating one does not fail.
        when(gl.glCheckFramebufferStatus(anyInt())).thenReturn(GL20.GL_FRAMEBUFFER_COMPLETE);
        Gdx.gl = Gdx.gl20 = gl;

        // Cleared for each new instance so an earlier run's error does not fail this one.
        failure = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> failure = error);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Frames run up to 1000 times a second of wall time while each reports 1/30 s, so anything
        // timed by getDeltaTime covers one second in 30 frames, about 30 ms.
        config.updatesPerSecond = 1000;
        game = new GamePlay(new StandInAdController());
        app = new HeadlessApplication(game, config);
        // Replaces the graphics the application installed, fixing the frame time and a 480 by 800
        // screen and back buffer for the stages to lay out against.
        Gdx.graphics = new MockGraphics() {
            @Override
            public float getDeltaTime() {
                return 1 / 30f;
            }

            @Override
            public int getWidth() {
                return 480;
            }

            @Override
            public int getHeight() {
                return 800;
            }

            @Override
            public int getBackBufferWidth() {
                return 480;
            }

            @Override
            public int getBackBufferHeight() {
                return 800;
            }
        };
    }

    /** Starts the game and waits for the screen that follows loading. */
    public static HeadlessGame start() {
        HeadlessGame headless = new HeadlessGame();
        headless.waitUntil("the loading screen hands over", () -> headless.game.getScreen() instanceof screen.menu.OptionScreen);
        return headless;
    }

    /** Goes back to the classic menu, as the game itself does, unless it is already shown. */
    public void showClassicMenu() {
        if (!(screen() instanceof screen.menu.OptionScreen)) {
            run(() -> game.setScreen(new screen.menu.OptionScreen(game), transition.ScreenTransitions.FADE_ONE_SECOND));
            // The wait covers the transition's frames until the new screen becomes current.
            waitUntil("the classic menu is shown", () -> game.getScreen() instanceof screen.menu.OptionScreen);
        }
    }

    public void stop() {
        app.exit();
    }

    /** Runs the task between two frames and returns its result. */
    public <T> T onApp(Callable<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        // An exception from the task goes into the future, so it reaches the caller instead of the
        // game loop.
        app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        // Polls in 50 ms slices for up to 30 s and checks for a game-thread failure before each
        // slice, so a crash fails the test at once rather than after the timeout.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (true) {
            checkFailure();
            try {
                return result.get(50, TimeUnit.MILLISECONDS);
            } catch (java.util.concurrent.TimeoutException e) {
                if (System.nanoTime() > end) {
                    throw new AssertionError("the game thread did not answer");
                }
            } catch (Exception e) {
                // A task's exception arrives wrapped in an ExecutionException; its cause is
                // rethrown inside the assertion, or the exception itself when there is no cause.
                throw new AssertionError(e.getCause() != null ? e.getCause() : e);
            }
        }
    }

    public void run(Runnable task) {
        onApp(() -> {
            task.run();
            return null;
        });
    }

    /** Asks the condition once a frame until it holds. */
    public void waitUntil(String what, BooleanSupplier condition) {
        // Each check is a separate onApp call, so there is at most one check per frame; after 60 s
        // of wall time the loop gives up and names the description.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (!onApp(condition::getAsBoolean)) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
        }
    }

    public Screen screen() {
        return onApp(game::getScreen);
    }

    private static void checkFailure() {
        if (failure != null) {
            throw new AssertionError("the game thread failed", failure);
        }
    }

    // ---- reflection on the game's private state ----

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            // A Class target means a static field, read with a null receiver; otherwise the
            // object's own class is searched.
            Field field = field(target instanceof Class ? (Class<?>) target : target.getClass(), name);
            return (T) field.get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            Field field = field(target instanceof Class ? (Class<?>) target : target.getClass(), name);
            field.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Walks from the class up through its superclasses so that private fields declared in a
        // parent are found; when a name repeats, the nearest declaration wins.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T call(Object target, String name, Object... args) {
        // Only methods declared by the target's own class are searched, matched by name and
        // argument count but not by parameter types.
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return (T) method.invoke(target, args);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // An exception thrown by the method itself is unwrapped so the assertion
                    // carries it directly.
                    throw new AssertionError(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    // ---- a player's hand on the UI ----

    /** A click, as scene2d's ClickListener reports it. */
    public static void click(Actor actor) {
        boolean clicked = false;
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
                clicked = true;
            }
        }
        if (!clicked) {
            throw new AssertionError("nothing listens for a click on " + actor);
        }
    }

    /** A button press, as scene2d's Button reports it. */
    public static void press(Actor actor) {
        // ChangeListeners handle this event, the same one a Button fires when it toggles.
        actor.fire(new ChangeListener.ChangeEvent());
    }

    public static boolean clickable(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                return true;
            }
        }
        return false;
    }

    /** The visible image button whose bounds hold the point, in the stage's units. */
    public static ImageButton buttonAt(Stage stage, float x, float y) {
        // Only the stage's top-level actors are checked, not those inside tables or groups. Edges
        // count as inside, so a button at x 200 with width 80 matches any x from 200 to 280, and
        // the first match in drawing order is returned.
        for (Actor actor : stage.getActors()) {
            if (actor instanceof ImageButton && actor.isVisible() && x >= actor.getX() && x <= actor.getX() + actor.getWidth()
                    && y >= actor.getY() && y <= actor.getY() + actor.getHeight()) {
                return (ImageButton) actor;
            }
        }
        throw new AssertionError("no button at " + x + "," + y);
    }
}
