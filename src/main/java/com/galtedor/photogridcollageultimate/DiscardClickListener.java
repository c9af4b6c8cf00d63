/*
 * Dialog button handler that only closes the dialog and leaves the stage untouched.
 */
package com.galtedor.photogridcollageultimate;

import android.content.DialogInterface;

class DiscardClickListener implements DialogInterface.OnClickListener {
	final StageScreen screen;

	DiscardClickListener(StageScreen stageScreen) {
		screen = stageScreen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
