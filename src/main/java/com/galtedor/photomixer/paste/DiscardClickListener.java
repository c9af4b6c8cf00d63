/*
 * Negative button of the save dialog: it closes the dialog without writing anything, so the image
 * is not saved.
 */
package com.galtedor.photomixer.paste;

import android.content.DialogInterface;

class DiscardClickListener implements DialogInterface.OnClickListener {
	DiscardClickListener(PasteActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	final PasteActivity activity;
}
