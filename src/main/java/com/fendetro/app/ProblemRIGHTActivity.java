/*
 * Shows each variation of a Go problem's SGF whose text contains "RIGHT" as its own board page in
 * a ViewFlipper, paged by horizontal flings. onCreate loads the problem's setup stones, cuts the
 * SGF from its first move and strips blanks. It then records bracket positions and depths with
 * findSingleBrackets. Each leaf variation becomes one linear SGF made of branchPrefix plus the
 * variation body, which sgfParser turns into a move string. Every RIGHT variation gets a
 * ProblemTableView built from the setup prefix plus its moves. currentIndex follows the visible
 * page and drives the "solution n" text.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class ProblemRIGHTActivity extends Activity implements GestureDetector.OnGestureListener{
	private GestureDetector gestureDetector;  
	private ViewFlipper viewFlipper;
    private WeiqiBoard sgfParser;    
    private String sgfBuffer = "";
    private ProblemTableView tableView;
    
    private int currentIndex = 0;
    private TextView solutionText;
    
    /**
     * The setup stones in move-string form, prepended to every solution board.
     */
    private String inPrefix = "";
    /* 右括号个数 */
    private int closeCount = 0;
    /* 左括号个数 */
    private int openCount = 0;
    
    private String inSgf = "";
    /**
     * solutions, moveStrs and isRight are parallel arrays indexed by solution number, with room
     * for 256 variations.
     */
    private String[] solutions = new String[256];
    private String[] moveStrs = new String[256];
    private boolean[] isRight = new boolean[256];
    private int solutionCount = 0;
    private int rightCount = 0;
    
    /**
     * leftBkt needs one slot beyond the last '(' because onCreate stores a sentinel at index
     * openCount.
     */
    private int[] leftBkt = new int[300];
    private int[] rightBkt = new int[300];
    private int[] leftBktDepth = new int[300];
    private String sfg = "";
    
    /**
     * Builds the shared prefix of the variation starting at bracket index. It walks back and keeps
     * the node text of each enclosing bracket whose depth is one less than the last one kept. Only
     * the outermost segment keeps its '('.
     */
    private String branchPrefix(int index){
    	String ret = "";
    	// Worked example on "(;B[aa](;W[bb])(;W[cc]))": leftBkt is {0,7,15} and depths are
    	// {0,1,1}. For index 2 the walk skips the sibling at index 1 (same depth 1) and keeps
    	// index 0, which gives "(;B[aa]".
    	int depth = leftBktDepth[index];
    	while(index>=0){
    		// Only a bracket one level shallower than the last one kept is an ancestor. The text
    		// kept runs from its '(' to the next '(', which is its own node text before its first
    		// child.
    		if(leftBktDepth[index]==depth-1){
    			depth--;
    			if(index>0){
    				// Requires leftBkt[index+1] to be set. The caller stores the last ')' in
    				// leftBkt[openCount] so the final bracket has an end.
    				ret = inSgf.substring(leftBkt[index]+1, leftBkt[index+1]) + ret;
    			}else{
    				ret = inSgf.substring(leftBkt[index]+0, leftBkt[index+1]) + ret;
    			}
    		}    		
    		index--;
    	}
    	return ret;
    }

    /**
     * Sets openCount to the count of '(' and closeCount to the count of ')'. Brackets inside [...] values are
     * ignored so that comments or labels containing parentheses do not split a variation.
     */
    private void findSingleBrackets(String sgf) {
	   /* 记录所有括号的位置 */
    	int leftB = 0;
    	int rightB = 0;  
    	// Set on '[' and cleared on ']'; while it is set, brackets are not counted.
    	int inValue = 0;
    	int depth = 0;
    	for (int i = 0; i < sgf.length(); i++)
        {
		    if (sgf.charAt(i)=='[') inValue=1;
		    if (sgf.charAt(i)==']') inValue=0;
			if (sgf.charAt(i)=='('&&inValue==0)
            {
				leftBkt[leftB] = i;
				// The depth is recorded before the increment, so the outermost '(' has depth 0. No
				// depth is stored for ')'.
				leftBktDepth[leftB] = depth;
				depth++;
				leftB++;
            }
		    if (sgf.charAt(i)==')'&&inValue==0)
            {
				depth--;
				// The ')' positions are stored in text order and carry no depth.
				rightBkt[rightB] = i;
				rightB++;
            }
        }
	    openCount = leftB;
	    closeCount = rightB;
    }
    
    /**
     * Removes spaces, CR and LF, including those inside [...] values such as comments; tabs stay.
     * It works byte by byte on the platform-default encoding. Under UTF-8, multi-byte characters
     * pass unchanged because none of their bytes equal these ASCII codes.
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
        // Only the first j bytes hold kept characters.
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
        // The problem is parsed and its bounds computed before its setup stones are decoded into a
        // move string and placed on the board.
        tableView.game.parseSgf(sgfBuffer);
        tableView.game.computeBounds(sgfBuffer);
        inPrefix = WeiqiBoard.decodeAddStones(tableView.game.moveString);
        tableView.game.setMoves(inPrefix);
        
        /* 得到原来已经走好的棋 */
        tableView.updateScreenSize();
        inPrefix = WeiqiBoard.decodeAddStones(tableView.game.moveString);
                
        int startIndex = WeiqiBoard.findMoveIndex(sgfBuffer);
        // The text is cut from the first move, and a '(' is prepended so the remainder still opens
        // like a game tree.
        inSgf = "(" + stripBlanks(sgfBuffer.substring(startIndex));
            
        findSingleBrackets(inSgf);
        // A single '(' means there are no branches, so the whole text is the only solution.
        if(openCount==1){
        	solutions[0] = inSgf;
        	sgfParser.parseSgf(solutions[0]);
        	moveStrs[0] = sgfParser.moveString;
        	isRight[0] = solutions[0].contains("RIGHT");
        	solutionCount = 1;
        }else{
        	// This sentinel at the last ')' gives the final '(' an end position for both the loop
        	// below and branchPrefix.
        	leftBkt[openCount] = rightBkt[closeCount-1];
        	for (int i=0;i<openCount;i++)
            {
				for (int j=0;j<openCount;j++)				
	            {
					// A bracket yields a solution only when some ')' lies between it and the next
					// '(', that is, when it is a leaf. In the example "(;B[aa](;W[bb])(;W[cc]))",
					// bracket 0 has none, while brackets 1 and 2 give "(;B[aa];W[bb])" and
					// "(;B[aa];W[cc])".
					if ((rightBkt[j]>leftBkt[i])&&(rightBkt[j]<leftBkt[i+1]))
	                {
						// The '(' of the leaf is dropped because the prefix already opens the
						// tree. The closing ')' is kept.
						solutions[solutionCount] = branchPrefix(i)+inSgf.substring(leftBkt[i]+1, rightBkt[j]+1);						
						sgfParser.parseSgf(solutions[solutionCount]);
						moveStrs[solutionCount] = sgfParser.moveString;
						isRight[solutionCount] = solutions[solutionCount].contains("RIGHT");
						solutionCount++;
						break;
	                }
	            }
            }
   
        }
        
        rightCount = 0;
        for(int i=0;i<solutionCount;i++)
        	if(isRight[i]){
        		ProblemTableView table = new ProblemTableView(this);
        		table.game.checkLegality = false;
        		table.game.parseSgf(sgfBuffer);
        		table.game.computeBounds(sgfBuffer);
        		table.updateScreenSize();
        		
        		// Each board plays the setup stones followed by that variation's moves.
        		table.game.moveString = inPrefix + moveStrs[i];
        		table.game.setMoves(table.game.moveString);
        		        			    			    		
        		// Pages are added in variation order, so page n is the n-th RIGHT variation,
        		// matching currentIndex.
        		viewFlipper.addView(table);
        		rightCount++;
        	}
        
        gestureDetector = new GestureDetector(this);
        solutionText.setText(
          "\n"+
          '\n'+
          this.getResources().getString(R.string.sys_thereare)+
          rightCount+
          ' '+
          this.getResources().getString(R.string.sys_solution01)+
          ' '+
          1+
          ' '+
          this.getResources().getString(R.string.sys_solution02));
    }
      
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        // All touches on the activity go to the gesture detector, which calls back onFling.
        return gestureDetector.onTouchEvent(event);  
    }  
  
    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }
  
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
       // With no solution there is nothing to page through.
       if (rightCount == 0) return false;
       // A leftward swipe of more than 30 pixels shows the next page; a rightward one (below)
       // shows the previous.
       if (e1.getX() - e2.getX() > 30) {  // next screen
          viewFlipper.setInAnimation(this,R.anim.inright);
          viewFlipper.setOutAnimation(this,R.anim.outleft);
          viewFlipper.showNext();  
          
          // Both indexes wrap around to match ViewFlipper's cycling.
          currentIndex = (currentIndex+1)%rightCount;
          solutionText.setText(
            "\n"+
            '\n'+
            this.getResources().getString(R.string.sys_thereare)+
            rightCount+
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
          
          // Adding rightCount keeps the left operand non-negative, so from index 0 with 3
          // solutions the result is (3+0-1)%3 = 2.
          currentIndex = (rightCount + currentIndex - 1)%rightCount;
          solutionText.setText(
            "\n"+
            '\n'+
            this.getResources().getString(R.string.sys_thereare)+
            rightCount+
            ' '+
            this.getResources().getString(R.string.sys_solution01)+
            ' '+
            (currentIndex+1)+
            ' '+
            this.getResources().getString(R.string.sys_solution02));
       }
   
       // Returns false even after a page change.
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
