/*
 * Click handler for the cancel button of the delete dialog from PasteActivity.showDeleteDialog. It
 * only dismisses that dialog and leaves the sticker in place.
 */
package com.galtedor.photomixer.paste;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	
	 CancelClickListener(PasteActivity activity, AlertDialog dialog) {
			super();
			this.activity = activity;
			this.dialog = dialog;
		}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	final PasteActivity activity;
	final AlertDialog dialog;
}
