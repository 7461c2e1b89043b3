/*
 * Plays each built-in game under Robolectric, mostly by building the game activity directly with
 * open. Tests set game fields such as the HiLo number or a board, click the controls, and advance
 * the main looper's virtual clock with idle so animations and delayed turns finish. Results are
 * read from views: the reward button's tint shows whether it is unlocked, and drawables are
 * compared by the resource they came from.
 */
package com.km.labs.Activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.km.labs.Host;
import com.km.labs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GamesTest extends Host {

    /**
     * Builds and runs the game activity through its lifecycle with no intent, skipping the splash
     * and the games list.
     */
    static <T extends Activity> T open(Class<T> game) {
        return Robolectric.buildActivity(game).setup().get();
    }

    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Counts as unlocked only when a tint is set and its default colour is the accent colour; no
     * tint means locked.
     */
    static boolean unlocked(Activity game) {
        ColorStateList tint = game.findViewById(R.id.reward).getBackgroundTintList();
        return tint != null && tint.getDefaultColor() == game.getColor(R.color.colorAccent);
    }

    /**
     * Resource id the view's drawable was created from, or 0 when it shows nothing, so empty boxes
     * compare as 0.
     */
    static int shown(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gamesListOpensEachGameAndBackReturnsToIt() throws Exception {
        Activity list = tap(dashboard().findViewById(R.id.nav3));
        // Tile nav3 is the built-in games category, which shows the games panel; tiles and game
        // classes pair by index.
        assertEquals(View.VISIBLE, list.findViewById(R.id.inbuiltgames).getVisibility());
        int[] tiles = {R.id.game1, R.id.game2, R.id.game3, R.id.game4, R.id.game5, R.id.game6, R.id.game7};
        Class<?>[] games = {Game_Spinner.class, Game_HiLo.class, Game_TicTacToe.class, Game_SOS.class,
                Game_Scratchcard.class, Game_Jackpot.class, Game_Quiz.class};
        for (int i = 0; i < tiles.length; i++) {
            Activity game = tap(list.findViewById(tiles[i]));
            assertEquals(games[i], game.getClass());
            // Back from each game starts ProductsList again, so follow() reopens the list for the
            // next tile.
            game.onBackPressed();
            list = follow();
            assertTrue(list instanceof ProductsList);
        }
    }

    @Test
    public void spinnerSpinsOnceThenOffersTheBonus() {
        Game_Spinner game = open(Game_Spinner.class);
        View claim = game.findViewById(R.id.claim);
        // The first click starts the spin and hides the button until the result is ready.
        claim.performClick();
        assertEquals(View.INVISIBLE, claim.getVisibility());
        idle(10000);
        // The wheel ends at three full turns plus 45 degrees per sector less 49, within half a
        // degree: sector 1 gives 1080 + 45 - 49 = 1076.
        assertEquals(1080 + 45 * game.sector - 49, game.findViewById(R.id.anim_example).getRotation(), 0.5);
        assertEquals(View.GONE, game.findViewById(R.id.text).getVisibility());

        // Two more seconds show the prize text; sector counts from 1, so its amount is
        // items[sector - 1], and a second click claims it.
        idle(2000);
        assertEquals(View.VISIBLE, game.findViewById(R.id.text).getVisibility());
        assertTrue(text(game, R.id.text_info).contains("\u20b9" + game.items[game.sector - 1] + " welcome bonus"));
        assertEquals("Claim Reward", text(game, R.id.claim_info));
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        assertEquals("Claimed Succesfully", ShadowToast.getTextOfLatestToast());
    }

    /** Plays a HiLo round from the given number: higher from 9 or lower from 1 is always wrong. */
    static void round(Game_HiLo game, int from, boolean higher) {
        // Fixing number beforehand makes the outcome certain, and 2.5 seconds lets the round
        // resolve before the next one.
        game.number = from;
        game.findViewById(higher ? R.id.high : R.id.low).performClick();
        idle(2500);
    }

    @Test
    public void hiLoScoresTwoPointsARightCallAndUnlocksTheReward() {
        Game_HiLo game = open(Game_HiLo.class);
        // Low from 9 and high from 1 are right, the others wrong, so the bars read right, wrong,
        // right, wrong, right, and three right calls at two points each make 6.
        round(game, 9, false);
        round(game, 9, true);
        round(game, 1, true);
        round(game, 1, false);
        round(game, 9, false);
        int[] bars = {R.id.pred1, R.id.pred2, R.id.pred3, R.id.pred4, R.id.pred5};
        int[] shown = new int[5];
        for (int i = 0; i < 5; i++) {
            shown[i] = shown(game.findViewById(bars[i]));
        }
        int right = R.drawable.tick_right, wrong = R.drawable.tick_wrong;
        assertArrayEquals(new int[]{right, wrong, right, wrong, right}, shown);
        assertEquals(6, game.points);
        assertTrue(unlocked(game));
        game.findViewById(R.id.reward).performClick();
        assertEquals("Claimed Succesfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hiLoWithNoPointsStartsAgain() {
        Game_HiLo game = open(Game_HiLo.class);
        // Five wrong calls leave no points; the game toasts, starts itself again and finishes this
        // instance.
        for (int i = 0; i < 5; i++) {
            round(game, 9, true);
        }
        assertFalse(unlocked(game));
        assertEquals("One More Time ?", ShadowToast.getTextOfLatestToast());
        assertEquals(Game_HiLo.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    /** Sets the board (0 empty, 1 player, 2 computer), then the player takes the box and the computer answers. */
    static void play(Activity game, ImageView[] boxes, int[] contents, int[] board, int box) {
        // Copies the board into the game's array, disables each filled box so it can't be tapped,
        // and counts them so turns matches the board; any activity that is not Game_SOS is treated
        // as Game_TicTacToe.
        int filled = 0;
        for (int i = 0; i < 9; i++) {
            contents[i] = board[i];
            if (board[i] != 0) {
                boxes[i].setEnabled(false);
                filled++;
            }
        }
        if (game instanceof Game_SOS) {
            ((Game_SOS) game).turns = filled;
        } else {
            ((Game_TicTacToe) game).turns = filled;
        }
        boxes[box].performClick();
        idle(1000);
    }

    static int background(ImageView box) {
        return ((ColorDrawable) box.getBackground()).getColor();
    }

    @Test
    public void ticTacToePlayerAndComputerTakeTurns() {
        Game_TicTacToe game = open(Game_TicTacToe.class);
        // The X appears at once, but the computer's O only after the delay, so its box is found by
        // scanning for the O drawable; that box then holds 2 and two turns have passed.
        game.game_bars[4].performClick();
        assertEquals(R.drawable.ic_x, shown(game.game_bars[4]));
        idle(500);
        int computer = -1;
        for (int i = 0; i < 9; i++) {
            if (shown(game.game_bars[i]) == R.drawable.ic_o) {
                computer = i;
            }
        }
        assertEquals(2, game.game_contents[computer]);
        assertTrue(game.playable);
        assertEquals(2, game.turns);
    }

    @Test
    public void ticTacToeLinesWinForEitherSideAndAFullBoardTies() {
        Game_TicTacToe won = open(Game_TicTacToe.class);
        // The player holds 0 and 1; taking 2 completes the top row, turns box 2 green, unlocks the
        // reward and leaves boxes 5 to 8 empty, so the computer does not move after the win.
        play(won, won.game_bars, won.game_contents, new int[]{1, 1, 0, 2, 2, 0, 0, 0, 0}, 2);
        assertEquals(won.getColor(R.color.green_100), background(won.game_bars[2]));
        assertTrue(unlocked(won));
        assertEquals(0, won.game_contents[5] + won.game_contents[6] + won.game_contents[7] + won.game_contents[8]);

        Game_TicTacToe lost = open(Game_TicTacToe.class);
        // With 8 taken the board reads 2 2 0 / 2 1 1 / 0 1 1; the computer owns 0, 1 and 3 and
        // completes a line through box 0, which turns red.
        play(lost, lost.game_bars, lost.game_contents, new int[]{2, 2, 0, 2, 1, 1, 0, 1, 0}, 8);
        assertEquals(lost.getColor(R.color.red_100), background(lost.game_bars[0]));
        assertEquals("Play Again", text(lost, R.id.reward));

        Game_TicTacToe tied = open(Game_TicTacToe.class);
        // Taking 8 fills the board as 1 2 1 / 1 2 2 / 2 1 1, which holds no line, so it ties; the
        // reward button then restarts the game.
        play(tied, tied.game_bars, tied.game_contents, new int[]{1, 2, 1, 1, 2, 2, 2, 1, 0}, 8);
        assertEquals("Play Again", text(tied, R.id.reward));
        tied.findViewById(R.id.reward).performClick();
        assertEquals(Game_TicTacToe.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sosLinesWinForWhoeverCompletesThem() {
        Game_SOS won = open(Game_SOS.class);
        // Taking box 2 places an S after boxes 0 and 1 and completes the top row for the player,
        // so box 1 turns green.
        play(won, won.game_bars, won.game_contents, new int[]{1, 2, 0, 0, 0, 0, 0, 0, 0}, 2);
        assertEquals(R.drawable.ic_s, shown(won.game_bars[2]));
        assertEquals(won.getColor(R.color.green_100), background(won.game_bars[1]));
        assertTrue(unlocked(won));

        Game_SOS lost = open(Game_SOS.class);
        // After the player takes 7, the computer completes the top row with an O in box 1, which
        // is marked red.
        play(lost, lost.game_bars, lost.game_contents, new int[]{1, 0, 1, 2, 1, 2, 2, 0, 2}, 7);
        assertEquals(R.drawable.ic_o, shown(lost.game_bars[1]));
        assertEquals(lost.getColor(R.color.red_100), background(lost.game_bars[1]));
        assertEquals("Play Again", text(lost, R.id.reward));

        Game_SOS tied = open(Game_SOS.class);
        // Every box but 8 holds 1, and the player's move there completes no line, so the game ties
        // and Play Again restarts it.
        play(tied, tied.game_bars, tied.game_contents, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 0}, 8);
        assertEquals("Play Again", text(tied, R.id.reward));
        tied.findViewById(R.id.reward).performClick();
        assertEquals(Game_SOS.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Sends one touch stroke across the card's full width at height y: down at the left edge, a
     * move to the right edge, then up.
     */
    static void drag(View card, float y) {
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
    }

    @Test
    public void scratchingPastFortyPercentRevealsTheBonus() {
        Game_Scratchcard game = open(Game_Scratchcard.class);
        View card = game.findViewById(R.id.scratchCard);
        // A single stroke through the middle stays under the threshold: the card remains and no
        // claim button shows.
        drag(card, card.getHeight() / 2f);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.claim).getVisibility());

        // Strokes every 20 pixels from top to bottom scratch past forty percent, which hides the
        // card and shows the bonus and the claim button.
        for (int y = 0; y <= card.getHeight(); y += 20) {
            drag(card, y);
        }
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.text).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.claim).getVisibility());
        // The bonus is saved under today's yyyyMMdd date plus Scratch, and the amount view shows
        // that value with a percent sign.
        String reward = MainActivity.getShared(MainActivity.genDate("yyyyMMdd") + "Scratch");
        assertEquals(reward + "% welcome bonus", text(game, R.id.amt));
        game.findViewById(R.id.claim).performClick();
        assertEquals("Claimed Succedfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jackpotSettlesOnOneValueThenUnlocksTheReward() {
        Game_Jackpot game = open(Game_Jackpot.class);
        game.findViewById(R.id.machine).performClick();
        // After 3 seconds the machine is still running and the reward locked; by 7 seconds all
        // three boxes show result and the reward unlocks.
        idle(3000);
        assertFalse(unlocked(game));
        idle(4000);
        for (int box : new int[]{R.id.box0, R.id.box1, R.id.box2}) {
            assertEquals("" + game.result, text(game, box));
        }
        assertTrue(unlocked(game));
    }

    @Test
    public void quizRefusesAnEmptyAnswerAndUnlocksTheRewardAfterTenSums() {
        Game_Quiz game = open(Game_Quiz.class);
        EditText answer = game.findViewById(R.id.answer);
        String first = text(game, R.id.question);
        game.findViewById(R.id.submit).performClick();
        assertEquals("Please enter answer", ShadowToast.getTextOfLatestToast());
        assertEquals(first, text(game, R.id.question));

        // Each question is three words with the operands first and last, summed for the answer: "3
        // + 4" gives 7. Even rounds answer right and odd ones one more, giving five correct
        // answers and 5 points; the reward stays locked until the tenth.
        for (int i = 0; i < 10; i++) {
            assertFalse(unlocked(game));
            String[] sum = text(game, R.id.question).split(" ");
            int right = Integer.parseInt(sum[0]) + Integer.parseInt(sum[2]);
            answer.setText("" + (i % 2 == 0 ? right : right + 1));
            game.findViewById(R.id.submit).performClick();
            assertEquals(i % 2 == 0 ? "Correct Answer" : "Incorrect Answer", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(5, game.points);
        assertTrue(unlocked(game));
    }
}
