package com.km.labs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.km.labs.Activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part: runs the server stand-in for each test and points the app at it, starts the app as
 * a launcher does and opens each activity that the app starts.
 */
public abstract class Host {
    protected StubServer server;

    @Before
    public void serve() throws Exception {
        server = new StubServer();
        MainActivity.DOMAIN = server.domain;
        MainActivity.API = MainActivity.DOMAIN + "/API/AppStore/";
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Launches the manifest's MAIN/LAUNCHER activity. */
    public static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.km.labs");
        return open(intent);
    }

    /** Launches the app and follows it through the splash to the Dashboard. */
    public static Activity dashboard() throws Exception {
        launch();
        return follow();
    }

    /** Taps the view, then opens the activity that the tap starts. */
    public static Activity tap(View view) throws Exception {
        view.performClick();
        return follow();
    }

    /** Waits until the app starts an activity, then opens it. */
    public static Activity follow() throws Exception {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        return open(next[0]);
    }

    /** The next intent that the app has started an activity with, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper, and lets other threads work, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The texts that the screen shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
