/*
 * Holds a list of candidate integers for one cell; the list is null until set and is kept by
 * reference.
 */
package com.alvinor.killersudoku.model;

import java.util.List;

public class SudokuPlayingCell {


    List<Integer> possibleSolutions;



    public List<Integer> getPossibleSolutions() {
        return possibleSolutions;
    }

    public void setPossibleSolutions(List<Integer> possibleSolutions) {
        this.possibleSolutions = possibleSolutions;
    }
}
