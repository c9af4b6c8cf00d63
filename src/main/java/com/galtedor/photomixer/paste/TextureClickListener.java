/*
 * Click handler for one texture thumbnail: it reports the drawable id stored as the thumbnail's
 * Integer tag, then closes the dialog.
 */
package com.galtedor.photomixer.paste;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

final class TextureClickListener implements View.OnClickListener {
	final TextureListener listener;
	final ImageView imageView;
	final AlertDialog returnDialog;

	TextureClickListener(TextureListener listener, ImageView imageView,
			AlertDialog returnDialog) {
	    this.listener = listener;
	    this.imageView = imageView;
	    this.returnDialog = returnDialog;
	}

	@Override
	public void onClick(View v) {
	    listener.onTextureSelected( (Integer) imageView.getTag());
	    returnDialog.dismiss();
	}
}
