/*
 * Receives the result of the color picker opened by PasteActivity.onClickColor and makes the
 * chosen color the sticker view's drawing color. Cancelling leaves the current color unchanged.
 */
package com.galtedor.photomixer.paste;

import com.galtedor.colorpicker.ColorPickerDialog;
import com.galtedor.colorpicker.ColorPickerListener;

class ColorPickListener implements ColorPickerListener {
	ColorPickListener(PasteActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onCancel(ColorPickerDialog dialog) {}
	@Override
	public void onColorSelected(ColorPickerDialog dialog, int color) {
		activity.stickerView.setDrawingColor(color);
	}
	final PasteActivity activity;
}
