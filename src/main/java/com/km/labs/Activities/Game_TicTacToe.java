/*
 * Plays tic-tac-toe on a nine-box grid against a computer that marks a random free box 500 ms
 * after each player tap. Both moves write into game_contents and disable the box, then
 * check_winner counts marks on each of the eight lines and colours a completed line green or red.
 * The shared turns counter ends play at nine, and a win forces it to nine so the pending computer
 * move returns early. The playable flag blocks taps until the computer has answered.
 */
package com.km.labs.Activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.km.labs.R;

import java.util.Random;

public class Game_TicTacToe extends MainActivity {

    int turns = 0;
    boolean playable = true;
    int[][] combinations = {
            {0, 1, 2},
            {3, 4, 5},
            {6, 7, 8},
            {0, 3, 6},
            {1, 4, 7},
            {2, 5, 8},
            {0, 4, 8},
            {2, 4, 6},
    };
    /**
     * Board state by box index: 0 empty, 1 the player's X, 2 the computer's O.
     */
    int[] game_contents = {
            0, 0, 0, 0, 0, 0, 0 ,0 ,0
    };

    ImageView[] game_bars;

    @Override
    protected void onCreate(Bundle savedStates) {
        super.onCreate(savedStates);

        setContentView(R.layout.activity_game_tictactoe);

        game_bars = new ImageView[]{
                findViewById(R.id.box0),
                findViewById(R.id.box1),
                findViewById(R.id.box2),
                findViewById(R.id.box3),
                findViewById(R.id.box4),
                findViewById(R.id.box5),
                findViewById(R.id.box6),
                findViewById(R.id.box7),
                findViewById(R.id.box8)};

        for(int i = 0 ; i < game_bars.length ; i++){
            final int index = i;
            game_bars[i].setOnClickListener(view -> playgame(index));
        }
    }

    void playgame(int k){
        if (turns >= 9 || !playable){
            return;
        }
        turns += 1;
        // Only the computer's callback sets this back to true, so extra taps during the delay are
        // ignored.
        playable = false;

        game_bars[k].setImageDrawable(getResources().getDrawable(R.drawable.ic_x));
        game_bars[k].setEnabled(false);
        game_contents[k] = 1;
        check_winner();

        new Handler().postDelayed(() -> {
            //playing computer's turn
            if(turns >= 9){
                // Reached after the player's fifth X fills the board or a completed line set turns
                // to 9; playable stays false, so the board stays frozen.
                return;
            }
            turns += 1;
            playable = true;
            int temp = generatenewnumber();
            game_bars[temp].setEnabled(false);
            game_bars[temp].setImageDrawable(getResources().getDrawable(R.drawable.ic_o));
            game_contents[temp] = 2;
            check_winner();
        }, 500);
    }

    void check_winner(){
        String status = "Game Tied";
        for (int[] combination : combinations) {
            // Counts restart for each line; a score of 3 can only be reached at the line's third
            // box, for example {0, 4, 8} all holding 1.
            int human_score = 0;
            int computer_score = 0;
            for (int i : combination) {
                if (game_contents[i] == 1) {
                    human_score += 1;
                }
                if (game_contents[i] == 2) {
                    computer_score += 1;
                }
                if(human_score == 3){
                    turns = 9;
                    for (int j : combination) {
                        game_bars[j].setBackgroundColor(getResources().getColor(R.color.green_100));
                    }
                    status =  "You Won";
                }
                else if(computer_score == 3){
                    turns = 9;
                    for (int j : combination) {
                        game_bars[j].setBackgroundColor(getResources().getColor(R.color.red_100));
                    }
                    status = "Computer Won";
                }
            }
        }

        if(status.equals("You Won")){
            findViewById(R.id.reward).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            findViewById(R.id.reward).setOnClickListener(v -> {
                sendToast("Claimed Succesfully");
            });
        }else if(turns == 9){
            // A computer win, or a full board with no line, turns the reward button into Play
            // Again, which relaunches this activity.
            setText(R.id.reward , "Play Again");
            findViewById(R.id.reward).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            findViewById(R.id.reward).setOnClickListener(v -> startActivityFade(Game_TicTacToe.class));
        }

    }

    /**
     * Draws a random box from 0 to 8 and recurses until it hits an enabled one, so disabled views,
     * not game_contents, mark which boxes are taken.
     */
    int generatenewnumber(){
        int position = new Random().nextInt(9);
        if(game_bars[position].isEnabled()){
            return position;
        }
        else {
            return generatenewnumber();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivityFade(ProductsList.class);
    }
}
