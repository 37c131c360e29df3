/*
 * Carries the four values of one finished solve as public fields; each setter only stores its
 * argument, with no check, so a null or any number passes through unchanged.
 */
package com.alvinor.killersudoku.model;

/**
 * A solve record waiting to be sent to the server.
 */
public class SudokuSolveRecordSubmission {

    public String userId;
    public String difficulty;
    public Integer sudokuLevel;
    public Integer finishedTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setSudokuLevel(Integer sudokuLevel) {
        this.sudokuLevel = sudokuLevel;
    }

    public void setFinishedTime(Integer finishedTime) {
        this.finishedTime = finishedTime;
    }
}
