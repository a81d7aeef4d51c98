package com.telrivel.ramonitor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.FacebookInitProvider;
import com.telrivel.common.base.AppActivity;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.entity.RegistrationRequest;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.abilitytofunctions.AbilityToFunctionsFragment;
import com.telrivel.ramonitor.ui.auth.AuthActivity;
import com.telrivel.ramonitor.ui.choosetutorial.ChooseTutorialFragment;
import com.telrivel.ramonitor.ui.jointtrouble.JointTroubleFragment;
import com.telrivel.ramonitor.ui.login.LoginFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.common.utils.FragmentBackStack;
import com.telrivel.ramonitor.ui.splash.SplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Base of the app's tests: one stub server per JVM, the app pointed at it through the endpoint
 * setting, and the host's part of running the app (start activities, run the main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final StubServer server = startServer();

    private static StubServer startServer() {
        // Port 0 lets the system pick a free port unless stub.port names one.
        StubServer s = StubServer.start(Integer.getInteger("stub.port", 0));
        // The endpoint is set before any test builds a client or starts the app, so every request
        // goes to the stub.
        System.setProperty("ramonitor.endpoint", s.rootUrl());
        return s;
    }

    /**
     * The host's part at process start: Android creates the manifest's content providers, here the
     * Facebook SDK's initializer, which Robolectric leaves out. Each test is a new process, so the
     * file provider's roots, kept in a static cache, are those of this test's storage.
     */
    @Before
    public void createProviders() throws ReflectiveOperationException {
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.telrivel.ramonitor.FacebookInitProvider");
        // FileProvider keeps this private static field. A rename in the library makes
        // getDeclaredField throw, which fails every test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time. Looper time moves separately below.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked right after the idle, so no extra looper time passes once
            // it holds.
            if (condition.getAsBoolean()) {
                return;
            }
            // Each round moves looper time on by 100 ms so delayed messages run. The 20 ms sleep
            // lets network threads answer. That is at most about 1500 rounds, or about 150 s of
            // looper time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // fail() throws AssertionError, which callers catch to add detail.
        fail("timed out waiting for " + what);
    }

    /** Lets the app's pending requests answer and the main looper run for a moment. */
    protected static void settle() {
        // Ten rounds move looper time on by 1 s and give background threads at least 0.5 s of real
        // time.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the app asked the host to start, once it asked. */
    protected static Intent started() {
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Forgets what the app started before, so the next start is the one an action asks for. */
    protected static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the host has nothing to do for these here (e.g. the permission requests of home)
        }
    }

    /** The host's part of a startActivity: builds and starts the activity the app asked for. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        Intent next = started();
        assertNotNull(next.getComponent());
        // A start of another activity fails at once, naming both classes.
        if (!next.getComponent().getClassName().equals(expected.getName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        // The activity is built with the app's own intent, so its extras and data reach it.
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }

    /** Starts the app from its launcher and follows it to the screen it routes to. */
    protected static <T extends Activity> T startApp(Class<T> next) {
        // SplashActivity decides where the app goes, and setup() runs it until it asks to start
        // the next screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return follow(next);
    }

    /** The sign-up form of an account made as another phone would, named Ann Lee. */
    protected static RegistrationRequest account(String email, String password) {
        RegistrationRequest account = new RegistrationRequest();
        account.setEmail(email);
        account.setPassword(password);
        account.setFirstName("Ann");
        account.setLastName("Lee");
        return account;
    }

    /**
     * An account that exists on the server (made as another phone would), then logged in through
     * the app from its start: the tutorial choice shown on the first start is closed with back, the
     * login form filled in and sent. Returns the main screen the app opens.
     */
    protected static MainActivity loggedIn(String email, String password) {
        return loggedIn(email, password, null);
    }

    /** The same, for an account with the given gender code ("2" is female). */
    protected static MainActivity loggedIn(String email, String password, String gender) {
        RegistrationRequest account = account(email, password);
        account.setGender(gender);
        new RmRestClient(new SharedPrefersUtils(RuntimeEnvironment.getApplication()))
                .createService(CommonApi.class).signUp(account).blockingFirst();
        AuthActivity auth = startApp(AuthActivity.class);
        screen(auth, ChooseTutorialFragment.class);
        auth.onBackPressed();
        LoginFragment login = screen(auth, LoginFragment.class);
        // The presenter watches the fields from a background thread, then turns the button off.
        waitUntil("the login form watched", () -> !login.requireView().findViewById(R.id.btn_login).isEnabled());
        ((TextView) login.requireView().findViewById(R.id.edit_email)).setText(email);
        ((TextView) login.requireView().findViewById(R.id.edit_password)).setText(password);
        // Running the watchers enables the button before the click.
        shadowOf(Looper.getMainLooper()).idle();
        login.requireView().findViewById(R.id.btn_login).performClick();
        return follow(MainActivity.class);
    }

    /** The user's finger down and up on the view. */
    protected static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the same time at (1,1), inside the view, make a tap and not a long press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Next from the body map to ability to function, then back through the body map to home. */
    protected static void pastBodyMapAndBack(MainActivity main) {
        screen(main, JointTroubleFragment.class).requireView().findViewById(R.id.nextButton).performClick();
        screen(main, AbilityToFunctionsFragment.class);
        // The screen's requests answer before back is pressed, so back leaves a settled screen.
        settle();
        main.onBackPressed();
        screen(main, JointTroubleFragment.class);
        settle();
        main.onBackPressed();
    }

    /** The fragment on top of the activity's back stack, once it is of the given class. */
    protected static <T extends Fragment> T screen(FragmentActivity activity, Class<T> type) {
        // Only activities built on AppActivity have this back stack, and any other activity fails
        // the cast.
        FragmentBackStack backStack = ((AppActivity) activity).getMBackstack();
        try {
            waitUntil(type.getSimpleName() + " on top", () -> type.isInstance(backStack.getTopFragment()));
        } catch (AssertionError e) {
            // Adds what was on top instead, so a wrong screen is named in the failure.
            throw new AssertionError(e.getMessage() + ", found " + backStack.peek(), e);
        }
        return type.cast(backStack.getTopFragment());
    }

    /** All text that the visible views under root show, one line each. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An INVISIBLE or GONE view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
