/*
 * Plays back one solution line on a QipuView board. The "StepInfo" extra supplies the moves and
 * the "Step" extra supplies the starting move index. Seven playback buttons each get a listener
 * constructed with this activity.
 */
package com.fendetro.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class ProblemRIGHTOneActivity extends Activity{
	/**
	 * Package-visible, so listeners built with this activity can reach it.
	 */
	QipuView qipuView;
	private TextView qiputext;
	private String moveStr="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qipu);
                
        setTitle(this.getResources().getString(R.string.name_prob_sol));
        
        /*--------------------------------------------------------------------*/
        /*集成：控件                                                          */
        /*--------------------------------------------------------------------*/
        qipuView  = (QipuView) this.findViewById(R.id.qipu_view);
        qiputext  = (TextView) this.findViewById(R.id.qipu_text);
        /*--------------------------------------------------------------------*/
        /*获取从上级 Acitivity 传递来的 Step & StepInfo                       */
        /*--------------------------------------------------------------------*/
        Intent intent = getIntent();
        // A missing "Step" extra starts at move 0.
        qipuView.moveIndex = intent.getIntExtra("Step",0);
        moveStr = intent.getStringExtra("StepInfo");

        /*--------------------------------------------------------------------*/
        /*制棋盘基本元素                                                      */
        /*--------------------------------------------------------------------*/         
		qipuView.board.setMoves(moveStr);
				
        /*-----------------------------------------------------------------*/ 
        /*未指定步数时定位到最后一手                                       */  
        /*-----------------------------------------------------------------*/                
        if (qipuView.moveIndex<0) qipuView.moveIndex = qipuView.board.moveCount;
        
        /*-----------------------------------------------------------------*/
        /*应用 控制按钮 监听器                                             */
        /*-----------------------------------------------------------------*/ 
        qiputext.setText(this.getResources().getString(R.string.sys_auto_sol));
        
        // Every listener below receives this activity rather than a single view.
        Button btnAuto = (Button) this.findViewById(R.id.qipu_auto);
        btnAuto.setOnClickListener(new ProblemToggleTimerClickListener(this));
        
        Button btnBegin = (Button) this.findViewById(R.id.qipu_begin);
        btnBegin.setOnClickListener(new ProblemResetClickListener(this));
        
        Button btnBackFast = (Button) this.findViewById(R.id.qipu_backfast);
        btnBackFast.setOnClickListener(new ProblemBackStepClickListener(this));
        
        Button btnBackOne = (Button) this.findViewById(R.id.qipu_backone);
        btnBackOne.setOnClickListener(new StepBackListener(this));
        
        Button btnNextOne = (Button) this.findViewById(R.id.qipu_nextone);
        btnNextOne.setOnClickListener(new StepForwardListener(this));
         
        Button btnNextFast = (Button) this.findViewById(R.id.qipu_nextfast);
        btnNextFast.setOnClickListener(new FastForwardListener(this));
        
        Button btnEnd = (Button) this.findViewById(R.id.qipu_end);
        btnEnd.setOnClickListener(new JumpToEndListener(this));
    }       
}
