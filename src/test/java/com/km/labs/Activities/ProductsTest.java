/*
 * Checks the category lists and the app and web previews under Robolectric, going from the
 * Dashboard to a category tile and from a list tile to a preview. The server's request log shows
 * what was fetched, and files under the app's files directory show what was saved. Back presses
 * are followed to the activity each one starts.
 */
package com.km.labs.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.km.labs.Host;
import com.km.labs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends Host {
    /**
     * Dashboard tiles in category order; category() takes 1 to 6, so category 2 is TILES[1].
     */
    static final int[] TILES = {R.id.nav1, R.id.nav2, R.id.nav3, R.id.nav4, R.id.nav5, R.id.nav6};

    /** From the Dashboard, taps the category tile (1 to 6). */
    static Activity category(Activity dashboard, int tile) throws Exception {
        return tap(dashboard.findViewById(TILES[tile - 1]));
    }

    /**
     * Reads only the laid-out child tiles, in order, not every adapter item.
     */
    static List<String> names(RecyclerView recycler) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Taps the image of the tile that shows this name. */
    static Activity preview(Activity list, String name) throws Exception {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The name must be among the laid-out tiles; the tap goes to that tile's image.
        return tap(recycler.getChildAt(names(recycler).indexOf(name)).findViewById(R.id.img));
    }

    @Test
    public void eachCategoryShowsItsOwnAppsInItsGrid() throws Exception {
        Activity list = category(dashboard(), 1);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Category 1 lists two apps in three columns of vertical tiles and hides the games panel;
        // category 5 uses one column of horizontal tiles.
        assertEquals(List.of("Labs Notes", "Labs Timer"), names(recycler));
        assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) recycler.getChildAt(0)).getOrientation());
        assertEquals(View.GONE, list.findViewById(R.id.inbuiltgames).getVisibility());

        // Back starts a new Dashboard, opened by follow() before the next tile.
        list.onBackPressed();
        list = category(follow(), 5);
        recycler = list.findViewById(R.id.recycler);
        assertEquals(List.of("Portfolio Site"), names(recycler));
        assertEquals(1, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) recycler.getChildAt(0)).getOrientation());
    }

    @Test
    public void imagesAreDownloadedOnceThenShownFromDisk() throws Exception {
        Activity list = category(dashboard(), 2);
        ImageView image = ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.img);
        idleUntil(() -> image.getDrawable() != null);
        // The first load saves the picture as billing.png under the files directory.
        assertTrue(new File(list.getFilesDir(), "billing.png").exists());

        list.onBackPressed();
        list = category(follow(), 2);
        ImageView again = ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.img);
        idleUntil(() -> again.getDrawable() != null);
        // Reopening the category loads the image again, yet the server saw one request for it, so
        // the second load came from disk.
        assertEquals(1, server.requests.stream().filter("/Images/billing.png"::equals).count());
    }

    @Test
    public void storeAndApkLinksOpenTheAppPreviewOthersTheWebPreview() throws Exception {
        Activity list = category(dashboard(), 1);
        assertTrue(preview(list, "Labs Notes") instanceof PreviewApp);
        // The preview reads the chosen app back from APP_PREVIEW; a store link here opens the app
        // preview.
        assertTrue(MainActivity.stringToApp(MainActivity.getShared("APP_PREVIEW")).getLink().contains("play.google"));

        // A fresh Dashboard is launched for each preview instead of going back.
        list = category(dashboard(), 1);
        assertTrue(preview(list, "Labs Timer") instanceof PreviewApp);

        list = category(dashboard(), 4);
        // An app from category 4 opens the web preview instead.
        assertTrue(preview(list, "Labs Electricity") instanceof PreviewWeb);
    }

    @Test
    public void appPreviewDownloadsAndInstallsTheApk() throws Exception {
        Activity app = preview(category(dashboard(), 2), "Shop Billing");
        assertEquals("Shop Billing", ((TextView) app.findViewById(R.id.appname)).getText().toString());
        ImageView logo = app.findViewById(R.id.applogo);
        idleUntil(() -> logo.getDrawable() != null);
        assertEquals(View.GONE, app.findViewById(R.id.playstore).getVisibility());

        TextView download = app.findViewById(R.id.download);
        // While downloading, the button shows progress and is disabled so a second download can't
        // start.
        download.performClick();
        assertEquals("Downloading...", download.getText().toString());
        assertFalse(download.isEnabled());
        Intent[] install = new Intent[1];
        // The install intent is started when the download completes, so the looper runs until it
        // appears.
        idleUntil(() -> (install[0] = nextStarted()) != null);
        assertEquals("Downloaded Succesfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Install APK", download.getText().toString());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is handed over through the app's content provider, not as a file path.
        assertEquals("content://com.km.labs.provider/files/ShopBilling.apk", install[0].getDataString());
        assertTrue(new File(app.getFilesDir(), "ShopBilling.apk").exists());

        // With the file saved, a second click starts the install again without another request.
        download.performClick();
        assertEquals(install[0].getDataString(), nextStarted().getDataString());
        assertEquals(1, server.requests.stream().filter("/APK/ShopBilling.apk"::equals).count());

        app.onBackPressed();
        assertTrue(follow() instanceof ProductsList);
    }

    @Test
    public void aFailedDownloadLetsTheUserTryAgain() throws Exception {
        Activity app = preview(category(dashboard(), 2), "Shop Billing");
        TextView download = app.findViewById(R.id.download);
        // Stopping the server first makes the download fail; the button is then re-enabled, reads
        // Download again and leaves no file.
        server.stop();
        download.performClick();
        idleUntil(download::isEnabled);
        assertEquals("Download", download.getText().toString());
        assertFalse(new File(app.getFilesDir(), "ShopBilling.apk").exists());
    }

    @Test
    public void appPreviewOpensTheStoreLink() throws Exception {
        Activity app = preview(category(dashboard(), 1), "Labs Notes");
        // A store-linked app hides the download button and opens its store URL.
        assertEquals(View.GONE, app.findViewById(R.id.download).getVisibility());
        app.findViewById(R.id.playstore).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.km.labs.notes", nextStarted().getDataString());
    }

    @Test
    public void webPreviewLoadsTheLinkAndWalksBackThroughItsHistory() throws Exception {
        Activity web = preview(category(dashboard(), 4), "Labs Electricity");
        WebView page = web.findViewById(R.id.webpage);
        assertEquals(server.domain + "/Web/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(page.getSettings().getDomStorageEnabled());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        // Returning false lets the WebView load same-site links itself.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.domain + "/Web/next.html"));
        // JavaScript alerts show their message as a toast.
        page.getWebChromeClient().onJsAlert(page, "", "Hello", new android.webkit.JsResult(null));
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());

        // With two history entries, the first back goes back a page and keeps the activity; the
        // second, with nothing behind, starts ProductsList.
        shadowOf(page).pushEntryToHistory(server.domain + "/Web/index.html");
        shadowOf(page).pushEntryToHistory(server.domain + "/Web/next.html");
        web.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(follow() instanceof ProductsList);
    }
}
