/*
 * Dialog button handler that overwrites the holder activity's board move string with a fixed
 * literal and then asks the activity to reload the board.
 */
package com.fendetro.app;

import android.content.DialogInterface;

//重置棋步并刷新棋盘
final class ResetStoredKeyListener implements DialogInterface.OnClickListener    
{
	private PuduEmptySummaryClickListener holder;
	
	//初始化数据
	ResetStoredKeyListener(PuduEmptySummaryClickListener holder)
	{
		this.holder=holder;
	}
	
	public final void onClick(DialogInterface dialog,int whichButton) 
	{
		//特殊按键复牌
		holder.activity.pudu.board.moveString="BkoABknABlmABmnABkpA";
		holder.activity.reloadBoard();
    }
}
