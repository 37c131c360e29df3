/*
 * Names the puzzle table and its three columns; SudokuDbHelper builds its create statement, WHERE
 * clauses and ContentValues keys from these constants.
 */
package com.alvinor.killersudoku.db;

import android.provider.BaseColumns;

public class SudokuDataDb {

    public static abstract class SudokuDataDbEntry implements BaseColumns {
        public static final String COLUMN_NAME_SUDOKU_LEVEL= "sudokuLevel";
        public static final String COLUMN_NAME_SUDOKU_DATA = "sudokuData";
        public static final String COLUMN_NAME_DIFFICULTY = "difficulty";
        public static final String TABLE_NAME = "SudokuDataDb";
    }

}
