/*
 * Holds a 9 by 9 grid of SudokuCellPlay objects as nested lists.
 */
package com.alvinor.killersudoku.model;

import java.util.ArrayList;
import java.util.List;

public class SudokuBoardPlay {

    List<List<SudokuCellPlay>> cell;

    /**
     * Fills nine row lists with nine new cells each, so every cell is a separate object, reached
     * as getValue().get(row).get(col).
     */
    public SudokuBoardPlay(){
        this.setValue(new ArrayList<>());
        for(int row=0;row<9;row++){
            List<SudokuCellPlay> seg = new ArrayList<>();
            for(int col=0;col<9;col++){
                seg.add(new SudokuCellPlay());
            }
            this.getValue().add(seg);
        }
    }

    public List<List<SudokuCellPlay>> getValue() {
        return cell;
    }

    public void setValue(List<List<SudokuCellPlay>> cell) {
        this.cell = cell;
    }
}
