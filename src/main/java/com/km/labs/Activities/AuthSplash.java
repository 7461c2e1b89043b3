/*
 * Shows the animated title and, at most once per calendar day, downloads splash data before moving
 * on to Dashboard. Volley_Splash compares a stored day stamp with today's yyyyMMdd date. On a new
 * day it requests Splash.php and passes the body to Splash_Filler, which caches the app and slider
 * rows in shared storage for Dashboard to read. On a day already fetched it waits two seconds
 * instead. Every path, including a failed request or parse, ends at Dashboard.
 */
package com.km.labs.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.km.labs.R;

import org.json.JSONObject;
import org.json.JSONTokener;

public class AuthSplash extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authsplash);
        //setting navbarcolor and statusbar color
            getWindow().setNavigationBarColor(getResources().getColor(R.color.White));
            getWindow().setStatusBarColor(getResources().getColor(R.color.White));

        //Setting App title animation
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        // Html.fromHtml renders the second word in colour #0ea691; Dashboard uses the same markup
        // for its title.
        tv(R.id.kmlabs).setText(Html.fromHtml("KM <font color=#0ea691>LABS"));
        findViewById(R.id.kmlabs).startAnimation(animation);
        // Fill Slider
        Volley_Splash();
    }
    void Volley_Splash(){
        RequestQueue requestQueue = Volley.newRequestQueue(AuthSplash.this);
        // A stamp written earlier today equals genDate's output, so only the first successful
        // fetch of each day is needed and same-day launches skip the network.
        if(!getShared(CACHED_SPLASH).equals(genDate("yyyyMMdd"))) {
            String url = API + "Splash.php";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    response -> {
                        Splash_Filler(response);
                    }, error -> startActivityFade(Dashboard.class));
            requestQueue.add(stringRequest);
        }
        else{
            new Handler().postDelayed(() -> startActivityFade(Dashboard.class), 2000);
        }
    }
    void Splash_Filler(String response){
        try{
            JSONObject jsonObj = new JSONObject(new JSONTokener(response));
            // The stamp is written only once a response parses, so a failed request or an unreadable
            // answer leaves today's fetch pending for the next launch.
            putShared(CACHED_SPLASH, genDate("yyyyMMdd"));
            //Non Essential one
            try{
                // Each key is read in its own try, so a missing Apps entry still lets Sliders be
                // stored. A missing key leaves the previously cached value in place.
                String Apps = jsonObj.getString("Apps");
                putShared("Apps_Rows",Apps);
            }
            catch(Exception e){}
            try{
                String Slider = jsonObj.getString("Sliders");
                putShared("Slider_Rows",Slider);
            }
            catch(Exception e){}
            startActivityFade(Dashboard.class);
        } catch (Exception e) {
            startActivityFade(Dashboard.class);
        }
    }
}
