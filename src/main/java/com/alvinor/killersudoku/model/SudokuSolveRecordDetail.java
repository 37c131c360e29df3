package com.alvinor.killersudoku.model;

/**
 * One row of the leaderboard: who, which level, and in how many seconds.
 */
public class SudokuSolveRecordDetail {

    String userId;
    String username;
    Integer sudokuLevel;
    Integer finishedTime;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getSudokuLevel() {
        return sudokuLevel;
    }

    public Integer getFinishedTime() {
        return finishedTime;
    }
}
