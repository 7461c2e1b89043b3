/*
 * Shows a scratch card over a random bonus of 1 to 10 percent, picked once in onCreate. Once the
 * scratch listener reports a value above 0.4, the card is hidden, the text and claim button
 * appear, and the amount is stored under a key made from genDate with a yyyyMMdd pattern followed
 * by Scratch.
 */
package com.km.labs.Activities;

import android.os.Bundle;
import android.view.View;

import com.km.labs.R;

import in.myinnos.androidscratchcard.ScratchCard;

import java.util.Random;

public class Game_Scratchcard extends MainActivity {

    @Override
    protected void onCreate(Bundle savedStates) {
        super.onCreate(savedStates);

        setContentView(R.layout.activity_game_scratchcard);

        int reward = new Random().nextInt(10) + 1;
        tv(R.id.amt).setText(reward+"% welcome bonus");

        final ScratchCard scratchCard = findViewById(R.id.scratchCard);
        scratchCard.setOnScratchListener((card, visible) -> {
            if(visible > 0.4){
                scratchCard.setVisibility(View.GONE);
                findViewById(R.id.text).setVisibility(View.VISIBLE);
                findViewById(R.id.claim).setVisibility(View.VISIBLE);
                putShared(genDate("yyyyMMdd")+"Scratch",""+reward);
            }
        });

        findViewById(R.id.claim).setOnClickListener(view -> {
            sendToast("Claimed Succedfully");
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivityFade(ProductsList.class);
    }
}
