/*
 * Draws a window of about ten by ten points on a 19x19 Go board and turns touch coordinates into
 * board letters. updateLayout recomputes the shared layout fields from centerPoint, smallBoard and
 * the loaded AppConfig. columnForX, rowForY and onDraw each call it first, so a change to
 * centerPoint or smallBoard takes effect on the next call. Sizes are written for a 320-pixel-wide
 * screen and scaled by settings.screenWidth. Moves enter the WeiqiBoard through addMove, which
 * counts them in moveCount; onDraw replays that many moves and paints the grid, star points,
 * numbered stones and the marks stored for that move.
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

public class TableInputView extends View {

	private boolean needsRedraw = false;

	/**
	 * Number of legal moves added. onDraw replays this many moves and reads board.marks at this
	 * index.
	 */
	public int moveCount;

	// Board point (column * 19 + row) around which the visible section is laid out
	public int centerPoint;

	/**
	 * Supplies moveString, the board array and the marks read by onDraw. Coordinates are letters
	 * counted from 'a', and a point's index is column * 19 + row.
	 */
	WeiqiBoard board = new WeiqiBoard();

	/**
	 * Loaded in each constructor. Supplies screenWidth, screenOffset and the drawing style
	 * switches broad, stoneGlass and stone3D.
	 */
	AppConfig settings = new AppConfig();

	boolean placingStones = true;
	boolean nextBlack = true;
	boolean showFrame = false;
	boolean addBlack = false;
	boolean addWhite = false;
	boolean showMoveNumbers = true;

	/**
	 * When true, grid spacing is 28 units and stones 14 units, and edge windows show 11 lines
	 * instead of 10.
	 */
	boolean smallBoard = false;
	boolean showCoords = false;

	/**
	 * The spacing, radius and margin fields start in 320-wide units. updateLayout overwrites them
	 * with scaled pixels.
	 */
	private int gridSpacing = 30;
	private int boardTopOffset = 50;
	private int stoneRadius = 15;
	private int starRadius = 4;
	private int labelTextSize = 8;

	/**
	 * Visible range of board columns and rows, with both ends inclusive.
	 */
	private int firstColumn = 9, lastColumn = 18;
	private int firstRow = 0, lastRow = 9;

	private int leftMargin = 16;
	private int topMargin = 18;

	/**
	 * columnOffset moves column 0 of the window to the right, so horizontal lines stick out on the
	 * left; rightPadding extends them past the last column. Each is zero where the window touches
	 * that board edge, and that edge is then drawn thick. The row fields work the same way
	 * vertically.
	 */
	private int columnOffset = 0;
	private int rightPadding = 0;

	private int rowOffset = 0;
	private int bottomPadding = 0;

	/**
	 * Letters of the first visible column and row. Adding a window index to them gives a board
	 * letter.
	 */
	private char columnBase = 'a';
	private char rowBase = 'a';

	@SuppressWarnings("deprecation")
	public TableInputView(Context context) {
		super(context);

		settings.loadConfig();
	}

	@SuppressWarnings("deprecation")
	public TableInputView(Context context, AttributeSet attrs) {
		super(context, attrs);

		settings.loadConfig();
	}

	/**
	 * Example: centerPoint 200 gives column 10 and row 10, both in the middle band. Columns and
	 * rows 6 to 14 are then shown, with one stone radius of offset and padding on each side. On a
	 * 480-wide screen, spacing becomes 30*480/320 = 45 and the radius 15*480/320 = 22 after
	 * integer division.
	 */
	private void updateLayout() {
		gridSpacing = 30;
		stoneRadius = 15;
		if (smallBoard) {
			gridSpacing = 28;
			stoneRadius = 14;
		}

		int centerColumn = centerPoint / 19;
		int centerRow = centerPoint % 19;
		leftMargin = 16;
		topMargin = 18;

		// A centre at 5 or less pins the window to the first edge, and one at 14 or more pins it
		// to the last edge, so the window never shifts past the board.
		if (centerColumn <= 5) {
			firstColumn = 0;
			lastColumn = smallBoard ? 10 : 9;
			columnOffset = 0;
			rightPadding = stoneRadius;
		} else if (centerColumn <= 13) {
			firstColumn = centerColumn - 4;
			lastColumn = centerColumn + 4;
			columnOffset = stoneRadius;
			rightPadding = stoneRadius;
		} else {
			firstColumn = smallBoard ? 8 : 9;
			lastColumn = 18;
			columnOffset = stoneRadius;
			rightPadding = 0;
		}

		if (centerRow <= 5) {
			firstRow = 0;
			lastRow = smallBoard ? 10 : 9;
			rowOffset = 0;
			bottomPadding = stoneRadius;
		} else if (centerRow <= 13) {
			firstRow = centerRow - 4;
			lastRow = centerRow + 4;
			rowOffset = stoneRadius;
			bottomPadding = stoneRadius;
		} else {
			firstRow = smallBoard ? 8 : 9;
			lastRow = 18;
			rowOffset = stoneRadius;
			bottomPadding = 0;
		}

		// Every measure is scaled from 320 units with integer division. The offsets and paddings
		// were set from the unscaled radius above and are scaled separately here.
		gridSpacing = settings.screenWidth * gridSpacing / 320;
		stoneRadius = settings.screenWidth * stoneRadius / 320;
		leftMargin = settings.screenWidth * leftMargin / 320;
		topMargin = settings.screenWidth * topMargin / 320;
		columnOffset = settings.screenWidth * columnOffset / 320;
		rightPadding = settings.screenWidth * rightPadding / 320;
		rowOffset = settings.screenWidth * rowOffset / 320;
		bottomPadding = settings.screenWidth * bottomPadding / 320;
		starRadius = settings.screenWidth * 4 / 320;
		// onDraw does not use boardTopOffset; only rowForY subtracts it.
		boardTopOffset = settings.screenOffset;

		columnBase = (char) (firstColumn + 'a');
		rowBase = (char) (firstRow + 'a');

		// A 580-pixel width gets 10 extra pixels of left margin, and columnForX sees the same
		// shift.
		if (settings.screenWidth == 580) {
			leftMargin += 10;
		}

	}

	/**
	 * Returns the letter of the column whose grid line lies strictly within one stone radius of
	 * pixelX, or 'Z' if none does. Example on a 320-wide screen with the left-edge window: spacing
	 * is 30, radius 15 and origin 16. x = 50 becomes 34, which lies between 15 and 45 for index 1,
	 * giving 'b'. A point exactly one radius away, such as x = 31, matches no index.
	 */
	public final char columnForX(int pixelX) {
		updateLayout();
		int coordinate = -1;
		pixelX = pixelX - (leftMargin + columnOffset);

		for (int index = 0; index <= lastColumn - firstColumn; index++) {
			if ((pixelX > index * gridSpacing - stoneRadius)
					&& (pixelX < index * gridSpacing + stoneRadius)) {
				coordinate = index;
				break;
			}
		}

		if (coordinate < 0) {
			return 'Z';
		}

		return (char) (coordinate + columnBase);
	}

	/**
	 * Moves rejected by board.isIllegalMove are dropped without notice and do not change
	 * moveCount.
	 */
	public final void addMove(char moveTurn, char moveColumn, char moveRow,
			char moveType) {

		if (!board.isIllegalMove(moveTurn, moveColumn, moveRow)) {

			moveCount++;
			board.appendMove(moveTurn, moveColumn, moveRow, moveType);

		}

	}

	/**
	 * Matches the same way as columnForX along the vertical axis. The difference is that y is also
	 * reduced by boardTopOffset (settings.screenOffset), which onDraw does not add.
	 */
	public final char rowForY(int pixelY) {
		updateLayout();
		int coordinate = -1;
		pixelY = pixelY - (boardTopOffset + topMargin + rowOffset);

		for (int index = 0; index <= lastRow - firstRow; index++) {
			if ((pixelY > index * gridSpacing - stoneRadius)
					&& (pixelY < index * gridSpacing + stoneRadius)) {
				coordinate = index;
				break;
			}
		}

		if (coordinate < 0) {
			return 'Z';
		}

		return (char) (coordinate + rowBase);
	}

	/**
	 * Paint order matters: background, grid, star points, numbered stones, then marks, with each
	 * layer covering the one before.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		int loop;
		int j;
		int color;
		int stroke;
		updateLayout();

		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

		// When broad is 0, the whole canvas is filled with a flat wood colour. Otherwise a board
		// bitmap is stretched over (visible lines + 1) grid steps in each direction.
		if (settings.broad == 0) {
			canvas.drawColor(Color.rgb(231, 170, 96));
		}

		else {
			Rect destRect = new Rect(0, 0,
					(lastColumn - firstColumn + 2) * gridSpacing,
					(lastRow - firstRow + 2) * gridSpacing);
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.goban01), null, destRect, paint);
		}

		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		// Vertical lines. A line is 5 pixels wide where the window reaches the board edge (the
		// first line when columnOffset is 0, the last when rightPadding is 0), and then it is also
		// 2 pixels longer. Lines start at topMargin, so rowOffset leaves a stub above the first
		// row.
		for (loop = 0; loop <= lastColumn - firstColumn; ++loop) {
			stroke = 1;
			if ((loop == 0 && columnOffset == 0)
					|| (loop == lastColumn - firstColumn && rightPadding == 0)) {
				stroke = 5;
			}
			j = 0;
			if (stroke == 5) {
				j = 2;
			}
			paint.setStrokeWidth(stroke);
			canvas.drawLine(leftMargin + columnOffset + loop * gridSpacing,
					topMargin, leftMargin + columnOffset + loop * gridSpacing,
					topMargin + rowOffset + bottomPadding
							+ (lastRow - firstRow) * gridSpacing + j,
					paint);

		}

		// Horizontal lines are built the same way. They start at leftMargin, so columnOffset
		// leaves a stub to the left of column 0.
		for (loop = 0; loop <= lastRow - firstRow; ++loop) {
			stroke = 1;
			if ((loop == 0 && rowOffset == 0)
					|| (loop == lastRow - firstRow && bottomPadding == 0)) {
				stroke = 5;
			}
			j = 0;
			if (stroke == 5) {
				j = 2;
			}

			paint.setStrokeWidth(stroke);
			canvas.drawLine(leftMargin, topMargin + rowOffset + loop
					* gridSpacing, leftMargin + columnOffset
					+ rightPadding + (lastColumn - firstColumn) * gridSpacing
					+ j, topMargin + rowOffset + loop * gridSpacing,
					paint);

		}

		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);

		for (loop = firstColumn; loop <= lastColumn; loop++) {
			for (j = firstRow; j <= lastRow; j++) {
				// Star points sit on columns and rows 3, 9 and 15, the nine standard points of a
				// 19x19 board. Only those inside the window are drawn.
				if ((loop == 3 || loop == 9 || loop == 15)
						&& (j == 3 || j == 9 || j == 15)) {
					canvas.drawCircle(leftMargin + columnOffset
							+ (loop - firstColumn) * gridSpacing, topMargin
							+ rowOffset + (j - firstRow) * gridSpacing,
							starRadius, paint);
				}

			}

		}

		// Rebuilds board.board from the first moveCount moves before stones are read from it.
		board.replayMoves(moveCount);

		Bitmap bitmapBlack;
		Bitmap bitmapWhite;
		if (settings.stoneGlass == 0) {
			bitmapBlack = BitmapFactory.decodeResource(getResources(),
					R.drawable.black01);
			bitmapWhite = BitmapFactory.decodeResource(getResources(),
					R.drawable.white01);
		} else {
			bitmapBlack = BitmapFactory.decodeResource(getResources(),
					R.drawable.black02);
			bitmapWhite = BitmapFactory.decodeResource(getResources(),
					R.drawable.white02);
		}
		int moveNumber = 0;
		for (loop = 0; loop < moveCount; loop++) {

			// moveString holds four characters per move: colour ('B' for black, anything else
			// white), column letter, row letter and a type character. Only type ' ' gets a number.
			if (board.moveString.charAt(loop * 4 + 0) == 'B') {
				color = Color.BLACK;
			} else {
				color = Color.WHITE;
			}

			if (board.moveString.charAt(loop * 4 + 0) == 'B') {
				stroke = Color.WHITE;
			} else {
				stroke = Color.BLACK;
			}

			j = board.moveString.charAt(loop * 4 + 1) - 'a';
			int row = board.moveString.charAt(loop * 4 + 2) - 'a';

			// The number is counted before the visibility test, so labels match the whole game
			// even when earlier moves fall outside the window.
			if (board.moveString.charAt(loop * 4 + 3) == ' ') {
				moveNumber++;
			}

			// Skips moves outside the window, and points whose board value is not positive after
			// the replay.
			if (j < firstColumn || j > lastColumn || row < firstRow || row > lastRow || board.board[
					j * 19 + row] <= 0) {
				continue;
			}

			// When stone3D is 0, a flat circle is drawn. Otherwise the bitmap chosen by stoneGlass
			// fills a square whose side is twice the radius.
			if (settings.stone3D == 0) {
				paint.setColor(color);
				canvas.drawCircle(leftMargin + columnOffset + (j - firstColumn)
						* gridSpacing, topMargin + rowOffset + (row - firstRow) * gridSpacing,
						stoneRadius, paint);
			}

			else {
				Rect destRect = new Rect(
						leftMargin + columnOffset + (j - firstColumn) * gridSpacing - stoneRadius,
						topMargin + rowOffset + (row - firstRow) * gridSpacing - stoneRadius,
						leftMargin + columnOffset + (j - firstColumn) * gridSpacing + stoneRadius,
						topMargin + rowOffset + (row - firstRow) * gridSpacing + stoneRadius);
				canvas.drawBitmap(color == Color.BLACK ? bitmapBlack : bitmapWhite, null, destRect, paint);
			}

			// The number is drawn in the colour opposite the stone. drawText takes the left end
			// and the baseline, so the offsets shift the text left and down toward the stone
			// centre. Offsets and text size shrink as the digit count grows; for example, move 7
			// on a 480-wide screen uses size 28, shifted 7 pixels each way.
			if (board.moveString.charAt(loop * 4 + 3) == ' ' && showMoveNumbers) {
				paint.setColor(stroke);

				float textOffsetX;
				float textOffsetY;
				if (settings.screenWidth >= 768) {
					textOffsetX = (moveNumber < 10 ? 10 : (moveNumber < 100 ? 15 : (moveNumber < 200 ? 21 : 20)));
					textOffsetY = (moveNumber < 10 ? 10 : 8);
					labelTextSize = (moveNumber < 10 ? 32 : (moveNumber < 100 ? 27 : 24));
				} else if (settings.screenWidth >= 480) {
					textOffsetX = (moveNumber < 10 ? (float) 7.0 : (moveNumber < 100 ? (float) 12.5 : (moveNumber < 200 ? 17 : 16)));
					textOffsetY = (moveNumber < 10 ? (float) 7.0 : (moveNumber < 100 ? (float) 7.5 : (float) 6.5));
					labelTextSize = (moveNumber < 10 ? 28 : (moveNumber < 100 ? 24 : 21));
				} else {
					textOffsetX = (moveNumber < 10 ? (float) 6.0 : (moveNumber < 100 ? (float) 9.6 : (float) 10.5));
					textOffsetY = (moveNumber < 10 ? (float) 6.5 : (moveNumber < 100 ? (float) 5.0 : (float) 4.0));
					labelTextSize = (moveNumber < 10 ? 20 : (moveNumber < 100 ? 16 : 12));
				}
				paint.setTextSize(labelTextSize);
				canvas.drawText("" + moveNumber,
						leftMargin - textOffsetX + columnOffset + (j - firstColumn)
								* gridSpacing,
						textOffsetY + topMargin + rowOffset + (row - firstRow)
								* gridSpacing, paint);
			}

		}

		// Marks for the current move. board.marks[moveCount] holds four characters per mark (type,
		// column letter, row letter, label), and marks outside the window are skipped.
		for (loop = 0; loop < board.marks[moveCount].length() / 4; loop++) {
			j = board.marks[moveCount].charAt(loop * 4 + 1) - 'a';
			int row = board.marks[moveCount].charAt(loop * 4 + 2) - 'a';

			if (!(j < firstColumn || j > lastColumn || row < firstRow || row > lastRow)) {
				char markType = board.marks[moveCount].charAt(loop * 4 + 0);
				char markLabel = board.marks[moveCount].charAt(loop * 4 + 3);

				float labelOffsetX;
				if (settings.screenWidth >= 768) {
					labelOffsetX = (float) 12.0;
				} else if (settings.screenWidth >= 480) {
					labelOffsetX = (float) 10.5;
				} else {
					labelOffsetX = (float) 8.0;
				}
				float labelOffsetY;
				if (settings.screenWidth >= 768) {
					labelOffsetY = (float) 12.0;
				} else if (settings.screenWidth >= 480) {
					labelOffsetY = (float) 10.0;
				} else {
					labelOffsetY = (float) 7.5;
				}
				float centerX = leftMargin + columnOffset + (j - firstColumn) * gridSpacing;
				float centerY = topMargin + rowOffset + (row - firstRow) * gridSpacing;
				int centerXPx = leftMargin + columnOffset + (j - firstColumn) * gridSpacing;
				int centerYPx = topMargin + rowOffset + (row - firstRow) * gridSpacing;
				int inset;
				if (settings.screenWidth >= 768) {
					inset = 14;
				} else if (settings.screenWidth >= 480) {
					inset = 8;
				} else {
					inset = 4;
				}
				float insetF = inset;
				labelTextSize = (settings.screenWidth >= 768 ? 36 : (settings.screenWidth >= 480 ? 28 : 20));

				paint.setTextSize(labelTextSize);

				// On an empty point, a square inset from the stone outline is first painted with
				// the background colour or image, which hides the grid lines behind the mark.
				if (board.board[j * 19 + row] == 0) {
					if (settings.broad == 0) {
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(Color.rgb(231, 170, 96));

						canvas.drawRect(centerX - stoneRadius + insetF, centerY - stoneRadius + insetF,
								centerX + stoneRadius - insetF, centerY + stoneRadius - insetF, paint);
					} else {
						Rect destRect = new Rect(centerXPx - stoneRadius + inset, centerYPx
								- stoneRadius + inset,
								centerXPx + stoneRadius - inset,
								centerYPx + stoneRadius
										- inset);
						canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.stoneback), null, destRect, paint);
					}

				}

				int markColor = Color.BLACK;
				// Marks are black unless the point's board value is 1 or the type is 'Z'; in those
				// cases they are white.
				if (board.board[j * 19 + row] == 1) {
					markColor = Color.WHITE;
				}

				if (markType == 'Z') {
					markColor = Color.WHITE;
				}

				paint.setColor(markColor);

				if (markType == 'M') {
					int markSize = settings.screenWidth * 4 / 320;

					canvas.drawLine(centerX - markSize, centerY - markSize,
							centerX + markSize, centerY + markSize, paint);
					canvas.drawLine(centerX + markSize, centerY - markSize,
							centerX - markSize, centerY + markSize, paint);

				} else if (markType == 'T') {
					int markSize = settings.screenWidth * 3 / 320;

					// Fills a triangle with horizontal lines. At row offset i the line spans 2*(i
					// + markSize), so it is empty at the top (i = -markSize) and 4*markSize - 2
					// wide at the bottom. On a 320-wide screen markSize is 3, covering rows
					// centerY-3 to centerY+2.
					for (int i = -markSize; i < markSize; ++i) {
						canvas.drawLine(centerX - i - markSize, centerY
								+ i, centerX + i + markSize, centerY + i,
								paint);
					}

				} else if (markType == 'C') {
					int markSize = settings.screenWidth * 5 / 320;

					// Style is switched back to FILL after the hollow circle, so later shapes stay
					// filled.
					paint.setStyle(Paint.Style.STROKE);
					canvas.drawCircle(centerX, centerY, markSize, paint);
					paint.setStyle(Paint.Style.FILL);
				} else if (markType == 'S') {

					int markSize = settings.screenWidth * 4 / 320;

					canvas.drawRect(centerX - markSize, centerY - markSize,
							centerX + markSize, centerY + markSize, paint);

				} else if (markType == 'L' || markType == 'Z') {
					paint.setFakeBoldText(true);
					canvas.drawText(
							"" + markLabel,
							leftMargin - labelOffsetX + columnOffset
									+ (j - firstColumn) * gridSpacing, topMargin
									+ labelOffsetY + rowOffset
									+ (row - firstRow) * gridSpacing, paint);
				}

			}

		}

	}

}
