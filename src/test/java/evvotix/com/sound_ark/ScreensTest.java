/*
 * Drives the puzzle, drawing, link and lesson screens under Robolectric, each opened by clicking
 * its entry on a home screen built fresh for every test, so the intent the home screen really
 * sends is the one that starts the screen. startHome resets process-wide static state through
 * TestSupport.freshProcess before building the home screen. Each helper or test idles the main
 * looper after a click so posted work has run before anything is asserted. Dialogs are read back
 * through ShadowDialog.getLatestDialog, so each check must follow the click that showed its
 * dialog.
 */
package evvotix.com.sound_ark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.grid.Board;
import app.grid.Cell;
import app.grid.Tile;

import evvotix.com.sound_ark.drawing.DrawingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MainActivity home;

    @Before
    public void startHome() {
        TestSupport.freshProcess();
        // freshProcess leaves isFreshStart true; setting it false here, after the reset and before
        // buildActivity, is the value MainActivity's setup then sees.
        MainActivity.isFreshStart = false;
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work that setup posted to the main looper, so the home buttons are settled before a
        // test clicks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the home entry and starts the screen it opens (behind the interstitial). */
    private <T extends Activity> T open(int button, Class<T> screen) {
        // Drops the controller; tests that need to recreate the screen call start instead.
        return start(button, screen).get();
    }

    private <T extends Activity> ActivityController<T> start(int button, Class<T> screen) {
        home.findViewById(button).performClick();
        // until idles the looper and sleeps in 10 ms steps until a start is recorded, failing with
        // "timed out" after about 10 seconds; peek leaves the intent queued for the next line.
        TestSupport.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later read in the same
        // test sees only newer starts.
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Comparing class names makes a click that opens the wrong screen fail here, not later
        // inside setup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands the screen the same action and extras the home
        // screen set.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The idle lets the dialog show before ShadowDialog is read; the cast expects the latest
     * dialog to be an AndroidX AlertDialog.
     */
    private static AlertDialog clickLevel(NumberBoardActivity puzzle) {
        puzzle.levelButton.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sizeDialogRebuildsTheBoardOnlyForANewSize() {
        NumberBoardActivity puzzle = open(R.id.puzzle_button, NumberBoardActivity.class);
        Board first = puzzle.game;
        // A new puzzle starts on a 2 by 2 board and shows the instructions label instead of a move
        // count.
        assertEquals(2, first.size);
        assertEquals("Game Instructions", puzzle.movesText.getText().toString());

        // Confirming without picking another size must keep the very same Board instance, not
        // rebuild an equal one.
        clickLevel(puzzle).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertSame(first, puzzle.game);

        AlertDialog dialog = clickLevel(puzzle);
        // List position 2 gives size 4, and position 1 in the next test gives size 3, so the
        // choices are expected to map as size = position + 2.
        dialog.getListView().performItemClick(null, 2, 2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(4, puzzle.game.size);
        // The view must draw the new board, and the layout must hold one child, so the new view
        // replaces the old one rather than sitting beside it.
        assertSame(puzzle.game, puzzle.boardView.board);
        assertEquals(1, puzzle.boardLayout.getChildCount());
        assertFalse(puzzle.game.isSolved());
    }

    @Test
    public void theSizeDialogAndItsChoiceSurviveARecreation() {
        ActivityController<NumberBoardActivity> controller = start(R.id.puzzle_button, NumberBoardActivity.class);
        AlertDialog dialog = clickLevel(controller.get());
        // The choice is picked but not confirmed before recreate, so only saved dialog state can
        // carry it to the new activity.
        dialog.getListView().performItemClick(null, 1, 1);
        controller.recreate();
        idle();
        AlertDialog restored = (AlertDialog) ShadowDialog.getLatestDialog();
        // The restored dialog is a new object shown by the new activity; confirming it must still
        // apply the earlier pick of position 1, giving size 3.
        assertNotSame(dialog, restored);
        restored.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, controller.get().game.size);
    }

    @Test
    public void solvingMoveReportsTheMovesAndReloadAndInstructionsWork() {
        NumberBoardActivity puzzle = open(R.id.puzzle_button, NumberBoardActivity.class);
        Board game = puzzle.game;
        // One move from solved: tile 2 sits below its home cell (2, 1), which is empty.
        for (Cell c : game.cells) c.tile = new Tile(game.indexOf(c));
        game.cellAt(2, 2).tile = game.cellAt(2, 1).tile;
        game.cellAt(2, 1).tile = null;
        // Touch coordinates are in view pixels, so the view needs a size before events are
        // dispatched; at 200 by 200, (50, 150) falls on cell (1, 2) as noted below and (150, 150)
        // on the moved tile 2.
        puzzle.boardView.layout(0, 0, 200, 200);
        // Tile 3, in (1, 2), is not next to the gap and stays.
        puzzle.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0));
        assertEquals(3, game.cellAt(1, 2).tile.number);
        puzzle.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
        // A single legal slide completes the board, so the counter reads 1 and the win is also
        // announced by toast.
        assertEquals("Solved in 1 moves!", puzzle.movesText.getText().toString());
        assertEquals("You won!", ShadowToast.getTextOfLatestToast());

        // Reload reshuffles the same Board object, which is why the earlier game reference is
        // checked, and the counter returns to 0.
        puzzle.reloadButton.performClick();
        assertFalse(game.isSolved());
        assertEquals("Number of movements: 0", puzzle.movesText.getText().toString());

        // Tapping the moves label reopens the instructions, recognised by the text of the dialog's
        // positive button.
        puzzle.movesText.performClick();
        AlertDialog instructions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Let's play!", instructions.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Sends a down and one move 40 pixels right and down, with no up event; the tests expect each
     * such pair to add one path.
     */
    private static void stroke(DrawingActivity drawing, float x, float y) {
        drawing.canvasView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        drawing.canvasView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 40, y + 40, 0));
    }

    /**
     * Each colour card is tagged with its colour's string resource, which is also the text its
     * toast shows.
     */
    private static View card(DrawingActivity drawing, String tag) {
        return drawing.colourCardHolder.findViewWithTag(tag);
    }

    @Test
    public void strokeTakesTheChosenColourAndWidthAndUndoRedoRestoreIt() {
        DrawingActivity drawing = open(R.id.drawing_button, DrawingActivity.class);
        // Progress 3 is expected to give a stroke width of 16; colour and width are recorded per
        // path, in lists kept parallel to paths.
        drawing.widthSeekBar.setProgress(3);
        card(drawing, drawing.getString(R.string.Red)).performClick();
        assertEquals(drawing.getString(R.string.Red), ShadowToast.getTextOfLatestToast());
        stroke(drawing, 10, 10);
        assertEquals(1, drawing.canvasView.paths.size());
        assertEquals(0xFFF44336, (int) drawing.canvasView.colors.get(0));
        assertEquals(16, (int) drawing.canvasView.widths.get(0));
        // soundPool is a static on MainActivity, so these checks see any sound played since the
        // last reset; the Red card plays click but not page_turn.
        assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.click));
        assertFalse(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.page_turn));

        // Choosing White sets width 64 and is the first action in this test to play page_turn.
        card(drawing, drawing.getString(R.string.White)).performClick();
        assertEquals(64, drawing.canvasView.currentWidth);
        assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.page_turn));

        // The menu swaps the colour cards for the edit buttons; undo and redo are only clicked
        // after this.
        drawing.menuButton.performClick();
        assertEquals(View.VISIBLE, drawing.undoButton.getVisibility());
        assertEquals(View.GONE, drawing.colourCardHolder.getVisibility());
        // Undo moves the only path to redoPaths, a second undo finds none and toasts, and redo
        // moves it back, leaving redoPaths empty again.
        drawing.undoButton.performClick();
        assertTrue(drawing.canvasView.paths.isEmpty());
        drawing.undoButton.performClick();
        assertEquals("No undo available!", ShadowToast.getTextOfLatestToast());
        drawing.redoButton.performClick();
        assertEquals(1, drawing.canvasView.paths.size());
        assertTrue(drawing.canvasView.redoPaths.isEmpty());
        drawing.redoButton.performClick();
        assertEquals("No redo available!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eraseAllEmptiesTheBoardAndShareGoesToTheChooser() {
        DrawingActivity drawing = open(R.id.drawing_button, DrawingActivity.class);
        stroke(drawing, 10, 10);
        // Stroke, undo, stroke touches both paths and the redo history, and erase-all must then
        // empty all four lists.
        drawing.undoButton.performClick();
        stroke(drawing, 20, 20);
        drawing.deleteButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(drawing.canvasView.paths.isEmpty());
        assertTrue(drawing.canvasView.redoPaths.isEmpty());
        assertTrue(drawing.canvasView.colors.isEmpty());
        assertTrue(drawing.canvasView.widths.isEmpty());

        drawing.share.performClick();
        // Share is expected to start a chooser whose wrapped intent is ACTION_SEND, not a send
        // intent directly.
        Intent chooser = shadowOf(drawing).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveAsksForStorageAndWritesAJpegOnceGranted() throws Exception {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Denying before the screen opens makes the first save request the permission instead of
        // writing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        DrawingActivity drawing = open(R.id.drawing_button, DrawingActivity.class);
        stroke(drawing, 10, 10);
        drawing.saveButton.performClick();
        // Request code 1000 is the one fed back into onRequestPermissionsResult below.
        assertEquals(1000, shadowOf(drawing).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {storage}, shadowOf(drawing).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the request but does not answer it, so the test delivers each result
        // by calling the callback itself.
        drawing.onRequestPermissionsResult(1000, new String[] {storage}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());

        // The shadow grant comes first so the next save finds the permission held; the granted
        // callback only toasts and writes nothing, which is why save is clicked again and one file
        // exists afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        drawing.onRequestPermissionsResult(1000, new String[] {storage}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted first time, kindly click again to Save.", ShadowToast.getTextOfLatestToast());
        drawing.saveButton.performClick();
        assertEquals("Image shaved in Pictures.", ShadowToast.getTextOfLatestToast());
        // Saves land in a Sound Ark folder under the public Pictures directory.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sound Ark").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        byte[] bytes = Files.readAllBytes(saved[0].toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file holds real JPEG data, not only
        // a .jpg name.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);

        // A file in the folder's place: nothing can be written, and the user is told so.
        File folder = saved[0].getParentFile();
        Files.delete(saved[0].toPath());
        Files.delete(folder.toPath());
        // createNewFile returns true only if the name was free, confirming the folder is gone
        // before the plain file takes its path.
        assertTrue(folder.createNewFile());
        drawing.saveButton.performClick();
        assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkLoadsTheAddressAndBackWalksTheHistoryFirst() {
        LinkActivity link = open(R.id.link_button, LinkActivity.class);
        ShadowWebView web = shadowOf(link.webView);
        assertEquals("http://play.google.com/store/apps/details?id=evvotix.com.sound_ark", web.getLastLoadedUrl());
        // Robolectric loads nothing, so the test calls onPageFinished itself; that must hide the
        // progress bar and show the web view.
        assertEquals(View.VISIBLE, link.progressBar.getVisibility());
        web.getWebViewClient().onPageFinished(link.webView, web.getLastLoadedUrl());
        assertEquals(View.GONE, link.progressBar.getVisibility());
        assertEquals(View.VISIBLE, link.webView.getVisibility());

        // The page, then a link followed from it.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory("http://example.org/next");
        // With two history entries, back must go back inside the web view once and leave the
        // screen open.
        link.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(web.getLastLoadedUrl(), link.webView.getOriginalUrl());
        assertFalse(link.isFinishing());
        // With no earlier page left, the first press only toasts the close hint and the next press
        // finishes the screen.
        link.onBackPressed();
        assertEquals(link.getString(R.string.close_form_app), ShadowToast.getTextOfLatestToast());
        assertFalse(link.isFinishing());
        link.onBackPressed();
        assertTrue(link.isFinishing());
    }

    @Test
    public void linkExitDialogClosesTheScreenOnYesOnly() {
        LinkActivity link = open(R.id.link_button, LinkActivity.class);
        link.findViewById(R.id.web_view_exit_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog without closing the screen; only the positive
        // one finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(link.isFinishing());
        link.findViewById(R.id.web_view_exit_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(link.isFinishing());
    }

    @Test
    public void lessonListShowsItsTitle() {
        LessonListActivity lessons = open(R.id.lessons_button, LessonListActivity.class);
        // The content root's first child is the list, whose first child is expected to be the
        // title view.
        ViewGroup list = (ViewGroup) ((ViewGroup) lessons.findViewById(android.R.id.content)).getChildAt(0);
        TextView title = (TextView) list.getChildAt(0);
        assertEquals(lessons.getString(R.string.lessons), title.getText().toString());
        assertTrue(title.isShown());
    }

    @Test
    public void aDownloadInThePageOpensItsAddress() {
        LinkActivity link = open(R.id.link_button, LinkActivity.class);
        // A download reported by the page must be handed on as an ACTION_VIEW intent for the same
        // address.
        shadowOf(link.webView).getDownloadListener().onDownloadStart("http://example.org/a.pdf", "agent", "", "application/pdf", 10);
        Intent view = shadowOf(link).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/a.pdf", view.getDataString());
    }
}
