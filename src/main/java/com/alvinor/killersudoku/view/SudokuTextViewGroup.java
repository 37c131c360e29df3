package com.alvinor.killersudoku.view;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The views of one board cell: its main number and its nine notes, note digit k at index k - 1.
 */
public class SudokuTextViewGroup {

    private TextView mainNumberView;
    private final List<TextView> notesNumberView = new ArrayList<>();

    public TextView getMainNumberView() {
        return mainNumberView;
    }

    public void setMainNumberView(TextView mainNumberView) {
        this.mainNumberView = mainNumberView;
    }

    public List<TextView> getNotesNumberView() {
        return notesNumberView;
    }
}
