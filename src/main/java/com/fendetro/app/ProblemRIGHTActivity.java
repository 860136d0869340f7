package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Splits a problem SGF into its variations, keeps only those whose text contains "RIGHT", and
 * shows one board per kept variation, with flings moving between them.
 */
public class ProblemRIGHTActivity extends Activity implements GestureDetector.OnGestureListener{
	private GestureDetector gestureDetector;  
	private ViewFlipper viewFlipper;
    private WeiqiBoard sgfParser;    
    private String sgfBuffer = "";
    private ProblemTableView tableView;
    
    private int currentIndex = 0;
    private TextView solutionText;
    
    private String inPrefix = "";
    /* 右括号个数 */
    private int ii = 0;
    /* 左括号个数 */
    private int jj = 0;
    
    private String inSgf = "";
    /**
     * Capacity is 256 variations; more '(' groups than that would overflow these arrays.
     */
    private String[] solutions = new String[256];
    private String[] moveStrs = new String[256];
    private boolean[] isRight = new boolean[256];
    private int addspns = 0;
    private int righsnss = 0;
    
    /**
     * Positions of '(' and ')' found outside [...] values, in text order; up to 300 of each.
     */
    private int[] leftBkt = new int[300];
    private int[] rightBkt = new int[300];
    /**
     * Nesting depth at each '(' before it opens, so 0 for the outermost one.
     */
    private int[] nhnLeftBkt = new int[300];
    private String sfg = "";
    
    /**
     * Builds the shared prefix of the variation starting at bracket ii. It walks back and keeps
     * the node text of each enclosing bracket whose depth is one less than the last one kept. Only
     * the outermost segment keeps its '('.
     */
    private String SWIndex(int ii){
    	String ret = "";
    	int bktj = nhnLeftBkt[ii];
    	while(ii>=0){
    		if(nhnLeftBkt[ii]==bktj-1){
    			bktj--;
    			if(ii>0){
    				// Requires leftBkt[ii+1] to be set. The caller stores the last ')' in
    				// leftBkt[jj] so the final bracket has an end.
    				ret = inSgf.substring(leftBkt[ii]+1, leftBkt[ii+1]) + ret;
    			}else{
    				ret = inSgf.substring(leftBkt[ii]+0, leftBkt[ii+1]) + ret;
    			}
    		}    		
    		ii--;
    	}
    	return ret;
    }

    /**
     * Sets jj to the count of '(' and ii to the count of ')'. Brackets inside [...] values are
     * ignored so that comments or labels containing parentheses do not split a variation.
     */
    private void findSingleBrackets(String someSfg) {
	   /* 记录所有括号的位置 */
    	int leftB = 0;
    	int rightB = 0;  
    	int inLB = 0;
    	int nhn = 0;
    	for (int i = 0; i < someSfg.length(); i++)
        {
		    if (someSfg.charAt(i)=='[') inLB=1;
		    if (someSfg.charAt(i)==']') inLB=0;
			if (someSfg.charAt(i)=='('&&inLB==0)
            {
				leftBkt[leftB] = i;
				nhnLeftBkt[leftB] = nhn;
				nhn++;
				leftB++;
            }
		    if (someSfg.charAt(i)==')'&&inLB==0)
            {
				nhn--;
				rightBkt[rightB] = i;
				rightB++;
            }
        }
	    jj = leftB;
	    ii = rightB;
    }
    
    /**
     * Works on bytes in the default charset, and removes only ASCII space, CR and LF, so non-ASCII
     * text keeps its byte sequence.
     */
    private static String stripBlanks(String inStr){
        /* 去掉空格与换行 */
        byte[] bytes = inStr.getBytes();
        byte[] outBytes = new byte[bytes.length];
        int j = 0;
        for (int i = 0; i < bytes.length; i++)
          if (bytes[i] != ' ' && bytes[i] != '\r' && bytes[i] != '\n')
          {
            outBytes[j] = bytes[i];
            j++;
          }
        return new String(outBytes, 0, j);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problemright);
        setTitle(this.getResources().getString(R.string.name_prob_sol));

        Intent thisForm = this.getIntent();
        sgfBuffer = thisForm.getStringExtra("SgfBuffer");
        sgfParser = new WeiqiBoard();

        viewFlipper = (ViewFlipper) this.findViewById(R.id.vf_right);
        solutionText = (TextView) findViewById(R.id.right_text);

        tableView = new ProblemTableView(this);
        tableView.game.parseSgf(sgfBuffer);
        tableView.game.computeBounds(sgfBuffer);
        // Add-stone setup is decoded both before and after the layout pass, and the second result
        // is what gets prefixed to each solution line.
        inPrefix = WeiqiBoard.decodeAddStones(tableView.game.moveString);
        tableView.game.setMoves(inPrefix);
        
