package com.km.labs;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start (see README): from the launcher, through the splash, to the screen that shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends Host {
    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("Started: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
        screen = follow();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
