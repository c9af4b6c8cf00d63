package com.galtedor.photogridcollageultimate;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.galtedor.photomixer.media.SaveImageTask;

class SaveClickListener implements android.content.DialogInterface.OnClickListener {
	final StageScreen screen;
	final EditText textInput;
	final Bitmap bitmap;

	SaveClickListener(StageScreen stageScreen, EditText edittext, Bitmap bitmap1) {
		screen = stageScreen;
		textInput = edittext;
		bitmap = bitmap1;
	}

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		// Saves only when a name was typed and a bitmap exists. The dialog is dismissed either
		// way.
		String s = textInput.getText().toString();
		if (s != null && s.length() > 0 && bitmap != null)
			(new SaveImageTask(screen, bitmap, s)).execute(new Void[0]);
		dialoginterface.dismiss();
	}
}
