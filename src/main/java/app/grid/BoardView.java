/*
 * Draws a Board as a grid of numbered cells and lets a tap slide a tile into the empty cell beside
 * it. onSizeChanged derives the cell size that both drawing and touch mapping use, so it must run
 * before either. After each move it notifies the board's listeners and redraws.
 */
package app.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;

import evvotix.com.sound_ark.R;

@SuppressLint("ViewConstructor")
public class BoardView extends View
{
    public Board board;
    public float cellWidth;
    public float cellHeight;

    public BoardView(Context context, final Board board) {
        super(context);
        this.board = board;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        Paint bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.Clock));
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        Paint linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.colorCream));
        linePaint.setStrokeWidth(15);
        // Each pass draws the top and left edge of one row and column of cells.
        for (int i = 0; i < board.size; i++) {
            canvas.drawLine(0, i * cellHeight, getWidth(), i * cellHeight, linePaint);
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, getHeight(), linePaint);
        }
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getResources().getColor(R.color.colorCream));
        textPaint.setStyle(Paint.Style.FILL);
        float textHeight = cellHeight * 0.75f;
        textPaint.setTextSize(textHeight);
        textPaint.setTextScaleX(cellWidth / cellHeight);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float textOffsetX = cellWidth / 2.0f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float txtAsc = fm.ascent;
        float txtDesc = fm.descent;
        // Ascent is negative, so this centres the glyphs vertically; for cellHeight 100, ascent
        // -56 and descent 14, the offset is 50 + 21 = 71.
        float textOffsetY = cellHeight / 2.0f - (txtAsc + txtDesc) / 2.0f;
        Iterator<Cell> it = board.cells.iterator();
        Cell cell;
        // The x-outer, y-inner order matches the column-by-column order of board.cells, so the
        // iterator's next cell lands at column x, row y.
        for (int x = 0; x < board.size; x++) {
            for (int y = 0; y < board.size; y++) {
                if (!it.hasNext()) {
                    continue;
                }
                cell = it.next();
                if (cell.tile != null) {
                    final String displayString = Integer.toString(cell.tile.number);
                    canvas.drawText(displayString, x * cellWidth + textOffsetX, y * cellHeight + textOffsetY, textPaint);
                }
                else {
                    float left = x * cellWidth;
                    float top = y * cellHeight;
                    float right = left + cellWidth;
                    float bottom = top + cellHeight;
                    // The empty cell is filled with the line colour so it stands out from the
                    // numbered tiles.
                    canvas.drawRect(left, top, right, bottom, linePaint);
                }
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The division is on ints before the float is stored, so 1000 pixels over 3 cells gives
        // 333.
        cellWidth = width / board.size;
        cellHeight = height / board.size;
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }
        // Pixel position becomes a 0-based cell index, then +1 matches the board's 1-based
        // coordinates.
        int x = (int) (event.getX() / cellWidth);
        int y = (int) (event.getY() / cellHeight);
        Cell targetCell = board.cellAt(x + 1, y + 1);
        // Taps are ignored once the board is solved, and on the empty cell or on cells with no
        // empty neighbour.
        if (targetCell != null && targetCell.tile != null &&targetCell.isAdjacentToEmptyCell() &&  !board.isSolved()) {
            Board boardFromCell = targetCell.board;
            Tile tileFromCell = targetCell.tile;
            for (Cell c : boardFromCell.cells) {
                if (c.tile != tileFromCell) {
                    continue;
                }
                Cell cf = boardFromCell.findEmptyCell();
                cf.tile = tileFromCell;
                c.tile = null;
                // The count is raised before listeners run, so onMove receives the count that
                // includes this move, with the source cell first and the destination second.
                boardFromCell.moveCount++;
                for (Board.BoardListener listener : boardFromCell.listeners) {
                    listener.onMove(c, cf, boardFromCell.moveCount);
                }
                if (boardFromCell.isSolved()) {
                    int moves = boardFromCell.moveCount;
                    for (Board.BoardListener listener2 : boardFromCell.listeners) {
                        listener2.onSolved(moves);
                    }
                }
                break;
            }
            invalidate();
            return true;
        }
        // Down events are consumed even when no tile moves.
        return true;
    }
}
