/*
 * Draws a 19x19 Go board with the stones and marks of a game record up to moveIndex, and edits
 * that record from taps. The two grid conversions turn a tap's pixel coordinates into line indices
 * 0..18, and handleTap takes a point as two letters counted from 'a'. Edits go into the shared
 * WeiqiBoard as 4-character entries: moves in board.moveString (colour, x, y, flag) and marks in
 * board.marks[moveIndex] (type, x, y, label). onDraw replays the first moveIndex moves and renders
 * them. run() is the autoplay loop on another thread; it shares the volatile moveIndex and running
 * fields with onDraw, which stops it at the last move.
 */
package com.fendetro.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class QipuView extends View implements Runnable{

	/**
	 * Keeps the autoplay loop in run() going; onDraw clears it once moveIndex reaches
	 * board.moveCount.
	 */
	public volatile boolean running = false;
	public int moveNumberMode = 1; //编号显示模式 0:不显示编号 1:显示所有编号 2:显示最后一手编号
	public boolean showLastMove = false; //是否显示最后一手标记
	public boolean hasMarkers = false;
	private boolean active = false;
	public boolean blackTurn = true; //当前落子方
	public int editMode = 1; //编辑模式 0:移除标记 1:黑白落子 2:变化落子 3:加黑子 4:加白子 5:数字标记 6:叉形标记 7:三角标记 8:圆形标记 9:方块标记
	/**
	 * Number of moves shown, and also the index into board.marks, so marks belong to the position
	 * after that many moves.
	 */
	public volatile int moveIndex = 0; //当前操作手数 自动增值
	public int cellSize = 17; //网格间距
	public int stoneRadius = 8; //棋子半径
	public int margin = 8; //边框间距
	public int offsetY = 12; //纵坐标偏移
	private int starRadius = 3; //星位点半径	
	/**
	 * Overwritten from settings.screenOffset on each vertical tap conversion.
	 */
	private int boardOffsetY = 50; //棋盘垂直位置偏移量
	/**
	 * Reassigned before every label is drawn, so this start value is never used for drawing.
	 */
	private int labelTextSize = 8;
	public WeiqiBoard board = new WeiqiBoard();
	public AppConfig settings = new AppConfig();
	
	/**
	 * All geometry scales from a 320-pixel-wide base. For example, at screenWidth 480 cellSize is
	 * 480*17/320 = 25, stoneRadius is 12, margin is (480-25*18)/2 = 15 and offsetY is 16.
	 */
	public QipuView(Context context){
		super(context);
		settings.loadConfig();
		cellSize = settings.screenWidth * 17 /320;
		stoneRadius = settings.screenWidth * 8 /320;
		margin = (settings.screenWidth - cellSize * 18 ) /2;
		offsetY = margin + 1;
		// Runs after offsetY is set, so at width 580 only the horizontal lines shift right by 10
		// and the vertical origin stays the same.
		if (settings.screenWidth == 580 ) margin += 10;
	}
	
	/**
	 * Same geometry setup as the one-argument constructor; this form takes the attributes passed
	 * when the view is inflated from a layout.
	 */
	public QipuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		settings.loadConfig();
		cellSize = settings.screenWidth * 17 /320;
		stoneRadius = settings.screenWidth * 8 /320;
		margin = (settings.screenWidth - cellSize * 18 ) /2;
		offsetY = margin + 1;
		if (settings.screenWidth == 580 ) margin += 10;
	}

	/**
	* 像素坐标转网格坐标
	* @param x 像素坐标
	* @return 网格坐标
	*/
	public final int toGridIndex(int x){
		int grid = -1;
	    for ( int i = 0; i < 19; i = i + 1 )
	        if (x >= margin + cellSize * i - stoneRadius && x <= margin + cellSize * i + stoneRadius ){
	            grid = i;
	            break;
	        }
	    return grid;
	}

	/**
	* 判断交点是否空点，即无子、无虚子
	* @param x 横坐标
	* @param y 纵坐标
	* @return 如果空点返回真，否则返回假
	*/
	public final boolean isEmpty(char x,char y){
		// The board is refreshed before it is read. The index is 19*x + y, the same column-major
		// layout that onDraw uses. For example, 'c','d' reads cell 19*2+3 = 41.
		board.refreshBoard();
	    int k = 19 * (x - 'a') + (y - 'a');
	    if ( board.board[k] != 0 )
	        return false;
	    else
	        return true;
	}

	public final int toGridIndexWithOffset(int y){
		int grid = -1;

	    // Reads the vertical board offset from settings on every call, so a changed setting
	    // applies to the next tap.
	    boardOffsetY = settings.screenOffset;

	    // Same band test as toGridIndex, but measured from boardOffsetY + offsetY instead of
	    // margin, so the vertical offset is included.
	    for ( int i = 0; i < 19; i = i + 1 )
	        if (y >= boardOffsetY + offsetY + cellSize * i - stoneRadius && y <= boardOffsetY + offsetY + cellSize * i + stoneRadius ){
	            grid = i;
	            break;
	        }
	    return grid;
	}
	
	/**
	* 执行触屏动作
	* @param cx 横坐标
	* @param cy 纵坐标
	*/
	public final void handleTap (char cx, char cy){
		// Dispatches on editMode. Stone modes add an entry to board.moveString; mark modes append
		// a 4-character entry to the mark list of the current moveIndex.
		char label;
	    switch(editMode){
		case 0:
		    // 移除标号
		    board.removeMark( moveIndex , cx, cy);
		    break;
		case 1: // 黑白落子
		case 2: // 变化图
		    if (isEmpty(cx,cy)){
		    	// On an empty record, normal play starts with Black and variation mode starts with
		    	// White.
		    	if(board.moveCount == 0){
		    		blackTurn = (editMode == 2) ? false : true;
		    	}else{
			        // Otherwise the side alternates from the colour of the last recorded move.
			        // With 4 characters per move and moveCount 3, that colour is at index 8.
			        if (board.moveString.charAt(4 * (board.moveCount - 1)) == 'W') // 如果上步是白
			            blackTurn = true;
			        else
			            blackTurn = false;
		    	}
		        char color;
		        if (blackTurn)
		            color = 'B'; // 若黑方，则落黑
		        else
		            color = 'W'; // 若白方，则落白
		        // 如果落点有效，即不是打劫、不是自杀
		        if (board.isIllegalMove(color,cx,cy) == false){
		            moveIndex = moveIndex + 1;
		            // The space flag marks a numbered move, and onDraw numbers only moves with
		            // this flag.
		            board.appendMove(color, cx, cy, ' ');
		        }
		    }
		    break;
		case 3: // 虚黑子
			if (isEmpty(cx,cy))
				if (board.isIllegalMove('B',cx,cy) == false){
					moveIndex = moveIndex + 1;
					// The 'A' flag records an added stone. onDraw draws it without a number and
					// does not count it in the move numbering.
					board.appendMove('B',cx,cy,'A');
				}
			break;
		case 4: // 虚白子
			if (isEmpty(cx,cy))
				if (board.isIllegalMove('W',cx,cy) == false){
					moveIndex = moveIndex + 1;
					board.appendMove('W',cx,cy,'A');
				}
			break;
		case 5: // 数字标号

		    // A letter label is added only on an unmarked point and only while nextMarkLabel is
		    // still at or below 'Z'. If that fails, the triangle check below marks the point
		    // instead.
		    if (board.hasMark( moveIndex , cx, cy) == false){
		        label = board.nextMarkLabel( moveIndex );
		        if (label <= 'Z')
		        	board.marks[moveIndex] += "L" + cx + cy + label;
		    }
		    // 随后按三角标记处理，交点未被标记时加三角标记
		    if (board.hasMark( moveIndex , cx, cy) == false)
		    	board.marks[moveIndex] +=  "T" + cx + cy + ' ';
		    break;
		case 6: // 叉形标记
		    // Each mark mode uses hasMark to keep a point to one mark per move index; the label
		    // slot is a space.
		    if (board.hasMark( moveIndex , cx, cy) == false)
		    	board.marks[moveIndex] += "M" + cx + cy + ' ';
		    break;
		case 7: // 三角标记
		    if (board.hasMark( moveIndex , cx, cy) == false)
		    	board.marks[moveIndex] +=  "T" + cx + cy + ' ';
		    break;
		case 8: // 圆形标记
		    if (board.hasMark( moveIndex , cx, cy) == false)
		    	board.marks[moveIndex] +=  "C" + cx + cy + ' ';
		    break;
		case 9: // 方块标记
		    if (board.hasMark( moveIndex , cx, cy) == false)
		    	board.marks[moveIndex] +=  "S" + cx + cy + ' ';
		    break;
	    }
	}
	
	/**
	 * Height covers offsetY, the 18 cell spans and the radius of the stones on the last line. At
	 * width 320 this is 8 + 306 + 8 + 2 = 324.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// As tall as the board it draws: the last line and the stones on it.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), offsetY + cellSize * 18 + stoneRadius + 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		char cellChar;
		int stoneColor = Color.BLACK; // 棋子颜色
		int labelColor = Color.WHITE; // 编号颜色
		float labelX = 3, labelY = 4; // 编号字偏移量
		int markSize; // 标记尺寸
		boolean showNumber = true; // 是否显示编号
		int markNumber = 0; // 落子编号
		int marksLength; // 当前手数标记字符串的长度
		int x = 0, y = 0;
		Bitmap blackstone = null;
		Bitmap whitestone = null;
		Bitmap stoneImage = null;
		float fx = 0,fy = 0; // 浮点型像素坐标
		int px = 0, py = 0; // 整型像素坐标

		// 星位点半径
		starRadius = cellSize / 10 + 1;

		final Paint paint = new Paint();
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true); // 消除锯齿

		// With broad at 0 the board is a plain wood colour. Otherwise the board bitmap is
		// stretched over the 19-cell width plus both margins and 20 cells of height.
		if(settings.broad == 0){
			canvas.drawColor(Color.rgb(231, 170, 96));
		}else{
			Rect rect = new Rect(0,0,cellSize * 19 + margin * 2,cellSize * 20);
			Bitmap boardImage = BitmapFactory.decodeResource(getResources(), R.drawable.goban01);
			canvas.drawBitmap(boardImage, null, rect, paint);
		}

		// 画网格线
		paint.setStrokeWidth(1);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);
		for ( int i = 0; i < 19; i = i + 1 ){
			// The outer lines are 3 pixels wide, and every line runs one pixel past the grid on
			// each side so the corners close.
			paint.setStrokeWidth((i == 0 || i == 18) ? 3 :1);
		    canvas.drawLine(margin + cellSize * i, offsetY - 1, margin + cellSize * i, (offsetY + 1) + cellSize * 18, paint);
		    canvas.drawLine(margin - 1, offsetY  + cellSize * i, (margin + 1) + cellSize * 18, offsetY + cellSize * i, paint);
		}
		
        for ( int i=0;i<19;i++ ) // 横向
            for ( int j=0;j<19;j++ ) // 纵向
                if ((i == 3||i == 9||i == 15) && (j == 3||j == 9||j == 15)){ // 如果是星位
                    canvas.drawCircle( margin + cellSize * i, offsetY + cellSize * j , starRadius, paint);
                }

        // board.board must hold the position after moveIndex moves before the stone loop, because
        // a recorded move is drawn only if its point is still occupied there.
        board.replayMoves(moveIndex);
		
        // stoneGlass chooses between two bitmap stone sets; they are used only when stone3D is
        // non-zero.
        if(settings.stoneGlass == 0){
        	blackstone = BitmapFactory.decodeResource(getResources(), R.drawable.black01);
        	whitestone = BitmapFactory.decodeResource(getResources(), R.drawable.white01);
        }else{
        	blackstone = BitmapFactory.decodeResource(getResources(), R.drawable.black02);
        	whitestone = BitmapFactory.decodeResource(getResources(), R.drawable.white02);        	
        }

		for ( int i = 0; i < moveIndex; i = i + 1 ){
		    // 手数不超过棋谱总手数
		    if ( moveIndex >= board.moveCount ){
		        running = false;
		        moveIndex = board.moveCount;
		    }
		    stoneColor = (board.moveString.charAt( i * 4 + 0) == 'B') ? Color.BLACK : Color.WHITE; // 棋子颜色
		    labelColor = (board.moveString.charAt( i * 4 + 0) == 'B') ? Color.WHITE : Color.BLACK; // 编号文字颜色与棋子相反
		    cellChar = board.moveString.charAt( i * 4 + 1);
		    x = cellChar - 'a'; // 落子横坐标
		    cellChar = board.moveString.charAt( i * 4 + 2);
		    y = cellChar - 'a'; // 落子纵坐标

		    // 判断该着是否需要显示编号
		    if (board.moveString.charAt( i * 4 + 3) == ' '){
		    	if (moveNumberMode == 1)
		    		showNumber = true; // 显示所有编号
		        else
		        	showNumber = false;
		    	// In mode 2 only the last shown move, i == moveIndex - 1, keeps its number.
		    	if (moveNumberMode == 2 && i == moveIndex - 1)
		    		showNumber = true; // 显示最后一手编号
		        markNumber++;
		    }else{
		    	showNumber = false;
		    }

		    if ( WeiqiBoard.onBoard(x, y) && board.board[ x * 19 + y] > 0 ){
		        // stone3D 0 draws flat filled circles; otherwise a bitmap is scaled into the
		        // stone's bounding square.
		        if (settings.stone3D == 0){
		            paint.setColor(stoneColor);
		            canvas.drawCircle( margin + cellSize * x , offsetY  + cellSize * y , stoneRadius, paint);
		        }else{
		        	// 绘制棋子
		        	stoneImage = (stoneColor == Color.BLACK) ? blackstone : whitestone;
		        	Rect rect = new Rect(margin + cellSize * x - stoneRadius,offsetY + cellSize * y - stoneRadius,margin + cellSize * x + stoneRadius,offsetY + cellSize * y + stoneRadius);
		        	canvas.drawBitmap(stoneImage, null, rect, paint);
		        }
		        if (showNumber){ // 绘制编号
			        // 根据编号数值大小控制字体，兼容不同分辨率
			        if (settings.screenWidth >= 768) { // 根据编号数值大小控制字体 大型高清屏
			            labelX = (markNumber < 10) ? 7 : ((markNumber < 100) ? 11 :( markNumber < 200 ? 14 : 13));
			            labelY = (markNumber < 10) ? 7 : ((markNumber < 100) ? 7 : 6);
			            labelTextSize = (markNumber < 10) ? 24 : ((markNumber < 100) ? 20 : 16);
			        }else if (settings.screenWidth >= 480) { // 中型高清屏
			            labelX = (markNumber < 10) ? 5 : ((markNumber < 100) ? 9 : 12);
			            labelY = (markNumber < 10) ? 6 : ((markNumber < 100) ? 6 : 5);
			            labelTextSize = (markNumber < 10) ? 19 : ((markNumber < 100) ? 16 : 13);
			        }else{
			            labelX = (markNumber < 10) ? 3.0f : ((markNumber < 100) ? 5.3f : 6f);
			            labelY = (markNumber < 10) ? 4.0f : 3f;
			            labelTextSize = (markNumber < 10) ? 11 : ((markNumber < 100) ? 9 : 7);
			        }
		            paint.setTextSize(labelTextSize);
		            paint.setColor(labelColor);
		            canvas.drawText("" + markNumber, margin + cellSize * x - labelX, offsetY  + cellSize * y + labelY, paint);
		        }
		    }

		}

		// 标记最后一手
		if ( moveIndex > 0 && moveNumberMode == 0 && showLastMove && WeiqiBoard.onBoard(x, y) ){ // 放在此处可遮挡棋子
			paint.setColor(board.board[ x * 19 + y] == 1 ? Color.WHITE : Color.BLACK); // 如果当前是黑棋，则画白色方块，反过来也一样
			// The square's half-size is 4/320 of the screen width, and 3/320 from width 768. At
			// width 768 that is 9 pixels.
			markSize = settings.screenWidth * 4 / 320;
			if (settings.screenWidth >= 768) {
				markSize = settings.screenWidth * 3 / 320;
			}
			canvas.drawRect(margin + cellSize * x - markSize, offsetY  + cellSize * y - markSize, margin + cellSize * x + markSize, offsetY  + cellSize * y + markSize, paint);
		}

		// Clamps again after the loop, so the marks lookup below uses at most moveCount even when
		// moveIndex is 0 and the loop never ran.
		if (moveIndex >= board.moveCount ) {
	        running = false;
	        moveIndex = board.moveCount;
		}

		marksLength = board.marks[ moveIndex ].length();
	    if ( marksLength > 0 ){ // 当前手数的标记

	        // Each mark takes 4 characters, so a 12-character string holds three marks.
	        for ( int i = 0; i < marksLength / 4; i = i + 1 ){
	            char markCell;
	            char markType;
	            char label;

	            markCell = board.marks[moveIndex].charAt( i * 4 + 1);
	            x = markCell - 'a'; // 标记横坐标
	            markCell = board.marks[moveIndex].charAt( i * 4 + 2);
	            y = markCell - 'a'; // 标记纵坐标
	            markType = board.marks[moveIndex].charAt( i * 4 + 0);
	            label = board.marks[moveIndex].charAt( i * 4 + 3);
	            px = margin + cellSize * x;
	            py = offsetY + cellSize * y;
	            fx = px;
	            fy = py;

	            int patchInset = 0;
	            if (settings.screenWidth >= 768) {
	            	patchInset = 5;
	            } else if (settings.screenWidth >= 480) {
	            	patchInset = 2;
	            }

	            // On an empty point a patch of board colour or background bitmap is painted first
	            // so the grid lines don't cross the label; patchInset shrinks that patch on larger
	            // screens.
	            if (board.board[ x * 19 + y] == 0){
	            	if(settings.broad == 0){
	                    paint.setStyle(Style.FILL);
	                    paint.setColor(Color.rgb(231, 170, 96));
	                    canvas.drawRect(fx - stoneRadius + patchInset, fy - stoneRadius + patchInset, fx + stoneRadius - patchInset, fy + stoneRadius - patchInset, paint);
	            	}else{
	            		Rect rect = new Rect(px - stoneRadius + patchInset,py - stoneRadius + patchInset,px + stoneRadius - patchInset,py + stoneRadius - patchInset);
	            		Bitmap stoneback = BitmapFactory.decodeResource(getResources(), R.drawable.stoneback);
	            		canvas.drawBitmap(stoneback, null, rect, paint);
	            	}
	                // Labels on empty points use larger text and offsets than labels drawn on
	                // stones, stepped by screen width.
	                labelX = (settings.screenWidth >= 768) ? 9 : ((settings.screenWidth >= 540) ? 7 : ((settings.screenWidth >= 480) ? 5 : 3));
	                labelY = (settings.screenWidth >= 768) ? 9 : ((settings.screenWidth >= 540) ? 7 : ((settings.screenWidth >= 480) ? 6 : 4));
	                labelTextSize = (settings.screenWidth >= 768) ? 28 : ((settings.screenWidth >= 540) ? 22 : ((settings.screenWidth >= 480) ? 20 : 12));
	            }else{
	                labelX = (settings.screenWidth >= 768) ? 5 : ((settings.screenWidth >= 480) ? 4 : 2);
	                labelY = (settings.screenWidth >= 768) ? 5 : ((settings.screenWidth >= 480) ? 5 : 3);
	                labelTextSize = (settings.screenWidth >= 768) ? 20 : ((settings.screenWidth >= 480) ? 16 : 8);
	            }

	            paint.setTextSize(labelTextSize);
	            // Labels are white on a point with board value 1 and black otherwise; 'Z' labels
	            // are always white.
	            labelColor = (board.board[ x * 19 + y] == 1) ? Color.WHITE : Color.BLACK; // 根据当前交点颜色来决定标记字的颜色
	            if (markType == 'Z'){ // Z标记统一用白字
	            	labelColor = Color.WHITE;
	            }
	            paint.setColor(labelColor); // 设置字的颜色

	            // The cross is two diagonals through the point, each reaching markSize pixels from
	            // the centre in both directions.
	            if (markType == 'M') { // 叉形标记
	            	markSize = 4 * settings.screenWidth / 320;
	                canvas.drawLine(margin + cellSize * x - markSize, offsetY + cellSize * y - markSize, margin + cellSize * x + markSize, offsetY + cellSize * y + markSize, paint);
	                canvas.drawLine(margin + cellSize * x + markSize, offsetY + cellSize * y - markSize, margin + cellSize * x - markSize, offsetY + cellSize * y + markSize, paint);
	            }else if (markType == 'T'){ // 三角标记
	            	// At width 320 markSize is 3. Row k = -3 is a single apex point, and row k = 2
	            	// spans 5 pixels on each side of the centre.
	            	markSize = 3 * settings.screenWidth / 320;
	                // The triangle is filled by drawing 2*markSize horizontal lines that widen row by
	                // row.
	                for ( int k = -markSize; k < markSize; k = k + 1 ){
	                    canvas.drawLine(margin + cellSize * x - k - markSize, offsetY  + cellSize * y + k, margin + cellSize * x + k + markSize, offsetY +  cellSize * y + k, paint);
	                }
	            }else if (markType == 'C'){ // 圆形标记
	            	px = margin + cellSize * x;
	            	py = offsetY + cellSize * y;
	            	markSize = 5 * settings.screenWidth / 320;
	            	// The circle is drawn as an outline only, then the style goes back to FILL so
	            	// the squares and triangles of later marks stay solid.
	            	paint.setStyle(Style.STROKE);
	                canvas.drawCircle( px , py , markSize, paint);
                	paint.setStyle(Style.FILL);
	            }else if (markType == 'S'){ // 方块标记
	            	markSize = 4 * settings.screenWidth / 320;
	                canvas.drawRect(margin + cellSize * x - markSize, offsetY  + cellSize * y - markSize, margin + cellSize * x + markSize, offsetY  + cellSize * y + markSize, paint);
	            }else if (markType == 'L' || markType == 'Z'){ // 如果是数字标号，或空点标号
	            	paint.setFakeBoldText(true);
	                // The label character is drawn in bold with the offsets chosen above for an
	                // empty or occupied point.
	                canvas.drawText("" + label, margin + cellSize * x - labelX,offsetY  + cellSize * y + labelY, paint);
	            }

	        } // 遍历标记类型并绘制结束
	    }

	}


	@Override
	public void run() {
		// Autoplay: each pass asks for a redraw and moves one step, never past the last move;
		// onDraw clears running once moveIndex reaches moveCount.
		while (running){
			this.postInvalidate();
			// moveIndex stops at moveCount here; onDraw then sees the end and clears running.
			if (moveIndex < board.moveCount) moveIndex++;
            // The delay grows by one millisecond per move shown. For example, qpSleepTime 500 at
            // move 100 sleeps 600 ms.
            long sleepTime = settings.qpSleepTime + moveIndex;     
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
		}
	}
	
}
