/*
 * Carries one puzzle as a level, a difficulty and a data string, the three columns that
 * SudokuDbHelper reads and writes; the fields are public and also have accessors.
 */
package com.alvinor.killersudoku.model;

public class SudokuData {
    /**
     * Leaves all three fields null.
     */
    public SudokuData(){

    }
    public Integer sudokuLevel;


    public String sudokuData;

    public String getSudokuData() {
        return sudokuData;
    }

    public void setSudokuData(String sudokuData) {
        this.sudokuData = sudokuData;
    }

    public Integer getSudokuLevel() {
        return sudokuLevel;
    }

    public void setSudokuLevel(Integer sudokuLevel) {
        this.sudokuLevel = sudokuLevel;
    }

    public String difficulty;

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }
}
