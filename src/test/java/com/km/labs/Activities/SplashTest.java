/*
 * Checks the splash under Robolectric: the first launch fetches the catalogue and caches it for
 * the day, a same-day launch reads the cache, and a failed fetch caches nothing. Every path ends
 * on the Dashboard.
 */
package com.km.labs.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.km.labs.Host;
import com.km.labs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends Host {
    @Test
    public void fetchesTheCatalogueAndOpensTheDashboard() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof AuthSplash);
        assertEquals("KM LABS", ((TextView) splash.findViewById(R.id.kmlabs)).getText().toString());

        assertTrue(follow() instanceof Dashboard);
        // The first request is the splash API; the day stamp, six apps and two banners are then in
        // shared storage.
        assertEquals("/API/AppStore/Splash.php", server.requests.get(0));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), MainActivity.getShared(MainActivity.CACHED_SPLASH));
        assertEquals(6, MainActivity.stringToAppsModel(MainActivity.getShared("Apps_Rows")).size());
        assertEquals(2, MainActivity.stringToBannersModel(MainActivity.getShared("Slider_Rows")).size());
    }

    @Test
    public void secondLaunchTheSameDayOpensTheDashboardFromTheCache() throws Exception {
        dashboard();
        server.requests.clear();

        // The looper runs up to 1900 ms after launch, minus the time setup already used; nothing
        // started by then shows the splash still waits.
        long launched = SystemClock.uptimeMillis();
        launch();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(launched + 1900 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(follow() instanceof Dashboard);
        // The cached day means no new splash request is made.
        assertFalse(server.requests.contains("/API/AppStore/Splash.php"));
    }

    @Test
    public void aFailedOrUnreadableFetchStillOpensTheDashboardAndIsTriedAgainNextLaunch() throws Exception {
        // A missing path fails outright; the trailing ? turns the appended file name into a query,
        // so the reply is the web page, not catalogue data. Both still reach the Dashboard with an
        // empty list and no day stamp.
        for (String api : new String[]{"/API/Missing/", "/Web/index.html?"}) {
            MainActivity.API = server.domain + api;
            Activity list = tap(dashboard().findViewById(R.id.nav1));
            assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
            assertEquals("", MainActivity.getShared(MainActivity.CACHED_SPLASH));
        }
    }
}
