/*
 * Steps forward by relaunching PuduNoSlideWActivity with one 4-character step cut from the end of
 * stepInfo, or, once only beginStep steps remain, leaves for the main Pudu screen.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduNoSlideNextListener implements View.OnClickListener {
    private PuduNoSlideWActivity activity;
	
    PuduNoSlideNextListener(PuduNoSlideWActivity activity) {  
        this.activity = activity;
    }  
  
    @Override
	public final void onClick(View v) {
		String newString;
		Intent intent;
		// Example: with beginStep 2 and a 12-character stepInfo, 12 > 8 so 8 characters are kept;
		// at 8 characters the else branch runs.
		if(activity.stepInfo.length() > activity.beginStep * 4){
			newString = activity.stepInfo.substring(0, activity.stepInfo.length() - 4);	
			intent = new Intent();
			intent.setClass(activity, PuduNoSlideWActivity.class);
            intent.putExtra("StepInfo", newString);
            intent.putExtra("BeginStep", activity.beginStep);
            intent.putExtra("SideFlag", activity.sideFlag); 
            intent.putExtra("PuduFlag", activity.puduFlag);  
            activity.startActivity(intent);
		}else{
			intent = new Intent();
			// fullScreen 0 picks PuduActivity; any other value picks PuduMIDActivity.
			if(activity.board.settings.fullScreen == 0){
				intent.setClass(activity, PuduActivity.class);	
	        }else{
	        	intent.setClass(activity, PuduMIDActivity.class);	
	        }
			activity.startActivity(intent);
		}
		
		// Both branches finish this screen, so its instances do not stack up.
		activity.finish();
	}
}
