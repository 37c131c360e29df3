package com.alvinor.killersudoku;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.alvinor.killersudoku.db.SudokuDbHelper;
import com.alvinor.killersudoku.model.Constraint;
import com.alvinor.killersudoku.model.GameProgress;
import com.alvinor.killersudoku.model.PlayStep;
import com.alvinor.killersudoku.model.Position;
import com.alvinor.killersudoku.model.SudokuCellPlay;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.util.List;

public class GameActivity extends AppCompatActivity {

    private GameProgress gameProgress;

    private TextView timerTextview;
    private RewardedAd mAd;

    private String watchedValue;
    private Position watchedPosition;

    private Runnable mTimerRunnable;
    private Handler mHandlerTime = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // A new runnable is built on every resume. onPause must remove it, or an earlier copy
        // would keep ticking and count each second more than once.
        mTimerRunnable = new Runnable() {
            @Override
            public void run() {
                if (gameProgress == null) {
                    timerTextview.setText("0:0");
                    mHandlerTime.postDelayed(this, 1000);
                } else {
                    // Time advances only while the game is unfinished, but the label still
                    // refreshes every second.
                    if (!gameProgress.isFinished()) {
                        gameProgress.mTimeUsed++;

                    }
                    timerTextview.setText(timerString(gameProgress.mTimeUsed));
                    // The runnable reposts itself, so it ticks until removed in onPause.
                    mHandlerTime.postDelayed(this, 1000);
                }
            }
        };
        mHandlerTime.postDelayed(mTimerRunnable, 1000);
    }

    /**
     * Formats minutes and seconds, e.g. 125 gives "02:05". Minutes past 99 print with more digits.
     */
    private String timerString(Integer second) {
        return String.format("%02d:%02d", second / 60, second % 60);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // This stops the tick before saving, so the stored time matches what was shown.
        mHandlerTime.removeCallbacks(mTimerRunnable);
        if (gameProgress == null)
            return;
        // Saves progress, including elapsed seconds, on every pause.
        SudokuDbHelper sudokuDbHelper = new SudokuDbHelper(this);
        sudokuDbHelper.insertSudokuSaveData(gameProgress);
    }

    AdRequest adRequest;


    private void loadRewardAd() {
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        Log.d("com.alvinor.killSudoku", "Ad dismissed fullscreen content.");
                        // The reference is cleared once the ad is shown, so a fresh ad has to be
                        // loaded before the next use.
                        mAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        Log.e("com.alvinor.killSudoku", "Ad failed to show fullscreen content.");
                        mAd = null;
                    }

                    @Override
                    public void onAdImpression() {
                        // Called when an impression is recorded for an ad.
                        Log.d("com.alvinor.killSudoku", "Ad recorded an impression.");
                    }

                    @Override
                    public void onAdClicked() {
                        // Called when ad is clicked.
                        Log.d("com.alvinor.killSudoku", "Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        Log.d("com.alvinor.killSudoku", "Ad showed fullscreen content.");
                    }
                };

        Log.d("com.alvinor.killersudoku", "fullScreenContentCallback: " + fullScreenContentCallback);

        RewardedAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        // Rewarded ad was loaded
                        mAd = ad;
                        Log.d("com.alvinor.killSudoku", "Ad was loaded.");
                        Log.d("com.alvinor.killersudoku", "mAd: " + mAd);
                        // The callback can only be attached once an ad has loaded.
                        mAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d("com.alvinor.killSudoku", adError.getMessage());
                        mAd = null;
                    }
                });


    }

    private void showAnswer() {
        Log.d("com.alvinor.killSudoku", "Help is clicked");

        if (gameProgress == null)
            return;

        if (watchedPosition != null) {
            // The solution holds digits 0..8, so 1 is added, e.g. 4 becomes "5". Rows are indexed
            // by y and columns by x.
            String answerValue = String.valueOf(gameProgress.getSudokuBoard().getSolution().get(watchedPosition.getY()).get(watchedPosition.getX()) + 1);
            SudokuCellPlay before = gameProgress.sudokuBoardTransforms.getValue().get(watchedPosition.getY()).get(watchedPosition.getX());
            // Fixed given cells are never changed and record no step.
            if (before.isFixed()) {
                // Do Nothing
            } else {
                PlayStep playStep = new PlayStep();

                // The snapshot is copied field by field because the cell itself is changed in
                // place below.
                SudokuCellPlay beforeSudoku = new SudokuCellPlay();
                beforeSudoku.getNotes().addAll(before.getNotes());
                beforeSudoku.setPencil(before.isPencil());
                beforeSudoku.setFixed(before.isFixed());
                beforeSudoku.setValue(before.getValue());
                playStep.setBefore(beforeSudoku);
                // Notes and pencil are cleared even when the value is already right, so this step
                // still records that change.
                before.getNotes().clear();
                before.setPencil(false);
                int count = 0;
                if (answerValue.equals(before.getValue())) {
                    Toast.makeText(this, getResources().getString(R.string.correct), Toast.LENGTH_SHORT).show();

                } else {
                    before.setValue(answerValue);
                    // Remove the revealed value from the notes of cells in the same row, column and box
                    for (int i = 0; i < 9; i++) {
                        for (int j = 0; j < 9; j++) {

                            // Peers share the row, the column or the 3x3 box. For example, x=4,
                            // y=7 covers box columns 3..5 and rows 6..8.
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
                                // A step is recorded only if removing the digit changed that cell,
                                // and count numbers the recorded steps.
                                if (!playStep1.getAfter().equals(playStep1.getBefore())) {
                                    count++;

                                    gameProgress.steps.add(playStep1);
                                    // The first recorded step of a reveal gets haveMore false and
                                    // every later one true. For example, three peer changes give
                                    // false, true, true, and then the revealed cell's own step is
                                    // true.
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
                    for (Constraint constraint : killerConstraints) {
                        List<Position> positions = constraint.getRange();
                        for (Position position : positions) {
                            if (position.getX() == watchedPosition.getX() && position.getY() == watchedPosition.getY()) {
                                for (Position otherP : positions) {
                                    // This identity comparison skips the watched cell's own entry.
                                    // Cage cells that also lie in its row, column or box were
                                    // already cleared above, so they record no second step here.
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
                // watchedValue follows the revealed digit whether or not it was already entered.
                watchedValue = answerValue;
                SudokuCellPlay after = new SudokuCellPlay();
                after.getNotes().addAll(before.getNotes());
                after.setPencil(before.isPencil());
                after.setFixed(before.isFixed());
                after.setValue(before.getValue());
                playStep.setAfter(after);

                playStep.setPosition(new Position(watchedPosition.getX(), watchedPosition.getY()));
                // The revealed cell's step is added last. It has haveMore false only when no peer
                // cell changed.
                if (count + 1 == 1) {
                    playStep.setHaveMore(false);
                } else {
                    playStep.setHaveMore(true);
                }
                gameProgress.steps.add(playStep);

                // The win check runs only after a non-fixed cell was revealed.
                if (checkedWin()) {
                    showWin();
                }
            }
        }

        displayGame();
    }



}
