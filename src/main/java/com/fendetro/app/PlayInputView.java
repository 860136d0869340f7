/*
 * Draws a zoomed window of about ten lines each way of a 19x19 board around currentPosition, and
 * maps touches in that window back to board letters. updateGeometry recomputes the window and
 * scales the pixel sizes from a 320-pixel-wide baseline using AppConfig. columnAt, rowAt and
 * onDraw each call it first, so hit tests and drawing use the same layout. onDraw replays moves up
 * to moveCount and then draws stones and their numbers inside the window.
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

public class PlayInputView extends View {
	public int moveCount;
	private boolean gridReady = false;
	WeiqiBoard board = new WeiqiBoard();
	private AppConfig settings = new AppConfig();
	boolean blackTurn = true;
	public int currentPosition;
	private boolean showNumbers = true;

	private int gridSpacing = 30;
	private int boardOffsetY = 50;
	private int stoneRadius = 15;
	private int starRadius = 4;
	private int numberTextSize = 8;

	private int firstColumn = 9;
	private int lastColumn = 18;
	private int firstRow = 0;
	private int lastRow = 9;

	private int boardLeft = 14;
	private int boardOriginY = 18;

	private int leftPad = 0;
	private int rightPad = 0;
	private int topPad = 0;
	private int bottomPad = 0;

	private char firstColumnLetter = 'a';
	private char firstRowLetter = 'a';

	public PlayInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		settings.loadConfig();
	}

	private void updateGeometry() {
		// Resetting to the 320-wide base values before scaling keeps repeated calls from
		// compounding the scale.
		gridSpacing = 30;
		stoneRadius = 15;
		int colIndex = currentPosition / 19;
		int rowIndex = currentPosition % 19;
		if (colIndex <= 5) {
			firstColumn = 0;
			lastColumn = 9;
			leftPad = 0;
			rightPad = stoneRadius;
			boardLeft = 16;
		} else if (colIndex <= 13) {
			firstColumn = colIndex - 4;
			lastColumn = colIndex + 4;
			leftPad = stoneRadius;
			rightPad = stoneRadius;
			boardLeft = 22;
		} else {
			firstColumn = 9;
			lastColumn = 18;
			leftPad = stoneRadius;
			rightPad = 0;
			boardLeft = 16;
		}
		if (rowIndex <= 5) {
			firstRow = 0;
			lastRow = 9;
			topPad = 0;
			bottomPad = stoneRadius;
			boardOriginY = 18;
		} else if (rowIndex <= 13) {
			firstRow = rowIndex - 4;
			lastRow = rowIndex + 4;
			topPad = stoneRadius;
			bottomPad = stoneRadius;
			boardOriginY = 30;
		} else {
			firstRow = 9;
			lastRow = 18;
			topPad = stoneRadius;
			bottomPad = 0;
			boardOriginY = 18;
		}
		boardOffsetY = settings.screenOffset;
		// Integer scaling truncates; at width 480, spacing 30 becomes 45 and radius 15 becomes 22.
		gridSpacing = settings.screenWidth * gridSpacing / 320;
		stoneRadius = settings.screenWidth * stoneRadius / 320;
		boardLeft = settings.screenWidth * boardLeft / 320;
		boardOriginY = settings.screenWidth * boardOriginY / 320;
		leftPad = settings.screenWidth * leftPad / 320;
		rightPad = settings.screenWidth * rightPad / 320;
		topPad = settings.screenWidth * topPad / 320;
		bottomPad = settings.screenWidth * bottomPad / 320;
		starRadius = settings.screenWidth * 4 / 320;
		firstColumnLetter = (char) (firstColumn + 'a');
		firstRowLetter = (char) (firstRow + 'a');
		if (settings.screenWidth == 580)
			boardLeft = boardLeft + 10;
	}

	/**
	 * Returns the letter of the grid line whose centre lies strictly within stoneRadius of x, or
	 * 'Z' if none. At width 320 with columns 0 to 9, boardLeft is 16 and leftPad is 0, so x = 78
	 * gives x1 = 62, which matches i = 2 (45 < 62 < 75) and returns 'c'.
	 */
	public final char columnAt(int x) {
		updateGeometry();
		char c = 'Z';
		int detected = -1;
		int x1 = x - (boardLeft + leftPad);
		for (int i = 0; i <= lastColumn - firstColumn; i++) {
			if (x1 > i * gridSpacing - stoneRadius
					&& x1 < i * gridSpacing + stoneRadius) {
				detected = i;
				break;
			}
		}
		if (detected >= 0)
			c = (char) (detected + firstColumnLetter);
		return c;
	}

	public final char rowAt(int y) {
		updateGeometry();
		char c = 'Z';
		int detected = -1;
		// Unlike onDraw, this also subtracts boardOffsetY, taken from settings.screenOffset.
		int y1 = y - (boardOffsetY + boardOriginY + topPad);
		for (int i = 0; i <= lastRow - firstRow; i++) {
			if (y1 > i * gridSpacing - stoneRadius
					&& y1 < i * gridSpacing + stoneRadius) {
				detected = i;
				break;
			}
		}
		if (detected >= 0)
			c = (char) (detected + firstRowLetter);
		return c;
	}

	protected void onDraw(Canvas canvas) {
		updateGeometry();
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		if (settings.broad == 0) {
			canvas.drawColor(Color.rgb(231, 170, 96));
		} else {
			// The bitmap is stretched to two cells more than the window span in each direction.
			Rect boardRect = new Rect(0, 0, (lastColumn - firstColumn + 2)
					* gridSpacing, (lastRow - firstRow + 2) * gridSpacing);
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),
					R.drawable.goban01);
			canvas.drawBitmap(bmp, null, boardRect, paint);
		}
		paint.setStrokeWidth(1.0F);
		paint.setColor(Color.BLACK);
		for (int i = 0; i <= lastColumn - firstColumn; i++) {
			int lineWidth = 1;
			// Lines on a real board edge are drawn 5 pixels wide and 2 pixels longer, so the thick
			// borders meet at the corner.
			if ((i == 0 && leftPad == 0) || (i == lastColumn - firstColumn)
					&& (rightPad == 0))
				lineWidth = 5;
			int lineExtra = 0;
			if (lineWidth == 5)
				lineExtra = 2;
			paint.setStrokeWidth(lineWidth);
			canvas.drawLine(boardLeft + leftPad + gridSpacing * i, boardOriginY,
					boardLeft + leftPad + gridSpacing * i, boardOriginY
							+ (topPad + bottomPad) + (lastRow - firstRow)
							* gridSpacing + lineExtra, paint);
		}
		for (int i = 0; i <= lastRow - firstRow; i++) {
			int lineWidth = 1;
			if ((i == 0 && topPad == 0) || (i == lastRow - firstRow)
					&& (bottomPad == 0))
				lineWidth = 5;
			int lineExtra = 0;
			if (lineWidth == 5)
				lineExtra = 2;
			paint.setStrokeWidth(lineWidth);
			canvas.drawLine(boardLeft, boardOriginY + topPad + gridSpacing * i,
					boardLeft + leftPad + rightPad + (lastColumn - firstColumn)
							* gridSpacing + lineExtra, boardOriginY + topPad
							+ gridSpacing * i, paint);
		}
		paint.setStrokeWidth(1.0F);
		paint.setStyle(Paint.Style.FILL);
		boolean starColumn = false;
		boolean starRow = false;
		for (int i = firstColumn; i <= lastColumn; i++)
			for (int j = firstRow; j <= lastRow; j++) {
				starColumn = false;
				starRow = false;
				if (i == 3 || i == 9 || i == 15)
					starColumn = true;
				if (j == 3 || j == 9 || j == 15)
					starRow = true;
				if (starColumn && starRow)
					canvas.drawCircle(
							boardLeft + leftPad + (i - firstColumn)
									* gridSpacing,
							boardOriginY + topPad + (j - firstRow)
									* gridSpacing, starRadius, paint);
			}

		// Rebuilds the board array that the > 0 check below reads, so moves whose point is now
		// empty are not drawn.
		board.replayMoves(moveCount);
		Bitmap blackStone = null;
		Bitmap whiteStone = null;
		if (settings.stoneGlass == 0) {
			blackStone = BitmapFactory.decodeResource(getResources(), R.drawable.black01);
			whiteStone = BitmapFactory.decodeResource(getResources(), R.drawable.white01);
		} else {
			blackStone = BitmapFactory.decodeResource(getResources(), R.drawable.black02);
			whiteStone = BitmapFactory.decodeResource(getResources(), R.drawable.white02);
		}
		int stepCount = 0;
		int col = 0;
		int row = 0;
		int stoneColor = Color.BLACK;
		int fontColor = Color.WHITE;
		for (int i = 0; i < moveCount; i++) {
			stoneColor = Color.BLACK;
			if (board.moveString.charAt(i * 4 + 0) == 'B')
				stoneColor = Color.BLACK;
			else
				stoneColor = Color.WHITE;
			fontColor = Color.WHITE;
			if (board.moveString.charAt(i * 4 + 0) == 'B')
				fontColor = Color.WHITE;
			else
				fontColor = Color.BLACK;
			col = board.moveString.charAt(i * 4 + 1) - 'a';
			row = board.moveString.charAt(i * 4 + 2) - 'a';
			// Only moves marked with a space are numbered; the count also runs for moves outside
			// the window, so the numbers stay the same whatever part of the board is shown.
			if (board.moveString.charAt(i * 4 + 3) == ' ')
				stepCount++;
			if (col >= firstColumn && col <= lastColumn && row >= firstRow
					&& row <= lastRow && board.board[col * 19 + row] > 0) {
				if (settings.stone3D == 0) {
					paint.setColor(stoneColor);
					canvas.drawCircle(
							boardLeft + leftPad + (col - firstColumn)
									* gridSpacing,
							boardOriginY + topPad + (row - firstRow)
									* gridSpacing, stoneRadius, paint);
				} else {
					Rect rectStone = null;

					rectStone = new Rect(boardLeft + leftPad
							+ (col - firstColumn) * gridSpacing - stoneRadius,
							boardOriginY + topPad + (row - firstRow)
									* gridSpacing - stoneRadius, boardLeft + leftPad
									+ (col - firstColumn) * gridSpacing + stoneRadius,
							boardOriginY + topPad + (row - firstRow)
									* gridSpacing + stoneRadius);

					canvas.drawBitmap(
							(stoneColor == Color.BLACK) ? blackStone : whiteStone, null,
							rectStone, paint);
				}
				if (board.moveString.charAt(i * 4 + 3) == ' '
						&& showNumbers == true) {
					paint.setColor(fontColor);
					float textOffsetX = 0.0F;
					float textOffsetY = 0.0F;
					// Text size and offsets depend on the screen-width tier and the number of
					// digits; at width 480, step 42 uses size 24 with offsets 12.5 and 7.5.
					if (settings.screenWidth >= 768) {
						textOffsetX = (stepCount < 10) ? 10
								: ((stepCount < 100) ? 15
										: ((stepCount < 200) ? 21 : 20));
						textOffsetY = (stepCount < 10) ? 10 : 8;
						numberTextSize = (stepCount < 10) ? 32
								: ((stepCount < 100) ? 27 : 24);
					} else if (settings.screenWidth >= 480) {
						textOffsetX = (stepCount < 10) ? 7
								: ((stepCount < 100) ? 12.5F
										: ((stepCount < 200) ? 17 : 16));
						textOffsetY = (stepCount < 10) ? 7 : ((stepCount < 100) ? 7.5F : 6.5F);
						numberTextSize = (stepCount < 10) ? 28
								: ((stepCount < 100) ? 24 : 21);
					} else {
						textOffsetX = (stepCount < 10) ? 6
								: ((stepCount < 100) ? 9.6F : 10.5F);
						textOffsetY = (stepCount < 10) ? 6.5F : ((stepCount < 100) ? 5.0F : 4.0F);
						numberTextSize = (stepCount < 10) ? 20
								: ((stepCount < 100) ? 16 : 12);
					}
					paint.setTextSize(numberTextSize);
					canvas.drawText(stepCount
							+ "",
							textOffsetX
									+ boardLeft
									+ leftPad
									+ (col - firstColumn)
									* gridSpacing,
							textOffsetY
									+ boardOriginY
									+ topPad
									+ (row - firstRow)
									* gridSpacing, paint);
				}
			}
		}
	}
}
