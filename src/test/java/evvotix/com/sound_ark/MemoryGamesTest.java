/*
 * Plays each of the four memory games through the home screen's memory dialog, using one shared
 * script. The play method opens a game, plays it to its result dialog, restarts from that dialog,
 * checks the back dialog in the fresh game, plays again and exits. The playToTheEnd method finds
 * the pairs from the game's card code array and taps cards in a fixed order, so both players'
 * turns, scores and move counts can be predicted. Each game keeps its codes in a different field,
 * so the test passes in a function that reads them.
 */
package evvotix.com.sound_ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.request.Request;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The four memory games, each opened from the home screen's memory dialog. No picture can load
 * here, so a revealed card shows nothing and a covered one shows the cover image.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryGamesTest {
    private MainActivity home;

    @Before
    public void startHome() {
        TestSupport.freshProcess();
        MainActivity.isFreshStart = false;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void game3x4PlaysToItsResult() {
        // The function returns the game's card code array. Only the field name differs between
        // games.
        play(R.id.memory_3_4_button, MemoryActivity_3_4.class, a -> a.cardValues);
    }

    @Test
    public void game4x5PlaysToItsResult() {
        play(R.id.memory_4_5_button, MemoryActivity_4_5.class, a -> a.tileCodes);
    }

    @Test
    public void game5x6PlaysToItsResult() {
        play(R.id.memory_5_6_button, MemoryActivity_5_6.class, a -> a.cardValues);
    }

    @Test
    public void game6x8PlaysToItsResult() {
        play(R.id.memory_6_8_button, MemoryActivity_6_8.class, a -> a.cardIds);
    }

    @Test
    public void darkModeThemesThe4x5Board() {
        // The preference is committed before Application.onCreate runs again, so the dark setting
        // takes effect before the game is opened.
        PreferenceManager.getDefaultSharedPreferences(home).edit().putBoolean("darkModeEnabled", true).commit();
        RuntimeEnvironment.getApplication().onCreate();
        home.findViewById(R.id.memory_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.memory_4_5_button).performClick();
        idle();
        MemoryActivity_4_5 game = Robolectric.buildActivity(MemoryActivity_4_5.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The dark theme's window colour.
        assertEquals(0xFF121212, ((ColorDrawable) game.getWindow().getDecorView().getBackground()).getColor());
    }

    /**
     * Opens the game behind the interstitial, plays it to the end, starts a new game from the
     * result, checks the back dialog there, plays the new game to the end and exits it.
     */
    private <T extends Activity> void play(int entry, Class<T> game, Function<T, Integer[]> codes) {
        home.findViewById(R.id.memory_button).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(entry).performClick();
        assertFalse(chooser.isShowing());
        // The chooser closes, but no intent is started until the main looper idles past the
        // interstitial step.
        assertNull(shadowOf(home).peekNextStartedActivity());
        idle();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(game, intent).setup();
        T first = controller.get();

        // The positive button restarts the game. controller.get() still returns the old instance
        // until the looper idles, then returns a recreated one whose move count is "0".
        playToTheEnd(first, codes.apply(first)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSame(first, controller.get());
        idle();
        T second = controller.get();
        assertNotSame(first, second);
        assertEquals("0", text(second, R.id.tv_events));

        // Back during a game shows the points so far and the move count. Cancelling that dialog
        // leaves the game running.
        second.onBackPressed();
        AlertDialog score = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Player-1 Point: 0\nPlayer-2 Point: 0\nTotal Moves: 0", message(score));
        score.cancel();
        assertFalse(second.isFinishing());

        // The negative button of the second result dialog finishes the activity.
        playToTheEnd(second, codes.apply(second)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(second.isFinishing());
    }

    /**
     * Player 1 misses, player 2 finds one pair and then misses, player 1 finds the rest. Returns
     * the result dialog.
     */
    private AlertDialog playToTheEnd(Activity game, Integer[] codes) {
        // Two cards form a pair when their codes match modulo 100, so 105 and 205 pair. Pairs are
        // listed in order of their first index.
        List<int[]> pairs = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            for (int j = i + 1; j < codes.length; j++) {
                if (codes[i] % 100 == codes[j] % 100) pairs.add(new int[]{i, j});
            }
        }
        // a and b are the first pair, c is the first card of the second pair and d is the first
        // card of the third. So a with c and c with d are misses, and at least three pairs must
        // exist.
        int a = pairs.get(0)[0], b = pairs.get(0)[1], c = pairs.get(1)[0], d = pairs.get(2)[0];
        TextView p1 = game.findViewById(R.id.tv_p1), p2 = game.findViewById(R.id.tv_p2);

        // The first pick disables its card. The second pick counts one move. After the delay the
        // mismatched cards are enabled again, and the turn passes to player 2, whose label turns
        // black while player 1's turns grey.
        tap(game, a);
        assertFalse(cell(game, a).isEnabled());
        tap(game, c);
        assertEquals("1", text(game, R.id.tv_events));
        idle();
        assertNotNull(cell(game, a).getDrawable());
        assertNotNull(cell(game, c).getDrawable());
        assertTrue(cell(game, a).isEnabled());
        assertEquals(Color.GRAY, p1.getCurrentTextColor());
        assertEquals(Color.BLACK, p2.getCurrentTextColor());

        // Player 2 matches a and b, scores 1 and keeps the turn.
        tap(game, a);
        tap(game, b);
        idle();
        assertEquals("P2 : 1", p2.getText().toString());
        assertEquals(Color.BLACK, p2.getCurrentTextColor());

        // Player 2 misses with c and d, so the turn returns to player 1. The matched cards lose
        // their picture and stay disabled.
        tap(game, c);
        tap(game, d);
        idle();
        assertEquals(Color.BLACK, p1.getCurrentTextColor());
        assertNull(cell(game, a).getDrawable());
        assertFalse(cell(game, a).isEnabled());
        assertFalse(cell(game, b).isEnabled());

        // Player 1 takes every pair after the first. With 6 pairs that gives P1 5, P2 1, and 8
        // moves: one miss, one match, one miss and five matches.
        for (int[] pair : pairs.subList(1, pairs.size())) {
            tap(game, pair[0]);
            tap(game, pair[1]);
            idle();
        }
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        // The result dialog ignores back, so a player must pick one of its buttons.
        result.onBackPressed();
        assertTrue(result.isShowing());
        assertEquals("P1 Point: " + (pairs.size() - 1) + "\nP2 Point: 1\nTotal Moves: " + (pairs.size() + 2), message(result));
        return result;
    }

    private static ImageView cell(Activity game, int index) {
        // Cards are found by a tag holding the index as text.
        return ((ViewGroup) game.findViewById(R.id.grid_layout_memory_game_img)).findViewWithTag("" + index);
    }

    /** Taps an enabled card and waits until Glide gives its picture up (no network here). */
    private static void tap(Activity game, int index) {
        ImageView card = cell(game, index);
        assertTrue(card.isEnabled());
        card.performClick();
        // Each tap starts a Glide request stored under the custom target tag. With no picture to
        // load, the card shows no drawable once the request stops running.
        TestSupport.until(() -> !((Request) card.getTag(R.id.glide_custom_view_target_tag)).isRunning());
        assertNull(card.getDrawable());
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The games resolve a turn 900 ms after the second pick. */
    private static void idle() {
        // Idling 1000 ms covers the turn delay with some margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
