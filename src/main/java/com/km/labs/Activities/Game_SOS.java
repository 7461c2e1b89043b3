/*
 * Plays an S-O-S variant on the nine-box tic-tac-toe layout: each tap places the player's S, and a
 * callback one second later places the computer's O in a random free box. Both moves write into
 * game_contents, disable the box and call check_winner, which scans the eight lines for S, O, S
 * and credits whoever just moved. The shared turns counter ends play at nine, and a win forces it
 * to nine so a pending computer move returns early.
 */
package com.km.labs.Activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.km.labs.R;

import java.util.Random;

public class Game_SOS extends MainActivity {

    int turns = 0;
    boolean playable = true;
    /**
     * Index triples for the three rows, three columns and two diagonals of the grid, with boxes
     * numbered 0 to 8 row by row.
     */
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
     * Board state by box index: 0 empty, 1 the player's S, 2 the computer's O.
     */
    int[] game_contents = {
            0, 0, 0, 0, 0, 0, 0, 0, 0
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
        playable = false;

        game_bars[k].setImageDrawable(getResources().getDrawable(R.drawable.ic_s));
        game_bars[k].setEnabled(false);
        game_contents[k] = 1;
        // Passing true marks this as the player's move, so any S, O, S line found now counts as
        // the player's win.
        check_winner(true);

        new Handler().postDelayed(() -> {
            //playing computer's turn
            if(turns >= 9){
                // Reached when the player's move filled the ninth box or completed a line;
                // playable stays false, so the board stays frozen.
                return;
            }
            turns += 1;
            playable = true;
            int temp = generatenewnumber();
            game_bars[temp].setEnabled(false);
            game_bars[temp].setImageDrawable(getResources().getDrawable(R.drawable.ic_o));
            game_contents[temp] = 2;
            check_winner(false);
        }, 1000);
    }

    void check_winner(boolean show_rewards){
        String status = "Game Tied";
        for (int[] combination : combinations) {
            // Matches only the order S, O, S, for example boxes 3, 4, 5 holding 1, 2, 1; a line
            // holding O, S, O is ignored.
            if (game_contents[combination[0]] == 1 && game_contents[combination[1]] == 2 && game_contents[combination[2]] == 1) {
                if(show_rewards){
                    turns = 9;
                    for (int i : combination) {
                        game_bars[i].setBackgroundColor(getResources().getColor(R.color.green_100));
                    }
                    status = "You Won";
                }
                else {
                    turns = 9;
                    for (int i : combination) {
                        game_bars[i].setBackgroundColor(getResources().getColor(R.color.red_100));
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
        }
        else if(turns == 9){
            // Reached on a computer win or a tie, where the player's fifth S is the ninth mark;
            // the button then relaunches this activity.
            setText(R.id.reward , "Play Again");
            findViewById(R.id.reward).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            findViewById(R.id.reward).setOnClickListener(v -> startActivityFade(Game_SOS.class));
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
