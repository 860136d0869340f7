/*
 * Draws one of nine overlapping windows of a 19-line Go board, chosen by cornerPosition, with its
 * grid, star points, stones and move numbers. Sizes are written for a 320-pixel-wide screen and
 * are scaled by the configured screenWidth on each draw. Stones come from replaying board up to
 * its moveCount and reading its moveString four characters per move, and only stones inside the
 * window are painted.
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

public class JosekiTableView extends View {
	/**
	 * Text size for move numbers, reset for each numbered stone from the screen-width band and the
	 * number's digit count.
	 */
	private int moveNumberSize = 8;
	private int offsetX2 = 0;
	private int offsetY2 = 0;
	private char startColumn = 'a';
	private char startRow = 'a';
	WeiqiBoard board=new WeiqiBoard();
	private AppConfig displaySettings = new AppConfig();
	private boolean showMoveNumbers = true;
	/**
	 * Window selector from 0 to 8: the remainder by 3 picks the left, middle or right columns, and
	 * the quotient picks the top, middle or bottom rows.
	 */
	public int cornerPosition = 2;
	/**
	 * Defaults for a 320-wide screen; onDraw recomputes each of these before use.
	 */
	private int gridSpacing = 28;
	private int boardMargin = 50;
	private int stoneRadius = 14;
	private int starRadius = 4;
	private int leftEdge = 8;
	private int rightEdge = 18;
	private int topEdge = 0;
	private int bottomEdge = 10;
	private int originX = 14;
	private int originY = 18;
	private int offsetX1 = 0;
	private int offsetY1 = 0;

	public JosekiTableView(Context context){
		super(context);
		// onDraw reads screenWidth and the broad, stoneGlass and stone3D flags from these
		// settings.
		displaySettings.loadConfig();
	}
	public JosekiTableView(Context context, AttributeSet attributeSet){
		
		super(context,attributeSet);
		displaySettings.loadConfig();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// Columns run 0–9, 5–13 or 8–18 and rows 0–10, 5–13 or 9–18, so cornerPosition 2 gives
		// columns 8–18 and rows 0–10.
		leftEdge = cornerPosition%3==2 ? 8 : (cornerPosition%3==0 ? 0 : 5);
		rightEdge = cornerPosition%3==2 ? 18 : (cornerPosition%3==0 ? 9 : 13);
		topEdge = cornerPosition/3==2 ? 9 : (cornerPosition/3==0 ? 0 : 5);
		bottomEdge = cornerPosition/3==2 ? 18 : (cornerPosition/3==0 ? 10 : 13);
		originX = cornerPosition%3==1 ? 22 : 12;
		originY = cornerPosition/3==1 ? 30 : 18;
		
		// Scaled by screenWidth/320: at width 640 the grid spacing is 56 and the stone radius 28.
		boardMargin = displaySettings.screenWidth*50/320;
		gridSpacing = displaySettings.screenWidth*28/320;
		stoneRadius = displaySettings.screenWidth*14/320;
		starRadius = displaySettings.screenWidth*4/320;
		originX = displaySettings.screenWidth*originX/320;
		originY = displaySettings.screenWidth*originY/320;
		
		// A side on the real board edge gets no offset. A cut side gets a stoneRadius gap, so a
		// stone on its first line starts at the origin.
		offsetX1 = cornerPosition%3==0 ? 0 : stoneRadius;
		offsetY1 = cornerPosition/3==0 ? 0 : stoneRadius;
		offsetX2 = cornerPosition%3==2 ? 0 : stoneRadius;
		offsetY2 = cornerPosition/3==2 ? 0 : stoneRadius;
		
		startColumn = cornerPosition%3==2 ? 'j' : (cornerPosition%3==0 ? 'a' : 'f');
		startRow = cornerPosition/3==2 ? 'j' : (cornerPosition/3==0 ? 'a' : 'f');
		
		if(displaySettings.screenWidth==580)originX += 10;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		if(displaySettings.broad==0)canvas.drawColor(Color.rgb(231, 170, 96));
		else 
		{
			//绘制缩小了的棋盘：
			Rect rect = new Rect(0,0,(rightEdge-leftEdge+2)*gridSpacing,(bottomEdge-topEdge+2)*gridSpacing);
			canvas.drawBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.goban01), null, rect, paint);
		}

		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		for(int i=0;i<=rightEdge-leftEdge;i++){
			int lineSize = 1;
			// Lines on a real board edge are 5 pixels wide and 2 pixels longer; lines on cut sides
			// stay thin.
			if((i==0&&offsetX1==0)||(i==rightEdge-leftEdge&&offsetX2==0))lineSize=5;
			int lineAdd = 0;
			if(lineSize == 5)lineAdd = 2;
			paint.setStrokeWidth(lineSize);
			// Each line starts at the origin rather than at the first intersection, so on a cut
			// side it runs through the gap.
			canvas.drawLine(originX+offsetX1+gridSpacing*i,originY,originX+offsetX1+gridSpacing*i,originY+offsetY1+offsetY2+(bottomEdge-topEdge)*gridSpacing+lineAdd,paint);
		}
		for(int i=0;i<=bottomEdge-topEdge;i++){
			int lineSize = 1;
			if((i==0&&offsetY1==0)||(i==bottomEdge-topEdge&&offsetY2==0))lineSize=5;
			int lineAdd = 0;
			if(lineSize == 5)lineAdd = 2;
			paint.setStrokeWidth(lineSize);
			canvas.drawLine(originX,originY+offsetY1+gridSpacing*i,originX+offsetX1+offsetX2+(rightEdge-leftEdge)*gridSpacing+lineAdd,originY+offsetY1+gridSpacing*i,paint);
		}
		
		//绘制星位：
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL);
		for(int i=leftEdge;i<=rightEdge;i++)for(int j=topEdge;j<=bottomEdge;j++){
			// Star points sit where both coordinates are 3, 9 or 15, and are drawn only inside the
			// window.
			if((i==3||i==9||i==15)&&(j==3||j==9||j==15)){
				canvas.drawCircle(originX+offsetX1+(i-leftEdge)*gridSpacing,originY+offsetY1+(j-topEdge)*gridSpacing, starRadius, paint);
			}
		}
		
		//绘制棋子：
		board.replayMoves(board.moveCount);
		
		Bitmap blackStone;
		Bitmap whiteStone;
		// A stoneGlass value of 0 picks the first stone images; any other value picks the second
		// set.
		if(displaySettings.stoneGlass==0){
			blackStone = BitmapFactory.decodeResource(this.getResources(), R.drawable.black01);
			whiteStone = BitmapFactory.decodeResource(this.getResources(), R.drawable.white01);
		}else{
			blackStone = BitmapFactory.decodeResource(this.getResources(), R.drawable.black02);
			whiteStone = BitmapFactory.decodeResource(this.getResources(), R.drawable.white02);
		}
		
		int markerNum = 0;
		for(int i=0;i<board.moveCount;i++){
			// Each move is four characters: colour, column letter, row letter, and a marker where
			// a space means a numbered move.
			int stoneColor = board.moveString.charAt(i*4+0)=='B' ? Color.BLACK : Color.WHITE;
			int numberColor = board.moveString.charAt(i*4+0)=='B' ? Color.WHITE : Color.BLACK;
			int stoneX = board.moveString.charAt(i*4+1)-'a';
			int stoneY = board.moveString.charAt(i*4+2)-'a'; 
			
			// Numbered moves are counted even outside the window, so the numbers shown match the
			// whole sequence.
			if(board.moveString.charAt(i*4+3)==' ')markerNum++;
			if(stoneX>=leftEdge&&stoneX<=rightEdge&&stoneY>=topEdge&&stoneY<=bottomEdge){
				// The board array is indexed x*19+y, and a stone is drawn only where the replayed
				// cell is positive.
				if(board.board[stoneX*19+stoneY]>0){
					if(displaySettings.stone3D==0)
					{
						paint.setColor(stoneColor);
						canvas.drawCircle(originX+offsetX1+(stoneX-leftEdge)*gridSpacing,originY+offsetY1+(stoneY-topEdge)*gridSpacing,stoneRadius,paint);
					}
					else
					{
						canvas.drawBitmap(stoneColor==Color.BLACK ? blackStone : whiteStone, null, 
								new Rect(originX+offsetX1+(stoneX-leftEdge)*gridSpacing-stoneRadius,originY+offsetY1+(stoneY-topEdge)*gridSpacing-stoneRadius,
										originX+offsetX1+(stoneX-leftEdge)*gridSpacing+stoneRadius,originY+offsetY1+(stoneY-topEdge)*gridSpacing+stoneRadius), paint);
					}
					if(board.moveString.charAt(i*4+3)==' ' && showMoveNumbers){
						paint.setColor(numberColor);
						float drawPosX;
						float drawPosY;
						// The width band and digit count set the text offset and size: at width
						// 480 the number 12 is drawn 12.5 left of and 7.5 below the centre, at
						// size 24.
						if(displaySettings.screenWidth>=768){
							drawPosX = markerNum<10 ? 10 : (markerNum<100 ? 15 : (markerNum<200 ? 21 : 20));
							drawPosY = markerNum<10 ? 8+2 : 8;
							moveNumberSize = markerNum<10 ? 32 : (markerNum<100 ? 27 : 24);
						}else if(displaySettings.screenWidth>=480){
							drawPosX = markerNum<10 ? 7.0F : (markerNum<100 ? 12.5F : (markerNum<200 ? 17 : 16));
							drawPosY = markerNum<10 ? 7.0F : (markerNum<100 ? 6+1.5F : 6.5F);
							moveNumberSize = markerNum<10 ? 28 : (markerNum<100 ? 24 : 21);
						}else{
							drawPosX = markerNum<10 ? 6.0F : (markerNum<100 ? 9.6F : 10.5F);
							drawPosY = markerNum<10 ? 6.5F : (markerNum<100 ? 6-1.0F : 6-2.0F);
							moveNumberSize = markerNum<10 ? 20 : (markerNum<100 ? 16 : 12);
						}
						paint.setTextSize(moveNumberSize);
						canvas.drawText(""+markerNum, originX-drawPosX+offsetX1+(stoneX-leftEdge)*gridSpacing, drawPosY+originY+offsetY1+(stoneY-topEdge)*gridSpacing, paint);
					}
				}
			}
		}
	}
}
