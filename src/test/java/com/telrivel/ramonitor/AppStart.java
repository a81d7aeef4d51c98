package com.telrivel.ramonitor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telrivel.ramonitor.ui.auth.AuthActivity;
import com.telrivel.ramonitor.ui.choosetutorial.ChooseTutorialFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start (README): starts the stub server, launches SplashActivity as the launcher would,
 * runs the main looper until the next screen shows, and prints what it shows, with a PNG of it in
 * target/. With -Dstart.login=true an account is made on the server and logged in through the app's
 * login screen, so the home screen shows. Not a test of its own: run it by name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws IOException {
        FragmentActivity activity;
        Fragment shown;
        // Boolean.getBoolean is true only when the system property is the string "true".
        if (Boolean.getBoolean("start.login")) {
            activity = loggedIn("start@example.org", "start-password");
            shown = screen(activity, HomeFragment.class);
        } else {
            activity = startApp(AuthActivity.class);
            shown = screen(activity, ChooseTutorialFragment.class);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " / " + shown.getClass().getSimpleName());
        System.out.println(texts(root));
        // This needs the laid-out window, since createBitmap throws on a zero width or height.
        // Native graphics make draw() paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start-screen.png");
    }
}
