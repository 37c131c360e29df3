package com.alvinor.killersudoku.model;

/**
 * A cell of the board: x is the column and y is the row, both from 0 to 8.
 */
public class Position {

    int x;
    int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
