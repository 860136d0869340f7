/*
 * Dialog button listener that keeps a SystemMyInfoClickListener reference; its onClick takes no
 * action when the button is pressed.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class FdNoopDialogListener implements DialogInterface.OnClickListener {
	
	private SystemMyInfoClickListener target;
	
	FdNoopDialogListener(SystemMyInfoClickListener targetp)
	{
		target = targetp;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{

	}
}
