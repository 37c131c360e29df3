/*
 * Runs a killer sudoku game screen. It binds 81 cell view groups and the controls, then loads a
 * saved game or builds one from puzzle data that is read locally or fetched from the server. Edits
 * from the number buttons, clear, clear-all, auto-note and the rewarded hint change cells in
 * gameProgress.sudokuBoardTransforms, push PlayStep batches for undo, and then redraw through
 * displayGame, which reads that shared state. On a win, showWin updates the stored user, queues a
 * solve record for upload and marks the game finished, so the timer stops and the next redraw
 * shows the win dialog. onPause saves progress and onResume restarts the one-second timer.
 */
package com.alvinor.killersudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import com.alvinor.killersudoku.api.SudokuServerApi;
import com.alvinor.killersudoku.api.SudokuServerApiUtil;
import com.alvinor.killersudoku.db.SudokuDbHelper;
import com.alvinor.killersudoku.model.Constraint;
import com.alvinor.killersudoku.model.GameProgress;
import com.alvinor.killersudoku.model.PlayStep;
import com.alvinor.killersudoku.model.Position;
import com.alvinor.killersudoku.model.SudokuBoard;
import com.alvinor.killersudoku.model.SudokuBoardPlay;
import com.alvinor.killersudoku.model.SudokuCellPlay;
import com.alvinor.killersudoku.model.SudokuData;
import com.alvinor.killersudoku.model.SudokuSolveRecord;
import com.alvinor.killersudoku.model.SudokuSolveRecordSubmission;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.AppConstant;
import com.alvinor.killersudoku.util.ApplicationUtil;
import com.alvinor.killersudoku.view.ConstraintView;
import com.alvinor.killersudoku.view.SudokuTextViewGroup;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen that plays one killer sudoku puzzle, chosen by the "level" and "difficulty" intent
 * extras. Every edit is recorded as PlayStep entries in gameProgress.steps so undo can restore
 * cells. gameProgress stays null until a puzzle is available, and every handler returns early
 * while it is null.
 * <p>
 * It keeps a 9x9 grid of cell view groups in
 * sudokuRows, plus the timer, the pencil switch and the control buttons. All of these fields are
 * filled from the inflated layout, so none may be used before the layout is set.
 * <p>
 * It draws the board from gameProgress, marks conflicts in
 * red, highlights the selected cell and its peers, and shows a win dialog once the game is
 * finished. Positions use x as the column (j) and y as the row (i).
 */
public class GameActivity extends AppCompatActivity {

