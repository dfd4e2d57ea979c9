/*
 * Drives the jigsaw screen the way a player reaches it: open the Animals quiz, tap the jigsaw
 * button, pick a difficulty in the dialog, then build the jigsaw activity from the intent the quiz
 * starts. The touch helpers fake a pointer sequence so a test can drag a piece by its layout
 * margins and read back where it ended up. The tests then check the grid size, snapping, the
 * finish state and the restart. Static state in MainActivity and JigsawActivity carries between
 * screens, so setup resets it with freshProcess and clears isFreshStart before any activity is
 * built.
 */
package evvotix.com.sound_ark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.jigsaw.PieceView;
import evvotix.com.sound_ark.jigsaw.JigsawActivity;

/** The jigsaw, started from a quiz question through the difficulty dialog. */
@RunWith(RobolectricTestRunner.class)
public class JigsawTest {
    @Before
    public void fresh() {
        TestSupport.freshProcess();
        MainActivity.isFreshStart = false;
        // Every media source reports a default MediaInfo, so the finish music can be prepared and
        // played under the media shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * The level argument is the id of a button inside the difficulty dialog. The quiz must start
     * the jigsaw with an "Activity" extra naming QuestionsActivity. The final settle lets layout
     * and posted work run, so pieces have sizes and targets before a test reads them.
     */
    static JigsawActivity openJigsaw(int level) {
        QuestionsActivity quiz = QuizTest.openQuiz("Animals").get();
        quiz.jigsawButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(level).performClick();
        Intent intent = QuizTest.next(quiz);
        assertEquals("QuestionsActivity", intent.getStringExtra("Activity"));
        JigsawActivity jigsaw = Robolectric.buildActivity(JigsawActivity.class, intent).setup().get();
        TestSupport.settle();
        return jigsaw;
    }

    /**
     * The event has one pointer at (x, y) and zero down time, event time and meta state. It is
     * recycled after dispatch, so callers must not keep it.
     */
    static void touch(View piece, int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        piece.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * ACTION_DOWN goes at the piece's current margins, then ACTION_MOVE and ACTION_UP at the
     * requested spot. The params are read again after the up, because a snap may have changed
     * them.
     */
    static RelativeLayout.LayoutParams drag(PieceView piece, int left, int top) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        touch(piece, MotionEvent.ACTION_DOWN, params.leftMargin, params.topMargin);
        touch(piece, MotionEvent.ACTION_MOVE, left, top);
        touch(piece, MotionEvent.ACTION_UP, left, top);
        return (RelativeLayout.LayoutParams) piece.getLayoutParams();
    }

    @Test
    public void theDifficultyChoiceSetsTheGrid() {
        // Medium gives 3 columns by 4 rows, which is 12 pieces, all added to the layout. Index 11
        // is column 2, row 3, so its target is two widths right of and three heights below piece
        // 0's target.
        JigsawActivity jigsaw = openJigsaw(R.id.level_medium);
        assertEquals(3, MainActivity.jigsawColumns);
        assertEquals(4, MainActivity.jigsawRows);
        assertEquals(12, jigsaw.pieces.size());
        assertEquals(12, jigsaw.layout.getChildCount());
        PieceView last = jigsaw.pieces.get(11);
        PieceView first = jigsaw.pieces.get(0);
        assertEquals(first.targetLeft + 2 * first.getWidth(), last.targetLeft);
        assertEquals(first.targetTop + 3 * first.getHeight(), last.targetTop);
        // The guide picture stays faded at 0.3 until the puzzle is finished.
        assertEquals(0.3f, jigsaw.imageView.getAlpha(), 0.001f);
    }

    @Test
    public void piecesSnapNearTheirTargetStayLooseFarAwayAndTheLastSnapFinishes() {
        JigsawActivity jigsaw = openJigsaw(R.id.level_easy);
        assertEquals(6, jigsaw.pieces.size());
        PieceView piece = jigsaw.pieces.get(0);
        assertTrue(piece.getWidth() > 0);

        // farLeft is one width plus one height right of the target, so for a 100 by 80 piece with
        // target 0 it is 180, beyond any snap distance. The piece stays movable and sits exactly
        // where it was dropped.
        int farLeft = piece.targetLeft + piece.getWidth() + piece.getHeight();
        RelativeLayout.LayoutParams params = drag(piece, farLeft, piece.targetTop);
        assertTrue(piece.movable);
        assertEquals(farLeft, params.leftMargin);

        // A drop 2 px off in each direction is close enough to snap. The piece locks to its exact
        // target, stops being movable and moves to child index 0, behind the loose pieces.
        params = drag(piece, piece.targetLeft + 2, piece.targetTop - 2);
        assertFalse(piece.movable);
        assertEquals(piece.targetLeft, params.leftMargin);
        assertEquals(piece.targetTop, params.topMargin);
        assertEquals(piece, jigsaw.layout.getChildAt(0));
        // A locked piece ignores later drags and stays at its target.
        params = drag(piece, farLeft, piece.targetTop);
        assertEquals(piece.targetLeft, params.leftMargin);

        // Dropping each remaining piece on its target keeps the game open until the sixth snap.
        for (int i = 1; i < 6; i++) {
            assertFalse(jigsaw.gameFinished);
            PieceView other = jigsaw.pieces.get(i);
            drag(other, other.targetLeft, other.targetTop);
        }
        assertTrue(jigsaw.gameFinished);
        assertEquals(View.GONE, jigsaw.layout.getVisibility());
        assertEquals(1f, jigsaw.imageView.getAlpha(), 0.001f);
        // Finishing shows a fixed toast and starts the static media player.
        assertEquals("\u2729 \u2729 \u2729 \u2729 \u2729", ShadowToast.getTextOfLatestToast());
        assertTrue(JigsawActivity.musicPlaying);
        assertTrue(JigsawActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void restartShowsTheAdThenRebuildsThePuzzle() {
        JigsawActivity jigsaw = openJigsaw(R.id.level_easy);
        // The ad loaded before restart is kept so the test can check that a different, non-null
        // one replaces it after the activity is torn down.
        Object ad = MainActivity.interstitialAd;
        assertNotNull(ad);
        jigsaw.findViewById(R.id.restart_button).performClick();
        TestSupport.settle();
        assertTrue(jigsaw.isDestroyed());
        assertNotSame(ad, MainActivity.interstitialAd);
        assertNotNull(MainActivity.interstitialAd);
    }
}
