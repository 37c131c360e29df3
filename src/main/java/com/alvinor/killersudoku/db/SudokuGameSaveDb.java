/*
 * Names the game-save table; level and difficulty match SudokuDataDb, and the data column holds
 * the JSON that SudokuDbHelper writes.
 */
package com.alvinor.killersudoku.db;

import android.provider.BaseColumns;

public class SudokuGameSaveDb {

    public static abstract class SudokuGameSaveDbEntry implements BaseColumns {
        public static final String COLUMN_NAME_SUDOKU_LEVEL= "sudokuLevel";
        public static final String COLUMN_NAME_SUDOKU_DATA = "SudokuGameSave";
        public static final String COLUMN_NAME_DIFFICULTY = "difficulty";
        public static final String TABLE_NAME = "SudokuGameSaveDb";
    }

}
