package com.alvinor.killersudoku.model;

import java.util.List;

/**
 * A puzzle as the server sends it: value and solution are 9 by 9 grids of digits 0 to 8, indexed
 * first by row and then by column, and killerConstraint lists the cages.
 */
public class SudokuBoard {

    List<List<Integer>> value;
    List<List<Integer>> solution;
    List<Constraint> killerConstraint;

    public List<List<Integer>> getValue() {
        return value;
    }

    public List<List<Integer>> getSolution() {
        return solution;
    }

    public List<Constraint> getKillerConstraint() {
        return killerConstraint;
    }
}