        /* 得到原来已经走好的棋 */
        tableView.updateScreenSize();
        inPrefix = WeiqiBoard.decodeAddStones(tableView.game.moveString);
                
        int startIndex = WeiqiBoard.findMoveIndex(sgfBuffer);
        // The '(' is added back so the stripped move text starts with an outermost bracket for
        // findSingleBrackets.
        inSgf = "(" + stripBlanks(sgfBuffer.substring(startIndex));
            
        findSingleBrackets(inSgf);
        // A single '(' means no branches, so the whole text is one variation.
        if(jj==1){
        	solutions[0] = inSgf;
        	sgfParser.parseSgf(solutions[0]);
        	moveStrs[0] = sgfParser.moveString;
        	isRight[0] = solutions[0].contains("RIGHT");
        	addspns = 1;
        }else{
        	leftBkt[jj] = rightBkt[ii-1];
        	for (int i=0;i<jj;i++)
            {
				for (int iii=0;iii<jj;iii++)				
	            {
					// Each branch i ends at the first ')' between its own '(' and the next one. A
					// '(' followed directly by another '(' finds no ')' there and gets no entry.
					if ((rightBkt[iii]>leftBkt[i])&&(rightBkt[iii]<leftBkt[i+1]))
	                {
						solutions[addspns] = SWIndex(i)+inSgf.substring(leftBkt[i]+1, rightBkt[iii]+1);						
						sgfParser.parseSgf(solutions[addspns]);
						moveStrs[addspns] = sgfParser.moveString;
						isRight[addspns] = solutions[addspns].contains("RIGHT");
						addspns++;
						break;
	                }
	            }
            }
   
        }
        
        righsnss = 0;
        for(int i=0;i<addspns;i++)
        	if(isRight[i]){
        		ProblemTableView table = new ProblemTableView(this);
        		// Legality checks are turned off so that recorded solution moves are replayed as
        		// stored.
        		table.game.checkLegality = false;
        		table.game.parseSgf(sgfBuffer);
        		table.game.computeBounds(sgfBuffer);
        		table.updateScreenSize();
        		
        		// Setup stones come first, so each solution replays from the problem's starting
        		// position.
        		table.game.moveString = inPrefix + moveStrs[i];
        		table.game.setMoves(table.game.moveString);
        		        			    			    		
        		viewFlipper.addView(table);
        		righsnss++;
        	}
        
        gestureDetector = new GestureDetector(this);
        solutionText.setText(
          "\n"+
          '\n'+
          this.getResources().getString(R.string.sys_thereare)+
          righsnss+
          ' '+
          this.getResources().getString(R.string.sys_solution01)+
          ' '+
          1+
          ' '+
          this.getResources().getString(R.string.sys_solution02));
    }
      
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        return gestureDetector.onTouchEvent(event);  
    }  
  
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }
  
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
       // With no solution there is nothing to page through.
       if (righsnss == 0) return false;
       // A horizontal drag of more than 30 pixels is treated as a page turn, and its direction
       // picks next or previous.
       if (e1.getX() - e2.getX() > 30) {  // next screen
          viewFlipper.setInAnimation(this,R.anim.inright);
          viewFlipper.setOutAnimation(this,R.anim.outleft);
          viewFlipper.showNext();  
          
          // Both indexes wrap around to match ViewFlipper's cycling.
          currentIndex = (currentIndex+1)%righsnss;
          solutionText.setText(
            "\n"+
            '\n'+
            this.getResources().getString(R.string.sys_thereare)+
            righsnss+
            ' '+
            this.getResources().getString(R.string.sys_solution01)+
            ' '+
            (currentIndex+1)+
            ' '+
            this.getResources().getString(R.string.sys_solution02));
       }
 
       if (e2.getX() - e1.getX() > 30) {  // previous screen   
          viewFlipper.setInAnimation(this,android.R.anim.slide_in_left);  
          viewFlipper.setOutAnimation(this,android.R.anim.slide_out_right);
          viewFlipper.showPrevious(); 
          
          currentIndex = (righsnss + currentIndex - 1)%righsnss;
          solutionText.setText(
            "\n"+
            '\n'+
            this.getResources().getString(R.string.sys_thereare)+
            righsnss+
            ' '+
            this.getResources().getString(R.string.sys_solution01)+
            ' '+
            (currentIndex+1)+
            ' '+
            this.getResources().getString(R.string.sys_solution02));
       }
   
       // Returning false tells the detector the fling was not consumed, even when the page has
       // turned.
       return false;
    }
  
    @Override
    public void onLongPress(MotionEvent e) {
    }
  
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
          float distanceY) {
        return false;
    }
  
    @Override
    public void onShowPress(MotionEvent e) {
    }
  
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }  
    
}
