/*
 * Home screen with a self-advancing banner carousel built from the cached slider rows, and six
 * category buttons that open the product list. Banner_Filler turns the Slider_Rows string into
 * banner models and adds one indicator dot per banner. It then starts a Handler loop that moves to
 * the next page every ten seconds, while a page-change listener keeps the dots and the shared
 * bannerCurrent index in step with manual swipes. onDestroy clears that Handler's callbacks, and
 * back presses open an exit dialog instead of closing the screen.
 */
package com.km.labs.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.km.labs.Adapters.BannerAdapter;
import com.km.labs.Models.BannersModel;
import com.km.labs.R;

import java.util.List;

public class Dashboard extends MainActivity {
    /**
     * Index of the page the auto-advance loop treats as current; both the timer and the swipe
     * listener write it.
     */
    int bannerCurrent=0;
    int bannersCount;
    Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        //Set Title
            tv(R.id.kmlabs).setText(Html.fromHtml("KM <font color=#0ea691>LABS"));
        //Set Title
        tv(R.id.products).setText(Html.fromHtml("OUR <font color=#0ea691>PRODUCTS"));

        //put app location to shared
        putShared(APP_LOCATION, getFilesDir().toString());

        //Fill Slider_Rows
        Banner_Filler();

        //Fill Apps_Rows
        Apps_Filler();
    }
    /**
     * Each of the six buttons stores its category label under TO_VIEW before opening ProductsList,
     * so that label is the only hand-off shown between the two screens.
     */
    void Apps_Filler(){
        findViewById(R.id.nav1).setOnClickListener(v -> {
            putShared(TO_VIEW,"Android Apps");
            startActivityFade(ProductsList.class);
        });

        findViewById(R.id.nav2).setOnClickListener(v -> {
            putShared(TO_VIEW,"Client Apps");
            startActivityFade(ProductsList.class);
        });

        findViewById(R.id.nav3).setOnClickListener(v -> {
            putShared(TO_VIEW,"Inbuilt Games");
            startActivityFade(ProductsList.class);
        });

        findViewById(R.id.nav4).setOnClickListener(v -> {
            putShared(TO_VIEW,"Web Games");
            startActivityFade(ProductsList.class);
        });

        findViewById(R.id.nav5).setOnClickListener(v -> {
            putShared(TO_VIEW,"Web Projects");
            startActivityFade(ProductsList.class);
        });

        findViewById(R.id.nav6).setOnClickListener(v -> {
            putShared(TO_VIEW,"Web Apps");
            startActivityFade(ProductsList.class);
        });
    }
    void Banner_Filler(){
        try{
            //Parse cached slider rows into banner models
            List<BannersModel> banners = stringToBannersModel(getShared("Slider_Rows", "[]"));
            final ViewPager bannerViewpager = findViewById(R.id.bannerViewpager);
            LinearLayout bannerDotsLL = findViewById(R.id.bannerDotsLL);
            // Clearing the dot row first keeps dots from piling up if this method runs again on
            // the same layout.
            bannerDotsLL.removeAllViews();

            BannerAdapter bannerAdapter = new BannerAdapter(Dashboard.this, banners);
            bannerViewpager.setAdapter(bannerAdapter);

            // Taking the count from the adapter ties the number of dots to the number of pages the
            // ViewPager shows.
            bannersCount = bannerAdapter.getCount();
            final ImageView[] dots = new ImageView[bannersCount];
            for (int i = 0; i < bannersCount; i++) {
                dots[i] = new ImageView(Dashboard.this);
                dots[i].setImageDrawable(ContextCompat.getDrawable(Dashboard.this, R.drawable.inactive_dot));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, giving 16 px between neighbouring dots.
                params.setMargins(8, 0, 8, 0);
                bannerDotsLL.addView(dots[i], params);
            }

            //auto changing banners and dots
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rescheduling before the work keeps the loop running every ten seconds even
                    // when the body throws and the exception is swallowed below.
                    handler.postDelayed(this, 10000);

                    try {
                        bannerCurrent++;
                        // Wraps past the last page: with three banners the index runs 1, 2, 0, 1.
                        if (bannerCurrent == bannersCount)
                            bannerCurrent = 0;
                        bannerViewpager.setCurrentItem(bannerCurrent, true);
                        //effect
                        for (int i = 0; i < bannersCount; i++) {
                            dots[i].setImageDrawable(ContextCompat.getDrawable(Dashboard.this, R.drawable.inactive_dot));
                        }
                        //active dots
                        dots[bannerCurrent].setImageDrawable(ContextCompat.getDrawable(Dashboard.this, R.drawable.active_dot));
                    } catch (Exception e) {
                    }
                }
            }, 10000);
            //effect
            dots[0].setImageDrawable(ContextCompat.getDrawable(Dashboard.this, R.drawable.active_dot));
            bannerViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {}
                @Override
                public void onPageSelected(int i) {
                    for (int i2 = 0; i2 < bannersCount; i2++) {
                        dots[i2].setImageDrawable(ContextCompat.getDrawable(Dashboard.this, R.drawable.inactive_dot));
                    }
                    //active dot
                    dots[i].setImageDrawable(ContextCompat.getDrawable(Dashboard.this, R.drawable.active_dot));
                    //for checking auto run
                    bannerCurrent = i;
                    if (bannerCurrent == bannersCount)
                        bannerCurrent = 0;
                }
                @Override
                public void onPageScrollStateChanged(int i) {}
            });
        }catch(Exception e){}
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly; it asks first through alert_quit.
        alert_quit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback stops the ten-second loop, which would otherwise keep
        // reposting itself after the screen is gone.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Yes calls finishAffinity, closing this activity and those below it in the same task; No only
     * dismisses the dialog; Rate App opens PLAY_LINK followed by the package name through gotoUrl.
     */
    void alert_quit(){
        new MaterialAlertDialogBuilder(Dashboard.this,R.style.CurvedAlertDialog)
                .setTitle("Exit")
                .setMessage("Do you want to exit the application ?")
                .setCancelable(true)
                .setPositiveButton("Yes", (arg0, arg1) -> finishAffinity())
                .setNegativeButton("No", (arg0, arg1) -> {

                })
                .setNeutralButton("Rate App", (arg0, arg1) -> gotoUrl(getApplicationContext(),PLAY_LINK+getPackageName()))
                .show();
    }
}
