/*
 * A button that takes its height from the width constraint it is given.
 */
package com.alvinor.killersudoku.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button as tall as it is wide.
 */
public class SquareButton extends AppCompatButton {

    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec for both sides means an exact width of 48 pixels also yields a
        // height of 48.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
