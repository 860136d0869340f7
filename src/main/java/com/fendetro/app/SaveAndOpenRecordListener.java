/*
 * Saves the board under the trimmed name typed in the filename field, then opens a record screen
 * carrying the board's moves, header, marks and comments. The source value picks the target: 1
 * opens RecordActivity, 2 opens RecordInputActivity with the stored position, and any other value
 * opens RecordInputMIDActivity. The filename activity finishes afterwards.
 */
package com.fendetro.app;

import android.content.DialogInterface;
import android.content.Intent;

//保存文件名并打开记录窗口
final class SaveAndOpenRecordListener implements DialogInterface.OnClickListener  
{
	private SysInputFilenameSaveClickListener holder;
	
	//初始化数据
	SaveAndOpenRecordListener(SysInputFilenameSaveClickListener holder)
	{
		this.holder=holder;
	}
	
	public final void onClick(DialogInterface dialog,int which)
    {
        // trim() removes surrounding spaces, so "  game " is saved as "game".
        String gameName=holder.sysInputFilenameActivity.filenameField.getText().toString().trim();
        //保存fileName
        holder.sysInputFilenameActivity.board.saveAs(gameName);
        // fileName must be set before the intent is built, because the FileName extra reads it
        // back.
        holder.sysInputFilenameActivity.fileName=gameName;
        //跳转后的新窗口需要接收原文件名和原打棋步数标签及打点坐标
        Intent intent=new Intent();
         //根据调子类型设置转发Activity
        if(holder.sysInputFilenameActivity.source==1)
        {
        	intent.setClass(holder.sysInputFilenameActivity,RecordActivity.class);
        }
        else if(holder.sysInputFilenameActivity.source==2)
        {
        	intent.setClass(holder.sysInputFilenameActivity,RecordInputActivity.class);
		    intent.putExtra("Position",holder.sysInputFilenameActivity.position);
        }
        else
        {
        	intent.setClass(holder.sysInputFilenameActivity,RecordInputMIDActivity.class);
        }
		// Step and every other extra below are added for all three targets; only Position depends
		// on source.
		intent.putExtra("Step",holder.sysInputFilenameActivity.step);
		intent.putExtra("FileName",holder.sysInputFilenameActivity.fileName);
		intent.putExtra("StepInfo",holder.sysInputFilenameActivity.board.moveString);
		intent.putExtra("HeadInfo",holder.sysInputFilenameActivity.board.gameInfo);
		intent.putExtra("MarkInfo",holder.sysInputFilenameActivity.board.serializedMarks);
		intent.putExtra("Comments",holder.sysInputFilenameActivity.board.serializedComments);
		holder.sysInputFilenameActivity.startActivity(intent);
		holder.sysInputFilenameActivity.finish();
    }
}
