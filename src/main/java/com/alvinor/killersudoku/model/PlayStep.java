/*
 * Pairs two SudokuCellPlay states, before and after, with a Position, and adds a haveMore flag;
 * only accessors follow.
 */
package com.alvinor.killersudoku.model;

public class PlayStep {

    SudokuCellPlay before;
    SudokuCellPlay after;
    Position position;
    /**
     * A boxed Boolean that starts as false; setHaveMore(null) is accepted, after which getHaveMore
     * returns null and throws if unboxed.
     */
    Boolean haveMore= false;


    public SudokuCellPlay getBefore() {
        return before;
    }

    public void setBefore(SudokuCellPlay before) {
        this.before = before;
    }

    public SudokuCellPlay getAfter() {
        return after;
    }

    public void setAfter(SudokuCellPlay after) {
        this.after = after;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public Boolean getHaveMore() {
        return haveMore;
    }

    public void setHaveMore(Boolean haveMore) {
        this.haveMore = haveMore;
    }
}
