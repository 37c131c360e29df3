/*
 * Draws the killer sudoku cage overlay: a dashed-free outline around each constraint's cells and
 * its total in the top-left cell, over a 9x9 board whose width is the display width minus the
 * reserved width. Callers hand in the constraints, theme name and reserved width through the
 * setters. onDraw finds each constraint's top-left cell, walks the cage edge clockwise from it
 * cell by cell, and builds one Path per constraint. The two getCellPixelLocation overloads turn a
 * cell index and a letter code into pixel offsets that match the board's cell sizes and its
 * thicker gaps between 3x3 boxes.
 */
package com.alvinor.killersudoku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.alvinor.killersudoku.R;
import com.alvinor.killersudoku.model.Constraint;
import com.alvinor.killersudoku.model.Position;

import java.util.List;

/**
 * View that draws the border and the total of each killer sudoku constraint.
 */
public class ConstraintView extends ViewGroup {

  //Width excluded from the screen width when sizing the board
  float reserved = 0;

  /**
   * Cages to draw; null means nothing is drawn. Each constraint's range is scanned many times per
   * draw, so cost grows with the square of the cage size.
   */
  List<Constraint> killerConstraints;
  /**
   * Must be set before the first draw, because onDraw calls equals on it; "AppTheme" selects the
   * grey text colour and anything else the light grey one.
   */
  String theme;

  public ConstraintView(Context context) {
    super(context);
    // A ViewGroup skips onDraw by default, so drawing has to be switched on here and in the other
    // constructor.
    setWillNotDraw(false);
  }