    /**
     * Log tag used by the ad callbacks, the reward listeners and showAnswer. The other log calls
     * in this class pass their own literal tags, so filtering on this tag alone shows only the ad
     * and hint flow.
     */
    private static final String TAG="com.alvinor.killSudoku";
    /**
     * Intent extra keys. Level is read with getInt and difficulty with getString, both straight
     * from getIntent().getExtras() at several points, so the launching intent must carry a
     * non-null extras bundle holding both keys.
     */
    private static final String ARG_LEVEL="level";
    private static final String ARG_DIFFICULTY="difficulty";
    /**
     * Created by the no-argument Handler constructor while the activity is being constructed, so
     * it posts to the main thread's looper. The timer runnable reschedules itself on it once a
     * second, and onPause removes it.
     */
    private Handler mHandlerTime = new Handler();
    /**
     * A new runnable is assigned on each onResume. onPause passes this reference to
     * removeCallbacks, so it must still point at the runnable that was posted last, or the old
     * ticks would keep running.
     */
    private Runnable mTimerRunnable;
    /**
     * Indexed [row][column], so sudokuRows.get(y).get(x) is the cell at Position(x, y). It is
     * filled once by initSudokuBoardViews and only read after that.
     */
    private List<List<SudokuTextViewGroup>> sudokuRows;
    /**
     * Holds the board, the undo list in steps, the elapsed seconds in mTimeUsed, the level, the
     * difficulty and the finished flag. Start-new and restart replace it with a fresh instance,
     * and onPause saves whatever instance is current.
     */
    private GameProgress gameProgress;
    private TextView timerTextview;
    /**
     * Checked means pen mode, where a number button writes the cell value. Unchecked means pencil
     * mode, where a number button toggles a note. displayGame relabels the switch to match the
     * mode.
     */
    private MaterialSwitch pencilSwitch;
    private ConstraintView constraintView;
    private View borderView;
    private Button hintButton;
    private Button clearButton;
    private Button resetButton;
    private Button autoNoteButton;
    private Button undoButton;
    private List<Button> numberButtons;
    /**
     * The selected cell, set on touch-down in a cell. It is null until the first touch. While it
     * is null the number and clear buttons leave the board as it is, and the hint button shows a
     * reminder toast instead of the dialog.
     */
    private Position watchedPosition;
    /**
     * Theme name from preferences. The exact string "AppTheme" selects light night mode, the plain
     * drawables and grey text. Any other value selects dark mode, the dark_ drawables and light
     * grey text.
     */
    private String theme;
    /**
     * Digit string that is highlighted across the board, such as "5". It is set by a long press on
     * a number button, by touching a cell that holds a written value, after writing or clearing a
     * value, and after showing an answer.
     */
    private String watchedValue;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The loaded rewarded ad, or null while none is ready. Both help dialogs show a "not ready"
     * toast while it is null. The content callback clears it once an ad is shown or fails to show.
     */
    private RewardedAd mAd;
    /**
     * Shown from both win dialog buttons when it is non-null. It is set only by the load callback
     * in onCreate and is set to null when that load fails.
     */
    InterstitialAd interstitial;
    /**
     * Built once in onCreate and reused for the banner, the interstitial and every rewarded ad
     * load. loadRewardAd reads it, so it has to exist before that method first runs.
     */
    AdRequest adRequest;
    /**
     * Win dialog, built the first time a redraw finds the game finished and then reused. Its
     * message is set again with the current time on each show.
     */
    AlertDialog finishedDialogBuilder;
    /**
     * Fills sudokuRows with nine lists of nine SudokuTextViewGroup objects and gives each one its
     * main number view and nine note views from the inflated layout. Main ids follow textView_RC
     * and note ids textView_RC_N, where R and C are the one-based row and column. For example, row
     * 3, column 7 is textView_37, held at sudokuRows.get(2).get(6). This must run after
     * setContentView, and after theme is read, because constraintView takes the theme here.
     */
    private void initSudokuBoardViews() {
        constraintView = findViewById(R.id.view_constraint);
        constraintView.setTheme(theme);
        // borderView is sized from the screen width in onCreate, and later resized by a global
        // layout listener so that it matches the measured span of the cells.
        borderView = findViewById(R.id.view_border);
        sudokuRows = new ArrayList<>();
        // Each row list is created and filled with nine empty groups before any view is attached.
        // Calling get(r).get(c) before its fill loop runs would throw IndexOutOfBoundsException.
        sudokuRows.add(new ArrayList<>());                                                                              //1st row list
        for(int i=0;i<9;i++)
            sudokuRows.get(0).add(new SudokuTextViewGroup());
        // Row index 0 takes ids textView_11 to textView_19. The first digit of the id is row + 1
        // and the second is column + 1, so list index c always holds the view for column c + 1.
        sudokuRows.get(0).get(0).setMainNumberView(findViewById(R.id.textView_11));
        sudokuRows.get(0).get(1).setMainNumberView(findViewById(R.id.textView_12));
        sudokuRows.get(0).get(2).setMainNumberView(findViewById(R.id.textView_13));
        sudokuRows.get(0).get(3).setMainNumberView(findViewById(R.id.textView_14));
        sudokuRows.get(0).get(4).setMainNumberView(findViewById(R.id.textView_15));
        sudokuRows.get(0).get(5).setMainNumberView(findViewById(R.id.textView_16));
        sudokuRows.get(0).get(6).setMainNumberView(findViewById(R.id.textView_17));
        sudokuRows.get(0).get(7).setMainNumberView(findViewById(R.id.textView_18));
        sudokuRows.get(0).get(8).setMainNumberView(findViewById(R.id.textView_19));
        // Row index 1 takes ids textView_21 to textView_29. Like rows 0 and 2 it has y / 3 equal
        // to 0, which is how the peer checks elsewhere group these three rows into the top band of
        // boxes.
        sudokuRows.add(new ArrayList<>());                                                                              //2nd row list
        for(int i=0;i<9;i++)
            sudokuRows.get(1).add(new SudokuTextViewGroup());
        sudokuRows.get(1).get(0).setMainNumberView(findViewById(R.id.textView_21));
        sudokuRows.get(1).get(1).setMainNumberView(findViewById(R.id.textView_22));
        sudokuRows.get(1).get(2).setMainNumberView(findViewById(R.id.textView_23));
        sudokuRows.get(1).get(3).setMainNumberView(findViewById(R.id.textView_24));
        sudokuRows.get(1).get(4).setMainNumberView(findViewById(R.id.textView_25));
        sudokuRows.get(1).get(5).setMainNumberView(findViewById(R.id.textView_26));
        sudokuRows.get(1).get(6).setMainNumberView(findViewById(R.id.textView_27));
        sudokuRows.get(1).get(7).setMainNumberView(findViewById(R.id.textView_28));
        sudokuRows.get(1).get(8).setMainNumberView(findViewById(R.id.textView_29));
        // Row index 2, ids textView_31 to textView_39, closes the top band. A cell here and a cell
        // in row 0 share a box whenever their x / 3 values match, for example columns 0 to 2.
        sudokuRows.add(new ArrayList<>());                                                                              //3rd row list
        for(int i=0;i<9;i++)
            sudokuRows.get(2).add(new SudokuTextViewGroup());
        sudokuRows.get(2).get(0).setMainNumberView(findViewById(R.id.textView_31));
        sudokuRows.get(2).get(1).setMainNumberView(findViewById(R.id.textView_32));
        sudokuRows.get(2).get(2).setMainNumberView(findViewById(R.id.textView_33));
        sudokuRows.get(2).get(3).setMainNumberView(findViewById(R.id.textView_34));
        sudokuRows.get(2).get(4).setMainNumberView(findViewById(R.id.textView_35));
        sudokuRows.get(2).get(5).setMainNumberView(findViewById(R.id.textView_36));
        sudokuRows.get(2).get(6).setMainNumberView(findViewById(R.id.textView_37));
        sudokuRows.get(2).get(7).setMainNumberView(findViewById(R.id.textView_38));
        sudokuRows.get(2).get(8).setMainNumberView(findViewById(R.id.textView_39));
        // Row index 3, ids textView_4C, opens the middle band, where y / 3 becomes 1. textView_44,
        // at get(3).get(3), is the top-left cell of the centre box.
        sudokuRows.add(new ArrayList<>());                                                                              //4th row list
        for(int i=0;i<9;i++)
            sudokuRows.get(3).add(new SudokuTextViewGroup());
        sudokuRows.get(3).get(0).setMainNumberView(findViewById(R.id.textView_41));
        sudokuRows.get(3).get(1).setMainNumberView(findViewById(R.id.textView_42));
        sudokuRows.get(3).get(2).setMainNumberView(findViewById(R.id.textView_43));
        sudokuRows.get(3).get(3).setMainNumberView(findViewById(R.id.textView_44));
        sudokuRows.get(3).get(4).setMainNumberView(findViewById(R.id.textView_45));
        sudokuRows.get(3).get(5).setMainNumberView(findViewById(R.id.textView_46));
        sudokuRows.get(3).get(6).setMainNumberView(findViewById(R.id.textView_47));
        sudokuRows.get(3).get(7).setMainNumberView(findViewById(R.id.textView_48));
        sudokuRows.get(3).get(8).setMainNumberView(findViewById(R.id.textView_49));
        // Row index 4, ids textView_5C, is the middle row of the whole grid. textView_55, at
        // get(4).get(4), is the centre cell, and its box spans columns 3 to 5 and rows 3 to 5.
        sudokuRows.add(new ArrayList<>());                                                                              //5th row list
        for(int i=0;i<9;i++)
            sudokuRows.get(4).add(new SudokuTextViewGroup());
        sudokuRows.get(4).get(0).setMainNumberView(findViewById(R.id.textView_51));
        sudokuRows.get(4).get(1).setMainNumberView(findViewById(R.id.textView_52));
        sudokuRows.get(4).get(2).setMainNumberView(findViewById(R.id.textView_53));
        sudokuRows.get(4).get(3).setMainNumberView(findViewById(R.id.textView_54));
        sudokuRows.get(4).get(4).setMainNumberView(findViewById(R.id.textView_55));
        sudokuRows.get(4).get(5).setMainNumberView(findViewById(R.id.textView_56));
        sudokuRows.get(4).get(6).setMainNumberView(findViewById(R.id.textView_57));
        sudokuRows.get(4).get(7).setMainNumberView(findViewById(R.id.textView_58));
        sudokuRows.get(4).get(8).setMainNumberView(findViewById(R.id.textView_59));
        // Row index 5, ids textView_6C, closes the middle band. Its cells share a box with rows 3
        // and 4 whenever their x / 3 values match.
        sudokuRows.add(new ArrayList<>());                                                                              //6th row list
        for(int i=0;i<9;i++)
            sudokuRows.get(5).add(new SudokuTextViewGroup());
        sudokuRows.get(5).get(0).setMainNumberView(findViewById(R.id.textView_61));
        sudokuRows.get(5).get(1).setMainNumberView(findViewById(R.id.textView_62));
        sudokuRows.get(5).get(2).setMainNumberView(findViewById(R.id.textView_63));
        sudokuRows.get(5).get(3).setMainNumberView(findViewById(R.id.textView_64));
        sudokuRows.get(5).get(4).setMainNumberView(findViewById(R.id.textView_65));
        sudokuRows.get(5).get(5).setMainNumberView(findViewById(R.id.textView_66));
        sudokuRows.get(5).get(6).setMainNumberView(findViewById(R.id.textView_67));
        sudokuRows.get(5).get(7).setMainNumberView(findViewById(R.id.textView_68));
        sudokuRows.get(5).get(8).setMainNumberView(findViewById(R.id.textView_69));
        // Row index 6, ids textView_7C, opens the bottom band, where y / 3 is 2.
        sudokuRows.add(new ArrayList<>());                                                                              //7th row list
        for(int i=0;i<9;i++)
            sudokuRows.get(6).add(new SudokuTextViewGroup());
        sudokuRows.get(6).get(0).setMainNumberView(findViewById(R.id.textView_71));
        sudokuRows.get(6).get(1).setMainNumberView(findViewById(R.id.textView_72));
        sudokuRows.get(6).get(2).setMainNumberView(findViewById(R.id.textView_73));
        sudokuRows.get(6).get(3).setMainNumberView(findViewById(R.id.textView_74));
        sudokuRows.get(6).get(4).setMainNumberView(findViewById(R.id.textView_75));
        sudokuRows.get(6).get(5).setMainNumberView(findViewById(R.id.textView_76));
        sudokuRows.get(6).get(6).setMainNumberView(findViewById(R.id.textView_77));
        sudokuRows.get(6).get(7).setMainNumberView(findViewById(R.id.textView_78));
        sudokuRows.get(6).get(8).setMainNumberView(findViewById(R.id.textView_79));
        // Row index 7, ids textView_8C, is the middle row of the bottom band.
        sudokuRows.add(new ArrayList<>());                                                                              //8th row list
        for(int i=0;i<9;i++)
            sudokuRows.get(7).add(new SudokuTextViewGroup());
        sudokuRows.get(7).get(0).setMainNumberView(findViewById(R.id.textView_81));
        sudokuRows.get(7).get(1).setMainNumberView(findViewById(R.id.textView_82));
        sudokuRows.get(7).get(2).setMainNumberView(findViewById(R.id.textView_83));
        sudokuRows.get(7).get(3).setMainNumberView(findViewById(R.id.textView_84));
        sudokuRows.get(7).get(4).setMainNumberView(findViewById(R.id.textView_85));
        sudokuRows.get(7).get(5).setMainNumberView(findViewById(R.id.textView_86));
        sudokuRows.get(7).get(6).setMainNumberView(findViewById(R.id.textView_87));
        sudokuRows.get(7).get(7).setMainNumberView(findViewById(R.id.textView_88));
        sudokuRows.get(7).get(8).setMainNumberView(findViewById(R.id.textView_89));
        // Row index 8, ids textView_9C. Its last cell, textView_99, anchors the global layout
        // listener in onCreate, which measures from textView_11 to this view to size borderView.
        sudokuRows.add(new ArrayList<>());                                                                              //9th row list
        for(int i=0;i<9;i++)
            sudokuRows.get(8).add(new SudokuTextViewGroup());
        sudokuRows.get(8).get(0).setMainNumberView(findViewById(R.id.textView_91));
        sudokuRows.get(8).get(1).setMainNumberView(findViewById(R.id.textView_92));
        sudokuRows.get(8).get(2).setMainNumberView(findViewById(R.id.textView_93));
        sudokuRows.get(8).get(3).setMainNumberView(findViewById(R.id.textView_94));
        sudokuRows.get(8).get(4).setMainNumberView(findViewById(R.id.textView_95));
        sudokuRows.get(8).get(5).setMainNumberView(findViewById(R.id.textView_96));
        sudokuRows.get(8).get(6).setMainNumberView(findViewById(R.id.textView_97));
        sudokuRows.get(8).get(7).setMainNumberView(findViewById(R.id.textView_98));
        sudokuRows.get(8).get(8).setMainNumberView(findViewById(R.id.textView_99));
        // Note views are appended in suffix order _1 to _9, so getNotesNumberView().get(k) shows
        // digit k + 1. displayGame reaches a note with Integer.parseInt(note) - 1, and onCreate
        // sets each note's margins by its index k, so this order also decides where each digit
        // sits inside the cell.
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_1));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_2));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_3));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_4));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_5));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_6));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_7));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_8));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_9));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_1));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_2));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_3));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_4));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_5));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_6));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_7));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_8));
        sudokuRows.get(0).get(1).getNotesNumberView().add(findViewById(R.id.textView_12_9));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_1));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_2));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_3));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_4));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_5));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_6));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_7));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_8));
        sudokuRows.get(0).get(2).getNotesNumberView().add(findViewById(R.id.textView_13_9));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_1));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_2));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_3));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_4));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_5));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_6));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_7));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_8));
        sudokuRows.get(0).get(3).getNotesNumberView().add(findViewById(R.id.textView_14_9));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_1));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_2));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_3));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_4));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_5));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_6));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_7));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_8));
        sudokuRows.get(0).get(4).getNotesNumberView().add(findViewById(R.id.textView_15_9));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_1));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_2));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_3));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_4));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_5));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_6));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_7));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_8));
        sudokuRows.get(0).get(5).getNotesNumberView().add(findViewById(R.id.textView_16_9));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_1));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_2));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_3));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_4));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_5));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_6));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_7));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_8));
        sudokuRows.get(0).get(6).getNotesNumberView().add(findViewById(R.id.textView_17_9));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_1));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_2));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_3));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_4));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_5));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_6));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_7));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_8));
        sudokuRows.get(0).get(7).getNotesNumberView().add(findViewById(R.id.textView_18_9));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_1));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_2));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_3));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_4));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_5));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_6));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_7));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_8));
        sudokuRows.get(0).get(8).getNotesNumberView().add(findViewById(R.id.textView_19_9));
        // Note views for row index 1 use ids textView_2C_N, where C is the one-based column and N
        // is the digit that view shows.
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_1));
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_2));
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_3));
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_4));
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_5));
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_6));
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_7));
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_8));
        sudokuRows.get(1).get(0).getNotesNumberView().add(findViewById(R.id.textView_21_9));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_1));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_2));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_3));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_4));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_5));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_6));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_7));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_8));
        sudokuRows.get(1).get(1).getNotesNumberView().add(findViewById(R.id.textView_22_9));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_1));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_2));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_3));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_4));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_5));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_6));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_7));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_8));
        sudokuRows.get(1).get(2).getNotesNumberView().add(findViewById(R.id.textView_23_9));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_1));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_2));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_3));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_4));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_5));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_6));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_7));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_8));
        sudokuRows.get(1).get(3).getNotesNumberView().add(findViewById(R.id.textView_24_9));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_1));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_2));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_3));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_4));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_5));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_6));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_7));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_8));
        sudokuRows.get(1).get(4).getNotesNumberView().add(findViewById(R.id.textView_25_9));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_1));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_2));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_3));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_4));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_5));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_6));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_7));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_8));
        sudokuRows.get(1).get(5).getNotesNumberView().add(findViewById(R.id.textView_26_9));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_1));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_2));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_3));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_4));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_5));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_6));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_7));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_8));
        sudokuRows.get(1).get(6).getNotesNumberView().add(findViewById(R.id.textView_27_9));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_1));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_2));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_3));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_4));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_5));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_6));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_7));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_8));
        sudokuRows.get(1).get(7).getNotesNumberView().add(findViewById(R.id.textView_28_9));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_1));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_2));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_3));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_4));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_5));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_6));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_7));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_8));
        sudokuRows.get(1).get(8).getNotesNumberView().add(findViewById(R.id.textView_29_9));
        // Note views for row index 2. Each cell gets exactly nine, which matches the k < 9 loop in
        // onCreate that sizes them and sets their margins.
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_1));
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_2));
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_3));
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_4));
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_5));
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_6));
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_7));
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_8));
        sudokuRows.get(2).get(0).getNotesNumberView().add(findViewById(R.id.textView_31_9));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_1));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_2));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_3));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_4));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_5));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_6));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_7));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_8));
        sudokuRows.get(2).get(1).getNotesNumberView().add(findViewById(R.id.textView_32_9));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_1));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_2));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_3));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_4));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_5));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_6));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_7));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_8));
        sudokuRows.get(2).get(2).getNotesNumberView().add(findViewById(R.id.textView_33_9));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_1));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_2));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_3));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_4));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_5));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_6));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_7));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_8));
        sudokuRows.get(2).get(3).getNotesNumberView().add(findViewById(R.id.textView_34_9));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_1));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_2));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_3));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_4));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_5));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_6));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_7));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_8));
        sudokuRows.get(2).get(4).getNotesNumberView().add(findViewById(R.id.textView_35_9));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_1));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_2));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_3));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_4));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_5));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_6));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_7));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_8));
        sudokuRows.get(2).get(5).getNotesNumberView().add(findViewById(R.id.textView_36_9));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_1));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_2));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_3));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_4));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_5));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_6));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_7));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_8));
        sudokuRows.get(2).get(6).getNotesNumberView().add(findViewById(R.id.textView_37_9));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_1));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_2));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_3));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_4));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_5));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_6));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_7));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_8));
        sudokuRows.get(2).get(7).getNotesNumberView().add(findViewById(R.id.textView_38_9));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_1));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_2));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_3));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_4));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_5));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_6));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_7));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_8));
        sudokuRows.get(2).get(8).getNotesNumberView().add(findViewById(R.id.textView_39_9));
        // Note views for row index 3, ids textView_4C_N. In onCreate, index 0 gets a left and a
        // top margin, indices 1 to 4 a top margin and index 5 a left margin, so moving an entry
        // moves where that digit is drawn.
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_1));
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_2));
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_3));
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_4));
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_5));
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_6));
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_7));
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_8));
        sudokuRows.get(3).get(0).getNotesNumberView().add(findViewById(R.id.textView_41_9));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_1));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_2));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_3));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_4));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_5));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_6));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_7));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_8));
        sudokuRows.get(3).get(1).getNotesNumberView().add(findViewById(R.id.textView_42_9));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_1));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_2));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_3));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_4));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_5));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_6));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_7));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_8));
        sudokuRows.get(3).get(2).getNotesNumberView().add(findViewById(R.id.textView_43_9));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_1));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_2));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_3));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_4));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_5));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_6));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_7));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_8));
        sudokuRows.get(3).get(3).getNotesNumberView().add(findViewById(R.id.textView_44_9));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_1));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_2));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_3));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_4));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_5));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_6));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_7));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_8));
        sudokuRows.get(3).get(4).getNotesNumberView().add(findViewById(R.id.textView_45_9));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_1));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_2));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_3));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_4));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_5));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_6));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_7));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_8));
        sudokuRows.get(3).get(5).getNotesNumberView().add(findViewById(R.id.textView_46_9));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_1));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_2));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_3));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_4));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_5));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_6));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_7));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_8));
        sudokuRows.get(3).get(6).getNotesNumberView().add(findViewById(R.id.textView_47_9));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_1));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_2));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_3));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_4));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_5));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_6));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_7));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_8));
        sudokuRows.get(3).get(7).getNotesNumberView().add(findViewById(R.id.textView_48_9));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_1));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_2));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_3));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_4));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_5));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_6));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_7));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_8));
        sudokuRows.get(3).get(8).getNotesNumberView().add(findViewById(R.id.textView_49_9));
        // Note views for row index 4. textView_55_5 is note 5 of the centre cell, reached as
        // sudokuRows.get(4).get(4).getNotesNumberView().get(4).
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_1));
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_2));
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_3));
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_4));
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_5));
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_6));
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_7));
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_8));
        sudokuRows.get(4).get(0).getNotesNumberView().add(findViewById(R.id.textView_51_9));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_1));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_2));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_3));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_4));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_5));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_6));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_7));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_8));
        sudokuRows.get(4).get(1).getNotesNumberView().add(findViewById(R.id.textView_52_9));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_1));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_2));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_3));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_4));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_5));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_6));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_7));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_8));
        sudokuRows.get(4).get(2).getNotesNumberView().add(findViewById(R.id.textView_53_9));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_1));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_2));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_3));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_4));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_5));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_6));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_7));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_8));
        sudokuRows.get(4).get(3).getNotesNumberView().add(findViewById(R.id.textView_54_9));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_1));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_2));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_3));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_4));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_5));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_6));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_7));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_8));
        sudokuRows.get(4).get(4).getNotesNumberView().add(findViewById(R.id.textView_55_9));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_1));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_2));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_3));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_4));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_5));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_6));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_7));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_8));
        sudokuRows.get(4).get(5).getNotesNumberView().add(findViewById(R.id.textView_56_9));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_1));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_2));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_3));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_4));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_5));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_6));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_7));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_8));
        sudokuRows.get(4).get(6).getNotesNumberView().add(findViewById(R.id.textView_57_9));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_1));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_2));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_3));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_4));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_5));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_6));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_7));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_8));
        sudokuRows.get(4).get(7).getNotesNumberView().add(findViewById(R.id.textView_58_9));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_1));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_2));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_3));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_4));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_5));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_6));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_7));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_8));
        sudokuRows.get(4).get(8).getNotesNumberView().add(findViewById(R.id.textView_59_9));
        // Note views for row index 5, ids textView_6C_N. An id that findViewById does not find
        // adds null here, and onCreate then fails when it reads that view's layout params.
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_1));
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_2));
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_3));
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_4));
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_5));
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_6));
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_7));
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_8));
        sudokuRows.get(5).get(0).getNotesNumberView().add(findViewById(R.id.textView_61_9));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_1));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_2));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_3));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_4));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_5));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_6));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_7));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_8));
        sudokuRows.get(5).get(1).getNotesNumberView().add(findViewById(R.id.textView_62_9));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_1));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_2));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_3));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_4));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_5));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_6));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_7));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_8));
        sudokuRows.get(5).get(2).getNotesNumberView().add(findViewById(R.id.textView_63_9));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_1));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_2));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_3));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_4));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_5));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_6));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_7));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_8));
        sudokuRows.get(5).get(3).getNotesNumberView().add(findViewById(R.id.textView_64_9));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_1));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_2));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_3));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_4));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_5));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_6));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_7));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_8));
        sudokuRows.get(5).get(4).getNotesNumberView().add(findViewById(R.id.textView_65_9));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_1));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_2));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_3));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_4));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_5));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_6));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_7));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_8));
        sudokuRows.get(5).get(5).getNotesNumberView().add(findViewById(R.id.textView_66_9));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_1));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_2));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_3));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_4));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_5));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_6));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_7));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_8));
        sudokuRows.get(5).get(6).getNotesNumberView().add(findViewById(R.id.textView_67_9));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_1));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_2));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_3));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_4));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_5));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_6));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_7));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_8));
        sudokuRows.get(5).get(7).getNotesNumberView().add(findViewById(R.id.textView_68_9));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_1));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_2));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_3));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_4));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_5));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_6));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_7));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_8));
        sudokuRows.get(5).get(8).getNotesNumberView().add(findViewById(R.id.textView_69_9));
        // Note views for row index 6, ids textView_7C_N, the first row of the bottom band.
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_1));
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_2));
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_3));
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_4));
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_5));
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_6));
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_7));
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_8));
        sudokuRows.get(6).get(0).getNotesNumberView().add(findViewById(R.id.textView_71_9));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_1));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_2));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_3));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_4));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_5));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_6));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_7));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_8));
        sudokuRows.get(6).get(1).getNotesNumberView().add(findViewById(R.id.textView_72_9));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_1));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_2));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_3));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_4));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_5));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_6));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_7));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_8));
        sudokuRows.get(6).get(2).getNotesNumberView().add(findViewById(R.id.textView_73_9));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_1));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_2));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_3));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_4));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_5));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_6));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_7));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_8));
        sudokuRows.get(6).get(3).getNotesNumberView().add(findViewById(R.id.textView_74_9));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_1));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_2));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_3));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_4));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_5));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_6));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_7));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_8));
        sudokuRows.get(6).get(4).getNotesNumberView().add(findViewById(R.id.textView_75_9));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_1));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_2));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_3));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_4));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_5));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_6));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_7));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_8));
        sudokuRows.get(6).get(5).getNotesNumberView().add(findViewById(R.id.textView_76_9));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_1));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_2));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_3));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_4));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_5));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_6));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_7));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_8));
        sudokuRows.get(6).get(6).getNotesNumberView().add(findViewById(R.id.textView_77_9));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_1));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_2));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_3));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_4));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_5));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_6));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_7));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_8));
        sudokuRows.get(6).get(7).getNotesNumberView().add(findViewById(R.id.textView_78_9));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_1));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_2));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_3));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_4));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_5));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_6));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_7));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_8));
        sudokuRows.get(6).get(8).getNotesNumberView().add(findViewById(R.id.textView_79_9));
        // Note views for row index 7, ids textView_8C_N.
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_1));
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_2));
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_3));
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_4));
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_5));
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_6));
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_7));
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_8));
        sudokuRows.get(7).get(0).getNotesNumberView().add(findViewById(R.id.textView_81_9));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_1));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_2));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_3));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_4));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_5));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_6));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_7));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_8));
        sudokuRows.get(7).get(1).getNotesNumberView().add(findViewById(R.id.textView_82_9));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_1));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_2));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_3));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_4));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_5));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_6));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_7));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_8));
        sudokuRows.get(7).get(2).getNotesNumberView().add(findViewById(R.id.textView_83_9));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_1));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_2));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_3));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_4));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_5));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_6));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_7));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_8));
        sudokuRows.get(7).get(3).getNotesNumberView().add(findViewById(R.id.textView_84_9));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_1));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_2));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_3));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_4));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_5));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_6));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_7));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_8));
        sudokuRows.get(7).get(4).getNotesNumberView().add(findViewById(R.id.textView_85_9));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_1));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_2));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_3));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_4));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_5));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_6));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_7));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_8));
        sudokuRows.get(7).get(5).getNotesNumberView().add(findViewById(R.id.textView_86_9));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_1));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_2));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_3));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_4));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_5));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_6));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_7));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_8));
        sudokuRows.get(7).get(6).getNotesNumberView().add(findViewById(R.id.textView_87_9));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_1));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_2));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_3));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_4));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_5));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_6));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_7));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_8));
        sudokuRows.get(7).get(7).getNotesNumberView().add(findViewById(R.id.textView_88_9));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_1));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_2));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_3));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_4));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_5));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_6));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_7));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_8));
        sudokuRows.get(7).get(8).getNotesNumberView().add(findViewById(R.id.textView_89_9));
        // Note views for row index 8. textView_99_9 is the last of the 729 note views bound here,
        // nine for each of the 81 cells.
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_1));
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_2));
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_3));
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_4));
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_5));
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_6));
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_7));
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_8));
        sudokuRows.get(8).get(0).getNotesNumberView().add(findViewById(R.id.textView_91_9));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_1));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_2));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_3));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_4));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_5));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_6));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_7));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_8));
        sudokuRows.get(8).get(1).getNotesNumberView().add(findViewById(R.id.textView_92_9));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_1));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_2));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_3));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_4));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_5));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_6));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_7));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_8));
        sudokuRows.get(8).get(2).getNotesNumberView().add(findViewById(R.id.textView_93_9));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_1));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_2));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_3));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_4));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_5));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_6));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_7));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_8));
        sudokuRows.get(8).get(3).getNotesNumberView().add(findViewById(R.id.textView_94_9));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_1));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_2));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_3));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_4));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_5));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_6));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_7));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_8));
        sudokuRows.get(8).get(4).getNotesNumberView().add(findViewById(R.id.textView_95_9));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_1));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_2));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_3));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_4));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_5));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_6));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_7));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_8));
        sudokuRows.get(8).get(5).getNotesNumberView().add(findViewById(R.id.textView_96_9));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_1));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_2));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_3));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_4));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_5));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_6));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_7));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_8));
        sudokuRows.get(8).get(6).getNotesNumberView().add(findViewById(R.id.textView_97_9));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_1));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_2));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_3));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_4));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_5));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_6));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_7));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_8));
        sudokuRows.get(8).get(7).getNotesNumberView().add(findViewById(R.id.textView_98_9));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_1));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_2));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_3));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_4));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_5));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_6));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_7));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_8));
        sudokuRows.get(8).get(8).getNotesNumberView().add(findViewById(R.id.textView_99_9));
    }


    /**
     * Builds the screen in a fixed order: night mode before setContentView, ads built on one
     * shared request, board views, number and control handlers, pixel sizes, per-cell dialogs, and
     * finally the game itself. The game is loaded last because displayGame reads sudokuRows,
     * numberButtons, pencilSwitch and constraintView, which all have to be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode is chosen before setContentView so the inflated views take the matching
        // resources. "AppTheme" gives MODE_NIGHT_NO and any other saved name gives MODE_NIGHT_YES.
        theme = ApplicationUtil.getPreferedTheme(this);
        if(theme.equals("AppTheme")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        setContentView(R.layout.activity_game);
        // Captured for the anonymous listeners, where this would refer to the listener and not the
        // activity.
        final Activity activity = this;
        // This helper serves the reset dialog and the first load. The network success callback,
        // the win dialog's restart and onPause each create their own helper.
        final SudokuDbHelper sudokuDbHelper= new SudokuDbHelper(this);

        // Load banner ad
        AdView mAdView = findViewById(R.id.adView);
        // The same request object is also passed to the interstitial load below and to every
        // RewardedAd.load, so it is built before any of them.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Load interstitial ad
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // Stores the loaded ad so that the win dialog buttons can show it. Until this
                    // callback runs, interstitial is null and those buttons go straight to their
                    // own action.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitial reference will be null until
                        // an ad is loaded.
                        interstitial = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // A failed load leaves interstitial null, so the win dialog simply skips
                        // the ad.
                        interstitial = null;
                    }
                });

        // Load rewarded ad
        loadRewardAd();

        // Init board view
        initSudokuBoardViews();

        // Get number buttons
        numberButtons = new ArrayList<>();
        // The list index is the digit minus one: button i stands for digit i + 1. The listener
        // loop below, the sizing loop and displayGame's button colouring all depend on this order.
        numberButtons.add(findViewById(R.id.toggleButton_1));
        numberButtons.add(findViewById(R.id.toggleButton_2));
        numberButtons.add(findViewById(R.id.toggleButton_3));
        numberButtons.add(findViewById(R.id.toggleButton_4));
        numberButtons.add(findViewById(R.id.toggleButton_5));
        numberButtons.add(findViewById(R.id.toggleButton_6));
        numberButtons.add(findViewById(R.id.toggleButton_7));
        numberButtons.add(findViewById(R.id.toggleButton_8));
        numberButtons.add(findViewById(R.id.toggleButton_9));

        // Get buttons
        pencilSwitch = findViewById(R.id.note_switch);
        hintButton = findViewById(R.id.hint_button);
        clearButton = findViewById(R.id.clear_button);
        resetButton = findViewById(R.id.reset_button);
        autoNoteButton = findViewById(R.id.autoNoteButton);

        timerTextview = findViewById(R.id.timer_textview);
        undoButton = findViewById(R.id.undo_button);

        // Set number button click listener
        for(int i=0; i<9; i++) {
            // Each pass builds listeners that capture this button's digit as a string, such as "3"
            // for i = 2. That string is the form in which cell values and notes are stored and
            // compared.
            Button button = numberButtons.get(i);
            String buttonNumber = (i+1)+"";
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press only changes the highlighted digit. Every cell holding it as a
                    // value, and every pencil cell listing it as a note, gets the watched
                    // background. The board itself is not edited.
                    Log.d("com.alvinor.sudoku", buttonNumber + " is long clicked");
                    if(gameProgress == null){
                        return true;
                    }
                    watchedValue = buttonNumber;
                    displayGame();
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire and write the digit into the selected cell.
                    return true;
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A press edits the selected cell according to the switch, records before and
                    // after snapshots as undo steps, checks for a win, and always ends in a
                    // redraw.
                    Log.d("com.alvinor.sudoku", buttonNumber + " is clicked");
                    if(gameProgress == null){
                        return;
                    }
                    // Edits happen only when a cell is selected and that cell is not fixed. In
                    // every other case the handler falls through to the redraw, so highlights
                    // still refresh.
                    if (watchedPosition != null && !gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed()) {
                        PlayStep playStep = new PlayStep();

                        // The cell object on the board is changed in place, so the undo step needs
                        // a separate copy of its notes, pencil flag, fixed flag and value taken
                        // before any change. A copy made afterwards would hold the new state.
                        SudokuCellPlay before = new SudokuCellPlay();
                        before.getNotes().addAll(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes());
                        before.setPencil(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isPencil());
                        before.setFixed(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed());
                        before.setValue(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue());

                        playStep.setBefore(before);
                        // Counts the neighbouring cells that this press changes. The first changed
                        // neighbour becomes the undo stop marker, and the selected cell's own step
                        // is pushed last, on top of all of them.
                        int playStepsCount = 0;
                        // Checked is pen mode: write a value, or remove it when the same digit is
                        // pressed again.
                        if(pencilSwitch.isChecked()){
                            // Writing a value takes the cell out of pencil mode and discards all
                            // of its notes, in both the set and the clear case.
                            gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().clear();
                            gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setPencil(false);
                            // Pressing the digit the cell already holds clears the value, so the
                            // same button toggles it on and off. Clearing leaves the neighbours'
                            // notes alone, and no neighbour steps are recorded.
                            if(buttonNumber.equals(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue())){
                                gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setValue("");
                            }else{
                                gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setValue(buttonNumber);
                                // Sweeps the whole grid and keeps the selected cell's row, column
                                // and 3x3 box. Integer division by 3 finds the box: for x = 4, y =
                                // 7 the box spans columns 3 to 5 and rows 6 to 8.
                                for(int k=0; k<9; k++){
                                    for(int j=0; j<9; j++){
                                        if(k == watchedPosition.getY() || j == watchedPosition.getX() || (j/3 == watchedPosition.getX()/3 && k/3 == watchedPosition.getY()/3)){
                                            // The selected cell matches all three tests, so it is
                                            // skipped here. Its own step is recorded separately
                                            // after the sweep.
                                            if(k == watchedPosition.getY() && j == watchedPosition.getX()){
                                                continue;
                                            }
                                            SudokuCellPlay sudokuCellPlay = gameProgress.sudokuBoardTransforms.getValue().get(k).get(j);
                                            PlayStep playStep1 = new PlayStep();
                                            SudokuCellPlay before1 = new SudokuCellPlay();
                                            before1.getNotes().addAll(sudokuCellPlay.getNotes());
                                            before1.setPencil(sudokuCellPlay.isPencil());
                                            before1.setFixed(sudokuCellPlay.isFixed());
                                            before1.setValue(sudokuCellPlay.getValue());
                                            playStep1.setBefore(before1);
                                            // Removes the new digit from this peer's notes.
                                            // List.remove(Object) changes nothing when the note is
                                            // absent, and the equality test below then drops the
                                            // unchanged step.
                                            sudokuCellPlay.getNotes().remove(buttonNumber);
                                            SudokuCellPlay after1 = new SudokuCellPlay();
                                            after1.getNotes().addAll(sudokuCellPlay.getNotes());
                                            after1.setPencil(sudokuCellPlay.isPencil());
                                            after1.setFixed(sudokuCellPlay.isFixed());
                                            after1.setValue(sudokuCellPlay.getValue());
                                            playStep1.setAfter(after1);
                                            playStep1.setPosition(new Position(j, k));
                                            // Only peers whose snapshot actually changed are
                                            // recorded, so a peer that never had the note costs no
                                            // undo entry. The first recorded peer gets haveMore
                                            // false and marks where undo stops; every later one
                                            // gets true.
                                            if(!playStep1.getAfter().equals(playStep1.getBefore())){
                                                playStepsCount++;
                                                gameProgress.steps.add(playStep1);
                                                if(playStepsCount == 1){
                                                    playStep1.setHaveMore(false);
                                                }else{
                                                    playStep1.setHaveMore(true);
                                                }
                                            }

                                        }
                                    }
                                }
                                // Every killer constraint whose range contains the selected cell
                                // is handled. A cell that belongs to no cage changes nothing in
                                // this part.
                                for(Constraint constraint : gameProgress.sudokuBoard.getKillerConstraint()){
                                    for(Position position : constraint.getRange()){
                                        // Cage membership is matched by coordinates, because
                                        // watchedPosition is a separate Position object from the
                                        // ones stored in the constraint's range.
                                        if(position.getX() == watchedPosition.getX() && position.getY() == watchedPosition.getY()){
                                            // Remove the note from the other cells of the same cage
                                            for(Position other : constraint.getRange()){
                                                // other and position come from the same range list,
                                                // so reference inequality skips exactly the selected
                                                // cell's own entry.
                                                if(other != position){
                                                    SudokuCellPlay sudokuCellPlay = gameProgress.sudokuBoardTransforms.getValue().get(other.getY()).get(other.getX());
                                                    PlayStep playStep1 = new PlayStep();
                                                    SudokuCellPlay before1 = new SudokuCellPlay();
                                                    before1.getNotes().addAll(sudokuCellPlay.getNotes());
                                                    before1.setPencil(sudokuCellPlay.isPencil());
                                                    before1.setFixed(sudokuCellPlay.isFixed());
                                                    before1.setValue(sudokuCellPlay.getValue());
                                                    playStep1.setBefore(before1);
                                                    sudokuCellPlay.getNotes().remove(buttonNumber);
                                                    SudokuCellPlay after1 = new SudokuCellPlay();
                                                    after1.getNotes().addAll(sudokuCellPlay.getNotes());
                                                    after1.setPencil(sudokuCellPlay.isPencil());
                                                    after1.setFixed(sudokuCellPlay.isFixed());
                                                    after1.setValue(sudokuCellPlay.getValue());
                                                    playStep1.setAfter(after1);
                                                    playStep1.setPosition(new Position(other.getX(), other.getY()));
                                                    // A cage mate that the row, column and box sweep
                                                    // already cleaned is unchanged here, so it adds no
                                                    // second step.
                                                    if(!playStep1.getAfter().equals(playStep1.getBefore())){
                                                        playStepsCount++;
                                                        gameProgress.steps.add(playStep1);
                                                        if(playStepsCount == 1){
                                                            playStep1.setHaveMore(false);
                                                        }else{
                                                            playStep1.setHaveMore(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The digit becomes the highlighted one whether it was just written or
                            // just cleared, so the redraw marks where else that digit stands.
                            watchedValue = buttonNumber;
                        }else{
                            // Unchecked is pencil mode: the cell turns into a note cell, and any
                            // written value is dropped, even when the press only removes a note.
                            gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setPencil(true);
                            gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setValue("");
                            // Toggles the note. Pressing 4 on a cell with notes [2, 4] leaves [2],
                            // and pressing 4 again gives [2, 4]. The list order does not matter,
                            // since displayGame places each note by its digit.
                            if(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().contains(buttonNumber)){
                                gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().remove(buttonNumber);
                            }else{
                                gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().add(buttonNumber);
                            }
                        }

                        // After snapshot of the selected cell. Undo restores only the before side,
                        // so this copy records the result of the press.
                        SudokuCellPlay after = new SudokuCellPlay();
                        after.getNotes().addAll(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes());
                        after.setPencil(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isPencil());
                        after.setFixed(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed());
                        after.setValue(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue());
                        playStep.setAfter(after);
                        playStep.setPosition(new Position(watchedPosition.getX(), watchedPosition.getY()));
                        // playStepsCount + 1 counts this step too. With no neighbour changed the
                        // total is 1, so the step is its own stop marker. Otherwise it is pushed
                        // with haveMore true on top of the neighbour steps, for example [A false,
                        // B true, main true], and one undo press pops all three.
                        if(playStepsCount+1 == 1){
                            playStep.setHaveMore(false);
                        }else{
                            playStep.setHaveMore(true);
                        }
                        gameProgress.steps.add(playStep);
                        // The win test runs after the edit and all its steps are recorded. showWin
                        // only updates the stored records and sets finished; the dialog appears
                        // during the displayGame call that follows.
                        if(checkedWin()){
                            showWin();
                        }
                    }
                    // Redraws even when nothing changed, so a press with no selection or on a
                    // fixed cell still refreshes highlights and button colours.
                    displayGame();
                }
            });
        }

        Resources resources = getResources();
        // Looks up the platform's navigation bar height resource by name. getIdentifier returns 0
        // when no such resource exists, and the height then stays 0 for the sums below.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        float navigationHeight = 0;
        if (resourceId > 0) {
            navigationHeight = resources.getDimensionPixelSize(resourceId);
        }

        // Resize control buttons
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // All sizes below are in pixels: dp constants are multiplied by density, so 16 dp at
        // density 2 is 32 px.
        float screenWidth = displayMetrics.widthPixels;
        // Width taken from the screen before the board is split into nine cells. The border and
        // constraint views use a smaller 32 dp margin, so they come out slightly larger than the
        // cell grid and frame it.
        float boardMargin = 53* displayMetrics.density;
        float viewConstraintMargin = 32*displayMetrics.density;
        float viewBorderMargin = 32*displayMetrics.density;
        // Width left for the control buttons: the screen less 16 dp on each side. At 1080 px and
        // density 2 that is 1080 - 64 = 1016 px.
        float buttonSpace = displayMetrics.widthPixels - displayMetrics.density*16 * 2;
        float minLowerHight =  getResources().getInteger(R.integer.min_lower_button) * displayMetrics.density;
        // Height left for the controls under a square board: the screen height, minus the banner
        // height plus 18 dp, minus one screen width for the board, minus the navigation bar. At
        // 1080 x 2200, density 2, a 50 dp banner and no navigation bar this gives 2200 - 136 -
        // 1080 = 984 px.
        float lowerHight = displayMetrics.heightPixels - ((float)(getResources().getInteger(R.integer.banner_height)+18)) * displayMetrics.density - displayMetrics.widthPixels - navigationHeight;
        Log.d("com.alvinor.sudoku", "minLowerHight is "+minLowerHight);
        Log.d("com.alvinor.sudoku", "lowerHight is "+lowerHight);
        float padding = 0;
        // If the controls would get less than the minimum height, the shortfall is taken from the
        // board: every board margin grows by the padding and the button space shrinks by it. With
        // a 1000 px minimum and 984 px available, padding is 16 px and lowerHight becomes 1000.
        if(minLowerHight > lowerHight){
            padding = minLowerHight - lowerHight;
            boardMargin += padding;
            viewBorderMargin += padding;
            viewConstraintMargin += padding;
            buttonSpace -= padding;
            lowerHight = minLowerHight;
        }
        // Passes the final board margin, including any padding, to the constraint view, so it
        // works from the same reserved width as the cells.
        constraintView.setReserved(boardMargin);
        // The switch takes a sixth of the control height and each button a quarter. With 1000 px
        // that is 166 px and 250 px after the int casts drop the fractions.
        pencilSwitch.getLayoutParams().height = (int) (lowerHight / 6);

        hintButton.getLayoutParams().height = (int) (lowerHight / 4);
        // Button widths are multiples of buttonSpace / 5.2: one unit for single buttons, two for
        // the timer and three for clear. With 1016 px one unit is 195 px after truncation.
        hintButton.getLayoutParams().width = (int) (buttonSpace / 5.2);

        resetButton.getLayoutParams().height = (int) (lowerHight / 4);
        resetButton.getLayoutParams().width = (int) (buttonSpace / 5.2);

        autoNoteButton.getLayoutParams().height = (int) (lowerHight / 4);
        autoNoteButton.getLayoutParams().width = (int) (buttonSpace / 5.2);

        timerTextview.getLayoutParams().height = (int) (lowerHight / 4);
        // The timer is two units wide: 1016 / 5.2 * 2 gives 390 px after truncation.
        timerTextview.getLayoutParams().width = (int) (buttonSpace / 5.2*2);

        undoButton.getLayoutParams().height = (int) (lowerHight / 4);
        undoButton.getLayoutParams().width = (int) (buttonSpace / 5.2);

        for(int i=0; i<9; i++){
            Button button = numberButtons.get(i);
            button.getLayoutParams().height = (int) (lowerHight / 4);
            button.getLayoutParams().width = (int) (buttonSpace / 5.2);
        }
        clearButton.getLayoutParams().height = (int) (lowerHight / 4);
        // Multiplication runs before division here, so clear is 1016 * 3 / 5.2 = 586 px, three
        // units.
        clearButton.getLayoutParams().width = (int) (buttonSpace * 3/ 5.2);

        // The constraint view is a square: screen width less its margin, which is 1080 - 64 = 1016
        // px at density 2 without padding.
        constraintView.getLayoutParams().height = (int) (screenWidth-viewConstraintMargin);
        constraintView.getLayoutParams().width = (int) (screenWidth-viewConstraintMargin);

        borderView.getLayoutParams().height = (int) (screenWidth-viewBorderMargin);
        borderView.getLayoutParams().width = (int) (screenWidth-viewBorderMargin);

        // Real cell positions are known only after a layout pass, so the border is corrected in
        // this listener rather than right away.
        ViewTreeObserver vto = sudokuRows.get(8).get(8).getMainNumberView().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] rightBottom = new int[2];
                int[] leftSecond = new int[2];
                int[] leftTop = new int[2];
                sudokuRows.get(8).get(8).getMainNumberView().getLocationOnScreen(rightBottom);
                sudokuRows.get(1).get(1).getMainNumberView().getLocationOnScreen(leftSecond);
                sudokuRows.get(0).get(0).getMainNumberView().getLocationOnScreen(leftTop);
                int rightX = rightBottom[0];
                int leftX = leftTop[0];
                // p is one cell pitch, the gap between the left edges of cell (0,0) and cell
                // (1,1). rightX - leftX spans eight pitches, so width covers nine. With the first
                // cell at 40 px and a 100 px pitch, rightX is 840, p is 100 and width is 900.
                int p = leftSecond[0] - leftTop[0];
                int width = p + (rightX-leftX);
                Log.d("com.alvinor.sudoku", "width is "+((int) (displayMetrics.density*0.5) + width));
                Log.d("com.alvinor.sudoku", "getLayoutParams width  is "+borderView.getLayoutParams().width);
                Log.d("com.alvinor.sudoku", "getLayoutParams height  is "+borderView.getLayoutParams().height);
                Log.d("com.alvinor.sudoku", "getLayoutParams/ displayMetrics.density width  is "+borderView.getLayoutParams().width/ displayMetrics.density);
                Log.d("com.alvinor.sudoku", "getLayoutParams/ displayMetrics.density height  is "+borderView.getLayoutParams().height/ displayMetrics.density);
                // The border becomes width plus 4 dp, which is 908 px at density 2 in that
                // example. The inequality test skips requestLayout once the size matches, so this
                // listener, which runs after every layout pass, does not keep asking for new ones.
                if(borderView.getLayoutParams().width != (int) (displayMetrics.density*4) + width){
                    borderView.getLayoutParams().height = (int) (displayMetrics.density*4) + width;
                    borderView.getLayoutParams().width = width + (int) (displayMetrics.density*4);
                    borderView.requestLayout();
                }
            }
        });
        View viewConstraint = findViewById(R.id.view_constraint);
        // The constraint view's parent is cast to RelativeLayout, so the layout must keep it as
        // one or this cast throws ClassCastException.
        RelativeLayout parent = (RelativeLayout) viewConstraint.getParent();
        // Half of the padding goes to each side of the parent, so a board shrunk for the controls
        // stays centred.
        padding = padding/2;
        parent.setPadding((int) (displayMetrics.density*16+padding), 0, (int) (displayMetrics.density*16+padding), (int) (displayMetrics.density*8));
        // Resize sudokuView
        for(int row=0; row<9; row++) {
            List<SudokuTextViewGroup> sudokuTextViewGroups = sudokuRows.get(row);
            for(int col=0; col<9; col++) {
                TextView textView = sudokuTextViewGroups.get(col).getMainNumberView();
                // Cell size in pixels. The int cast applies before the division by nine, so with a
                // 53 dp margin at density 2 it is (1080 - 106) / 9 = 974 / 9 = 108 px.
                textView.getLayoutParams().height = (int) (screenWidth-boardMargin)/9;
                textView.getLayoutParams().width = (int) (screenWidth-boardMargin)/9;
                // setTextSize takes sp, so the pixel size is divided by scaledDensity. The digit
                // is two thirds of the cell: 108 / 1.5 / 2 = 36 sp at scale 2.
                textView.setTextSize(((screenWidth-boardMargin)/9)/1.5f/displayMetrics.scaledDensity);
                for(int k=0; k<9; k++){
                    TextView textView1 = sudokuTextViewGroups.get(col).getNotesNumberView().get(k);
                    // Each note view is cell / 3.5 high and cell / 7 wide, which is 30 px by 15 px
                    // for a 108 px cell.
                    textView1.getLayoutParams().height = (int) (((screenWidth-boardMargin)/9)/3.5f);
                    textView1.getLayoutParams().width = ((int) (screenWidth-boardMargin)/9)/7;
                    // Margins are set by note index: index 0 gets a left and a top margin, indices
                    // 1 to 4 a top margin, index 5 a left margin, and 6 to 8 none. Each margin
                    // equals one note's width or height.
                    if(k==0){
                        ((RelativeLayout.LayoutParams)textView1.getLayoutParams()).setMargins(((int) (screenWidth-boardMargin)/9)/7, (int) (((screenWidth-boardMargin)/9)/3.5f), 0, 0);
                    }else if(k < 5){
                        ((RelativeLayout.LayoutParams)textView1.getLayoutParams()).setMargins(0, (int) (((screenWidth-boardMargin)/9)/3.5f), 0, 0);
                    }else if (k < 6){
                        ((RelativeLayout.LayoutParams)textView1.getLayoutParams()).setMargins(((int) (screenWidth-boardMargin)/9)/7, 0, 0, 0);
                    }else{
                        ((RelativeLayout.LayoutParams)textView1.getLayoutParams()).setMargins(0, 0, 0, 0);
                    }
                    // Note text is a quarter of the cell: 108 / 4 / 2 = 13.5 sp at scale 2.
                    textView1.setTextSize((((screenWidth-boardMargin)/9))/4f/displayMetrics.scaledDensity);
                }
                // Row 2, column 5 becomes Position(5, 2), the form that watchedPosition and the
                // undo steps use.
                final Position position = new Position(col, row);
                // Each cell gets its own copy of the help dialog, the same as the hint button's
                // dialog. A long press on the cell opens it.
                final AlertDialog helpDialogBuilder = new AlertDialog.Builder(this).create();
                helpDialogBuilder.setTitle(R.string.need_help);
                helpDialogBuilder.setMessage(getResources().getString(R.string.need_help_message));
                helpDialogBuilder.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The reward callback reveals the answer for watchedPosition and starts
                        // loading the next rewarded ad. Without a loaded ad the user only sees a
                        // toast.
                        if(mAd != null){
                            mAd.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    Log.d(TAG, "The user earned the reward.");
                                    showAnswer();
                                    loadRewardAd();
                                }
                            });
                        }else{
                            Toast.makeText(activity, getResources().getString(R.string.video_not_ready ),  Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                helpDialogBuilder.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        helpDialogBuilder.dismiss();
                    }
                });
                // When this long press fires, the touch-down listener below has already made this
                // cell the selection, so the revealed answer lands in the pressed cell.
                textView.setOnLongClickListener(new TextView.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        helpDialogBuilder.show();
                        return true;
                    }
                });
                textView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only touch-down selects a cell. The listener returns false for every
                        // event, so the view still handles the gesture and the long click can
                        // fire.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if(gameProgress == null){
                                return false;
                            }
                            watchedPosition = position;
                            SudokuCellPlay sudokuCellPlay = gameProgress.sudokuBoardTransforms.getValue().get(position.getY()).get(position.getX());
                            // A cell with a written value also sets the highlighted digit.
                            // Touching an empty or pencil cell keeps the previous highlight.
                            if(!sudokuCellPlay.isPencil() && !"".equals(sudokuCellPlay.getValue())){
                                watchedValue = sudokuCellPlay.getValue();
                            }
                            displayGame();
                            Log.d("com.alvinor.sudoku", "on click cell"+position.getX()+position.getY());
                        }
                        return false;
                    }
                });
            }
        }

        autoNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gameProgress == null){
                    return;
                }
                // Auto-note can turn single-candidate cells into values, so a win check follows
                // before the redraw.
                createAutoNote();
                if(checkedWin()){
                    showWin();
                }
                displayGame();
            }
        });

        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gameProgress == null){
                    return;
                }
                // Undo pops from the end of steps and restores each cell's before snapshot,
                // continuing while the popped step has haveMore set. Batches are pushed with their
                // first step false and the rest true, so popping walks back to that first step and
                // stops there. The loop also ends when the list runs out.
                if(gameProgress.steps.size() >0){
                    do{
                        PlayStep playStep = gameProgress.steps.pollLast();
                        // The live cell is changed in place rather than replaced, so the board
                        // keeps the same cell objects that every other handler reads.
                        SudokuCellPlay before = gameProgress.sudokuBoardTransforms.getValue().get(playStep.getPosition().getY()).get(playStep.getPosition().getX());
                        before.getNotes().clear();
                        before.getNotes().addAll(playStep.getBefore().getNotes());
                        before.setValue(playStep.getBefore().getValue());
                        before.setFixed(playStep.getBefore().isFixed());
                        before.setPencil(playStep.getBefore().isPencil());
                        if(!playStep.getHaveMore()){
                            break;
                        }
                    }while (gameProgress.steps.size() != 0);
                    displayGame();
                }

            }
        });

        // Dialog used by the hint button. Its positive button shows the rewarded ad, and after the
        // reward showAnswer fills the selected cell.
        final AlertDialog helpDialogBuilder = new AlertDialog.Builder(this).create();
        helpDialogBuilder.setTitle(R.string.need_help);
        helpDialogBuilder.setMessage(getResources().getString(R.string.need_help_message));
        helpDialogBuilder.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(mAd != null){
                    mAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(TAG, "The user earned the reward.");
                            showAnswer();
                            loadRewardAd();
                        }
                    });
                }else{
                    Toast.makeText(activity, getResources().getString(R.string.video_not_ready ),  Toast.LENGTH_SHORT).show();
                }
            }
        });
        helpDialogBuilder.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                helpDialogBuilder.dismiss();
            }
        });

        // Switching mode changes no cell. The redraw only updates the switch label and the
        // highlights.
        pencilSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                displayGame();
            }
        });

        hintButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(gameProgress == null){
                    return;
                }
                // A hint needs a selected cell, because showAnswer reveals only the cell at
                // watchedPosition.
                if(watchedPosition != null){
                    helpDialogBuilder.show();
                }else{
                    Toast.makeText(activity, getResources().getString(R.string.hint_reminder),  Toast.LENGTH_SHORT).show();
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gameProgress == null){
                    return;
                }
                // Clear wipes the value and notes of the selected non-fixed cell and records one
                // step for it. Neighbouring cells are not touched.
                if (watchedPosition != null && !gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed()){
                    PlayStep playStep = new PlayStep();

                    SudokuCellPlay before = new SudokuCellPlay();
                    before.getNotes().addAll(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes());
                    before.setPencil(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isPencil());
                    before.setFixed(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed());
                    before.setValue(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue());

                    playStep.setBefore(before);

                    gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().clear();
                    gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setPencil(false);
                    gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setValue("");

                    SudokuCellPlay after= new SudokuCellPlay();
                    after.getNotes().addAll(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes());
                    after.setPencil(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isPencil());
                    after.setFixed(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed());
                    after.setValue(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue());
                    playStep.setAfter(after);
                    playStep.setPosition(new Position(watchedPosition.getX(), watchedPosition.getY()));
                    gameProgress.steps.add(playStep);
                }
                displayGame();
            }
        });

        // Reset offers two paths. The positive button starts the puzzle over with no way back. The
        // negative button empties every non-fixed cell as one batch that undo can reverse.
        final AlertDialog resetDialogBuilder = new AlertDialog.Builder(this).create();
        resetDialogBuilder.setTitle(R.string.reset);
        resetDialogBuilder.setMessage(getResources().getString(R.string.reset_message));
        resetDialogBuilder.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.start_new), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(gameProgress == null){
                    return;
                }
                // Start new replaces gameProgress outright, so the undo list and the elapsed time
                // start from zero and the previous state is gone.
                gameProgress = new GameProgress();
                gameProgress.difficulty = getIntent().getExtras().getString(ARG_DIFFICULTY);
                gameProgress.level = getIntent().getExtras().getInt(ARG_LEVEL);
                // Reads the same level and difficulty from the local database again and rebuilds
                // the board from it.
                SudokuData sudokuData = sudokuDbHelper.readSudokuData(gameProgress.level, gameProgress.difficulty);
                createRandomGameFromData(sudokuData);
                displayGame();
            }
        });
        resetDialogBuilder.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.clear_all), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(gameProgress == null){
                    return;
                }
                // Every non-fixed cell gets a step, even one that is already empty. The first step
                // gets haveMore false, so one undo press restores the whole board.
                int count = 0;
                for(int row = 0; row < 9; row++){
                    for(int col=0; col<9; col++){
                        SudokuCellPlay cellPlay = gameProgress.sudokuBoardTransforms.getValue().get(row).get(col);
                        if(!cellPlay.isFixed()){
                            count++;
                            PlayStep playStep = new PlayStep();
                            if(count == 1){
                                playStep.setHaveMore(false);
                            }else{
                                playStep.setHaveMore(true);
                            }

                            SudokuCellPlay before = new SudokuCellPlay();
                            before.getNotes().addAll(cellPlay.getNotes());
                            before.setPencil(cellPlay.isPencil());
                            before.setFixed(cellPlay.isFixed());
                            before.setValue(cellPlay.getValue());

                            playStep.setBefore(before);

                            cellPlay.getNotes().clear();
                            cellPlay.setPencil(false);
                            cellPlay.setValue("");

                            SudokuCellPlay after= new SudokuCellPlay();
                            after.getNotes().addAll(cellPlay.getNotes());
                            after.setPencil(cellPlay.isPencil());
                            after.setFixed(cellPlay.isFixed());
                            after.setValue(cellPlay.getValue());

                            playStep.setAfter(after);
                            playStep.setPosition(new Position(col, row));
                            gameProgress.steps.add(playStep);
                        }

                    }
                }
                displayGame();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gameProgress == null){
                    return;
                }
                resetDialogBuilder.show();
            }
        });

        Log.d("com.alvinor.sudoku", "play game difficulty "+getIntent().getExtras().getString(ARG_DIFFICULTY) +" level "+getIntent().getExtras().getInt(ARG_LEVEL) );
        try{
            // A stored game for this level and difficulty resumes as it was. Any exception while
            // reading it counts as no saved game.
            gameProgress = sudokuDbHelper.readSudokuSaveData(getIntent().getExtras().getInt(ARG_LEVEL), getIntent().getExtras().getString(ARG_DIFFICULTY));
        }catch (Exception e){gameProgress = null;}

        if(gameProgress == null){
            // With no saved game, the puzzle data is looked up in the local database first and
            // fetched from the server only when it is missing there.
            SudokuData sudokuData = sudokuDbHelper.readSudokuData(getIntent().getExtras().getInt(ARG_LEVEL), getIntent().getExtras().getString(ARG_DIFFICULTY));
            if(sudokuData == null){
                Callback<SudokuData> callback = new Callback<SudokuData>() {
                    @Override
                    public void success(SudokuData sudokuData, Response response) {
                        // Without data, difficulty or level the game is not built. gameProgress
                        // stays null, the handlers do nothing, and the timer keeps showing 0:0.
                        if(sudokuData == null || sudokuData.getDifficulty() == null || sudokuData.getSudokuLevel() == null){
                            // Incomplete data from the server
                            return;
                        }
                        SudokuDbHelper sudokuDbHelper = new SudokuDbHelper(activity);
                        // The downloaded puzzle is stored first and then read back, so the game is
                        // built from the same stored form that later loads and restarts use.
                        sudokuDbHelper.insertSudokuData(sudokuData);
                        gameProgress = new GameProgress();
                        gameProgress.difficulty = getIntent().getExtras().getString(ARG_DIFFICULTY);
                        gameProgress.level = getIntent().getExtras().getInt(ARG_LEVEL);
                        SudokuData dataReturned = sudokuDbHelper.readSudokuData(getIntent().getExtras().getInt(ARG_LEVEL), getIntent().getExtras().getString(ARG_DIFFICULTY));
                        createRandomGameFromData(dataReturned);
                        displayGame();
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        // If the activity is already finishing, no error dialog is shown.
                        if(activity.isFinishing()){
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(R.string.network_error_message_download).setTitle(R.string.network_error);

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // Dismissing the error dialog closes the screen, because there is no
                        // puzzle to play.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                activity.finish();
                            }
                        });
                    }
                };

                // The request runs in the background; until its callback arrives, gameProgress
                // stays null.
                SudokuServerApiUtil.getSudokuServerApi().getSudokuData(getIntent().getExtras().getString(ARG_DIFFICULTY),getIntent().getExtras().getInt(ARG_LEVEL),
                        callback);
                }else{
                gameProgress = new GameProgress();
                gameProgress.difficulty = getIntent().getExtras().getString(ARG_DIFFICULTY);
                gameProgress.level = getIntent().getExtras().getInt(ARG_LEVEL);
                createRandomGameFromData(sudokuData);
                displayGame();
            }
        }else{
            // A resumed game is drawn at once, and its elapsed time and undo list carry on from
            // the save.
            displayGame();
        }
    }

    /**
     * Starts the clock each time the screen comes to the front. onPause stops it, so time spent
     * away from the screen is not counted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each tick adds one second only while the game is unfinished, shows the time, and then
        // reschedules itself one second later. With no game yet it shows 0:0 and keeps polling
        // until one appears.
        mTimerRunnable = new Runnable() {
            @Override
            public void run() {
                if (gameProgress == null) {
                    timerTextview.setText("0:0");
                    mHandlerTime.postDelayed(this, 1000);
                } else {
                    if (!gameProgress.isFinished()) {
                        gameProgress.mTimeUsed++;

                    }
                    // After a win the count stops, so the label keeps the finishing time.
                    timerTextview.setText(timerString(gameProgress.mTimeUsed));
                    mHandlerTime.postDelayed(this, 1000);
                }
            }
        };
        mHandlerTime.postDelayed(mTimerRunnable, 1000);
    }

    /**
     * Formats seconds as minutes and seconds, each at least two digits: 125 gives 02:05, and 6000
     * gives 100:00.
     */
    private String timerString(Integer second) {
        return String.format("%02d:%02d", second / 60, second % 60);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Stops the clock and writes the current game to the database. With no game there is nothing
     * to save.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback first means no tick can change mTimeUsed after this point, so the
        // saved time matches the screen.
        mHandlerTime.removeCallbacks(mTimerRunnable);
        if (gameProgress == null)
            return;
        SudokuDbHelper sudokuDbHelper = new SudokuDbHelper(this);
        sudokuDbHelper.insertSudokuSaveData(gameProgress);
    }



    /**
     * Requests a rewarded ad with the shared adRequest and stores it in mAd, together with a
     * content callback that clears mAd once the ad is shown or fails to show. Loads are started
     * from onCreate and from both reward listeners after a reward is earned.
     */
    private void loadRewardAd() {
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d(TAG, "Ad dismissed fullscreen content.");
                        // Clearing mAd on show means the same ad is never shown twice. Until
                        // another load finishes, the help dialogs report that no video is ready.
                        mAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e(TAG, "Ad failed to show fullscreen content.");
                        // A failed show also drops the ad, so the next help request shows the
                        // toast.
                        mAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d(TAG, "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdClicked() {
                        // Called when ad is clicked.
                        Log.d(TAG, "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d(TAG, "Ad showed fullscreen content.");
                    }
                };

        Log.d("com.alvinor.killersudoku", "fullScreenContentCallback: " + fullScreenContentCallback);

        // Uses the ad unit id from AppConstant and the shared request. The result arrives in the
        // load callback below.
        RewardedAd.load(this, AppConstant.REWARED_AD_ID,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Rewarded ad was loaded
                        mAd = ad;
                        Log.d(TAG, "Ad was loaded.");
                        Log.d("com.alvinor.killersudoku", "mAd: " + mAd);
                        // The content callback is attached as soon as the ad arrives, so it is in
                        // place before any show.
                        mAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(TAG, adError.getMessage());
                        // On failure mAd stays null and the help dialogs show the not-ready toast.
                        mAd = null;
                    }
                });


    }

    /**
     * Reveals the solution for the selected cell as the reward for watching an ad. The solution
     * grid holds digits counted from 0, so a stored 4 is written as "5". As with a pen entry, the
     * digit is removed from the notes of peers and cage mates, the change is recorded as one undo
     * batch, a win is checked, and the board is redrawn.
     */
    private void showAnswer() {
        Log.d(TAG, "Help is clicked");

        // With no game there is nothing to reveal.
        if (gameProgress == null)
            return;

        if (watchedPosition != null) {
            String answerValue = String.valueOf(gameProgress.getSudokuBoard().getSolution().get(watchedPosition.getY()).get(watchedPosition.getX()) + 1);
            SudokuCellPlay before = gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX());
            // Fixed cells are left alone and no step is recorded.
            if (before.isFixed()) {
                // Do Nothing
            } else {
                PlayStep playStep = new PlayStep();

                SudokuCellPlay beforeSudoku = new SudokuCellPlay();
                beforeSudoku.getNotes().addAll(before.getNotes());
                beforeSudoku.setPencil(before.isPencil());
                beforeSudoku.setFixed(before.isFixed());
                beforeSudoku.setValue(before.getValue());
                playStep.setBefore(beforeSudoku);
                // Notes and pencil mode are cleared before the comparison, so even a correct cell
                // that had notes is changed and still gets an undo step.
                before.getNotes().clear();
                before.setPencil(false);
                int count = 0;
                // If the cell already holds the answer, a toast confirms it, and the neighbours'
                // notes are left as they are.
                if (answerValue.equals(before.getValue())) {
                    Toast.makeText(this, getResources().getString(R.string.correct), Toast.LENGTH_SHORT).show();

                } else {
                    before.setValue(answerValue);
                    // Remove the revealed value from the notes of cells in the same row, column and box
                    for (int i = 0; i < 9; i++) {
                        for (int j = 0; j < 9; j++) {

                            // Same sweep as the number buttons: for a selection at x = 7, y = 1
                            // the peers are row 1, column 7, and the box of columns 6 to 8 and
                            // rows 0 to 2.
                            if (i == watchedPosition.getY() || j == watchedPosition.getX() || ((j / 3 == watchedPosition.getX() / 3) && (i / 3 == watchedPosition.getY() / 3))) {
                                if (i == watchedPosition.getY() && j == watchedPosition.getX())
                                    continue;
                                SudokuCellPlay current = gameProgress.sudokuBoardTransforms.getValue().get(i).get(j);
                                PlayStep playStep1 = new PlayStep();
                                SudokuCellPlay before1 = new SudokuCellPlay();
                                before1.getNotes().addAll(current.getNotes());
                                before1.setPencil(current.isPencil());
                                before1.setFixed(current.isFixed());
                                before1.setValue(current.getValue());
                                playStep1.setBefore(before1);
                                current.getNotes().remove(answerValue);
                                SudokuCellPlay after = new SudokuCellPlay();
                                after.getNotes().addAll(current.getNotes());
                                after.setPencil(current.isPencil());
                                after.setFixed(current.isFixed());
                                after.setValue(current.getValue());
                                playStep1.setAfter(after);
                                playStep1.setPosition(new Position(j, i));
                                // Unchanged peers add no step. The first changed one gets haveMore
                                // false and becomes the undo stop marker.
                                if (!playStep1.getAfter().equals(playStep1.getBefore())) {
                                    count++;

                                    gameProgress.steps.add(playStep1);
                                    if (count == 1) {
                                        playStep1.setHaveMore(false);
                                    } else {
                                        playStep1.setHaveMore(true);
                                    }

                                }
                            }
                        }
                    }

                    // Also remove it from the notes of the other cells in the same cage
                    List<Constraint> killerConstraints = gameProgress.sudokuBoard.getKillerConstraint();
                    // Each cage is checked for the selected cell by coordinates. Inside a matching
                    // cage, the identity test skips the selected cell's own entry.
                    for (Constraint constraint : killerConstraints) {
                        List<Position> positions = constraint.getRange();
                        for (Position position : positions) {
                            if (position.getX() == watchedPosition.getX() && position.getY() == watchedPosition.getY()) {
                                for (Position otherP : positions) {
                                    if (otherP != position) {
                                        SudokuCellPlay current = gameProgress.sudokuBoardTransforms.getValue().get(otherP.getY()).get(otherP.getX());
                                        PlayStep playStep1 = new PlayStep();
                                        SudokuCellPlay before1 = new SudokuCellPlay();
                                        before1.getNotes().addAll(current.getNotes());
                                        before1.setPencil(current.isPencil());
                                        before1.setFixed(current.isFixed());
                                        before1.setValue(current.getValue());
                                        playStep1.setBefore(before1);
                                        current.getNotes().remove(answerValue);
                                        SudokuCellPlay after = new SudokuCellPlay();
                                        after.getNotes().addAll(current.getNotes());
                                        after.setPencil(current.isPencil());
                                        after.setFixed(current.isFixed());
                                        after.setValue(current.getValue());
                                        playStep1.setAfter(after);
                                        playStep1.setPosition(new Position(otherP.getX(), otherP.getY()));
                                        if (!playStep1.getAfter().equals(playStep1.getBefore())) {
                                            count++;
                                            gameProgress.steps.add(playStep1);
                                            if (count == 1) {
                                                playStep1.setHaveMore(false);
                                            } else {
                                                playStep1.setHaveMore(true);
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
                // The revealed digit becomes the highlighted one, even when the answer was already
                // in place.
                watchedValue = answerValue;
                SudokuCellPlay after = new SudokuCellPlay();
                after.getNotes().addAll(before.getNotes());
                after.setPencil(before.isPencil());
                after.setFixed(before.isFixed());
                after.setValue(before.getValue());
                playStep.setAfter(after);

                playStep.setPosition(new Position(watchedPosition.getX(), watchedPosition.getY()));
                // Same rule as the number buttons. On its own, the step stops undo by itself;
                // after neighbour steps it carries haveMore true, so undo goes on to them.
                if (count + 1 == 1) {
                    playStep.setHaveMore(false);
                } else {
                    playStep.setHaveMore(true);
                }
                gameProgress.steps.add(playStep);

                // The win is checked after the answer and its steps are recorded.
                if (checkedWin()) {
                    showWin();
                }
            }
        }

        displayGame();
    }

    /**
     * Records a solved puzzle for the stored user, queues a submission to the server, and marks
     * the game finished. For EASY, NORMAL, HARD and EXTREME the unlocked level rises to level + 1
     * if it is lower; DAILY leaves it as it is. Each branch keeps the better time in a record for
     * this level, or adds a new record. Any other difficulty changes no level or record, but the
     * user is still saved and a submission is still queued.
     */
    private void showWin() {
		// Update user's level profile if win current puzzle
		User user = ApplicationUtil.getUser(this);
		if ("EASY".equals(gameProgress.getDifficulty())) {
			// Solving level 4 when the unlocked easy level is 3 raises it to 5. Solving an older
			// level leaves a higher value as it is.
			if (user.getEasyLevel() < gameProgress.getLevel() + 1) {
				user.setEasyLevel(gameProgress.getLevel() + 1);
			}
			// Is a new record?
			boolean foundRecord = true;
			for (SudokuSolveRecord r : user.getEasyRecord()) {
				// Records are matched by level with Objects.equals, so a null level on either side
				// compares without an exception.
				if (Objects.equals(r.getSudokuLevel(), gameProgress.getLevel())) {
					// Keeps the best time: a stored 300 s and a new 250 s become 250, while a new
					// 320 s leaves 300.
					if (r.getFinishedTime() > gameProgress.getmTimeUsed()) {
						r.setFinishedTime(gameProgress.getmTimeUsed());
					}
					// foundRecord stays true only when no record for this level exists. Setting it
					// to false here stops a duplicate from being added below.
					foundRecord = false;
				}
			}
			if (foundRecord) {
				SudokuSolveRecord r = new SudokuSolveRecord();
				r.setFinishedTime(gameProgress.getmTimeUsed());
				r.setSudokuLevel(gameProgress.getLevel());
				user.getEasyRecord().add(r);
			}

		} else if ("NORMAL".equals(gameProgress.getDifficulty())) {
			// NORMAL follows the EASY rules, using the normal level and the normal records.
			if (user.getNormalLevel() < gameProgress.getLevel() + 1) {
				user.setNormalLevel(gameProgress.getLevel() + 1);
			}
			boolean foundRecord = true;
			for (SudokuSolveRecord r : user.getNormalRecord()) {
				if (Objects.equals(r.getSudokuLevel(), gameProgress.getLevel())) {
					if (r.getFinishedTime() > gameProgress.getmTimeUsed()) {
						r.setFinishedTime(gameProgress.getmTimeUsed());
					}
					foundRecord = false;
				}
			}
			if (foundRecord) {
				SudokuSolveRecord r = new SudokuSolveRecord();
				r.setFinishedTime(gameProgress.getmTimeUsed());
				r.setSudokuLevel(gameProgress.getLevel());
				user.getNormalRecord().add(r);
			}

		} else if ("HARD".equals(gameProgress.getDifficulty())) {
			// HARD follows the same rules, using the hard level and the hard records.
			if (user.getHardLevel() < gameProgress.getLevel() + 1) {
				user.setHardLevel(gameProgress.getLevel() + 1);
			}
			boolean foundRecord = true;
			for (SudokuSolveRecord r : user.getHardRecord()) {
				if (Objects.equals(r.getSudokuLevel(), gameProgress.getLevel())) {
					if (r.getFinishedTime() > gameProgress.getmTimeUsed()) {
						r.setFinishedTime(gameProgress.getmTimeUsed());
					}
					foundRecord = false;
				}
			}
			if (foundRecord) {
				SudokuSolveRecord r = new SudokuSolveRecord();
				r.setFinishedTime(gameProgress.getmTimeUsed());
				r.setSudokuLevel(gameProgress.getLevel());
				user.getHardRecord().add(r);
			}

		} else if ("EXTREME".equals(gameProgress.getDifficulty())) {
			// EXTREME follows the same rules, using the extreme level and the extreme records.
			if (user.getExtremeLevel() < gameProgress.getLevel() + 1) {
				user.setExtremeLevel(gameProgress.getLevel() + 1);
			}
			boolean foundRecord = true;
			for (SudokuSolveRecord r : user.getExtremeRecord()) {
				if (Objects.equals(r.getSudokuLevel(), gameProgress.getLevel())) {
					if (r.getFinishedTime() > gameProgress.getmTimeUsed()) {
						r.setFinishedTime(gameProgress.getmTimeUsed());
					}
					foundRecord = false;
				}
			}
			if (foundRecord) {
				SudokuSolveRecord r = new SudokuSolveRecord();
				r.setFinishedTime(gameProgress.getmTimeUsed());
				r.setSudokuLevel(gameProgress.getLevel());
				user.getExtremeRecord().add(r);
			}

		} else if ("DAILY".equals(gameProgress.getDifficulty())) {
			// Not increase user level when solving daily puzzle
			boolean foundRecord = true;
			// DAILY keeps only the best time for each level; no unlocked level changes.
			for (SudokuSolveRecord r : user.getDailyRecord()) {
				if (Objects.equals(r.getSudokuLevel(), gameProgress.getLevel())) {
					if (r.getFinishedTime() > gameProgress.getmTimeUsed()) {
						r.setFinishedTime(gameProgress.getmTimeUsed());
					}
					foundRecord = false;
				}
			}
			if (foundRecord) {
				SudokuSolveRecord r = new SudokuSolveRecord();
				r.setFinishedTime(gameProgress.getmTimeUsed());
				r.setSudokuLevel(gameProgress.getLevel());
				user.getDailyRecord().add(r);
			}
		}
		// The user is saved before any network work, so local progress is kept whatever happens to
		// the upload.
		ApplicationUtil.saveUser(this, user);

		// Queue the solve record and try to submit all pending ones
		List<SudokuSolveRecordSubmission> pending = ApplicationUtil
				.getPendingSubmission(this);
		// A missing pending list starts out empty.
		if (pending == null) {
			pending = new ArrayList<SudokuSolveRecordSubmission>();
		}
		// The new submission carries the user id, difficulty, level and elapsed seconds. It is
		// saved with the other pending entries before any upload starts, so it survives even if
		// the upload never runs.
		SudokuSolveRecordSubmission s = new SudokuSolveRecordSubmission();
		s.setSudokuLevel(gameProgress.level);
		s.setFinishedTime(gameProgress.mTimeUsed);
		s.setDifficulty(gameProgress.getDifficulty());
		s.setUserId(user.getUserId());
		pending.add(s);
		ApplicationUtil.savePendingSubmission(this, pending);

		final Activity activity = this;
		// Runs the upload off the main thread. It reads the saved pending list again, sends each
		// entry, and only after the loop completes does it clear the list and save it. An
		// exception from any call leaves the saved list as it was, so every entry is sent again on
		// the next win.
		class SubmissionOperation extends AsyncTask<Void, Void, Void> {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					List<SudokuSolveRecordSubmission> pending = ApplicationUtil
							.getPendingSubmission(activity);
					SudokuServerApi api = SudokuServerApiUtil
							.getSudokuServerApi();
					for (SudokuSolveRecordSubmission s : pending) {
						api.saveSolveRecord(s.userId, s.difficulty, s.sudokuLevel, s.finishedTime);
					}
					pending.clear();
					ApplicationUtil.savePendingSubmission(activity, pending);
				} catch (Exception e) {
					// OK we'll submit next time
				}

				return null;
			}
		}
		// Starts the task without waiting for it; the activity carries on at once.
		new SubmissionOperation().execute();

		// Change gameProgress status to finished
		gameProgress.finished = true;
	}

	/**
	 * Fills notes for each non-fixed cell that is empty or in pencil mode, one cell at a time in
	 * row order. Each such cell starts from all nine digits and loses those held by filled peers,
	 * those held by filled cage mates, and those the cage's digit mask rules out. A cell whose
	 * cage mates are all filled keeps only the remainder, if it is still a note. A cell left with
	 * one note gets it as its value, and later cells in the same pass already see that value. All
	 * changes form one undo batch.
	 */
	private void createAutoNote() {
		int count = 0;
		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				SudokuCellPlay s = gameProgress.sudokuBoardTransforms.getValue().get(i).get(j);
				// Cells with a written value and fixed cells are skipped. Pencil cells are worked
				// out again from scratch, so notes the user added or removed by hand are replaced.
				if (!s.isFixed() && (s.isPencil() || "".equals(s.getValue()))) {
					// Generate the possible note
					PlayStep step = new PlayStep();
					SudokuCellPlay before = new SudokuCellPlay();
					before.getNotes().addAll(s.getNotes());
					before.setPencil(s.isPencil());
					before.setFixed(s.isFixed());
					before.setValue(s.getValue());
					step.setBefore(before);

					// Reset all the notes, and judge again.
					s.getNotes().clear();
					// Starting from all nine digits makes the result independent of the cell's old
					// notes.
					s.getNotes().add("1");
					s.getNotes().add("2");
					s.getNotes().add("3");
					s.getNotes().add("4");
					s.getNotes().add("5");
					s.getNotes().add("6");
					s.getNotes().add("7");
					s.getNotes().add("8");
					s.getNotes().add("9");
					s.setPencil(true);

					// judge the number value
					for (int x = 0; x < 9; ++x) {
						for (int y = 0; y < 9; ++y) {
							// Here x is the row and y the column, the reverse of Position. The
							// tests keep row i, column j, and the 3x3 box of cell (i, j).
							if (x == i || y == j || (y / 3 == j / 3 && x / 3 == i / 3)) {
								if (x == i && y == j) {
									continue;
								}
								SudokuCellPlay eliminate = gameProgress.sudokuBoardTransforms.getValue().get(x).get(y);
								// Only written values rule out digits. Empty peers, and pencil
								// peers whose notes are not values, are skipped.
								if (eliminate.isPencil() || "".equals(eliminate.getValue())) {
									continue;
								} else {
									// Removing a digit that is already gone has no effect, so two
									// peers holding the same value do no harm.
									s.getNotes().remove(eliminate.getValue());
								}
							}
						}
					}

					// judge the killer constraint now
					for (Constraint c : gameProgress.sudokuBoard.getKillerConstraint()) {
						for (Position p : c.getRange()) {
							// The cage holding this cell is found by coordinates: Position x is
							// column j and y is row i.
							if (p.getX() == j && p.getY() == i) {
								for (Position r : c.getRange()) {
									// r and p come from the same range list, so reference equality
									// skips the cell itself.
									if (r == p) {
										continue;
									}
									SudokuCellPlay eliminate = gameProgress.sudokuBoardTransforms.getValue().get(r.getY()).get(r.getX());
									if (eliminate.isPencil() || "".equals(eliminate.getValue())) {
										continue;
									} else {
										s.getNotes().remove(eliminate.getValue());
									}
								}
							}
						}
					}

					// judge the killer sums
					for (Constraint c : gameProgress.sudokuBoard.getKillerConstraint()) {
						for (Position p : c.getRange()) {
							if (p.getX() == j && p.getY() == i) {
								// The int returned for the cage's cell count and total is read as
								// a bitmask: bit q stands for digit q + 1, and a clear bit removes
								// that digit from the notes.
								int value = ApplicationUtil.getContraintValues(c.getRange().size(), c.getTotal());
								for (int q = 0; q < 9; ++q) {
									// (value >> q) & 1 tests bit q. With value 0b101, bits 0 and 2
									// are set, so 1 and 3 stay and 2 is removed.
									if (((value >> q) & 1) == 0) {
										s.getNotes().remove(String.valueOf(q + 1));
									}
								}
							}
						}
					}

					// judge the remaining value
					boolean onlyOnePossible = true;
					// onlyOnePossible starts true once for each cell and turns false when any
					// other cage mate is empty or in pencil mode.
					for (Constraint c : gameProgress.sudokuBoard.getKillerConstraint()) {
						for (Position p : c.getRange()) {
							if (p.getX() == j && p.getY() == i) {
								// sum starts at the cage total, and each filled cage mate's value
								// is subtracted from it.
								int sum = c.getTotal();
								for (Position r : c.getRange()) {
									if (r == p) {
										continue;
									}
									SudokuCellPlay eliminate = gameProgress.sudokuBoardTransforms.getValue().get(r.getY()).get(r.getX());
									if (eliminate.isPencil() || "".equals(eliminate.getValue())) {
										onlyOnePossible = false;
									} else {
										// Filled values go through Integer.parseInt, so they must
										// be digit strings.
										sum -= Integer.parseInt(eliminate.getValue());
									}
								}
								// If every other cell in the cage is filled, the cell must hold
								// the remainder. For example, a total of 12 with 3 and 4 already
								// placed leaves 5. A remainder that the notes above ruled out,
								// such as 10 or 0 after a wrong entry, is not taken.
								if (onlyOnePossible && s.getNotes().contains(String.valueOf(sum))) {
									// Collapsing the notes to a single entry lets the single-note
									// rule below write it as the value.
									s.getNotes().clear();
									s.getNotes().add(String.valueOf(sum));
								}
							}
						}
					}

					// One note left means the digit is forced: the cell leaves pencil mode, takes
					// that digit as its value, and ends with an empty note list. A cell left with
					// no notes at all stays in pencil mode with none.
					if (s.getNotes().size() == 1) {
						s.setPencil(false);
						s.setValue(s.getNotes().get(0));
						s.getNotes().remove(0);
					}
					SudokuCellPlay after = new SudokuCellPlay();
					after.getNotes().addAll(s.getNotes());
					after.setPencil(s.isPencil());
					after.setFixed(s.isFixed());
					after.setValue(s.getValue());
					step.setAfter(after);
					step.setPosition(new Position(j, i));

					// Unchanged cells add no step. The first changed cell is the undo stop marker,
					// so one undo press reverses the whole auto-note pass.
					if (!step.getAfter().equals(step.getBefore())) {
						count++;
						gameProgress.steps.add(step);
						if (count == 1) {
							step.setHaveMore(false);
						} else {
							step.setHaveMore(true);
						}
					}
				}
			}
		}

	}

	/**
	 * Returns true only when each non-fixed cell holds a written value that no row, column, box or
	 * cage mate repeats, and each full cage it belongs to sums to its total. Fixed cells are not
	 * checked themselves, but they still count as peers of the cells that are.
	 */
	private boolean checkedWin() {

		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				SudokuCellPlay s = gameProgress.sudokuBoardTransforms.getValue().get(i).get(j);
				if (s.isFixed()) {
					continue;
				}
				// Any empty or pencil cell ends the check at once.
				if (s.isPencil() || "".equals(s.getValue())) {
					return false;
				}
                // judge the number value
                for (int x = 0; x < 9; ++x) {
					for (int y = 0; y < 9; ++y) {
						// x is the row and y the column here, as in createAutoNote. The cell
						// itself is skipped so it does not match its own value.
						if (x == i || y == j || (y / 3 == j / 3 && x / 3 == i / 3)) {
							if (x == i && y == j) {
								continue;
							}
							SudokuCellPlay eliminate = gameProgress.sudokuBoardTransforms.getValue().get(x).get(y);
							if (s.getValue().equals(eliminate.getValue())) {
								return false;
							}
						}
					}
				}
				// judge the killer constraint now
				for (Constraint c : gameProgress.sudokuBoard.getKillerConstraint()) {
					for (Position p : c.getRange()) {
						if (p.getX() == j && p.getY() == i) {
							for (Position r : c.getRange()) {
								if (r == p) {
									continue;
								}
								SudokuCellPlay eliminate = gameProgress.sudokuBoardTransforms.getValue().get(r.getY()).get(r.getX());
								if (s.getValue().equals(eliminate.getValue())) {
									return false;
								}
							}
						}
					}
				}
				// judge the killer sums
				for (Constraint c : gameProgress.sudokuBoard.getKillerConstraint()) {
					for (Position p : c.getRange()) {
						if (p.getX() == j && p.getY() == i) {
							// A cage with any empty or pencil cell skips the sum test. A non-fixed
							// gap in that cage already fails the empty check when the loop reaches
							// it.
							boolean hasEmptyValue = false;
							int sum = 0;
							for (Position r : c.getRange()) {
								SudokuCellPlay eliminate = gameProgress.sudokuBoardTransforms.getValue().get(r.getY()).get(r.getX());
								if (eliminate.isPencil() || "".equals(eliminate.getValue())) {
									hasEmptyValue = true;
								} else {
									sum += Integer.parseInt(eliminate.getValue());
								}
							}
							// For example, a cage of total 10 holding 3, 4 and 2 sums to 9 and
							// fails. Holding 3, 4 and 3 would already have failed on the repeat.
							if (!hasEmptyValue && sum != c.getTotal()) {
								return false;
							} else {
								continue;
							}
						}
					}
				}
			}
		}

		// Reached only after every cell has passed every check.
		return true;
	}

    /**
     * Builds a two-layer TransitionDrawable and starts it for 300 ms. When the current background
     * is already one from an earlier call, its second layer, the drawable it faded to, becomes the
     * first layer, so layers never nest and repeated calls stay two deep. displayGame calls this
     * for all 81 cells on every redraw, so a cell whose state did not change fades from its
     * drawable to the same resource.
     */
    private void setBackgroundColorNice(View v, int newColorResource) {
        // Cross-fade from the current background to the new drawable
        Drawable oldDrawable = v.getBackground();
        if (oldDrawable instanceof TransitionDrawable) {
            TransitionDrawable transDrawable = new TransitionDrawable(new Drawable[]{
                    ((TransitionDrawable) oldDrawable).getDrawable(1),
                    getResources().getDrawable(newColorResource)});
            v.setBackground(transDrawable);
        } else {
            TransitionDrawable transDrawable = new TransitionDrawable(new Drawable[]{
                    oldDrawable,
                    getResources().getDrawable(newColorResource)});
            v.setBackground(transDrawable);
        }
        TransitionDrawable transDrawable = (TransitionDrawable) v.getBackground();
        transDrawable.startTransition(300);
    }

    /**
     * Starts a fresh game from puzzle data: it resets the clock, builds the digit mapping, parses
     * the JSON into sudokuBoard with Gson, creates an empty play board and undo list, and resets
     * every cell. Callers must first set gameProgress to a new GameProgress and call displayGame
     * afterwards. Every cell comes out empty, not fixed and not in pencil mode, with its solution
     * set through the mapping.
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
        // The loop always takes the first remaining string, so the mapping is 0 to "1", 1 to "2",
        // and so on up to 8 to "9". A stored board value v thus becomes the digit string v + 1,
        // and any value outside 0 to 8 maps to null.
        for (int i = 0; i < 9; i++) {
            String m = numbers.get(0);
            numbers.remove(m);
            gameProgress.mapping.put(i, m);
        }
        Gson gson = new Gson();
        // The puzzle string is JSON parsed into SudokuBoard, which supplies the board values, the
        // solution used by showAnswer, and the killer constraints read throughout the class.
        gameProgress.sudokuBoard = gson.fromJson(sudokuData.getSudokuData(), SudokuBoard.class);
        gameProgress.sudokuBoardTransforms = new SudokuBoardPlay();
        // The undo handler pops from the end of this list with pollLast.
        gameProgress.steps = new LinkedList<>();
        Log.i("com.alvinor.killersudoku", "killer constraint count" + gameProgress.sudokuBoard.getKillerConstraint().size());
        for (int i = 0; i < 9; i++) {
            List<Integer> row = gameProgress.sudokuBoard.getValue().get(i);
            for (int j = 0; j < 9; j++) {
                Integer value = row.get(j);
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).setValue("");
                // Each cell's solution is the mapped digit of its stored board value, so 4 becomes
                // "5". The value shown to the player starts empty.
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).setSolution(gameProgress.mapping.get(value));
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).getNotes().clear();
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).setPencil(false);
                gameProgress.sudokuBoardTransforms.getValue().get(i).get(j).setFixed(false);
            }
        }
    }

    /**
     * Redraws the board and the controls from gameProgress. For each cell it picks a background by
     * state, then draws a fixed value in bold, notes with red for conflicting ones, or a written
     * value in red when it clashes with a peer or cage mate or sits in a full cage with the wrong
     * total. It then colours the number buttons for the selection, shows the win dialog once the
     * game is finished, and labels the switch. gameProgress must not be null here.
     */
    private void displayGame() {
        int dark_grey3 = getResources().getColor(R.color.grey3);
        int dark_lightgrey2 = getResources().getColor(R.color.lightgrey2);
        int dark_red = getResources().getColor(R.color.red);

        // Nothing can be drawn before the board views exist.
        if (constraintView == null) {
            return;
        }
        // The cage outlines are handed over on every redraw, so after a restart the constraint
        // view shows the current game's cages.
        constraintView.setKillerConstraints(gameProgress.getSudokuBoard().getKillerConstraint());
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                SudokuCellPlay cellSplay = gameProgress.sudokuBoardTransforms.getValue().get(i).get(j);
                // Background priority is the same in both themes. The selected cell comes first,
                // with three looks: it holds the highlighted digit, it lists it as a note, or
                // neither. Then comes any cell holding the highlighted digit, then any note cell
                // listing it, then the selection's row, column and box, and last the plain
                // background.
                if (theme.equals("AppTheme")) {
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
                    // The dark theme uses the same order with the dark_ drawables.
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
                // Fixed cells are bold, grey and never show notes. setText is called only when the
                // text differs, so unchanged views are not reset.
                if (cellSplay.isFixed()) {
                    sudokuRows.get(i).get(j).getMainNumberView().setTypeface(null, Typeface.BOLD);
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
                    // Pencil cells clear the main digit and show each note in the note view at
                    // index digit - 1.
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
                        // Digits missing from the notes have their note views blanked. Notes [2,
                        // 7] blank views 0, 2 to 5, 7 and 8.
                        numbers.removeAll(cellSplay.getNotes());
                        for (String number: numbers) {
                            Integer inx = Integer.parseInt(number) - 1;
                            if (! "".equals(sudokuRows.get(i).get(j).getNotesNumberView().get(inx).getText())) {
                                sudokuRows.get(i).get(j).getNotesNumberView().get(inx).setText("");
                            }
                        }
                        for (String note : cellSplay.getNotes()) {
                            // A note that is not a digit string throws in parseInt or in the list
                            // lookup, and the empty catch skips it.
                            try {
                                Integer noteInx = Integer.parseInt(note) - 1;
                                if (!note.equals(sudokuRows.get(i).get(j).getNotesNumberView().get(noteInx).getText())) {
                                    sudokuRows.get(i).get(j).getNotesNumberView().get(noteInx).setText(note);
                                }
                                // A note turns red when any row, column or box peer, or any cage
                                // mate, already holds that digit as its written value.
                                boolean hasConflict = false;
                                //Check row, column and 3x3 box
                                for (int u = 0; u < 9; u ++) {
                                    for (int v = 0; v < 9; v ++) {
                                        if (u == i || v == j || (v/3 == j/3 && u/3 == i/3)) {
                                            if (u == i && v == j) {
                                                continue;
                                            }
                                            SudokuCellPlay tmpC = gameProgress.sudokuBoardTransforms.getValue().get(u).get(v);
                                            // Only values are compared here; the peers' notes do
                                            // not count.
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
                        // A cell with a written or empty value shows that value and no notes.
                        if (!cellSplay.getValue().equals(sudokuRows.get(i).get(j).getMainNumberView().getText())) {
                            sudokuRows.get(i).get(j).getMainNumberView().setText(cellSplay.getValue());
                        }
                        for (TextView notViews: sudokuRows.get(i).get(j).getNotesNumberView()) {
                            if (! "".equals(notViews.getText())) {
                                notViews.setText("");
                            }
                        }
                        // The value turns red when it repeats in the row, column, box or cage, or
                        // when its cage is full and the sum differs from the total.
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
                                        if (sudokuCellPlay.isPencil() || "".equals(sudokuCellPlay.getValue())) {
                                            equalEverynumberposition = false;
                                        } else {
                                            total += Integer.parseInt(sudokuCellPlay.getValue());
                                        }
                                    }
                                    // For example, a full cage of total 15 holding 6, 5 and 3 sums
                                    // to 14, so every cell in it turns red.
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
        // With no selection, every number button is plain, with no highlight and no red.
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
            // Each digit button turns red when that digit already stands as a value in the
            // selected cell's row, column, box or cage, showing that it clashes there.
            for (int i = 0; i < 9; i ++) {
                String digitString = String.valueOf(i+1);
                try {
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
            // The button backgrounds mark what the selected cell holds: each note digit when it is
            // in pencil mode, otherwise the written digit.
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


        // Once the game is finished, the win dialog is built the first time it is needed and shown
        // unless it is already visible. It cannot be cancelled, so the player has to choose
        // restart or leave.
        if (gameProgress.finished) {
            if (finishedDialogBuilder == null) {
                finishedDialogBuilder = new AlertDialog.Builder(this).create();
                finishedDialogBuilder.setTitle(R.string.you_win);
                finishedDialogBuilder.setMessage(String.format(getResources().getString(R.string.win_message), timerString(gameProgress.mTimeUsed)));
                Activity a = this;
                // Restart shows the interstitial if one is loaded, then rebuilds the same puzzle
                // from the database in a fresh GameProgress, so the timer and the undo list start
                // over.
                finishedDialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.restart), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != interstitial) {
                            interstitial.show(GameActivity.this);
                        }
                        SudokuDbHelper databaseHelper = new SudokuDbHelper(a);
                        gameProgress = new GameProgress();
                        gameProgress.difficulty = getIntent().getExtras().getString(ARG_DIFFICULTY);
                        gameProgress.level = getIntent().getExtras().getInt(ARG_LEVEL);

                        SudokuData sudokuData = databaseHelper.readSudokuData(gameProgress.level, gameProgress.difficulty);
                        createRandomGameFromData(sudokuData);
                        displayGame();
                    }
                });
                // Play-other shows the interstitial if one is loaded and then closes this screen.
                finishedDialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.play_other), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != interstitial) {
                            interstitial.show(GameActivity.this);
                        }
                        a.finish();
                    }
                });

                finishedDialogBuilder.setCanceledOnTouchOutside(false);
                finishedDialogBuilder.setCancelable(false);
            }
            if (!finishedDialogBuilder.isShowing()) {
                // The message is set again on each show, so it carries the current elapsed time
                // rather than the time when the dialog was built.
                finishedDialogBuilder.setMessage(String.format(getResources().getString(R.string.win_message), timerString(gameProgress.mTimeUsed)));
                finishedDialogBuilder.show();
            }
        }
        // The label names the current mode: pen when the switch is checked, pencil when it is not.
        if (pencilSwitch.isChecked()) {
            pencilSwitch.setText(getResources().getString(R.string.pen));
        } else {
            pencilSwitch.setText(getResources().getString(R.string.pencil));
        }
    }
}
