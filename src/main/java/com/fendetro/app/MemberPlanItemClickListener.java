/*
 * Explains the membership plan tapped in a list. The row position picks a message, and for the
 * first four plans that message includes prices read from the activity's fields. The result is
 * shown in an alert titled memberNames[position], whose OK button is handled by a
 * GameDismissListener.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class MemberPlanItemClickListener implements AdapterView.OnItemClickListener
{
	private SysMemberCActivity activity;
	
	MemberPlanItemClickListener(SysMemberCActivity activityp)
	{
		activity = activityp;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView,View view,
			int position, long id) 
	{
		String memberMsg;
		memberMsg = "";
		
		// Positions 0–3 list two-, five- and ten-year prices; positions 4–8 are fixed text. Any
		// other position matches no case, so the dialog shows an empty message, but
		// memberNames[position] must still be a valid index.
		switch (position)
		{
		case 0:
			// Prices are joined by string concatenation, so each price field appears in its
			// default string form with no formatting.
			memberMsg = "涵盖本软件的所有功能。\n\n"
					+ "VIP两年卡价格为：" + activity.price2Vip + "元\n"
					+ "VIP五年卡价格为：" + activity.price5Vip + "元\n"
				    + "VIP十年卡价格为：" 
					+ activity.priceTVip + "元\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example";
			break;
		case 1:
			memberMsg = "涵盖【围棋题库】的所有功能。\n\n"
					+ "题库两年卡价格为：" + activity.price2Problem + "元\n"
					+ "题库五年卡价格为：" + activity.price5Problem + "元\n"
					+ "题库十年卡价格为：" + activity.priceTProblem + "元\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example";
			break;
		case 2:
			memberMsg = "涵盖【谱度系统】的所有功能。\n\n"
					+ "谱度两年卡价格为：" + activity.price2Pudu + "元\n"
					+ "谱度五年卡价格为：" + activity.price5Pudu + "元\n"
					+ "谱度十年卡价格为：" + activity.priceTPudu + "元\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example";
			break;
		case 3:
			memberMsg = "涵盖【围棋教程】的所有功能。\n\n"
					+ "教程两年卡价格为：" + activity.price2Course + "元\n"
					+ "教程五年卡价格为：" + activity.price5Course + "元\n"
					+ "教程十年卡价格为：" + activity.priceTCourse + "元\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example";
			break;
		case 4:
			memberMsg = "用来完成老师布置作业的会员。\n\n"
					+ "作业会员无法单独使用。\n\n"
					+ "需要老师团购才能使用。\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example";
			break;
		case 5:
			memberMsg = "涵盖【围棋题库】800题的内容。\n\n"
					+ "进入围棋题库后，\n【800道入门题】的全部内容\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example";
			break;
		case 6:
			memberMsg = "涵盖【围棋题库】1000题内容。\n\n"
					+ "进入围棋题库后，\n【围棋死活1000题】上下册\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example";
			break;
		case 7:
			memberMsg = "涵盖【谱度系统】的布局功能。\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example\n\n";
			break;
		case 8:
			memberMsg = "涵盖【谱度系统】的定式功能。\n\n"
					+ "详细情况请访问 boardgame.example\n"
					+ "淘宝网店：boardgame-shop.example\n\n";
			break;
		}
		
		AlertDialog.Builder gBuild = new AlertDialog.Builder(activity);
		// The title and the message are both chosen by position, so memberNames must be ordered
		// like the switch cases above or the title will not match the text.
		gBuild.setTitle(activity.memberNames[position]);
		gBuild.setMessage(memberMsg);
		gBuild.setPositiveButton("OK", new GameDismissListener(this) );
		gBuild.show();
	}
}
