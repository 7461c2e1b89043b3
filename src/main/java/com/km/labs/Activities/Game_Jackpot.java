/*
 * A one-spin slot machine whose outcome is fixed before the spin: result is a number from 6 to 10,
 * and all three boxes end up showing it. Tapping the machine replaces its own listener with an
 * empty one. It then starts a Handler loop that ticks every 200 ms and counts ticks in i. The
 * boxes stop one after another, and the last stop enables the reward button.
 */
package com.km.labs.Activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.km.labs.R;

import java.util.Random;

public class Game_Jackpot extends MainActivity {
    int result;
    int num1,num2,num3;
    TextView[] game_bars;
    /**
     * Indexes 5 to 9 hold the texts 6 to 10, so a random index can also show the value of result
     * mid-spin.
     */
    String[] texts = {"\uD83E\uDD86","\uD83E\uDDD8\u200D\u2642\uFE0F","\uD83C\uDFC0","\uD83D\uDC67","\uD83D\uDC66",
                    "6","7","8","9","10"};
    int i=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_jackpot);
        //setting navbarcolor and statusbar color
        getWindow().setNavigationBarColor(getResources().getColor(R.color.White));
        getWindow().setStatusBarColor(getResources().getColor(R.color.White));

        game_bars = new TextView[]{
                findViewById(R.id.box0),
                findViewById(R.id.box1),
                findViewById(R.id.box2)};

        // nextInt(5) gives 0 to 4, so result is 6 to 10.
        result = new Random().nextInt(5)+6;
        findViewById(R.id.machine).setOnClickListener(v -> {

            findViewById(R.id.machine).setOnClickListener(v1 -> {});

            Handler handler = new Handler();
            handler.post(new Runnable(){
                @Override
                public void run() {
                    i++;
                    // Each tick first writes result to boxes 0 and 1, then overwrites them while
                    // they still spin. Box 0 stops at tick 10, box 1 at tick 20 and box 2 at tick
                    // 30, roughly 1.8, 3.8 and 5.8 seconds after the tap.
                    game_bars[0].setText(""+result);
                    game_bars[1].setText(""+result);
                    if(i<10){
                        game_bars[0].setText(texts[generatenewnumber()]);
                    }
                    if(i<20){
                        game_bars[1].setText(texts[generatenewnumber()]);
                    }
                    if(i<30) {
                        game_bars[2].setText(texts[generatenewnumber()]);
                        handler.postDelayed(this,200);
                    }
                    else{
                        game_bars[2].setText(""+result);
                        findViewById(R.id.reward).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                        findViewById(R.id.reward).setOnClickListener(v2 -> {
                            sendToast("Claimed Succesfully");
                        });
                    }
                }
            });
        });
    }

    int generatenewnumber(){
        Random rand = new Random();
        int upperbound = 10;
        return rand.nextInt(upperbound);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivityFade(ProductsList.class);
    }
}
