/*
 * Draws a Go problem board on an Android view and maps touch positions back to board letters.
 * Every entry point first calls updateScreenSize, which reads game's stone bounds, fits them into
 * a square window of the 19-line board and scales a 320-pixel layout to problem.screenWidth.
 * onDraw, onMeasure, columnAt and rowAt all read the fields it sets. onDraw replays game's moves
 * and draws the grid, star points, stones and move numbers, and run, on its own thread, asks for a
 * redraw each second while viewRunning is true.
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

public class ProblemTableView extends View implements Runnable {
WeiqiBoard game = new WeiqiBoard();
AppConfig problem = new AppConfig();

private int screenTimer = 0; 
private boolean showNumber = true;
private boolean viewRunning = false;

/**
 * These are only defaults: updateScreenSize recomputes all of them except numberSize, which onDraw
 * sets for each number.
 */
private int boardSize = 18;
private int boardBoundary = 2;
private int cellWidth = 28;
private int boardTop = 50;
private int stoneRadius = 14;
private int numberSize = 8;
private int minX = 8;
private int maxX = 18;
private int minY = 0;
private int maxY = 10;
private int baseX = 14;
private int baseY = 18;
private int padUp = 0;
private int padDown = 0;
private int padLeft = 0;
private int padRight = 0;
private int starRadius = 4;

public ProblemTableView(Context context) {
super(context);
problem.loadConfig();
}

public ProblemTableView(Context context, AttributeSet attrs) {
super(context, attrs);
problem.loadConfig();
}

// Maps a horizontal pixel position to a column letter, 'Z' when it is off the grid
public final char columnAt(int num){
	this.updateScreenSize();
	// j is measured from the first vertical line and must lie strictly within stoneRadius of a
	// line. At width 320 on the full board (cellWidth 17, stoneRadius 8), num 41 gives j 34, which
	// is column 2, so 'c'; j 8 falls between lines and gives 'Z'.
	int j = num - baseX - padLeft;
	int x = -1;
	for(int i=0;i<=maxX-minX;i++){
		if(j > cellWidth*i - stoneRadius
				&& j < cellWidth*i + stoneRadius){
			x = i; break;
		}
	}
	if(x < 0) return 'Z';
	else return (char)('a'+x+minX);
}

public final void updateScreenSize() {
	// Bounds within three lines of an edge snap to that edge and are written back into game, so
	// later calls see the snapped values.
	if(game.maxY>=15) game.maxY=18;
	if(game.maxX>=15) game.maxX=18;
	if(game.minY<=3) game.minY=0;
	if(game.minX<=3) game.minX=0;
	minX = game.minX;
	maxX = game.maxX;
	minY = game.minY;
	maxY = game.maxY;
	// The window is a square sized by the longer span, with spans 0 to 5 raised to 6, and it is
	// anchored at maxX and minY. For example, columns 12..18 and rows 0..4 give spans 6 and 4, so
	// boardSize 6, minX 12 and maxY 6.
	if (maxX-minX>maxY-minY) boardSize = maxX-minX; 
	else boardSize = maxY-minY;
	if (boardSize<5) boardSize=6;
	else if (boardSize<6) boardSize+=1;
	minX = maxX-boardSize;
	maxY = minY+boardSize;
	
	boardBoundary = 2;
	// Sizes 6 to 11 have their own layouts; 12 and up fall back to the whole board, 0..18, with
	// the smallest cells.
	if (boardSize==6)
	{
		cellWidth = 42; baseX = 22; baseY = 28;
	}
	else
	if (boardSize==7)
	{
		cellWidth = 37; baseX = 20; baseY = 26;
	}
	else
	if (boardSize==8)
	{
		cellWidth = 34; baseX = 16; baseY = 24;
	}
	else
	if (boardSize==9)
	{
		cellWidth = 30; baseX = 16; baseY = 24;
	}
	else
	if (boardSize==10)
	{
		cellWidth = 28; baseX = 12; baseY = 20;
	}
	else
	if (boardSize==11)
	{
		cellWidth = 26; baseX = 12; baseY = 20;
	}
	else
	{
		boardSize = 18;
		minX = 0;
		maxX = 18;
		minY = 0;
		maxY = 18;
		cellWidth = 17; baseX = 7; baseY = 12;
	}
	// This is taken before scaling so both values scale: at width 480 with boardSize 9, cellWidth
	// 30 becomes 45 and stoneRadius 15 becomes 22.
	stoneRadius = cellWidth/2;
	// Sizes above are for a 320 pixel wide screen
	cellWidth = (problem.screenWidth*cellWidth)/320; 
	stoneRadius = (problem.screenWidth*stoneRadius)/320; 
	baseX = (problem.screenWidth*baseX)/320;
	baseY = (problem.screenWidth*baseY)/320;
	starRadius = (problem.screenWidth*4)/320;
	boardTop = problem.screenOffset;
	
	if (boardSize != 18)
	{
		// boardBoundary is always 2 here, so a partial board is padded by a stone radius on the
		// left, top and bottom but not on the right.
		if (boardBoundary%3 != 0) padLeft = stoneRadius;
		else padLeft = 0;
		
		if (boardBoundary/3 != 0) padUp = stoneRadius;
		else padUp = 0;
		
		if (boardBoundary%3 != 2) padRight = stoneRadius;
		else padRight = 0;
		
		if (boardBoundary/3 != 2) padDown = stoneRadius;
		else padDown = 0;
	}
	else
	{
		padUp = 0;
		padDown = 0;
		padLeft = 0;
		padRight = 0;
	}
	
	if(problem.screenWidth == 580){
		baseX+=10;
	}
}

