/*
 * Describes a player: an id and a name, a level for each of four difficulties, and lists of solve
 * records for those difficulties plus a daily list. Every field is private and reached only
 * through a getter and setter that store and return the given value or reference unchanged.
 */
package com.alvinor.killersudoku.model;

import java.util.List;

public class User {

    private String userId;
    private String userName;
    /**
     * Boxed, so each level is null until set, and unboxing one that was never set throws
     * NullPointerException.
     */
    private Integer easyLevel;
    private Integer normalLevel;
    private Integer hardLevel;
    private Integer extremeLevel;
    /**
     * Five record lists, one for each difficulty and one daily. None is created here, so each
     * stays null until a setter supplies a list, and the setter keeps that list rather than a
     * copy.
     */
    private List<SudokuSolveRecord> easyRecord;
    private List<SudokuSolveRecord> normalRecord;
    private List<SudokuSolveRecord> hardRecord;
    private List<SudokuSolveRecord> extremeRecord;
    /**
     * The daily records have no matching level field, unlike the four difficulties.
     */
    private List<SudokuSolveRecord> dailyRecord;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getExtremeLevel() {
        return extremeLevel;
    }

    public void setExtremeLevel(Integer extremeLevel) {
        this.extremeLevel = extremeLevel;
    }

    public Integer getHardLevel() {
        return hardLevel;
    }

    public void setHardLevel(Integer hardLevel) {
        this.hardLevel = hardLevel;
    }

    public Integer getNormalLevel() {
        return normalLevel;
    }

    public void setNormalLevel(Integer normalLevel) {
        this.normalLevel = normalLevel;
    }

    public Integer getEasyLevel() {
        return easyLevel;
    }

    public void setEasyLevel(Integer easyLevel) {
        this.easyLevel = easyLevel;
    }

    public List<SudokuSolveRecord> getEasyRecord() {
        return easyRecord;
    }

    public void setEasyRecord(List<SudokuSolveRecord> easyRecord) {
        this.easyRecord = easyRecord;
    }

    public List<SudokuSolveRecord> getNormalRecord() {
        return normalRecord;
    }

    public void setNormalRecord(List<SudokuSolveRecord> normalRecord) {
        this.normalRecord = normalRecord;
    }

    public List<SudokuSolveRecord> getHardRecord() {
        return hardRecord;
    }

    public void setHardRecord(List<SudokuSolveRecord> hardRecord) {
        this.hardRecord = hardRecord;
    }

    public List<SudokuSolveRecord> getExtremeRecord() {
        return extremeRecord;
    }

    public void setExtremeRecord(List<SudokuSolveRecord> extremeRecord) {
        this.extremeRecord = extremeRecord;
    }

    public List<SudokuSolveRecord> getDailyRecord() {
        return dailyRecord;
    }

    public void setDailyRecord(List<SudokuSolveRecord> dailyRecord) {
        this.dailyRecord = dailyRecord;
    }
}
