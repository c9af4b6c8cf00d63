/*
 * Builds an alert dialog around an inflated layout of three seek bars and a swatch. Each bar
 * starts at one channel of the given colour, and every change recolours the swatch from all three
 * bars. OK reads the colour from the bars at that moment, so the listener gets what the swatch
 * shows.
 */
package com.galtedor.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.galtedor.photomixer.R;

/**
 * Picks a colour with red, green and blue seek bars over a swatch, starting at the given colour.
 * OK hands the colour to the listener; Cancel and back call onCancel.
 */
public class ColorPickerDialog implements SeekBar.OnSeekBarChangeListener {

	private final AlertDialog dialog;
	private final View swatch;
	private final SeekBar red;
	private final SeekBar green;
	private final SeekBar blue;

	public ColorPickerDialog(Context context, int color, final ColorPickerListener listener) {
		View layout = LayoutInflater.from(context).inflate(ColorPickerLayoutIds.ambilwarna_dialog, null);
		swatch = layout.findViewById(R.id.colorpicker_swatch);
		red = (SeekBar) layout.findViewById(R.id.colorpicker_red);
		green = (SeekBar) layout.findViewById(R.id.colorpicker_green);
		blue = (SeekBar) layout.findViewById(R.id.colorpicker_blue);
		// The bars are set before this object listens to them, so these calls cause no
		// onProgressChanged, and the swatch is painted once by hand below. Alpha is dropped: a
		// half-transparent red comes back opaque.
		red.setProgress(Color.red(color));
		green.setProgress(Color.green(color));
		blue.setProgress(Color.blue(color));
		swatch.setBackgroundColor(getColor());
		red.setOnSeekBarChangeListener(this);
		green.setOnSeekBarChangeListener(this);
		blue.setOnSeekBarChangeListener(this);
		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton("OK", (d, which) -> listener.onColorSelected(this, getColor()))
				.setNegativeButton("Cancel", (d, which) -> listener.onCancel(this))
				.setOnCancelListener(d -> listener.onCancel(this))
				.create();
	}

	private int getColor() {
		return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
	}

	public void show() {
		dialog.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		swatch.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