  public ConstraintView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setWillNotDraw(false);
  }

  /**
   * Left empty because the view has no children to place; it only paints on its own canvas.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {

  }

  /**
   * Returns one coordinate of a cell's inner edge along one axis: the left or top edge when left
   * is true, else the right or bottom edge. shift moves the point by that many thirds of a cell,
   * so the path can start or end away from a corner.
   */
  private float getCellPixelLocation(int xy, boolean left, float shift) {

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int boardSize = metrics.widthPixels;

    //Avoid float value of width for avoid mistake of the appearance
    int sizePerCell = (int) (((boardSize - reserved) / 9.0f));

    // Inset of one tenth of a cell, so cage outlines sit inside the cell and the outlines of
    // neighbouring cages do not touch.
    float sizeMargin = (int) (sizePerCell / 10.0f);

    // Thin line width in pixels, rounded from half a dp; it is counted on both sides of every
    // cell.
    int splitOffset = (int) (0.5f * metrics.density + 0.5f);
    int doubleSplitOffset = splitOffset * 2;
    int splitSize = (int) (2.5 * metrics.density + 0.5);
    // Extra gap added at each 3x3 box boundary, equal to the rounded 2.5 dp minus one splitOffset.
    splitSize = (splitSize + splitOffset - doubleSplitOffset);

    // Number of box boundaries before this cell, i.e. xy / 3: cells 0-2 give 0, 3-5 give 1, 6-8
    // give 2.
    int dynamicOffset = (xy - xy % 3) / 3;

    //Include border of the split
    if (left) {
      // Example with a 1080 px wide display, reserved 0 and density 3: sizePerCell 120, sizeMargin
      // 12, splitOffset 2, splitSize 6. For xy 4 this gives 2 + 4*124 + 6 + 12 = 516, and a shift
      // of 1.5 adds 1.5*40 = 60.
      return splitOffset + (xy * (doubleSplitOffset + sizePerCell)) + (dynamicOffset * splitSize)
          + sizeMargin + (shift * (int) (((boardSize - reserved) / 9.0f / 3.0f)));
    } else {
      // Same example, right edge: 16 + 480 + 6 + 120 - 12 = 610.
      return (xy * doubleSplitOffset) + (xy * sizePerCell) + (dynamicOffset * splitSize)
          + sizePerCell - sizeMargin + (shift * (int) (((boardSize - reserved) / 9.0f / 3.0f)));
    }
  }

  /**
   * Top-left point of the total text inside a cell, using half the outline's margin so the number
   * sits just inside the cage corner.
   */
  private float getCellContraintTextPixelLocation(int xy, String axis) {

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int boardSize = metrics.widthPixels;

    //Avoid float value of width for avoid mistake of the appearance
    int sizePerCell = (int) (((boardSize - reserved) / 9.0f));

    float sizeMargin = (int) (sizePerCell / 20.0f);

    int splitOffset = (int) (0.5f * metrics.density + 0.5f);
    int doubleSplitOffset = splitOffset * 2;
    int splitSize = (int) (2.5 * metrics.density + 0.5);
    splitSize = (splitSize + splitOffset - doubleSplitOffset);

    int dynamicOffset = (xy - xy % 3) / 3;

    // Only the X coordinate adds the leading splitOffset; the Y coordinate leaves it out.
    if (axis.contains("X")) {
      //Include border of the split
      return splitOffset + (xy * (doubleSplitOffset + sizePerCell)) + (dynamicOffset * splitSize)
          + sizeMargin;
    } else {
      //Include border of the split
      return (xy * (doubleSplitOffset + sizePerCell)) + (dynamicOffset * splitSize)
          + sizeMargin;
    }

  }

  /**
   * Decodes a letter code. F selects the text position; otherwise X picks the horizontal axis, L
   * the left edge and S a 1.5-third shift, while a code without X uses the vertical axis, with T
   * for the top edge and E a one-third shift.
   */
  private float getCellPixelLocation(int x, int y, String noteType) {

    if (noteType.contains("F")) {
      if (noteType.contains("X")) {
        return getCellContraintTextPixelLocation(x, "X");
      } else {
        return getCellContraintTextPixelLocation(y, "Y");
      }
    } else if (noteType.contains("X")) {
      if (noteType.contains("S")) {
        //Flag to edge left
        return getCellPixelLocation(x, noteType.contains("L"), 1.5f);
      } else {
        //Flag to edge left
        return getCellPixelLocation(x, noteType.contains("L"), 0.0f);
      }
    } else {
      if (noteType.contains("E")) {
        return getCellPixelLocation(y, noteType.contains("T"), 1.0f);
      } else {
        return getCellPixelLocation(y, noteType.contains("T"), 0.0f);
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {

    // Resource value in dp, scaled by density for the stroke.
    int STROKE_WIDTH = getResources().getInteger(R.integer.contraint_line_width);
    DisplayMetrics metrics = getResources().getDisplayMetrics();

    super.onDraw(canvas);

    //Setup for background of the view
    Paint cellPaint = new Paint();
    cellPaint.setColor(getContext().getResources().getColor(R.color.transparent));

    //Setup for border of the constraint
    Paint borderPaint = new Paint();

    int lineColor = 0;
    int textColor = 0;
    if (theme.equals("AppTheme")) {
      lineColor = getContext().getResources().getColor(R.color.grey3);
      textColor = getContext().getResources().getColor(R.color.grey3);
    } else {
      lineColor = getContext().getResources().getColor(R.color.grey3);
      textColor = getContext().getResources().getColor(R.color.lightgrey2);
    }

    borderPaint.setColor(lineColor);
    borderPaint.setStrokeWidth(STROKE_WIDTH * metrics.density);
    borderPaint.setStyle(Paint.Style.STROKE);

    canvas.drawRect(0, 0, getWidth(), getHeight(), cellPaint);

    //Setup for text total of the constraint
    TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    tp.setColor(textColor);
    // Total text is one third of a cell high, the same step used for the shift values.
    tp.setTextSize((int) ((metrics.widthPixels - reserved) / 9.0f / 3.0f));
    Rect textSize = new Rect();

    if (killerConstraints != null) {
      for (Constraint constraint : killerConstraints) {
        //Draw total text in first cell of the constraint frame (0)
        String textTotal = String.valueOf(constraint.getTotal());
        tp.getTextBounds(textTotal, 0, textTotal.length(), textSize);

        for (Position cons : constraint.getRange()) {
          //Ensure that this cons is the first cell.
          boolean firstCell = true;
          // The first cell is the top-most cell, and the left-most among those, so it never has a
          // neighbour above or to the left. With duplicate positions, every copy of that cell
          // passes this test.
          for (Position other : constraint.getRange()) {
            if (other.getY() < cons.getY()) {
              firstCell = false;
            }
          }
          for (Position other : constraint.getRange()) {
            if (other.getY() == cons.getY() && other.getX() < cons.getX()) {
              firstCell = false;
            }
          }

          if (firstCell) {

            int firstCellX = cons.getX();
            int firstCellY = cons.getY();
            int currentX = cons.getX();
            int currentY = cons.getY();
            // Path starts 1.5 thirds right of the first cell's top-left corner and ends one third
            // below it, which leaves the corner where the total is drawn open.
            Path firstCellpath = new Path();

            //Start Draw border for first cell of the constraint (Top Left)
            //Move to starting point
            firstCellpath.moveTo(
                getCellPixelLocation(currentX, currentY, "LTSX"),
                getCellPixelLocation(currentX, currentY, "LTSY"));
            //Move to Top-Right
            firstCellpath.lineTo(
                getCellPixelLocation(currentX, currentY, "RTX"),
                getCellPixelLocation(currentX, currentY, "RTY"));

            //Start draw border of each cells
            boolean finalCell = false;

            //current point in patroning the cell
            //Start from top of the cell (1)
            int point = 1;

            //Traverse border in clock-wise patroning
            while (!finalCell) {

              // Each direction is checked by scanning the whole range for the cell next to the
              // current one.
              boolean existRight = false;
              for (Position position : constraint.getRange()) {
                if (position.getY() == currentY && position.getX() == currentX + 1) {
                  existRight = true;
                }
              }

              boolean existBot = false;
              for (Position position : constraint.getRange()) {
                if (position.getY() == currentY + 1 && position.getX() == currentX) {
                  existBot = true;
                }
              }

              boolean existLeft = false;
              for (Position position : constraint.getRange()) {
                if (position.getY() == currentY && position.getX() == currentX - 1) {
                  existLeft = true;
                }
              }

              boolean existTop = false;
              for (Position position : constraint.getRange()) {
                if (position.getY() == currentY - 1 && position.getX() == currentX) {
                  existTop = true;
                }
              }

              // point holds the corner where the walk stands: 1 top-left, 2 top-right, 3
              // bottom-right, 4 bottom-left. At each corner it first turns toward a neighbour that
              // is part of the cage, else it follows the current cell's own edge. Only cells
              // joined to the first cell by shared edges are outlined.
              switch (point) {
                // Example for cells (0,0),(1,0): 1 to 2, right to (1,0) at 1, then 2, 3, 4, left
                // back to (0,0) at 3, then 4. There, with no left neighbour and the first cell
                // reached, the walk ends.
                case 1:
                  if (existTop) {
                    //Cell above belongs to the constraint, move up to it.
                    currentY--;
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "LBX"),
                        getCellPixelLocation(currentX, currentY, "LBY"));
                    point = 4;
                    break;
                  } else {
                    /**
                     *   [1]→
                     *    [ ]
                     */
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "RTX"),
                        getCellPixelLocation(currentX, currentY, "RTY"));
                    point = 2;
                    break;
                  }


                // The walk can only end here. The first cell has no left neighbour, so the first
                // time it reaches the bottom-left corner of that cell, the loop stops.
                case 4:
                  if (existLeft) {
                    //Cell on the left belongs to the constraint, move left to it.
                    currentX--;
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "RBX"),
                        getCellPixelLocation(currentX, currentY, "RBY"));
                    point = 3;
                    break;
                  } else if (firstCellX == currentX && firstCellY == currentY) {
                    /** [1] [ ]
                     *   ↓
                     *  [ ] [ ]
                     */
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "LTEX"),
                        getCellPixelLocation(currentX, currentY, "LTEY"));
                    finalCell = true;
                    break;
                  } else {
                    /**  [1]→[ ]
                     *   [ ] [ ]
                     */
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "LTX"),
                        getCellPixelLocation(currentX, currentY, "LTY"));
                    point = 1;
                    break;
                  }


                // Moving down lands on the lower cell's top-right corner, so the line crosses the
                // gap between the two cells' insets.
                case 3:
                  if (existBot) {
                    //Cell below belongs to the constraint, move down to it.
                    currentY++;
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "RTX"),
                        getCellPixelLocation(currentX, currentY, "RTY"));
                    point = 2;
                    break;
                  } else {
                    /**  [ ]
                     *   [1][ ]
                     */
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "LBX"),
                        getCellPixelLocation(currentX, currentY, "LBY"));
                    point = 4;
                    break;
                  }


                // Moving right lands on the next cell's top-left corner, so the top edge runs on
                // across the gap without a break.
                case 2:
                  if (existRight) {
                    //Cell on the right belongs to the constraint, move right to it.
                    currentX++;
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "LTX"),
                        getCellPixelLocation(currentX, currentY, "LTY"));
                    point = 1;
                    break;
                  } else {
                    /**  [1][ ]
                     *       ↓
                     *   [ ][ ]
                     */
                    firstCellpath.lineTo(
                        getCellPixelLocation(currentX, currentY, "RBX"),
                        getCellPixelLocation(currentX, currentY, "RBY"));
                    point = 3;
                    break;
                  }

              }


            }

            // drawText takes a baseline, so adding the text bounds height puts the top of the
            // digits near the FY point.
            canvas.drawPath(firstCellpath, borderPaint);
            //Draw text of total constraint
            canvas.drawText(textTotal,
                getCellPixelLocation(firstCellX, firstCellY, "FX"),
                getCellPixelLocation(firstCellX, firstCellY, "FY") + textSize.height(), tp);
          }

        }

      }
    }

  }

  public List<Constraint> getKillerConstraints() {
    return killerConstraints;
  }

  /**
   * Redraws only when a different list object is passed. Changing the same list and setting it
   * again does not trigger a redraw.
   */
  public void setKillerConstraints(
      List<Constraint> killerConstraints) {
    if (this.killerConstraints != killerConstraints) {
      this.killerConstraints = killerConstraints;
      invalidate();
    }
  }

  /**
   * Does not invalidate, so a new theme shows only from the next draw.
   */
  public void setTheme(String theme) {
    this.theme = theme;
  }

  /**
   * Does not invalidate. The value is subtracted from the display width, not the view width,
   * before dividing by 9.
   */
  public void setReserved(float reserved) {
    this.reserved = reserved;
  }
}
