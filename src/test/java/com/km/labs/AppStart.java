package com.km.labs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start (see README): from the launcher, through the splash, to the screen that shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        StubServer server = Host.serve();
        try {
            Activity screen = Host.launch();
            System.out.println("Started: " + screen.getClass().getSimpleName() + " " + Host.texts(screen.getWindow().getDecorView()));
            screen = Host.follow();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : Host.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
