package com.cyrelia.dreamwoods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrelia.baselibrary.util.SPUtils;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server on 127.0.0.1 (the port that dreamwoods.baseUrl names), started once
 * and reset before each test, and helpers that let its replies arrive on the main looper. No test ends with work of
 * the app still pending on another thread: such work would reach the main looper while the next test is set up.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("stub.port", 18089));
        }
        server.reset();
    }

    /**
     * Lets the server's replies in flight reach their screens, closes every screen the test set up (their onDestroy
     * stops their countdowns), then waits until no reply is in flight and no timer task of the app is still to run,
     * handling what they post.
     */
    @After
    public void finishPendingWork() {
        waitFor(() -> !requestsRunning() && shadowOf(Looper.getMainLooper()).isIdle());
        screens.forEach(ActivityController::close);
        screens.clear();
        waitFor(() -> !requestsRunning() && !timersRunning() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static boolean requestsRunning() {
        ThreadPoolExecutor requests = requests();
        return requests.getActiveCount() > 0 || !requests.getQueue().isEmpty();
    }

    /** A java.util.Timer with a task still to run: its thread waits with a timeout or runs the task. */
    private static boolean timersRunning() {
        return Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().startsWith("Timer-") && thread.getState() != Thread.State.WAITING);
    }

    /** Sets up a screen as Android starts it; it is closed when the test ends. */
    protected static <T extends Activity> ActivityController<T> setUp(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    protected static <T extends Activity> ActivityController<T> setUp(Class<T> type) {
        return setUp(type, null);
    }

    private static ThreadPoolExecutor requests() {
        try {
            Field field = SimpleBodyRequest.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            return (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; the server's replies arrive from another thread. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main looper (animations, countdowns, delayed posts). */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the action, then waits until the server has answered the call to path that it makes and the app has
     * handled the reply (a handler that throws fails the test here).
     */
    protected static void awaitReply(String path, Runnable action) {
        int before = Collections.frequency(server.state().calls(), path);
        action.run();
        waitFor(() -> Collections.frequency(server.state().calls(), path) > before && !requestsRunning());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started, waiting for it; null when none was started. */
    protected static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String nextStartedClass() {
        return nextStarted().getComponent().getClassName();
    }

    /** The dialog shown last that is still showing. */
    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void login() {
        SPUtils.put(Constants.TOKEN_SP, "tk-test");
    }

    /** All visible texts under a view, one string. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
