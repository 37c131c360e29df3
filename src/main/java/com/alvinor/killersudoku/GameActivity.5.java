package com.alvinor.killersudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.alvinor.killersudoku.db.SudokuDbHelper;
import com.alvinor.killersudoku.model.Constraint;
import com.alvinor.killersudoku.model.GameProgress;
import com.alvinor.killersudoku.model.Position;
import com.alvinor.killersudoku.model.SudokuBoard;
import com.alvinor.killersudoku.model.SudokuBoardPlay;
import com.alvinor.killersudoku.model.SudokuCellPlay;
import com.alvinor.killersudoku.model.SudokuData;
import com.alvinor.killersudoku.view.ConstraintView;
import com.alvinor.killersudoku.view.SudokuTextViewGroup;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Game screen for a killer sudoku puzzle. It draws the board from gameProgress, marks conflicts in
 * red, highlights the selected cell and its peers, and shows a win dialog once the game is
 * finished. Positions use x as the column (j) and y as the row (i).
 */
public class GameActivity extends AppCompatActivity {
    private ConstraintView constraintView;
    private MaterialSwitch pencilSwitch;
    private GameProgress gameProgress;
    AlertDialog finishedDialogBuilder;
    private List<Button> numberButtons;
    private List<List<SudokuTextViewGroup>> sudokuRows;
    /**
     * Compared with "AppTheme" on every redraw, so it must be non-null before displayGame runs.
     * Any other value selects the dark_ drawables and the light text colours.
     */
    private String theme;
    /**
     * The selected cell, or null when nothing is selected. It drives the peer highlighting and the
     * number-button states.
     */
    private Position watchedPosition;
    /**
     * Value highlighted across the board, matched against cell values and pencil notes. Null turns
     * value highlighting off.
     */
    private String watchedValue;
    InterstitialAd interstitial;

