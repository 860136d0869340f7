/*
 * Starts GameGuessActivity from the input screen, passing the SGF text under SGFBuffer and the
 * chosen step under CheckStep, then closes the input screen.
 */
package com.fendetro.app;

import android.content.Intent;
import android.view.View;

final class GuessStartListener implements View.OnClickListener{	
	private GuessInputActivity activity;
	
	GuessStartListener(GuessInputActivity activity) {  
        this.activity = activity;
    }  
	    
	@Override
	public void onClick(View v) {
		System.out.println("==========" + activity.checkStep);
		Intent intent = new Intent();
		intent.setClass(activity, GameGuessActivity.class);
		intent.putExtra("SGFBuffer", activity.sgfBuffer);
	    intent.putExtra("CheckStep", activity.checkStep);
	    activity.startActivity(intent);
	    // Finishing here keeps the input screen off the back stack, so Back from the guessing
	    // screen does not return to it.
	    activity.finish();
	}
}
