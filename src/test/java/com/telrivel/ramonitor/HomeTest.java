/*
 * Checks the home screen of a logged-in user under Robolectric: weather read at a simulated device
 * position, the coordinates saved for it, today's top pick, the provider-message badge, the banner
 * link, the weather chart and the denied-location path. Location comes from devicePosition, which
 * runs before log-in so home finds the permission granted. Weather is compared with a forecast the
 * test fetches itself for the same place. Server data is changed through the app's RmApi and
 * CommonApi, and homeAgain rebuilds home so it asks for today's data again.
 */
package com.telrivel.ramonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.telrivel.common.model.CommonWeather;
import com.telrivel.common.model.Coordinates;
import com.telrivel.common.network.CommonApi;
import com.telrivel.common.network.DarkSkyApi;
import com.telrivel.common.network.entity.UserProfileResponse;
import com.telrivel.common.network.DarkSkyRestClient;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.model.RheumatoidTrackers;
import com.telrivel.ramonitor.network.RmApi;
import com.telrivel.ramonitor.network.RmRestClient;
import com.telrivel.ramonitor.ui.weather.WeatherFragment;
import com.telrivel.ramonitor.ui.doctormessage.DoctorMessageFragment;
import com.telrivel.ramonitor.ui.home.HomeFragment;
import com.telrivel.ramonitor.ui.survey.SurveyFragment;
import com.telrivel.ramonitor.ui.main.MainActivity;
import com.telrivel.ramonitor.ui.mood.MoodFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class HomeTest extends AppTest {

    /** The device's part: location permission granted and a GPS position known. */
    private static void devicePosition(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        // Granted up front, so home needs no permission question.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Robolectric's LocationManager shadow hands this position to the app as the latest GPS
        // location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    /**
     * Home must show the forecast's temperature for 40.5,-74.25 and save those coordinates; a new
     * user sees the inspiration pick and no message badge, and after a trip to another screen the
     * banner opens its link.
     */
    @Test
    public void homeShowsTodayAndTheWeatherAtTheDevicePosition() {
        devicePosition(40.5, -74.25);
        MainActivity main = loggedIn("home-weather@example.org", "secret12");
        HomeFragment home = screen(main, HomeFragment.class);
        TextView temperature = home.requireView().findViewById(R.id.tv_temperature);
        waitUntil("the weather", () -> temperature.getText().length() > 0);

        // The expected weather comes from the same service, key and "lat,lng" string, fetched by
        // the test for comparison.
        CommonWeather expected = CommonWeather.Companion.fromForecast(new DarkSkyRestClient()
                .createService(DarkSkyApi.class)
                .getWeather(main.getString(R.string.dark_sky_api_key), "40.5,-74.25").blockingFirst());
        // The int cast drops the fraction, e.g. 12.9 degrees is shown as 12.
        assertEquals(main.getString(R.string.degree_format, (int) expected.getTemperature()), temperature.getText().toString());
        Coordinates saved = new SharedPrefersUtils(main).getCoordinates();
        // The saved coordinates print as "lat,lng", matching the devicePosition arguments.
        assertEquals("40.5,-74.25", saved.coordinates());
        // today's data: a new user has unread inspirations and no message from a provider
        assertEquals(main.getString(R.string.inspiration),
                ((TextView) home.requireView().findViewById(R.id.tv_custom_pick)).getText().toString());
        assertEquals(View.GONE, home.requireView().findViewById(R.id.iv_doctor_message_badge).getVisibility());

        // back on home from another screen, today's small banner shows and a tap opens its link
        // (the first answer may come before the host has attached the screen to its window)
        home.requireView().findViewById(R.id.buttonFourth).performClick();
        screen(main, MoodFragment.class);
        main.onBackPressed();
        home = screen(main, HomeFragment.class);
        ImageView banner = home.requireView().findViewById(R.id.iv_banner);
        waitUntil("the banner", () -> banner.getVisibility() == View.VISIBLE && banner.getDrawable() != null);
        banner.performClick();
        // The banner tap must start a VIEW intent for the stub server's banner page.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().endsWith("/static/banner.html"));
    }

    /**
     * Logs today from home, with yesterday already saved without a weather reading, then opens the
     * chart from the home temperature.
     */
    @Test
    public void weatherChartSetsLoggedDaysAgainstTheWeather() {
        devicePosition(51.5, -0.12);
        MainActivity main = loggedIn("home-chart@example.org", "secret12");
        HomeFragment home = screen(main, HomeFragment.class);
        TextView temperature = home.requireView().findViewById(R.id.tv_temperature);
        waitUntil("the weather", () -> temperature.getText().length() > 0);
        // yesterday saved with an empty weather (as the app once did), today logged from home
        RheumatoidTrackers before = new RheumatoidTrackers();
        before.date = LocalDate.now().minusDays(1).toString();
        new RmRestClient(new SharedPrefersUtils(main)).createService(RmApi.class).sendRheumatoidTrackers(before).blockingFirst();
        home.requireView().findViewById(R.id.buttonFirst).performClick();
        settle();
        pastBodyMapAndBack(main);
        home = screen(main, HomeFragment.class);

        home.requireView().findViewById(R.id.weather_temperature).performClick();
        WeatherFragment chart = screen(main, WeatherFragment.class);
        HorizontalScrollView body = chart.requireView().findViewById(R.id.chart_body_scroll);
        // The chart body holds a single child once it is drawn.
        waitUntil("the chart", () -> body.getChildCount() == 1);
        assertEquals(temperature.getText().toString(),
                ((TextView) chart.requireView().findViewById(R.id.tv_temperature)).getText().toString());
        // the chart's one reading is today's, at home's temperature
        assertEquals(temperature.getText().toString(), main.getString(R.string.degree_format, chart.mPresenter.getMinValueTemperature()));
        assertEquals(temperature.getText().toString(), main.getString(R.string.degree_format, chart.mPresenter.getMaxValueTemperature()));
    }

    /**
     * A day saved with a weather temperature of 0.0 and then logged from home must end up with
     * home's weather.
     */
    @Test
    public void aDaySavedWithoutAReadingTakesHomesWeatherOnNext() {
        devicePosition(51.5, -0.12);
        MainActivity main = loggedIn("home-update@example.org", "secret12");
        HomeFragment home = screen(main, HomeFragment.class);
        waitUntil("the weather", () -> ((TextView) home.requireView().findViewById(R.id.tv_temperature)).getText().length() > 0);
        RmApi api = new RmRestClient(new SharedPrefersUtils(main)).createService(RmApi.class);
        RheumatoidTrackers before = new RheumatoidTrackers();
        // Dated today so the log from home meets this same day.
        before.date = LocalDate.now().toString();
        before.weather.setTemperature(0.0);
        api.sendRheumatoidTrackers(before).blockingFirst();
        home.requireView().findViewById(R.id.buttonFirst).performClick();
        settle();
        pastBodyMapAndBack(main);
        // the day now holds the weather home shows, read at the device position
        assertEquals(Double.valueOf(51.5), api.getRheumatoidTrackers(LocalDate.now().toString(), "").blockingFirst().weather.getLatitude());
    }

    /**
     * Without devicePosition the permission is not granted, so home asks; denying both brings the
     * explanation dialog, leaves the temperature empty and saves no coordinates.
     */
    @Test
    public void locationDeniedExplainsAndShowsNoWeather() {
        MainActivity main = loggedIn("home-denied@example.org", "secret12");
        HomeFragment home = screen(main, HomeFragment.class);
        // the user answers the system's location question with "deny"
        waitUntil("the location question", () -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Calls the activity's callback directly with the request's own code and permissions, as
        // the system would after the answer.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Runs the app's reaction to the refusal before the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing());
        assertTrue(texts(shown.getWindow().getDecorView()).contains(main.getString(R.string.permissions_location_disable)));
        assertEquals("", ((TextView) home.requireView().findViewById(R.id.tv_temperature)).getText().toString());
        assertNull(new SharedPrefersUtils(main).getCoordinates());
    }

    /** Home shown again from the bottom menu, which asks the server for today's data anew. */
    private static HomeFragment homeAgain(MainActivity main) {
        // Kept to compare identities: home must be replaced by a new fragment, otherwise screen()
        // could still return the old one with its old data.
        HomeFragment before = screen(main, HomeFragment.class);
        main.findViewById(R.id.base_menu_home).performClick();
        waitUntil("a new home screen", () -> main.getMBackstack().getTopFragment() != before);
        return screen(main, HomeFragment.class);
    }

    /**
     * Once inspirations are read, the top pick becomes the survey; a provider set on the profile
     * from outside makes the message badge show, and the pick then opens the survey.
     */
    @Test
    public void topPickAndDoctorMessageBadgeFollowTodaysData() {
        MainActivity main = loggedIn("home-picks@example.org", "secret12");
        CommonApi api = new RmRestClient(new SharedPrefersUtils(main)).createService(CommonApi.class);
        // with the inspirations read, the survey is today's top pick
        api.readAllInspirations().blockingFirst();
        HomeFragment home = homeAgain(main);
        TextView pick = home.requireView().findViewById(R.id.tv_custom_pick);
        waitUntil("the survey pick", () -> main.getString(R.string.quick_survey).contentEquals(pick.getText()));
        assertEquals(View.GONE, home.requireView().findViewById(R.id.iv_doctor_message_badge).getVisibility());

        // a provider chosen on another phone sends a message: the badge shows and opens the messages
        UserProfileResponse profile = new UserProfileResponse();
        // Only doctorId is filled in the profile sent, giving the account a provider without the
        // app's help.
        profile.setDoctorId(11L);
        api.updateUser(new SharedPrefersUtils(main).getUserId(), profile).blockingFirst();
        home = homeAgain(main);
        View badge = home.requireView().findViewById(R.id.iv_doctor_message_badge);
        waitUntil("the message badge", () -> badge.getVisibility() == View.VISIBLE);
        home.requireView().findViewById(R.id.ll_doctor_message).performClick();
        screen(main, DoctorMessageFragment.class);
        // The activity-wide progress frame going GONE marks the messages as loaded.
        View progress = main.findViewById(R.id.frame_progress);
        waitUntil("the messages loaded", () -> progress.getVisibility() == View.GONE);

        // back home, the survey pick opens the survey
        main.onBackPressed();
        home = screen(main, HomeFragment.class);
        settle();
        home.requireView().findViewById(R.id.ll_custom_pick).performClick();
        screen(main, SurveyFragment.class);
    }
}
