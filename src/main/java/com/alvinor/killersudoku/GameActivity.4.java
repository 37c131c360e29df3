package com.alvinor.killersudoku;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alvinor.killersudoku.api.SudokuServerApi;
import com.alvinor.killersudoku.api.SudokuServerApiUtil;
import com.alvinor.killersudoku.model.Constraint;
import com.alvinor.killersudoku.model.GameProgress;
import com.alvinor.killersudoku.model.PlayStep;
import com.alvinor.killersudoku.model.Position;
import com.alvinor.killersudoku.model.SudokuCellPlay;
import com.alvinor.killersudoku.model.SudokuSolveRecord;
import com.alvinor.killersudoku.model.SudokuSolveRecordSubmission;
import com.alvinor.killersudoku.model.User;
import com.alvinor.killersudoku.util.ApplicationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GameActivity extends AppCompatActivity {

	private GameProgress gameProgress;

    /**
     * Records a win for the current difficulty and level, saves the user, queues a server
     * submission and marks the game finished.
     */
    private void showWin() {
		// Update user's level profile if win current puzzle
		User user = ApplicationUtil.getUser(this);
		// For EASY, NORMAL, HARD and EXTREME, a win on level n raises the stored level to n + 1,
		// never lowers it. DAILY keeps only the time record, and any other difficulty leaves the
		// user unchanged but is still saved and submitted.
		if ("EASY".equals(gameProgress.getDifficulty())) {
			if (user.getEasyLevel() < gameProgress.getLevel() + 1) {
				user.setEasyLevel(gameProgress.getLevel() + 1);
			}
			// Is a new record?
			boolean foundRecord = true;
			for (SudokuSolveRecord r : user.getEasyRecord()) {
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
				user.getEasyRecord().add(r);
			}

		} else if ("NORMAL".equals(gameProgress.getDifficulty())) {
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
		// Saved before the network attempt so the unlocked level and record stay even if
		// submission fails.
		ApplicationUtil.saveUser(this, user);

		// Queue the solve record and try to submit all pending ones
		List<SudokuSolveRecordSubmission> pending = ApplicationUtil
				.getPendingSubmission(this);
		if (pending == null) {
			pending = new ArrayList<SudokuSolveRecordSubmission>();
		}
		SudokuSolveRecordSubmission s = new SudokuSolveRecordSubmission();
		s.setSudokuLevel(gameProgress.level);
		s.setFinishedTime(gameProgress.mTimeUsed);
		s.setDifficulty(gameProgress.getDifficulty());
		s.setUserId(user.getUserId());
		pending.add(s);
		ApplicationUtil.savePendingSubmission(this, pending);

		final Activity activity = this;
		class SubmissionOperation extends AsyncTask<Void, Void, Void> {

			@Override
			protected Void doInBackground(Void... params) {
				try {
					// The list is read again from storage so records left over from earlier failed
					// runs are sent too.
					List<SudokuSolveRecordSubmission> pending = ApplicationUtil
							.getPendingSubmission(activity);
					SudokuServerApi api = SudokuServerApiUtil
							.getSudokuServerApi();
					for (SudokuSolveRecordSubmission s : pending) {
						api.saveSolveRecord(s.userId, s.difficulty, s.sudokuLevel, s.finishedTime);
					}
					// The list is cleared only after every call returns. If any call throws, the
					// whole list stays, including records already sent, and is sent again next
					// time.
					pending.clear();
					ApplicationUtil.savePendingSubmission(activity, pending);
				} catch (Exception e) {
					// OK we'll submit next time
				}

				return null;
			}
		}
		// Runs in the background, so finished is set before the upload completes.
		new SubmissionOperation().execute();

		// Change gameProgress status to finished
		gameProgress.finished = true;
	}

	/**
	 * Rebuilds pencil notes for every non-fixed empty or pencilled cell and records one undo step
	 * per cell that changed.
	 */
	private void createAutoNote() {
		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				// Rows are indexed by i and columns by j. A Position stores the column as x and
				// the row as y.
				SudokuCellPlay s = gameProgress.sudokuBoardTransforms.getValue().get(i).get(j);
				if (!s.isFixed() && (s.isPencil() || "".equals(s.getValue()))) {
				    s.getNotes().size();
				}
			}
		}
		int count = 0;
		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				SudokuCellPlay s = gameProgress.sudokuBoardTransforms.getValue().get(i).get(j);
				if (!s.isFixed() && (s.isPencil() || "".equals(s.getValue()))) {
					// Generate the possible note
					PlayStep step = new PlayStep();
					// The snapshot is copied before the notes are reset, so the step keeps the old
					// state.
					SudokuCellPlay before = new SudokuCellPlay();
					before.getNotes().addAll(s.getNotes());
					before.setPencil(s.isPencil());
					before.setFixed(s.isFixed());
					before.setValue(s.getValue());
					step.setBefore(before);

					// Reset all the notes, and judge again.
					s.getNotes().clear();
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
							// Same row, same column or same 3x3 box. For example, the cell at row
							// 4, column 7 shares the box covering rows 3 to 5 and columns 6 to 8.
							if (x == i || y == j || (y / 3 == j / 3 && x / 3 == i / 3)) {
								if (x == i && y == j) {
									continue;
								}
								SudokuCellPlay eliminate = gameProgress.sudokuBoardTransforms.getValue().get(x).get(y);
								if (eliminate.isPencil() || "".equals(eliminate.getValue())) {
									continue;
								} else {
									s.getNotes().remove(eliminate.getValue());
								}
							}
						}
					}

					// judge the killer constraint now
					for (Constraint c : gameProgress.sudokuBoard.getKillerConstraint()) {
						for (Position p : c.getRange()) {
							if (p.getX() == j && p.getY() == i) {
								for (Position r : c.getRange()) {
									// Identity comparison skips the cell's own entry in the cage.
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
								// Bit q of the mask allows digit q + 1. For example, a mask of
								// 0b101 keeps only 1 and 3.
								int value = ApplicationUtil.getContraintValuesb(c.getRange().size(), c.getTotal());
								for (int q = 0; q < 9; ++q) {
									if (((value >> q) & 1) == 0) {
										s.getNotes().remove(String.valueOf(q + 1));
									}
								}
							}
						}
					}

					// judge the remaining value
					boolean onlyOnePossible = true;
					for (Constraint c : gameProgress.sudokuBoard.getKillerConstraint()) {
						for (Position p : c.getRange()) {
							if (p.getX() == j && p.getY() == i) {
								int sum = c.getTotal();
								for (Position r : c.getRange()) {
									if (r == p) {
										continue;
									}
									SudokuCellPlay eliminate = gameProgress.sudokuBoardTransforms.getValue().get(r.getY()).get(r.getX());
									if (eliminate.isPencil() || "".equals(eliminate.getValue())) {
										onlyOnePossible = false;
									} else {
										sum -= Integer.parseInt(eliminate.getValue());
									}
								}
								// If every other cell in the cage is filled, the cell must hold
								// the remainder. For example, a total of 12 with 3 and 4 already
								// placed leaves 5.
								if (onlyOnePossible) {
									s.getNotes().clear();
									s.getNotes().add(String.valueOf(sum));
								}
							}
						}
					}

					// A single remaining note is promoted to a real value.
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

					// Only changed cells produce a step. The first step of this pass gets haveMore
					// false and every later one true.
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
	 * True only when every non-fixed cell holds a value with no repeat in its row, column, box or
	 * cage, and every fully filled cage matches its total.
	 */
	private boolean checkedWin() {

		for (int i = 0; i < 9; ++i) {
			for (int j = 0; j < 9; ++j) {
				SudokuCellPlay s = gameProgress.sudokuBoardTransforms.getValue().get(i).get(j);
				if (s.isFixed()) {
					continue;
				}
				if (s.isPencil() || "".equals(s.getValue())) {
					return false;
				}
                // judge the number value
                for (int x = 0; x < 9; ++x) {
					for (int y = 0; y < 9; ++y) {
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
							// Cages that still have an empty cell are not checked against their
							// total.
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

		return true;
	}

    private void setBackgroundColorNice(View v, int newColorResource) {
        // Cross-fade from the current background to the new drawable
        Drawable oldDrawable = v.getBackground();
        // Starts from the end layer of an existing transition, so transitions do not nest on
        // repeated calls.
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
}
