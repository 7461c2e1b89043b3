/*
 * Shows the app saved under APP_PREVIEW by previewApp: its name and logo, plus a Play store button
 * or a download button chosen by its link. The download button drives the inherited loadApp
 * download-and-install path.
 */
package com.km.labs.Activities;

import android.os.Bundle;
import android.view.View;

import com.km.labs.Models.AppsModel;
import com.km.labs.R;

public class PreviewApp extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previewapp);

        getWindow().setStatusBarColor(getResources().getColor(R.color.teal_800));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // Reads the JSON that previewApp wrote just before starting this screen.
        AppsModel App = stringToApp(getShared("APP_PREVIEW", "{}"));

        tv(R.id.appname).setText(App.getName());
        loadImage(PreviewApp.this, imv(R.id.applogo), App.getImage());

        if (App.getLink().contains("play.google")) {
            findViewById(R.id.playstore).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.download).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.download).setOnClickListener(view -> {
            // Passes the clicked view as the button, so download progress and the install label
            // appear on it.
            loadApp(findViewById(R.id.download), App.getLink());

        });

        findViewById(R.id.playstore).setOnClickListener(view -> {
            gotoUrl(PreviewApp.this, App.getLink());
        });

    }

    @Override
    public void onBackPressed() {
        // Back replaces this screen with ProductsList and finishes it, instead of returning
        // through the back stack.
        startActivityFade(ProductsList.class);
    }
}
