/*
 * Runs a one-shot prize wheel: pressing the claim button hides it and starts a ten-second rotation
 * of the wheel image. A callback at twelve seconds, two seconds after the animation ends, shows
 * the prize and reuses the same button for claiming. The random sector picked in startspin drives
 * both the rotation angle and the prize index, so the two stay in step.
 */
package com.km.labs.Activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.km.labs.R;

import java.util.Random;

public class Game_Spinner extends MainActivity {

    /**
     * Prize amounts, read at index sector minus one.
     */
    int[] items = {
        10,9,8,3,7,2,5,1
    };
    int angle,sector;
    int rounds = 1080;

    @Override
    protected void onCreate(Bundle savedStates) {
        super.onCreate(savedStates);

        setContentView(R.layout.activity_game_spinner);

        findViewById(R.id.claim).setOnClickListener(view -> {
            startspin();
            findViewById(R.id.claim).setVisibility(View.INVISIBLE);
        });
    }

    public void startspin(){
        // nextInt(7)+1 gives sectors 1 to 7, so prizes come from items[0] through items[6]; each
        // sector spans 45 degrees.
        sector = new Random().nextInt(7)+1;
        angle = sector*45;
        // Relative to the current rotation: three full turns plus the sector angle, less 49. For
        // example, sector 3 gives 1080+135-49 = 1166 degrees and pays items[2] = 8.
        imv(R.id.anim_example).animate().rotationBy((rounds + angle)-49).setDuration(10000).setInterpolator(new LinearInterpolator()).start();
        new Handler().postDelayed(() -> {
            try {
                tv(R.id.text_info).setText("Congrats !\nYou have earned \u20b9"+items[sector-1]+ " welcome bonus from this spin.");
                tv(R.id.claim_info).setText("Claim Reward");
                findViewById(R.id.claim).setVisibility(View.VISIBLE);
                findViewById(R.id.text).setVisibility(View.VISIBLE);
                findViewById(R.id.claim).setOnClickListener(view -> {
                    sendToast("Claimed Succesfully");
                });
            }catch (Exception e){
            }
        } , 12000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivityFade(ProductsList.class);
    }
}
