/*
 * Each callback gets the dialog itself, so one listener can serve several dialogs.
 */
package com.galtedor.colorpicker;

/**
 * Told the outcome of a ColorPickerDialog: the colour chosen with OK, or a cancel.
 */
public interface ColorPickerListener {
	void onCancel(ColorPickerDialog dialog);

	void onColorSelected(ColorPickerDialog dialog, int color);
}
