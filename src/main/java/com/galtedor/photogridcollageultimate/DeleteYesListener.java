package com.galtedor.photogridcollageultimate;

import android.content.DialogInterface;

class DeleteYesListener implements android.content.DialogInterface.OnClickListener {
	final StageScreen screen;
	final PhotoItem cell;

	DeleteYesListener(StageScreen stagescreen, PhotoItem photoitem) {
		screen = stagescreen;
		cell = photoitem;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// The cell is recycled first, then the stage is redrawn so the change shows at once.
		cell.recycle();
		screen.stageView.invalidate();
		dialoginterface.dismiss();
	}
}
