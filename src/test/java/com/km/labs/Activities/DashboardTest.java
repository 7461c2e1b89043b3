/*
 * Checks the Dashboard under Robolectric, reaching it through the splash with the Host helpers and
 * then tapping, sliding or pressing back. Banner checks read the pager's current item and the dot
 * row while the main looper's clock is advanced. Exit checks reopen the dialog before each button,
 * since every press closes it.
 */
package com.km.labs.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.km.labs.Host;
import com.km.labs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends Host {
    /**
     * Index of the last dot drawn from the active-dot drawable, or -1 if none is; with one active
     * dot this is the selected page.
     */
    static int activeDot(LinearLayout dots) {
        int active = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.active_dot) {
                active = i;
            }
        }
        return active;
    }

    @Test
    public void bannersSlideWithTheirDotsAndOpenTheirLinks() throws Exception {
        Activity dashboard = dashboard();
        ViewPager pager = dashboard.findViewById(R.id.bannerViewpager);
        LinearLayout dots = dashboard.findViewById(R.id.bannerDotsLL);
        // Two catalogue banners give two pages and two dots, with the first dot active at start.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertEquals(0, activeDot(dots));
        assertTrue(texts(pager).contains("Welcome to KM LABS"));

        // A manual move updates the dot at once; each ten-second idle then lets the slider step
        // on, wrapping from page 1 back to 0 and then to 1.
        pager.setCurrentItem(1);
        assertEquals(1, activeDot(dots));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, activeDot(dots));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activeDot(dots));

        // The image banner is the page whose img view is visible; its picture loads in the
        // background, so the looper runs until a drawable is set before the click.
        View imageBanner = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.img).getVisibility() == View.VISIBLE) {
                imageBanner = pager.getChildAt(i);
            }
        }
        ImageView image = imageBanner.findViewById(R.id.img);
        idleUntil(() -> image.getDrawable() != null);
        imageBanner.performClick();
        // The click wraps the banner's view intent in a chooser; the inner intent carries the
        // link.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(server.domain + "/Web/index.html", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void bannersStopSlidingOnceTheDashboardIsGone() throws Exception {
        // The launch path runs first; a second Dashboard is then built directly so the controller
        // can drive it to destroy.
        dashboard();
        ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.bannerViewpager);
        controller.pause().stop().destroy();
        // Ten seconds would move a live slider off page 0, so staying there shows the destroyed
        // screen stopped sliding.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void eachTileOpensItsCategory() throws Exception {
        Activity dashboard = dashboard();
        // Tiles and names pair by index: each tile opens ProductsList with its category saved
        // under TO_VIEW and shown as the title.
        int[] tiles = {R.id.nav1, R.id.nav2, R.id.nav3, R.id.nav4, R.id.nav5, R.id.nav6};
        String[] categories = {"Android Apps", "Client Apps", "Inbuilt Games", "Web Games", "Web Projects", "Web Apps"};
        for (int i = 0; i < tiles.length; i++) {
            Activity list = tap(dashboard.findViewById(tiles[i]));
            assertTrue(list instanceof ProductsList);
            assertEquals(categories[i], MainActivity.getShared(MainActivity.TO_VIEW));
            assertEquals(categories[i], ((TextView) list.findViewById(R.id.title)).getText().toString());
            // Back from the list starts a new Dashboard, which follow() opens; the next tile is
            // tapped on that one.
            list.onBackPressed();
            dashboard = follow();
            assertTrue(dashboard instanceof Dashboard);
        }
    }

    static AlertDialog exitDialog(Activity dashboard) {
        dashboard.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Runs pending main-looper work after the click so a dismissal or a started activity shows in
     * the asserts.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Activity dashboard = dashboard();

        AlertDialog dialog = exitDialog(dashboard);
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        // The neutral button opens the store page for this package and leaves the Dashboard open;
        // only the positive one finishes it.
        press(exitDialog(dashboard), DialogInterface.BUTTON_NEUTRAL);
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(MainActivity.PLAY_LINK + "com.km.labs", rate.getDataString());
        assertFalse(dashboard.isFinishing());

        press(exitDialog(dashboard), DialogInterface.BUTTON_POSITIVE);
        assertTrue(dashboard.isFinishing());
    }
}
