/*
 * A five-round higher-or-lower game on digits 1 to 9. Each tap on high or low draws the next digit
 * with generatenewnumber and flickers random digits on screen for two and a half seconds. It then
 * reveals the drawn digit, marks the round's bar right or wrong, and makes that digit the base for
 * the next round. The playable flag blocks taps while a reveal is pending, and turns, points and
 * number carry state between rounds. After the fifth round a positive score enables the reward
 * button; otherwise the game starts again.
 */
package com.km.labs.Activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.km.labs.R;

import java.util.Random;

public class Game_HiLo extends MainActivity {
    /**
     * The first round compares against 5.
     */
    int number = 5;
    int turns = 0;
    /**
     * Two points per correct guess, so the final score is an even number from 0 to 10.
     */
    int points = 0;
    ImageView[] result_bars;
    boolean playable = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_hilo);
        findViewById(R.id.high).setOnClickListener(v -> playgame(true));
        findViewById(R.id.low).setOnClickListener(v -> playgame(false));

        result_bars = new ImageView[]{
                findViewById(R.id.pred1),
                findViewById(R.id.pred2),
                findViewById(R.id.pred3),
                findViewById(R.id.pred4),
                findViewById(R.id.pred5)};
    }
    void playgame(boolean higher){
        if(playable){
            // Cleared here and set again only inside the reveal callback, so a second tap during
            // the animation is ignored.
            playable = false;
            if(turns < 5){
                // Drawn up front so the lambda below reveals this value; the flicker digits are
                // only for show and are never compared.
                int new_Number = generatenewnumber(number);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),250);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),500);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),750);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),1000);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),1250);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),1500);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),1750);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),2000);
                new Handler().postDelayed(() -> setText(R.id.number,""+(new Random().nextInt(9)+1)),2250);
                // The reveal at 2500 ms lands after the last flicker at 2250 ms, so the real digit
                // is what stays on screen.
                new Handler().postDelayed(() -> {
                    setText(R.id.number,""+new_Number);
                    playable = true;

                    if(new_Number > number && higher) {
                        sendToast("Yes, " + new_Number + " is higher than " + number);
                        result_bars[turns].setImageResource(R.drawable.tick_right);
                        points += 2;
                    }
                    else if(new_Number > number){
                        sendToast("No, " + new_Number + " is not higher than " + number);
                        result_bars[turns].setImageResource(R.drawable.tick_wrong);
                    }
                    else if(new_Number < number && !higher) {
                        sendToast("Yes, " + new_Number + " is lower than " + number);
                        result_bars[turns].setImageResource(R.drawable.tick_right);
                        points += 2;
                    }
                    else {
                        if(new_Number < number)
                        sendToast("No, " + new_Number + " is not lower than " + number);
                        result_bars[turns].setImageResource(R.drawable.tick_wrong);
                    }
                    // turns advances only after result_bars[turns] is written, so rounds 0 to 4
                    // fill pred1 to pred5 in order.
                    turns++;
                    number = new_Number;
                    if(turns == 5){
                        // Example: one right guess out of five gives points 2 and enables the
                        // reward; five wrong guesses leave 0 and restart the game.
                        if(points > 0) {
                            findViewById(R.id.reward).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                            findViewById(R.id.reward).setOnClickListener(v -> {
                                sendToast("Claimed Succesfully");
                            });
                        }
                        else{
                            sendToast("One More Time ?");
                            startActivityFade(Game_HiLo.class);
                        }
                    }
                },2500);
            }
            else{
                sendSnackBarS("All turns over, Claim your reward");
            }
        }
    }
    /**
     * Returns a digit from 1 to 9 that differs from excluded, redrawing until it does; each draw
     * repeats with probability 1/9.
     */
    int generatenewnumber(int excluded){
        Random rand = new Random();
        int upperbound = 9;
        int new_number = rand.nextInt(upperbound) + 1;
        if(new_number != excluded)
            return new_number;
        else
            return generatenewnumber(excluded);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivityFade(ProductsList.class);
    }
}
