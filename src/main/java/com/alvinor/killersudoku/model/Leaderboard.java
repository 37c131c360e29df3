/*
 * Groups six lists of SudokuSolveRecordDetail entries: one for each of easy, normal, hard and
 * extreme, one for the daily challenge and one for the daily challenge history. Each list has a
 * plain getter and setter with no checks and no copying.
 */
package com.alvinor.killersudoku.model;

import java.util.List;

public class Leaderboard {
        /**
         * All six lists are null until their setters are called, because no constructor or
         * initializer creates them.
         */
        List<SudokuSolveRecordDetail> dailyChallenge;
        List<SudokuSolveRecordDetail> easy;
        List<SudokuSolveRecordDetail> normal;
        List<SudokuSolveRecordDetail> hard;
        List<SudokuSolveRecordDetail> extreme;
        List<SudokuSolveRecordDetail> dailyChallengeHistory;

        public List<SudokuSolveRecordDetail> getDailyChallenge() {
                return dailyChallenge;
        }

        /**
         * Each setter keeps the caller's list itself, so later changes to that list show through
         * the matching getter.
         */
        public void setDailyChallenge(List<SudokuSolveRecordDetail> dailyChallenge) {
                this.dailyChallenge = dailyChallenge;
        }

        public List<SudokuSolveRecordDetail> getEasy() {
                return easy;
        }

        public void setEasy(List<SudokuSolveRecordDetail> easy) {
                this.easy = easy;
        }

        public List<SudokuSolveRecordDetail> getNormal() {
                return normal;
        }

        public void setNormal(List<SudokuSolveRecordDetail> normal) {
                this.normal = normal;
        }

        public List<SudokuSolveRecordDetail> getHard() {
                return hard;
        }

        public void setHard(List<SudokuSolveRecordDetail> hard) {
                this.hard = hard;
        }

        public List<SudokuSolveRecordDetail> getExtreme() {
                return extreme;
        }

        public void setExtreme(List<SudokuSolveRecordDetail> extreme) {
                this.extreme = extreme;
        }

        public List<SudokuSolveRecordDetail> getDailyChallengeHistory() {
                return dailyChallengeHistory;
        }

        public void setDailyChallengeHistory(List<SudokuSolveRecordDetail> dailyChallengeHistory) {
                this.dailyChallengeHistory = dailyChallengeHistory;
        }
}
