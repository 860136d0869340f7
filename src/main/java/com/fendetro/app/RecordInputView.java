/*
 * Draws a zoomed window of a 19x19 Go board, nine or ten lines each way around a centre point, and
 * turns taps into board letters and new moves or marks. Each draw and each hit test first calls
 * updateLayout, which picks the window from position and scales the geometry by
 * settings.screenWidth. onDraw paints the grid and star points, then the stones of the first
 * moveCount moves with their numbers, then the marks stored for moveCount. playMove appends to the
 * same board strings that onDraw parses, four characters per entry, so both sides must keep that
 * layout in step.
 */
package com.fendetro.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RecordInputView extends View {

    // --- Mutable render state ---
    public int position;
    /**
     * Holds the move string, the per-move mark strings and the board array that onDraw reads and
     * playMove writes into.
     */
    WeiqiBoard board = new WeiqiBoard();
    /**
     * Number of moves shown: onDraw draws moves 0 to moveCount-1 and the marks at index moveCount,
     * and playMove raises it by one for each stone it adds.
     */
    public int moveCount;

    // --- Input mode flags ---
    boolean addBlack = false;
    boolean addWhite = false;
    boolean labelMode = false;
    /**
     * Mark chosen by playMove when no stone or label mode is on: 1 triangle, 2 circle, 3 square, 4
     * cross; 0 falls through to removeMode.
     */
    int markType = 0;
    boolean removeMode = false;
    boolean placingStones = true;
    /**
     * Only consulted for the very first move: when true, the first stone placed is white.
     */
    boolean whiteFirst = false;
    /**
     * Recomputed by playMove before each placed stone, so a value set from outside is overwritten.
     */
    boolean nextBlack = true;

    // --- View configuration ---
    private boolean showMoveNumbers = true;

    // --- Rendering geometry (scaled by settings.screenWidth) ---
    private int gridSpacing = 30;
    /**
     * Replaced by settings.screenOffset in updateLayout and used only in the row hit test, not
     * when drawing.
     */
    private int boardTopOffset = 50;
    private int stoneRadius = 15;
    private int starPointRadius = 4;
    private int glyphSize = 8;

    // --- Viewport geometry ---
    private int minCol = 9;
    /**
     * minCol..maxCol and minRow..maxRow are inclusive absolute board indices of the visible
     * window, set by updateLayout from position.
     */
    private int maxCol = 18;
    private int minRow = 0;
    private int maxRow = 9;
    private int boardLeft = 16;
    private int boardTop = 18;
    /**
     * A pad of zero marks a side where the window reaches the real board edge; onDraw then draws
     * that edge line thick and leaves no margin there.
     */
    private int leftPad = 0;
    private int rightPad = 0;
    private int topPad = 0;
    private int bottomPad = 0;

    // --- Coordinate letter offsets (relative to 'a') ---
    private char colLetterBase = 'a';
    /**
     * Letter of the window's first column and row, so a window index plus this base gives the
     * absolute coordinate letter used in moveString and marks.
     */
    private char rowLetterBase = 'a';

    private AppConfig settings = new AppConfig();
    private boolean initialized = false;

    public RecordInputView(Context context, AttributeSet attrs){
        super(context, attrs);
        // Loaded here as well, so hit tests made before the first draw already have a screen
        // width.
        settings.loadConfig();
    }

    /**
     * 实时更新的内容：
     * 1. 位置和尺寸
     */
    private void updateLayout() {
        // Base sizes are reset on every call because the scaling step below multiplies these same
        // fields in place; without the reset, repeated calls would keep compounding the scale.
        gridSpacing = 30;
        stoneRadius = 15;

        // Column and row of the centre come from position, e.g. 200 gives centerCol 10 and centerRow 10,
        // a window of columns and rows 6 to 14.
        int centerCol = position / 19;
        int centerRow = position % 19;
        int colPadding = stoneRadius;
        int rowPadding = stoneRadius;

        boardLeft = 16;
        boardTop = 18;

        // Near an edge the window is pinned to ten lines, 0 to 9 or 9 to 18, with no pad on the
        // edge side; in the middle it is nine lines centred on the point. E.g. centerCol 3 gives
        // 0..9 and centerCol 16 gives 9..18.
        if (centerCol <= 5) {
            minCol = 0;
            maxCol = 9;
            leftPad = 0;
            rightPad = colPadding;
        } else if (centerCol <= 13) {
            minCol = centerCol - 4;
            maxCol = centerCol + 4;
            leftPad = colPadding;
            rightPad = colPadding;
        } else {
            minCol = 9;
            maxCol = 18;
            leftPad = colPadding;
            rightPad = 0;
        }

        if (centerRow <= 5) {
            minRow = 0;
            maxRow = 9;
            topPad = 0;
            bottomPad = rowPadding;
        } else if (centerRow <= 13) {
            minRow = centerRow - 4;
            maxRow = centerRow + 4;
            topPad = rowPadding;
            bottomPad = rowPadding;
        } else {
            minRow = 9;
            maxRow = 18;
            topPad = rowPadding;
            bottomPad = 0;
        }

        // Sizes are defined for a 320-pixel width and scaled with integer math, multiplying first:
        // at width 480 gridSpacing becomes 45 and stoneRadius 15*480/320 = 22 after truncation.
        gridSpacing = gridSpacing * settings.screenWidth / 320;
        stoneRadius = stoneRadius * settings.screenWidth / 320;
        boardLeft = boardLeft * settings.screenWidth / 320;
        boardTop = boardTop * settings.screenWidth / 320;
        leftPad = leftPad * settings.screenWidth / 320;
        rightPad = rightPad * settings.screenWidth / 320;
        topPad = topPad * settings.screenWidth / 320;
        bottomPad = bottomPad * settings.screenWidth / 320;
        starPointRadius = 4 * settings.screenWidth / 320;
        boardTopOffset = settings.screenOffset;

        // 97 is 'a', so minCol 6 gives 'g' as the column letter of window index 0.
        colLetterBase = (char) (minCol + 97);
        rowLetterBase = (char) (minRow + 97);

        // Width 580 alone gets an extra 10 pixels of left margin after scaling.
        if (settings.screenWidth == 580) boardLeft += 10;
    }

    /** Convert a screen x coordinate to a column letter (or 'Z' for out-of-bounds). */
    public final char xToColumnLetter(int x) {
        // Recomputes geometry on every call so hit testing matches the latest position and
        // screen width.
        updateLayout();
        int cellIndex = -1;
        int relativeX = x - (boardLeft + leftPad);

        for (int col = 0; col <= maxCol - minCol; col++) {
            // A tap counts for a column only when strictly inside stoneRadius of its line, so a
            // point on the boundary between two cells matches neither. Example at width 320 with
            // centerCol 10: boardLeft 16 and leftPad 15 give origin 31; x 80 yields 49, which lies
            // in 45..75 for col 2, and colLetterBase 'g' makes the result 'i'.
            if (relativeX > col * gridSpacing - stoneRadius && relativeX < col * gridSpacing + stoneRadius) {
                cellIndex = col;
                break;
            }
        }

        // 'Z' is what callers get for taps outside the window or between cells.
        if (cellIndex < 0) return 'Z';
        return (char) (cellIndex + colLetterBase);
    }

    /** Convert a screen y coordinate to a row letter (or 'Z' for out-of-bounds). */
    public final char yToRowLetter(int y) {
        updateLayout();
        int cellIndex = -1;
        // Unlike the drawing code, the row origin here adds boardTopOffset
        // (settings.screenOffset), so a row drawn at canvas height h is hit at y equal to h plus
        // that offset.
        int relativeY = y - (boardTopOffset + boardTop + topPad);

        for (int row = 0; row <= maxRow - minRow; row++) {
            if (relativeY > row * gridSpacing - stoneRadius && relativeY < row * gridSpacing + stoneRadius) {
                cellIndex = row;
                break;
            }
        }

        if (cellIndex < 0) return 'Z';
        return (char) (cellIndex + rowLetterBase);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Settings are reloaded on every draw so changes to style or screen width take effect on
        // the next redraw; updateLayout must come after so the geometry uses the new width.
        settings.loadConfig();
        updateLayout();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        if (settings.broad == 0) {
            canvas.drawColor(Color.rgb(231, 170, 96));
        } else {
            // The board image is stretched over the window plus one extra grid step on each axis,
            // starting at the canvas origin.
            Rect destBoard = new Rect(0, 0, (maxCol - minCol + 2) * gridSpacing, (maxRow - minRow + 2) * gridSpacing);
            Bitmap boardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.goban01);
            canvas.drawBitmap(boardBitmap, null, destBoard, paint);
        }

        paint.setStrokeWidth(1);
        paint.setColor(Color.BLACK);

        // 画竖线
        for (int col = 0; col <= maxCol - minCol; col++) {
            int strokeWidth = 1;
            // Only a line lying on a true board edge (pad zero on that side) is drawn 5 wide and
            // extended by 2 pixels so the thick corners join; inner window borders stay 1 wide.
            if ((col == 0 && leftPad == 0) || (col == maxCol - minCol && rightPad == 0)) strokeWidth = 5;
            int edgeExtra = 0;
            if (strokeWidth == 5) edgeExtra = 2;
            paint.setStrokeWidth(strokeWidth);
            // Vertical lines run from boardTop through both topPad and bottomPad, so on a side
            // that is not the board edge they continue into the margin rather than stopping at the
            // last visible row.
            canvas.drawLine(boardLeft + leftPad + col * gridSpacing, boardTop, boardLeft + leftPad + col * gridSpacing, boardTop + topPad + bottomPad + (maxRow - minRow) * gridSpacing + edgeExtra, paint);
        }

        // 画横线
        for (int row = 0; row <= maxRow - minRow; row++) {
            int strokeWidth = 1;
            if ((row == 0 && topPad == 0) || (row == maxRow - minRow && bottomPad == 0)) strokeWidth = 5;
            int edgeExtra = 0;
            if (strokeWidth == 5) edgeExtra = 2;
            paint.setStrokeWidth(strokeWidth);
            canvas.drawLine(boardLeft, boardTop + topPad + row * gridSpacing, boardLeft + leftPad + rightPad + (maxCol - minCol) * gridSpacing + edgeExtra, boardTop + topPad + row * gridSpacing, paint);
        }

        // 画星位
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        for (int col = minCol; col <= maxCol; col++) {
            for (int row = minRow; row <= maxRow; row++) {
                // Only the nine points where columns and rows 3, 9 and 15 cross get a star dot,
                // and only those inside the window are visited.
                if (!((col == 3 || col == 9 || col == 15) && (row == 3 || row == 9 || row == 15))) {
                    continue;
                }
                canvas.drawCircle(boardLeft + leftPad + (col - minCol) * gridSpacing, boardTop + topPad + (row - minRow) * gridSpacing, starPointRadius, paint);
            }
        }

        // board.board is read after this call, both to skip stones and to pick mark colours; the
        // stones themselves are still taken from moveString.
        board.replayMoves(moveCount);

        Bitmap blackBitmap;
        Bitmap whiteBitmap;
        if (settings.stoneGlass == 0) {
            blackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.black01);
            whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white01);
        } else {
            blackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.black02);
            whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white02);
        }

        int moveNumber = 0;

        // Each move in moveString takes four characters: colour 'B' or 'W', column and row letters
        // from 'a', and a flag that is ' ' for a numbered move. Stones added with the 'A' flag are
        // drawn but do not advance moveNumber, so for "Bdd WppABcc " the stone at cc is labelled
        // 2.
        for (int step = 0; step < moveCount; step++) {
            int moveColor = Color.BLACK;
            int numberColor = Color.WHITE;

            if (board.moveString.charAt(step * 4 + 0) == 'B') moveColor = Color.BLACK;
            else moveColor = Color.WHITE;

            if (board.moveString.charAt(step * 4 + 0) == 'B') numberColor = Color.WHITE;
            else numberColor = Color.BLACK;

            int moveCol = board.moveString.charAt(step * 4 + 1) - 97;
            int moveRow = board.moveString.charAt(step * 4 + 2) - 97;

            if (board.moveString.charAt(step * 4 + 3) == ' ') moveNumber += 1;

            // The window test comes after the number is counted, so stones outside the window
            // still advance moveNumber and the visible numbers stay the real move numbers.
            if (!(moveCol >= minCol && moveCol <= maxCol && moveRow >= minRow && moveRow <= maxRow)) {
                continue;
            }
            // A move whose point now holds zero or less in board.board is not drawn, and neither
            // is its number.
            if (board.board[moveCol * 19 + moveRow] <= 0) continue;

            // With stone3D off, a filled circle is drawn (the paint has been in FILL style since
            // the star points); otherwise the black or white image is stretched over a square of
            // side 2*stoneRadius.
            if (settings.stone3D == 0) {
                paint.setColor(moveColor);
                canvas.drawCircle(boardLeft + leftPad + (moveCol - minCol) * gridSpacing, boardTop + topPad + (moveRow - minRow) * gridSpacing, stoneRadius, paint);
            } else {
                Rect stoneRect = new Rect(
                        boardLeft + leftPad + (moveCol - minCol) * gridSpacing - stoneRadius,
                        boardTop + topPad + (moveRow - minRow) * gridSpacing - stoneRadius,
                        boardLeft + leftPad + (moveCol - minCol) * gridSpacing + stoneRadius,
                        boardTop + topPad + (moveRow - minRow) * gridSpacing + stoneRadius
                );
                Bitmap stoneBitmap = (moveColor == Color.BLACK) ? blackBitmap : whiteBitmap;
                canvas.drawBitmap(stoneBitmap, null, stoneRect, paint);
            }

            if (board.moveString.charAt(step * 4 + 3) == ' ' && showMoveNumbers) {
                float textOffsetX = 0;
                float textOffsetY = 0;

                paint.setColor(numberColor);
                // Text size and offsets are chosen by screen width and by digit count so one-,
                // two- and three-digit numbers sit roughly centred on the stone; glyphSize keeps
                // the last value used.
                if (settings.screenWidth >= 768) {
                    textOffsetX = 10;
                    if (moveNumber >= 10) textOffsetX = 15;
                    if (moveNumber >= 100) textOffsetX = 21;
                    if (moveNumber >= 200) textOffsetX = 20;
                    textOffsetY = 10;
                    if (moveNumber >= 10) textOffsetY = 8;
                    glyphSize = 32;
                    if (moveNumber >= 10) glyphSize = 27;
                    if (moveNumber >= 100) glyphSize = 24;
                } else if (settings.screenWidth >= 480) {
                    textOffsetX = 7;
                    if (moveNumber >= 10) textOffsetX = 12.5f;
                    if (moveNumber >= 100) textOffsetX = 17;
                    if (moveNumber >= 200) textOffsetX = 16;
                    textOffsetY = 7;
                    if (moveNumber >= 10) textOffsetY = 7.5f;
                    if (moveNumber >= 100) textOffsetY = 6.5f;
                    glyphSize = 28;
                    if (moveNumber >= 10) glyphSize = 24;
                    if (moveNumber >= 100) glyphSize = 21;
                } else {
                    textOffsetX = 6;
                    if (moveNumber >= 10) textOffsetX = 9.6f;
                    if (moveNumber >= 100) textOffsetX = 10.5f;
                    textOffsetY = 6.5f;
                    if (moveNumber >= 10) textOffsetY = 5;
                    if (moveNumber >= 100) textOffsetY = 4;
                    glyphSize = 20;
                    if (moveNumber >= 10) glyphSize = 16;
                    if (moveNumber >= 100) glyphSize = 12;
                }
                paint.setTextSize(glyphSize);
                canvas.drawText(moveNumber + "", boardLeft - textOffsetX + leftPad + (moveCol - minCol) * gridSpacing, textOffsetY + boardTop + topPad + (moveRow - minRow) * gridSpacing, paint);
            }
        }

        // Marks for the shown move are a string at marks[moveCount], four characters each: kind,
        // column letter, row letter and a label letter (' ' for non-label marks), as playMove
        // writes them.
        for (int markIndex = 0; markIndex < board.marks[moveCount].length() / 4; markIndex++) {
            char markCol = board.marks[moveCount].charAt(markIndex * 4 + 1);
            char markRow = board.marks[moveCount].charAt(markIndex * 4 + 2);
            int moveCol = markCol - 97;
            int moveRow = markRow - 97;
            char markKind = board.marks[moveCount].charAt(markIndex * 4 + 0);
            char labelLetter = board.marks[moveCount].charAt(markIndex * 4 + 3);

            float textOffsetX = 0;
            float textOffsetY = 0;

            float drawCenterX = boardLeft + leftPad + (moveCol - minCol) * gridSpacing;
            float drawCenterY = boardTop + topPad + (moveRow - minRow) * gridSpacing;

            // On an empty point a board-coloured square of side 2*stoneRadius is painted first,
            // hiding the grid lines under the mark or label.
            if (board.board[moveCol * 19 + moveRow] == 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(231, 170, 96));
                canvas.drawRect(drawCenterX - stoneRadius, drawCenterY - stoneRadius, drawCenterX + stoneRadius, drawCenterY + stoneRadius, paint);

                if (settings.screenWidth >= 480) {
                    paint.setTextSize(32);
                    textOffsetX = 10;
                    textOffsetY = 10;
                } else if (settings.screenWidth >= 480) {
                    paint.setTextSize(28);
                    textOffsetX = 7;
                    textOffsetY = 7;
                } else {
                    paint.setTextSize(20);
                    textOffsetX = 6;
                    textOffsetY = 6.5f;
                }
            } else {
                if (settings.screenWidth >= 480) {
                    paint.setTextSize(32);
                    textOffsetX = 9;
                    textOffsetY = 11;
                } else if (settings.screenWidth >= 480) {
                    paint.setTextSize(28);
                    textOffsetX = 6;
                    textOffsetY = 8;
                } else {
                    paint.setTextSize(20);
                    textOffsetX = 3;
                    textOffsetY = 5;
                }
            }
            // Marks are white where board.board holds 1 and black elsewhere, empty points
            // included.
            paint.setColor((board.board[moveCol * 19 + moveRow] == 1) ? Color.WHITE : Color.BLACK);

            if (markKind == 'M') {
                int markRadius = settings.screenWidth * 6 / 320;
                paint.setStrokeWidth(3);
                canvas.drawLine(drawCenterX - markRadius, drawCenterY - markRadius, drawCenterX + markRadius, drawCenterY + markRadius, paint);
                canvas.drawLine(drawCenterX + markRadius, drawCenterY - markRadius, drawCenterX - markRadius, drawCenterY + markRadius, paint);
                paint.setStrokeWidth(1);
            } else if (markKind == 'T') {
                int triangleRadius = settings.screenWidth * 5 / 320;
                // A filled triangle made of horizontal lines: at i = -r the line has zero width at
                // the apex above the centre, and each lower line is two pixels wider, so at width
                // 320 (r = 5) the base at i = 4 spans centre-9 to centre+9.
                for (int i = -triangleRadius; i < triangleRadius; i++) {
                    canvas.drawLine(drawCenterX - i - triangleRadius, drawCenterY + i, drawCenterX + i + triangleRadius, drawCenterY + i, paint);
                }
            } else if (markKind == 'C') {
                paint.setStrokeWidth(3);
                int circleRadius = settings.screenWidth * 7 / 320;
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(drawCenterX, drawCenterY, circleRadius, paint);
                // Style and stroke are put back to FILL and 1 after the circle because later marks
                // in this loop share the same Paint.
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(1);
            } else if (markKind == 'S') {
                int squareRadius = settings.screenWidth * 6 / 320;
                canvas.drawRect(drawCenterX - squareRadius, drawCenterY - squareRadius, drawCenterX + squareRadius, drawCenterY + squareRadius, paint);
            } else if (markKind == 'L') {
                canvas.drawText(labelLetter + "", drawCenterX - textOffsetX, textOffsetY + drawCenterY, paint);
            }
        }
    }

    /** Place a stone or mark at the given column/row according to the current mode. */
    public final void playMove(char column, char row) {
        char moveColor;
        // Only the first enabled mode acts, in this order: placing stones, add black, add white,
        // label, markType 1 to 4, then removeMode.
        if (placingStones) {
            // Colour alternates from the last entry in moveString, added stones included: after a
            // 'W' entry black plays, after a 'B' entry white plays, and on an empty record
            // whiteFirst decides.
            if (board.moveCount == 0) {
                nextBlack = !whiteFirst;
            } else if (board.moveString.charAt((board.moveCount - 1) * 4) == 'W') {
                nextBlack = true;
            } else {
                nextBlack = false;
            }

            if (nextBlack) {
                moveColor = 'B';
            } else {
                moveColor = 'W';
            }

            // A true result from isIllegalMove makes the tap do nothing, for stones and for added
            // stones alike.
            if (board.isIllegalMove(moveColor, column, row)) {
                return;
            }

            // moveCount is raised together with the append so onDraw, which draws the first
            // moveCount moves, includes the new stone.
            moveCount += 1;
            board.appendMove(moveColor, column, row, ' ');
        } else if (addBlack) {
            if (board.isIllegalMove('B', column, row)) {
                return;
            }

            moveCount += 1;
            board.appendMove('B', column, row, 'A');
        } else if (addWhite) {
            if (board.isIllegalMove('W', column, row)) {
                return;
            }

            moveCount += 1;
            board.appendMove('W', column, row, 'A');
        } else if (labelMode) {
            // A tap on a point for which hasMark is true adds nothing, in label mode and in each
            // mark mode.
            if (board.hasMark(moveCount, column, row)) {
                return;
            }

            char label = board.nextMarkLabel(moveCount);

            // Labels are single letters; once nextMarkLabel returns a character past 'Z', no
            // further label is added at this move.
            if (label > 'Z') {
                return;
            }

            // Each mark is appended as four characters, e.g. label 'B' at column d, row p appends
            // LdpB, matching the layout onDraw reads.
            board.marks[moveCount] += new StringBuilder("L").append(column).append(row).append(label).toString();
        } else if (markType == 1) {
            if (board.hasMark(moveCount, column, row)) {
                return;
            }
            // Non-label marks use a space as their fourth character so every entry stays four
            // long.
            board.marks[moveCount] += new StringBuilder("T").append(column).append(row).append(' ').toString();
        } else if (markType == 2) {
            if (board.hasMark(moveCount, column, row)) {
                return;
            }
            board.marks[moveCount] += new StringBuilder("C").append(column).append(row).append(' ').toString();
        } else if (markType == 3) {
            if (board.hasMark(moveCount, column, row)) {
                return;
            }
            board.marks[moveCount] += new StringBuilder("S").append(column).append(row).append(' ').toString();
        } else if (markType == 4) {
            if (board.hasMark(moveCount, column, row)) {
                return;
            }
            board.marks[moveCount] += new StringBuilder("M").append(column).append(row).append(' ').toString();
        } else if (removeMode) {
            // Reached only when no stone, label or markType mode is set.
            board.removeMark(moveCount, column, row);
        }
    }
}
