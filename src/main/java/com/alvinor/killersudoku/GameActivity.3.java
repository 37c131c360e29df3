package com.alvinor.killersudoku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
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
import com.alvinor.killersudoku.api.SudokuServerApiUtil;
import com.alvinor.killersudoku.db.SudokuDbHelper;
import com.alvinor.killersudoku.model.Constraint;
import com.alvinor.killersudoku.model.GameProgress;
import com.alvinor.killersudoku.model.PlayStep;
import com.alvinor.killersudoku.model.Position;
import com.alvinor.killersudoku.model.SudokuCellPlay;
import com.alvinor.killersudoku.model.SudokuData;
import com.alvinor.killersudoku.util.ApplicationUtil;
import com.alvinor.killersudoku.view.ConstraintView;
import com.alvinor.killersudoku.view.SudokuTextViewGroup;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen that plays one killer sudoku puzzle, chosen by the "level" and "difficulty" intent
 * extras. Every edit is recorded as PlayStep entries in gameProgress.steps so undo can restore
 * cells. gameProgress stays null until a puzzle is available, and every handler returns early
 * while it is null.
 */
public class GameActivity extends AppCompatActivity{

    private String theme;
    private RewardedAd mAd;
    private List<List<SudokuTextViewGroup>> sudokuRows;
    private View borderView;
    private ConstraintView constraintView;
    private List<Button> numberButtons;
    private TextView timerTextview;
    private Button autoNoteButton;
    private Button resetButton;

    private GameProgress gameProgress;
    private Button hintButton;
    private Position watchedPosition;
    private Button clearButton;
    private String watchedValue;
    private MaterialSwitch pencilSwitch;
    private Button undoButton;

