/*
 * Models one playable cell: a value, a solution, a list of notes and the fixed and pencil flags,
 * with equals and hashCode over all five fields.
 */
package com.alvinor.killersudoku.model;

import java.util.ArrayList;
import java.util.List;

public class SudokuCellPlay {

    /**
     * A new cell starts with an empty notes list, an empty value string and a null solution;
     * equals treats an empty value and a null one as different.
     */
    List<String> notes = new ArrayList<>();
    boolean fixed = false;
    boolean pencil =false;
    String value = "";
    String solution;

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isPencil() {
        return pencil;
    }

    public void setPencil(boolean pencil) {
        this.pencil = pencil;
    }

    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }


    /**
     * Compares the two flags, then the notes by list equality, so the same notes in another order
     * differ, then the value and solution with null-safe checks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SudokuCellPlay)) return false;

        SudokuCellPlay that = (SudokuCellPlay) o;

        if (isFixed() != that.isFixed()) return false;
        if (isPencil() != that.isPencil()) return false;
        if (getNotes() != null ? !getNotes().equals(that.getNotes()) : that.getNotes() != null) return false;
        if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) return false;
        return getSolution() != null ? getSolution().equals(that.getSolution()) : that.getSolution() == null;

    }

    /**
     * Hashes the same five fields as equals with multiplier 31. Example: a new cell gives 0, 0,
     * then 1 for the empty notes list, 31 for the empty value and 961 after the null solution.
     */
    @Override
    public int hashCode() {
        int result = (isFixed() ? 1 : 0);
        result = 31 * result + (isPencil() ? 1 : 0);
        result = 31 * result + (getNotes() != null ? getNotes().hashCode() : 0);
        result = 31 * result + (getValue() != null ? getValue().hashCode() : 0);
        result = 31 * result + (getSolution() != null ? getSolution().hashCode() : 0);
        return result;
    }
}
