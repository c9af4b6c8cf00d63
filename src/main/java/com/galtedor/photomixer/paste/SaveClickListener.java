/*
 * Positive button of the save dialog. With a non-empty name it starts loading an interstitial ad
 * and runs a SaveImageTask that writes the bitmap under that name; an empty name saves nothing.
 * Either way the dialog is dismissed.
 */
package com.galtedor.photomixer.paste;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.galtedor.photomixer.media.AdManager;
import com.galtedor.photomixer.media.SaveImageTask;

class SaveClickListener implements DialogInterface.OnClickListener {
	SaveClickListener(PasteActivity activity, EditText editText, Bitmap bitmap) {
		super();
		this.activity = activity;
		this.nameInput = editText;
		this.bitmap = bitmap;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		String fileName = nameInput.getText().toString();

		if(fileName != null && fileName.length() > 0 ) 
		{									
			AdManager.loadInterstitial(activity);
			new SaveImageTask(activity, bitmap, fileName).execute();
		}

		dialog.dismiss();
	}
	final EditText nameInput;
	final Bitmap bitmap;
	final PasteActivity activity;
}
