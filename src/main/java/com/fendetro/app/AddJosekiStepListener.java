/*
 * Checks whether the user may extend the current step sequence, then either shows a notice dialog
 * or restarts the corner activity with the selected move appended. Permission comes from four
 * member flags decoded from a freshly loaded config, and short sequences skip that check. Once the
 * sequence reaches 120 characters, a step-limit notice is shown instead of appending.
 */
package com.fendetro.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

//添加当前选择点到决策树中
final class AddJosekiStepListener implements View.OnClickListener    
{
	private PuduCornerActivity activity;
	
	//初始化数据
	AddJosekiStepListener(PuduCornerActivity activity)
	{
		this.activity=activity;
	}

	public final void onClick(View v)
    { 
    	//判断当前会员是否可以更新数据
		boolean noAuth=true;
		AppConfig settings=new AppConfig();
		settings.loadConfig();
		settings.decodeMemberFlags();
		if(settings.allAccessMember||settings.experienceMember||settings.scoreMember||settings.fixedFormatMember)
		{
			noAuth=false;
		}
		// Integer division: a length of 11 gives 2 and clears noAuth, while a length of 12 gives 3
		// and leaves noAuth as the member flags set it.
		if(activity.stepInfo.length()/4<3)
		{
			//前几步不需要会员权限
			noAuth=false;
		}
		if(noAuth)//系统提示
		{
			AlertDialog.Builder builder=new AlertDialog.Builder(activity);
			builder.setTitle(activity.getResources().getString(R.string.sys_notice));
    	    builder.setMessage(activity.getResources().getString(R.string.sys_nonjoseki));
	    	builder.setPositiveButton("OK",new NoopRhAltClickListener(this));
	    	builder.show();
		}
		else
		{
			//切换棋谱视图信息
    		if(activity.stepInfo.length()<120)
    		{
    			//增加一步棋
    			String newStepInfo=activity.stepInfo+activity.moveLabels[activity.currentIndex];
    			//决策树以及定式识别窗口Activity
    			Intent intent=new Intent();
    			// The new instance gets the extended sequence plus unchanged beginStep and
    			// sideFlag, and finish() removes this instance from the back stack.
    			intent.setClass(activity,PuduCornerActivity.class);
    			intent.putExtra("StepInfo",newStepInfo);
    			intent.putExtra("BeginStep",activity.beginStep);
    			intent.putExtra("SideFlag",activity.sideFlag);
    			activity.startActivity(intent);
        		activity.finish();
        	}
    		else
    		{
    			AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                builder.setTitle(activity.getResources().getString(R.string.sys_notice));
        	    // The count in this message is the literal 30, placed between the two resource
        	    // strings.
        	    builder.setMessage(activity.getResources().getString(R.string.sys_maxstep)+30+activity.getResources().getString(R.string.sys_step));
    	    	builder.setPositiveButton("OK",new NoopRhClickListener(this));
    	    	builder.show();
        	}
			
		}
    }
}
