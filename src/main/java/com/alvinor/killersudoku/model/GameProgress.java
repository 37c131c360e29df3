package com.alvinor.killersudoku.model;

import java.util.LinkedList;
import java.util.Map;

/**
 * The state of one game in play, stored as JSON in SQLite: the puzzle, the player's board, the
 * undo steps and the seconds used.
 */
public class GameProgress {

    public int mTimeUsed;
    public boolean finished;
    public String difficulty;
    public Integer level;
    public Map<Integer, String> mapping;
    public SudokuBoard sudokuBoard;
    public SudokuBoardPlay sudokuBoardTransforms;
    public LinkedList<PlayStep> steps;

    public boolean isFinished() {
        return finished;
    }

    public SudokuBoard getSudokuBoard() {
        return sudokuBoard;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getmTimeUsed() {
        return mTimeUsed;
    }
}
