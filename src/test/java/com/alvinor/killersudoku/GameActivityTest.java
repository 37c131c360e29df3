/*
 * Drives GameActivity through Robolectric as a sequence of player moves followed by checks on text
 * and colours. Most tests store a hand-built puzzle with storeFixture, whose solution comes from
 * digit, then open the screen with the same difficulty and level so that the stored puzzle is
 * used. Tests that open a level with nothing stored, or that stop StandIn and expect failure,
 * depend on StandIn.start() having run before each test. The static helpers reach cells, notes and
 * digit buttons by resource name, tap cells with raw touch events and switch between pen and
 * notes.
 */
package com.alvinor.killersudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvinor.killersudoku.db.SudokuDbHelper;
import com.alvinor.killersudoku.model.GameProgress;
import com.alvinor.killersudoku.model.SudokuData;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;
import com.alvinor.killersudoku.view.ConstraintView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * NATIVE graphics makes Canvas draw real pixels, which the cage-drawing test reads back; the fixed
 * screen size fixes the layout that the border check measures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Tests that stop StandIn call StandIn.restart() in a finally block, so a failed assertion
        // there does not leave the next test without it.
        StandIn.start();
    }

    /** The digit (0 to 8) of the fixture's solution: a plain valid grid. */
    private static int digit(int row, int col) {
        // Each row is the previous one shifted by three, plus one more at each box boundary: row 0
        // runs 0 to 8, row 1 starts at 3, and row 3 starts at (9 + 1) % 9 = 1; cell (4,4) gives
        // (12 + 1 + 4) % 9 = 8, shown as 9.
        return (row * 3 + row / 3 + col) % 9;
    }

    /** The fixture puzzle: in each row, cages of two cells side by side, and the last cell alone. */
    private void storeFixture(String difficulty, int level) {
        List<List<Integer>> grid = new ArrayList<>();
        List<Map<String, Object>> cages = new ArrayList<>();
        for (int row = 0; row < 9; row++) {
            List<Integer> values = new ArrayList<>();
            for (int col = 0; col < 9; col++) {
                values.add(digit(row, col));
            }
            grid.add(values);
            // Columns 0, 2, 4, 6 and 8 start the cages, and Math.min cuts the last one down to the
            // single cell at column 8, which gives five cages per row and 45 in all.
            for (int col = 0; col < 9; col += 2) {
                List<Map<String, Integer>> range = new ArrayList<>();
                int total = 0;
                for (int x = col; x < Math.min(col + 2, 9); x++) {
                    // The keys match the fields of Position, Constraint and SudokuBoard, because
                    // the stored JSON is read back into those types by field name, as the win test
                    // does with Gson.
                    Map<String, Integer> position = new LinkedHashMap<>();
                    position.put("x", x);
                    position.put("y", row);
                    range.add(position);
                    // Totals use the shown digits, one more than the stored 0-to-8 values, so row
                    // 0's first cage totals 1 + 2 = 3.
                    total += digit(row, x) + 1;
                }
                Map<String, Object> cage = new LinkedHashMap<>();
                cage.put("range", range);
                cage.put("total", total);
                cages.add(cage);
            }
        }
        Map<String, Object> board = new LinkedHashMap<>();
        board.put("value", grid);
        board.put("solution", grid);
        board.put("killerConstraint", cages);
        SudokuData data = new SudokuData();
        data.setDifficulty(difficulty);
        data.setSudokuLevel(level);
        data.setSudokuData(new Gson().toJson(board));
        // Stored under the given difficulty and level, which the tests then pass to open so that
        // the screen finds the puzzle in the database.
        new SudokuDbHelper(context).insertSudokuData(data);
    }

    private static ActivityController<GameActivity> open(String difficulty, int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("difficulty", difficulty).putExtra("level", level);
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    private static GameActivity openFixture(GameActivityTest test) {
        test.storeFixture("EASY", 1);
        return open("EASY", 1).get();
    }

    /**
     * Ids are textView_ followed by the one-based row and column, so row 4, column 6 looks up
     * textView_57; notes add an underscore and the digit, as in textView_57_2.
     */
    private static TextView cell(GameActivity activity, int row, int col) {
        return activity.findViewById(activity.getResources().getIdentifier(
                "textView_" + (row + 1) + (col + 1), "id", activity.getPackageName()));
    }

    private static TextView note(GameActivity activity, int row, int col, int digit) {
        return activity.findViewById(activity.getResources().getIdentifier(
                "textView_" + (row + 1) + (col + 1) + "_" + digit, "id", activity.getPackageName()));
    }

    /**
     * Digit buttons are named toggleButton_ plus the digit as shown, from 1 to 9.
     */
    private static Button digitButton(GameActivity activity, int digit) {
        return activity.findViewById(activity.getResources().getIdentifier(
                "toggleButton_" + digit, "id", activity.getPackageName()));
    }

    private static void select(GameActivity activity, int row, int col) {
        // A down and an up at the view's corner, with the same timestamp, make one tap on the cell
        // and leave no time for a long press.
        long now = SystemClock.uptimeMillis();
        cell(activity, row, col).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        cell(activity, row, col).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Checked means pen, which writes main numbers; unchecked writes notes, as the play test
     * shows.
     */
    private static void pen(GameActivity activity, boolean pen) {
        ((MaterialSwitch) activity.findViewById(R.id.note_switch)).setChecked(pen);
    }

    private static void enter(GameActivity activity, int row, int col, int digit) {
        select(activity, row, col);
        digitButton(activity, digit).performClick();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int red(Context context) {
        return context.getResources().getColor(R.color.red);
    }

    /** Presses a button of the latest dialog; its click reaches the listener through the main looper. */
    private static void answer(int which) {
        latestDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void openDownloadsThePuzzleStoresItAndShowsItsCages() throws Exception {
        // Nothing is stored for HARD level 7, so the puzzle has to arrive through the download;
        // waitFor polls until the cages are present.
        GameActivity activity = open("HARD", 7).get();
        ConstraintView constraintView = activity.findViewById(R.id.view_constraint);
        StandIn.waitFor(() -> constraintView.getKillerConstraints() != null);

        SudokuData stored = new SudokuDbHelper(context).readSudokuData(7, "HARD");
        assertNotNull(stored);
        int cells = 0;
        for (com.alvinor.killersudoku.model.Constraint cage : constraintView.getKillerConstraints()) {
            cells += cage.getRange().size();
        }
        // Cage sizes adding up to 81 means the cages account for as many cells as the board has.
        assertEquals(81, cells);
        assertEquals("", text(cell(activity, 4, 4)));
    }

    @Test
    public void openFailureShowsADialogThatClosesTheScreen() throws Exception {
        // Stopped before the screen opens, so its download fails; restart runs in finally so that
        // later tests still work even if waitFor times out.
        StandIn.stop();
        GameActivity activity;
        try {
            activity = open("NORMAL", 3).get();
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            StandIn.restart();
        }
        assertEquals(activity.getString(R.string.network_error_message_download),
                shadowOf(latestDialog()).getMessage().toString());
        // Dismissing the dialog alone, with no button pressed, has to close the screen; the
        // dismiss listener arrives as a message, so the looper is idled before the check.
        latestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openUsesTheStoredPuzzleWithoutTheServer() throws Exception {
        storeFixture("EXTREME", 2);
        // Stopping StandIn after storing shows that the screen reads the database, because a
        // download attempt would raise the error dialog checked below.
        StandIn.stop();
        try {
            GameActivity activity = open("EXTREME", 2).get();
            ConstraintView constraintView = activity.findViewById(R.id.view_constraint);
            // Read at once, without waitFor, because a stored puzzle is in place by the time
            // setup() returns; 45 is nine rows of five cages.
            assertEquals(45, constraintView.getKillerConstraints().size());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            StandIn.restart();
        }
    }

    @Test
    public void boardDrawsCagesAndMarksConflictsInRed() {
        GameActivity activity = openFixture(this);
        ConstraintView constraintView = activity.findViewById(R.id.view_constraint);
        // The view is drawn into a bitmap, which is scanned column by column for any pixel exactly
        // in grey3, and the loops stop at the first match.
        Bitmap bitmap = Bitmap.createBitmap(constraintView.getWidth(), constraintView.getHeight(), Bitmap.Config.ARGB_8888);
        constraintView.draw(new Canvas(bitmap));
        int lineColor = activity.getResources().getColor(R.color.grey3);
        boolean drawn = false;
        for (int x = 0; x < bitmap.getWidth() && !drawn; x++) {
            for (int y = 0; y < bitmap.getHeight() && !drawn; y++) {
                drawn = bitmap.getPixel(x, y) == lineColor;
            }
        }
        assertTrue(drawn);
        // the border behind the board reaches below the last cell: the box gaps count across too
        View borderView = activity.findViewById(R.id.view_border);
        TextView lastCell = cell(activity, 8, 8);
        int[] border = new int[2];
        int[] last = new int[2];
        borderView.getLocationOnScreen(border);
        lastCell.getLocationOnScreen(last);
        assertTrue(border[1] + borderView.getHeight() > last[1] + lastCell.getHeight());

        pen(activity, true);
        // Two 5s in row 0 turn both cells red; a 6 at (1,0) shares column 0 and a box with one of
        // them but repeats nothing, so it stays out of red.
        enter(activity, 0, 0, 5);
        enter(activity, 0, 4, 5);
        assertEquals(red(activity), cell(activity, 0, 0).getCurrentTextColor());
        assertEquals(red(activity), cell(activity, 0, 4).getCurrentTextColor());
        enter(activity, 1, 0, 6);
        assertTrue(red(activity) != cell(activity, 1, 0).getCurrentTextColor());

        // the cage of (0,2) and (0,3) totals 7: 1 and 4 repeat nothing but sum to 5
        enter(activity, 0, 2, 1);
        enter(activity, 0, 3, 4);
        assertEquals(red(activity), cell(activity, 0, 2).getCurrentTextColor());

        // With (0,7) selected, 5 already stands in its row, so its button turns red; 7 appears in
        // neither row 0, column 7 nor the top-right box.
        select(activity, 0, 7);
        assertEquals(red(activity), digitButton(activity, 5).getCurrentTextColor());
        assertTrue(red(activity) != digitButton(activity, 7).getCurrentTextColor());
    }

    @Test
    public void selectionPeersAndWatchedDigitAreHighlighted() {
        GameActivity activity = openFixture(this);
        pen(activity, true);
        // The 3 at (8,8) becomes the watched digit once button 3 is long-pressed; (4,4) is the
        // selection, (4,0) shares its row, and (0,0) is tied to none of them.
        enter(activity, 8, 8, 3);
        select(activity, 4, 4);
        digitButton(activity, 3).performLongClick();

        assertEquals(0xFFB3D4FC, shownColor(cell(activity, 4, 4)));
        assertEquals(0xFFE3E8F4, shownColor(cell(activity, 4, 0)));
        assertEquals(0xFFFFD8A8, shownColor(cell(activity, 8, 8)));
        assertEquals(0xFFFFFFFF, shownColor(cell(activity, 0, 0)));
    }

    private static int shownColor(TextView view) {
        // Layer 1 is the one the transition fades toward, so the colour read does not depend on
        // how far the fade has run.
        TransitionDrawable background = (TransitionDrawable) view.getBackground();
        return ((BitmapDrawable) background.getDrawable(1)).getBitmap().getPixel(0, 0);
    }

    @Test
    public void playPenPencilNotesClearAndGroupedUndo() {
        GameActivity activity = openFixture(this);
        // In notes mode each digit adds a note, so (5,0) ends with notes 4 and 7, and (0,1) ends
        // with 4 and then 7.
        pen(activity, false);
        enter(activity, 0, 1, 4);
        enter(activity, 5, 0, 4);
        enter(activity, 5, 0, 7);
        assertEquals("4", text(note(activity, 0, 1, 4)));
        assertEquals("7", text(note(activity, 5, 0, 7)));
        enter(activity, 0, 1, 7);
        assertEquals("7", text(note(activity, 0, 1, 7)));

        pen(activity, true);
        // A pen 4 at (0,0) removes note 4 from (0,1), which shares its row and box, and from
        // (5,0), which shares its column, while every other note stays.
        enter(activity, 0, 0, 4);
        assertEquals("4", text(cell(activity, 0, 0)));
        assertEquals("", text(note(activity, 0, 1, 4)));
        assertEquals("7", text(note(activity, 0, 1, 7)));
        assertEquals("", text(note(activity, 5, 0, 4)));

        // One undo brings back the number and both removed notes together.
        activity.findViewById(R.id.undo_button).performClick();
        assertEquals("", text(cell(activity, 0, 0)));
        assertEquals("4", text(note(activity, 0, 1, 4)));
        assertEquals("4", text(note(activity, 5, 0, 4)));

        enter(activity, 3, 3, 9);
        // Clear empties the selected cell, (3,3), and can itself be undone.
        activity.findViewById(R.id.clear_button).performClick();
        assertEquals("", text(cell(activity, 3, 3)));
        activity.findViewById(R.id.undo_button).performClick();
        assertEquals("9", text(cell(activity, 3, 3)));
    }

    @Test
    public void autoNoteKeepsWhatRowsColumnsBoxesAndCageSumsAllow() {
        GameActivity activity = openFixture(this);
        pen(activity, true);
        // The right digit at (2,0) is 7 (digit 6 plus one), so the 5 entered there is wrong.
        enter(activity, 1, 3, 1);
        enter(activity, 2, 0, 5);
        activity.findViewById(R.id.autoNoteButton).performClick();

        // cage (0,0)-(0,1) totals 3, so only 1 and 2 fit
        assertEquals("1", text(note(activity, 0, 0, 1)));
        assertEquals("2", text(note(activity, 0, 0, 2)));
        assertEquals("", text(note(activity, 0, 0, 3)));
        // (0,3) shares its box with the 1 at (1,3); its cage (0,2)-(0,3) totals 7
        assertEquals("", text(note(activity, 0, 3, 1)));
        assertEquals("4", text(note(activity, 0, 3, 4)));
        // a cage of one cell can only hold its total
        assertEquals("9", text(cell(activity, 0, 8)));
        // a wrong 5 beside it leaves 10 of cage (2,0)-(2,1)'s 15, which no cell can hold
        assertEquals("", text(cell(activity, 2, 1)));
        assertEquals("8", text(note(activity, 2, 1, 8)));

        // A single undo takes back every note and the 9 that auto-note wrote, but not the pen
        // entries made before it.
        activity.findViewById(R.id.undo_button).performClick();
        assertEquals("", text(note(activity, 0, 0, 1)));
        assertEquals("", text(cell(activity, 0, 8)));
        assertEquals("1", text(cell(activity, 1, 3)));
    }

    @Test
    public void resetStartsNewOrClearsAllAsOneUndo() {
        GameActivity activity = openFixture(this);
        pen(activity, true);
        enter(activity, 2, 2, 8);
        enter(activity, 6, 6, 2);

        activity.findViewById(R.id.reset_button).performClick();
        // Negative clears the board as one undoable step, and that step restores both entries.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", text(cell(activity, 2, 2)));
        assertEquals("", text(cell(activity, 6, 6)));
        activity.findViewById(R.id.undo_button).performClick();
        assertEquals("8", text(cell(activity, 2, 2)));
        assertEquals("2", text(cell(activity, 6, 6)));

        activity.findViewById(R.id.reset_button).performClick();
        // Positive starts afresh, so undo finds nothing to bring back.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", text(cell(activity, 2, 2)));
        activity.findViewById(R.id.undo_button).performClick();
        assertEquals("", text(cell(activity, 2, 2)));
    }

    @Test
    public void hintAsksThenShowsTheAnswerAfterTheRewardedAd() {
        GameActivity activity = openFixture(this);
        // With no cell selected, the hint only shows a toast and opens no dialog.
        activity.findViewById(R.id.hint_button).performClick();
        assertEquals(activity.getString(R.string.hint_reminder), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        select(activity, 3, 5);
        activity.findViewById(R.id.hint_button).performClick();
        assertEquals(activity.getString(R.string.need_help_message), shadowOf(latestDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        // digit(3, 5) is (9 + 1 + 5) % 9 = 6, so the hint writes 7.
        assertEquals(String.valueOf(digit(3, 5) + 1), text(cell(activity, 3, 5)));

        // Forgets the earlier dialog, so latestDialog below can only be the one the long press
        // opened.
        ShadowDialog.reset();
        select(activity, 7, 1);
        // A long press on the selected cell asks for the same hint as the button does.
        cell(activity, 7, 1).performLongClick();
        assertTrue(latestDialog().isShowing());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(String.valueOf(digit(7, 1) + 1), text(cell(activity, 7, 1)));
    }

    @Test
    public void timerRunsWhilePlayingAndPauseSavesProgressThatReopeningRestores() {
        storeFixture("NORMAL", 4);
        ActivityController<GameActivity> controller = open("NORMAL", 4);
        GameActivity activity = controller.get();
        pen(activity, true);
        enter(activity, 4, 6, 2);
        // idleFor moves the looper's clock forward three seconds, which runs the timer's delayed
        // work without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", text(activity.findViewById(R.id.timer_textview)));

        // Pausing saves the progress, time used included, under the same level and difficulty.
        controller.pause();
        GameProgress saved = new SudokuDbHelper(context).readSudokuSaveData(4, "NORMAL");
        assertEquals(Integer.valueOf(3), saved.getmTimeUsed());
        controller.stop().destroy();

        GameActivity reopened = open("NORMAL", 4).get();
        assertEquals("2", text(cell(reopened, 4, 6)));
        // The timer resumes from the saved 3 seconds, so one more second shows 00:04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:04", text(reopened.findViewById(R.id.timer_textview)));
    }

    @Test
    public void winUpdatesTheUserSendsTheRecordAndOffersRestartOrPlayOther() throws Exception {
        MainMenuActivity menu = MainMenuActivityTest.startMainMenu();
        String userId = ApplicationUtil.getUser(menu).getUserId();
        // The stored solution holds digits 0 to 8, so one is added to each before it is typed.
        List<List<Integer>> solution = new Gson().fromJson(new SudokuDbHelper(context).readSudokuData(1, "EASY").getSudokuData(),
                com.alvinor.killersudoku.model.SudokuBoard.class).getSolution();

        GameActivity activity = open("EASY", 1).get();
        pen(activity, true);
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                // row + col < 16 skips only (8,8), since 8 + 8 = 16, which leaves the board one
                // cell short and shows no win dialog yet.
                if (row + col < 16) {
                    enter(activity, row, col, solution.get(row).get(col) + 1);
                }
            }
        }
        assertNull(ShadowDialog.getLatestDialog());
        enter(activity, 8, 8, solution.get(8).get(8) + 1);

        assertEquals(activity.getString(R.string.you_win), shadowOf(latestDialog()).getTitle().toString());
        User user = ApplicationUtil.getUser(activity);
        // Winning level 1 raises the easy level to 2 and puts a level-1 entry first in the easy
        // record.
        assertEquals(Integer.valueOf(2), user.getEasyLevel());
        assertEquals(Integer.valueOf(1), user.getEasyRecord().get(0).getSudokuLevel());
        // Waits until no submission is left pending.
        StandIn.waitFor(() -> ApplicationUtil.getPendingSubmission(activity).isEmpty());
        // A user holding only the id replaces the saved one, and starting the menu afterwards has
        // to bring easy level 2 back.
        User stored = new User();
        stored.setUserId(userId);
        ApplicationUtil.saveUser(activity, stored);
        assertEquals(Integer.valueOf(2), ApplicationUtil.getUser(MainMenuActivityTest.startMainMenu()).getEasyLevel());

        // Positive restarts the same puzzle with an empty board; negative, after a second win,
        // closes the screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", text(cell(activity, 8, 8)));
        // Reset so that the second win's dialog is the one answered.
        ShadowDialog.reset();
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                enter(activity, row, col, solution.get(row).get(col) + 1);
            }
        }
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFullBoardWinsOnlyWhenEveryCageSumsRight() {
        GameActivity activity = openFixture(this);
        // A user at easy level 1 with an empty record is saved before play, which gives the win at
        // the end a user to update.
        User user = new User();
        user.setEasyLevel(1);
        user.setEasyRecord(new ArrayList<>());
        ApplicationUtil.saveUser(activity, user);
        pen(activity, true);
        // 9 - digit keeps every row, column and box free of repeats, but no cage sums right
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                enter(activity, row, col, 9 - digit(row, col));
            }
        }
        assertNull(ShadowDialog.getLatestDialog());
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                // Cells whose digit is 4 already hold 9 - 4 = 5, the right value, so they are
                // skipped; every other cell is corrected, and the last one entered, (8,8) with
                // digit 7, completes the solution.
                if (digit(row, col) != 4) {
                    enter(activity, row, col, digit(row, col) + 1);
                }
            }
        }
        assertEquals(activity.getString(R.string.you_win), shadowOf(latestDialog()).getTitle().toString());
    }
}
