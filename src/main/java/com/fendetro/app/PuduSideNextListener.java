/*
 * Steps forward by relaunching PuduSideActivity with one 4-character step cut from stepInfo while
 * more than beginStep steps remain, otherwise returns to the main Pudu screen.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class PuduSideNextListener implements View.OnClickListener {
    private PuduSideActivity activity;
	
    PuduSideNextListener(PuduSideActivity activity) {  
        this.activity = activity;
    }  
  
    @Override
	public final void onClick(View v) {
		String newString;
		Intent intent;
		// Example: beginStep 3 means 12 characters; a 16-character stepInfo is cut to 12, and a
		// 12-character one takes the else branch.
		if(activity.stepInfo.length() > activity.beginStep * 4){
			newString = activity.stepInfo.substring(0, activity.stepInfo.length() - 4);	
			intent = new Intent();
			intent.setClass(activity, PuduSideActivity.class);
            intent.putExtra("StepInfo", newString);
            intent.putExtra("BeginStep", activity.beginStep);
            intent.putExtra("SideFlag", activity.sideFlag);
		}else{
			// Builds and loads a new AppConfig to read fullScreen: 0 selects PuduActivity, any
			// other value PuduMIDActivity.
			AppConfig config = new AppConfig();
	        config.loadConfig();
			intent = new Intent();
	        if(config.fullScreen == 0){
	        	intent.setClass(activity, PuduActivity.class);	
	        }else{
	        	intent.setClass(activity, PuduMIDActivity.class);	
	        }
		}
		
		// Start and finish run for either branch, so this screen is always replaced.
		activity.startActivity(intent);
		activity.finish();
	}
}
