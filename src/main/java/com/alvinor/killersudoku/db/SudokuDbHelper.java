/*
 * Stores puzzle strings and saved games in a local SQLite database with two tables, each keyed by
 * the pair of level and difficulty. onCreate builds both tables from the constants in SudokuDataDb
 * and SudokuGameSaveDb. Each write method counts the rows that match and then inserts a new row or
 * overwrites only the data column, so each pair keeps at most one row. Each read method opens the
 * database, queries, copies out the result and closes the cursor and database, then returns a
 * model object, a list, a count or null. A saved game is stored as the Gson JSON of a whole
 * GameProgress.
 */
package com.alvinor.killersudoku.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alvinor.killersudoku.model.GameProgress;
import com.alvinor.killersudoku.model.SudokuData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * With version 1 and empty upgrade and downgrade hooks, a change of version leaves both tables as
 * they are.
 */
public class SudokuDbHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "sudoku.db";

    /**
     * Puzzle table: level INTEGER, difficulty TEXT, data TEXT, with a composite primary key on
     * level and difficulty, so a second insert for the same pair is rejected; the write methods
     * avoid that by counting first.
     */
    private static final String SQL_CREATE_SUDOKU_DATA_ENTRIES =
            "CREATE TABLE " + SudokuDataDb.SudokuDataDbEntry.TABLE_NAME +
                    " (" +
                    SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL +" INTEGER ," +
                    SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_DIFFICULTY+" TEXT ," +
                    SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_DATA+" TEXT ," +
                    " "+
                    " PRIMARY KEY ("+SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL + ", "+SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_DIFFICULTY+ ") " +
                    " )";

    /**
     * Save table built the same way from the SudokuGameSaveDb names; its level and difficulty
     * column names match the puzzle table's, and only the data column name differs.
     */
    private static final String SQL_CREATE_SUDOKU_DATA_SAVE_ENTRIES =
            "CREATE TABLE " + SudokuGameSaveDb.SudokuGameSaveDbEntry.TABLE_NAME +
                    " (" +
                    SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_LEVEL +" INTEGER ," +
                    SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_DIFFICULTY+" TEXT ," +
                    SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_DATA+" TEXT ," +
                    " "+
                    " PRIMARY KEY ("+SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_LEVEL + ", "+SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_DIFFICULTY+ ") " +
                    " )";

    public SudokuDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not yet exist, so edits to the
     * create statements do not reach a database already created at version 1.
     */
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_SUDOKU_DATA_ENTRIES);
        db.execSQL(SQL_CREATE_SUDOKU_DATA_SAVE_ENTRIES);
    }

    /**
     * Empty, so raising DATABASE_VERSION runs this and changes nothing in the schema.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    /**
     * This empty override replaces SQLiteOpenHelper's default, which throws on a downgrade, so
     * opening at a lower version goes ahead with the tables unchanged.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Upserts one puzzle: a count of rows with the same level and difficulty picks insert or
     * update. Example: saving level 3 easy twice inserts a row the first time and the second time
     * replaces only its data string.
     */
    public void insertSudokuData(SudokuData sudokuData ) {
        SQLiteDatabase readingDB = this.getWritableDatabase();
        // Both values are bound as strings, and the column's INTEGER affinity makes SQLite compare
        // the level as a number.
        int count= (int)DatabaseUtils.queryNumEntries (
                readingDB,
                SudokuDataDb.SudokuDataDbEntry.TABLE_NAME,
                SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL  + " = ? " + "and " +
                SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_DIFFICULTY + " = ? " ,
                new String[]{String.valueOf(sudokuData.getSudokuLevel()),sudokuData.getDifficulty()}
        );

        if(count==0) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL, sudokuData.getSudokuLevel());
            values.put(SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_DIFFICULTY, sudokuData.getDifficulty());
            values.put(SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_DATA, sudokuData.getSudokuData());
            db.insert(SudokuDataDb.SudokuDataDbEntry.TABLE_NAME, null, values);
            db.close();
        }else{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_DATA, sudokuData.getSudokuData());
            db.update(
                    SudokuDataDb.SudokuDataDbEntry.TABLE_NAME,
                    values,
                    SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL + " = ? " + "and " +
                            SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_DIFFICULTY + " = ? " ,
                    new String[]{String.valueOf(sudokuData.getSudokuLevel()),sudokuData.getDifficulty()});
            db.close();

        }
        readingDB.close();
    }


    /**
     * Same upsert as insertSudokuData, run against the save table and keyed by getLevel and
     * getDifficulty of the progress object.
     */
    public void insertSudokuSaveData(GameProgress gameProgress ) {
        SQLiteDatabase readingDB = this.getWritableDatabase();

        Gson gson = new Gson();
        // The whole GameProgress becomes JSON before the check, so both branches write the same
        // string, which readSudokuSaveData parses back with Gson.
        String json = gson.toJson(gameProgress);
        int count= (int)DatabaseUtils.queryNumEntries (
                readingDB,
                SudokuGameSaveDb.SudokuGameSaveDbEntry.TABLE_NAME,
                SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_LEVEL  + " = ? " + "and " +
                SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_DIFFICULTY + " = ? " ,
                new String[]{String.valueOf(gameProgress.getLevel()),gameProgress.getDifficulty()}
        );

        if(count==0) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_LEVEL, gameProgress.getLevel());
            values.put(SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_DIFFICULTY, gameProgress.getDifficulty());
            values.put(SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_DATA, json);
            db.insert(SudokuGameSaveDb.SudokuGameSaveDbEntry.TABLE_NAME, null, values);
            db.close();
        }else{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_DATA, json);
            db.update(
                    SudokuGameSaveDb.SudokuGameSaveDbEntry.TABLE_NAME,
                    values,
                    SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_LEVEL + " = ? " + "and " +
                            SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_DIFFICULTY + " = ? " ,
                    new String[]{String.valueOf(gameProgress.getLevel()),gameProgress.getDifficulty()});
            db.close();

        }
        readingDB.close();
    }

    /**
     * Counts the puzzles of one difficulty whose level is at or below the given level. Example:
     * with easy rows at levels 1, 2 and 5, level 3 gives 2, level 5 gives 3 and level 0 gives 0.
     */
    public Integer readSudokuDataCount(Integer level,String difficulty) {
        SQLiteDatabase db = this.getWritableDatabase();

        int count= (int)DatabaseUtils.queryNumEntries (
                db,
                SudokuDataDb.SudokuDataDbEntry.TABLE_NAME,
                SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL  + " <= ? " + "and " +
                        SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_DIFFICULTY + " = ? " ,
                new String[]{String.valueOf(level),difficulty}
        );

        db.close();
        return count;
    }


    /**
     * Loads the saved progress for one level and difficulty, or returns null when none is stored.
     * The primary key allows at most one row, so the loop body runs at most once and returns from
     * inside.
     */
    public GameProgress readSudokuSaveData(Integer level,String difficulty) {
        SQLiteDatabase db = this.getWritableDatabase();
        String[] projection = {
                SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_DATA
        };

        String selection = SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_LEVEL  + " = ? " + "and " +
                SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_DIFFICULTY + " = ? " ;

        String[] selectionArgs = {String.valueOf(level),difficulty};

        Cursor cursor = db.query(
                SudokuGameSaveDb.SudokuGameSaveDbEntry.TABLE_NAME,    // The table to query
                projection,   // The array of columns to return (pass null to get all)
                selection,   // The columns for the WHERE clause
                selectionArgs,  // The values for the WHERE clause
                null,  // don't group the rows
                null,    // don't filter by row groups
                null  // The sort order
        );

        // The string is read before the cursor is closed because a closed cursor can no longer be
        // read; Gson then rebuilds the object from the JSON.
        while(cursor.moveToNext()) {
            String sudokuData = cursor.getString(
                    cursor.getColumnIndexOrThrow(SudokuGameSaveDb.SudokuGameSaveDbEntry.COLUMN_NAME_SUDOKU_DATA));
            Gson gson = new Gson();
            cursor.close();
            db.close();
            return gson.fromJson(sudokuData,GameProgress.class);
        }
        cursor.close();
        db.close();
        return null;
    }




    /**
     * Loads one puzzle, or returns null when no row matches. Only the data column is read, and the
     * returned object takes its level and difficulty from the arguments.
     */
    public SudokuData readSudokuData(Integer level,String difficulty ) {
        SQLiteDatabase db = this.getWritableDatabase();


        String[] projection = {
                SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_DATA
        };

        String selection = SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL  + " = ? " + "and " +
                        SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_DIFFICULTY + " = ? " ;

        String[] selectionArgs = {String.valueOf(level),difficulty};

        Cursor cursor = db.query(
                SudokuDataDb.SudokuDataDbEntry.TABLE_NAME,    // The table to query
                projection,   // The array of columns to return (pass null to get all)
                selection,   // The columns for the WHERE clause
                selectionArgs,  // The values for the WHERE clause
                null,  // don't group the rows
                null,    // don't filter by row groups
                null  // The sort order
        );

        // Every path through the body returns, so this loop only tests whether the cursor has a
        // first row.
        while(cursor.moveToFirst()) {
            String sudokuData = cursor.getString(
                    cursor.getColumnIndexOrThrow(SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_DATA));
            SudokuData sudokObj = new SudokuData();
            sudokObj.setDifficulty(difficulty);
            sudokObj.setSudokuData(sudokuData);
            sudokObj.setSudokuLevel(level);
            cursor.close();
            db.close();
            return sudokObj;
        }
        cursor.close();
        db.close();
        return null;
    }

    /**
     * Loads every puzzle of one difficulty in ascending level order, because the last query
     * argument sorts by level. Returns an empty list, not null, when none match.
     */
    public List<SudokuData> readSudokuData(String difficulty ) {
        SQLiteDatabase db = this.getWritableDatabase();

        String[] projection = {
                SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL,
                SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_DATA
        };

        String selection =
                SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_DIFFICULTY + " = ? " ;

        String[] selectionArgs = {difficulty};

        Cursor cursor = db.query(
                SudokuDataDb.SudokuDataDbEntry.TABLE_NAME,    // The table to query
                projection,   // The array of columns to return (pass null to get all)
                selection,   // The columns for the WHERE clause
                selectionArgs,  // The values for the WHERE clause
                null,  // don't group the rows
                null,    // don't filter by row groups
                SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL  // The sort order
        );

        // Rows are copied into new SudokuData objects before the cursor closes, so the list can
        // still be used after the database is shut.
        List<SudokuData> sudokuList = new ArrayList<SudokuData>();
        while(cursor.moveToNext()) {
            String sudokuData = cursor.getString(
                    cursor.getColumnIndexOrThrow(SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_DATA));
            Integer level =cursor.getInt(
                    cursor.getColumnIndexOrThrow(SudokuDataDb.SudokuDataDbEntry.COLUMN_NAME_SUDOKU_LEVEL));
            SudokuData sudokObj = new SudokuData();
            sudokObj.setDifficulty(difficulty);
            sudokObj.setSudokuData(sudokuData);
            sudokObj.setSudokuLevel(level);
            sudokuList.add(sudokObj);
        }
        cursor.close();
        db.close();
        return sudokuList;
    }

}