    AdRequest adRequest;
    InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme = ApplicationUtil.getPreferedTheme(this);
        // Only "AppTheme" selects light mode; any other stored theme selects night mode.
        if(theme.equals("AppTheme")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        setContentView(R.layout.activity_game);
        final Activity activity = this;
        final SudokuDbHelper sudokuDbHelper= new SudokuDbHelper(this);
        Bundle extras = new Bundle();
        extras.putBoolean("is_designed_for_families", true);

        // Load banner ad
        AdView mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Load interstitial ad
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // interstitial stays null until an ad loads and is set back to null on
                    // failure, so any use must check for null.
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitial reference will be null until
                        // an ad is loaded.
                        interstitial = interstitialAd;
                        Log.i("com.alvinor.killSudoku", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("com.alvinor.killSudoku", loadAdError.getMessage());
                        interstitial = null;
                    }
                });

        // Load rewarded ad
        loadRewardAd();

        // Init board view
        initSudokuBoardViews();

        // Get number buttons
        numberButtons = new ArrayList<>();
        numberButtons.add((Button)findViewById(R.id.toggleButton_1));
        numberButtons.add((Button)findViewById(R.id.toggleButton_2));
        numberButtons.add((Button)findViewById(R.id.toggleButton_3));
        numberButtons.add((Button)findViewById(R.id.toggleButton_4));
        numberButtons.add((Button)findViewById(R.id.toggleButton_5));
        numberButtons.add((Button)findViewById(R.id.toggleButton_6));
        numberButtons.add((Button)findViewById(R.id.toggleButton_7));
        numberButtons.add((Button)findViewById(R.id.toggleButton_8));
        numberButtons.add((Button)findViewById(R.id.toggleButton_9));

        // Get buttons
        pencilSwitch = (MaterialSwitch)findViewById(R.id.note_switch);
        hintButton = (Button)findViewById(R.id.hint_button);
        clearButton = (Button)findViewById(R.id.clear_button);
        resetButton = (Button)findViewById(R.id.reset_button);
        autoNoteButton = (Button)findViewById(R.id.autoNoteButton);

        timerTextview = (TextView)findViewById(R.id.timer_textview);
        undoButton = (Button)findViewById(R.id.undo_button);

        // Set number button click listener
        for(int i=0; i<9; i++) {
            Button button = numberButtons.get(i);
            // Digits are handled as the strings "1" to "9", the same form stored in cell values
            // and notes.
            String buttonNumber = (i+1)+"";
            // A long press only changes the highlighted digit and never edits the board.
            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Log.d("com.alvinor.sudoku", buttonNumber + " is long clicked");
                    if(gameProgress == null){
                        return true;
                    }
                    watchedValue = buttonNumber;
                    displayGame();
                    return true;
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("com.alvinor.sudoku", buttonNumber + " is clicked");
                    if(gameProgress == null){
                        return;
                    }
                    // Fixed cells belong to the puzzle and are never edited. With no cell
                    // selected, the press only redraws.
                    if (watchedPosition != null && !gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed()) {
                        PlayStep playStep = new PlayStep();

                        SudokuCellPlay before = new SudokuCellPlay();
                        before.getNotes().addAll(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes());
                        before.setPencil(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isPencil());
                        before.setFixed(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed());
                        before.setValue(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue());

                        playStep.setBefore(before);
                        int playStepsCount = 0;
                        // With the switch checked, the digit is written as the cell's value and
                        // any notes are dropped; pressing the digit the cell already holds clears
                        // it. Unchecked, the digit is toggled as a note and any value is cleared.
                        if(pencilSwitch.isChecked()){
                            gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().clear();
                            gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setPencil(false);
                            if(buttonNumber.equals(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue())){
                                gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setValue("");
                            }else{
                                gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setValue(buttonNumber);
                                for(int k=0; k<9; k++){
                                    for(int j=0; j<9; j++){
                                        // Peers are the cells in the same row, the same column or
                                        // the same 3x3 box. For the cell at x=4, y=7 the box test
                                        // is j/3 == 1 and k/3 == 2, which covers x 3..5 and y
                                        // 6..8.
                                        if(k == watchedPosition.getY() || j == watchedPosition.getX() || (j/3 == watchedPosition.getX()/3 && k/3 == watchedPosition.getY()/3)){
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
                                            sudokuCellPlay.getNotes().remove(buttonNumber);
                                            SudokuCellPlay after1 = new SudokuCellPlay();
                                            after1.getNotes().addAll(sudokuCellPlay.getNotes());
                                            after1.setPencil(sudokuCellPlay.isPencil());
                                            after1.setFixed(sudokuCellPlay.isFixed());
                                            after1.setValue(sudokuCellPlay.getValue());
                                            playStep1.setAfter(after1);
                                            playStep1.setPosition(new Position(j, k));
                                            // Cells whose notes did not change are not recorded.
                                            // This keeps no-op entries out of the undo history and
                                            // leaves haveMore false on the first real change.
                                            if(!playStep1.getAfter().equals(playStep1.getBefore())){
                                                playStepsCount++;
                                                gameProgress.steps.add(playStep1);
                                                // Undo pops steps from the end until it reaches one
                                                // with haveMore false. So only the first step
                                                // recorded for this press gets false and later ones
                                                // get true, and the whole press is undone in one
                                                // tap.
                                                if(playStepsCount == 1){
                                                    playStep1.setHaveMore(false);
                                                }else{
                                                    playStep1.setHaveMore(true);
                                                }
                                            }

                                        }
                                    }
                                }
                                // Cage peers are cleared after row, column and box peers. A cage
                                // cell already cleared above shows no change here and so adds no
                                // extra step.
                                for(Constraint constraint : gameProgress.sudokuBoard.getKillerConstraint()){
                                    for(Position position : constraint.getRange()){
                                        if(position.getX() == watchedPosition.getX() && position.getY() == watchedPosition.getY()){
                                            // Remove the note from the other cells of the same cage
                                            for(Position other : constraint.getRange()){
                                                // This is a reference comparison. It skips the very
                                                // Position object that matched the watched cell,
                                                // which works because that object comes from the
                                                // same range list.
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
                            // The pressed digit becomes the highlighted value even when this press
                            // cleared the cell.
                            watchedValue = buttonNumber;
                        }else{
                            gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setPencil(true);
                            gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).setValue("");
                            if(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().contains(buttonNumber)){
                                gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().remove(buttonNumber);
                            }else{
                                gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes().add(buttonNumber);
                            }
                        }

                        SudokuCellPlay after = new SudokuCellPlay();
                        after.getNotes().addAll(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getNotes());
                        after.setPencil(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isPencil());
                        after.setFixed(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).isFixed());
                        after.setValue(gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX()).getValue());
                        playStep.setAfter(after);
                        playStep.setPosition(new Position(watchedPosition.getX(), watchedPosition.getY()));
                        // The main cell's step is added last. If no peer note was removed, it is
                        // the only step and must stop undo. Otherwise it gets true, so undo
                        // carries on into the peer steps and stops at the first of them.
                        if(playStepsCount+1 == 1){
                            playStep.setHaveMore(false);
                        }else{
                            playStep.setHaveMore(true);
                        }
                        gameProgress.steps.add(playStep);
                        // The win check sees the board with this entry already applied and
                        // recorded.
                        if(checkedWin()){
                            showWin();
                        }
                    }
                    displayGame();
                }
            });
        }

        Resources resources = getResources();
        // The navigation bar height comes from the platform dimension resource. It stays 0 where
        // that resource does not exist.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        float navigationHeight = 0;
        if (resourceId > 0) {
            navigationHeight = resources.getDimensionPixelSize(resourceId);
        }

        // Resize control buttons
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float screenWidth = displayMetrics.widthPixels;
        float boardMargin = 53* displayMetrics.density;
        float viewConstraintMargin = 32*displayMetrics.density;
        float viewBorderMargin = 32*displayMetrics.density;
        // This is the width for a row of controls: the screen width minus 16 dp of padding on each
        // side, the same padding set on the parent below.
        float buttonSpace = displayMetrics.widthPixels - displayMetrics.density*16 * 2;
        float minLowerHight =  getResources().getInteger(R.integer.min_lower_button) * displayMetrics.density;
        // This is the height left below the square board. It is the screen height, minus the
        // banner height plus 18 dp, minus the screen width taken by the board, minus the
        // navigation bar. Example: 2340 px high, 1080 px wide, density 3, banner 50, no navigation
        // bar gives 2340 - 204 - 1080 = 1056 px.
        float lowerHight = displayMetrics.heightPixels - ((float)(getResources().getInteger(R.integer.banner_height)+18)) * displayMetrics.density - displayMetrics.widthPixels - navigationHeight;
        Log.d("com.alvinor.sudoku", "minLowerHight is "+minLowerHight);
        Log.d("com.alvinor.sudoku", "lowerHight is "+lowerHight);
        float padding = 0;
        // If the controls would get less than the minimum, the shortfall is added to every board
        // margin. The board shrinks by that much and the controls get exactly the minimum height.
        // buttonSpace loses the same amount because the side padding grows below.
        if(minLowerHight > lowerHight){
            padding = minLowerHight - lowerHight;
            boardMargin += padding;
            viewBorderMargin += padding;
            viewConstraintMargin += padding;
            buttonSpace -= padding;
            lowerHight = minLowerHight;
        }
        // The constraint view is given the same margin that sizes the cells.
        constraintView.setReserved(boardMargin);
        // The note switch gets a sixth of the lower area; the other controls get a quarter each.
        pencilSwitch.getLayoutParams().height = (int) (lowerHight / 6);

        hintButton.getLayoutParams().height = (int) (lowerHight / 4);
        // Control widths are counted in units of buttonSpace / 5.2: one unit for each button, two
        // for the timer and three for clear. With buttonSpace 984 px, a unit is 189 px.
        hintButton.getLayoutParams().width = (int) (buttonSpace / 5.2);

        resetButton.getLayoutParams().height = (int) (lowerHight / 4);
        resetButton.getLayoutParams().width = (int) (buttonSpace / 5.2);

        autoNoteButton.getLayoutParams().height = (int) (lowerHight / 4);
        autoNoteButton.getLayoutParams().width = (int) (buttonSpace / 5.2);

        timerTextview.getLayoutParams().height = (int) (lowerHight / 4);
        timerTextview.getLayoutParams().width = (int) (buttonSpace / 5.2*2);

        undoButton.getLayoutParams().height = (int) (lowerHight / 4);
        undoButton.getLayoutParams().width = (int) (buttonSpace / 5.2);

        for(int i=0; i<9; i++){
            Button button = numberButtons.get(i);
            button.getLayoutParams().height = (int) (lowerHight / 4);
            button.getLayoutParams().width = (int) (buttonSpace / 5.2);
        }
        clearButton.getLayoutParams().height = (int) (lowerHight / 4);
        clearButton.getLayoutParams().width = (int) (buttonSpace * 3/ 5.2);

        // The constraint view and the border view are kept square, at the screen width minus their
        // own margins.
        constraintView.getLayoutParams().height = (int) (screenWidth-viewConstraintMargin);
        constraintView.getLayoutParams().width = (int) (screenWidth-viewConstraintMargin);

        borderView.getLayoutParams().height = (int) (screenWidth-viewBorderMargin);
        borderView.getLayoutParams().width = (int) (screenWidth-viewBorderMargin);

        // This listener fires on every layout pass of the last cell. It measures the board from
        // real cell positions: the x of cell (8,8) minus the x of cell (0,0), plus one cell pitch
        // taken from cell (1,1). Example: cells at 30, 132 and 846 give 102 + 816 = 918.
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
                int x = rightBottom[0];
                int y = leftTop[0];
                int p = leftSecond[0] - leftTop[0];
                int width = p + (x-y);
                Log.d("com.alvinor.sudoku", "width is "+((int) (displayMetrics.density*0.5) + width));
                Log.d("com.alvinor.sudoku", "getLayoutParams width  is "+borderView.getLayoutParams().width);
                Log.d("com.alvinor.sudoku", "getLayoutParams height  is "+borderView.getLayoutParams().height);
                Log.d("com.alvinor.sudoku", "getLayoutParams/ displayMetrics.density width  is "+borderView.getLayoutParams().width/ displayMetrics.density);
                Log.d("com.alvinor.sudoku", "getLayoutParams/ displayMetrics.density height  is "+borderView.getLayoutParams().height/ displayMetrics.density);
                // The border is sized to the measured board plus 4 dp. The equality check makes
                // the next pass a no-op; without it, requestLayout would trigger this listener
                // again indefinitely.
                if(borderView.getLayoutParams().width != (int) (displayMetrics.density*4) + width){
                    borderView.getLayoutParams().height = (int) (displayMetrics.density*4) + width;
                    borderView.getLayoutParams().width = width + (int) (displayMetrics.density*4);
                    borderView.requestLayout();
                }
            }
        });
        View viewConstraint = findViewById(R.id.view_constraint);
        RelativeLayout parent = (RelativeLayout) viewConstraint.getParent();
        // Half the shortfall goes on each side, so the horizontal padding grows by the full amount
        // that buttonSpace lost.
        padding = padding/2;
        parent.setPadding((int) (displayMetrics.density*16+padding), 0, (int) (displayMetrics.density*16+padding), (int) (displayMetrics.density*8));
        // Resize sudokuView
        for(int row=0; row<9; row++) {
            List<SudokuTextViewGroup> sudokuTextViewGroups = sudokuRows.get(row);
            for(int col=0; col<9; col++) {
                TextView textView = sudokuTextViewGroups.get(col).getMainNumberView();
                // Cell size in px is (screenWidth - boardMargin) / 9. The cast applies before the
                // division, so this is integer division. Example: 1080 px wide at density 3 gives
                // a margin of 159 and cells of 921 / 9 = 102 px. Dividing the text size by
                // scaledDensity converts px to sp, the unit setTextSize uses.
                textView.getLayoutParams().height = (int) (screenWidth-boardMargin)/9;
                textView.getLayoutParams().width = (int) (screenWidth-boardMargin)/9;
                textView.setTextSize(((screenWidth-boardMargin)/9)/1.5f/displayMetrics.scaledDensity);
                for(int k=0; k<9; k++){
                    TextView textView1 = sudokuTextViewGroups.get(col).getNotesNumberView().get(k);
                    // Note digits are sized from the cell: height cell/3.5, width cell/7, text
                    // cell/4. For a 102 px cell that is 29 px by 14 px.
                    textView1.getLayoutParams().height = (int) (((screenWidth-boardMargin)/9)/3.5f);
                    textView1.getLayoutParams().width = ((int) (screenWidth-boardMargin)/9)/7;
                    // The first note gets a left margin and a top margin; notes 1 to 4 get only a
                    // top margin; note 5 gets only a left margin; notes 6 to 8 get none.
                    if(k==0){
                        ((RelativeLayout.LayoutParams)textView1.getLayoutParams()).setMargins(((int) (screenWidth-boardMargin)/9)/7, (int) (((screenWidth-boardMargin)/9)/3.5f), 0, 0);
                    }else if(k < 5){
                        ((RelativeLayout.LayoutParams)textView1.getLayoutParams()).setMargins(0, (int) (((screenWidth-boardMargin)/9)/3.5f), 0, 0);
                    }else if (k < 6){
                        ((RelativeLayout.LayoutParams)textView1.getLayoutParams()).setMargins(((int) (screenWidth-boardMargin)/9)/7, 0, 0, 0);
                    }else{
                        ((RelativeLayout.LayoutParams)textView1.getLayoutParams()).setMargins(0, 0, 0, 0);
                    }
                    textView1.setTextSize((((screenWidth-boardMargin)/9))/4f/displayMetrics.scaledDensity);
                }
                final Position position = new Position(col, row);
                // Each cell gets its own help dialog so that a long press can offer the answer.
                // The hint button uses the separate dialog built below.
                final AlertDialog helpDialogBuilder = new AlertDialog.Builder(this).create();
                helpDialogBuilder.setTitle(R.string.need_help);
                helpDialogBuilder.setMessage(getResources().getString(R.string.need_help_message));
                helpDialogBuilder.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(mAd != null){
                            // The answer is shown only once the reward is earned. Another rewarded
                            // ad is then loaded, since a RewardedAd can be shown only once.
                            // Without a loaded ad, only a toast appears.
                            mAd.show(activity, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(RewardItem rewardItem) {
                                    Log.d("com.alvinor.killSudoku", "The user earned the reward.");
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
                        // Only ACTION_DOWN selects the cell. Returning false leaves the event to
                        // the view, so its long click listener can still fire and show the help
                        // dialog.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if(gameProgress == null){
                                return false;
                            }
                            watchedPosition = position;
                            SudokuCellPlay sudokuCellPlay = gameProgress.sudokuBoardTransforms.getValue().get(position.getY()).get(position.getX());
                            // Selecting a cell with notes or no value keeps the previously
                            // highlighted value.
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
                // Pops steps and restores each cell to its before state. It stops at a step with
                // haveMore false or when the list is empty, so a group recorded by one press or
                // one clear-all is undone together.
                if(gameProgress.steps.size() >0){
                    do{
                        PlayStep playStep = gameProgress.steps.pollLast();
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

        final AlertDialog helpDialogBuilder = new AlertDialog.Builder(this).create();
        helpDialogBuilder.setTitle(R.string.need_help);
        helpDialogBuilder.setMessage(getResources().getString(R.string.need_help_message));
        helpDialogBuilder.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(mAd != null){
                    mAd.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d("com.alvinor.killSudoku", "The user earned the reward.");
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
                // A hint needs a selected cell; without one, a reminder toast is shown instead.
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
                // Clearing removes the value, the notes and the pencil flag of a non-fixed
                // selected cell, and records one step for undo.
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

        final AlertDialog resetDialogBuilder = new AlertDialog.Builder(this).create();
        resetDialogBuilder.setTitle(R.string.reset);
        resetDialogBuilder.setMessage(getResources().getString(R.string.reset_message));
        resetDialogBuilder.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.start_new), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(gameProgress == null){
                    return;
                }
                // Start new discards the current progress and undo history. It builds a fresh
                // random game from the stored puzzle of the same level and difficulty.
                gameProgress = new GameProgress();
                gameProgress.difficulty = getIntent().getExtras().getString("difficulty");
                gameProgress.level = getIntent().getExtras().getInt("level");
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
                // Only the first cleared cell gets haveMore false. Because undo pops from the end,
                // one undo restores every cleared cell.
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

        Log.d("com.alvinor.sudoku", "play game difficulty "+getIntent().getExtras().getString("difficulty") +" level "+getIntent().getExtras().getInt("level") );
        // Any error while reading the saved game is treated as no save, so a fresh game starts
        // instead of a crash.
        try{
            gameProgress = sudokuDbHelper.readSudokuSaveData(getIntent().getExtras().getInt("level"), getIntent().getExtras().getString("difficulty"));
        }catch (Exception e){gameProgress = null;}

        // Sources are tried in order: saved progress, then stored puzzle data, then the server.
        // Only the first two start play right away.
        if(gameProgress == null){
            SudokuData sudokuData = sudokuDbHelper.readSudokuData(getIntent().getExtras().getInt("level"), getIntent().getExtras().getString("difficulty"));
            if(sudokuData == null){
                Callback<SudokuData> callback = new Callback<SudokuData>() {
                    @Override
                    public void success(SudokuData sudokuData, Response response) {
                        // Incomplete server data is ignored. gameProgress stays null, so the board
                        // does not respond.
                        if(sudokuData == null || sudokuData.getDifficulty() == null || sudokuData.getSudokuLevel() == null){
                            // Incomplete data from the server
                            return;
                        }
                        SudokuDbHelper sudokuDbHelper = new SudokuDbHelper(activity);
                        sudokuDbHelper.insertSudokuData(sudokuData);
                        gameProgress = new GameProgress();
                        gameProgress.difficulty = getIntent().getExtras().getString("difficulty");
                        gameProgress.level = getIntent().getExtras().getInt("level");
                        // The game is built from the row read back from the database, not from the
                        // server object.
                        SudokuData dataReturned = sudokuDbHelper.readSudokuData(getIntent().getExtras().getInt("level"), getIntent().getExtras().getString("difficulty"));
                        createRandomGameFromData(dataReturned);
                        displayGame();
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        // No dialog is shown while finishing. Otherwise, dismissing it closes the
                        // screen, since there is no puzzle to play.
                        if(activity.isFinishing()){
                            return;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(R.string.network_error_message_download).setTitle(R.string.network_error);

                        AlertDialog dialog = builder.create();
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                activity.finish();
                            }
                        });
                    }
                };

                SudokuServerApiUtil.getSudokuServerApi().getSudokuData(getIntent().getExtras().getString("difficulty"),getIntent().getExtras().getInt("level"),
                        callback);
                }else{
                gameProgress = new GameProgress();
                gameProgress.difficulty = getIntent().getExtras().getString("difficulty");
                gameProgress.level = getIntent().getExtras().getInt("level");
                createRandomGameFromData(sudokuData);
                displayGame();
            }
        }else{
            displayGame();
        }
    }
}
