/*
 * Confirms deletion of one photo cell: recycles the cell, redraws the stage view so the change
 * shows, then closes the dialog.
 */
package com.galtedor.photogridcollageultimate;

import android.content.DialogInterface;

class DeleteYesListener implements DialogInterface.OnClickListener {
	final StageScreen screen;
	final PhotoItem cell;

	DeleteYesListener(StageScreen stageScreen, PhotoItem photo) {
		screen = stageScreen;
		cell = photo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		cell.recycle();
		screen.stageView.invalidate();
		dialog.dismiss();
	}
}
