/*
 * Dialog button handler with an empty click body, so its button runs no app code; it holds the
 * QipuItemClickListener given to it.
 */
package com.fendetro.app;

import android.content.DialogInterface;

final class QipuItemNoopListenerB implements DialogInterface.OnClickListener {
	private QipuItemClickListener qipuItemClickListener;
	
	QipuItemNoopListenerB(QipuItemClickListener qipuItemClickListener) {
		this.qipuItemClickListener = qipuItemClickListener;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
