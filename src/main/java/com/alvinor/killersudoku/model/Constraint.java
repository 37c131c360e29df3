package com.alvinor.killersudoku.model;

import java.util.List;

/**
 * One killer cage: the cells it covers and the sum its digits must reach.
 */
public class Constraint {

    List<Position> range;
    int total;

    public List<Position> getRange() {
        return range;
    }

    public int getTotal() {
        return total;
    }
}
