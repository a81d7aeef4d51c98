/*
 * Drives the app's first screens: a fresh start shows the tutorial choice, and going back from it
 * leads to login. A signed-in start opens on home.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertTrue;

import com.telrivel.ramonitor.ui.auth.AuthActivity;
import com.telrivel.ramonitor.ui.choosetutorial.ChooseTutorialFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;
import com.telrivel.ramonitor.ui.login.LoginFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void newUserSeesTutorialChoiceThenLogin() {
        AuthActivity auth = startApp(AuthActivity.class);
        screen(auth, ChooseTutorialFragment.class);
        auth.onBackPressed();
        LoginFragment login = screen(auth, LoginFragment.class);
        String shown = texts(login.requireView());
        // The login view passes if its text holds any one of three label spellings. The assert
        // message is the whole shown text, so a failure prints what was on screen.
        assertTrue(shown, shown.contains("Log in") || shown.contains("Login") || shown.contains("Sign in"));
    }

    @Test
    public void logInOpensHome() {
        MainActivity main = loggedIn("ann@example.org", "secret12");
        screen(main, HomeFragment.class);
    }
}
