/*
 * Save button handler for a naming dialog: reads the typed name and starts a SaveImageTask for the
 * bitmap under that name.
 */
package com.galtedor.photogridcollageultimate;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.galtedor.photomixer.media.SaveImageTask;

class SaveClickListener implements DialogInterface.OnClickListener {
	final StageScreen screen;
	final EditText textInput;
	final Bitmap bitmap;

	SaveClickListener(StageScreen stageScreen, EditText editText, Bitmap bitmap) {
		screen = stageScreen;
		textInput = editText;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String name = textInput.getText().toString();
		// An empty name or a null bitmap skips saving without notice, and the dialog still closes.
		if (name != null && name.length() > 0 && bitmap != null)
			new SaveImageTask(screen, bitmap, name).execute();
		dialog.dismiss();
	}
}
