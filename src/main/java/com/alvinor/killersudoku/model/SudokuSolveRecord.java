/*
 * Pairs a level with a finished time; both are boxed Integers that stay null until set, and the
 * public fields also have accessors.
 */
package com.alvinor.killersudoku.model;

public class SudokuSolveRecord {

    public Integer sudokuLevel;
    public Integer finishedTime;

    public Integer getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(Integer finishedTime) {
        this.finishedTime = finishedTime;
    }

    public Integer getSudokuLevel() {
        return sudokuLevel;
    }

    public void setSudokuLevel(Integer sudokuLevel) {
        this.sudokuLevel = sudokuLevel;
    }
}