    /**
     * Rebuilds the play board for sudokuData from scratch. The timer, the digit mapping, the move
     * list and every cell are reset, and no cell is left fixed.
     */
    private void createRandomGameFromData(SudokuData sudokuData) {
        gameProgress.mTimeUsed = 0;
        List<String> numbers = new ArrayList<>();
        numbers.add("1");
        numbers.add("2");
        numbers.add("3");
        numbers.add("4");
        numbers.add("5");
        numbers.add("6");
        numbers.add("7");
        numbers.add("8");
        numbers.add("9");
        gameProgress.mapping = new HashMap<>();
        // Always taking the head of the shrinking list gives key i the digit string i+1, so 0 ->
        // "1" and 8 -> "9". A board value with no key here leaves that cell's solution null.
        for (int i = 0; i < 9; i++) {
            String m = numbers.get(0);
            numbers.remove(m);
            gameProgress.mapping.put(i, m);
        }
        Gson gson = new Gson();
        // The killer constraint list parsed here must be non-null. Its size is logged below, and
        // displayGame iterates it on every redraw.
        gameProgress.sudokuBoard = gson.fromJson(sudokuData.getSudokuData(), SudokuBoard.class);
        gameProgress.sudokuBoardTransforms = new SudokuBoardPlay();
        gameProgress.steps = new LinkedList<>();
        Log.i("com.alvinor.killersudoku", "killer constraint count" + gameProgress.sudokuBoard.getKillerConstraint().size());
        for (int i = 0; i < 9; i++) {
            List<Integer> row = gameProgress.sudokuBoard.getValue().get(i);
            for (int j = 0; j < 9; j++) {
                Integer value = row.get(j);
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).setValue("");
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).setSolution(gameProgress.mapping.get(value));
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).getNotes().clear();
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).setPencil(false);
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).setFixed(false);
            }
        }
    }

    /**
     * Redraws the whole screen from gameProgress: cage overlay, 81 cell backgrounds and texts,
     * number buttons, the win dialog and the pencil switch label.
     */
    private void displayGame() {
        int dark_grey3 = getResources().getColor(R.color.grey3);
        int dark_lightgrey2 = getResources().getColor(R.color.lightgrey2);
        int dark_red = getResources().getColor(R.color.red);

        // Without constraintView nothing at all is drawn. That includes the buttons, the win
        // dialog and the switch label.
        if (constraintView == null) {
            return;
        }
        // Passed on every redraw, so the overlay follows a board replaced by a restart.
        constraintView.setKillerConstraints(gameProgress.getSudokuBoard().getKillerConstraint());
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                SudokuCellPlay cellSplay = gameProgress.sudokuBoardTransforms.getValue().get(i).get(j);
                if (theme.equals("AppTheme")) {
                    // Background priority per cell: the selected cell first, then cells holding
                    // the watched value, then cells with it in their notes, then row/column/box
                    // peers of the selection, and finally the plain background. Reordering these
                    // branches changes which highlight wins.
                    if (watchedPosition != null && watchedPosition.getY() == i && watchedPosition.getX() == j) {
                        if (watchedValue != null &&  watchedValue.equals(cellSplay.getValue()) && ! cellSplay.isPencil()) {
                            setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.cellbackground_right_selected_watch);
                        } else if (watchedValue != null && cellSplay.getNotes().contains(watchedValue) && cellSplay.isPencil()) {
                            setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.cellbackground_right_selected_watch_notes);
                        } else {
                            setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.cellbackground_right_selected);
                        }
                    }else if (watchedValue != null && watchedValue.equals(cellSplay.getValue()) && ! cellSplay.isPencil()) {
                        setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.cellbackground_watched);
                    } else if (watchedValue != null && cellSplay.getNotes().contains(watchedValue) && cellSplay.isPencil()) {
                        setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.cellbackground_watched_notes);
                    } else if (watchedPosition != null && (watchedPosition.getY() == i || watchedPosition.getX() == j || (watchedPosition.getX()/3 == j/3 && watchedPosition.getY()/3 == i/3))) {
                        setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.cellbackground_selected);
                    } else {
                        setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.cellbackground);
                    }
                } else {
                    if (watchedPosition != null && watchedPosition.getY() == i && watchedPosition.getX() == j) {
                        if (watchedValue != null &&  watchedValue.equals(cellSplay.getValue()) && ! cellSplay.isPencil()) {
                            setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.dark_cellbackground_right_selected_watch);
                        } else if (watchedValue != null && cellSplay.getNotes().contains(watchedValue) && cellSplay.isPencil()) {
                            setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.dark_cellbackground_right_selected_watch_notes);
                        } else {
                            setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.dark_cellbackground_right_selected);
                        }
                    }else if (watchedValue != null && watchedValue.equals(cellSplay.getValue()) && ! cellSplay.isPencil()) {
                        setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.dark_cellbackground_watched);
                    } else if (watchedValue != null && cellSplay.getNotes().contains(watchedValue) && cellSplay.isPencil()) {
                        setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.dark_cellbackground_watched_notes);
                    } else if (watchedPosition != null && (watchedPosition.getY() == i || watchedPosition.getX() == j || (watchedPosition.getX()/3 == j/3 && watchedPosition.getY()/3 == i/3))) {
                        setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.dark_cellbackground_selected);
                    } else {
                        setBackgroundColorNice(sudokuRows.get(i).get(j).getMainNumberView(), R.drawable.dark_cellbackground);
                    }
                }
                if (cellSplay.isFixed()) {
                    sudokuRows.get(i).get(j).getMainNumberView().setTypeface(null, Typeface.BOLD);
                    // Text is only set when it differs, so a redraw does not touch unchanged
                    // views. A CharSequence that is not a String never equals the value, and then
                    // the same text is simply set again.
                    if (!cellSplay.getValue().equals(sudokuRows.get(i).get(j).getMainNumberView().getText())) {
                        sudokuRows.get(i).get(j).getMainNumberView().setText(cellSplay.getValue());
                    }
                    for (TextView notViews: sudokuRows.get(i).get(j).getNotesNumberView()) {
                        if (! "".equals(notViews.getText())) {
                            notViews.setText("");
                        }
                    }
                    sudokuRows.get(i).get(j).getMainNumberView().setTextColor(dark_grey3);
                } else {
                    sudokuRows.get(i).get(j).getMainNumberView().setTypeface(null, Typeface.NORMAL);
                    if (cellSplay.isPencil()) {
                        if (!"".equals(sudokuRows.get(i).get(j).getMainNumberView().getText())) {
                            sudokuRows.get(i).get(j).getMainNumberView().setText("");
                        }
                        List<String> numbers = new ArrayList<>();
                        numbers.add("1");
                        numbers.add("2");
                        numbers.add("3");
                        numbers.add("4");
                        numbers.add("5");
                        numbers.add("6");
                        numbers.add("7");
                        numbers.add("8");
                        numbers.add("9");
                        // What remains are the digits not noted; their views are cleared. Notes
                        // ["2","5"] clear the views at indices 0, 2, 3, 5, 6, 7 and 8.
                        numbers.removeAll(cellSplay.getNotes());
                        for (String number: numbers) {
                            Integer inx = Integer.parseInt(number) - 1;
                            if (! "".equals(sudokuRows.get(i).get(j).getNotesNumberView().get(inx).getText())) {
                                sudokuRows.get(i).get(j).getNotesNumberView().get(inx).setText("");
                            }
                        }
                        for (String note : cellSplay.getNotes()) {
                            // A note that does not parse as a number, or whose index falls outside
                            // the notes views, throws and is skipped; the other notes are still
                            // drawn.
                            try {
                                Integer noteInx = Integer.parseInt(note) - 1;
                                if (!note.equals(sudokuRows.get(i).get(j).getNotesNumberView().get(noteInx).getText())) {
                                    sudokuRows.get(i).get(j).getNotesNumberView().get(noteInx).setText(note);
                                }
                                boolean hasConflict = false;
                                //Check row, column and 3x3 box
                                for (int u = 0; u < 9; u ++) {
                                    for (int v = 0; v < 9; v ++) {
                                        // Peers are the same row, the same column or the same 3x3
                                        // box. For i=4, j=5 that is row 4, column 5, and rows 3..5
                                        // x columns 3..5; the cell itself is skipped.
                                        if (u == i || v == j || (v/3 == j/3 && u/3 == i/3)) {
                                            if (u == i && v == j) {
                                                continue;
                                            }
                                            SudokuCellPlay tmpC = gameProgress.sudokuBoardTransforms.getValue().get(u).get(v);
                                            if (tmpC.getValue().equals(note)) {
                                                hasConflict = true;
                                            }
                                        }
                                    }
                                }
                                //Check killerconstraint
                                for (Constraint c: gameProgress.sudokuBoard.getKillerConstraint()) {
                                    for (Position ep:c.getRange()) {
                                        if (ep.getX() == j && ep.getY() == i) {
                                            for (Position ep2: c.getRange()) {
                                                // Identity comparison: only the very Position object
                                                // of this cell is excluded. A second Position with
                                                // the same coordinates in the range would be
                                                // compared like any other cage cell.
                                                if (ep != ep2) {
                                                    SudokuCellPlay sudokuCellPlay = gameProgress.sudokuBoardTransforms.getValue().get(ep2.getY()).get(ep2.getX());
                                                    if (sudokuCellPlay.getValue().equals(note)) {
                                                        hasConflict = true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The light theme uses grey3 and the dark theme uses lightgrey2,
                                // despite the dark_ variable names.
                                if (hasConflict) {
                                    sudokuRows.get(i).get(j).getNotesNumberView().get(noteInx).setTextColor(dark_red);
                                } else {
                                    if (theme.equals("AppTheme")) {
                                        sudokuRows.get(i).get(j).getNotesNumberView().get(noteInx).setTextColor(dark_grey3);
                                    } else {
                                        sudokuRows.get(i).get(j).getNotesNumberView().get(noteInx).setTextColor(dark_lightgrey2);
                                    }
                                }
                            } catch (Exception ex) {
                            }
                        }
                    } else {
                        if (!cellSplay.getValue().equals(sudokuRows.get(i).get(j).getMainNumberView().getText())) {
                            sudokuRows.get(i).get(j).getMainNumberView().setText(cellSplay.getValue());
                        }
                        for (TextView notViews: sudokuRows.get(i).get(j).getNotesNumberView()) {
                            if (! "".equals(notViews.getText())) {
                                notViews.setText("");
                            }
                        }
                        // A placed value conflicts when any peer or any other cell of its cage
                        // holds the same value. This check looks at peer values whether or not
                        // those cells are in pencil mode.
                        boolean hasConflict = false;
                        for (int u = 0; u < 9; u ++) {
                            for (int v = 0; v < 9; v ++) {
                                if (u == i || v == j || (v/3 == j/3 && u/3 == i/3)) {
                                    if (u == i && v == j) {
                                        continue;
                                    }
                                    SudokuCellPlay tmpC = gameProgress.sudokuBoardTransforms.getValue().get(u).get(v);
                                    if (cellSplay.getValue().equals(tmpC.getValue())) {
                                        hasConflict = true;
                                    }
                                }
                            }
                        }
                        for (Constraint c: gameProgress.sudokuBoard.getKillerConstraint()) {
                            for (Position ep:c.getRange()) {
                                if (ep.getX() == j && ep.getY() == i) {
                                    for (Position ep2: c.getRange()) {
                                        if (ep != ep2) {
                                            SudokuCellPlay sudokuCellPlay = gameProgress.sudokuBoardTransforms.getValue().get(ep2.getY()).get(ep2.getX());
                                            if (cellSplay.getValue().equals(sudokuCellPlay.getValue())) {
                                                hasConflict = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A completely filled cage whose sum differs from its total is a conflict
                        for (Constraint c: gameProgress.sudokuBoard.getKillerConstraint()) {
                            for (Position ep:c.getRange()) {
                                if (ep.getX() == j && ep.getY() == i) {
                                    boolean equalEverynumberposition = true;
                                    Integer total = 0;
                                    for (Position ep2: c.getRange()) {
                                        SudokuCellPlay sudokuCellPlay = gameProgress.sudokuBoardTransforms.getValue().get(ep2.getY()).get(ep2.getX());
                                        // A pencil cell or an empty cell means the cage is
                                        // incomplete, so no sum conflict is reported yet. With a
                                        // total of 10 and cells 3, 4 and 2, the sum 9 marks the
                                        // cell red.
                                        if (sudokuCellPlay.isPencil() || "".equals(sudokuCellPlay.getValue())) {
                                            equalEverynumberposition = false;
                                        } else {
                                            total += Integer.parseInt(sudokuCellPlay.getValue());
                                        }
                                    }
                                    if (equalEverynumberposition && total != c.getTotal()) {
                                        hasConflict = true;
                                    }
                                }
                            }
                        }
                        if (hasConflict) {
                            sudokuRows.get(i).get(j).getMainNumberView().setTextColor(dark_red);
                        } else {
                            if (theme.equals("AppTheme")) {
                                sudokuRows.get(i).get(j).getMainNumberView().setTextColor(dark_grey3);
                            } else {
                                sudokuRows.get(i).get(j).getMainNumberView().setTextColor(dark_lightgrey2);
                            }
                        }
                    }
                }
            }
        }
        // With no selection, every number button is reset to a transparent background and the
        // theme text colour.
        if (watchedPosition == null) {
            for (int i = 0; i < 9; i ++) {
                numberButtons.get(i).setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            for (int i = 0; i < 9; i ++) {
                if (theme.equals("AppTheme")) {
                    numberButtons.get(i).setTextColor(getResources().getColor(R.color.md_theme_primary));
                } else {
                    numberButtons.get(i).setTextColor(getResources().getColor(R.color.white));
                }
            }
        } else {
            // Each digit button turns red when that digit already sits in a peer of the selected
            // cell or elsewhere in its cage. The selected cell's own value does not count.
            for (int i = 0; i < 9; i ++) {
                String digitString = String.valueOf(i+1);
                try {
                    Integer intV = Integer.parseInt(digitString) - 1;
                    boolean hasConflict = false;
                    for (int u = 0; u < 9; u ++) {
                        for (int v = 0; v < 9; v ++) {
                            if (u == watchedPosition.getY() || v == watchedPosition.getX() || (v/3 == watchedPosition.getX()/3 && u/3 == watchedPosition.getY()/3)) {
                                if (u == watchedPosition.getY() && v == watchedPosition.getX()) {
                                    continue;
                                }
                                SudokuCellPlay tmpC = gameProgress.sudokuBoardTransforms.getValue().get(u).get(v);
                                if (tmpC.getValue().equals(digitString)) {
                                    hasConflict = true;
                                }
                            }
                        }
                    }
                    //Check killerconstraint
                    for (Constraint c: gameProgress.sudokuBoard.getKillerConstraint()) {
                        for (Position ep:c.getRange()) {
                            if (ep.getX() == watchedPosition.getX() && ep.getY() == watchedPosition.getY()) {
                                for (Position ep2: c.getRange()) {
                                    if (ep != ep2) {
                                        SudokuCellPlay sudokuCellPlay = gameProgress.sudokuBoardTransforms.getValue().get(ep2.getY()).get(ep2.getX());
                                        if (sudokuCellPlay.getValue().equals(digitString)) {
                                            hasConflict = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (hasConflict) {
                        numberButtons.get(i).setTextColor(getResources().getColor(R.color.red));
                    } else {
                        if (theme.equals("AppTheme")) {
                            numberButtons.get(i).setTextColor(getResources().getColor(R.color.md_theme_primary));
                        } else {
                            numberButtons.get(i).setTextColor(getResources().getColor(R.color.white));
                        }
                    }
                } catch (Exception ex) {

                }
            }
            // Button backgrounds mirror the selected cell: every noted digit in pencil mode,
            // otherwise the single digit it holds.
            if (gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isPencil()) {
                for (int i = 0; i < 9; i ++) {
                    List<String> notes = gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes();
                    if (notes.contains(String.valueOf(i+1))) {
                        numberButtons.get(i).setBackgroundColor(getResources().getColor(R.color.md_theme_secondaryContainer));
                    } else {
                        numberButtons.get(i).setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            } else {
                for (int i = 0; i < 9; i ++) {
                    if (String.valueOf(i+1).equals(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue())) {
                        numberButtons.get(i).setBackgroundColor(getResources().getColor(R.color.md_theme_secondaryContainer));
                    } else {
                        numberButtons.get(i).setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                }
            }
        }


        if (gameProgress.finished) {
            // The dialog is built once and reused on every later redraw while the game stays
            // finished.
            if (finishedDialogBuilder == null) {
                finishedDialogBuilder = new AlertDialog.Builder(this).create();
                finishedDialogBuilder.setTitle(R.string.you_win);
                finishedDialogBuilder.setMessage(String.format(getResources().getString(R.string.win_message), timerString(gameProgress.mTimeUsed)));
                // Kept because inside the anonymous listeners "this" is the listener, not the
                // activity.
                Activity a = this;
                finishedDialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.restart), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != interstitial) {
                            interstitial.show(GameActivity.this);
                        }
                        SudokuDbHelper databaseHelper = new SudokuDbHelper(a);
                        gameProgress = new GameProgress();
                        // Restart needs the "difficulty" and "level" extras. It reloads the same
                        // puzzle from the database and rebuilds it with a fresh GameProgress.
                        gameProgress.difficulty = getIntent().getExtras().getString("difficulty");
                        gameProgress.level = getIntent().getExtras().getInt("level");

                        SudokuData sudokuData = databaseHelper.readSudokuData(gameProgress.level, gameProgress.difficulty);
                        createRandomGameFromData(sudokuData);
                        displayGame();
                    }
                });
                finishedDialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.play_other), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != interstitial) {
                            interstitial.show(GameActivity.this);
                        }
                        a.finish();
                    }
                });

                // Not cancelable, so the dialog only closes through restart or play-other.
                finishedDialogBuilder.setCanceledOnTouchOutside(false);
                finishedDialogBuilder.setCancelable(false);
            }
            // The guard stops repeated redraws from showing it again while it is open. The message
            // is refreshed so it shows the current time used.
            if (!finishedDialogBuilder.isShowing()) {
                finishedDialogBuilder.setMessage(String.format(getResources().getString(R.string.win_message), timerString(gameProgress.mTimeUsed)));
                finishedDialogBuilder.show();
            }
        }
        if (pencilSwitch.isChecked()) {
            pencilSwitch.setText(getResources().getString(R.string.pen));
        } else {
            pencilSwitch.setText(getResources().getString(R.string.pencil));
        }
    }
}
