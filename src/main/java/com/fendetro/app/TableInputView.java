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

	public int moveCount;

	// Board point (column * 19 + row) around which the visible section is laid out
	public int centerPoint;

	WeiqiBoard board = new WeiqiBoard();

	AppConfig settings = new AppConfig();

	boolean placingStones = true;
	boolean nextBlack = true;
	boolean showFrame = false;
	boolean markBlack = false;
	boolean markWhite = false;
	boolean showMoveNumbers = true;

	boolean smallBoard = false;
	boolean showCoords = false;

	private int gridSpacing = 30;
	private int rowLabelOffset = 50;
	private int stoneRadius = 15;
	private int starRadius = 4;
	private int labelTextSize = 8;

	private int firstColumn = 9, lastColumn = 18;
	private int firstRow = 0, lastRow = 9;

	private int leftMargin = 16;
	private int topMargin = 18;

	private int columnOffset = 0;
	private int rightPadding = 0;

	private int rowOffset = 0;
	private int bottomPadding = 0;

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

	private void updateLayout() {
		gridSpacing = 30;
		stoneRadius = 15;
		if (smallBoard) {
			gridSpacing = 28;
			stoneRadius = 14;
		}

		int remainderX = centerPoint / 19;
		int remainderY = centerPoint % 19;
		leftMargin = 16;
		topMargin = 18;

		if (remainderX <= 5) {
			firstColumn = 0;
			lastColumn = smallBoard ? 10 : 9;
			columnOffset = 0;
			rightPadding = stoneRadius;
		} else if (remainderX <= 13) {
			firstColumn = remainderX - 4;
			lastColumn = remainderX + 4;
			columnOffset = stoneRadius;
			rightPadding = stoneRadius;
		} else {
			firstColumn = smallBoard ? 8 : 9;
			lastColumn = 18;
			columnOffset = stoneRadius;
			rightPadding = 0;
		}

		if (remainderY <= 5) {
			firstRow = 0;
			lastRow = smallBoard ? 10 : 9;
			rowOffset = 0;
			bottomPadding = stoneRadius;
		} else if (remainderY <= 13) {
			firstRow = remainderY - 4;
			lastRow = remainderY + 4;
			rowOffset = stoneRadius;
			bottomPadding = stoneRadius;
		} else {
			firstRow = smallBoard ? 8 : 9;
			lastRow = 18;
			rowOffset = stoneRadius;
			bottomPadding = 0;
		}

		gridSpacing = settings.screenWidth * gridSpacing / 320;
		stoneRadius = settings.screenWidth * stoneRadius / 320;
		leftMargin = settings.screenWidth * leftMargin / 320;
		topMargin = settings.screenWidth * topMargin / 320;
		columnOffset = settings.screenWidth * columnOffset / 320;
		rightPadding = settings.screenWidth * rightPadding / 320;
		rowOffset = settings.screenWidth * rowOffset / 320;
		bottomPadding = settings.screenWidth * bottomPadding / 320;
		starRadius = settings.screenWidth * 4 / 320;
		rowLabelOffset = settings.screenOffset;

		columnBase = (char) (firstColumn + 'a');
		rowBase = (char) (firstRow + 'a');

		if (settings.screenWidth == 580) {
			leftMargin += 10;
		}

	}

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

	public final void addMove(char moveTurn, char moveColumn, char moveRow,
			char moveType) {

		if (!board.isLegalMove(moveTurn, moveColumn, moveRow)) {

			moveCount++;
			board.appendMove(moveTurn, moveColumn, moveRow, moveType);

		}

	}

	public final char rowForY(int pixelY) {
		updateLayout();
		int coordinate = -1;
		pixelY = pixelY - (rowLabelOffset + topMargin + rowOffset);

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

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		int loop;
		int reflesh;
		int color;
		int stroke;
		updateLayout();

		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

		if (settings.broad == 0) {
			canvas.drawColor(Color.rgb(231, 170, 96));
		}

		else {
			Rect srcRect = new Rect(0, 0,
					(lastColumn - firstColumn + 2) * gridSpacing,
					(lastRow - firstRow + 2) * gridSpacing);
			canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),
					R.drawable.goban01), null, srcRect, paint);
		}

		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);

		for (loop = 0; loop <= lastColumn - firstColumn; ++loop) {
			stroke = 1;
			if ((loop == 0 && columnOffset == 0)
					|| (loop == lastColumn - firstColumn && rightPadding == 0)) {
				stroke = 5;
			}
			reflesh = 0;
			if (stroke == 5) {
				reflesh = 2;
			}
			paint.setStrokeWidth(stroke);
			canvas.drawLine(leftMargin + columnOffset + loop * gridSpacing,
					topMargin, leftMargin + columnOffset + loop * gridSpacing,
					topMargin + rowOffset + bottomPadding
							+ (lastRow - firstRow) * gridSpacing + reflesh,
					paint);

		}

		for (loop = 0; loop <= lastRow - firstRow; ++loop) {
			stroke = 1;
			if ((loop == 0 && rowOffset == 0)
					|| (loop == lastRow - firstRow && bottomPadding == 0)) {
				stroke = 5;
			}
			reflesh = 0;
			if (stroke == 5) {
				reflesh = 2;
			}

			paint.setStrokeWidth(stroke);
			canvas.drawLine(leftMargin, topMargin + rowOffset + loop
					* gridSpacing, leftMargin + columnOffset
					+ rightPadding + (lastColumn - firstColumn) * gridSpacing
					+ reflesh, topMargin + rowOffset + loop * gridSpacing,
					paint);

		}

		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);

		for (loop = firstColumn; loop <= lastColumn; loop++) {
			for (reflesh = firstRow; reflesh <= lastRow; reflesh++) {
				if ((loop == 3 || loop == 9 || loop == 15)
						&& (reflesh == 3 || reflesh == 9 || reflesh == 15)) {
					canvas.drawCircle(leftMargin + columnOffset
							+ (loop - firstColumn) * gridSpacing, topMargin
							+ rowOffset + (reflesh - firstRow) * gridSpacing,
							starRadius, paint);
				}

			}

		}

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
		int k = 0;
		for (loop = 0; loop < moveCount; loop++) {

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

			reflesh = board.moveString.charAt(loop * 4 + 1) - 'a';
			int cursor = board.moveString.charAt(loop * 4 + 2) - 'a';

			if (board.moveString.charAt(loop * 4 + 3) == ' ') {
				k++;
			}

			if (reflesh < firstColumn || reflesh > lastColumn || cursor < firstRow || cursor > lastRow || board.board[
					reflesh * 19 + cursor] <= 0) {
				continue;
			}

			if (settings.stone3D == 0) {
				paint.setColor(color);
				canvas.drawCircle(leftMargin + columnOffset + (reflesh - firstColumn)
						* gridSpacing, topMargin + rowOffset + (cursor - firstRow) * gridSpacing,
						stoneRadius, paint);
			}

			else {
				Rect srcRect = new Rect(
						leftMargin + columnOffset + (reflesh - firstColumn) * gridSpacing - stoneRadius,
						topMargin + rowOffset + (cursor - firstRow) * gridSpacing - stoneRadius,
						leftMargin + columnOffset + (reflesh - firstColumn) * gridSpacing + stoneRadius,
						topMargin + rowOffset + (cursor - firstRow) * gridSpacing + stoneRadius);
				canvas.drawBitmap(color == Color.BLACK ? bitmapBlack : bitmapWhite, null, srcRect, paint);
			}

			if (board.moveString.charAt(loop * 4 + 3) == ' ' && showMoveNumbers) {
				paint.setColor(stroke);

				float offset;
				float moveTextOffset;
				if (settings.screenWidth >= 768) {
					offset = (k < 10 ? 10 : (k < 100 ? 15 : (k < 200 ? 21 : 20)));
					moveTextOffset = (k < 10 ? 10 : 8);
					labelTextSize = (k < 10 ? 32 : (k < 100 ? 27 : 24));
				} else if (settings.screenWidth >= 480) {
					offset = (k < 10 ? (float) 7.0 : (k < 100 ? (float) 12.5 : (k < 200 ? 17 : 16)));
					moveTextOffset = (k < 10 ? (float) 7.0 : (k < 100 ? (float) 7.5 : (float) 6.5));
					labelTextSize = (k < 10 ? 28 : (k < 100 ? 24 : 21));
				} else {
					offset = (k < 10 ? (float) 6.0 : (k < 100 ? (float) 9.6 : (float) 10.5));
					moveTextOffset = (k < 10 ? (float) 6.5 : (k < 100 ? (float) 5.0 : (float) 4.0));
					labelTextSize = (k < 10 ? 20 : (k < 100 ? 16 : 12));
				}
				paint.setTextSize(labelTextSize);
				canvas.drawText("" + k,
						leftMargin - offset + columnOffset + (reflesh - firstColumn)
								* gridSpacing,
						moveTextOffset + topMargin + rowOffset + (cursor - firstRow)
								* gridSpacing, paint);
			}

		}

		for (loop = 0; loop < board.marks[moveCount].length() / 4; loop++) {
			reflesh = board.marks[moveCount].charAt(loop * 4 + 1) - 'a';
			int cursor = board.marks[moveCount].charAt(loop * 4 + 2) - 'a';

			if (!(reflesh < firstColumn || reflesh > lastColumn || cursor < firstRow || cursor > lastRow)) {
				char color2 = board.marks[moveCount].charAt(loop * 4 + 0);
				char color3 = board.marks[moveCount].charAt(loop * 4 + 3);

				float offset2;
				if (settings.screenWidth >= 768) {
					offset2 = (float) 12.0;
				} else if (settings.screenWidth >= 480) {
					offset2 = (float) 10.5;
				} else {
					offset2 = (float) 8.0;
				}
				float moveTextOffset2;
				if (settings.screenWidth >= 768) {
					moveTextOffset2 = (float) 12.0;
				} else if (settings.screenWidth >= 480) {
					moveTextOffset2 = (float) 10.0;
				} else {
					moveTextOffset2 = (float) 7.5;
				}
				float offset = leftMargin + columnOffset + (reflesh - firstColumn) * gridSpacing;
				float moveTextOffset = topMargin + rowOffset + (cursor - firstRow) * gridSpacing;
				int offsetPx = leftMargin + columnOffset + (reflesh - firstColumn) * gridSpacing;
				int moveTextOffsetPx = topMargin + rowOffset + (cursor - firstRow) * gridSpacing;
				int difference;
				if (settings.screenWidth >= 768) {
					difference = 14;
				} else if (settings.screenWidth >= 480) {
					difference = 8;
				} else {
					difference = 4;
				}
				float differenceF = difference;
				labelTextSize = (settings.screenWidth >= 768 ? 36 : (settings.screenWidth >= 480 ? 28 : 20));

				paint.setTextSize(labelTextSize);

				if (board.board[reflesh * 19 + cursor] == 0) {
					if (settings.broad == 0) {
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(Color.rgb(231, 170, 96));

						canvas.drawRect(offset - stoneRadius + differenceF, moveTextOffset - stoneRadius + differenceF,
								offset + stoneRadius - differenceF, moveTextOffset + stoneRadius - differenceF, paint);
					} else {
						Rect srcRect = new Rect(offsetPx - stoneRadius + difference, moveTextOffsetPx
								- stoneRadius + difference,
								offsetPx + stoneRadius - difference,
								moveTextOffsetPx + stoneRadius
										- difference);
						canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.stoneback), null, srcRect, paint);
					}

				}

				int color6 = Color.BLACK;
				if (board.board[reflesh * 19 + cursor] == 1) {
					color6 = Color.WHITE;
				}

				if (color2 == 'Z') {
					color6 = Color.WHITE;
				}

				paint.setColor(color6);

				if (color2 == 'M') {
					int flair = settings.screenWidth * 4 / 320;

					canvas.drawLine(offset - flair, moveTextOffset - flair,
							offset + flair, moveTextOffset + flair, paint);
					canvas.drawLine(offset + flair, moveTextOffset - flair,
							offset - flair, moveTextOffset + flair, paint);

				} else if (color2 == 'T') {
					int flair = settings.screenWidth * 3 / 320;

					for (int iii = -flair; iii < flair; ++iii) {
						canvas.drawLine(offset - iii - flair, moveTextOffset
								+ iii, offset + iii + flair, moveTextOffset + iii,
								paint);
					}

				} else if (color2 == 'C') {
					int flair = settings.screenWidth * 5 / 320;

					paint.setStyle(Paint.Style.STROKE);
					canvas.drawCircle(offset, moveTextOffset, flair, paint);
					paint.setStyle(Paint.Style.FILL);
				} else if (color2 == 'S') {

					int flair = settings.screenWidth * 4 / 320;

					canvas.drawRect(offset - flair, moveTextOffset - flair,
							offset + flair, moveTextOffset + flair, paint);

				} else if (color2 == 'L' || color2 == 'Z') {
					paint.setFakeBoldText(true);
					canvas.drawText(
							"" + color3,
							leftMargin - offset2 + columnOffset
									+ (reflesh - firstColumn) * gridSpacing, topMargin
									+ moveTextOffset2 + rowOffset
									+ (cursor - firstRow) * gridSpacing, paint);
				}

			}

		}

	}

}
