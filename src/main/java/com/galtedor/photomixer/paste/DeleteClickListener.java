/*
 * Handles the delete button of the dialog from PasteActivity.showDeleteDialog. It removes the
 * long-pressed sticker from the activity's sticker view and forces a redraw so the sticker
 * disappears at once. Then it closes the dialog.
 */
package com.galtedor.photomixer.paste;

import android.app.AlertDialog;
import android.view.View;

import com.galtedor.photomixer.view.StickerItem;

class DeleteClickListener implements View.OnClickListener {
	
	 DeleteClickListener(PasteActivity activity, StickerItem stickerItem,
			AlertDialog dialog) {
		
		this.activity = activity;
		this.sticker = stickerItem;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.stickerView.removeItem(sticker);
		activity.stickerView.invalidate();
		dialog.dismiss();
	}
	final PasteActivity activity;
	final AlertDialog dialog;
	final StickerItem sticker;
}