// Maps a vertical pixel position to a row letter, 'Z' when it is off the grid
public final char rowAt(int num){
	this.updateScreenSize();
	int j = num - boardTop - baseY - padUp;
	int y = -1;
	for(int i=0;i<=maxY-minY;i++){
		if(j > cellWidth*i - stoneRadius
				&& j < cellWidth*i + stoneRadius){
			y = i; break;
		}
	}
	if(y<0) return 'Z';
	else return (char)('a'+y+minY);
}

@Override
protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// As tall as the board it draws: the last line and the stones on it.
	this.updateScreenSize();
	setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), baseY + padUp + padDown + cellWidth * (maxY - minY) + stoneRadius + 2);
}

@Override
protected void onDraw(Canvas canvas) {
	this.updateScreenSize();
	
	Paint paint = new Paint();
	paint.setStyle(Paint.Style.STROKE);
	paint.setAntiAlias(true);
	
	int x,y,i;
	if(problem.broad == 0){
		canvas.drawColor(Color.rgb(231, 170, 96));
	}
	else{
		Rect rect = new Rect(0,0,(maxX-minX+2)*cellWidth,(maxY-minY+2)*cellWidth);
	    canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.goban01), null, rect, paint);
	}
	
	paint.setStrokeWidth(1);
	paint.setColor(Color.BLACK);
	int lineWeight = 3;
	// Thick edge lines (3 on the full board, 5 on a partial one) go only on sides without padding;
	// padded sides run a stone radius past the last point to show the board goes on. Lines of
	// width 5 gain 2 pixels to close the corner.
	if (boardSize != 18) lineWeight = 5; 
	for(i=0;i<=maxX-minX;i++){
		if((i == 0 && padLeft == 0) || (i == maxX-minX && padRight == 0)) x = lineWeight; else x = 1;
		y = 0; if (x==5) y = 2;
		paint.setStrokeWidth(x);
		canvas.drawLine(baseX+padLeft+cellWidth*i, baseY, 
				baseX+padLeft+cellWidth*i, baseY + padUp + padDown + cellWidth*(maxY-minY)+y, paint);
	}
	for(i=0;i<=maxY-minY;i++){
		if((i == 0 && padUp == 0) || (i == maxY-minY && padDown == 0)) x = lineWeight; else x = 1;
		y = 0; if (x==5) y = 2;
		paint.setStrokeWidth(x);
		canvas.drawLine(baseX, baseY + padUp + cellWidth*i, 
				baseX+padLeft+padRight+cellWidth*(maxX-minX)+y, baseY + padUp + cellWidth*i, paint);
	}
	
	paint.setStrokeWidth(1);
	paint.setStyle(Paint.Style.FILL);
	int cx,cy;
	for(x=minX;x<=maxX;x++)for(y=minY;y<=maxY;y++){
		cx = x-minX; cy = y-minY;
		if(x == 3 || x == 9 || x == 15){
			if(y == 3 || y == 9 || y == 15){
				canvas.drawCircle(baseX + padLeft + cx*cellWidth, 
						baseY + padUp + cy*cellWidth, starRadius, paint);
			}
		}
	}
	
	
	// Rebuilds game.board from the moves; below, a stone is drawn only while its cell is positive.
	game.replayMoves(game.moveCount); 
	Bitmap blackStone, whiteStone;
	if(problem.stoneGlass == 0){
		blackStone = BitmapFactory.decodeResource(getResources(), R.drawable.black01);
		whiteStone = BitmapFactory.decodeResource(getResources(), R.drawable.white01);
	}
	else{
		blackStone = BitmapFactory.decodeResource(getResources(), R.drawable.black02);
		whiteStone = BitmapFactory.decodeResource(getResources(), R.drawable.white02);
	}
	// count numbers only moves whose marker is a space, and it rises before the window check so
	// numbers stay right when earlier stones lie outside the window.
	int count = 0;
	for(i=0;i<game.moveCount;i++){
		int stoneColor = Color.WHITE, numberColor = Color.BLACK;
		// Each move is four characters: 'B' for black or anything else for white, then the column
		// letter, the row letter and a marker.
		if(game.moveString.charAt(i*4+0)=='B')stoneColor = Color.BLACK;
		if(game.moveString.charAt(i*4+0)=='B')numberColor = Color.WHITE;
		x = game.moveString.charAt(i*4+1)-'a'; cx = x-minX;
		y = game.moveString.charAt(i*4+2)-'a'; cy = y-minY;
		if(game.moveString.charAt(i*4+3)==' ')count++;
		if(x < minX || x > maxX) continue;
		if(y < minY || y > maxY) continue;
		if(game.board[x*19+y] > 0){
			if(problem.stone3D == 0){
				paint.setColor(stoneColor);
				canvas.drawCircle(baseX + padLeft + cx*cellWidth, 
						baseY + padUp + cy*cellWidth, stoneRadius, paint);
			}
			else{
				canvas.drawBitmap((stoneColor==Color.BLACK)?blackStone:whiteStone, null,
						new Rect(baseX + padLeft + cx*cellWidth - stoneRadius, 
								baseY + padUp + cy*cellWidth - stoneRadius, 
								baseX + padLeft + cx*cellWidth + stoneRadius, 
								baseY + padUp + cy*cellWidth + stoneRadius), paint);
			}
			if(game.moveString.charAt(i*4+3)==' ' && showNumber ){
				paint.setColor(numberColor);
				String number = ""+count;
				
				// The offsets shift the text left and down toward the stone's centre, with smaller
				// text for more digits; at width 480, move 12 gets size 24, shifted 12.5 left and
				// 7.5 down.
				float increaseX=0; float increaseY=0;
				if (problem.screenWidth >= 768) {
					increaseX=10; if (count>=10) increaseX=15; if (count>=100) increaseX=21;
					increaseY=10; if (count>=10) increaseY=8;
					numberSize=32; if (count>=10) numberSize=27; if (count>=100) numberSize=24;
				}
				else if (problem.screenWidth >= 480) {
					increaseX=7; if (count>=10) increaseX=12.5f; if (count>=100) increaseX=17;
					increaseY=7; if (count>=10) increaseY=7.5f; if (count>=100) increaseY=6.5f;
					numberSize=28; if (count>=10) numberSize=24; if (count>=100) numberSize=21;
				}
				else {
					increaseX=6; if (count>=10) increaseX=9.6f; if (count>=100) increaseX=10.5f;
					increaseY=6.5f; if (count>=10) increaseY=5; if (count>=100) increaseY=4;
					numberSize=20; if (count>=10) numberSize=16; if (count>=100) numberSize=12;
				}
				
					
				paint.setTextSize(numberSize);
				canvas.drawText(number, baseX - increaseX + padLeft + cx*cellWidth, 
						increaseY + baseY + padUp + cy*cellWidth, paint);
			}
		}
	}
}


@Override
public void run() {
	// postInvalidate is allowed from this worker thread; an interrupted sleep is only printed, so
	// the loop runs until viewRunning is false.
	while(viewRunning){
		this.postInvalidate();
		screenTimer += 1;
		try{
			Thread.sleep(1000);
		}
		catch(InterruptedException e){
			e.printStackTrace();
		}
	}
}
}
