package com.alvinor.killersudoku;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alvinor.killersudoku.model.GameProgress;
import com.alvinor.killersudoku.model.Position;
import com.alvinor.killersudoku.view.ConstraintView;
import com.alvinor.killersudoku.view.SudokuTextViewGroup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that plays one killer sudoku board. It keeps a 9x9 grid of cell view groups in
 * sudokuRows, plus the timer, the pencil switch and the control buttons. All of these fields are
 * filled from the inflated layout, so none may be used before the layout is set.
 */
public class GameActivity extends AppCompatActivity {

    private static final String TAG="com.alvinor.killSudoku";
    private static final String ARG_LEVEL="level";
    private static final String ARG_DIFFICULTY="difficulty";
    /**
     * Built during construction with no Looper argument, so it binds to the thread that creates
     * the activity, which is the main thread. Runnables posted through it run where views may be
     * touched.
     */
    private Handler mHandlerTime = new Handler();
    private Runnable mTimerRunnable;
    /**
     * Outer index is the row 0-8 and inner index is the column 0-8, both zero-based. The layout
     * IDs are one-based, so sudokuRows.get(r).get(c) is bound to textView_<r+1><c+1>. The field
     * stays null until initSudokuBoardViews runs, and each run replaces it with new groups.
     */
    private List<List<SudokuTextViewGroup>> sudokuRows;
    private GameProgress gameProgress;
    private TextView timerTextview;
    private MaterialSwitch pencilSwitch;
    private ConstraintView constraintView;
    private View borderView;
    private Button hintButton;
    private Button clearButton;
    private Button resetButton;
    private Button autoNoteButton;
    private Button undoButton;
    private List<Button> numberButtons;
    private Position watchedPosition;
    private String theme;
    private String watchedValue;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RewardedAd mAd;
    InterstitialAd interstitial;
    AdRequest adRequest;
    AlertDialog finishedDialogBuilder;
    /**
     * Binds every cell of the board to its views in the current layout. That is 81 main-number
     * views plus 9 note views per cell, 729 in all, so 810 lookups per call. Each lookup returns
     * null if the layout has no view with that ID. So setContentView with the board layout must
     * already have run. A layout missing one of these IDs does not fail here; the cell just holds
     * null, and the failure shows up only when that cell is drawn or updated.
     */
    private void initSudokuBoardViews() {
        // findViewById is generic, so each result is cast to the type the receiving field or
        // parameter declares. A layout element of another type fails at that call with
        // ClassCastException. A missing ID gives null here, and the next line then throws
        // NullPointerException.
        constraintView = findViewById(R.id.view_constraint);
        // Reads the theme field, so theme must be assigned before this method runs. If it is not,
        // the field still holds its default of null.
        constraintView.setTheme(theme);
        borderView = findViewById(R.id.view_border);
        // A new outer list is made on every call. Calling this method again discards the earlier
        // groups, along with anything stored in them, instead of adding to them.
        sudokuRows = new ArrayList<>();
        // Each row list must be appended before sudokuRows.get(r) is used. ArrayList.get on an
        // index not yet added throws IndexOutOfBoundsException. The row lists are therefore
        // created strictly in order 0 to 8.
        sudokuRows.add(new ArrayList<>());                                                                              //1st row list
        // Nine empty groups are created before any setter runs, so indices 0-8 exist for the calls
        // below. Fewer than nine would make get(8) throw.
        for(int i=0;i<9;i++)
            sudokuRows.get(0).add(new SudokuTextViewGroup());
        // The ID suffix is row then column, both counted from 1. textView_11 is row 0, column 0,
        // and textView_19 is row 0, column 8.
        sudokuRows.get(0).get(0).setMainNumberView(findViewById(R.id.textView_11));
        sudokuRows.get(0).get(1).setMainNumberView(findViewById(R.id.textView_12));
        sudokuRows.get(0).get(2).setMainNumberView(findViewById(R.id.textView_13));
        sudokuRows.get(0).get(3).setMainNumberView(findViewById(R.id.textView_14));
        sudokuRows.get(0).get(4).setMainNumberView(findViewById(R.id.textView_15));
        sudokuRows.get(0).get(5).setMainNumberView(findViewById(R.id.textView_16));
        sudokuRows.get(0).get(6).setMainNumberView(findViewById(R.id.textView_17));
        sudokuRows.get(0).get(7).setMainNumberView(findViewById(R.id.textView_18));
        sudokuRows.get(0).get(8).setMainNumberView(findViewById(R.id.textView_19));
        sudokuRows.add(new ArrayList<>());                                                                              //2nd row list
        // Same shape as row 0: nine groups first, then their main views.
        for(int i=0;i<9;i++)
            sudokuRows.get(1).add(new SudokuTextViewGroup());
        // Row index 1 reads IDs 21 to 29. For example, textView_25 lands in column 4.
        sudokuRows.get(1).get(0).setMainNumberView(findViewById(R.id.textView_21));
        sudokuRows.get(1).get(1).setMainNumberView(findViewById(R.id.textView_22));
        sudokuRows.get(1).get(2).setMainNumberView(findViewById(R.id.textView_23));
        sudokuRows.get(1).get(3).setMainNumberView(findViewById(R.id.textView_24));
        sudokuRows.get(1).get(4).setMainNumberView(findViewById(R.id.textView_25));
        sudokuRows.get(1).get(5).setMainNumberView(findViewById(R.id.textView_26));
        sudokuRows.get(1).get(6).setMainNumberView(findViewById(R.id.textView_27));
        sudokuRows.get(1).get(7).setMainNumberView(findViewById(R.id.textView_28));
        sudokuRows.get(1).get(8).setMainNumberView(findViewById(R.id.textView_29));
        sudokuRows.add(new ArrayList<>());                                                                              //3rd row list
        // Nine groups for row index 2 must exist before the setters below index into them.
        for(int i=0;i<9;i++)
            sudokuRows.get(2).add(new SudokuTextViewGroup());
        // Row index 2 reads IDs 31 to 39. For example, textView_37 goes to
        // sudokuRows.get(2).get(6).
        sudokuRows.get(2).get(0).setMainNumberView(findViewById(R.id.textView_31));
        sudokuRows.get(2).get(1).setMainNumberView(findViewById(R.id.textView_32));
        sudokuRows.get(2).get(2).setMainNumberView(findViewById(R.id.textView_33));
        sudokuRows.get(2).get(3).setMainNumberView(findViewById(R.id.textView_34));
        sudokuRows.get(2).get(4).setMainNumberView(findViewById(R.id.textView_35));
        sudokuRows.get(2).get(5).setMainNumberView(findViewById(R.id.textView_36));
        sudokuRows.get(2).get(6).setMainNumberView(findViewById(R.id.textView_37));
        sudokuRows.get(2).get(7).setMainNumberView(findViewById(R.id.textView_38));
        sudokuRows.get(2).get(8).setMainNumberView(findViewById(R.id.textView_39));
        sudokuRows.add(new ArrayList<>());                                                                              //4th row list
        // Nine groups for row index 3.
        for(int i=0;i<9;i++)
            sudokuRows.get(3).add(new SudokuTextViewGroup());
        // Row index 3 reads IDs 41 to 49. For example, textView_43 is column 2.
        sudokuRows.get(3).get(0).setMainNumberView(findViewById(R.id.textView_41));
        sudokuRows.get(3).get(1).setMainNumberView(findViewById(R.id.textView_42));
        sudokuRows.get(3).get(2).setMainNumberView(findViewById(R.id.textView_43));
        sudokuRows.get(3).get(3).setMainNumberView(findViewById(R.id.textView_44));
        sudokuRows.get(3).get(4).setMainNumberView(findViewById(R.id.textView_45));
        sudokuRows.get(3).get(5).setMainNumberView(findViewById(R.id.textView_46));
        sudokuRows.get(3).get(6).setMainNumberView(findViewById(R.id.textView_47));
        sudokuRows.get(3).get(7).setMainNumberView(findViewById(R.id.textView_48));
        sudokuRows.get(3).get(8).setMainNumberView(findViewById(R.id.textView_49));
        sudokuRows.add(new ArrayList<>());                                                                              //5th row list
        // Nine groups for row index 4, the middle row.
        for(int i=0;i<9;i++)
            sudokuRows.get(4).add(new SudokuTextViewGroup());
        // Row index 4 reads IDs 51 to 59. textView_55 is the centre cell at (4, 4).
        sudokuRows.get(4).get(0).setMainNumberView(findViewById(R.id.textView_51));
        sudokuRows.get(4).get(1).setMainNumberView(findViewById(R.id.textView_52));
        sudokuRows.get(4).get(2).setMainNumberView(findViewById(R.id.textView_53));
        sudokuRows.get(4).get(3).setMainNumberView(findViewById(R.id.textView_54));
        sudokuRows.get(4).get(4).setMainNumberView(findViewById(R.id.textView_55));
        sudokuRows.get(4).get(5).setMainNumberView(findViewById(R.id.textView_56));
        sudokuRows.get(4).get(6).setMainNumberView(findViewById(R.id.textView_57));
        sudokuRows.get(4).get(7).setMainNumberView(findViewById(R.id.textView_58));
        sudokuRows.get(4).get(8).setMainNumberView(findViewById(R.id.textView_59));
        sudokuRows.add(new ArrayList<>());                                                                              //6th row list
        // Nine groups for row index 5.
        for(int i=0;i<9;i++)
            sudokuRows.get(5).add(new SudokuTextViewGroup());
        // Row index 5 reads IDs 61 to 69. For example, textView_68 is column 7.
        sudokuRows.get(5).get(0).setMainNumberView(findViewById(R.id.textView_61));
        sudokuRows.get(5).get(1).setMainNumberView(findViewById(R.id.textView_62));
        sudokuRows.get(5).get(2).setMainNumberView(findViewById(R.id.textView_63));
        sudokuRows.get(5).get(3).setMainNumberView(findViewById(R.id.textView_64));
        sudokuRows.get(5).get(4).setMainNumberView(findViewById(R.id.textView_65));
        sudokuRows.get(5).get(5).setMainNumberView(findViewById(R.id.textView_66));
        sudokuRows.get(5).get(6).setMainNumberView(findViewById(R.id.textView_67));
        sudokuRows.get(5).get(7).setMainNumberView(findViewById(R.id.textView_68));
        sudokuRows.get(5).get(8).setMainNumberView(findViewById(R.id.textView_69));
        sudokuRows.add(new ArrayList<>());                                                                              //7th row list
        // Nine groups for row index 6.
        for(int i=0;i<9;i++)
            sudokuRows.get(6).add(new SudokuTextViewGroup());
        // Row index 6 reads IDs 71 to 79. For example, textView_74 is column 3.
        sudokuRows.get(6).get(0).setMainNumberView(findViewById(R.id.textView_71));
        sudokuRows.get(6).get(1).setMainNumberView(findViewById(R.id.textView_72));
        sudokuRows.get(6).get(2).setMainNumberView(findViewById(R.id.textView_73));
        sudokuRows.get(6).get(3).setMainNumberView(findViewById(R.id.textView_74));
        sudokuRows.get(6).get(4).setMainNumberView(findViewById(R.id.textView_75));
        sudokuRows.get(6).get(5).setMainNumberView(findViewById(R.id.textView_76));
        sudokuRows.get(6).get(6).setMainNumberView(findViewById(R.id.textView_77));
        sudokuRows.get(6).get(7).setMainNumberView(findViewById(R.id.textView_78));
        sudokuRows.get(6).get(8).setMainNumberView(findViewById(R.id.textView_79));
        sudokuRows.add(new ArrayList<>());                                                                              //8th row list
        // Nine groups for row index 7.
        for(int i=0;i<9;i++)
            sudokuRows.get(7).add(new SudokuTextViewGroup());
        // Row index 7 reads IDs 81 to 89. For example, textView_86 is column 5.
        sudokuRows.get(7).get(0).setMainNumberView(findViewById(R.id.textView_81));
        sudokuRows.get(7).get(1).setMainNumberView(findViewById(R.id.textView_82));
        sudokuRows.get(7).get(2).setMainNumberView(findViewById(R.id.textView_83));
        sudokuRows.get(7).get(3).setMainNumberView(findViewById(R.id.textView_84));
        sudokuRows.get(7).get(4).setMainNumberView(findViewById(R.id.textView_85));
        sudokuRows.get(7).get(5).setMainNumberView(findViewById(R.id.textView_86));
        sudokuRows.get(7).get(6).setMainNumberView(findViewById(R.id.textView_87));
        sudokuRows.get(7).get(7).setMainNumberView(findViewById(R.id.textView_88));
        sudokuRows.get(7).get(8).setMainNumberView(findViewById(R.id.textView_89));
        sudokuRows.add(new ArrayList<>());                                                                              //9th row list
        // Nine groups for row index 8, the last row. After this loop the grid holds 81 groups.
        for(int i=0;i<9;i++)
            sudokuRows.get(8).add(new SudokuTextViewGroup());
        // Row index 8 reads IDs 91 to 99. textView_99 is the bottom-right cell at (8, 8), the
        // highest index in both directions.
        sudokuRows.get(8).get(0).setMainNumberView(findViewById(R.id.textView_91));
        sudokuRows.get(8).get(1).setMainNumberView(findViewById(R.id.textView_92));
        sudokuRows.get(8).get(2).setMainNumberView(findViewById(R.id.textView_93));
        sudokuRows.get(8).get(3).setMainNumberView(findViewById(R.id.textView_94));
        sudokuRows.get(8).get(4).setMainNumberView(findViewById(R.id.textView_95));
        sudokuRows.get(8).get(5).setMainNumberView(findViewById(R.id.textView_96));
        sudokuRows.get(8).get(6).setMainNumberView(findViewById(R.id.textView_97));
        sudokuRows.get(8).get(7).setMainNumberView(findViewById(R.id.textView_98));
        sudokuRows.get(8).get(8).setMainNumberView(findViewById(R.id.textView_99));
        // Note views are appended in digit order _1 to _9, so position k of a cell's notes list
        // holds note digit k + 1. For example, index 0 is digit 1 and index 8 is digit 9.
        // Reordering, skipping or repeating a line shifts every later digit in that cell onto the
        // wrong view. This block runs only after all 81 groups exist, because each line reaches
        // into a group created above.
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_1));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_2));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_3));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_4));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_5));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_6));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_7));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_8));
        sudokuRows.get(0).get(0).getNotesNumberView().add(findViewById(R.id.textView_11_9));
        // Cell (0, 1) uses textView_12_1 to textView_12_9. The last suffix is the note digit, in
        // the same order as the list positions.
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
        // Cell (0, 4) uses textView_15_k. Note digit 5 of this cell sits at list index 4.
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
        // Row index 1 starts here. Cell (1, 0) reads textView_21_1 to textView_21_9, and digit d
        // goes to index d - 1.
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
        // Cell (1, 4) reads textView_25_k. Its ninth note, textView_25_9, is at index 8.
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
        // Row index 2 starts here. Cell (2, 0) reads textView_31_k, with the same digit-to-index
        // rule: textView_31_3 is index 2.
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
        // Cell (2, 6) reads textView_37_k. The groups from earlier rows are not touched.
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
        // Row index 3 starts here. Cell (3, 0) reads textView_41_k. Each cell gets exactly nine
        // note views, never more.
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
        // Cell (3, 4) reads textView_45_k. Note digit 7 is textView_45_7 at index 6.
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
        // Row index 4 starts here. Cell (4, 0) reads textView_51_k.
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
        // Centre cell (4, 4) reads textView_55_1 to textView_55_9, matching its main view
        // textView_55.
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
        // Row index 5 starts here. Cell (5, 0) reads textView_61_k.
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
        // Cell (5, 5) reads textView_66_k. Digit 2 is index 1.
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
        // Row index 6 starts here. Cell (6, 0) reads textView_71_k.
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
        // Cell (6, 6) reads textView_77_k. The first two digits of each ID name the cell, and the
        // digit after the underscore names the note.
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
        // Row index 7 starts here. Cell (7, 0) reads textView_81_k.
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
        // Cell (7, 5) reads textView_86_k. Note digit 9 is textView_86_9 at index 8.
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
        // Row index 8 starts here. Cell (8, 0) reads textView_91_k. The cells in this row are the
        // last ones bound.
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

}
