/*
 * A ten-question addition quiz. fill_question picks two digits from 0 to 9, shows them as a
 * question and stores their sum in req_answer. checkanswer scores the typed reply and either asks
 * the next question or, after the tenth, enables the reward button.
 */
package com.km.labs.Activities;

import android.content.res.ColorStateList;
import android.os.Bundle;

import com.km.labs.R;

import java.util.Random;

public class Game_Quiz extends MainActivity {
    int req_answer;
    int points = 0;
    int questions = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_quiz);

        findViewById(R.id.submit).setOnClickListener(v -> {
            checkanswer();
        });

        fill_question();
    }

    void fill_question(){
        int num1 = new Random().nextInt(10);
        int num2 = new Random().nextInt(10);
        // Answers therefore range from 0 to 18.
        req_answer = num1+num2;
        setText(R.id.question,num1+" + "+num2+" = ?");
        setText(R.id.answer,"");
    }
    void checkanswer(){
        if(questions < 10){
            // An empty reply shows a toast and does not use up a question.
            if(edt(R.id.answer).getText().toString().isEmpty())
                sendToast("Please enter answer");
            else{
                questions++;
                String message;
                if(Integer.parseInt(edt(R.id.answer).getText().toString()) == req_answer){
                    message = "Correct Answer";
                    points++;
                } else
                    message = "Incorrect Answer";
                sendToast(message);
                // The reward is enabled after the tenth answer whatever points holds; later
                // submits fall through the questions < 10 guard and do nothing.
                if(questions == 10){
                    findViewById(R.id.reward).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                    findViewById(R.id.reward).setOnClickListener(v -> {
                        sendToast("Claimed Succesfully");
                    });
                }
                else
                    fill_question();
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivityFade(ProductsList.class);
    }
}
