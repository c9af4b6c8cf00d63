package com.galtedor.photogridcollageultimate;

import android.content.DialogInterface;

class DiscardClickListener implements android.content.DialogInterface.OnClickListener {
	final StageScreen screen;

	DiscardClickListener(StageScreen stageScreen) {
		screen = stageScreen;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// Only closes the dialog; nothing on the stage is changed.
		dialoginterface.dismiss();
	}
}
